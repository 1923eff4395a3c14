/*
 * Lets the user create a numeric PIN. Input is masked and checked as it changes; submit is enabled
 * only when the trimmed text has exactly pin_max_characters digits and no error is shown. Submit
 * and cancel go through click listeners that disable their button for a short delay, and submit
 * hands the trimmed PIN to CreatePinPresenter.createPin. The outcome is posted on InstanceProvider
 * under "PINDIALOG_OK" as a PinFrequencyEvent: true from onLoginSuccess, false on cancel. The
 * presenter is attached in onCreate, receives the view between onStart and onStop, and is told
 * onDestroy when the view goes away.
 */
package app.dialogs;

import app.di.AppComponent2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.di2.AuthenticationModule;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import model.PinFrequencyEvent;

import app.di3.InstanceProvider;

import app.ui.input.EnableView;

import app.databinding.DialogPinBinding;

import app.ui2.SimpleTextWatcher;

import accountsettings.BasePresenter;
import accountsettings.CreatePinPresenter;

import app.mvp.view.LoginView;

public final class PinDialogFragment extends DialogFragment implements LoginView {
    public static final Companion Companion = new Companion(null);
    private DialogPinBinding binding;

    public CreatePinPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridges to private members, used by PinSubmitClickListener and the text watcher
     * below.
     */
    public static final DialogPinBinding getBinding(PinDialogFragment $this) {
        return $this.getBinding();
    }

    public static final String getPin(PinDialogFragment $this) {
        return $this.getTrimmedPin();
    }

    /**
     * Read from resources on each call, so the fragment must be attached.
     */
    private final int readPinMaxLength() {
        return getResources().getInteger(R.integer.pin_max_characters);
    }

    public static final int getPinMaxLength(PinDialogFragment $this) {
        return $this.readPinMaxLength();
    }

    /**
     * binding is assigned in onCreateView, so calling this earlier hands kotlin.jvm.internal.Intrinsics.checkNotNull a null binding.
     */
    private final DialogPinBinding getBinding() {
        DialogPinBinding dialogPinBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(dialogPinBinding);
        return dialogPinBinding;
    }

    private final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    private final boolean isPinValid() {
        // Both checks use the trimmed text. If pin_max_characters were 4, " 1234 " passes, "123"
        // fails on length and "12a4" fails on digits.
        return getTrimmedPin().length() == readPinMaxLength() && TextUtils.isDigitsOnly(getTrimmedPin());
    }

    public static final boolean isPinValid(PinDialogFragment $this) {
        return $this.isPinValid();
    }

    // Strips leading and trailing characters up to and including the space character.
    private final String getTrimmedPin() {
        CharSequence text = String.valueOf(getBinding().passwordEditText.getText());
        int startIndex = 0;
        int endIndex = text.length() - 1;
        boolean startFound = false;
        // Scans in two phases: startIndex first moves past leading characters at or below the
        // space code, then endIndex moves back over trailing ones. For "  12 " start goes from 0
        // to 2 and end from 4 to 3, giving "12"; blank or empty text yields an empty string.
        while (startIndex <= endIndex) {
            int index = !startFound ? startIndex : endIndex;
            boolean isWhitespace = kotlin.jvm.internal.Intrinsics.compare(text.charAt(index), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    startIndex++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                endIndex--;
            }
        }
        return text.subSequence(startIndex, endIndex + 1).toString();
    }

    private final void setupCancelButton() {
        View cancel = getBinding().cancelButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancel, "cancel");
        EnableView cancelEnable = new EnableView(cancel);
        // Each button is disabled on click, and an EnableView wrapping it is posted to run after
        // 800 ms here and 300 ms for submit.
        cancel.setOnClickListener(new PinCancelClickListener(cancel, cancelEnable, 800, this));
    }

    private final void setupSubmitButton() {
        View submit = getBinding().submitButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(submit, "submit");
        EnableView submitEnable = new EnableView(submit);
        submit.setOnClickListener(new PinSubmitClickListener(submit, submitEnable, 300, this));
    }

    private final void setupPinField() {
        TextView pinField = getBinding().passwordEditText;
        pinField.setTransformationMethod(new PasswordTransformationMethod());
        // onTextChanged sets or clears the error before afterTextChanged runs for the same edit,
        // so the enable decision below sees the current error.
        pinField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                View submit = PinDialogFragment.getBinding(PinDialogFragment.this).submitButton;
                boolean enabled = false;
                if (PinDialogFragment.isPinValid(PinDialogFragment.this)) {
                    CharSequence error = PinDialogFragment.getBinding(PinDialogFragment.this).passwordLayout.getError();
                    if (error == null || kotlin.text.StringsKt.isBlank(error)) {
                        enabled = true;
                    }
                }
                // Submit is enabled only for a valid PIN with no error shown; any other text
                // disables it.
                submit.setEnabled(enabled);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
                TextInputLayout layout = PinDialogFragment.getBinding(PinDialogFragment.this).passwordLayout;
                if (PinDialogFragment.isPinValid(PinDialogFragment.this)) {
                    layout.setError(null);
                } else if (s.length() == PinDialogFragment.getPinMaxLength(PinDialogFragment.this)) {
                    layout.setError(PinDialogFragment.this.getString(R.string.enter_pin_error));
                } else {
                    layout.setError(null);
                }
            }
        });
    }

    @Override
    public void showUsername(String username) {
        // Marks the PIN as rejected: the error stays and submit stays off until the next edit
        // checks the text again.
        getBinding().passwordLayout.setError(getString(R.string.enter_pin_error));
        getBinding().submitButton.setEnabled(false);
    }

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getBinding().titleText.setText(getString(R.string.create_pin_title));
        getBinding().messageText.setText(getString(R.string.create_pin_message));
        // These setup methods all call getBinding, so they run only once the view exists.
        setupSubmitButton();
        setupCancelButton();
        setupPinField();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        // Injection precedes getPresenter, which throws while presenter is unset.
        injectDependencies();
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    public final CreatePinPresenter getPresenter() {
        CreatePinPresenter createPinPresenter = this.presenter;
        if (createPinPresenter != null) {
            return createPinPresenter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = DialogPinBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, before super.onDestroyView runs.
        getPresenter().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // A back press or outside tap reports false, as the cancel button does; the button's
        // dismissAllowingStateLoss does not go through onCancel, so each path posts once.
        InstanceProvider.getInstance().post("PINDIALOG_OK", new PinFrequencyEvent(false));
        super.onCancel(dialog);
    }

    @Override
    public void onLoginSuccess() {
        getBinding().passwordLayout.setError(null);
        // Undoes the disabled state that PinSubmitClickListener leaves on the button.
        getBinding().submitButton.setEnabled(true);
        // Success clears the error and posts true before dismissAllowingStateLoss() is called.
        InstanceProvider.getInstance().post("PINDIALOG_OK", new PinFrequencyEvent(true));
        dismissAllowingStateLoss();
    }

    @Override
    public void renderHideLoading() {
        LoginView.LoginViewDefaults.hideLoadingDefault(this);
    }

    @Override
    public void renderShowLoading(int messageId) {
        LoginView.LoginViewDefaults.noopDefault(this, messageId);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessageViewModel, "errorMessageViewModel");
        // The toast is skipped while the fragment is detached.
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, errorMessageViewModel.getErrorMessage(), 1).show();
        }
    }
}
