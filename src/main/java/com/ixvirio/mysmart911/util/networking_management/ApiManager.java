/*
 * Sends the app's account, alert and inbox requests to the server and hands each parsed reply to a
 * caller-supplied callback. getInstance gives out one shared ApiManager. Building it injects a
 * DataCache and sets the base url from a cached environment switch, or a default when none is
 * cached. It then installs the ServerConfig headers on the shared AuthUseCaseComponent.httpConfig.
 * Most endpoint methods repeat one sequence: reinstall the current headers, serialize any request
 * object to JSON with Gson, build the request on HttpRequests.loader with 60 second timeouts, and
 * pass a ResponseTypeWrapper naming the reply class. Two alert methods instead take full URLs from
 * AppPreferences, with built-in defaults.
 */
package com.ixvirio.mysmart911.util.networking_management;

import app.storage.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixvirio.mysmart911.data.cache.storage.Serializer;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.data.storage.cache.DataCacheImpl;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.util.networking_management.request.AddPersonObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AddressObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AllowDynamicLocationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.CreateAccountObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.JoinAsInviteeObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.LocationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.OptInRequest;
import com.ixvirio.mysmart911.util.networking_management.request.PhoneConfirmationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.PinObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.PinRecoveryObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterAnonymousObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterPhoneNumberRequestObject;
import com.ixvirio.mysmart911.util.networking_management.request.RemoveAccountRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SaveAddressRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SignInObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdateAlertPreferencesRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdateMessageObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdatePasswordObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettingsObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettingsObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AlertPreferences;
import com.ixvirio.mysmart911.util.networking_management.response.AnonymousAppLaunchObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.CarrierListObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.ConfirmAddressObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlertsObject;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.InviteeListObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PersonsObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PhoneConfirmationObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PinRecoveryObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderObject;
import com.ixvirio.mysmart911.util.networking_management.response.RegisterAninymousObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.SelectedObjectPerson;
import com.ixvirio.mysmart911.util.networking_management.response.SsoDataObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.homepage.HomePageResponseV2;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessage;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxResponseV2;

import httpclient.HttpRequests;

import network.AuthUseCaseComponent;
import network.ApiCallback;

import util.StringUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps only the cache as instance state; the headers and base url live on the shared httpConfig,
 * so every ApiManager writes to the same configuration. The constructor is public, and each
 * construction repeats the base url and header setup on that shared config.
 */
public class ApiManager {
    /**
     * Package-private so that ApiManagerMembersInjector, in the same package, can assign it; it is
     * null until injectDependencies runs, and only getCachedServerSwitch reads it.
     */
    DataCache dataCache;

    /**
     * Injects the dependencies, then applies the base url and the headers.
     */
    public ApiManager() {
        // The order matters: applyEnvironmentUrl reads dataCache through getCachedServerSwitch, so
        // the cache must be injected first; were it still null, the lookup would throw, the catch
        // there would swallow it, and the base url would silently fall back to the default.
        injectDependencies();
        applyEnvironmentUrl();
        // Headers go on last, after the base url, so the shared config is fully set before any
        // endpoint method runs.
        applyServerConfig();
    }
    private String getViewMapUrl() {
        // A stored preference wins over the built-in feed; an absent or empty value falls back to
        // the URL from getDefaultViewMapSource.
        String viewMapUrl = AppPreferences.getStringPref("view_map_url", "");
        if (StringUtils.isEmpty(viewMapUrl)) {
            viewMapUrl = getDefaultViewMapSource().getUrl();
        }
        // Moves an older stored feed URL to its v2 name and saves the result, so the rewrite
        // happens once: a stored ".../public/all.json" becomes ".../public/allv2.json", and the
        // next call finds "allv2" and skips this block. The default already contains "allv2" and
        // is never rewritten.
        if (!viewMapUrl.contains("allv2")){
            viewMapUrl = viewMapUrl.replace("all", "allv2");
            AppPreferences.putStringPref("view_map_url", viewMapUrl);
        }
        return viewMapUrl;
    }

