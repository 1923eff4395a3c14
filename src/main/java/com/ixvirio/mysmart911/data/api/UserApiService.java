/*
 * Retrofit interface for the signed-in user's home page, inbox, alert preferences, device,
 * location, invitee and account settings endpoints. Every method returns a Call, so nothing is
 * sent until the caller executes or enqueues it. Each Call can run only once, so a retry needs a
 * clone. Paths are relative to the base URL, except for one absolute address used as a
 * reachability probe.
 */
package com.ixvirio.mysmart911.data.api;

import com.ixvirio.mysmart911.data.model.LocationDataModel;
import com.ixvirio.mysmart911.data.model.auth.AccountResponseDataModel;
import com.ixvirio.mysmart911.data.model.user.AlertOptInDataModel;
import com.ixvirio.mysmart911.data.model.user.PersonResponseDataModel;
import com.ixvirio.mysmart911.data.model.user.ProfileReminderDataModel;
import com.ixvirio.mysmart911.data.model.user.SelectedUserDataModel;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.InvitePersonModel;
import com.ixvirio.mysmart911.domain.models.InviteeListResponseModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsRequestModel;
import com.ixvirio.mysmart911.domain.models.inbox.HomePageResponseModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageDetailModel;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesUpdateModel;
import com.ixvirio.mysmart911.domain.models.preferences.SsoDataRequestModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchServerStatusModel;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import retrofit2.Call;

public interface UserApiService {

    @GET("homePage")
    Call<HomePageResponseModel> getHomePage();

    @GET("profileReminders")
    Call<ProfileReminderDataModel> getProfileReminders();

    @POST("profileRemindersUpdate")
    Call<ApiResponseStatusModel> updateProfileReminders(@Body ProfileReminderDataModel reminder);

    /**
     * The template is the whole relative path, so the argument alone picks the resource. Retrofit
     * percent-encodes it, so a slash inside it becomes %2F instead of a path separator.
     */
    @GET("{groupId}")
    Call<InboxMessageDetailModel> getPublicMessage(@Path("groupId") String groupId);

    @GET("inbox/{id}")
    Call<InboxMessageDetailModel> getInboxMessage(@Path("id") String messageId);

    //Returns the updated Inbox Message
    @POST("updateInboxMessage")
    Call<InboxMessageDetailModel> updateInboxMessage(@Body UpdateInboxMessageModel updateMessage);

    /**
     * Deleting returns a fresh home page model rather than a status, so the inbox can be refreshed
     * from this one reply.
     */
    @DELETE("inbox/{id}")
    Call<HomePageResponseModel> deleteInboxMessage(@Path("id") String messageId);

    @GET("alertPreferences")
    Call<AlertPreferencesModel> getAlertPreferences();

    @GET("displayLocationAlerts")
    Call<AllowDynamicLocationModel> getAlowDynamicLocation();

    /**
     * The token goes into the query string, and if it is null Retrofit leaves the parameter out
     * entirely.
     */
    @GET("integrity")
    Call<ApiResponseStatusModel> validateAppIntegrity(@Query("integrityToken") String integrityToken);

    /**
     * The token is placed in the path and percent-encoded, so characters such as a slash in it are
     * escaped rather than splitting the path.
     */
    @POST("updateDeviceToken/{token}")
    Call<ApiResponseStatusModel> updateDeviceToken(@Path("token") String token);

    @PUT("deviceValues")
    Call<ApiResponseStatusModel> updateDeviceValues(@Body DeviceValuesServerModel values);

    @GET("usersList")
    Call<PersonResponseDataModel> getUsersList();

    /**
     * Selecting a user returns full account data, unlike the other POSTs here, which return only a
     * status.
     */
    @POST("selectPhoneUser")
    Call<AccountResponseDataModel> setSelectPhoneUser(@Body SelectedUserDataModel user);

    @POST("alertPreferencesUpdate")
    Call<ApiResponseStatusModel> updateAlertPreferences(@Body AlertPreferencesUpdateModel alertPreferencesData);

    @POST("disableAlertsBar")
    Call<ApiResponseStatusModel> disableAlerBar(@Body AlertOptInDataModel userAlertBar);

    @POST("disablePrepareOptinBar")
    Call<ApiResponseStatusModel> disablePrepareOptinBar(@Body AlertOptInDataModel user);

    @POST("optIntoPrepare")
    Call<ApiResponseStatusModel> optIntoPrepare(@Body AlertOptInDataModel user);

    @GET("inviteeList")
    Call<InviteeListResponseModel> getInviteeList();

    @POST("updateInviteeUsers")
    Call<ApiResponseStatusModel> updateInviteeList(@Body InviteeListResponseModel inviteeListData);

    @POST("lla/userLocation")
    Call<ApiResponseStatusModel> updateUserLocation(@Body LocationDataModel location);

    @POST("invitePerson")
    Call<ApiResponseStatusModel> invitePerson(@Body InvitePersonModel inviteData);

    @PUT("allowDynLocation")
    Call<ApiResponseStatusModel> updateAlowDynamicLocation(@Body AllowDynamicLocationModel allowDynamicLocationData);

    @POST("accountSettingsUpdate")
    Call<ApiResponseStatusModel> updateAccountSettings(@Body AccountSettingsRequestModel accountSettingsData);

    @GET("accountSettings")
    Call<AccountSettingsRequestModel> getAccountSettings();

    /**
     * The pin travels as a query parameter in the URL, not in a request body.
     */
    @GET("environments")
    Call<SwitchServerStatusModel> getServerEnvironments(@Query("pin") String pin);

    /**
     * The absolute URL overrides the base URL, so this call tests general connectivity rather than
     * the app's own server. The body comes back raw and must be closed.
     */
    @GET("https://www.google.com")
    Call<ResponseBody> isServerAvailable();

    @GET("mySmartSso")
    Call<SsoDataRequestModel> getSsoDataUrl();
}
