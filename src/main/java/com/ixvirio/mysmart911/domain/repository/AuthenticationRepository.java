/*
 * Declares the account operations callers reach through this abstraction: building a registration
 * from a new user, an address, phone verification and account creation; signing in and out;
 * creating, verifying and recovering a PIN; checking app integrity; and choosing a QA server.
 * Implementations decide where each result comes from, and callers compose the returned RxJava
 * types into their own chains.
 */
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

import kotlin.Unit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Registration, sign-in, PIN, integrity and QA server operations. Results are either Single
 * parameterised by a model, or Completable with no type argument.
 */
public interface AuthenticationRepository {
    public abstract Completable addAddress(AddAddressModel addAddressData);
    public abstract Completable addNewUser(AddNewUserModel addNewUserData);
    /**
     * Takes the same VerifyPhoneNumberModel as requestVerificationCode but returns a
     * ConfirmPhoneNumberModel instead of a status model.
     */
    public abstract Single<ConfirmPhoneNumberModel> confirmPhoneNumber(VerifyPhoneNumberModel phoneNumberData);
    public abstract Completable createAccount(CreateAccountRequestModel createAccountData);
    /**
     * createPin, verifyPin and recoverPin each take the PIN as a plain String. The first two
     * report an ApiResponseStatusModel, while recoverPin returns a RecoverPinResponseModel.
     */
    public abstract Single<ApiResponseStatusModel> createPin(String pin);
    public abstract Single<String> getBaseUrlWithEndPoint(String endPoint);
    public abstract Single<CarriersModel> getCarriers();
    /**
     * getGeoAddresses lists GeoAddressModel entries, and saveAddress takes that same type.
     * addAddress instead takes the registration form's AddAddressModel.
     */
    public abstract Single<List<GeoAddressModel>> getGeoAddresses();
    public abstract Single<IntegrityCheckModel> getIntegrityStatus();
    /**
     * getRegistrationState and updateRegistrationState exchange RegistrationStateModel, whose
     * route field is its only mutable part.
     */
    public abstract Single<RegistrationStateModel> getRegistrationState();
    /**
     * Reads the cached QA server choice. switchQaServer takes the same SwitchQaServerModelData
     * type and yields Single of Unit.
     */
    public abstract Single<SwitchQaServerModelData> getSelectedQaServerFromCache();
    /**
     * Takes a raw String and emits SwitchServerStatusModel. QA server data appears in three shapes
     * here: this status, the QaServerModel theme data, and the SwitchQaServerModelData used for
     * the cached choice.
     */
    public abstract Single<SwitchServerStatusModel> getSwitchQaServerData(String data);
    public abstract Single<QaServerModel> getSwitchQaServerThemeData();
    public abstract Completable joinAccount();
    public abstract Completable logOutSession();
    public abstract Single<RecoverPinResponseModel> recoverPin(String pin);
    /**
     * Takes no data, unlike addNewUser and createAccount, which carry user models.
     */
    public abstract Completable registerAnonymous();
    /**
     * Needs a UserAccountRequestModel and, like updatePassword, reports the outcome as an
     * ApiResponseStatusModel.
     */
    public abstract Single<ApiResponseStatusModel> removeAccount(UserAccountRequestModel userAccount);
    public abstract Single<ApiResponseStatusModel> requestVerificationCode(VerifyPhoneNumberModel phoneNumberData);
    public abstract Completable saveAddress(GeoAddressModel address);
    public abstract Completable signIn(SignInModel signInData);
    /**
     * Unlike logOutSession, signOut takes a stayLoggedIn flag; both return Completable.
     */
    public abstract Completable signOut(boolean stayLoggedIn);
    public abstract Single<Unit> switchQaServer(SwitchQaServerModelData serverStatusData);
    public abstract Completable updateIntegrityState(IntegrityCheckModel integrityCheck);
    public abstract Single<ApiResponseStatusModel> updatePassword(UpdatePasswordRequestModel password);
    public abstract Completable updateRegistrationState(RegistrationStateModel verifiedData);
    /**
     * Integrity work uses two types: validateAppIntegrity sends an IntegrityTokenModel and gets a
     * status back, while getIntegrityStatus and updateIntegrityState read and write
     * IntegrityCheckModel.
     */
    public abstract Single<ApiResponseStatusModel> validateAppIntegrity(IntegrityTokenModel integrityCheck);
    public abstract Single<ApiResponseStatusModel> verifyPin(String pin);
}
