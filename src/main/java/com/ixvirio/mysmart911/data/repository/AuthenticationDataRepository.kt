/*
 * Wraps the app's authentication, registration, PIN, account and integrity calls in RxJava Single
 * and Completable sources, each running a blocking Retrofit call when subscribed and reporting the
 * result through onSuccess, onComplete or onError. State that later calls rely on is kept in two
 * places: DataCache under the "Smart911App" namespace (credentials, device values, geo addresses,
 * registration state, integrity model, selected server) and FileManager shared preferences (app
 * id, anonymous, active, custodian and PIN flags). Some calls must run in order:
 * requestVerificationCode stores the app id that confirmPhoneNumber and registerAnonymous read,
 * and addAddress caches the addresses that getGeoAddresses returns. logOutSession and
 * switchQaServer both wipe local state through removeUserData, which keeps only the push token,
 * the stored app version and, for a server switch, the chosen server.
 */
package com.ixvirio.mysmart911.data.repository

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.ixvirio.mysmart911.data.ServerIntegrityStatus
import com.ixvirio.mysmart911.data.ServerResponseStatus
import com.ixvirio.mysmart911.data.api.ApiConnection
import com.ixvirio.mysmart911.data.api.AuthApiService
import com.ixvirio.mysmart911.data.api.UserApiService
import com.ixvirio.mysmart911.data.api.exception.ApiException
import com.ixvirio.mysmart911.data.api.exception.ProfileException
import com.ixvirio.mysmart911.data.model.auth.AccountResponseDataModel
import com.ixvirio.mysmart911.data.model.auth.AddAddressDataModel
import com.ixvirio.mysmart911.data.model.auth.AddNewUserDataModel
import com.ixvirio.mysmart911.data.model.auth.AddressConfirmDataModel
import com.ixvirio.mysmart911.data.model.auth.ConfirmPhoneNumberDataModel
import com.ixvirio.mysmart911.data.model.auth.ConfirmResponseDataModel
import com.ixvirio.mysmart911.data.model.auth.JoinInviteeDataModel
import com.ixvirio.mysmart911.data.model.auth.JoinInviteeRequestModel
import com.ixvirio.mysmart911.data.model.auth.RegisterAnonymousDataModel
import com.ixvirio.mysmart911.data.model.auth.RegisterPhoneNumberDataModel
import com.ixvirio.mysmart911.data.model.auth.SaveAddressDataModel
import com.ixvirio.mysmart911.data.model.auth.SignInDataModel
import com.ixvirio.mysmart911.data.storage.FileManager
import com.ixvirio.mysmart911.data.storage.cache.DataCache
import com.ixvirio.mysmart911.domain.models.ApiResponseModel
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel
import com.ixvirio.mysmart911.domain.models.PinRequest
import com.ixvirio.mysmart911.domain.models.PinRequestModel
import com.ixvirio.mysmart911.domain.models.PinWithPasswordModel
import com.ixvirio.mysmart911.domain.models.RecoverPinRequestModel
import com.ixvirio.mysmart911.domain.models.RecoverPinResponseModel
import com.ixvirio.mysmart911.domain.models.UpdatePasswordRequestModel
import com.ixvirio.mysmart911.domain.models.accountSettings.UserAccountRequestModel
import com.ixvirio.mysmart911.domain.models.qa.QaServerModel
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData
import com.ixvirio.mysmart911.domain.models.qa.SwitchServerStatusModel
import com.ixvirio.mysmart911.domain.models.registration.AddAddressModel
import com.ixvirio.mysmart911.domain.models.registration.AddNewUserModel
import com.ixvirio.mysmart911.domain.models.registration.CarriersModel
import com.ixvirio.mysmart911.domain.models.registration.ConfirmPhoneNumberModel
import com.ixvirio.mysmart911.domain.models.registration.CreateAccountRequestModel
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel
import com.ixvirio.mysmart911.domain.models.registration.SignInModel
import com.ixvirio.mysmart911.domain.models.registration.VerifyPhoneNumberModel
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.File
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Implements AuthenticationRepository on top of ApiConnection, FileManager and DataCache. Most
 * methods build their Retrofit service inside the Rx source. Where one request needs a UUID
 * header, API version 2 or a shorter read timeout, that is passed to apiConnection.retrofit() for
 * that call. getCarriers, joinAccount, recoverPin and verifyPin instead build the service when the
 * method is called and return the service's own Rx type unchanged.
 */
