/*
 * Asks whether to opt in to alerts from the agencies named in its arguments, shown as a
 * non-cancelable image dialog. Callers build it with newInstance, which stores the names under
 * agencyNames; onCreate reads them back, or the copy kept under saved_state when the fragment is
 * recreated, and onViewCreated formats them into the message. Both button listeners send an
 * AlertOptBarModel to the AlertOptBarPresenter and dismiss. The presenter is injected through the
 * settings subcomponent, attached in onCreate and disposed in onDestroyView.
 */
package app.onboarding.dialogs;

import app.di.AppComponent2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;

import app.databinding.CustomAlertDialogWithImageBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.di2.SettingsUseCaseModule;
import app.mvp.view.BaseView;
import app.presenter.AlertOptBarPresenter;
import app.ui.input.EnableView;

public final class OptInAlertDialog extends BaseDialogFragment implements BaseView {
    /**
     * Holds the factory; the static newInstance below delegates to it.
     */
    public static final Factory Companion = new Factory(null);
    public AlertOptBarPresenter presenter;
    private CustomAlertDialogWithImageBinding binding;
    /**
     * The agency names text for the message; null when neither saved state nor arguments supply
     * it.
     */
    private String savedState;

    private final CustomAlertDialogWithImageBinding getBinding() {
        CustomAlertDialogWithImageBinding customAlertDialogWithImageBinding = this.binding;
        Intrinsics.checkNotNull(customAlertDialogWithImageBinding);
        return customAlertDialogWithImageBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        // A non-null bundle means the fragment is being recreated, so the value written by
        // onSaveInstanceState is used instead of the arguments.
        if(bundle != null) {
            savedState = bundle.getString("saved_state");
        }
        else {
            BaseBundle arguments = getArguments();
            // Missing arguments or a missing agencyNames key leave savedState null.
            this.savedState = arguments == null ? null : arguments.getString("agencyNames");
        }

        super.onCreate(bundle);
        injectDependencies();
        // Injection comes first because getPresenter throws while the field is unset.
        getPresenter().attach(this, getSubscriptions());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);

        // Written under the key onCreate reads back on recreation.
        bundle.putString("saved_state", this.savedState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().title.setText(getString(R.string.prepare_opt_in_alert_title));
        // savedState is the single format argument of the message.
        getBinding().dialogMessage.setText(getString(R.string.prepare_opt_in_alert_message_format, this.savedState));
        getBinding().positiveButton.setText(getString(R.string.action_yes));
        getBinding().negativeButton.setText(getString(R.string.action_no_thanks));
        getBinding().dialogImage.setImageResource(R.drawable.ic_alert_bar);
        View view2 = getBinding().negativeButton;
        Intrinsics.checkNotNullExpressionValue(view2, "dialogNegativeButton");
        // Zero delay for both buttons: enableView is still queued rather than run inline, and runs
        // once the UI thread reaches its next messages.
        final long j = 0L;
        view2.setOnClickListener(new DeclineOptInClickListener(view2, new EnableView(view2), j, this));
        View view4 = getBinding().positiveButton;
        Intrinsics.checkNotNullExpressionValue(view4, "dialogPositiveButton");
        View.OnClickListener acceptOptInClickListener = new AcceptOptInClickListener(view4, new EnableView(view4), j, this);
        view4.setOnClickListener(acceptOptInClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = CustomAlertDialogWithImageBinding.inflate(layoutInflater,viewGroup,false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // Unlike the other onboarding dialogs, the presenter is disposed with the view, and no
        // setView call is made in onStart or onStop.
        getPresenter().dispose();
    }

    @Override
    public void renderShowLoading(int i) {
        BaseView.BaseViewDefaults.noopDefault(this, i);
    }

    public final AlertOptBarPresenter getPresenter() {
        AlertOptBarPresenter alertOptBarPresenter = this.presenter;
        if(alertOptBarPresenter != null) {
            return alertOptBarPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        // Always throws, so the return is never reached; calls before injection fail here.
        return null;
    }

    public final void injectDependencies() {
        // Injects through a settings subcomponent created with a new SettingsUseCaseModule, not
        // directly from AppComponent2 as the other dialogs do.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().settingsComponentFactory().create(new SettingsUseCaseModule()).inject(this);
    }

    /**
     * Static factory held in Companion. The marker constructor only delegates to the private one.
     */
    // The static form of Companion.newInstance, as Kotlin callers name it.
    public static OptInAlertDialog newInstance(String agencyNames) {
        return Companion.newInstance(agencyNames);
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {}

        public final OptInAlertDialog newInstance(String agencyNames) {
            // Null names are rejected before any dialog is built.
            Intrinsics.checkNotNullParameter(agencyNames, "agencyNames");
            OptInAlertDialog optInAlertDialog = new OptInAlertDialog();
            Bundle bundle = new Bundle();
            // The key onCreate reads when there is no saved state.
            bundle.putString("agencyNames", agencyNames);
            optInAlertDialog.setArguments(bundle);
            return optInAlertDialog;
        }
    }
}
