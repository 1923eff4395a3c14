/*
 * A password dialog that asks a QaSwitchServerPresenter to switch servers. The presenter is
 * injected and given this view in onCreate, given it again in onStart, and cleared in onStop.
 * onViewCreated sets up the masked password field, whose watcher enables submit only for non-blank
 * trimmed text, and binds submit and cancel. onSwitchSucceeded hands the model to the host
 * listener, if there is one, posts it under "QA_LOGIN_SUCCESS" and closes the dialog. showError
 * puts a message on the field.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModel;

import java.util.Objects;

import accountsettings.QaSwitchServerPresenter;
import app.databinding.EnvironmentLoginModalBinding;
import app.di.AppComponent2;
import app.di2.AuthenticationModule;
import app.di3.InstanceProvider;
import app.ui.input.EnableView;
import app.ui2.SimpleTextWatcher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import qaview.QaLoginView;

public final class QaLoginDialogFragment extends DialogFragment implements QaLoginView {
    public static final Companion Companion = new Companion(null);
    /**
     * Public so QaLoginDialogMembersInjector can assign it.
     */
    public QaSwitchServerPresenter presenter;
    /**
     * Set in onAttach only when the host context implements OnLoginSuccessListener; otherwise it
     * stays null and the success callback skips it.
     */
    private OnLoginSuccessListener listener;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private EnvironmentLoginModalBinding binding;

    /**
     * Empty holder exposed through the static Companion field; the marker argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The host implements this to receive the model after a successful switch.
     */
    public interface OnLoginSuccessListener {
        void onQaLoginSucceeded(SwitchQaServerModel switchQaServerModel);
    }

    public static final String getTrimmedPasswordOf(QaLoginDialogFragment thisRef) {
        return thisRef.getTrimmedPassword();
    }

    // Entered text with leading and trailing characters <= ' ' removed.
    private final String getTrimmedPassword() {
        // Trims both ends in one loop: " ab " yields "ab", and blank or empty input yields an
        // empty string.
        String str = String.valueOf(requireBinding().passwordInput.getText());
        int i = 0;
        int length = str.length() - 1;
        boolean endHasBeenFound = false;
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

    /**
     * Throws NullPointerException before onCreateView has assigned the binding.
     */
    private final EnvironmentLoginModalBinding requireBinding() {
        EnvironmentLoginModalBinding environmentLoginModalBinding = this.binding;
        Objects.requireNonNull(environmentLoginModalBinding);
        return environmentLoginModalBinding;
    }

    public final QaSwitchServerPresenter getPresenter() {
        return this.presenter;
    }

    private final void injectDependencies() {
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    // Clicks are ignored while a button is disabled; EnableView re-enables it after the delay.
    private final void bindButtons() {
        EnvironmentLoginModalBinding modalBinding = requireBinding();
        View submitButton = modalBinding.submitButton;
        EnableView submitEnableView = new EnableView(submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (submitButton.isEnabled()) {
                    submitButton.setEnabled(false);
                    submitButton.postDelayed(submitEnableView, 300L);
                    // Sends the raw text rather than getTrimmedPassword, so surrounding whitespace
                    // reaches switchServer; only the enable check trims.
                    QaLoginDialogFragment.this.getPresenter().switchServer(String.valueOf(QaLoginDialogFragment.getBindingOf(QaLoginDialogFragment.this).passwordInput.getText()));
                }
            }
        });
        View button = modalBinding.cancelButton;
        EnableView cancelEnableView = new EnableView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (button.isEnabled()) {
                    button.setEnabled(false);
                    button.postDelayed(cancelEnableView, 300L);
                    QaLoginDialogFragment.this.dismissAllowingStateLoss();
                }
            }
        });
    }

    private final void setupPasswordField() {
        EnvironmentLoginModalBinding modalBinding = requireBinding();
        modalBinding.passwordLayout.setHint(getString(R.string.testing_pass));
        TextView passwordInput = requireBinding().passwordInput;
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text "  " disables submit and clears the error, while non-blank text enables
                // submit and leaves any error from showError in place.
                QaLoginDialogFragment.getBindingOf(QaLoginDialogFragment.this).submitButton.setEnabled(!StringsKt.isBlank(QaLoginDialogFragment.getTrimmedPasswordOf(QaLoginDialogFragment.this)));
                if (StringsKt.isBlank(QaLoginDialogFragment.getTrimmedPasswordOf(QaLoginDialogFragment.this))) {
                    modalBinding.passwordLayout.setError(null);
                }
            }
        });
    }

    @Override
    public void onSwitchSucceeded(SwitchQaServerModel model) {
        // Clears any earlier error; the listener is told before the post and the dismissal.
        requireBinding().passwordLayout.setError(null);
        OnLoginSuccessListener onLoginSuccessListener = this.listener;
        if (onLoginSuccessListener != null) {
            onLoginSuccessListener.onQaLoginSucceeded(model);
        }
        InstanceProvider.getInstance().post("QA_LOGIN_SUCCESS", model);
        dismissAllowingStateLoss();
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
        super.onViewCreated(view, savedInstanceState);
        setupPasswordField();
        bindButtons();
    }

    @Override
    public void showError(String errorMessage) {
        // Skipped once detached, because getContext is then null.
        if (getContext() != null) {
            requireBinding().passwordLayout.setError(errorMessage);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without the interface throws ClassCastException here, which is caught and
            // printed and leaves listener null.
            this.listener = (OnLoginSuccessListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set here and again in onStart.
        setStyle(STYLE_NO_TITLE, R.style.AppDialog);
        injectDependencies();
        getPresenter().setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = EnvironmentLoginModalBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Here the presenter is disposed after super.onDestroyView().
        getPresenter().dispose();
        // clear disposes whatever is held and leaves the container reusable if the view is created
        // again.
        this.disposables.clear();
    }

    /**
     * Static accessor that lets the anonymous listeners reach the private binding.
     */
    public static final EnvironmentLoginModalBinding getBindingOf(QaLoginDialogFragment thisRef) {
        return thisRef.requireBinding();
    }
}
