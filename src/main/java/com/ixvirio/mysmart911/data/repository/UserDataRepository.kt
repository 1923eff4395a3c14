/*
 * Implements the user repository over three stores: shared preferences through fileManager, a
 * keyed cache with optional expiry through dataCache, and Retrofit services built by
 * apiConnection. Each operation is wrapped in an RxJava Single, Maybe or Completable whose body
 * runs only when subscribed, and network calls use blocking execute(), so the subscriber's
 * scheduler decides which thread does the I/O. Methods are coupled through shared preference keys
 * such as KEY_ACTIVE_USER, KEY_PIN_ALWAYS, user_invitee and the push token, and through cache
 * entries for device values, the PIN window, review and update counters, inbox map data and the
 * last sent location. Server replies are checked by HTTP status and by a state string compared
 * case-insensitively with SUCCESS; failures become ApiException or NetworkException.
 */
package com.ixvirio.mysmart911.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvirio.mysmart911.data.ServerResponseStatus
import com.ixvirio.mysmart911.data.api.ApiConnection
import com.ixvirio.mysmart911.data.api.AuthApiService
import com.ixvirio.mysmart911.data.api.UserApiService
import com.ixvirio.mysmart911.data.api.exception.ApiException
import com.ixvirio.mysmart911.data.api.exception.InboxException
import com.ixvirio.mysmart911.data.api.exception.NetworkException
import com.ixvirio.mysmart911.data.cache.storage.Serializer
import com.ixvirio.mysmart911.data.model.LocationDataModel
import com.ixvirio.mysmart911.data.model.auth.SignInDataModel
import com.ixvirio.mysmart911.data.model.user.ProfileReminderDataModel
import com.ixvirio.mysmart911.data.model.user.SelectedUserDataModel
import com.ixvirio.mysmart911.data.storage.FileManager
import com.ixvirio.mysmart911.data.storage.cache.DataCache
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel
import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel
import com.ixvirio.mysmart911.domain.models.InAppReviewModel
import com.ixvirio.mysmart911.domain.models.InAppUpdateModel
import com.ixvirio.mysmart911.domain.models.InvitePersonModel
import com.ixvirio.mysmart911.domain.models.InviteeListModel
import com.ixvirio.mysmart911.domain.models.InviteeListResponseModel
import com.ixvirio.mysmart911.domain.models.LanguageModel
import com.ixvirio.mysmart911.domain.models.NotificationModel
import com.ixvirio.mysmart911.domain.models.UpdateDeviceValuesModel
import com.ixvirio.mysmart911.domain.models.UserStateModel
import com.ixvirio.mysmart911.domain.models.inbox.HomePageResponseModel
import com.ixvirio.mysmart911.domain.models.inbox.InboxMapInfoModel
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageDetailModel
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel
import com.ixvirio.mysmart911.domain.models.location.UserLocationModel
import com.ixvirio.mysmart911.domain.models.preferences.SsoDataModel
import com.ixvirio.mysmart911.domain.models.profile.PersonProfileModel
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel
import com.ixvirio.mysmart911.domain.models.registration.PersonModel
import com.ixvirio.mysmart911.domain.models.registration.SelectedUserModel
import com.ixvirio.mysmart911.domain.models.registration.SignInModel
import com.ixvirio.mysmart911.domain.repository.UserRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Stateless apart from its collaborators: every value that must outlive a call is written to
 * preferences through fileManager or to dataCache under one shared folder key. context is used
 * only to read string resources, serializer only to parse notification payloads, and apiConnection
 * builds a fresh Retrofit service for each request.
 */
