/*
 * Collects a new person's first and last name, birth month and year, email and an optional photo,
 * then hands them to the presenter to save. The presenter is injected and attached in onCreate and
 * gets this fragment as its view between onStart and onStop; it calls back to navigate, enable the
 * save button, show loading, and show email or general errors. Listeners set in onViewCreated send
 * each name edit to the presenter so it can decide whether saving is allowed. Submitting reads the
 * fields at tap time. The photo comes from an image picker dialog whose result arrives through bus
 * methods subscribed by tag, and those methods keep selectedImagePath current.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.FragmentKt;

import app.di2.AuthenticationModule;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.registration.AddNewUserModel;
import com.ixvirio.mysmart911.fragments.BaseFragment;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.dialogs.BaseBusFragment;
import app.dialogs.DatePickerFragment;
import app.dialogs.ImagePickerFragment;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;

import app.presenters.AddNewUserPresenter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.databinding.FragmentPersonAddNewBinding;

import app.di.AppComponent2;
import app.onboarding.dialogs.ConfirmDialogFragment;
import app.permissions.ConfirmDialogViewModel;
import app.rxbus.Subscribe;
import app.rxbus.Tag;
import app.ui.input.AndroidUtilsKt;
import app.ui.input.ButtonUtils;
import app.viewmodel.RXViewModel;

import views.AddNewPersonView;

public final class AddNewPersonFragment extends BaseFragment implements AddNewPersonView {

    /**
     * Public so the injector can fill it; read through getPresenter.
     */
    public AddNewUserPresenter presenter;

    private FragmentPersonAddNewBinding binding;

    /**
     * Path of the chosen photo, or null when none is chosen. It controls the picker options and
     * goes into the saved model.
     */
    private String selectedImagePath;

    /**
     * Fails on a null binding, so it may only be called between onCreateView and the view's
     * teardown.
     */
    private final FragmentPersonAddNewBinding requireBinding() {
        FragmentPersonAddNewBinding viewBinding = binding;
        Intrinsics.checkNotNull(viewBinding);
        return viewBinding;
    }

    /**
     * anchorView is the root view captured in onViewCreated. The clicked view is disabled
     * briefly, which drops quick repeat taps.
     */
    private static final void onDateFieldClick(View anchorView, AddNewPersonFragment fragment, View viewToImplicitlyPass) {
        Intrinsics.checkNotNullParameter(anchorView, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ButtonUtils.disableBriefly(viewToImplicitlyPass);
        fragment.showDatePicker();
    }

    private static final void onPictureFieldClick(View anchorView, AddNewPersonFragment fragment, View viewToImplicitlyPass) {
        Intrinsics.checkNotNullParameter(anchorView, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ButtonUtils.disableBriefly(viewToImplicitlyPass);
        // The remove option is offered only when a photo is already chosen; onImageRemoved resets
        // the path so the plain option returns.
        String pickerOptions = (fragment.selectedImagePath == null) ? "picker_images" : "picker_images_with_remove";
        BaseBusFragment targetFragment = ImagePickerFragment.FACTORY.newInstance(pickerOptions);
        FragmentManager frgManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(frgManager, "getChildFragmentManager(...)");
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        targetFragment.show(frgManager, "FilePickerDialogFragment");
    }

    private static final void onSubmitClick(View anchorView, AddNewPersonFragment fragment, View viewToImplicitlyPass) {
        Intrinsics.checkNotNullParameter(anchorView, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ButtonUtils.disableBriefly(viewToImplicitlyPass);
        // The model is built from the current field text at tap time. The birth field holds the
        // picker's "MM/yyyy" text or is empty, and the image stays null when no photo was picked.
        AddNewUserModel newUser = new AddNewUserModel(fragment.requireBinding().firstNameEditText.getText().toString(), fragment.requireBinding().lastNameEditText.getText().toString());
        newUser.setDob(fragment.requireBinding().dobEditText.getText().toString());
        newUser.setEmail(fragment.requireBinding().emailEditText.getText().toString());
        newUser.setImage(fragment.selectedImagePath);
        fragment.getPresenter().saveNewUser(newUser);
    }

    /**
     * Throws if injection has not run yet. The trailing null is never reached because the throw
     * comes first.
     */
    public final AddNewUserPresenter getPresenter() {
        AddNewUserPresenter addNewUserPresenter = presenter;
        if (addNewUserPresenter != null) {
            return addNewUserPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final void injectDependencies() {
        // Builds a component from the application component with a new AuthenticationModule and
        // injects this fragment's fields, including the presenter.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().registrationComponentFactory().create(new AuthenticationModule()).inject(this);
    }

    private final void showDatePicker() {
        DatePickerFragment dialog = new DatePickerFragment();
        final class DatePickerCallback extends Lambda implements Function3 {
            DatePickerCallback() {
                super(3);
            }

            public final void onDateSet(int year, int month, int day) {
                Calendar cal = Calendar.getInstance();
                // Month goes straight to Calendar.set, which counts January as 0, so (1990, 4, 17)
                // becomes May 17, 1990.
                cal.set(year, month, day);
                // Only month and year are kept, so the example shows "05/1990"; the day chosen is
                // dropped.
                DateFormat format = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
                requireBinding().dobEditText.setText(format.format(cal.getTime()));
            }

            @Override
            public Object invoke(Object FIRST_PARAMETER, Object SECOND_PARAMETER, Object THIRD_PARAMETER) {
                onDateSet(((Number)FIRST_PARAMETER).intValue(),
                        ((Number)SECOND_PARAMETER).intValue(),
                        ((Number)THIRD_PARAMETER).intValue());
                return Unit.INSTANCE;
            }
        }

        dialog.setListener(new DatePickerCallback());
        dialog.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void navigate(int actionId) {
        FragmentKt.findNavController(this).navigate(actionId);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Driven by the presenter after it checks the two names sent by the name watchers.
        requireBinding().saveButton.setEnabled(enabled);
    }

    @Override
    public void showEmailError() {
        // The error stays visible until the next email edit hides it in afterTextChanged.
        requireBinding().emailErrorBinding.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because getPresenter throws while the field is unset.
        injectDependencies();
        getPresenter().attach(this, getDisposables());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view reference is present only while the fragment is started; onStop clears it.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentPersonAddNewBinding.inflate(inflater, container, false);
        ConstraintLayout root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The root view is handed to the handler together with the tapped view; only the tapped
        // view is disabled briefly.
        requireBinding().dobEditText.setOnClickListener(clickedView -> onDateFieldClick(view, this, clickedView));

        requireBinding().emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the email hides a previously shown email error.
                requireBinding().emailErrorBinding.errorText.setVisibility(View.GONE);
            }
        });

        requireBinding().photoBinding.userImageButton.setOnClickListener(clickedView -> onPictureFieldClick(view, this, clickedView));
        requireBinding().saveButton.setOnClickListener(clickedView -> onSubmitClick(view, this, clickedView));

        requireBinding().firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each name watcher sends both names, taking the other field's current text, so
                // the presenter always judges the complete pair whichever field changed.
                getPresenter().setSubmitEnabled(String.valueOf(editable),
                        requireBinding().lastNameEditText.getText().toString());
            }
        });

        requireBinding().lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getPresenter().setSubmitEnabled(requireBinding().firstNameEditText.getText().toString(),
                        String.valueOf(editable));
            }
        });


        // Without focus the field cannot be typed into, so a tap reaches the click listener and
        // the date can only be set through the picker.
        requireBinding().dobEditText.setFocusable(false);
        requireBinding().dobEditText.setLongClickable(false);
        requireBinding().dobEditText.setCursorVisible(false);
    }

    @Override
    public void renderHideLoading() {
        requireBinding().loadingBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void renderShowLoading(int messageId) {
        requireBinding().loadingBinding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        ConfirmDialogFragment.Companion dialogCompanion = ConfirmDialogFragment.Companion;
        String string = getString(errorMessageViewModel.getErrorMessageTitleId());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String errorMessage = errorMessageViewModel.getErrorMessage();
        // The title comes from a string resource id and the message is used as given; the dialog
        // is shown on the child manager under a fixed tag.
        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(string, errorMessage, null, null, "", null, false, 108, null);
        dialogCompanion.newInstance(dialogViewModel).show(getChildFragmentManager(), "ConfirmDialogErrorMessage");
    }

    @Subscribe(
            tags = {@Tag("PICKER_TYPE")}
    )
    public final void onImageSelected(RXViewModel model) throws IOException {
        Intrinsics.checkNotNullParameter(model, "model");
        Object payload = model.getPayload();
        // The payload must be an array whose first element is a Uri; any other payload leaves the
        // photo state unchanged.
        if (payload != null) {
            if (payload instanceof Object[]) {
                Object[] items = (Object[])payload;
                if (items[0] instanceof Uri) {
                    Uri[] uris = (Uri[])payload;
                    Context context = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    // Only the first Uri is used; the path is stored before the views are touched.
                    this.selectedImagePath = AndroidUtilsKt.getFilePath(context, uris[0]);
                    context = getContext();
                    if (context != null) {
                        // Glide loads only while the activity is alive; the default avatar shows
                        // while loading and on failure.
                        if (AndroidUtilsKt.isActivityAlive(context)) {
                            Glide.with(context).load(uris[0]).placeholder(R.drawable.amicons_default_avatar).error(R.drawable.amicons_default_avatar).into(requireBinding().photoBinding.imageHolder);
                        }

                        // The preview replaces the placeholder layout; if getContext returned
                        // null, the path is kept but the views stay as they were.
                        requireBinding().photoBinding.imageHolder.setVisibility(View.VISIBLE);
                        requireBinding().photoBinding.userData.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }

    }

    @Subscribe(
            tags = {@Tag("PICKER_TYPE_REMOVE_IMAGE")}
    )

    public final void onImageRemoved(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Clearing the path drops the photo from the next save and brings back the picker without
        // the remove option.
        this.selectedImagePath = null;
        requireBinding().photoBinding.imageHolder.setVisibility(View.GONE);
        requireBinding().photoBinding.userData.setVisibility(View.VISIBLE);

    }

}
