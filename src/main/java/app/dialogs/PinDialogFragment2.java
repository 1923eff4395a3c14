/*
 * A dialog that asks for a fixed-length numeric PIN and hands it to a VerifyPinPresenter for
 * checking. onCreate injects and attaches the presenter, onCreateView inflates the binding, and
 * onViewCreated wires both buttons and the masked PIN field. A text watcher keeps the field's
 * error and the submit button's enabled state in step with the trimmed input, and submit sends the
 * trimmed PIN to verifyPin. The result comes back through onRegistrationSubmitted or
 * onRegistrationCancelled. The cancel button, a cancel of the dialog and a successful submission
 * each post a PinFrequencyEvent under "PINDIALOG_OK", with true only for the submission.
 */
package app.dialogs;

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

import com.google.android.material.textfield.TextInputLayout;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.util.Objects;

import accountsettings.BasePresenter;
import accountsettings.VerifyPinPresenter;
import app.databinding.DialogPinBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.di3.InstanceProvider;
import app.mvp.view.RegistrationView;
import app.ui.input.EnableView;
import app.ui2.SimpleTextWatcher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import model.PinFrequencyEvent;

public final class PinDialogFragment2 extends DialogFragment implements RegistrationView {
    public static final Companion Companion = new Companion(null);
    /**
     * Public so PinDialogMembersInjector can assign it; getPresenter returns it as is, so it must
     * be set before onCreate's attach call.
     */
    public VerifyPinPresenter presenter;
    /**
     * Set in onCreateView and read only through getBinding.
     */
    private DialogPinBinding binding;

    /**
     * Empty holder exposed through the static Companion field; the marker-taking constructor
     * ignores its argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Clicks are ignored while the button is disabled; EnableView re-enables it after the delay.
    private final void bindCancelButton() {
        View cancel = getBinding().cancelButton;
        EnableView enableView = new EnableView(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (cancel.isEnabled()) {
                    cancel.setEnabled(false);
                    cancel.postDelayed(enableView, 800L);
                    // The event carries false here, and dismissing does not run onCancel, so the
                    // button path posts only once.
                    InstanceProvider.getInstance().post("PINDIALOG_OK", new PinFrequencyEvent(false));
                    PinDialogFragment2.this.dismissAllowingStateLoss();
                }
            }
        });
    }

    private final void bindSubmitButton() {
        View submit = getBinding().submitButton;
        EnableView enableView = new EnableView(submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (submit.isEnabled()) {
                    submit.setEnabled(false);
                    submit.postDelayed(enableView, 800L);
                    // Validity is checked again at click time on the trimmed text: a valid PIN
                    // clears any error and goes to verifyPin, anything else shows enter_pin_error.
                    if (PinDialogFragment2.checkPinValid(PinDialogFragment2.this)) {
                        PinDialogFragment2.getBindingOf(PinDialogFragment2.this).passwordLayout.setError(null);
                        PinDialogFragment2.this.getPresenter().verifyPin(PinDialogFragment2.getPinOf(PinDialogFragment2.this));
                    } else {
                        PinDialogFragment2.getBindingOf(PinDialogFragment2.this).passwordLayout.setError(PinDialogFragment2.this.getString(R.string.enter_pin_error));
                    }
                    // Runs on both branches, so the button is off right after a click;
                    // afterTextChanged or onRegistrationSubmitted set it again, and the delayed
                    // EnableView posted above still runs too.
                    PinDialogFragment2.getBindingOf(PinDialogFragment2.this).submitButton.setEnabled(false);
                }
            }
        });
    }

    private final int getMaxPinLength() {
        return getResources().getInteger(R.integer.pin_max_characters);
    }

    /**
     * Throws NullPointerException if called before onCreateView has assigned the binding.
     */
    private final DialogPinBinding getBinding() {
        DialogPinBinding dialogPinBinding = this.binding;
        Objects.requireNonNull(dialogPinBinding);
        return dialogPinBinding;
    }

