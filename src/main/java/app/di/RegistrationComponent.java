/*
 * Declares the sub-component for the registration flow: a Factory that takes an
 * AuthenticationModule, plus inject overloads for the fragments in fragments.registration and for
 * RegistrationActivity. Each overload matches one concrete type, so a screen not listed here
 * cannot be injected by this component.
 */
package app.di;

import app.di2.AuthenticationModule;

import com.ixvirio.mysmart911.activities.RegistrationActivity;
import com.ixvirio.mysmart911.fragments.registration.AddAddressFragment;
import com.ixvirio.mysmart911.fragments.registration.AddNewPersonFragment;
import com.ixvirio.mysmart911.fragments.registration.ConfirmAddressFragment;
import com.ixvirio.mysmart911.fragments.registration.ConfirmAddressLocationFragment;
import com.ixvirio.mysmart911.fragments.registration.CreateAccountFragment;
import com.ixvirio.mysmart911.fragments.registration.JoinAccountFragment;
import com.ixvirio.mysmart911.fragments.registration.PhoneNumberFragment;
import com.ixvirio.mysmart911.fragments.registration.ProfileReminderFragment;
import com.ixvirio.mysmart911.fragments.registration.ResendConfirmationCodeFragment;
import com.ixvirio.mysmart911.fragments.registration.SelectPersonFragment;
import com.ixvirio.mysmart911.fragments.registration.SignInFragment;
import com.ixvirio.mysmart911.fragments.registration.VerifyPhoneNumberFragment;
import com.ixvirio.mysmart911.fragments.registration.WelcomeFragment;

/**
 * Created with an AuthenticationModule through MainComponent.registrationComponentFactory(). Several
 * screens here share names with activities injected by MainComponent. Welcome, sign-in and
 * create-account each have a fragment here and an activity there, so pick the component by the
 * parameter's type.
 */
public interface RegistrationComponent {

  public interface Factory {
    RegistrationComponent create(AuthenticationModule module);
  }

  void inject(WelcomeFragment welcomePageFragment);
  /**
   * AddNewPersonFragment is filled here, while PersonActivity from views.person has its overload
   * in MainComponent.
   */
  void inject(AddNewPersonFragment addNewPersonPageFragment);
  void inject(PhoneNumberFragment phoneNumberPageFragment);
  void inject(VerifyPhoneNumberFragment verifyPhoneNumberPageFragment);
  void inject(ProfileReminderFragment profileReminderPageFragment);
  void inject(CreateAccountFragment createAccountPageFragment);
  /**
   * ConfirmAddressFragment and ConfirmAddressLocationFragment are separate types with separate
   * overloads, so check which one a call passes.
   */
  void inject(ConfirmAddressFragment confirmAddressPageFragment);
  void inject(SignInFragment signInPageFragment);
  void inject(ResendConfirmationCodeFragment resendConfirmationCodePageFragment);
  void inject(SelectPersonFragment selectPersonPageFragment);
  void inject(JoinAccountFragment joinAccountPageFragment);
  void inject(ConfirmAddressLocationFragment confirmAddressLocationPageFragment);
  void inject(AddAddressFragment addAddressPageFragment);
  /**
   * This is the only activity in this interface; every other parameter type is a fragment from
   * fragments.registration.
   */
  void inject(RegistrationActivity registrationActivityPageFragment);

}
