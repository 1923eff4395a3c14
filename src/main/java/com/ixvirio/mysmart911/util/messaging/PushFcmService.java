/*
 * Firebase messaging service that owns the notification chain and an integrity presenter. onCreate
 * builds the chain of silent location, public alert and geo message links. renderNewMessage sets
 * the lifecycle observer's alert override and feeds a NotificationModel to the head of that chain.
 * Token updates go to preferences, onIntegrityValidationFailed opens a terminal error screen in a
 * fresh task, and the GenericView callbacks do nothing here.
 */
package com.ixvirio.mysmart911.util.messaging;

import app.di.AppComponent2;

import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.activities.TerminalErrorActivity;
import com.ixvirio.mysmart911.domain.models.ApiResponseModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.NotificationModel;
import com.ixvirio.mysmart911.domain.models.UpdateDeviceValuesModel;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.mvp.view.GenericView;

import accountsettings.AppIntegrityPresenter;

import app.storage.AppPreferences;

public class PushFcmService extends FirebaseMessagingService  implements GenericView
{
	/**
	 * Head of the chain; it stays null until onCreate runs, so renderNewMessage relies on onCreate
	 * having been called first.
	 */
	private Chain mChain;

	/**
	 * Package-private so that the members injector can assign it directly.
	 */
	AppIntegrityPresenter presenter;

	private final Gson mGson = new Gson();

	/**
	 * Builds a device values model with an empty push token, os type android, the OS release and a
	 * version string assembled from fixed parts, so 4.0.2 and 373 give 4.0.2.373.
	 */
	private DeviceValuesServerModel getDeviceValues()
	{
		String pushToken = "";

		String osType = "android";
		String osVersion = Build.VERSION.RELEASE;
		String appVersion = String.format("%s.%s", "4.0.2", 373);

		UpdateDeviceValuesModel updateDeviceValuesModel = new UpdateDeviceValuesModel
				(pushToken, osType, osVersion, appVersion);
		return new DeviceValuesServerModel(updateDeviceValuesModel);
	}

	/**
	 * Builds the component on top of the application component and injects this service, which
	 * sets presenter; it has to run before presenter is used.
	 */
	private void initializeDependency() {
		AppComponent2.builder()
				.applicationComponent(MySmart911Application2.applicationComponent)
				.build()
				.inject(this);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// The payload types are exclusive, so each link handles its own type and passes the rest on.
		mChain = new SilentLocationChain(this);
		// Because linkTo returns its argument, the order is silent location, then public alert,
		// then geo message; a payload that no link claims falls off the end unhandled.
		mChain.linkTo(new PublicAlertChain(this)).linkTo(new GeoLocationMessageChain(this));
	}

	@Override
	public void onNewToken(String token)
	{
		super.onNewToken(token);
	}

	/**
	 * Stores the token exactly as given under the push token key.
	 */
	public void onTokenUpdated(String token)
	{
		String deviceTokenString = token;

		AppPreferences.putStringPref("com.ixvirio.mysmart911.push_token", deviceTokenString);

	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		// Returns at once, so no message reaches the chain through this callback.
		return;
	}

	@Override
	public void onDeletedMessages(){
		return;
	}

	@Override
	public void renderShowLoading(int messageResId) {

	}

	@Override
	public void renderHideLoading() {

	}

	@Override
	public void renderError(ErrorMessageViewModel errorMessageViewModel) {

	}

	@Override
	public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {

	}

	/**
	 * Wraps the message and the text of the given string resource in a status model, leaving the
	 * first two fields empty.
	 */
	public ApiResponseStatusModel getApiResponseModel(String message, int messageResId){
		return new ApiResponseStatusModel(new ApiResponseModel("", "", message, getString(messageResId)));
	}

	public void onIntegrityValidationFailed(ApiResponseStatusModel apiResponseStatusModel){
		ApiResponseModel apiResponseModel = apiResponseStatusModel.getStatus();
		// Passes the response's message and state on, with 1000 as the terminal error type.
		loadTerminalErrorActivity(apiResponseModel.getMessage(), 1000, apiResponseModel.getState());
	}

	private void loadTerminalErrorActivity(String message, int uniqueAppErrorId, String state){
		Intent intent  = TerminalErrorActivity.Companion.createIntent(PushFcmService.this);
		// A service has no task of its own, so NEW_TASK is needed to start an activity; CLEAR_TASK
		// together with it removes any existing task, so the terminal screen stands alone.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("terminal_error_message", message);
		intent.putExtra("terminal_error_type", uniqueAppErrorId);
		intent.putExtra("terminal_integrity_status", state);
		startActivity(intent);
	}

	public void renderNewMessage(NotificationModel payload) {
		// Set before dispatch, so the override is already true while any link handles the payload,
		// and it is not reset afterwards.
		Smart911LifecycleObserver.setOverrideCanShowAlertPush(true);

		mChain.handle(payload);
	}
}