class UserDataRepository(
    private val context: Context,
    private val fileManager: FileManager,
    private val dataCache: DataCache,
    private val serializer: Serializer,
    private val apiConnection: ApiConnection
) : UserRepository {
    /**
     * Parses a JSON array stored in a string resource. A missing resource or malformed JSON
     * surfaces as onError after the stack trace is printed.
     */
    override fun getLanguageList(resId: Int): Single<List<LanguageModel>> {
        return Single.create { emitter ->
            try {
                val json = context.getString(resId)
                // The anonymous TypeToken subclass keeps the generic List<LanguageModel> type at
                // runtime, so Gson builds LanguageModel elements instead of untyped maps.
                val type = object : TypeToken<List<LanguageModel>>() {}.type
                val list = Gson().fromJson<List<LanguageModel>>(json, type)
                emitter.onSuccess(list)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Defaults to false when the flag was never written. getUserState reads the same key but
     * defaults to true, so the two answers differ until updateUserState writes the flag.
     */
    override fun isUserAnonymous(): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(
                fileManager.readBooleanFromSharePreference(
                    "KEY_USER_IS_ANONYMOUS",
                    false
                )
            )
        }
    }

    /**
     * Reads the same key and default as getPinStatus; true means the PIN is required on every
     * entry.
     */
    override fun getPinFrequency(): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(
                fileManager.readBooleanFromSharePreference("KEY_PIN_ALWAYS", true)
            )
        }
    }

    override fun getPinStatus(): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(
                fileManager.readBooleanFromSharePreference("KEY_PIN_ALWAYS", true)
            )
        }
    }

    /**
     * Stores the mode and, when the PIN is not always required, opens a PIN-free window by caching
     * an empty marker under KEY_SHOW_PIN. shouldShowPin and showPinScreen skip the PIN only while
     * that marker is still cached.
     */
    override fun setPinFrequency(isAlways: Boolean): Completable {
        return Completable.create { emitter ->
            fileManager.writeBooleanToSharedPreference("KEY_PIN_ALWAYS", isAlways)
            // 30 minutes converts to 1800 seconds, the marker's lifetime in dataCache; after it
            // expires, the PIN is requested again.
            val delayInSeconds = TimeUnit.MINUTES.toSeconds(30)
            if (!isAlways) {
                dataCache.put(
                    "Smart911App",
                    "KEY_SHOW_PIN",
                    "",
                    delayInSeconds
                )
            }
            emitter.onComplete()
        }
    }

    /**
     * Restarts the 30-minute PIN-free window without changing the stored mode. When the mode is
     * "always" nothing is cached, because the marker is then never consulted.
     */
    override fun resetPinFrequency(): Completable {
        return Completable.create { emitter ->
            val showPin = fileManager.readBooleanFromSharePreference("KEY_PIN_ALWAYS", true)
            if (!showPin) {
                dataCache.apply {
                    dataCache.put(
                        "Smart911App",
                        "KEY_SHOW_PIN",
                        "",
                        TimeUnit.MINUTES.toSeconds(30)
                    )
                }
            }
            emitter.onComplete()
        }
    }

    /**
     * Reports only whether the server answered with a 2xx status. A failed connection throws
     * inside execute() and reaches the subscriber as onError rather than as false.
     */
    override fun isInternetAvailable(): Single<Boolean> {
        return Single.create { emitter ->
            try {
                val response = apiConnection.retrofit(1)
                    .create(UserApiService::class.java)
                    .isServerAvailable()
                    .execute()
                emitter.onSuccess(response.isSuccessful)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Only persists the token locally; it is sent to the server later by updateDeviceValues or
     * updateDeviceToken, which read this same preference key.
     */
    override fun updatePushToken(token: String): Completable {
        return Completable.create { emitter ->
            try {
                fileManager.writeStringToSharedPreference(
                    "com.ixvirio.mysmart911.push_token",
                    token
                )
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * A missing body is treated as an error, while a body whose state is not SUCCESS yields false
     * instead of an error.
     */
    override fun inviteUser(model: InvitePersonModel): Single<Boolean> {
        return Single.create() { emitter ->
            try {
                val response = apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .invitePerson(model)
                    .execute()

                response.body()?.let {
                    val success =
                        it.status.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)
                    emitter.onSuccess(success)
                } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }

    }

    /**
     * Builds a snapshot of the locally stored flags without any network access. Missing flags fall
     * back to the defaults below; most are false, but the anonymous flag defaults to true here.
     */
    override fun getUserState(): Single<UserStateModel> {
        return Single.create { emitter ->
            val userStateModel = UserStateModel().apply {
                // KEY_ACTIVE_USER is set once profile reminders are saved or an invitee is
                // selected, and isUserLoggedIn reads the same key.
                isPassRegistration = fileManager.readBooleanFromSharePreference(
                    "KEY_ACTIVE_USER",
                    false
                )
                isUserCustodian = fileManager.readBooleanFromSharePreference(
                    "KEY_IS_CUSTODIAN",
                    false
                )
                shouldShowDisplayOptInBar = fileManager.readBooleanFromSharePreference(
                    "KEY_PREPARE_OPT_IN_DIALOG_SHOWN",
                    false
                )
                shouldShowDisplaAlertBar = fileManager.readBooleanFromSharePreference(
                    "KEY_ALERT_SETTINGS_DIALOG_SHOWN",
                    false
                )
                wasNotificaionPermissionRequested = fileManager.readBooleanFromSharePreference(
                    "was_notification_permission_requested",
                    false
                )

                wasLocationPermissionRequested = fileManager.readBooleanFromSharePreference(
                    "was_location_permission_requested",
                    false
                )

                wasHibernationPermissionRequested = fileManager.readBooleanFromSharePreference(
                    "was_hibernation_permission_requested",
                    false
                )

                isUserAnonymous = fileManager.readBooleanFromSharePreference(
                    "KEY_USER_IS_ANONYMOUS",
                    true
                )

                // Combines the PIN mode with the cached 30-minute marker, so this can be false
                // even when the stored mode is "always" is false and the window is open.
                isPinFrequencyAlways = showPinScreen()
                isPinCreated = fileManager.readBooleanFromSharePreference("createPin", false)
                isUserInvitee = fileManager.readBooleanFromSharePreference("user_invitee", false)
            }
            emitter.onSuccess(userStateModel)
        }
    }

    /**
     * Sends the push token only when getToken finds the user logged in and the cached device
     * values still marked as pending. Otherwise the call completes at once without contacting the
     * server.
     */
    override fun updateDeviceToken(token: String?): Completable {
        return Completable.create { emitter ->
            try {
                // A blank argument falls back to the token stored in the cached device values; for
                // example, a null token with a cached token present sends the cached one.
                val deviceToken = getToken(token)

                if (deviceToken.isNullOrBlank()) {
                    emitter.onComplete()
                    return@create
                }

                val response = apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .updateDeviceToken(deviceToken)
                    .execute()

                if (response.isSuccessful) {
                    emitter.onComplete()
                } else
                    emitter.onError(NetworkException("Server Error"))

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun isUserLoggedIn(): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(
                fileManager.readBooleanFromSharePreference(
                    "KEY_ACTIVE_USER",
                    false
                )
            )
        }
    }

    /**
     * Creates the installation id lazily: the first call with nothing stored generates a random
     * UUID and persists it, and every later call returns that same id.
     */
    override fun getUserAppId(): Single<String> {
        return Single.create { emitter ->
            try {
                var appId = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "")
                if (appId.isEmpty()) {
                    appId = UUID.randomUUID().toString()
                    fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.app_id", appId)
                }
                emitter.onSuccess(appId)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Returns the value stored before the call and marks the check as done in the same step. On a
     * fresh install the first call returns false and every later call returns true, until
     * setEmulatorCheckCompleted writes false again.
     */
    override fun isEmulatorCheckCompleted(): Single<Boolean> {
        return Single.create { emitter ->
            try {
                val emulatorChecked =
                    fileManager.readBooleanFromSharePreference(
                        key = "isEmulatorChecked",
                        defaultValue = false
                    )
                if (!emulatorChecked) {
                    fileManager.writeBooleanToSharedPreference(
                        "isEmulatorChecked",
                        true
                    )
                }
                emitter.onSuccess(emulatorChecked)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun setEmulatorCheckCompleted(isCompleted: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                fileManager.writeBooleanToSharedPreference(
                    "isEmulatorChecked",
                    isCompleted
                )
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Unlike the emulator check, reading this flag never changes it; only setRootCheckCompleted
     * does.
     */
    override fun isRootCheckCheckCompleted(): Single<Boolean> {
        return Single.create { emitter ->
            try {
                val rootCheckCompleted = fileManager.readBooleanFromSharePreference(
                    key = "isRootedChecked",
                    defaultValue = false
                )
                emitter.onSuccess(rootCheckCompleted)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun setRootCheckCompleted(isCompleted: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                fileManager.writeBooleanToSharedPreference(
                    "isRootedChecked",
                    isCompleted
                )
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Writes only the fields that are non-null, so a model carrying null for a field leaves that
     * stored flag untouched. Other UserStateModel fields are ignored here.
     */
    override fun updateUserState(userStateModel: UserStateModel): Completable {
        return Completable.create { emitter ->
            userStateModel.wasNotificaionPermissionRequested?.let {
                fileManager.writeBooleanToSharedPreference(
                    "was_notification_permission_requested",
                    it
                )
            }

            userStateModel.wasLocationPermissionRequested?.let {
                fileManager.writeBooleanToSharedPreference(
                    "was_location_permission_requested",
                    it
                )
            }

            userStateModel.wasHibernationPermissionRequested?.let {
                fileManager.writeBooleanToSharedPreference(
                    "was_hibernation_permission_requested",
                    it
                )
            }

            userStateModel.isUserAnonymous?.let {
                fileManager.writeBooleanToSharedPreference(
                    "KEY_USER_IS_ANONYMOUS",
                    it
                )
            }
            emitter.onComplete()
        }
    }

    /**
     * Signs in again with the stored credentials to fetch the current profile. Credentials come
     * from dataCache when the encryption version preference equals 1; otherwise they are read from
     * fileManager and copied into the cache.
     */
    override fun getUserProfile(): Single<PersonProfileModel> {
        return Single.create { emitter ->
            try {
                val hasEncryptedData =
                    fileManager.readIntFromSharePreference("credsEncriptionVersion", 0) == 1
                val signIn: SignInModel =
                    if (hasEncryptedData) {
                        val signInType: Type =
                            object : TypeToken<SignInModel>() {}.type
                        // With no cached entry this get is expected to fail and the error reaches
                        // the subscriber through the catch below.
                        dataCache.get(
                            "Smart911App",
                            "file_user_creds",
                            signInType
                        )
                    } else {
                        // The copy into dataCache happens on every call while the version
                        // preference is not 1, because this method never updates that preference.
                        fileManager.readSignCreadentials().also {
                            dataCache.put(
                                "Smart911App",
                                "file_user_creds",
                                it
                            )
                        }
                    }


                // Device values are optional: when none are cached, the version fields are sent as
                // empty strings rather than failing the sign-in.
                val devicValuesType: Type =
                    object : TypeToken<DeviceValuesModel>() {}.type
                val isDeviceValuesCached = dataCache.isCached(
                    "Smart911App",
                    "device_values"
                )
                val deviceValues = if (isDeviceValuesCached) {
                    dataCache.get<DeviceValuesModel>(
                        "Smart911App",
                        "device_values",
                        devicValuesType
                    )
                } else {
                    null
                }

                val appVersion: String = deviceValues?.appVersion ?: ""
                val appOsVersion: String = deviceValues?.appOsVersion ?: ""

                val loginRequestModel = SignInDataModel.LoginRequestModel(
                    appVersionNumber = appVersion,
                    osVersion = appOsVersion,
                    password = signIn.password,
                    username = signIn.userName
                )

                val signInModel = SignInDataModel(
                    loginRequest = loginRequestModel
                )

                val response = apiConnection.retrofit()
                    .create(AuthApiService::class.java)
                    .signIn(signInModel)
                    .execute()

                // Three separate failure paths: a non-2xx status, a missing body, and a
                // non-SUCCESS state; only the last carries the server's message into ApiException.
                if (response.isSuccessful) {
                    response.body()?.let { response ->
                        if (response.mySmart911AccountResponse.state.equals(
                                ServerResponseStatus.SUCCESS,
                                ignoreCase = true
                            )
                        ) {
                            response.mySmart911AccountResponse.personProfile?.let {

                                // The PIN-created and custodian flags are refreshed from the
                                // profile only on the non-cached credential path; on the other
                                // path they keep their stored values.
                                if (!hasEncryptedData) {
                                    fileManager.writeBooleanToSharedPreference(
                                        "createPin",
                                        it.pinSetupDone
                                    )

                                    fileManager.writeBooleanToSharedPreference(
                                        "KEY_IS_CUSTODIAN",
                                        it.custodian
                                    )
                                }
                                // A successful state without a profile still ends as an error,
                                // because the elvis branch runs when personProfile is null.
                                emitter.onSuccess(it)
                            } ?: emitter.onError(ApiException())
                        } else {
                            val message = response.mySmart911AccountResponse.message
                            emitter.onError(ApiException(message))
                        }
                    } ?: emitter.onError(ApiException())
                } else {
                    emitter.onError(ApiException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Returns the server's person list unchanged when the state is SUCCESS; a non-SUCCESS state
     * passes the server message into ApiException.
     */
    override fun getUserList(): Single<ArrayList<PersonModel>> {
        return Single.create { emitter ->

            try {
                val response = apiConnection.retrofit(1)
                    .create(UserApiService::class.java)
                    .getUsersList()
                    .execute()
                response.body()?.let {
                    if (it.personsResponse.state.equals(
                            ServerResponseStatus.SUCCESS,
                            ignoreCase = true
                        )
                    )
                        emitter.onSuccess(it.personsResponse.persons)
                    else
                        emitter.onError(ApiException(it.personsResponse.message))

                } ?: emitter.onError(ApiException())


            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }


    /**
     * Defaults to true, so the modal is shown until something writes false under this key.
     */
    override fun shouldShowHibernationModal(): Single<Boolean> {
        return Single.create { emitter ->
            emitter.onSuccess(fileManager.readBooleanFromSharePreference("KEY_HIBERNATION_MODAL", true))
        }
    }

    /**
     * Emits the invitee data without checking a state field, unlike most other calls here; only a
     * missing body becomes ApiException.
     */
    override fun getInviteeList(): Single<InviteeListModel> {
        return Single.create { emitter ->
            try {
                apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .getInviteeList().execute().body()?.let {
                        emitter.onSuccess(it.mySmart911InviteeData)
                    } ?: emitter.onError(ApiException())

            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Emits the whole response, status included, so callers can read more than success or failure.
     */
    override fun updateInviteeList(model: InviteeListResponseModel): Single<ApiResponseStatusModel> {
        return Single.create() { emitter ->
            try {
                apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .updateInviteeList(model).execute().body()?.let { response ->
                        if (response.status.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true))
                            emitter.onSuccess(response)
                        else
                            emitter.onError(ApiException())
                    } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Anonymous users and invitees are refused without a network call; the invitee flag defaults
     * to true, so a missing flag also refuses. Otherwise the update is allowed only when the
     * account has at least one agency, email or phone alert preference.
     */
    override fun shouldAllowProfileUpdate(): Single<Boolean> {
        return Single.create { emitter ->
            try {
                val isInvitee = fileManager.readBooleanFromSharePreference("user_invitee", true)
                val isAnonymousUser = fileManager.readBooleanFromSharePreference("KEY_USER_IS_ANONYMOUS", false)
                if (isAnonymousUser || isInvitee) {
                    emitter.onSuccess(false)
                } else {
                    apiConnection.retrofit()
                        .create(UserApiService::class.java)
                        .getAlertPreferences().execute().body()?.let { response ->
                            if (response.mySmart911AlertSettings.state.equals(
                                    ServerResponseStatus.SUCCESS,
                                    ignoreCase = true
                                )
                            ) {
                                // isNullOrEmpty makes a null list and an empty list count the
                                // same, so only a list with at least one entry enables updates.
                                val hasAnyAgencyPreference = !response.mySmart911AlertSettings.accountAlertPreferences.listPreferencesByAgencies.isNullOrEmpty()
                                val hasAnyEmailPreference = !response.mySmart911AlertSettings.accountAlertPreferences.emailPreferencesList.isNullOrEmpty()
                                val hasAnyPhonePreference = !response.mySmart911AlertSettings.accountAlertPreferences.phonePreferencesList.isNullOrEmpty()
                                // A non-SUCCESS state yields false rather than an error; only a
                                // missing body is reported as an error.
                                emitter.onSuccess(hasAnyAgencyPreference || hasAnyEmailPreference || hasAnyPhonePreference)
                            } else
                                emitter.onSuccess(false)
                        } ?: emitter.onError(ApiException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Sharing is allowed only when at least two phone preferences are marked mobile; for example,
     * three phone entries with two flagged mobile gives true, and one mobile entry gives false.
     */
    override fun shouldAllowProfileSharing(): Single<Boolean> {
        return Single.create { emitter ->
            try {
                apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .getAlertPreferences()
                    .execute()
                    .body()?.let { response ->
                        if (response.mySmart911AlertSettings.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            val phonePreferences = response.mySmart911AlertSettings.accountAlertPreferences.phonePreferencesList
                            phonePreferences?.let {
                                val mobileCount = it.count { preference -> preference.mobile }
                                emitter.onSuccess(mobileCount >= 2)
                            } ?: emitter.onSuccess(false)
                        } else
                            response.mySmart911AlertSettings.message?.let { message ->
                                emitter.onError(ApiException(message))
                            } ?: emitter.onError(ApiException())
                    } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * A 2xx reply marks the user as active, which getUserState reports as passed registration and
     * isUserLoggedIn reports as logged in.
     */
    override fun updateProfileReminders(profileReminderModel: ProfileReminderModel): Completable {
        return Completable.create { emitter ->
            try {
                val response = apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .updateProfileReminders(ProfileReminderDataModel(profileReminders = profileReminderModel))
                    .execute()
                if (response.isSuccessful) {
                    fileManager.writeBooleanToSharedPreference(
                        "KEY_ACTIVE_USER",
                        true
                    )

                    emitter.onComplete()
                } else emitter.onError(NetworkException("Server Error"))

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Both the HTTP status and the reminder state must succeed; a non-2xx status becomes
     * NetworkException, everything else ApiException.
     */
    override fun getProfileReminders(): Single<ProfileReminderModel> {
        return Single.create { emitter ->
            try {
                val response = apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .getProfileReminders()
                    .execute()

                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.profileReminders.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            emitter.onSuccess(it.profileReminders)
                        } else
                            emitter.onError(ApiException())
                    } ?: emitter.onError(ApiException())
                } else
                    emitter.onError(NetworkException("Server Error"))

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Records the chosen user's custodian and PIN-created flags from the returned profile,
     * defaulting both to false when the profile is absent. The invitee flag, defaulting to true,
     * decides both the emitted value and whether the user is marked active.
     */
    override fun setSelectedUser(selectedUserModel: SelectedUserModel): Single<Boolean> {
        return Single.create { emitter ->
            try {
                val response = apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .setSelectPhoneUser(SelectedUserDataModel(userRequest = selectedUserModel))
                    .execute()

            if (response.isSuccessful) {
                response.body()?.let {
                    val isInviteeSelection = fileManager.readBooleanFromSharePreference("user_invitee", true)
                    val personProfile = it.mySmart911AccountResponse.personProfile
                    fileManager.writeBooleanToSharedPreference("KEY_IS_CUSTODIAN", personProfile?.custodian ?: false)
                    fileManager.writeBooleanToSharedPreference("createPin", personProfile?.pinSetupDone ?: false)
                    if (isInviteeSelection)
                        fileManager.writeBooleanToSharedPreference("KEY_ACTIVE_USER", true)
                    emitter.onSuccess(isInviteeSelection)
                } ?: emitter.onError(ApiException())
            } else
                emitter.onError(NetworkException("Server Error"))

        } catch (e: Exception) {
            emitter.onError(e)
        }
        }
    }

    /**
     * Uses the same folder and name keys that removeInboxFiles passes to dataCache.remove for the
     * audio entry.
     */
    override fun createAudioFile(): Single<File> {
        return Single.create { emitter ->
            try {
                val audioFile = fileManager.createFile(
                    "Smart911App",
                    "inBoxAudioFile"
                )
                emitter.onSuccess(audioFile)

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Both removals are attempted before checking, and the call fails unless both report true; for
     * example, a removed audio entry with a missing map entry still ends in InboxException.
     */
    override fun removeInboxFiles(): Completable {
        return Completable.create { emitter ->
            try {
                val audioFileRemoved =
                    dataCache.remove("Smart911App", "inBoxAudioFile")
                val mapFileRemoved =
                    dataCache.remove("Smart911App", "inBoxMapData")
                if (audioFileRemoved && mapFileRemoved)
                    emitter.onComplete()
                else
                    emitter.onError(InboxException("Unable to remove audio file"))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Geo-based alerts set a flag that requestInAppReview reads as one of its triggers for asking
     * for a review.
     */
    override fun getNotification(notificationData: String): Single<NotificationModel> {
        return Single.create { emitter ->
            try {
                val notificationModel = serializer.deserialize(notificationData, NotificationModel::class.java)
                if (notificationModel.isGeoBasedMessageAlert())
                    fileManager.writeBooleanToSharedPreference("isLocationAlertRecieved", true)
                emitter.onSuccess(notificationModel)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Propagates the server message when the state is not SUCCESS and one is present; otherwise a
     * plain ApiException is used.
     */
    override fun getSsoData(): Single<SsoDataModel> {
        return Single.create { emitter ->
            try {
                apiConnection.retrofit()
                    .create(UserApiService::class.java)
                    .getSsoDataUrl()
                    .execute().body()?.let {

                        if (it.ssoData.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            emitter.onSuccess(it.ssoData)
                        } else {
                            it.ssoData.message?.let { message ->
                                emitter.onError(ApiException(message))
                            } ?: emitter.onError(ApiException())
                        }
                    } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }

        }
    }

    /**
     * Asks for a review only when no review marker is cached and either the profile photo was
     * updated or a location alert was received. A positive answer caches a marker so the next
     * prompt waits until it expires.
     */
    override fun requestInAppReview(): Single<InAppReviewModel> {
        return Single.create { emitter ->
            val profilePhotoUpdated =
                fileManager.readBooleanFromSharePreference("isProfilePhotoUpdated", false)

            // Both flags are read once up front, so the emitted model reflects their values at
            // subscription time.
            val locationAlertRecived =
                fileManager.readBooleanFromSharePreference("isLocationAlertRecieved", false)

            if (!dataCache.isCached(
                    "Smart911App",
                    "inAppReviews"
                )
            ) {
                // Only the first onSuccess reaches the subscriber, so once this branch emits true
                // the trailing emission with false has no effect.
                if (profilePhotoUpdated || locationAlertRecived) {
                    dataCache.put(
                        "Smart911App",
                        "inAppReviews",
                        "",
                        TimeUnit.MINUTES.toSeconds(90L * 1440)// 90 days
                    )
                    emitter.onSuccess(
                        InAppReviewModel(
                            profilePhotoUpdated,
                            locationAlertRecived,
                            true
                        )
                    )
                }
            }
            emitter.onSuccess(
                InAppReviewModel(
                    profilePhotoUpdated,
                    locationAlertRecived,
                    false
                )
            )
        }
    }

    override fun setProfilePhotoUpdated(): Completable {
        return Completable.create{
            fileManager.writeBooleanToSharedPreference("isProfilePhotoUpdated", true)
            it.onComplete()
        }
    }

    /**
     * Allows an update prompt while fewer than three prompts have been recorded for this type by
     * setInAppUpdate. For example, a stored count of 2 gives true and a count of 3 gives false; no
     * cache entry or no entry for the type gives true.
     */
    override fun requestInAppUpdate(updateType: Int): Single<Boolean> {
        return Single.create { emitter ->
            try {
                if (dataCache.isCached(
                        "Smart911App",
                        "inAppUpdate"
                    )
                ) {
                    val type: Type = object : TypeToken<InAppUpdateModel>() {}.type
                    val inAppUpdateModel =
                        dataCache.get<InAppUpdateModel>(
                            "Smart911App",
                            "inAppUpdate",
                            type
                        )
                    inAppUpdateModel.data[updateType]?.let { count ->
                        emitter.onSuccess(count < 3)
                    } ?: emitter.onSuccess(true)
                } else {
                    emitter.onSuccess(true)
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Increments the prompt count for one type, creating the map with a count of 1 when nothing is
     * cached yet. The entry is stored without an expiry argument, unlike the review and PIN
     * markers.
     */
    override fun setInAppUpdate(updateType: Int): Completable {
        return Completable.create { emitter ->
            try {
                if (dataCache.isCached(
                        "Smart911App",
                        "inAppUpdate"
                    )
                ) {
                    val type: Type = object : TypeToken<InAppUpdateModel>() {}.type
                    val inAppUpdateModel =
                        dataCache.get<InAppUpdateModel>(
                            "Smart911App",
                            "inAppUpdate",
                            type
                        )
                    // getOrDefault treats an unseen type as 0, so its first increment stores 1,
                    // matching the fresh-cache branch below.
                    inAppUpdateModel.data[updateType] =
                        inAppUpdateModel.data.getOrDefault(updateType, 0) + 1
                    dataCache.put(
                        "Smart911App",
                        "inAppUpdate",
                        inAppUpdateModel
                    )
                } else {
                    dataCache.put(
                        "Smart911App",
                        "inAppUpdate",
                        InAppUpdateModel(data = mutableMapOf(updateType to 1))
                    )
                }
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Syncs the push token, then decides whether the device values differ from the cached copy.
     * When they do, a logged-in user sends them to the server; a logged-out user only caches them
     * with a pending flag so a later call or updateDeviceToken sends them after login.
     */
    override fun updateDeviceValues(deviceValuesModel: DeviceValuesModel): Completable {
        return Completable.create { emitter ->
            try {
                // Ensures the installation id exists before device values are handled, using the
                // same lazy generation as getUserAppId.
                var appId = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "")
                if (appId.isEmpty()) {
                    appId = UUID.randomUUID().toString()
                    fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.app_id", appId)
                }

                // Must run before the comparison so a token known only from preferences is part of
                // the values being compared and cached.
                deviceValuesModel.updateToken()

                val isLoggedIn = fileManager.readBooleanFromSharePreference("KEY_ACTIVE_USER", false)

                val cachedDeviceValues = getCachedDeviceValues()
                if (shouldUpdateDeviceValues(deviceValuesModel, cachedDeviceValues)) {
                    if (isLoggedIn)
                        // The helper completes or fails the emitter itself, so nothing here
                        // signals completion on this path.
                        sendDeviceValuesToServer(deviceValuesModel, emitter)
                    else {
                        // The pending flag makes shouldUpdateDeviceValues return true on the next
                        // call and lets getToken return a token for updateDeviceToken.
                        deviceValuesModel.shouldSendDeviceValues = true
                        cacheDeviceValues(deviceValuesModel, emitter)
                    }
                } else
                    emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Missing map data is reported as InboxException rather than as an empty result.
     */
    override fun getMapInfo(): Single<InboxMapInfoModel> {
        return Single.create { emitter ->
            try {
                if (dataCache.isCached(
                        "Smart911App",
                        "inBoxMapData"
                    )
                ) {
                    val type: Type = object : TypeToken<InboxMapInfoModel>() {}.type
                    val inboxMapDataModel =
                        dataCache.get<InboxMapInfoModel>(
                            "Smart911App",
                            "inBoxMapData",
                            type
                        )

                    emitter.onSuccess(inboxMapDataModel)
                } else {
                    emitter.onError(InboxException())
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun updateMapInfo(model: InboxMapInfoModel): Completable {
        return Completable.create { emitter ->
            try {
                dataCache.put(
                    "Smart911App",
                    "inBoxMapData",
                    model
                )
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Sends the location only when it differs from the last one sent, or when the location type is
     * PUSH_REQUEST_LOCATION, which is always sent. The cache is updated only after a 2xx reply, so
     * a failed send is retried on the next call with the same location.
     */
    override fun updateUserLocation(userLocationModel: UserLocationModel): Completable {
        return Completable.create { emitter ->
            try {
                var isNewLocation = true

                if (dataCache.isCached(
                        "Smart911App",
                        "user_location_data"
                    )
                ) {

                    val type: Type = object : TypeToken<UserLocationModel>() {}.type

                    val userLocationDataModel =
                        dataCache.get<UserLocationModel>(
                            "Smart911App",
                            "user_location_data",
                            type
                        )
                    // Exact equality on all three values; a change in accuracy alone counts as a
                    // new location.
                    if (userLocationDataModel.latitude == userLocationModel.latitude &&
                        userLocationDataModel.longitude == userLocationModel.longitude &&
                        userLocationDataModel.accuracy == userLocationModel.accuracy
                    ) {
                        isNewLocation = false
                    }
                }

                if ((isNewLocation || userLocationModel.locationType == "PUSH_REQUEST_LOCATION")) {
                    val response = apiConnection.retrofit()
                        .create(UserApiService::class.java)
                        .updateUserLocation(LocationDataModel(location = userLocationModel))
                        .execute()
                    if (response.isSuccessful) {
                        dataCache.put(
                            "Smart911App",
                            "user_location_data",
                            userLocationModel
                        )
                    }
                }
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Uses the same retrofit(3) connection as the inbox message calls; a non-SUCCESS state or
     * missing body becomes ApiException.
     */
    override fun getHomePage(): Single<HomePageResponseModel> {
        return Single.create { emitter ->
            try {
                apiConnection.retrofit(3)
                    .create(UserApiService::class.java)
                    .getHomePage().execute().body()?.let {
                        if (it.homepageResponse.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            emitter.onSuccess(it)
                        } else
                            emitter.onError(ApiException())
                    } ?: emitter.onError(ApiException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Maybe is used, but every path ends in onSuccess or onError; onComplete with no value is
     * never signalled.
     */
    override fun getInboxMessage(id: String): Maybe<InboxMessageDetailModel> {
        return Maybe.create { emitter ->
            try {

                val response = apiConnection.retrofit(3)
                    .create(UserApiService::class.java)
                    .getInboxMessage(id)
                    .execute()

                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.inboxMsgResponse.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            emitter.onSuccess(it)
                        } else
                            emitter.onError(ApiException())
                    } ?: emitter.onError(ApiException())
                } else
                    emitter.onError(NetworkException("Server Error"))

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Sends the change and emits the updated message; the error mapping matches getInboxMessage.
     */
    override fun updateInboxMessage(model: UpdateInboxMessageModel): Maybe<InboxMessageDetailModel> {
        return Maybe.create { emitter ->
            try {
                val response = apiConnection.retrofit(3)
                    .create(UserApiService::class.java)
                    .updateInboxMessage(model)
                    .execute()

                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.inboxMsgResponse.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            emitter.onSuccess(it)
                        } else
                            emitter.onError(ApiException())
                    } ?: emitter.onError(ApiException())
                } else
                    emitter.onError(NetworkException("Server Error"))

            } catch (e: Exception) {
                emitter.onError(e)
            }

        }
    }

    /**
     * Emits the refreshed home page after deletion, checked against homepageResponse state rather
     * than the message state.
     */
    override fun deleteInboxMessage(messageId: String): Maybe<HomePageResponseModel> {
        return Maybe.create { emitter ->
            try {
                val response = apiConnection.retrofit(3)
                    .create(UserApiService::class.java)
                    .deleteInboxMessage(messageId)
                    .execute()

                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.homepageResponse.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                            emitter.onSuccess(it)
                        } else
                            emitter.onError(ApiException())
                    } ?: emitter.onError(ApiException())
                } else
                    emitter.onError(NetworkException("Server Error"))

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Uses a base URL taken from preferences rather than the default connection, so public
     * messages can come from a separate content host.
     */
    override fun getPublicMessage(groupId: String): Maybe<InboxMessageDetailModel> {
        return Maybe.create { emitter ->
            try {
                apiConnection.retrofit(
                    baseUrl = getPublicInboxMessagesUrl()
                )
                    .create(UserApiService::class.java)
                    .getPublicMessage(groupId)
                    .execute().also { response ->
                        if (response.isSuccessful) {
                            response.body()?.let {
                                if (it.inboxMsgResponse.state.equals(ServerResponseStatus.SUCCESS, ignoreCase = true)) {
                                    emitter.onSuccess(it)
                                } else
                                    emitter.onError(ApiException())
                            } ?: emitter.onError(ApiException())
                        } else
                            emitter.onError(NetworkException("Server Error"))
                    }

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Returns the stored token, or the empty default when none was saved.
     */
    override fun getPushToken(): Single<String>{
        return Single.create { emitter ->
            try {
                val token =
                    fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.push_token", "")
                emitter.onSuccess(token)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * With "always" the result is true. Otherwise the first onSuccess wins: true when the
     * 30-minute marker is no longer cached, false while it is, and the later calls are ignored by
     * the emitter.
     */
    override fun shouldShowPin(): Single<Boolean> {
        return Single.create { emitter ->
            val showAlways =
                fileManager.readBooleanFromSharePreference("KEY_PIN_ALWAYS", true)

            if (!showAlways) {
                if (!dataCache.isCached(
                        "Smart911App",
                        "KEY_SHOW_PIN"
                    )
                ) {
                    emitter.onSuccess(true)
                }
                emitter.onSuccess(false)
            }
            emitter.onSuccess(showAlways)
        }
    }

    /**
     * Builds a base URL for the public message call from the stored content URL, falling back to
     * the built-in default when none is stored.
     */
    private fun getPublicInboxMessagesUrl(): String {
        var url =
            fileManager.readStringFromSharePreference("view_map_content_url")

        if (url.isNullOrBlank())
            url = getPublicMessageContentBaseUrl()
        // strip the group id placeholder; the id is appended by the API call
        if (url.contains("/{groupId}")) {
            // For example, a stored ".../messages/{groupId}" becomes ".../messages", which the
            // next step turns into ".../messages/".
            url = url.replace("/{groupId}", "")
        }
        // Retrofit requires a base URL that ends with a slash, so one is appended when missing.
        if (!url.endsWith("/"))
            url += "/"
        return url
    }

    /**
     * Fallback used only when no content URL is stored in preferences.
     */
    private fun getPublicMessageContentBaseUrl(): String {
        return "https://www.content.alerts-qa.example/salerts"
    }

    /**
     * Only the token, OS type, OS version and app version are sent. On a 2xx reply the pending
     * flag is cleared before caching, so later comparisons see the values as delivered; a non-2xx
     * reply fails the emitter and leaves the cache unchanged.
     */
    private fun sendDeviceValuesToServer(
        deviceValuesModel: DeviceValuesModel,
        emitter: CompletableEmitter
    ) {
        try {
            val response = apiConnection.retrofit()
                .create(UserApiService::class.java)
                .updateDeviceValues(
                    DeviceValuesServerModel(
                        deviceValues = UpdateDeviceValuesModel(
                            appDeviceToken = deviceValuesModel.appDeviceToken,
                            appOsType = deviceValuesModel.appOsType,
                            appOsVersion = deviceValuesModel.appOsVersion,
                            appVersion = deviceValuesModel.appVersion
                        )
                    )
                )
                .execute()
            if (response.isSuccessful) {
                deviceValuesModel.shouldSendDeviceValues = false
                cacheDeviceValues(
                    deviceValuesModel,
                    emitter
                )
            } else
                emitter.onError(ApiException())

        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * Completes the emitter after writing, so callers must not signal it again themselves.
     */
    private fun cacheDeviceValues(
        deviceValuesModel: DeviceValuesModel,
        emitter: CompletableEmitter
    ) {
        dataCache.put(
            "Smart911App",
            "device_values",
            deviceValuesModel
        )
        emitter.onComplete()
    }

    /**
     * Decides whether the device values need sending or caching. A missing cache always counts as
     * a change, and a still-pending cached copy forces a resend. Otherwise only the app version,
     * token and OS type are compared; the OS version is not.
     */
    private fun shouldUpdateDeviceValues(
        newValues: DeviceValuesModel,
        cachedValues: DeviceValuesModel?
    ): Boolean {
        if (cachedValues == null) return true

        // Mutates the incoming model: an empty token is filled from the cache so it is not seen as
        // a change and is not cached empty. For example, new token "" with cached "abc" compares
        // "abc" to "abc" and, if nothing else differs, returns false.
        if (newValues.appDeviceToken.isNullOrEmpty())
            newValues.appDeviceToken = cachedValues.appDeviceToken

        return cachedValues.shouldSendDeviceValues ||
                newValues.appVersion != cachedValues.appVersion ||
                newValues.appDeviceToken != cachedValues.appDeviceToken ||
                newValues.appOsType != cachedValues.appOsType
    }

    /**
     * A token on the model wins and is written back to preferences; otherwise the stored push
     * token fills the model. If both are empty, the model keeps its empty token.
     */
    private fun DeviceValuesModel.updateToken() {
        val token = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.push_token")
        if (appDeviceToken?.isNotEmpty() == true) {
            //keep current value in preferences
            fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.push_token", appDeviceToken!!)
        } else if (token.isNotEmpty())
            appDeviceToken = token
    }

    /**
     * Returns null when nothing is cached, which shouldUpdateDeviceValues treats as a change and
     * getToken treats as nothing to send.
     */
    private fun getCachedDeviceValues(): DeviceValuesModel? {
        return if (dataCache.isCached(
                "Smart911App",
                "device_values"
            )
        ) {
            val type: Type = object : TypeToken<DeviceValuesModel>() {}.type
            dataCache.get<DeviceValuesModel>(
                "Smart911App",
                "device_values",
                type
            )
        } else null
    }


    /**
     * Returns a token only when the user is logged in and the cached device values are still
     * pending; a blank argument then falls back to the cached token. In every other case null
     * tells updateDeviceToken to skip the request.
     */
    private fun getToken(token: String?): String? {
        val isUserLoggedIn =
            fileManager.readBooleanFromSharePreference("KEY_ACTIVE_USER", false)


        val deviceValues = getCachedDeviceValues()

        return if (isUserLoggedIn && deviceValues != null && deviceValues.shouldSendDeviceValues) {
            if (token.isNullOrBlank()) deviceValues.appDeviceToken else token
        } else null
    }

    /**
     * Same decision as shouldShowPin but returned directly: true for "always", otherwise true only
     * once the 30-minute marker has expired. Any exception while reading defaults to showing the
     * PIN.
     */
    private fun showPinScreen(): Boolean {
        return runCatching {
            val alwaysShowPin =
                fileManager.readBooleanFromSharePreference("KEY_PIN_ALWAYS", true)
            if (!alwaysShowPin)
                !dataCache.isCached(
                    "Smart911App",
                    "KEY_SHOW_PIN"
                )
            else
                alwaysShowPin
        }.getOrElse { true }
    }

}