    private final void injectDependencies() {
        // Builds a component on the application-wide component and injects this fragment; onCreate
        // calls it before the presenter is first used.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    /**
     * For a length resource of 4, " 1234 " trims to "1234" and passes, "12a4" fails the digit
     * check and "123" fails the length check.
     */
    private final boolean isPinValid() {
        return getPin().length() == getMaxPinLength() && TextUtils.isDigitsOnly(getPin());
    }

    // Entered text with leading and trailing characters <= ' ' removed.
    private final String getPin() {
        String str = String.valueOf(getBinding().passwordEditText.getText());
        int i = 0;
        int length = str.length() - 1;
        boolean endHasBeenFound = false;
        // endHasBeenFound switches the scan from the front to the back. For "  12 ", i stops at 2
        // and length drops from 4 to 3, giving "12". Blank or empty text leaves i past length, so
        // the result is empty.
        while (i <= length) {
            boolean match = Character.valueOf(str.charAt(!endHasBeenFound ? i : length)).charValue() <= ' ';
            if (!endHasBeenFound) {
                if (!match) {
                    endHasBeenFound = true;
                } else {
                    i++;
                }
            } else if (!match) {
                break;
            } else {
                length--;
            }
        }
        return str.subSequence(i, length + 1).toString();
    }

    private final void setupPinField() {
        TextView passwordEditText = getBinding().passwordEditText;
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
        passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged for the same edit, so it sees the error that call has
                // just set or cleared; submit is enabled only for a valid PIN with no error shown.
                super.afterTextChanged(editable);
                View submitButton = PinDialogFragment2.getBindingOf(PinDialogFragment2.this).submitButton;
                boolean pinValid = PinDialogFragment2.checkPinValid(PinDialogFragment2.this);
                boolean enabled = false;
                if (pinValid) {
                    CharSequence error = PinDialogFragment2.getBindingOf(PinDialogFragment2.this).passwordLayout.getError();
                    if (error == null || StringsKt.isBlank(error)) {
                        enabled = true;
                    }
                }
                submitButton.setEnabled(enabled);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextInputLayout passwordLayout = PinDialogFragment2.getBindingOf(PinDialogFragment2.this).passwordLayout;
                PinDialogFragment2 fragment = PinDialogFragment2.this;
                // The length test uses the raw s, whitespace included, while validity uses the
                // trimmed PIN. With a maximum of 4, "12a4" and " 123" (raw length 4, trimmed
                // "123") show the error, and "123" clears it.
                if (PinDialogFragment2.checkPinValid(fragment)) {
                    passwordLayout.setError(null);
                } else if (s.length() == PinDialogFragment2.readMaxPinLength(fragment)) {
                    passwordLayout.setError(fragment.getString(R.string.enter_pin_error));
                } else {
                    passwordLayout.setError(null);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached here and cleared in onStop; keep the two paired.
        getPresenter().setView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().setView(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindSubmitButton();
        bindCancelButton();
        setupPinField();
    }

    @Override
    public void onRegistrationSubmitted() {
        // Clears the error, re-enables submit and posts true before closing.
        getBinding().passwordLayout.setError(null);
        getBinding().submitButton.setEnabled(true);
        InstanceProvider.getInstance().post("PINDIALOG_OK", new PinFrequencyEvent(true));
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        injectDependencies();
        // Mask 2: the second argument takes its default value.
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogPinBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onRegistrationCancelled() {
        // The text watcher clears this error and re-enables submit once the field again holds a
        // valid PIN.
        getBinding().passwordLayout.setError(getString(R.string.enter_pin_error));
        getBinding().submitButton.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed before super.onDestroyView() runs.
        getPresenter().dispose();
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled, for example by back or an outside touch.
        InstanceProvider.getInstance().post("PINDIALOG_OK", new PinFrequencyEvent(false));
        super.onCancel(dialog);
    }

    public final VerifyPinPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void renderHideLoading() {
        RegistrationView.RegistrationViewDefaults.hideLoadingDefault(this);
    }

    @Override
    public void renderShowLoading(int messageId) {
        RegistrationView.RegistrationViewDefaults.noopDefault(this, messageId);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        // getContext is null once detached, and then the message is dropped; the duration 1 is
        // Toast.LENGTH_LONG.
        Context it = getContext();
        if (it != null) {
            Toast.makeText(it, errorMessageViewModel.getErrorMessage(), 1).show();
        }
    }

    /**
     * These static accessors let the anonymous listeners reach the private members of the fragment
     * passed in.
     */
    public static final boolean checkPinValid(PinDialogFragment2 thisRef) {
        return thisRef.isPinValid();
    }

    public static final DialogPinBinding getBindingOf(PinDialogFragment2 thisRef) {
        return thisRef.getBinding();
    }

    public static final int readMaxPinLength(PinDialogFragment2 thisRef) {
        return thisRef.getMaxPinLength();
    }

    public static final String getPinOf(PinDialogFragment2 thisRef) {
        return thisRef.getPin();
    }
}
