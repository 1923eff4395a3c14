package com.ixvirio.mysmart911.domain.repository;

import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel;
import com.ixvirio.mysmart911.domain.models.RecoverPinResponseModel;
import com.ixvirio.mysmart911.domain.models.UpdatePasswordRequestModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.UserAccountRequestModel;
import com.ixvirio.mysmart911.domain.models.qa.QaServerModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.domain.models.qa.SwitchServerStatusModel;
import com.ixvirio.mysmart911.domain.models.registration.AddAddressModel;
import com.ixvirio.mysmart911.domain.models.registration.AddNewUserModel;
import com.ixvirio.mysmart911.domain.models.registration.CarriersModel;
import com.ixvirio.mysmart911.domain.models.registration.ConfirmPhoneNumberModel;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;
import com.ixvirio.mysmart911.domain.models.registration.SignInModel;
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel;

import java.util.List;

import ke.f0_2;

import nd.b_2;
import nd.r_2;

/**
 * Registration, sign-in, PIN, integrity and QA server operations. Results are either r_2
 * parameterised by a model, or b_2 with no type argument.
 */
public interface AuthenticationRepository {
    public abstract b_2 addAddress(AddAddressModel addAddressData);
    public abstract b_2 addNewUser(AddNewUserModel addNewUserData);
    public abstract r_2<ConfirmPhoneNumberModel> confirmPhoneNumber(VerifyPhoneNumberModel phoneNumberData);
    public abstract b_2 createAccount(CreateAccountRequestModel createAccountData);
    /**
     * PINs pass as plain Strings, so this signature sets no length or digit rule. createPin,
     * verifyPin and recoverPin all share that shape.
     */
    public abstract r_2<ApiResponseStatusModel> createPin(String pin);
    public abstract r_2<String> getBaseUrlWithEndPoint(String endPoint);
    public abstract r_2<CarriersModel> getCarriers();
    public abstract r_2<List<GeoAddressModel>> getGeoAddresses();
    public abstract r_2<IntegrityCheckModel> getIntegrityStatus();
    public abstract r_2<RegistrationStateModel> getRegistrationState();
    /**
     * Reads the cached QA server choice. switchQaServer takes the same SwitchQaServerModelData
     * type and yields r_2 of f0_2.
     */
    public abstract r_2<SwitchQaServerModelData> getSelectedQaServerFromCache();
    public abstract r_2<SwitchServerStatusModel> getSwitchQaServerData(String data);
    public abstract r_2<QaServerModel> getSwitchQaServerThemeData();
    public abstract b_2 joinAccount();
    public abstract b_2 logOutSession();
    public abstract r_2<RecoverPinResponseModel> recoverPin(String pin);
    public abstract b_2 registerAnonymous();
    public abstract r_2<ApiResponseStatusModel> removeAccount(UserAccountRequestModel userAccount);
    public abstract r_2<ApiResponseStatusModel> requestVerificationCode(VerifyPhoneNumberModel phoneNumberData);
    public abstract b_2 saveAddress(GeoAddressModel address);
    public abstract b_2 signIn(SignInModel signInData);
    /**
     * signOut varies only by stayLoggedIn, while logOutSession takes no argument.
     */
    public abstract b_2 signOut(boolean stayLoggedIn);
    public abstract r_2<f0_2> switchQaServer(SwitchQaServerModelData serverStatusData);
    /**
     * Takes the same IntegrityCheckModel type that getIntegrityStatus returns.
     * validateAppIntegrity instead sends a token model and yields a status.
     */
    public abstract b_2 updateIntegrityState(IntegrityCheckModel integrityCheck);
    public abstract r_2<ApiResponseStatusModel> updatePassword(UpdatePasswordRequestModel password);
    /**
     * Takes the same RegistrationStateModel type that getRegistrationState returns.
     */
    public abstract b_2 updateRegistrationState(RegistrationStateModel verifiedData);
    public abstract r_2<ApiResponseStatusModel> validateAppIntegrity(IntegrityTokenModel integrityCheck);
    public abstract r_2<ApiResponseStatusModel> verifyPin(String pin);
}
