/*
 * Start-up screen that holds the system splash while a presenter decides where the user goes next.
 * onCreate injects the presenter, attaches this view, starts preparing a Play Integrity token
 * provider and passes the launch intent to the presenter. onResume binds the view again and
 * reports emulator and root checks. The presenter then calls the ServerResponseView methods, and
 * most of them open one screen through navigator and finish. The stored provider, forwardIntent
 * and keepSplashOnScreen carry state between these asynchronous callbacks.
 */
package com.ixvirio.mysmart911.views.start_up;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.ApiResponseModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.activities.MainActivity;

import accountsettings.AppStartPresenter;

import app.ui.input.TextKt;

import app.util.DeviceInfo;

import app.di.AppComponent2;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;

import model.CodeValue;

import app.mvp.view.BaseView;
import app.mvp.view.ServerResponseView;

import security.DeviceChecker;

import androidx.core.splashscreen.SplashScreen;

import app.storage.AppPreferences;

import app.ui2.AppPrefs;

import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.ThreadMode;

public class LoadingActivity extends BaseActivity implements ServerResponseView {
    /**
     * presenter
     */
    AppStartPresenter presenter;
    /**
     * Extras that onServerError hands to MainActivity; this stays null until showServerMessage
     * builds it.
     */
    private Intent forwardIntent;
    /**
     * Null until prepareIntegrityToken succeeds, and it stays null if preparation fails.
     */
    private StandardIntegrityManager.StandardIntegrityTokenProvider integrityTokenResponse;
    /**
     * Read by the splash keep-on-screen condition; volatile so writes made in the callbacks are
     * seen when the condition is checked.
     */
    private volatile boolean keepSplashOnScreen = true;

    private void initializeProvider() {
        // Fills presenter through PresenterBinder, so it must run before any presenter call in
        // onCreate.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inject(this);
    }

    private void onIntegrityTokenLoaded(StandardIntegrityManager.StandardIntegrityTokenProvider task) {
        // Stored before validateAppIntegrity runs, so onPasswordHashed can find the provider.
        this.integrityTokenResponse = task;
        presenter.validateAppIntegrity();
    }

    private void onProviderError(Exception e) {
        // Failures go to processDeepLink with the exception's localized message, and the provider
        // stays null.
        this.presenter.processDeepLink(e.getLocalizedMessage());
    }

    private void onTokenRequestSucceeded(StandardIntegrityManager.StandardIntegrityToken task) {
        // The token is sent with the current wall-clock time in milliseconds.
        presenter.submitIntegrityToken(task.token(), System.currentTimeMillis());
    }

    private void onTokenRequestError(Exception e) {
        this.presenter.processDeepLink(e.getLocalizedMessage());
    }

    @Override
    public void onServerResponse() {
        navigator.openSignIn();
        finish();
    }

    @Override
    public void onPasswordHashed(final String password) throws NoSuchAlgorithmException {

        // No token can be requested without a prepared provider, so in that case the
        // provider-error string goes to processDeepLink.
        if (this.integrityTokenResponse != null) {
            // The SHA-256 hex of the given value becomes the request hash bound into the token.
            String nonce = TextKt.sha256Hex(password);
            final LoadingActivity activity = this;
            this.integrityTokenResponse
                    .request(StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                            .setRequestHash(nonce).build())
                    .addOnSuccessListener(token -> onTokenRequestSucceeded(token))
                    .addOnFailureListener(e -> activity.onTokenRequestError(e));
        } else {
            this.presenter.processDeepLink(getString(R.string.app_integrity_provider_error));
        }

    }

    @Override
    public void onServerTimeout() {
        navigator.openWelcome();
        finish();
    }

    @Override
    public void restoreServerState(Bundle bundle) {
        FirebaseAnalytics.getInstance(this).logEvent("isEmulator", bundle);
    }