class AuthenticationDataRepository(
    private val apiConnection: ApiConnection,
    val fileManager: FileManager,
    val dataCache: DataCache,
    val context: Context
) : AuthenticationRepository {

    companion object {
        /**
         * Used only by getIntegrityStatus, which compares it with the age of the cached integrity
         * token.
         */
        const val MAX_WAIT_TIME = 1200000L //20 minutes in milliseconds
    }

    /**
     * Sends the address for confirmation. On a 2xx response it caches the body under
     * "file_user_geo_address" so getGeoAddresses can read the candidate addresses later. A 2xx
     * response with a null body completes without caching anything. A non-2xx response fails with
     * a message-less ApiException, and exceptions thrown by execute, such as network errors, reach
     * onError through the catch.
     */
    override fun addAddress(addAddressModel: AddAddressModel): Completable {
        return Completable.create { emitter ->
            try {
                val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
                val addAddressResponse =
                    apiService.addressConfirm(AddAddressDataModel(addAddressModel)).execute()
                if (!addAddressResponse.isSuccessful) {
                    emitter.onError(ApiException())
                } else {
                    addAddressResponse.body()?.let { addressConfirm ->
                        dataCache.put("Smart911App", "file_user_geo_address", addressConfirm)
                    }
                    emitter.onComplete()
                    emitter.onComplete()
                }
            } catch (eae: Exception) {
                emitter.onError(eae)
            }
        }
    }

    /**
     * Adds a person and then, if possible, uploads that person's photo. The upload runs only when
     * the response carries a profile uuid and the model has an image path; if either is null the
     * step is skipped. The upload response is not inspected, so the Completable completes once the
     * person was added. An exception thrown during the upload still goes to onError through the
     * catch.
     */
    override fun addNewUser(addNewUserModel: AddNewUserModel): Completable {
        return Completable.create { emitter ->
            try {

                val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
                val addUserResponse =
                    apiService.addPerson(AddNewUserDataModel(addNewUserModel)).execute()
                if (!addUserResponse.isSuccessful) {
                    emitter.onError(ApiException())
                } else {
                    addUserResponse.body()?.let { accountResponse ->
                        accountResponse.mySmart911AccountResponse?.personProfile?.uuid?.let { userUUID ->
                            addNewUserModel.image?.let { imagePath ->
                                val proofImageFile = File(imagePath)
                                // The photo upload needs the new person's uuid in the X-MSA-Uuid
                                // header, so it uses a separately configured Retrofit instance
                                // rather than apiService from above.
                                apiConnection.retrofit(headerMap = mapOf("X-MSA-Uuid" to userUUID))
                                    .create(AuthApiService::class.java)
                                    .saveUserPhoto(proofImageFile.toMultipartBodyPart("personImage")).execute()
                            }
                        }
                    }
                    emitter.onComplete()
                }
            } catch (eae: Exception) {
                emitter.onError(eae)
            }
        }
    }

    /**
     * Confirms the code sent by requestVerificationCode. It emits the server's confirm response
     * only when its state equals SUCCESS, ignoring case.
     */
    override fun confirmPhoneNumber(verifyPhoneNumberModel: VerifyPhoneNumberModel): Single<ConfirmPhoneNumberModel> {
        return Single.create { emitter ->
            try {
                val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
                // Must be the id stored by the latest requestVerificationCode call, because the
                // server pairs the confirmation code with the app id it was registered under. If
                // no id was stored, the default passed here is sent.
                val appId = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "")

                val phoneNumberConfirmModel = ConfirmPhoneNumberDataModel.ConfirmRequestModel(
                    appId = appId,
                    phoneNumber = verifyPhoneNumberModel.phoneNumber,
                    confirmCode = verifyPhoneNumberModel.confirmationCode
                )
                val confirmPhoneNumberConfirmResponse =
                    apiService.confirmPhoneNumber(
                        ConfirmPhoneNumberDataModel(
                            phoneNumberConfirmModel
                        )
                    ).execute()
                if (!confirmPhoneNumberConfirmResponse.isSuccessful) {
                    emitter.onError(ApiException())
                } else {
                    confirmPhoneNumberConfirmResponse.body()?.let { confirmPhoneResponseAccount ->
                        if (confirmPhoneResponseAccount.confirmResponse.state.equals(
                                ServerResponseStatus.SUCCESS,
                                true
                            )
                        ) {
                            // On success the map view URLs and the invitee flag are saved for
                            // later screens, and the user is marked as no longer anonymous. These
                            // writes happen before onSuccess, so subscribers can read them.
                            fileManager.writeStringToSharedPreference("view_map_url", confirmPhoneResponseAccount.confirmResponse.viewMapV2Url)
                            fileManager.writeStringToSharedPreference("view_map_content_url", confirmPhoneResponseAccount.confirmResponse.viewMapContentUrl)
                            fileManager.writeBooleanToSharedPreference("user_invitee", confirmPhoneResponseAccount.confirmResponse.invitee)
                            fileManager.writeBooleanToSharedPreference(
                                "KEY_USER_IS_ANONYMOUS",
                                false
                            )
                            emitter.onSuccess(confirmPhoneResponseAccount.confirmResponse)
                        } else {
                            // A 2xx response whose state is not SUCCESS becomes an ApiException
                            // carrying the server's message. A null body falls through to the
                            // message-less ApiException below.
                            emitter.onError(
                                ApiException(
                                    confirmPhoneResponseAccount.confirmResponse.message
                                )
                            )
                        }
                    } ?: emitter.onError(ApiException())
                }
            } catch (eae: Exception) {
                emitter.onError(eae)
            }
        }
    }

    /**
     * Creates the account. When the response state is SUCCESS, it records the custodian and
     * PIN-setup flags from the returned profile, falling back to false when the profile or the
     * field is null. It then caches the user id and password as the signed-in credentials.
     */
    override fun createAccount(model: CreateAccountRequestModel): Completable {
        return Completable.create { emitter ->
            try {
                val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
                val createAccountResponse =
                    apiService.createAccount(model).execute()
                if (!createAccountResponse.isSuccessful) {
                    emitter.onError(ApiException())
                } else {
                    createAccountResponse.body()?.let { account ->
                        if (account.mySmart911AccountResponse.state.equals(
                                ServerResponseStatus.SUCCESS,
                                true
                            )
                        ) {
                            // Set user isCustodian pref
                            fileManager.writeBooleanToSharedPreference(
                                "KEY_IS_CUSTODIAN",
                                account.mySmart911AccountResponse.personProfile?.custodian ?: false
                            )
                            // Mirrors the server's pinSetupDone flag into "createPin", the same
                            // preference that createPin sets to true after a successful PIN
                            // creation.
                            fileManager.writeBooleanToSharedPreference(
                                "createPin",
                                account.mySmart911AccountResponse.personProfile?.pinSetupDone ?: false
                            )
                            // Cached under "file_user_creds", the same key signIn writes.
                            // removeAccount reads it back to check the password before calling the
                            // server.
                            val user = SignInModel(
                                userName = model.createAccountRequest.userId,
                                password = model.createAccountRequest.password
                            )
                            dataCache.put("Smart911App", "file_user_creds", user)
                            // Both createAccount and signIn write version 1 right after caching
                            // credentials, so the two paths leave the same marker.
                            fileManager.writeIntToSharedPreference("credsEncriptionVersion", 1)

                            emitter.onComplete()
                        } else {
                            emitter.onError(ApiException(account.mySmart911AccountResponse.message))
                        }
                    } ?: emitter.onError(ApiException())
                }

            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Creates the PIN and emits the body whatever its state, so callers must check status.state
     * themselves. Only a SUCCESS state sets the "createPin" preference. A non-2xx response or a
     * null body fails with ApiException.
     */
    override fun createPin(pin: String): Single<ApiResponseStatusModel> {
        return Single.create { emitter ->
            try {
                val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
                val response = apiService.createPin(PinRequestModel(PinRequest(pin))).execute()
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.status.state.equals(ServerResponseStatus.SUCCESS, true)) {
                            fileManager.writeBooleanToSharedPreference("createPin", true)

                        }
                        emitter.onSuccess(it)
                    } ?: emitter.onError(ApiException())
                } else emitter.onError(ApiException())
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Builds an absolute URL from the API base. If the version-1 base URL contains
     * "/smartapi/mysmartapp/v1/", that path is cut back to "/", so a base ending in that path plus
     * endpoint "x" yields the base root followed by "x". If the base does not contain the path,
     * the endpoint is appended to it unchanged.
     */
    override fun getBaseUrlWithEndPoint(endPoint: String): Single<String> {
        return Single.create { emitter ->
            try {
                apiConnection.getBaseUrl(1).replace("/smartapi/mysmartapp/v1/", "/")
                    .let {
                        emitter.onSuccess(it + endPoint)
                    }

            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * The service is created when this method runs, not on subscription, so an exception from
     * apiConnection.retrofit() is thrown to the caller rather than emitted. The returned Single
     * maps the response to its carrierInfo.
     */
    override fun getCarriers(): Single<CarriersModel> {

        val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
        return apiService.getCarriers().map { carrierDataModel ->
            carrierDataModel.carrierInfo
        }
    }


    /**
     * Server name used by getSelectedServerData whenever no selection is cached or reading it
     * fails.
     */
    private fun getDefaultEnvironment(): String {
        return "Production"
    }

    /**
     * Reads back the addresses that addAddress cached. If the cache yields null, the cast to the
     * non-null model fails and the exception is reported through onError. A null cache result
     * therefore becomes an error rather than an empty list.
     */
    override fun getGeoAddresses(): Single<List<GeoAddressModel>> {
        return Single.create { emitter ->
            try {
                val typeToken: Type = object : TypeToken<AddressConfirmDataModel?>() {}.type
                val geoAddress =
                    dataCache.get<AddressConfirmDataModel>(
                        "Smart911App",
                        "file_user_geo_address",
                        typeToken
                    ) as AddressConfirmDataModel
                emitter.onSuccess(geoAddress.mySmartAppAddressConfirm.geoAddresses)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }


    /**
     * Returns the cached integrity model with isAValidToken recomputed on every read. If nothing
     * is cached, it emits a fresh model with update time 0 and no token.
     */
    override fun getIntegrityStatus(): Single<IntegrityCheckModel> {
        return Single.create { emitter ->
            try {
                if (dataCache.isCached("Smart911App", "integrity_model")) {
                    val typeToken: Type = object : TypeToken<IntegrityCheckModel?>() {}.type
                    (dataCache.get<IntegrityCheckModel>(
                        "Smart911App",
                        "integrity_model",
                        typeToken
                    ) as IntegrityCheckModel).let { result ->

                        // The token counts as valid for 20 minutes after it was last updated.
                        result.isAValidToken = result.tokenUpdateTime != 0L && System.currentTimeMillis() - result.tokenUpdateTime < MAX_WAIT_TIME
                        // Worked example: with tokenUpdateTime 1,000,000 and now 2,000,000, the
                        // age is 1,000,000, which is below 1,200,000, so the token is valid. At
                        // now 2,300,000 the age is 1,300,000, so it is invalid. An update time of
                        // 0 is always invalid.
                        emitter.onSuccess(result)

                    }

                } else {
                    // The positional flags match the ones validateAppIntegrity starts from. Update
                    // time 0 makes any isAValidToken check fail until a token is stored.
                    emitter.onSuccess(
                        IntegrityCheckModel(
                            0L,
                            null,
                            true,
                            false
                        )
                    )
                }

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Emits the registration state that updateRegistrationState cached, or a default
     * RegistrationStateModel when nothing has been cached yet. Cache read or cast failures go to
     * onError.
     */
    override fun getRegistrationState(): Single<RegistrationStateModel> {
        return Single.create { emitter ->
            try {
                var registrationStateModel = RegistrationStateModel()
                // Retrieve model from the cache, if it exists
                if (dataCache.isCached("Smart911App", "user_registration_model")) {
                    val typeToken: Type =
                        object : TypeToken<RegistrationStateModel?>() {}.type
                    registrationStateModel =
                        dataCache.get<RegistrationStateModel>("Smart911App",
                            "user_registration_model", typeToken) as RegistrationStateModel
                }
                emitter.onSuccess(registrationStateModel)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * getSelectedServerData catches its own exceptions and returns the default, so this Single
     * normally succeeds.
     */
    override fun getSelectedQaServerFromCache(): Single<SwitchQaServerModelData> {
        return Single.create { emitter ->
            try {
                emitter.onSuccess(getSelectedServerData())
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Returns the server selection cached under "environment_switch_key". Within this class, only
     * removeUserData writes that key, when switchQaServer passes a selection. If the key is absent
     * or reading fails, it falls back to an empty first field and the default environment name.
     */
    private fun getSelectedServerData(): SwitchQaServerModelData {
        try {
            if (dataCache.isCached("Smart911App", "environment_switch_key")) {
                val typeToken: Type =
                    object : TypeToken<SwitchQaServerModelData?>() {}.type
                return dataCache.get<SwitchQaServerModelData>(
                    "Smart911App", "environment_switch_key",
                    typeToken
                ) as SwitchQaServerModelData

            } else{
                return SwitchQaServerModelData("", getDefaultEnvironment())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return SwitchQaServerModelData("", getDefaultEnvironment())
        }
    }

    /**
     * Fetches the server environments the user may switch to, sending the PIN to version 2 of the
     * user API. The response is emitted only when its state is SUCCESS and its data list is
     * non-empty.
     */
    override fun getSwitchQaServerData(pin: String): Single<SwitchServerStatusModel> {
        return Single.create { emitter ->
            try {
                val userApiService = apiConnection.retrofit(apiVersion = 2).create(UserApiService::class.java)
                val switchEnvResponse =
                    userApiService.getServerEnvironments(
                        pin
                    ).execute()
                if (!switchEnvResponse.isSuccessful) {
                    emitter.onError(ApiException())
                } else {
                    switchEnvResponse.body()?.let { switchServerResponse->
                        if (switchServerResponse.status.state.equals(ServerResponseStatus.SUCCESS,
                                true)) {
                            // A SUCCESS response with null or empty data is still treated as an
                            // error. It uses the server message when present, otherwise a
                            // message-less ApiException. A non-SUCCESS state is handled the same
                            // way below.
                            if (switchServerResponse.status.data.isNullOrEmpty()) {
                                if (switchServerResponse.status.message != null) {
                                    switchServerResponse.status.message?.let {
                                        emitter.onError(ApiException(
                                            it
                                        ))
                                    }
                                } else {
                                    emitter.onError(ApiException())
                                }
                            } else {
                                //Setting the current selected server in default.
                                switchServerResponse.status.selectedServer = getSelectedServerData().name
                                 // selectedServer is overwritten with the locally cached name, so
                                 // the emitted model reflects the server this device is currently
                                 // using.
                                 emitter.onSuccess(switchServerResponse)
                            }

                        } else{
                            //API RESPONSE FAILED
                            if (switchServerResponse.status.message != null) {
                                switchServerResponse.status.message?.let {
                                    emitter.onError(ApiException(
                                        it
                                    ))
                                }
                            } else {
                                emitter.onError(ApiException())
                            }
                        }
                    } ?: emitter.onError(ApiException())
                }


            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Wraps the currently selected server name, or the default when none is cached, in a
     * QaServerModel whose second field is empty.
     */
    override fun getSwitchQaServerThemeData(): Single<QaServerModel> {
        return Single.create { emitter ->
            try {
                        emitter.onSuccess(
                            QaServerModel(
                                getSelectedServerData().name, ""

                            )
                        )

            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Sends a join-as-invitee request with the flag set to true and returns the service's
     * Completable directly. The service is created at call time, outside the Rx chain.
     */
    override fun joinAccount(): Completable {
        val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
       return apiService.joinAsInvitee(JoinInviteeDataModel(JoinInviteeRequestModel(true)))
    }

    /**
     * Purely local: no server call is made. It clears the cached data and preferences through
     * removeUserData without passing a selection to keep, so afterwards getSelectedServerData
     * falls back to the default environment.
     */
    override fun logOutSession(): Completable {
        return Completable.create { emitter ->
            try {
                removeUserData()
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }

    /**
     * Sends the account password to recover the PIN and returns the service's Single unchanged.
     */
    override fun recoverPin(password: String): Single<RecoverPinResponseModel> {
        val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
       return apiService.recoverPin(RecoverPinRequestModel(PinWithPasswordModel(password)))
    }

    /**
     * Registers the device without a phone number, using the device values cached under
     * "device_values" and the stored app id. If device values are missing, the cast fails and the
     * exception goes to onError.
     */
    override fun registerAnonymous(): Completable {
        return Completable.create { emitter ->
            try {
                val typeToken: Type = object : TypeToken<DeviceValuesModel?>() {}.type
                val deviceValues = dataCache.get<DeviceValuesModel>(
                    "Smart911App",
                    "device_values",
                    typeToken
                ) as DeviceValuesModel
                val appId = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.app_id", "")
                // The language is the upper-cased ISO code of the default locale (for example "en"
                // becomes "EN"), and the timezone is the default zone's id. A null device token is
                // sent as an empty string.
                val requestModel =
                    RegisterAnonymousDataModel.AnonymousRegRequestModel(
                        appId,
                        deviceValues.appVersion,
                        deviceToken = deviceValues.appDeviceToken ?: "",
                        language = Locale.getDefault().language.uppercase(),
                        osType = deviceValues.appOsType,
                        osVersion = deviceValues.appOsVersion,
                        timezone = TimeZone.getDefault().id
                    )
                val model = RegisterAnonymousDataModel(requestModel)
                val service = apiConnection.retrofit().create(AuthApiService::class.java)
                val phoneNumberRegisterResponse =
                    service.registerAnonymous(model)
                        .execute()
                if (phoneNumberRegisterResponse.isSuccessful) {
                    // The anonymous and active flags are set only for a 2xx response.
                    fileManager.writeBooleanToSharedPreference(
                        "KEY_USER_IS_ANONYMOUS",
                        true
                    )
                    fileManager.writeBooleanToSharedPreference(
                        "KEY_ACTIVE_USER",
                        true
                    )
                }
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Deletes the account only after the supplied password matches the cached credentials. With no
     * cached credentials it fails with ProfileException. On a mismatch it emits a FAILURE status
     * instead of an error, so callers must check the state.
     */
    override fun removeAccount(userAccountRequestModel: UserAccountRequestModel): Single<ApiResponseStatusModel> {
        return Single.create { emitter ->
            try {
                if (dataCache.isCached("Smart911App", "file_user_creds")) {
                    val typeToken: Type =
                        object : TypeToken<SignInModel?>() {}.type
                    val signModel = dataCache.get<SignInModel>(
                        "Smart911App", "file_user_creds",
                        typeToken
                    ) as SignInModel

                    if (signModel.password.equals(userAccountRequestModel.removeAccountRequest.password , true)) {

                        val apiService =
                            apiConnection.retrofit().create(AuthApiService::class.java)
                        val response = apiService.removeAccount(userAccountRequestModel).execute()
                        // After a successful deletion, the anonymous and active flags are both
                        // cleared before the body is emitted. The cached credentials and other
                        // cache entries are left in place.
                        if (response.isSuccessful) {
                            response.body()?.let {
                                fileManager.writeBooleanToSharedPreference(
                                    "KEY_USER_IS_ANONYMOUS",
                                    false
                                )
                                fileManager.writeBooleanToSharedPreference(
                                    "KEY_ACTIVE_USER",
                                    false
                                )
                                emitter.onSuccess(it)
                            } ?: emitter.onError(ApiException())
                        } else {
                            emitter.onError(ApiException())
                        }

                    }else{
                        // No request is sent here. The emitted model carries FAILURE in both
                        // status fields and empty text in the last two, letting the UI treat a
                        // wrong password like a server refusal.
                        emitter.onSuccess( ApiResponseStatusModel(
                            ApiResponseModel(
                                ServerResponseStatus.FAILURE,
                                ServerResponseStatus.FAILURE,
                                "",
                                ""
                            )
                        ))
                    }
                } else {
                    emitter.onError(ProfileException())
                }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Wipes the "Smart911App" cache and all preferences. The push token and stored app version are
     * read first, because clearPreferences would otherwise erase them; after the wipe each is
     * written back only if it is not blank. Everything, including re-caching the optional server
     * selection, happens only when dataCache.remove returns true; otherwise nothing is cleared.
     */
    private fun removeUserData(data:SwitchQaServerModelData? = null) {
        val savedToken = fileManager.readStringFromSharePreference("com.ixvirio.mysmart911.push_token")
        val storedAppVersion = fileManager.readStringFromSharePreference("STORED_APP_VERSION")

        if (dataCache.remove("Smart911App")) {
            fileManager.clearPreferences( )

            if (!savedToken.isBlank()) {
                fileManager.writeStringToSharedPreference(
                    "com.ixvirio.mysmart911.push_token",
                    savedToken
                )
            }
            if (!storedAppVersion.isBlank()) {
                fileManager.writeStringToSharedPreference(
                    "STORED_APP_VERSION",
                    storedAppVersion
                )
            }
            //Keeping the selected server after the user data is cleared
            data?.let {
                // Written after the namespace removal so it survives the wipe;
                // getSelectedServerData then returns this selection.
                dataCache.put("Smart911App", "environment_switch_key", data)
            }
        }
    }

    /**
     * Starts phone registration. Each call creates a new random app id and stores it before
     * sending, replacing any earlier id. Calling this again before confirmPhoneNumber therefore
     * changes the id that confirmation sends. Device values must already be cached, or the cast
     * fails and the exception goes to onError.
     */
    override fun requestVerificationCode(verifyPhoneNumberModel: VerifyPhoneNumberModel): Single<ApiResponseStatusModel> {
         return Single.create { emitter ->
            try {
                 val  typeToken: Type = object : TypeToken<DeviceValuesModel?>() {}.type
                 val deviceValues = dataCache.get<DeviceValuesModel>(
                     "Smart911App",
                     "device_values",
                     typeToken
                 ) as DeviceValuesModel
                 val appId = UUID.randomUUID().toString()

                fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.app_id", appId)
                fileManager.writeStringToSharedPreference("com.ixvirio.mysmart911.encryption", "ENCRYPTION_KEY_PLACEHOLDER")

                val requestModel = RegisterPhoneNumberDataModel.RegisterPhoneNumberModel(
                    appId = appId,
                    appVersionNumber = deviceValues.appVersion,
                    language = Locale.getDefault().language.uppercase(),
                    osType = deviceValues.appOsType,
                    osVersion = deviceValues.appOsVersion,
                    timezone = TimeZone.getDefault().id,
                    phoneNumber = verifyPhoneNumberModel.phoneNumber,
                    carrier = verifyPhoneNumberModel.carrier
                )
                val model = RegisterPhoneNumberDataModel(requestModel)
                val service =
                    apiConnection.retrofit().create(AuthApiService::class.java)
                val phoneNumberRegisterResponse =
                    service.registerPhoneNumber(model).execute()
                // A SUCCESS state emits the response. Any other state becomes an ApiException with
                // the server message, and a null body becomes a message-less ApiException.
                if (!phoneNumberRegisterResponse.isSuccessful) {
                    emitter.onError(ApiException())
                } else {
                    phoneNumberRegisterResponse.body()?.let { authStatusResponse ->
                        if (authStatusResponse.status.state.equals(
                                ServerResponseStatus.SUCCESS,
                                true
                            )
                        ) {
                            emitter.onSuccess(authStatusResponse)
                        } else {
                            emitter.onError(
                                ApiException(
                                    authStatusResponse.status.message
                                )
                            )
                        }
                    } ?: emitter.onError(ApiException())
                }

            } catch (eae: Exception) {
                emitter.onError(eae)
            }
        }
    }


    /**
     * Sends the chosen address and completes whenever execute returns without throwing. The HTTP
     * status and body are not inspected, so only exceptions, such as network errors, reach
     * onError.
     */
    override fun saveAddress(geoAddressModel: GeoAddressModel): Completable {
        return Completable.create { emitter ->
            try {
                val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
                apiService.saveAddress(SaveAddressDataModel(geoAddressModel)).execute()
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Signs in with the given credentials plus the app and OS versions from the cached device
     * values. If device values are missing, the cast fails and the exception goes to onError.
     */
    override fun signIn(signInModel: SignInModel): Completable {
        return Completable.create { emitter ->
            try {
                val typeToken: Type = object : TypeToken<DeviceValuesModel?>() {}.type
                val deviceValues = dataCache.get<DeviceValuesModel>(
                    "Smart911App",
                    "device_values",
                    typeToken
                ) as DeviceValuesModel
                val loginRequestModel = SignInDataModel.LoginRequestModel(
                    appVersionNumber = deviceValues.appVersion,
                    osVersion = deviceValues.appOsVersion,
                    password = signInModel.password,
                    username = signInModel.userName
                )
                val model = SignInDataModel(loginRequestModel)
                val service =
                    apiConnection.retrofit().create(AuthApiService::class.java)
                val signInResponse =
                    service.signIn(model).execute()
                if (!signInResponse.isSuccessful) {
                    emitter.onError(ApiException())
                } else {
                    signInResponse.body()?.let { authStatusResponse ->
                        if (authStatusResponse.mySmart911AccountResponse.state.equals(
                                ServerResponseStatus.SUCCESS,
                                true
                            )
                        ) {
                            // The credentials are cached only after a SUCCESS state, so a failed
                            // login never replaces the stored pair that removeAccount checks
                            // against.
                            dataCache.put("Smart911App", "file_user_creds", signInModel)
                            fileManager.writeIntToSharedPreference("credsEncriptionVersion", 1)
                                emitter.onComplete()
                        } else {
                            emitter.onError(
                                ApiException(
                                    authStatusResponse.mySmart911AccountResponse.message
                                )
                            )
                        }
                    } ?: emitter.onError(ApiException())
                }

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Logs out on the server. The anonymous flag is written before the request, so it stays set
     * even if logOutUser throws. The request's response is not inspected, and no local data is
     * cleared here; logOutSession does that.
     */
    override fun signOut(isAnonymous: Boolean): Completable {
        return Completable.create { emitter ->
            try {
                if (isAnonymous) {
                    fileManager.writeBooleanToSharedPreference("KEY_USER_IS_ANONYMOUS", true)
                }
                val service =
                    apiConnection.retrofit().create(AuthApiService::class.java)
                service.logOutUser().execute()
                emitter.onComplete()

            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Clears all user data but keeps the chosen server, so the next getSelectedServerData and
     * getSwitchQaServerThemeData calls report the new selection.
     */
    override fun switchQaServer(data: SwitchQaServerModelData): Single<Unit> {
        return Single.create { emitter ->
            try {
                removeUserData(data)
                emitter.onSuccess(Unit)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }


    fun File.toMultipartBody(partName: String): MultipartBody {
        val requestFile = this.asRequestBody("image/*".toMediaType())
        var multiBody = MultipartBody.Builder().setType(MultipartBody.FORM)

        multiBody = multiBody.addFormDataPart(partName, this.name, requestFile)

        return multiBody.build()
    }

    /**
     * Builds a single form-data part for a multipart parameter. addNewUser uses it with the part
     * name "personImage" for the photo upload.
     */
    fun File.toMultipartBodyPart(partName: String): MultipartBody.Part {
        val requestFile = this.asRequestBody("image/*".toMediaType())
        return MultipartBody.Part.createFormData(partName, this.name, requestFile)
    }


    /**
     * Stores the given model as-is, passing its tokenUpdateTime as the extra argument to put, just
     * as validateAppIntegrity's doFinally does. getIntegrityStatus later computes token validity
     * from that same update time.
     */
    override fun updateIntegrityState(integrityModel: IntegrityCheckModel): Completable {
        return Completable.create { emitter ->

            try {
                // Store the integrity model in the cache, these values are used to determine if
                // verification needs to be completed against server.
                integrityModel.let {
                    dataCache.put(
                        "Smart911App",
                        "integrity_model",
                        it,
                        it.tokenUpdateTime
                    )
                }
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Emits the response body whatever its state, so callers must check the status. A non-2xx
     * response or a null body fails with ApiException.
     */
    override fun updatePassword(updatePasswordModel: UpdatePasswordRequestModel): Single<ApiResponseStatusModel> {
        return Single.create { emitter ->
            try {
                val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
                val response =
                    apiService.updatePassword(updatePasswordModel).execute()
                if (response.isSuccessful) {
                    response.body()
                        ?.let {
                            emitter.onSuccess(it)
                        }
                        ?: emitter.onError(ApiException())
                } else {
                    emitter.onError(ApiException())
                }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Caches the registration route read by getRegistrationState and adjusts preferences by route
     * first. For HOME only the anonymous flag is cleared. For LOGOUT neither flag changes. Any
     * other route marks the user as not active. An exception is only printed.
     */
    override fun updateRegistrationState(registrationStateModel: RegistrationStateModel): Completable {
        return Completable.create { emitter ->
            try {
                if(registrationStateModel.route != "HOME" && registrationStateModel.route != "LOGOUT" ) {
                    fileManager.writeBooleanToSharedPreference("KEY_ACTIVE_USER", false)
                } else if (registrationStateModel.route == "HOME") {
                    fileManager.writeBooleanToSharedPreference("KEY_USER_IS_ANONYMOUS", false)
                }
                dataCache.put("Smart911App", "user_registration_model", registrationStateModel)
                emitter.onComplete()
            } catch (exe: Exception) {
                exe.printStackTrace()
            }
        }
    }

    /**
     * Sends the integrity token to the server and records the outcome in the cache. The model is
     * built once when this method is called, outside the Single. Every subscription therefore
     * mutates and stores the same instance.
     */
    override fun validateAppIntegrity(model: IntegrityTokenModel): Single<ApiResponseStatusModel> {
        val token = model.token
        val integrityModel = IntegrityCheckModel(
            model.tokenUpdateTime,
            token,
            true,
            false,
            model.isANewuser
        )

        return Single.create { emitter: SingleEmitter<ApiResponseStatusModel> ->
            try {
                // Uses a shorter read timeout of 5 for this one request. A timeout surfaces as an
                // exception and goes to onError.
                val apiService = apiConnection.retrofit(readTimeout = 5)
                    .create(UserApiService::class.java)
                val response =
                    apiService.validateAppIntegrity(
                        token
                    ).execute()
                if (response.isSuccessful) {
                    response.body()?.let {
                        val status = it.status
                        // Any parsed response, successful or not, means the server has seen this
                        // device, so the new-user mark is cleared.
                        integrityModel.isANewUser = false
                        if (status.state.equals(ServerResponseStatus.SUCCESS, true)) {
                            integrityModel.shouldVerifyIntegrity = false
                        } else if (status.message.equals(ServerIntegrityStatus.INTEGRITY_FAILURE, true)) {
                             integrityModel.shouldBlock= true
                            integrityModel.shouldVerifyIntegrity = false
                        }
                        emitter.onSuccess(it)
                    } ?: emitter.onError(ApiException(ServerIntegrityStatus.INTEGRITY_UNKNOWN))
                } else {
                    emitter.onError(ApiException(ServerIntegrityStatus.INTEGRITY_UNKNOWN))
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.doFinally {
            // doFinally runs after success, error or disposal, so the model is always cached and
            // getIntegrityStatus sees the latest flags. The try keeps a cache failure from
            // affecting the result already delivered.
            try {
                dataCache.put(
                    "Smart911App",
                    "integrity_model",
                    integrityModel,
                    integrityModel.tokenUpdateTime
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the PIN for verification and returns the service's Single directly. Unlike createPin,
     * it writes no preference.
     */
    override fun verifyPin(pin: String): Single<ApiResponseStatusModel> {
        val apiService = apiConnection.retrofit().create(AuthApiService::class.java)
        return apiService.verifyPin(PinRequestModel(PinRequest(pin)))
    }
}
