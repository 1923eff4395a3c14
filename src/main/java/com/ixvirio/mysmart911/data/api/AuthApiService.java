/*
 * Retrofit interface for the sign-up, sign-in, address, PIN and account endpoints, with each path
 * relative to the base URL. Most methods return a Call that the caller must execute or enqueue,
 * once per Call. The PIN recovery, PIN check, invitee join and carrier list methods return RxJava
 * types instead, which send the request only when subscribed. Request objects are serialized into
 * the body by the converter configured on the Retrofit instance.
 */
package com.ixvirio.mysmart911.data.api;

import com.ixvirio.mysmart911.data.model.auth.AccountResponseDataModel;
import com.ixvirio.mysmart911.data.model.auth.AddAddressDataModel;
import com.ixvirio.mysmart911.data.model.auth.AddNewUserDataModel;
import com.ixvirio.mysmart911.data.model.auth.AddressConfirmDataModel;
import com.ixvirio.mysmart911.data.model.auth.CarrierDataModel;
import com.ixvirio.mysmart911.data.model.auth.ConfirmPhoneNumberDataModel;
import com.ixvirio.mysmart911.data.model.auth.ConfirmResponseDataModel;
import com.ixvirio.mysmart911.data.model.auth.JoinInviteeDataModel;
import com.ixvirio.mysmart911.data.model.auth.RegisterAnonymousDataModel;
import com.ixvirio.mysmart911.data.model.auth.RegisterPhoneNumberDataModel;
import com.ixvirio.mysmart911.data.model.auth.SaveAddressDataModel;
import com.ixvirio.mysmart911.data.model.auth.SignInDataModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.PinRequestModel;
import com.ixvirio.mysmart911.domain.models.RecoverPinRequestModel;
import com.ixvirio.mysmart911.domain.models.RecoverPinResponseModel;
import com.ixvirio.mysmart911.domain.models.UpdatePasswordRequestModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.UserAccountRequestModel;
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import retrofit2.Call;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.DELETE;
import retrofit2.http.Part;

public interface AuthApiService {
    /**
     * Returns only a status model, so the caller learns success or failure but receives no account
     * data.
     */
    @POST("registerAnonymous")
    Call<ApiResponseStatusModel> registerAnonymous(@Body RegisterAnonymousDataModel registerAnonymousData);

    @POST("confirm")
    Call<ConfirmResponseDataModel> confirmPhoneNumber(@Body ConfirmPhoneNumberDataModel confirmPhoneNumberData);

    @POST("createAccount")
    Call<AccountResponseDataModel> createAccount(@Body CreateAccountRequestModel createAccountData);

    @POST("addPerson")
    Call<AccountResponseDataModel> addPerson(@Body AddNewUserDataModel addNewUserDataModel);

    @POST("accountSignIn")
    Call<AccountResponseDataModel> signIn(@Body SignInDataModel loginData);

    @POST("register")
    Call<ApiResponseStatusModel> registerPhoneNumber(@Body RegisterPhoneNumberDataModel phoneNumberData);

    @Multipart
    @POST("addPersonImage")
    Call<AccountResponseDataModel> saveUserPhoto(@Part MultipartBody.Part photo);

    @POST("addressConfirm")
    Call<AddressConfirmDataModel> addressConfirm(@Body AddAddressDataModel addAddressData);

    @POST("saveAddress")
    Call<AddressConfirmDataModel> saveAddress(@Body SaveAddressDataModel saveAddressData);

    /**
     * The raw body comes back unparsed, so the caller has to close it to release the connection.
     */
    @DELETE("logout")
    Call<ResponseBody> logOutUser();

    @POST("removeAccount")
    Call<ApiResponseStatusModel> removeAccount(@Body UserAccountRequestModel userRequestData);

    @POST("updatePass")
    Call<ApiResponseStatusModel> updatePassword(@Body UpdatePasswordRequestModel updatePasswordData);

    /**
     * Unlike verifyPin, which sends the same request type by POST as a Single, this call uses PUT
     * and returns a Call.
     */
    @PUT("setupPin")
    Call<ApiResponseStatusModel> createPin(@Body PinRequestModel createPinData);

    /**
     * These return Single instead of Call, so the Retrofit instance needs a call adapter for that
     * type or the method cannot be built.
     */
    @POST("recoverPin")
    Single<RecoverPinResponseModel> recoverPin(@Body RecoverPinRequestModel recoverPinData);

    /**
     * Each subscription sends a new request, and a non-2xx reply reaches the subscriber as an
     * error rather than as a value.
     */
    @POST("verifyPin")
    Single<ApiResponseStatusModel> verifyPin(@Body PinRequestModel verifyPinData);

    /**
     * Needs a call adapter for Completable in the same way.
     */
    @POST("joinAsInvitee")
    Completable joinAsInvitee(@Body JoinInviteeDataModel joinInviteeData);

    /**
     * Has no parameters, so the request is the same every time, and each subscription sends it
     * again.
     */
    @GET("listCarriers")
    Single<CarrierDataModel> getCarriers();
}
