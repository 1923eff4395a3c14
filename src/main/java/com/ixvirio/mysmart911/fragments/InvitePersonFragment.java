/*
 * Shows a message naming the invitee, a phone number field and two buttons, and hands a valid
 * number to the presenter. onCreateView inflates the binding, and onViewCreated fills in the
 * message and wires the two click listeners and a text watcher. The listeners live in other
 * classes and reach private state through the static accessors. One isPinValid rule decides the
 * button's enabled state, the field error and what the click does. navigateToReceivePin is what
 * the no-thanks listener calls.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

import app.ui.input.EnableView;
import app.ui.input.NavControllerKt;

import app.navigation.InvitePersonViewModel;

import app.mvp.view.EmptyView;

import accountsettings.BasePresenter;
import accountsettings.InvitePersonPresenter;

import app.ui2.SimpleTextWatcher;

import app.di.AppComponent2;

import app.databinding.InvitePersonBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

import app.validation.EmailValidator;

import java.util.Arrays;

/**
 * Screen that asks for a contact's number and invites the person named in the navigation
 * arguments. The presenter is injected in onCreate and receives this fragment as its view in onStart.
 */
public final class InvitePersonFragment extends BaseFragment implements EmptyView {
    /**
     * Filled by injectDependencies; getPresenter throws an uninitialized-property error if it is
     * read before onCreate has run.
     */
    public InvitePersonPresenter presenter;

    /**
     * Parses InvitePersonViewModel from the arguments bundle the first time getValue is called,
     * and ArgumentsBundleProvider throws if the fragment was created without arguments.
     */
    private final NavArgsLazy viewModelDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(InvitePersonViewModel.class), new ArgumentsBundleProvider(this));

    /**
     * Non-null only from onCreateView onward; getBinding's null check fails any earlier access.
     */
    private InvitePersonBinding binding;

    /**
     * These static accessors let the listener classes and the anonymous text watcher reach the
     * private members below.
     */
    public static final InvitePersonViewModel viewModelOf(InvitePersonFragment fragment) {
        return fragment.viewModel();
    }

    public static final InvitePersonBinding bindingOf(InvitePersonFragment fragment) {
        return fragment.getBinding();
    }

    public static final String pinTextOf(InvitePersonFragment fragment) {
        return fragment.getPinText();
    }

    public static final boolean isPinValidOf(InvitePersonFragment fragment) {
        return fragment.isPinValid();
    }

    private final InvitePersonViewModel viewModel() {
        return (InvitePersonViewModel) this.viewModelDelegate.getValue();
    }

    private final InvitePersonBinding getBinding() {
        InvitePersonBinding invitePersonBinding = this.binding;
        Intrinsics.checkNotNull(invitePersonBinding);
        return invitePersonBinding;
    }

    private final String getPinText() {
        // String.valueOf turns the editable into text and trim drops outer whitespace, so "  555
        // 0100 " is validated and sent as "555 0100".
        return StringsKt.trim((CharSequence) String.valueOf(getBinding().inviteePhoneNumber.getText())).toString();
    }

    private final void injectDependencies() {
        AppComponent2.Builder builder = AppComponent2.builder();
        MySmart911Application2.Companion companion = MySmart911Application2.companion;
        builder.applicationComponent(companion.getApplicationComponent()).build().inject(this);
    }

    /**
     * Valid only when the trimmed text is non-empty and matches the platform phone pattern. The same check
     * gates the button state, the field error and the click.
     */
    private final boolean isPinValid() {
        // The length test makes an empty or all-space field fail before the pattern is tried.
        return (getPinText().length() > 0) && Patterns.PHONE.matcher(getPinText()).matches();
    }

    private final void addPinWatcher() {
        getBinding().inviteePhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                TextInputLayout layoutEnterPhoneNumber = InvitePersonFragment.bindingOf(InvitePersonFragment.this).layoutEnterPhoneNumber;
                InvitePersonFragment fragment = InvitePersonFragment.this;
                // Any edit that leaves the text invalid, including clearing it, shows the error at
                // once; a valid edit removes it.
                if (InvitePersonFragment.isPinValidOf(fragment)) {
                    layoutEnterPhoneNumber.setError(null);
                } else {
                    layoutEnterPhoneNumber.setError(fragment.getString(R.string.recover_pin_error));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Runs on every keystroke, so the invite button is enabled exactly while the text
                // is valid.
                InvitePersonFragment.bindingOf(InvitePersonFragment.this).invitePersonButton
                        .setEnabled(InvitePersonFragment.isPinValidOf(InvitePersonFragment.this));
            }
        });
    }

    /**
     * Pairs with onStop: the presenter holds this view only between the two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        InvitePersonBinding binding = getBinding();
        TextView textView = binding.invitePersonMessage;
        StringCompanionObject defaults = StringCompanionObject.INSTANCE;
        String string = getString(R.string.invite_person_message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The invitee name from the navigation arguments is the single format argument of the
        // message string.
        String format = String.format(string, Arrays.copyOf(new Object[]{viewModel().getName()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        textView.setText(format);
        View invitePersonButton = binding.invitePersonButton;
        Intrinsics.checkNotNullExpressionValue(invitePersonButton, "invitePersonButton");
        EnableView enableView = new EnableView(invitePersonButton);
        // Each button gets its own EnableView and a 300 ms window during which further taps are
        // ignored.
        invitePersonButton.setOnClickListener(new InvitePersonClickListener(invitePersonButton, enableView, 300L, this));
        View noThanksButton = binding.noThanksButton;
        Intrinsics.checkNotNullExpressionValue(noThanksButton, "noThanksButton");
        EnableView enableView2 = new EnableView(noThanksButton);
        noThanksButton.setOnClickListener(new NoThanksClickListener(noThanksButton, enableView2, 300L, this));
        // Until the first text change, the button keeps whatever enabled state the inflated layout
        // gives it.
        addPinWatcher();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before attachDefault, since getPresenter throws while the presenter
        // field is unset.
        injectDependencies();
        // The mask 2 means the argument passed as null takes its declared default.
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    @Override
    public void renderShowLoading(int i) {
        // The loading view is only made visible here; the int argument is ignored and nothing in
        // this class hides it again.
        getBinding().loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the root is returned for the fragment
        // manager to attach.
        this.binding = InvitePersonBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final InvitePersonPresenter getPresenter() {
        InvitePersonPresenter invitePersonPresenter = this.presenter;
        if (invitePersonPresenter != null) {
            return invitePersonPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public void navigateToReceivePin() {
        NavDirections actionToReceivePin = ReceivePinDirections.Companion.toProfile();
        // Builds the action from ReceivePinDirections and passes it, together with
        // R.id.navReceivePin, to the navigation helper; NoThanksClickListener calls this after its
        // debounce.
        NavControllerKt.navigateActionIfCurrent(FragmentKt.findNavController(this), actionToReceivePin, R.id.navReceivePin);
    }
}