    /**
     * Method to refresh serverConfig
     */
    private void applyServerConfig() {
        // Each endpoint method below repeats these two steps itself, so headers that change in
        // ServerConfig after construction still reach later requests.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

    }

    /**
     * Method to inject dagger dependencies into ApiManager's fields
     */
    private void injectDependencies(){
        // Fills the @Inject fields of this instance with the app's DataCache, read over the
        // app's FileManager that ServerConfig holds, which must already be set when the first
        // ApiManager is built.
        ApiManagerMembersInjector.injectDataCache(this, new DataCacheImpl(ServerConfig.getFileManager(), new Serializer()));
    }

    /**
     * Resets the singleton instance of ApiManager and creates a new one
     */
    public static void resetInstance(){
        // Drops the current instance and builds a new one at once, which reruns the constructor:
        // the environment switch is read from the cache again, and the base url and headers on the
        // shared config are overwritten.
        ApiManagerHolder.resetInstance();
    }

    /**
     * Reads the cached environment switch, falling back to the default base url
     */
    private SwitchQaServerModelData getCachedServerSwitch() {
        SwitchQaServerModelData switchQaServerModelData;
        try {
            // A cached environment switch overrides the built-in base url; with no cached entry
            // under this key, the default below is used.
            if (dataCache.isCached("Smart911App", "environment_switch_key")) {
                // The anonymous TypeToken subclass captures SwitchQaServerModelData as a runtime
                // Type, so the cache can deserialize the stored value into that class.
                switchQaServerModelData = dataCache.get("Smart911App", "environment_switch_key", new TypeToken<SwitchQaServerModelData>() {
                }.getType());
            } else {

                switchQaServerModelData = new SwitchQaServerModelData("https://www.safety-app.example", "");
            }
        } catch (Exception e) {

            // Any failure while reading or deserializing the cached entry is printed and replaced
            // by the default, so no exception leaves this method. That includes a
            // NullPointerException when dataCache was never injected.
            e.printStackTrace();

            switchQaServerModelData = new SwitchQaServerModelData("https://www.safety-app.example", "");
        }
        return switchQaServerModelData;
    }

    /**
     * Singleton instance builder
     */
    private abstract static class ApiManagerHolder {
        static ApiManager getInstance(){
            return getOrCreateInstance();
        }
        static void resetInstance(){
            clearInstance();
        }
        /**
         * volatile makes the write in getOrCreateInstance visible to threads that read instance
         * outside the synchronized block, which the double-checked lock below relies on.
         */
        private static volatile ApiManager instance;
        private static ApiManager getOrCreateInstance(){
            // The first null check skips the lock once an instance exists. The second, inside the
            // lock, stops two threads that both saw null from each building an ApiManager.
            if(instance == null){
                synchronized (ApiManagerHolder.class){
                    if(instance == null)
                        instance = new ApiManager();
                }
            }
            return instance;
        }
        private static void clearInstance(){
            // Clearing and then rebuilding at once means the constructor's changes to the shared
            // http config happen during the reset, not on the next getInstance call.
            instance = null;
            getOrCreateInstance();
        }
    }

    /**
     * Gets Singleton instance
     */
    public  static ApiManager getInstance() {
        // The first call creates the instance, and with it sets the base url and headers; later
        // calls return the same object until resetInstance replaces it.
        return ApiManagerHolder.getInstance();
    }
    private SwitchQaServerModelData getDefaultViewMapSource() {
        // Built-in alerts feed, used when no view_map_url preference is stored; it already names
        // the allv2 file, so getViewMapUrl leaves it unchanged.
        return new SwitchQaServerModelData("https://www.alerts-host.example/public/allv2.json", "");
    }

    private SwitchQaServerModelData getDefaultViewMapContentSource() {
        // Built-in alert content URL; getAlertContent fills the {groupId} placeholder with an
        // alert id.
        return new SwitchQaServerModelData("https://content.alerts-host.example/salerts/{groupId}", "");
    }