    @Override
    public void onServerError() {
        Intent intent = new Intent(this, MainActivity.class);
        // This is still null here if showServerMessage never ran.
        intent.putExtra("EXTRA_FORWARD_ACTIVITY_INTENT", this.forwardIntent);
        // This releases the splash so MainActivity shows. The activity is not finished, so it
        // waits beneath MainActivity under request code 10000.
        keepSplashOnScreen = false;
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onServerRetry() {
        navigator.openAddAddress();
        finish();
    }

    @Override
    public void onServerUnavailable() {
        navigator.openJoinAccount();

        finish();
    }

    @Override
    public void onServerMaintenance() {
        navigator.openCreateAccount();
        finish();
    }

    @Override
    public ApiResponseStatusModel getApiResponseModel(String str, int num) {
        // The first two fields are empty; str and the string for resource id num fill the other
        // two.
        return new ApiResponseStatusModel(new ApiResponseModel("", "", str, getString(num)));
    }

    @Override
    public void showServerMessage(String str) {
        // Each call replaces the earlier intent, so only the most recent key is carried forward.
        forwardIntent = new Intent();
        forwardIntent.putExtra(str, true);
    }

    @Override
    public void onServerConnected() {
        navigator.openVeltaVo();
        finish();
    }

    public StandardIntegrityManager.StandardIntegrityTokenProvider getIntegrityTokenResponse() {

        return integrityTokenResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Must come before super.onCreate, as the AndroidX splash API requires.
        SplashScreen splashController = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // This condition stays true until a server outcome that keeps this activity open arrives.
        splashController.setKeepOnScreenCondition(() -> keepSplashOnScreen);
        AppPrefs.maybeShowWelcomeFlow(LoadingActivity.class.getSimpleName());
        initializeProvider();
        // Attach happens before requestIntegrityToken because its callbacks call the presenter.
        presenter.attach(this, new CompositeDisposable());
        requestIntegrityToken();

        this.presenter.handleIntent(getIntent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleErrorEvent(CodeValue codeValue) {
    }

    @Override
    public void onIntegrityValidationFailed(ApiResponseStatusModel apiResponseStatusModel) {
        ApiResponseModel status = apiResponseStatusModel.getStatus();
        // Shows a terminal error using the status message and state.
        navigator.showTerminalError(status.getMessage(), 1000, status.getState(), -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.setView(this);
        // Both device checks run again and are reported on every resume; checkRoot receives the
        // DeviceChecker result.
        presenter.checkEmulator(new Bundle(), DeviceInfo.isEmulator());
        presenter.checkRoot(new Bundle(), hasPassedDeviceChecks());
        AppPrefs.maybeShowWelcomeFlow(LoadingActivity.class.getSimpleName());
        AppPreferences.putBooleanPref("KEY_WEBVIEW", false);
    }

    @Override
    public void onServerDisconnected() {
        navigator.openPerson();
        finish();
    }

    public void requestIntegrityToken() {
        final LoadingActivity activity = this;
        // Preparation runs asynchronously, and the outcome reaches onIntegrityTokenLoaded or
        // onProviderError.
        IntegrityManagerFactory.createStandard(getApplicationContext()).prepareIntegrityToken(StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                .setCloudProjectNumber(452085902932L).build()).addOnSuccessListener(provider -> onIntegrityTokenLoaded(provider))
                .addOnFailureListener(e -> activity.onProviderError(e));
    }

    public boolean hasPassedDeviceChecks() {
        // A new checker is built on each call.
        DeviceChecker deviceChecker = new DeviceChecker(this);
        return deviceChecker.check();
    }

    @Override
    public void onServerRefresh() {
        // This only releases the splash and resets alert flags; the activity stays open and no
        // screen is opened.
        keepSplashOnScreen = false;
        Smart911LifecycleObserver.setOverrideCanShowAlertPush(false);
        Smart911LifecycleObserver.setCanShowAlert(true);
    }

    @Override
    public void renderShowLoading(int z) {
    }

    @Override
    public void renderHideLoading() {
        BaseView.BaseViewDefaults.hideLoadingDefault(this);
    }

    @Override
    public void renderError(ErrorMessageViewModel errorMessageViewModel) {
        BaseView.BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        BaseView.BaseViewDefaults.showErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void saveServerState(Bundle bundle) {
        FirebaseAnalytics.getInstance(this).logEvent("android_rooted", bundle);
    }

    @Override
    public void onServerAuthorized() {

        String startScreen = AppPrefs.getScreenToShow();
        boolean hasSeenWalkThrough = AppPreferences.getBooleanPref("KEY_WELCOME_FLOW_SHOWN", false);

        // The presenter chooses the next screen from the walkthrough flag, the stored start screen
        // and any forwarded extras.
        presenter.handleRegFlowResult(hasSeenWalkThrough, startScreen, this.forwardIntent);

    }

    @Override
    public void onServerDenied() {
        Smart911LifecycleObserver.setOverrideCanShowAlertPush(false);
        Smart911LifecycleObserver.setCanShowAlert(true);
        navigator.openHomeFromSplash();
        finish();
    }

    static {
        // Runs once when the class is initialized; if the native library cannot be loaded,
        // UnsatisfiedLinkError is thrown and the activity cannot load.
        System.loadLibrary ("data-wrapper");
    }
}
