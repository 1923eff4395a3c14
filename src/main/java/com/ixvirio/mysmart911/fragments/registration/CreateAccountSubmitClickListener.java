/*
 * Handles taps on the create-account button. Each accepted tap disables the target, posts the
 * re-enable runnable, disables the button and runs all four refresh methods so every field shows
 * its error state. If the full form is valid, it builds a CreateAccountRequestModel from the
 * trimmed field values and passes it to the presenter. Otherwise it resets the button's enabled
 * flag from the required-field check.
 */
package com.ixvirio.mysmart911.fragments.registration;

import android.view.View;
import android.widget.Button;

import com.ixvirio.mysmart911.domain.models.registration.CreateAccountModel;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel;

import app.ui.input.ButtonUtils;
import app.ui.input.TextKt;

public final class CreateAccountSubmitClickListener implements
        View.OnClickListener {

    /**
     * In the fragment's wiring, target and button are the same create-account button, and value is
     * the EnableView posted after delay ms (300).
     */
    final View target;

    final Runnable value;

    final long delay;

    final Button button;

    final CreateAccountFragment fragment;

    public CreateAccountSubmitClickListener(View view, Runnable runnable, long delayMillis,
                                            Button submitButton, CreateAccountFragment createAccountFragment) {
        super();
        target = view;
        value = runnable;
        delay = delayMillis;
        button = submitButton;
        fragment = createAccountFragment;
    }

    // Ignores further clicks until the runnable re-enables the view after the delay
    @Override
    public final void onClick(View view) {
        if (target.isEnabled()) {
            target.setEnabled(false);
            target.postDelayed(value, delay);
            ButtonUtils.disable(button);
            CreateAccountFragment.refreshEmailStateFor(fragment);
            CreateAccountFragment.refreshUserIdStateFor(fragment);
            CreateAccountFragment.refreshPasswordStateFor(fragment);
            CreateAccountFragment.refreshTermsCheckboxFor(fragment);

            // When validation fails, the button is re-enabled only if the required fields are
            // still filled, because failed format checks alone leave them filled.
            if (CreateAccountFragment.isFormValidFor(fragment)) {
                String firstName = TextKt.getTrimmedText(CreateAccountFragment.getFragmentBinding(fragment).firstNameEditText);
                String lastName = TextKt.getTrimmedText(CreateAccountFragment.getFragmentBinding(fragment).lastNameEditText);
                String email = TextKt.getTrimmedText(CreateAccountFragment.getFragmentBinding(fragment).emailEditText);
                String userId =  TextKt.getTrimmedText(CreateAccountFragment.getFragmentBinding(fragment).userIdEditText);
                String password = TextKt.getTrimmedText(CreateAccountFragment.getFragmentBinding(fragment).passwordEditText);
                boolean termsAccepted = CreateAccountFragment.isTermsCheckedFor(fragment);

                // termsAccepted is always true on this path, because isFormValid already required
                // the checkbox.
                CreateAccountModel accountModel = new CreateAccountModel(firstName, lastName, email, userId, password, termsAccepted);
                CreateAccountRequestModel requestModel = new CreateAccountRequestModel(accountModel);
                fragment.getPresenter().createAccount(requestModel);
            }
            else
                button.setEnabled(CreateAccountFragment.areRequiredFieldsFilledFor(fragment));
        }
    }
}
