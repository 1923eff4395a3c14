/*
 * Runs the app-start checks for a ServerResponseView. It reads a stored integrity status and then
 * blocks the user, re-verifies a token, or lets the user through. It also routes registration-flow
 * results and incoming deep-link intents to view callbacks. attach must run before any public
 * method, because every asynchronous path adds its subscription to the CompositeDisposable
 * returned by getDisposable, which throws while it is unset. Results come back through the
 * consumer classes in this package, which reach private use cases and steps through the static
 * accessors. The view is read again at callback time, so a null view turns most outcomes into
 * no-ops.
 */
package accountsettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.ServerIntegrityStatus;
import com.ixvirio.mysmart911.data.ServerResponseStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel;

import app.mvp.view.BaseView;
import app.mvp.view.ServerResponseView;
import app.ui.input.TextKt;
import app.ui2.NullSafeComparator;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class AppStartPresenter implements BasePresenter {

    /**
     * Null until attach or setView sets it; every callback re-reads and null-checks it before use.
     */
    private ServerResponseView view;
    /**
     * Read through getDisposable, which throws if neither attach nor setDisposable has stored a
     * value.
     */
    public CompositeDisposable disposable;

    /**
     * Emits an IntegrityCheckModel. validateAppIntegrity, processDeepLink and the HOME branch of
     * handleRegFlowResult all use it.
     */
    private final UseCase appIntegrityStatusFromStorageUseCase;
    /**
     * Takes an IntegrityTokenModel and emits an ApiResponseStatusModel that verifyToken inspects.
     */
    private final UseCase validateAppIntegrityUseCase;
    /**
     * Run as a completable with true by RootCheckConsumer after it writes its report.
     */
    private final UseCase setRootCheckCompleteUseCase;
    /**
     * Run as a completable with true by EmulatorCheckConsumer, but only while a view is attached.
     */
    private final UseCase setEmulatorCheckCompletedUseCase;
    /**
     * Emits a Boolean; a true result makes EmulatorCheckConsumer return without reporting.
     */
    private final UseCase isEmulatorCheckCompletedUseCase;
    /**
     * Emits a Boolean; a true result makes RootCheckConsumer return without reporting.
     */
    private final UseCase isRootCheckCompletedUseCase;
    private final UseCase getUserAppIdUseCase;
    /**
     * Saves the IntegrityCheckModel after DeepLinkConsumer or ValidationConsumer has set its error
     * message.
     */
    private final UseCase updateIntegrityModelUseCase;

    public AppStartPresenter(UseCase getAppIntegrityStatusFromStorageUseCase, UseCase validateAppIntegrityUseCase, UseCase
            setRootCheckCompleteUseCase, UseCase setEmulatorCheckCompletedUseCase, UseCase
                                     isEmulatorCheckCompletedUseCase, UseCase isRootCheckCompletedUseCase, UseCase getUserAppIdUseCase, UseCase
                                     updateIntegrityModelUseCase) {
        // A null use case fails here at construction, not later when a check is subscribed.
        Intrinsics.checkNotNullParameter(getAppIntegrityStatusFromStorageUseCase, "getAppIntegrityStatusFromStorageUseCase");
        Intrinsics.checkNotNullParameter(validateAppIntegrityUseCase, "validateAppIntegrityUseCase");
        Intrinsics.checkNotNullParameter(setRootCheckCompleteUseCase, "setRootCheckCompleteUseCase");
        Intrinsics.checkNotNullParameter(setEmulatorCheckCompletedUseCase, "setEmulatorCheckCompletedUseCase");
        Intrinsics.checkNotNullParameter(isEmulatorCheckCompletedUseCase, "isEmulatorCheckCompletedUseCase");
        Intrinsics.checkNotNullParameter(isRootCheckCompletedUseCase, "isRootCheckCompletedUseCase");
        Intrinsics.checkNotNullParameter(getUserAppIdUseCase, "getUserAppIdUseCase");
        Intrinsics.checkNotNullParameter(updateIntegrityModelUseCase, "updateIntegrityModelUseCase");
        this.appIntegrityStatusFromStorageUseCase = getAppIntegrityStatusFromStorageUseCase;
        this.validateAppIntegrityUseCase = validateAppIntegrityUseCase;
        this.setRootCheckCompleteUseCase = setRootCheckCompleteUseCase;
        this.setEmulatorCheckCompletedUseCase = setEmulatorCheckCompletedUseCase;
        this.isEmulatorCheckCompletedUseCase = isEmulatorCheckCompletedUseCase;
        this.isRootCheckCompletedUseCase = isRootCheckCompletedUseCase;
        this.getUserAppIdUseCase = getUserAppIdUseCase;
        this.updateIntegrityModelUseCase = updateIntegrityModelUseCase;
    }

    // Accessors used by the consumer classes
    public static final UseCase getEmulatorCheckUseCase(AppStartPresenter presenter) {
        // Gives EmulatorCheckConsumer the private completion use case.
        return presenter.setEmulatorCheckCompletedUseCase;
    }

    public static final UseCase getRootCheckUseCase(AppStartPresenter presenter) {
        // Gives RootCheckConsumer the private completion use case.
        return presenter.setRootCheckCompleteUseCase;
    }

    public static final UseCase getUpdateIntegrityModelUseCase(AppStartPresenter presenter) {
        // Shared by DeepLinkConsumer and ValidationConsumer to save the model they modified.
        return presenter.updateIntegrityModelUseCase;
    }

    public static final void callFetchUserAppId(AppStartPresenter presenter) {
        // Bridge used by validateAppIntegrity's success consumer when no valid token is stored.
        presenter.fetchUserAppId();
    }

    public static final void callVerifyToken(AppStartPresenter presenter, String token, long tokenUpdateTime) {
        // Bridge used by validateAppIntegrity's success consumer when the stored token is valid.
        presenter.verifyToken(token, tokenUpdateTime);
    }

    /**
     * Extracts the path segment from a deep link URI.
     * <p>
     * Strips the scheme://host/ prefix, normalizes to lowercase, and strips whitespace.
     */
    private String extractPath(Uri deepLinkUri) {
        BaseView currentView = this.view;
        // The scheme and host come from the view's string resources, so without a view it returns
        // "", which matches no route.
        if (currentView == null) return "";
        String schemeHost = deepLinkUri.toString();
        Intrinsics.checkNotNullExpressionValue(schemeHost, "toString(...)");
        StringCompanionObject unused = StringCompanionObject.INSTANCE;
        String basePrefix = String.format("%s://%s/", Arrays.copyOf(new Object[]{currentView.getString(R.string.KScheme), currentView.getString(R.string.KHost)}, 2));
        Intrinsics.checkNotNullExpressionValue(basePrefix, "format(...)");
        // The false flag makes the removal case-sensitive, and every occurrence of the prefix is
        // removed, not only a leading one.
        String path = StringsKt.replace(schemeHost, basePrefix, "", false);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Lowercasing before the switch in routeDeepLink makes "Inbox" and "INBOX" route the same
        // way.
        String lowerCase = path.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Trim characters up to and including the space character from both ends
        int end = lowerCase.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // The loop first advances start, then, once a non-blank character is found, walks end
            // backwards. For " inbox\n", start stops at 1 and end at 5, giving "inbox".
            boolean isBlank = Intrinsics.compare(lowerCase.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isBlank) {
                break;
            }
            end--;
        }
        // If every character is blank, start passes end and the result is "".
        return lowerCase.subSequence(start, end + 1).toString();
    }

    /**
     * Navigates to the appropriate registration flow step (e.g. user association
     * or phone number entry) when a registration flow result is received.
     */
    private void navigateTo(String regFlowResult) {
        // Set only when a branch reached a non-null view.
        Unit it = null;
        ServerResponseView currentView;
        // regFlowStep is non-null here because handleRegFlowResult checks it; any step not listed
        // falls to onServerTimeout.
        switch (regFlowResult) {
            case "ENTER_PHONE_NUMBER":
            case "CONFIRM_PHONE_NUMBER":
                ServerResponseView currentView2 = this.view;
                if (currentView2 != null) {
                    currentView2.onServerConnected();
                    it = Unit.INSTANCE;
                }
                break;
            case "UPDATE_REMINDER":
            case "PERSON_ASSOCIATION":
                ServerResponseView currentView3 = this.view;
                if (currentView3 != null) {
                    currentView3.onServerDisconnected();
                    it = Unit.INSTANCE;
                }
                break;
            case "SIGN_IN":
                ServerResponseView currentView4 = this.view;
                if (currentView4 != null) {
                    currentView4.onServerResponse();
                    it = Unit.INSTANCE;
                }
                break;
            case "CREATE_ACCOUNT":
                ServerResponseView currentView5 = this.view;
                if (currentView5 != null) {
                    currentView5.onServerMaintenance();
                    it = Unit.INSTANCE;
                }
                break;
            case "ADD_ADDRESS":
                ServerResponseView currentView6 = this.view;
                if (currentView6 != null) {
                    currentView6.onServerRetry();
                    it = Unit.INSTANCE;
                }
                break;
            case "JOIN_ACCOUNT":
                ServerResponseView currentView7 = this.view;
                if (currentView7 != null) {
                    currentView7.onServerUnavailable();
                    it = Unit.INSTANCE;
                }
                break;
            case "HOME":
                ServerResponseView currentView8 = this.view;
                if (currentView8 != null) {
                    currentView8.onServerDenied();
                    it = Unit.INSTANCE;
                }
                break;
            default:
                currentView = this.view;
                if (currentView != null) {
                    currentView.onServerTimeout();
                    it = Unit.INSTANCE;
                }
                break;
        }
        if (it == null && (currentView = this.view) != null) {
            currentView.onServerConnected();
        }
    }

    /**
     * Fetches the user app ID and passes it to the view.
     */
    private void fetchUserAppId() {
        // The view is captured now, so both consumers notify the view that was attached when the
        // request started.
        final ServerResponseView currentView = this.view;
        if (currentView == null) return;
        // On failure, ErrorViewConsumer lets the user through with onServerAuthorized.
        getDisposable().add(this.getUserAppIdUseCase.executeSingle(Unit.INSTANCE).subscribe(new AppIdConsumer(currentView), new ErrorViewConsumer(currentView)));
    }

    /**
     * Routes a deep link URI to the corresponding server response action
     * (home, profile, inbox, subscription, location, or account).
     */
    private void routeDeepLink(Uri deepLinkUri) {
        ServerResponseView currentView = this.view;
        // An intent with no data URI is ignored.
        if (currentView == null || deepLinkUri == null) return;
        switch (extractPath(deepLinkUri)) {
            case "home":
                currentView.onServerRefresh();
                return;
            case "profile":
                currentView.showServerMessage("OPEN_PROFILE");
                return;
            case "inbox":
                currentView.showServerMessage("OPEN_INBOX");
                return;
            case "subscription":
                currentView.showServerMessage("OPEN_SUBSCRIPTION");
                return;
            case "location":
                currentView.showServerMessage("OPEN_LOCATION");
                return;
            case "account":
                currentView.showServerMessage("OPEN_ACCOUNT");
                return;
            default:
                return;
        }
    }

    /**
     * Validates an integrity token and notifies the view of the result.
     */
    private void verifyToken(String token, long tokenUpdateTime) {
        // The token's update time and the token itself go into the model; the third argument is
        // left null.
        IntegrityTokenModel integrityTokenModel = new IntegrityTokenModel(tokenUpdateTime, token, null);
        getDisposable().add(this.validateAppIntegrityUseCase.executeSingle(integrityTokenModel).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object t) {
                Intrinsics.checkNotNullParameter(t, "it");
                ApiResponseStatusModel apiResponseModel = (ApiResponseStatusModel) t;
                // The state comparison ignores case, so a SUCCESS state in any casing authorizes.
                if (TextKt.equalsIgnoreCase(apiResponseModel.getStatus().getState(), ServerResponseStatus.Companion.getSUCCESS())) {
                    ServerResponseView view2 = AppStartPresenter.this.getView();
                    if (view2 != null) {
                        view2.onServerAuthorized();
                        return;
                    }
                    return;
                }
                // Only a message matching the integrity-failure value blocks, and the full
                // response goes to the view; any other non-success status still authorizes below.
                if (TextKt.equalsIgnoreCase(apiResponseModel.getStatus().getMessage(), ServerIntegrityStatus.Companion.getINTEGRITY_FAILURE())) {
                    ServerResponseView view3 = AppStartPresenter.this.getView();
                    if (view3 != null) {
                        view3.onIntegrityValidationFailed(apiResponseModel);
                        return;
                    }
                    return;
                }
                ServerResponseView view4 = AppStartPresenter.this.getView();
                if (view4 != null) {
                    view4.onServerAuthorized();
                }
            }
        }, new Consumer<Object>() {

            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ServerResponseView view2 = AppStartPresenter.this.getView();
                if (view2 != null) {
                    // A failed validation call does not block: the user is authorized as on
                    // success.
                    view2.onServerAuthorized();
                }
            }

            @Override
            public void accept(Object obj) {
                handleError((Throwable) obj);
            }
        }));
    }

    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        // Throws when attach has not run; the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override
    public void attach(BaseView view, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The view must be a ServerResponseView, or this cast throws ClassCastException.
        this.view = (ServerResponseView) view;
        setDisposable(disposable);
    }

    public final ServerResponseView getView() {
        return this.view;
    }

    public final void handleRegFlowResult(boolean isLoginFlow, String regFlowStep, Intent intent) {
        Intrinsics.checkNotNullParameter(regFlowStep, "regFlowStep");
        // With an intent, only the HOME step triggers the stored-status lookup and save in
        // DeepLinkConsumer; other steps do nothing.
        if (intent != null) {
            if (Intrinsics.areEqual(regFlowStep, "HOME")) {
                getDisposable().add(this.appIntegrityStatusFromStorageUseCase.executeSingle(Unit.INSTANCE).subscribe(new DeepLinkConsumer(regFlowStep, this), new Consumer<Object>() {

                    public final void handleError(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ServerResponseView view = AppStartPresenter.this.getView();
                        if (view != null) {
                            view.onServerError();
                        }
                    }

                    @Override
                    public void accept(Object obj) {
                        handleError((Throwable) obj);
                    }
                }));
            }
        } else if (!isLoginFlow) {
            // Without an intent outside the login flow, the view always gets onServerTimeout,
            // whatever the step.
            ServerResponseView currentView = this.view;
            if (currentView != null) {
                currentView.onServerTimeout();
            }
        } else {
            // Example: (true, "SIGN_IN", null) reaches onServerResponse through navigateTo.
            navigateTo(regFlowStep);
        }
    }

    public final void checkEmulator(Bundle params, boolean isRelease) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Unlike checkRoot, nothing is checked here; the consumer reads the view only when the
        // Boolean arrives. Failures are only printed.
        getDisposable().add(this.isEmulatorCheckCompletedUseCase.executeSingle(Unit.INSTANCE).subscribe(new EmulatorCheckConsumer(isRelease, params, this), EmulatorStackTraceConsumer.INSTANCE));
    }

    public final void checkRoot(Bundle params, boolean isRelease) {
        Intrinsics.checkNotNullParameter(params, "params");
        ServerResponseView currentView = this.view;
        // Without a view nothing is subscribed; otherwise the captured view receives
        // saveServerState later.
        if (currentView == null) return;
        getDisposable().add(this.isRootCheckCompletedUseCase.executeSingle(Unit.INSTANCE).subscribe(new RootCheckConsumer(isRelease, params, this, currentView), RootStackTraceConsumer.INSTANCE));
    }

    public final void processDeepLink(String deepLink) {
        // ValidationConsumer stores deepLink as the model's error message, and deepLink is not
        // null-checked. A failed lookup still authorizes.
        getDisposable().add(this.appIntegrityStatusFromStorageUseCase.executeSingle(Unit.INSTANCE).subscribe(new ValidationConsumer(deepLink, this), new Consumer<Throwable>() {

            @Override
            public void accept(Throwable t) {
                Intrinsics.checkNotNullParameter(t, "it");
                ServerResponseView view = AppStartPresenter.this.getView();
                if (view != null) {
                    view.onServerAuthorized();
                }
            }
        }));
    }

    public final void submitIntegrityToken(String token, long updateTime) {
        // Public entry point to verifyToken; only this path null-checks the token.
        Intrinsics.checkNotNullParameter(token, "token");
        verifyToken(token, updateTime);
    }

    public void setDisposable(CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(ServerResponseView serverResponseView) {
        // Accepts null, which silences later callbacks without disposing pending subscriptions.
        this.view = serverResponseView;
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        // The intent is routed only when its action equals the custom SCHEMA action or
        // ACTION_VIEW; any other action is ignored.
        boolean isSchemaAction = NullSafeComparator.INSTANCE_ONE.compareNullsFirst(action, "com.ixvirio.mysmart911.SCHEMA") == 0
                || NullSafeComparator.INSTANCE_ONE.compareNullsFirst(action, "android.intent.action.VIEW") == 0;
        Intrinsics.checkNotNull(action);
        if (action.length() > 0 && isSchemaAction) {
            routeDeepLink(intent.getData());
        }
    }

    public final void validateAppIntegrity() {
        getDisposable().add(this.appIntegrityStatusFromStorageUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object t) {
                Intrinsics.checkNotNullParameter(t, "it");
                IntegrityCheckModel appIntegrityStatus = (IntegrityCheckModel) t;
                long tokenUpdateTime = appIntegrityStatus.getTokenUpdateTime();
                // Priority order: a blocked status wins over verification, and verification wins
                // over plain authorization.
                if (appIntegrityStatus.getShouldBlock()) {
                    ServerResponseView view = AppStartPresenter.this.getView();
                    if (view != null) {
                        // The default response model carries the app_integrity_failure_body text.
                        view.onIntegrityValidationFailed(ServerResponseView.ServerResponseViewDefaults.getResponseModelDefault(view, (String) null, R.string.app_integrity_failure_body, 1, (Object) null));
                    }
                } else if (appIntegrityStatus.getShouldVerifyIntegrity()) {
                    String token = appIntegrityStatus.getToken();
                    if (token == null) {
                        AppStartPresenter.callFetchUserAppId(AppStartPresenter.this);
                    } else if (!Intrinsics.areEqual((Object) appIntegrityStatus.isAValidToken(), (Object) true)) {
                        AppStartPresenter.callFetchUserAppId(AppStartPresenter.this);
                    } else {
                        // The stored token update time travels with the token into the validation
                        // request.
                        AppStartPresenter.callVerifyToken(AppStartPresenter.this, token, tokenUpdateTime);
                    }
                } else {
                    ServerResponseView view2 = AppStartPresenter.this.getView();
                    if (view2 != null) {
                        view2.onServerAuthorized();
                    }
                }
            }
        }, new Consumer<Object>() {

            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ServerResponseView view = AppStartPresenter.this.getView();
                if (view != null) {
                    // A failed stored-status read authorizes rather than blocks.
                    view.onServerAuthorized();
                }
            }

            @Override
            public void accept(Object obj) {
                handleError((Throwable) obj);
            }
        }));
    }
}