    private String getViewMapContentUrl() {
        // Unlike getViewMapUrl, this method never writes the preference back; any change is made
        // only to the returned value.
        String viewMapContentUrl = AppPreferences.getStringPref("view_map_content_url", "");
        if (StringUtils.isEmpty(viewMapContentUrl)) {
            viewMapContentUrl = getDefaultViewMapContentSource().getUrl();
        }
        if (!viewMapContentUrl.contains("/{groupId}")){
            viewMapContentUrl += "/{groupId}";
        }
        return viewMapContentUrl;
    }

    public void getInboxMessages(ResponseCallback callback) {
        // The same header step opens every endpoint method: fetch the ServerConfig headers,
        // install them on the shared config, and attach them to the request as well.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        // The address sent here is the complete alerts feed URL from preferences or the default,
        // not one of the relative smartapi paths the other methods use.
        String viewMapUrl = getViewMapUrl();

        // The reply is parsed as a list of InboxMessage; the TypeToken keeps the generic element
        // type that a plain class literal would lose to erasure. Both timeouts are 60000 ms, that
        // is 60 seconds, as in every request in this class.
        HttpRequests.loader.getList(viewMapUrl, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(new TypeToken<ArrayList<InboxMessage>>() {
                }.getType()), callback);
    }

    /**
     * Joins a newly logged in user as an invitee
     */
    public void joinAsInvitee(JoinAsInviteeObjectRequest joinAsInviteeObjectRequest, ApiCallback callback) {
        // POSTs the serialized request to ServerConfig.joinAsInviteePath and has the reply parsed
        // as PersonsObjectResponse, the same type getPersons returns.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        // Only fields marked with Gson's @Expose annotation are written; a field without it is
        // left out of the body. Every request in this class is serialized this way, so a new
        // request field needs @Expose to be sent.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        // Gson writes a null request object as the JSON literal null, so this method never rejects
        // a null argument itself.
        postData = gson.toJson(joinAsInviteeObjectRequest);

        // In this class, each method that takes an ApiCallback and sends a request ends with
        // execute, and each that takes a ResponseCallback ends with executeForResponse; the
        // callback type and the terminal call must be changed together.
        HttpRequests.loader.post(ServerConfig.joinAsInviteePath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(PersonsObjectResponse.class), callback);
    }
    /**
     * Logs a user out of their currently logged in account on the server
     * @param callback to enable asynchronous invocation of code and UI interaction
     */
    public void logout(ResponseCallback callback){
        // Sends a GET with no body to a fixed logout path; the account to log out is identified
        // only by the headers installed here.
        ConcurrentHashMap<String,String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.get("smartapi/mysmartapp/v1/logout", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Shares its OptInRequest body type with disableAlertsBar and disablePrepareOptinBar; the
     * three differ only in the v2 path they POST to.
     */
    public void optIntoPrepare(OptInRequest optInRequest, ResponseCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(optInRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v2/optIntoPrepare", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);    }
    /**
     * Requests PIN recovery
     */
    public void recoverPin(PinRecoveryObjectRequest pinRecoveryObjectRequest, ApiCallback callback) {
        // Posts the recovery request to ServerConfig.recoverPinPath and has the reply parsed as
        // PinRecoveryObjectResponse rather than the generic reply.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();

        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(pinRecoveryObjectRequest);

        HttpRequests.loader.post(ServerConfig.recoverPinPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(PinRecoveryObjectResponse.class), callback);
    }
    /**
     * Registers anonymous app installation
     */
    public void registerAnonymous(RegisterAnonymousObjectRequest registerAnonymousObjectRequest, ResponseCallback callback) {
        // Uses PUT rather than POST, as do submitPin and allowDynamicLocation; the reply is parsed
        // as RegisterAninymousObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(registerAnonymousObjectRequest);

        HttpRequests.loader.put("smartapi/mysmartapp/v1/registerAnonymous", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(RegisterAninymousObjectResponse.class), callback);
    }

    /**
     * Registers a user's phone number
     */
    public void registerPhoneNumber(RegisterPhoneNumberRequestObject registerPhoneNumberRequestObject, ApiCallback callback) {
        // The path comes from ServerConfig.registerPhonePath; the reply is parsed only as a
        // GenericObjectResponse, and confirmPhone sends the follow-up confirmation.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(registerPhoneNumberRequestObject);

        HttpRequests.loader.post(ServerConfig.registerPhonePath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }
    /**
     * Remove Account endpoint
     */
    public void removeAccount(RemoveAccountRequest removeAccountRequest, ResponseCallback callback) {
        // POSTs to a fixed removeAccount path with the serialized request body, and has the reply
        // parsed as GenericObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();

        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(removeAccountRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v1/removeAccount", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Unlike most ApiCallback methods, the path here is a fixed string rather than a ServerConfig
     * field.
     */
    public void saveAddress(SaveAddressRequest saveAddressRequest, ApiCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();

        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);
        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(saveAddressRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v1/saveAddress", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Posts the selected person for the user account
     */
    public void selectPerson(SelectedObjectPerson selectedObjectPerson, ApiCallback callback) {
        // The reply is parsed as AccountObjectResponse, the same type returned by signIn,
        // addPerson and createAccount.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(selectedObjectPerson);

        HttpRequests.loader.post(ServerConfig.selectPersonPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(AccountObjectResponse.class), callback);
    }

    /**
     * Submits the PIN to the server
     */
    public void submitPin(PinObjectRequest pinObjectRequest, ApiCallback callback) {
        // Sends the same PinObjectRequest type that sendPin uses, but with PUT to
        // ServerConfig.submitPinPath; sendPin POSTs to ServerConfig.sendPinPath.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(pinObjectRequest);

        HttpRequests.loader.put (ServerConfig.submitPinPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }


    /**
     * Method to set base url for API
     */
    public void applyEnvironmentUrl() {
        // Public, so callers can point the shared config at the server in the current cached
        // switch without a full reset; unlike the constructor, it does not reinstall the headers.
        AuthUseCaseComponent.httpConfig.get().setBaseUrl(getCachedServerSwitch().getUrl());
    }

    /**
     * Sign in endpoint to log a user into an existing account
     */
    public synchronized void signIn(SignInObjectRequest signInObjectRequest, ResponseCallback callback) {
        // synchronized holds this instance's lock while the headers are installed and the request
        // is started, so two signIn calls on the same instance cannot interleave that setup;
        // unsynchronized methods are not blocked by it.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(signInObjectRequest);

        HttpRequests.loader.post(ServerConfig.signInPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(AccountObjectResponse.class), callback);
    }

    /**
     * The request posted to the fixed accountSettingsUpdate path is an
     * AccountSettingsObjectRequest; getAccountSettings reads the stored values back.
     */
    public void updateAccountSettings(AccountSettingsObjectRequest accountSettingsRequest, ResponseCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(accountSettingsRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v1/accountSettingsUpdate", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * POSTs to the fixed alertPreferencesUpdate path; getAlertPreferences returns the stored
     * preferences as AlertPreferences.
     */
    public void updateAlertPreferences(UpdateAlertPreferencesRequest updateAlertPreferencesRequest, ResponseCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(updateAlertPreferencesRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v1/alertPreferencesUpdate", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Posts to a v3 path, and the reply is parsed as InboxResponseV2, the same type getInboxDetail
     * and getAlertContent return, rather than a generic reply.
     */
    public void updateInboxMessage(UpdateMessageObjectRequest updateMessageObjectRequest, ResponseCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();

        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(updateMessageObjectRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v3/updateInboxMessage", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(InboxResponseV2.class), callback);
    }

    /**
     * The body is an InviteeListObjectResponse, the same type getInvitees parses, so a fetched
     * list can be changed and posted back here.
     */
    public void updateInvitees(InviteeListObjectResponse inviteeListObjectResponse, ApiCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(inviteeListObjectResponse);

        HttpRequests.loader.post(ServerConfig.updateInviteesPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * POSTs the serialized password request to a fixed path and has the reply parsed as
     * GenericObjectResponse.
     */
    public void updatePassword(UpdatePasswordObjectRequest updatePasswordObjectRequest, ResponseCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(updatePasswordObjectRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v1/updatePass", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Posts a ProfileReminderObject, the same type getProfileReminder returns, to
     * ServerConfig.updateProfileReminderPath.
     */
    public void updateProfileReminder(ProfileReminderObject profileReminderObject, ApiCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(profileReminderObject);

        HttpRequests.loader.post(ServerConfig.updateProfileReminderPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Update Device Token endpoint
     */
    public void updateDeviceToken(String deviceToken, ResponseCallback callback) {
        // With a null token nothing is sent and the callback is never invoked, so callers get no
        // reply for that case.
        if(deviceToken != null) {
            ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
            AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

            // The token is placed into the path as it is and no body is sent: a token "abc" gives
            // "smartapi/mysmartapp/v1/updateDeviceToken/abc".
            String path = "smartapi/mysmartapp/v1/updateDeviceToken/{token}".replace("{token}", deviceToken);
            HttpRequests.loader.post(path, new ArrayList<>())
                    .headers(mHeaders)
                    .connectTimeout(60000)
                    .readTimeout(60000)
                    .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
        }
    }

    /**
     * synchronized like signIn, so overlapping location updates on this instance do not interleave
     * their header setup and request start.
     */
    public synchronized void updateLocation(LocationObjectRequest locationObjectRequest, ApiCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();

        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);
        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(locationObjectRequest);

        HttpRequests.loader.post(ServerConfig.updateLocationPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Gets the persons of the user account
     */
    public void getPersons(ApiCallback callback) {
        // Fetches with getList and no body from ServerConfig.personsPath; the reply type matches
        // the one joinAsInvitee returns.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList(ServerConfig.personsPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .execute(new ResponseTypeWrapper(PersonsObjectResponse.class), callback);
    }

    /**
     * Posts the new person to ServerConfig.addPersonPath and has the reply parsed as an
     * AccountObjectResponse.
     */
    public void addPerson(AddPersonObjectRequest addPersonObjectRequest, ApiCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(addPersonObjectRequest);

        HttpRequests.loader.post(ServerConfig.addPersonPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(AccountObjectResponse.class), callback);
    }

    /**
     * POSTs a PinObjectRequest to ServerConfig.sendPinPath; submitPin sends the same type with PUT
     * to a different path.
     */
    public void sendPin(PinObjectRequest pinObjectRequest, ApiCallback callback) {
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(pinObjectRequest);

        HttpRequests.loader.post(ServerConfig.sendPinPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    public void setUploadHeaders(String twmv_uuid, File file, ApiCallback callback) {
        // Sends no request; it only installs upload headers on the shared config, and any request
        // sent after it will carry them.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        // The boundary is built from the current time in milliseconds, so a call at 12345 ms gives
        // "---12345---".
        String boundary = "---" + System.currentTimeMillis() + "---";
        // Adds a multipart content type naming that boundary, and the X-MSA-Uuid header carrying
        // twmv_uuid, to the map from getHeaders before installing it.
        mHeaders.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        mHeaders.put("X-MSA-Uuid", twmv_uuid);
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);


    }


    /**
     * Signal that dynamic location on alerts is allowed
     */
    public synchronized void allowDynamicLocation(AllowDynamicLocationObjectRequest allowDynamicLocationObjectRequest, ResponseCallback callback) {
        // synchronized like signIn; the request is sent with PUT to
        // ServerConfig.allowDynamicLocationPath.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(allowDynamicLocationObjectRequest);

        HttpRequests.loader.put(ServerConfig.allowDynamicLocationPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Reports the app launch to the server
     */
    public void launchMySmartApp(ResponseCallback callback) {
        // Sends a GET with no body to a fixed launch path and has the reply parsed as
        // AnonymousAppLaunchObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList("smartapi/mysmartapp/v1/mySmartAppLaunch", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(AnonymousAppLaunchObjectResponse.class), callback);
    }

    public void confirmAddress(AddressObjectRequest addressObjectRequest, ApiCallback callback) {
        // Posts to a fixed addressConfirm path; the reply is parsed as
        // ConfirmAddressObjectResponse, not the generic reply that saveAddress gets.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(addressObjectRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v1/addressConfirm", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(ConfirmAddressObjectResponse.class), callback);
    }

    /**
     * Confirms Phone Number registered in a prior step
     */
    public void confirmPhone(PhoneConfirmationObjectRequest phoneConfirmationObjectRequest, ResponseCallback callback) {
        // Posts to ServerConfig.phoneConfirmPath and has the reply parsed as
        // PhoneConfirmationObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(phoneConfirmationObjectRequest);

        HttpRequests.loader.post(ServerConfig.phoneConfirmPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(PhoneConfirmationObjectResponse.class), callback);
    }

    /**
     * Creates a new account
     */
    public void createAccount(CreateAccountObjectRequest createAccountObjectRequest, ApiCallback callback) {
        // Posts to ServerConfig.createAccountPath; the reply is an AccountObjectResponse, like the
        // reply from signIn.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(createAccountObjectRequest);

        HttpRequests.loader.post(ServerConfig.createAccountPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .execute(new ResponseTypeWrapper(AccountObjectResponse.class), callback);
    }

    public void getInboxMessage(String Id, ResponseCallback callback) {
        // With a null id nothing is sent and the callback is never invoked. The id fills the same
        // v3 inbox path that getInboxDetail uses, but this method uses get and parses the reply as
        // HomePageResponseV2; id "7" gives "smartapi/mysmartapp/v3/inbox/7".
        if (Id != null) {
            ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
            AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

            String path = "smartapi/mysmartapp/v3/inbox/{id}".replace("{id}", Id);

            HttpRequests.loader.get(path, new ArrayList<>())
                    .headers(mHeaders)
                    .connectTimeout(60000)
                    .readTimeout(60000)
                    .executeForResponse(new ResponseTypeWrapper(HomePageResponseV2.class), callback);
        }
    }

    public void disableAlertsBar(OptInRequest optInRequest, ResponseCallback callback) {
        // Posts the same OptInRequest type as optIntoPrepare, to the v2 disableAlertsBar path.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(optInRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v2/disableAlertsBar", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);

    }

    public void disablePrepareOptinBar(OptInRequest optInRequest, ResponseCallback callback){
        // Posts the same OptInRequest type to the v2 disablePrepareOptinBar path and has the reply
        // parsed as GenericObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        String postData;
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        postData = gson.toJson(optInRequest);

        HttpRequests.loader.post("smartapi/mysmartapp/v2/disablePrepareOptinBar", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .body(postData, Charset.forName("UTF-8"))
                .executeForResponse(new ResponseTypeWrapper(GenericObjectResponse.class), callback);
    }

    /**
     * Retrieves the location alerts to display
     */
    public synchronized void getLocationAlerts(ApiCallback callback) {
        // synchronized like signIn; reads ServerConfig.locationAlertsPath and has the reply parsed
        // as DisplayLocationAlertsObject.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList(ServerConfig.locationAlertsPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .execute(new ResponseTypeWrapper(DisplayLocationAlertsObject.class), callback);
    }

    /**
     * Gets the SSO data
     */
    public void getSsoData(ResponseCallback callback) {
        // GETs ServerConfig.ssoDataPath with no body and has the reply parsed as
        // SsoDataObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList(ServerConfig.ssoDataPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(SsoDataObjectResponse.class), callback);
    }


    /**
     * Gets the account settings for a user account
     */
    public void getAccountSettings(ResponseCallback callback) {
        // Reads the values that updateAccountSettings writes, from a fixed v1 path, and has them
        // parsed as AccountSettingsObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList("smartapi/mysmartapp/v1/accountSettings", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(AccountSettingsObjectResponse.class), callback);
    }

    /**
     * Gets the alert preference for the user account
     */
    public void getAlertPreferences(ResponseCallback callback) {
        // Fetches from a fixed v1 path; the reply is parsed as AlertPreferences, the data
        // updateAlertPreferences writes.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList("smartapi/mysmartapp/v1/alertPreferences", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(AlertPreferences.class), callback);
    }

    /**
     * Gets the home page data for the user account
     */
    public void getHomePage(ResponseCallback callback) {
        // Fetches from the v3 homePage path; the reply is parsed as HomePageResponseV2, the same
        // type getInboxMessage uses.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList("smartapi/mysmartapp/v3/homePage", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(HomePageResponseV2.class), callback);
    }

    /**
     * Gets the details of a specific inbox item
     */
    public void getInboxDetail(String alertInboxId, ResponseCallback callback) {
        // With a null id nothing is sent and the callback is never invoked. Compared with
        // getInboxMessage, this method uses the same path, but it fetches with getList and parses
        // the reply as InboxResponseV2.
        if (alertInboxId != null) {
            ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
            AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

            String path = "smartapi/mysmartapp/v3/inbox/{id}".replace("{id}", alertInboxId);

            HttpRequests.loader.getList(path, new ArrayList<>())
                    .headers(mHeaders)
                    .connectTimeout(60000)
                    .readTimeout(60000)
                    .executeForResponse(new ResponseTypeWrapper(InboxResponseV2.class), callback);
        }
    }

    /**
     * Gets the invitees of the user account
     */
    public void getInvitees(ApiCallback callback) {
        // Fetches from ServerConfig.inviteesPath; the InviteeListObjectResponse it returns is the
        // type that updateInvitees posts.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList(ServerConfig.inviteesPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .execute(new ResponseTypeWrapper(InviteeListObjectResponse.class), callback);
    }

    /**
     * Gets the list of carriers
     */
    public void getCarriers(ApiCallback callback) {
        // GETs the carrier list from ServerConfig.carriersPath and has it parsed as
        // CarrierListObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList(ServerConfig.carriersPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .execute(new ResponseTypeWrapper(CarrierListObjectResponse.class), callback);
    }

    /**
     * Gets the map view premises for the user account
     */
    public void getMapViewPremises(ResponseCallback callback) {
        // Fetches from a fixed v3 path and has the reply parsed as MapViewObjectResponse.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList("smartapi/mysmartapp/v3/mapViewPremises", new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .executeForResponse(new ResponseTypeWrapper(MapViewObjectResponse.class), callback);
    }

    /**
     * Gets the profile reminder
     */
    public void getProfileReminder(ApiCallback callback) {
        // Fetches from ServerConfig.profileReminderPath; the ProfileReminderObject it returns is
        // the type that updateProfileReminder posts.
        ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
        AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

        HttpRequests.loader.getList(ServerConfig.profileReminderPath, new ArrayList<>())
                .headers(mHeaders)
                .connectTimeout(60000)
                .readTimeout(60000)
                .execute(new ResponseTypeWrapper(ProfileReminderObject.class), callback);
    }

    /**
     * Gets the detailed messages for single alert
     */
    public void getAlertContent(String alertId, ResponseCallback callback){
        // With a null alertId nothing is sent and the callback is never invoked.
        if(alertId != null){
            ConcurrentHashMap<String, String> mHeaders = ServerConfig.getHeaders();
            AuthUseCaseComponent.httpConfig.get().setHeaders(mHeaders);

            // Like getInboxMessages, this request goes to a full URL from preferences or the
            // built-in default, not to a smartapi path.
            String viewMapContentUrl = getViewMapContentUrl();

            String path = viewMapContentUrl.replace("{groupId}", alertId);
            HttpRequests.loader.getList(path, new ArrayList<>())
                    .headers(mHeaders)
                    .connectTimeout(60000)
                    .readTimeout(60000)
                    .executeForResponse(new ResponseTypeWrapper(InboxResponseV2.class), callback);
        }
    }


}
