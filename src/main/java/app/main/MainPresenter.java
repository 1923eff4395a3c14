/*
 * Presents the main screen: it reads user state, permission status, integrity data and the profile
 * through use cases and turns each result into calls on the attached IntegrityView. attach must
 * run first, since it supplies the view and the CompositeDisposable that saveIntegrityCheck needs;
 * the other chains subscribe through AutoDispose with ScopeProvider.UNBOUND and so are not tied to
 * that disposable. Permission checks form a chain, notification to location to hibernation, where
 * each step decides whether the next one starts. The integrity path runs from the stored check
 * model to either token validation or a new check keyed by the user's app id, and a shouldBlock
 * flag makes the view show the integrity failure text.
 */
package app.main;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.ServerIntegrityStatus;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.InAppReviewModel;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel;
import com.ixvirio.mysmart911.domain.models.UserStateModel;
import com.ixvirio.mysmart911.domain.models.profile.PersonProfileModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

import error.ErrorMessageMapper;

import profile.UserProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.mvp.view.BaseView;
import app.mvp.view.IntegrityView;

import app.permissions.ConfirmDialogViewModel;
import app.permissions.LocationUpdateManager;
import app.permissions.PermissionStatusChecker;

import accountsettings.BasePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import location.permission.FeatureStatus;
import location.permission.LocationPermissionStatus;

import autodispose2.CompletableSubscribeProxy;
import autodispose2.ScopeProvider;
import autodispose2.SingleSubscribeProxy;

public final class MainPresenter implements BasePresenter {

    /**
     * Branches on the hibernation status string. Only the exact literal "Restricted" takes the
     * user-state path; any other value, including null, reports logged and pending and then runs
     * promptAnonymousUser. Reached from the enabled branch of checkLocationPermission and from the
     * location settings dialog.
     */
    public final void checkHibernationPermission() {
        String hibernationPermissionStatus = permissionStateManager.checkPermission("hibernation_permission");

        if (Intrinsics.areEqual(hibernationPermissionStatus, "Restricted")) {
            IntegrityView view = this.view;
            if (view != null) view.onIntegrityNotSupported();

            // The user state arrives asynchronously, so onIntegrityNotSupported has already been
            // sent before either callback below runs.
            io.reactivex.rxjava3.core.Single db = this.getUserStateUseCase.executeSingle(Unit.INSTANCE);

            ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
            Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
            Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));
            Intrinsics.checkNotNullExpressionValue(sub, "to(...)");

            Consumer f = userState -> {
                Intrinsics.checkNotNullParameter(userState, "userState");
                UserStateModel model = (UserStateModel) userState;
                // Only an explicit FALSE counts as never asked; a null flag falls through to the
                // anonymous-user test. On FALSE this pass marks the flag and cancels, so the
                // anonymous prompt waits for a later call.
                if (Intrinsics.areEqual(model.getWasHibernationPermissionRequested(), Boolean.FALSE)) {
                    UseCase update = getUpdateUserStateUseCase(this);
                    // The flag is set on the model before the update use case receives it, so the
                    // persisted state carries TRUE and the next call takes another branch.
                    model.setWasHibernationPermissionRequested(Boolean.TRUE);

                    io.reactivex.rxjava3.core.Completable cp = update.executeCompletable(userState);
                    ScopeProvider AUTO_DISPOSE_UNBOUND2 = ScopeProvider.UNBOUND;
                    Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND2, "UNBOUND");
                    Object cop = cp.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND2));

                    Intrinsics.checkNotNullExpressionValue(cop, "to(...)");
                    ((CompletableSubscribeProxy) cop).subscribe();

                    IntegrityView integrityView0 = this.view;
                    if (integrityView0 != null) integrityView0.onIntegrityCancelled();
                }
                else if (Intrinsics.areEqual(model.isUserAnonymous(), Boolean.TRUE)) {
                    IntegrityView integrityView = this.view;
                    
                    // The request goes out only when a view is attached and reports
                    // isIntegrityAvailable false; the same test appears in promptAnonymousUser.
                    if (integrityView != null && !integrityView.isIntegrityAvailable()) {
                        IntegrityView integrityView2 = this.view;
                        if (integrityView2 != null) integrityView2.onIntegrityRequested();
                    }
                }
            };

            // A failed read is dropped, so neither the cancel nor the anonymous prompt happens for
            // that call.
            Consumer c = HibernationErrorIgnorer.instance;
            ((SingleSubscribeProxy) sub).subscribe(f, c);
        } else {
            IntegrityView view2 = this.view;
            if (view2 != null) view2.onIntegrityLogged();

            IntegrityView integrityView3 = this.view;
            // Logged and pending are sent before promptAnonymousUser's asynchronous read can
            // finish.
            if (integrityView3 != null) integrityView3.onIntegrityPending();

            promptAnonymousUser();
        }
    }

    /**
     * Handles four outcomes: NOT_GRANTED, DENIED, the three partial statuses, and anything else.
     * Anything else is treated as fully enabled: location updates start, the "on" colors are
     * shown, and the chain continues into the hibernation check.
     */
    public final void checkLocationPermission() {
        // The status string is compared with the LocationPermissionStatus values in order and the
        // first match wins, so the branches never overlap.
        String checkPermission = this.permissionStateManager.checkPermission("location_permission");

        LocationPermissionStatus.LocationPermissionValues companion = LocationPermissionStatus.values;

        if (Intrinsics.areEqual(checkPermission, companion.getNotGranted())) {
            IntegrityView integrityView = this.view;
            if (integrityView != null) integrityView.setIntegrityColors(R.drawable.ic_location_off, R.string.KOff, R.string.location_is_off);

            IntegrityView integrityView2 = this.view;
            if (integrityView2 != null) integrityView2.onIntegrityRetry();
        }
        else if (Intrinsics.areEqual(checkPermission, companion.getDenied())) {
            IntegrityView integrityView5 = this.view;
            if (integrityView5 != null) integrityView5.setIntegrityColors(R.drawable.ic_location_off, R.string.KOff, R.string.location_is_off);

            // For a denied permission the next step depends on stored user state combined with the
            // view's rationale answer, so it waits on getUserStateUseCase.
            io.reactivex.rxjava3.core.Single db = this.getUserStateUseCase.executeSingle(Unit.INSTANCE);
            ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
            Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
            Object oop = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

            Intrinsics.checkNotNullExpressionValue(oop, "to(...)");
            Consumer f = userState -> {
                Intrinsics.checkNotNullParameter(userState, "userState");
                UserStateModel model = (UserStateModel) userState;
                IntegrityView integrityView6 = this.view;
                // Stays null when no view is attached; null never equals TRUE or FALSE, so that
                // case always reaches the help branch, which is itself a no-op without a view.
                Boolean shouldShowRequestPermissionRationale = null;
                if (integrityView6 != null) {
                    shouldShowRequestPermissionRationale = integrityView6.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                }

                Boolean wasLocationPermissionRequested = model.getWasLocationPermissionRequested();
                Boolean bool = Boolean.TRUE;

                // onIntegrityFailedUi runs only when both values are TRUE or both are FALSE.
                // Every mixed or null combination calls onIntegrityHelp. For example, requested
                // TRUE with rationale FALSE gives help.
                if (!Intrinsics.areEqual(wasLocationPermissionRequested, bool) || !Intrinsics.areEqual(shouldShowRequestPermissionRationale, bool)) {
                    Boolean wasLocationPermissionRequested2 = model.getWasLocationPermissionRequested();
                    Boolean bool2 = Boolean.FALSE;
                    if (!Intrinsics.areEqual(wasLocationPermissionRequested2, bool2) || !Intrinsics.areEqual(shouldShowRequestPermissionRationale, bool2)) {
                        IntegrityView integrityView7 = this.view;
                        if (integrityView7 != null) integrityView7.onIntegrityHelp();

                        return;
                    }
                }

                IntegrityView integrityView3 = this.view;
                if (integrityView3 != null) integrityView3.onIntegrityFailedUi();
            };

            // A failed read is dropped, so a denied permission then shows only the off colors.
            Consumer c2 = LocationPermissionErrorIgnorer.instance;
            ((SingleSubscribeProxy) oop).subscribe(f, c2);
        }
        else if (Intrinsics.areEqual(checkPermission, companion.getPreciseNotEnabled()) || Intrinsics.areEqual(checkPermission, companion.getInAppUseOnly()) || Intrinsics.areEqual(checkPermission, companion.getWhileInUsePreciseNotEnabled())) {
            // These three statuses get the off colors and help without reading user state, and the
            // chain stops before the hibernation step.
            IntegrityView integrityView = this.view;
            if (integrityView != null) integrityView.setIntegrityColors(R.drawable.ic_location_off, R.string.KOff, R.string.location_is_off);

            IntegrityView integrityView4 = this.view;
            if (integrityView4 != null) integrityView4.onIntegrityHelp();
        }
        else {
            LocationUpdateManager locationUpdateManager = this.locationManager;
            // Any status not matched above, including null, lands here. startLocationUpdates is
            // called through its Kotlin $default bridge, so its first parameter takes its declared
            // default.
            LocationUpdateManager.startLocationUpdates$default(locationUpdateManager, null, 1, null);
            IntegrityView integrityView = this.view;
            if (integrityView != null) integrityView.onIntegrityDone();

            IntegrityView integrityView2 = this.view;
            if (integrityView2 != null) integrityView2.onIntegrityDetails();

            IntegrityView integrityView3 = this.view;
            if (integrityView3 != null) integrityView3.setIntegrityColors(R.drawable.ic_location_on, R.string.KOn, R.string.location_is_on);

            // Only this branch continues the chain; the other three stop here.
            checkHibernationPermission();
        }
    }

    /**
     * Entry to the permission chain. When showPermission is false nothing further happens. A
     * disabled notification status defers the choice to user state and the rationale answer; any
     * other status goes straight on to checkLocationPermission.
     */
    public final void checkNotificationPermission(boolean showPermission) {
        // Only handled while the map or the inbox list is shown
        IntegrityView integrityView = view;
        // With no view attached both tests fail, so the method returns at once.
        if (!(integrityView != null && integrityView.getIntegrityStatus() == R.id.navMap)) {
            IntegrityView integrityView2 = view;
            if (!(integrityView2 != null && integrityView2.getIntegrityStatus() == R.id.navInboxList)) return;
        }

        if (showPermission) {
            String notificationPermissionStatus = this.permissionStateManager.checkPermission("notification_permission");

            FeatureStatus.FeatureStatusValues companion = FeatureStatus.values;

            if (Intrinsics.areEqual(notificationPermissionStatus, companion.getDisabled())) {
                IntegrityView integrityView3 = this.view;
                if (integrityView3 != null) integrityView3.onIntegrityRetryLater();

                io.reactivex.rxjava3.core.Single db = this.getUserStateUseCase.executeSingle(Unit.INSTANCE);
                ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
                Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
                Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

                Intrinsics.checkNotNullExpressionValue(sub, "to(...)");

                Consumer f = userState -> {
                    Intrinsics.checkNotNullParameter(userState, "userState");
                    UserStateModel model = (UserStateModel) userState;
                    IntegrityView integrityView6 = this.view;
                    // Null when no view is attached; null then matches neither TRUE nor FALSE
                    // below, so the flow resets and continues into checkLocationPermission.
                    Boolean hasPermission = null;
                    if (integrityView6 != null) {
                        hasPermission = integrityView6.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    }

                    Boolean bool = Boolean.TRUE;
                    // Both TRUE or both FALSE end the chain with onIntegrityDismissed; any mixed
                    // or null pair resets and continues. Example: rationale TRUE with requested
                    // FALSE reaches checkLocationPermission.
                    if (Intrinsics.areEqual(hasPermission, bool) && Intrinsics.areEqual(model.getWasNotificaionPermissionRequested(), bool)) {
                        IntegrityView integrityView7 = this.view;
                        if (integrityView7 != null) integrityView7.onIntegrityDismissed();

                    }
                    else {
                        Boolean bool2 = Boolean.FALSE;
                        if (Intrinsics.areEqual(hasPermission, bool2) && Intrinsics.areEqual(model.getWasNotificaionPermissionRequested(), bool2)) {
                            IntegrityView integrityView8 = this.view;
                            if (integrityView8 != null) {
                                integrityView8.onIntegrityDismissed();
                            }
                        }
                        else {
                            IntegrityView integrityView9 = this.view;
                            if (integrityView9 != null) integrityView9.onIntegrityReset();

                            checkLocationPermission();
                        }
                    }
                };

                // A failed read is dropped after onIntegrityRetryLater has already been sent, and
                // the chain stops there.
                Consumer c = NotificationPermissionErrorIgnorer.instance;
                ((SingleSubscribeProxy) sub).subscribe(f, c);
            }
            else {
                // Any status other than disabled, including null, resets and verifies, then
                // continues synchronously into the location check.
                IntegrityView integrityView4 = this.view;
                if (integrityView4 != null) integrityView4.onIntegrityReset();

                IntegrityView integrityView5 = this.view;
                if (integrityView5 != null) integrityView5.onIntegrityVerified();

                checkLocationPermission();
            }
        }
    }

    /**
     * Loads the profile for users who are neither anonymous nor invitees; a TRUE on either flag
     * calls onIntegrityAccepted instead. A null flag counts as not TRUE, so a state with both
     * flags null loads the profile.
     */
    public final void handleUserSession() {
        io.reactivex.rxjava3.core.Single db = this.getUserStateUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(sub, "to(...)");

        Consumer f = userState -> {
            Intrinsics.checkNotNullParameter(userState, "userState");
            UserStateModel model = (UserStateModel) userState;
            Boolean bool = Boolean.TRUE;
            if (!Intrinsics.areEqual(model.isUserAnonymous(), bool) && !Intrinsics.areEqual(model.isUserInvitee(), bool)) {
                MainPresenter.refreshProfile(this);
            }
            else {
                IntegrityView integrityView = this.view;
                if (integrityView != null) integrityView.onIntegrityAccepted();

            }
        };

        // Unlike the shared ignorer instances, this handler passes the error to
        // errorMessageFactory through mapErrorDefault instead of dropping it.
        Consumer c = new Consumer() {
            public final void accept(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "error");
                ErrorMessageMapper.mapErrorDefault(getErrorMessageFactory(MainPresenter.this), th, false, 2, null);
            }

            @Override
            public void accept(Object obj) {
                accept((Throwable) obj);
            }
        };

        ((SingleSubscribeProxy) sub).subscribe(f, c);
    }

    /**
     * When enabled, shows the name of the cached QA server and drops cache errors. When disabled,
     * calls onIntegrityStarted.
     */
    public final void switchQaServer(boolean isEnable) {
        if (isEnable) {
            io.reactivex.rxjava3.core.Single db = this.getSelectedQaServerFromCacheUseCase.executeSingle(Unit.INSTANCE);
            ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
            Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
            Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

            Intrinsics.checkNotNullExpressionValue(sub, "to(...)");

            Consumer f = it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                SwitchQaServerModelData data = (SwitchQaServerModelData) it;
                IntegrityView integrityView = this.view;
                if (integrityView != null) integrityView.showIntegrityToken(data.getName());

            };

            Consumer c = QaServerErrorIgnorer.instance;
            ((SingleSubscribeProxy) sub).subscribe(f, c);
        } else {
            IntegrityView integrityView = this.view;
            if (integrityView != null) integrityView.onIntegrityStarted();
        }
    }

    /**
     * Reacts to a confirm dialog by its type string. A Java switch on a null String throws
     * NullPointerException, so getConfirmDialogType must not return null; unknown types match no
     * case and do nothing.
     */
    public final void handleConfirmDialog(ConfirmDialogViewModel confirmDialogViewModel) {
        Intrinsics.checkNotNullParameter(confirmDialogViewModel, "confirmDialogViewModel");

        LocationPermissionStatus.LocationPermissionValues companion = LocationPermissionStatus.values;
        String dialogType = confirmDialogViewModel.getConfirmDialogType();
        switch(dialogType) {
            case "location_settings_dialog":
                // Skips the location checks and goes straight to the hibernation step.
                checkHibernationPermission();
                break;
            case "location_dialog": {
                String checkPermission4 = this.permissionStateManager.checkPermission("location_permission");
                // Granted only updates the colors; unlike the enabled branch of
                // checkLocationPermission it neither starts location updates nor continues to
                // hibernation.
                if (Intrinsics.areEqual(checkPermission4, companion.getGranted())) {
                    IntegrityView integrityView4 = this.view;
                    if (integrityView4 != null) integrityView4.setIntegrityColors(R.drawable.ic_location_on, R.string.KOn, R.string.location_is_on);
                }
                else {
                    IntegrityView integrityView5 = this.view;
                    if (integrityView5 != null) integrityView5.setIntegrityColors(R.drawable.ic_location_off, R.string.KOff, R.string.location_is_off);

                    IntegrityView integrityView6 = this.view;
                    if (integrityView6 != null) integrityView6.onIntegrityHelp();
                }
                break;
            }
            case "location_global_dialog": {
                String checkPermission = this.permissionStateManager.checkPermission("location_permission");
                // A not-granted status leaves everything unchanged; any other status reruns the
                // full location check.
                if (!Intrinsics.areEqual(checkPermission, companion.getNotGranted())) checkLocationPermission();
                break;
            }
            case "notification_dialog": {
                String checkPermission3 = this.permissionStateManager.checkPermission("notification_permission");
                if (Intrinsics.areEqual(checkPermission3, FeatureStatus.values.getDisabled())) {
                    IntegrityView integrityView = this.view;
                    if (integrityView != null) integrityView.onIntegrityRetryLater();
                }
                else {
                    IntegrityView integrityView2 = this.view;
                    if (integrityView2 != null) integrityView2.onIntegrityVerified();
                }

                // Runs for both notification outcomes, after the view has been told which one
                // applied.
                checkLocationPermission();
                break;
            }

        }
    }

    /**
     * Anonymous users get onIntegrityRequested; other users go to the profile unless they are
     * invitees, for whom nothing happens. Example: anonymous null with invitee FALSE navigates;
     * anonymous FALSE with invitee TRUE does nothing.
     */
    public final void onProfilePhotoClicked() {
        io.reactivex.rxjava3.core.Single db = getUserStateUseCase.executeSingle(Unit.INSTANCE);

        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(sub, "to(...)");
        Consumer f = userState -> {
            Intrinsics.checkNotNullParameter(userState, "userState");
            UserStateModel model = (UserStateModel) userState;

            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(model.isUserAnonymous(), bool)) {
                IntegrityView integrityView14 = this.view;
                if (integrityView14 != null) integrityView14.onIntegrityRequested();
            }
            else if (!Intrinsics.areEqual(model.isUserInvitee(), bool)) {
                navigateIfChanged(R.id.navProfile);
            }
        };

        // A failed read is dropped, so the click has no effect.
        Consumer c = ProfileNavigationErrorIgnorer.instance;
        ((SingleSubscribeProxy) sub).subscribe(f, c);
    }

    /**
     * Navigates only when the target differs from the view's current destination. With no view the
     * current id is null and the call always proceeds, though the view calls then have no effect.
     * Example: current navMap with n navProfile toggles the bars, then routes through the PIN
     * check.
     */
    public final void navigateIfChanged(int n) {
        Integer currentDestinationId = null;

        if (view != null) {
            currentDestinationId = view.getIntegrityStatus();
        }

        // The null test must stay first: comparing a null Integer with an int unboxes it and
        // throws NullPointerException.
        if (currentDestinationId == null || currentDestinationId != n) {
            toggleNavigationBar(n);
            routeToDestination(n);
        }
    }

    /**
     * Merges a new error message into the stored integrity model: the stored model is read,
     * IntegrityErrorMessageCopier copies the argument's error message onto it, and
     * saveIntegrityCheck persists it. Every other stored field keeps its stored value, and attach
     * must have run because the save uses getDisposable.
     */
    public final void updateIntegrityStatus(IntegrityCheckModel integrityCheckModel) {
        Intrinsics.checkNotNullParameter(integrityCheckModel, "integrityModel");

        io.reactivex.rxjava3.core.Single db = getAppIntegrityStatusFromStorageUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(sub, "to(...)");
        Consumer f = new IntegrityErrorMessageCopier(integrityCheckModel, this);
        Consumer ignore = IntegrityUpdateErrorIgnorer.instance;

        ((SingleSubscribeProxy) sub).subscribe(f, ignore);
    }

    /**
     * Matches the route exactly. navWelcome goes straight to navRegistration through
     * setIntegrityRetries, skipping navigateIfChanged and the bar toggle; any unrecognised route
     * falls back to the map.
     */
    public final void navigateByRoute(String route) {
        Intrinsics.checkNotNullParameter(route, "route");
        if (Intrinsics.areEqual(route, "navProfile")) {
            navigateIfChanged(R.id.navProfile);
        }
        else if (Intrinsics.areEqual(route, "navWelcome")) {
            IntegrityView integrityView = this.view;
            if (integrityView != null) {
                integrityView.setIntegrityRetries(R.id.navRegistration);
            }
        }
        else {
            navigateIfChanged(R.id.navMap);
        }
    }

    /**
     * Replaces the view without a null check; a null view turns every later view call into a
     * no-op, since each use tests for null.
     */
    public final void setView(IntegrityView view) {
        this.view = view;
    }

    /**
     * True maps to onIntegrityPassed and false to onIntegrityRejected; with no view nothing
     * happens.
     */
    public final void toggleProgress(boolean show) {
        IntegrityView integrityView = this.view;
        if (show) {
            if (integrityView != null) integrityView.onIntegrityPassed();
        }
        else if (integrityView != null) integrityView.onIntegrityRejected();
    }

    /**
     * Starts the integrity flow from the stored check model. Returning users are shown the failure
     * text when shouldBlock is set, or sent to token handling only if shouldVerifyIntegrity is
     * set; new users and a null isANewUser always go to token handling.
     */
    public final void checkIntegrityStatus() {
        io.reactivex.rxjava3.core.Single listener = this.getAppIntegrityStatusFromStorageUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object oop = listener.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(oop, "to(...)");
        Consumer f = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            IntegrityCheckModel model = (IntegrityCheckModel) it;

            Boolean isANewUser = model.isANewUser();
            Boolean bool = Boolean.TRUE;

            // Only isANewUser FALSE enters here: null is excluded by the first test and TRUE by
            // the second. Example: FALSE with shouldBlock false and shouldVerifyIntegrity false
            // does nothing at all.
            if (isANewUser != null && !Intrinsics.areEqual(model.isANewUser(), bool)) {
                if (model.getShouldBlock()) {
                    IntegrityView integrityView = this.view;
                    if (integrityView != null) integrityView.setIntegrityProgress(R.string.app_integrity_failure_body);
                }
                else {
                    boolean shouldVerifyIntegrity = model.getShouldVerifyIntegrity();
                    if (shouldVerifyIntegrity) MainPresenter.handleIntegrityTokenFor(this, model);
                }
            }
            else {
                MainPresenter.handleIntegrityTokenFor(this, model);
            }
        };

        // A failed read is dropped and no token handling starts.
        Consumer c = IntegrityStatusErrorIgnorer.instance;
        ((SingleSubscribeProxy) oop).subscribe(f, c);
    }

    /**
     * Map and inbox call onIntegrityError, and all other destinations call
     * onIntegrityNetworkError. This is the same destination split used by updateBottomBars.
     */
    public final void toggleNavigationBar(int destinationId) {
        if (destinationId != R.id.navInboxList && destinationId != R.id.navMap) {
            IntegrityView integrityView7 = this.view;
            if (integrityView7 != null) integrityView7.onIntegrityNetworkError();

        }
        else {
            IntegrityView integrityView8 = this.view;
            if (integrityView8 != null) integrityView8.onIntegrityError();

        }
    }

    /**
     * The view is prompted only when the model's show flag is true and either a location alert was
     * received or the profile was updated. Example: show true, alert false, profile true prompts;
     * show false never does. A failed read is dropped.
     */
    public final void requestInAppReview() {
        io.reactivex.rxjava3.core.Single db = this.requestInAppReviewUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object cp = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(cp, "to(...)");
        Consumer f = it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            InAppReviewModel model = (InAppReviewModel) it;
            if (model.getShouldShowReview() && (model.isLocationAlertRecieved() || model.isProfileUpdated())) {
                IntegrityView integrityView = this.view;
                if (integrityView != null) integrityView.requestReview();
            }
        };

        Consumer c = InAppReviewErrorIgnorer.instance;
        ((SingleSubscribeProxy) cp).subscribe(f, c);
    }

    /**
     * The profile destination is gated by the PIN check; every other id goes to
     * setIntegrityRetries directly.
     */
    private final void routeToDestination(int n) {
        if (n == R.id.navProfile) {
            navigateAfterPinCheck(n);
        } else {
            IntegrityView integrityView = this.view;
            if (integrityView != null) integrityView.setIntegrityRetries(n);
        }
    }

    /**
     * Calls onIntegrityRequested only for an anonymous user whose attached view reports
     * isIntegrityAvailable false; a null or FALSE anonymous flag does nothing. Read failures are
     * mapped through errorMessageFactory rather than dropped.
     */
    private final void promptAnonymousUser() {
        io.reactivex.rxjava3.core.Single db = this.getUserStateUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(sub, "to(...)");

        Consumer f = userState -> {
            Intrinsics.checkNotNullParameter(userState, "userState");
            UserStateModel model = (UserStateModel) userState;
            if (Intrinsics.areEqual(model.isUserAnonymous(), Boolean.TRUE)) {
                IntegrityView integrityView = MainPresenter.this.view;
                if (integrityView != null && !integrityView.isIntegrityAvailable()) {
                    IntegrityView view = MainPresenter.this.view;
                    if (view != null) view.onIntegrityRequested();

                }
            }
        };

        Consumer c = new Consumer() {
            public final void accept(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "error");
                ErrorMessageMapper.mapErrorDefault(getErrorMessageFactory(MainPresenter.this), th, false, 2, null);
            }

            @Override
            public void accept(Object obj) {
                accept((Throwable) obj);
            }
        };

        ((SingleSubscribeProxy) sub).subscribe(f, c);
    }

    /**
     * Reached through refreshProfile from handleUserSession. Builds a UserProfileViewModel for the
     * view; a null image URL becomes an empty string, while the first name is passed on as
     * returned.
     */
    private final void loadProfile() {
        io.reactivex.rxjava3.core.Single db = getUserProfileUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(sub, "to(...)");
        Consumer f = profile -> {
            Intrinsics.checkNotNullParameter(profile, "profile");
            PersonProfileModel profileModel = (PersonProfileModel) profile;
            IntegrityView integrityView = MainPresenter.this.view;
            if (integrityView != null) {
                String imageUrl = profileModel.getImageUrl();
                integrityView.showIntegrityResult(new UserProfileViewModel(
                        imageUrl == null ? "" : imageUrl,
                        profileModel.getFirstName()
                ));
            }
        };

        Consumer c = new Consumer() {
            public final void accept(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "it");
                ErrorMessageMapper.mapErrorDefault(getErrorMessageFactory(MainPresenter.this), th, false, 2, null);
            }

            @Override
            public void accept(Object obj) {
                accept((Throwable) obj);
            }
        };

        ((SingleSubscribeProxy) sub).subscribe(f, c);
    }

    /**
     * Chooses between PIN creation, PIN entry and the requested destination. Example: isPinCreated
     * FALSE goes to navCreatePin whatever the frequency; isPinCreated null with
     * isPinFrequencyAlways TRUE goes to navEnterPin; any other pair reaches navId. Read failures
     * are printed by UserStateErrorLogger.
     */
    private final void navigateAfterPinCheck(final int navId) {
        io.reactivex.rxjava3.core.Single db = getUserStateUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(sub, "to(...)");

        Consumer f = userState -> {
            Intrinsics.checkNotNullParameter(userState, "userState");
            UserStateModel model = (UserStateModel) userState;
            if (Intrinsics.areEqual(model.isPinCreated(), Boolean.FALSE)) {
                
                IntegrityView integrityView = MainPresenter.this.view;
                if (integrityView != null) integrityView.setIntegrityRetries(R.id.navCreatePin);

            }
            else if (Intrinsics.areEqual(model.isPinFrequencyAlways(), Boolean.TRUE)) {

                IntegrityView integrityView = MainPresenter.this.view;
                if (integrityView != null) integrityView.setIntegrityRetries(R.id.navEnterPin);
            
            }
            else {
                IntegrityView integrityView = MainPresenter.this.view;
                if (integrityView != null) integrityView.setIntegrityRetries(navId);
            }
        };

        Consumer c = UserStateErrorLogger.instance;
        ((SingleSubscribeProxy) sub).subscribe(f, c);
    }

    // Validates a stored valid token; otherwise a new integrity check is started with the user's app id
    private final void handleIntegrityToken(IntegrityCheckModel model) {
        String token = model.getToken();
        // Exactly one of validateIntegrityToken and reportIntegrityWithAppId runs per call: unit
        // is set only when a token exists, so the final test acts as the else for a null token. A
        // present token with isAValidToken FALSE or null also reports.
        Unit unit = null;

        if (token != null) {
            if (Intrinsics.areEqual(model.isAValidToken(), Boolean.TRUE)) {
                // The third parameter is passed as its default, null.
                IntegrityTokenModel integrityTokenModel = new IntegrityTokenModel(
                        model.getTokenUpdateTime(),
                        token,
                        null
                );
                validateIntegrityToken(integrityTokenModel);
            }
            else {
                reportIntegrityWithAppId(model);
            }

            unit = Unit.INSTANCE;
        }

        if (unit == null) {
            reportIntegrityWithAppId(model);
        }
    }

    /**
     * Fetches the user's app id and hands it, with the same model, to the view's
     * submitIntegrityCheck; if the id read fails, nothing is submitted.
     */
    private final void reportIntegrityWithAppId(IntegrityCheckModel model) {
        io.reactivex.rxjava3.core.Single db = getUserAppIdUseCase.executeSingle(Unit.INSTANCE);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;

        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object oop = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(oop, "to(...)");
        Consumer f = appId -> {
            Intrinsics.checkNotNullParameter(appId, "appId");
            IntegrityView integrityView = MainPresenter.this.getView();
            if (integrityView != null) {
                integrityView.submitIntegrityCheck((String) appId, model);
            }
        };

        Consumer c = IntegrityAppIdErrorIgnorer.instance;
        ((SingleSubscribeProxy) oop).subscribe(f, c);
    }

    /**
     * Persists the model with updateIntegrityModelUseCase. Unlike the other chains it is added to
     * the attached CompositeDisposable, so getDisposable throws if attach has not run, and
     * disposing that composite cancels a pending save. doOnComplete runs onIntegrityModelSaved
     * before the empty completion callback; save errors are dropped.
     */
    private final void saveIntegrityCheck(final IntegrityCheckModel integrityCheckModel) {
        MainPresenter presenter = this;
        io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = getDisposable();
        io.reactivex.rxjava3.core.Completable cp = this.updateIntegrityModelUseCase.executeCompletable(integrityCheckModel);

        compositeDisposable.add(cp.doOnComplete(() -> onIntegrityModelSaved(integrityCheckModel, presenter))
                .subscribe(() -> onIntegrityModelSaveCompleted(), IntegrityPersistErrorIgnorer.instance));
    }

    /**
     * Runs only after a successful save, so a model with shouldBlock set shows the failure text
     * only once it has been stored.
     */
    private static final void onIntegrityModelSaved(IntegrityCheckModel integrityModel, MainPresenter presenter) {
        Intrinsics.checkNotNullParameter(integrityModel, "$integrityModel");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (integrityModel.getShouldBlock()) {
            IntegrityView view = presenter.view;
            if (view != null) view.setIntegrityProgress(R.string.app_integrity_failure_body);
        }
    }

    private static final void onIntegrityModelSaveCompleted() {
    }

    /**
     * These static bridges give the lambdas and IntegrityErrorMessageCopier, a separate class in
     * the package, access to private fields and methods.
     */
    public static final ErrorMessageMapper getErrorMessageFactory(MainPresenter presenter) {
        return presenter.errorMessageFactory;
    }

    public static final UseCase getUpdateUserStateUseCase(MainPresenter presenter) {
        return presenter.updateUserStateUseCase;
    }

    public static final void refreshProfile(MainPresenter presenter) {
        presenter.loadProfile();
    }

    /**
     * Called by IntegrityErrorMessageCopier after it has copied the error message onto the stored
     * model.
     */
    public static final void saveIntegrityCheckFor(MainPresenter presenter, IntegrityCheckModel model) {
        presenter.saveIntegrityCheck(model);
    }

    public static final void handleIntegrityTokenFor(MainPresenter presenter, IntegrityCheckModel model) {
        presenter.handleIntegrityToken(model);
    }

    public final IntegrityView getView() {
        return this.view;
    }

    /**
     * Assigned by attach or setDisposable and read through getDisposable, which throws until one
     * of them has run; only saveIntegrityCheck adds work to it.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;
    /**
     * Set by attach or setView and may be null; every read is null-checked, so view calls made
     * while it is null do nothing.
     */
    private IntegrityView view;

    // Dependencies
    private final UseCase updateDeviceValuesUseCase;
    private final UseCase updateDeviceTokenUseCase;
    private final UseCase getUserStateUseCase;
    private final UseCase updateUserStateUseCase;
    private final UseCase getAppIntegrityStatusFromStorageUseCase;
    private final UseCase validateAppIntegrityUseCase;
    private final UseCase updateIntegrityModelUseCase;
    private final UseCase getUserAppIdUseCase;
    private final UseCase getUserProfileUseCase;
    private final UseCase requestInAppReviewUseCase;
    private final UseCase getSelectedQaServerFromCacheUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    /**
     * checkPermission takes a key string and returns a status string; callers compare it with
     * LocationPermissionStatus or FeatureStatus values, except the hibernation key, which is
     * compared with the literal "Restricted".
     */
    private final PermissionStatusChecker permissionStateManager;
    private final LocationUpdateManager locationManager;

    /**
     * Every dependency is required: checkNotNullParameter throws, naming the null parameter,
     * before any field is assigned.
     */
    public MainPresenter(
            final UseCase updateDeviceValuesUseCase, 
            final UseCase updateDeviceTokenUseCase, 
            final UseCase getUserStateUseCase, 
            final UseCase updateUserStateUseCase,
            final UseCase getAppIntegrityStatusFromStorageUseCase, 
            final UseCase validateAppIntegrityUseCase, 
            final UseCase updateIntegrityModelUseCase,
            final UseCase getUserAppIdUseCase, 
            final UseCase getUserProfileUseCase, 
            final UseCase requestInAppReviewUseCase, 
            final UseCase getSelectedQaServerFromCacheUseCase, 
            final ErrorMessageMapper errorMessageFactory,
            final PermissionStatusChecker permissionStateManager,
            final LocationUpdateManager locationManager
    ) {
        Intrinsics.checkNotNullParameter(updateDeviceValuesUseCase, "updateDeviceValuesUseCase");
        Intrinsics.checkNotNullParameter(updateDeviceTokenUseCase, "updateDeviceTokenUseCase");
        Intrinsics.checkNotNullParameter(getUserStateUseCase, "getUserStateUseCase");
        Intrinsics.checkNotNullParameter(updateUserStateUseCase, "updateUserStateUseCase");
        Intrinsics.checkNotNullParameter(getAppIntegrityStatusFromStorageUseCase, "getAppIntegrityStatusFromStorageUseCase");
        Intrinsics.checkNotNullParameter(validateAppIntegrityUseCase, "validateAppIntegrityUseCase");
        Intrinsics.checkNotNullParameter(updateIntegrityModelUseCase, "updateIntegrityModelUseCase");
        Intrinsics.checkNotNullParameter(getUserAppIdUseCase, "getUserAppIdUseCase");
        Intrinsics.checkNotNullParameter(getUserProfileUseCase, "getUserProfileUseCase");
        Intrinsics.checkNotNullParameter(requestInAppReviewUseCase, "requestInAppReviewUseCase");
        Intrinsics.checkNotNullParameter(getSelectedQaServerFromCacheUseCase, "getSelectedQaServerFromCacheUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");

        this.updateDeviceValuesUseCase = updateDeviceValuesUseCase;
        this.updateDeviceTokenUseCase = updateDeviceTokenUseCase;
        this.getUserStateUseCase = getUserStateUseCase;
        this.updateUserStateUseCase = updateUserStateUseCase;
        this.getAppIntegrityStatusFromStorageUseCase = getAppIntegrityStatusFromStorageUseCase;
        this.validateAppIntegrityUseCase = validateAppIntegrityUseCase;
        this.updateIntegrityModelUseCase = updateIntegrityModelUseCase;
        this.getUserAppIdUseCase = getUserAppIdUseCase;
        this.getUserProfileUseCase = getUserProfileUseCase;
        this.requestInAppReviewUseCase = requestInAppReviewUseCase;
        this.getSelectedQaServerFromCacheUseCase = getSelectedQaServerFromCacheUseCase;
        this.errorMessageFactory = errorMessageFactory;
        this.permissionStateManager = permissionStateManager;
        this.locationManager = locationManager;
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the trailing return is never
     * reached and callers never receive null.
     */
    @Override
    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = this.disposable;

        if (compositeDisposable != null) return compositeDisposable;

        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    /**
     * Must run before saveIntegrityCheck. The cast throws ClassCastException for any BaseView that
     * is not an IntegrityView; that happens after the null checks and before either field changes.
     */
    @Override
    public void attach(BaseView baseView, io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");

        this.view = (IntegrityView) baseView;
        this.setDisposable(disposable);
    }

    /**
     * Rejects null, so once set the disposable can be replaced but never cleared.
     */
    public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    private static final void onDeviceValuesUpdated() {

    }

    private static final void onDeviceTokenUpdated() {
    }

    /**
     * Outside map and inbox the view gets onIntegrityExpired and onIntegrityChecked
     * unconditionally. On map or inbox only custodians get calls, one per bar flag. Example:
     * custodian with the alert flag TRUE and the opt-in flag null gets onIntegrityTimeout and
     * onIntegrityExpired.
     */
    public final void updateBottomBars(int destinationId) {
        if (destinationId != R.id.navInboxList && destinationId != R.id.navMap) {
            IntegrityView integrityView = this.view;
            if (integrityView != null) integrityView.onIntegrityExpired();

            IntegrityView integrityView2 = this.view;
            if (integrityView2 != null) integrityView2.onIntegrityChecked();
        }
        else {
            io.reactivex.rxjava3.core.Single db = this.getUserStateUseCase.executeSingle(Unit.INSTANCE);
            ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
            Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
            Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

            Intrinsics.checkNotNullExpressionValue(sub, "to(...)");

            // The bars are only updated for custodian users
            Consumer f = userState -> {
                Intrinsics.checkNotNullParameter(userState, "userState");
                UserStateModel model = (UserStateModel) userState;
                Boolean userCustodian = model.isUserCustodian();
                Boolean bool = Boolean.TRUE;
                if (Intrinsics.areEqual(userCustodian, bool)) {
                    // Each flag counts only when exactly TRUE; FALSE and null both take the else
                    // call.
                    if (Intrinsics.areEqual(model.getShouldShowDisplaAlertBar(), bool)) {
                        IntegrityView integrityView3 = this.view;
                        if (integrityView3 != null) integrityView3.onIntegrityTimeout();
                    }
                    else {
                        IntegrityView integrityView4 = this.view;
                        if (integrityView4 != null) integrityView4.onIntegrityChecked();
                    }

                    if (Intrinsics.areEqual(model.getShouldShowDisplayOptInBar(), bool)) {
                        IntegrityView integrityView5 = this.view;
                        if (integrityView5 != null) integrityView5.onIntegrityWarning();
                    }
                    else {
                        IntegrityView integrityView6 = this.view;
                        if (integrityView6 != null) integrityView6.onIntegrityExpired();
                    }
                }
            };

            // A failed read is dropped, so no bar call is made for that destination change.
            Consumer c = BottomBarErrorIgnorer.instance;
            ((SingleSubscribeProxy) sub).subscribe(f, c);
        }
    }

    /**
     * Starts two independent writes, the model and then its app device token, each subscribed at
     * once; one failing does not stop the other, and both failures are dropped.
     */
    public final void updateDeviceValues(DeviceValuesModel deviceValuesModel) {
        Intrinsics.checkNotNullParameter(deviceValuesModel, "deviceValuesModel");
        io.reactivex.rxjava3.core.Completable cp = this.updateDeviceValuesUseCase.executeCompletable(deviceValuesModel);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object cop = cp.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));
        Intrinsics.checkNotNullExpressionValue(cop, "to(...)");
        ((CompletableSubscribeProxy) cop).subscribe(() -> onDeviceValuesUpdated(), DeviceValuesErrorIgnorer.instance);

        io.reactivex.rxjava3.core.Completable tokenCp = this.updateDeviceTokenUseCase.executeCompletable(deviceValuesModel.getAppDeviceToken());
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object tokenCop = tokenCp.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));
        Intrinsics.checkNotNullExpressionValue(tokenCop, "to(...)");
        ((CompletableSubscribeProxy) tokenCop).subscribe(() -> onDeviceTokenUpdated(), DeviceTokenErrorIgnorer.instance);
    }

    /**
     * Sends the token model to validateAppIntegrityUseCase and shows the failure text only when
     * the response status message equals ServerIntegrityStatus's INTEGRITY_FAILURE value; any
     * other message, and any error, leaves the view unchanged. Also reached from
     * handleIntegrityToken for a stored valid token.
     */
    public final void validateIntegrityToken(IntegrityTokenModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        io.reactivex.rxjava3.core.Single db = validateAppIntegrityUseCase.executeSingle(model);
        ScopeProvider AUTO_DISPOSE_UNBOUND = ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(AUTO_DISPOSE_UNBOUND, "UNBOUND");
        Object sub = db.to(autodispose2.AutoDispose.autoDisposable(AUTO_DISPOSE_UNBOUND));

        Intrinsics.checkNotNullExpressionValue(sub, "to(...)");
        Consumer f = it2 -> {
            Intrinsics.checkNotNullParameter(it2, "it");
            ApiResponseStatusModel response = (ApiResponseStatusModel) it2;
            // The third argument, true, makes the comparison ignore letter case.
            if (kotlin.text.StringsKt.equals(
                    response.getStatus().getMessage(),
                    ServerIntegrityStatus.Companion.getINTEGRITY_FAILURE(), true
            )) {
                IntegrityView integrityView = this.view;
                if (integrityView != null) integrityView.setIntegrityProgress(R.string.app_integrity_failure_body);
                
            }
        };

        Consumer c = IntegrityTokenErrorIgnorer.instance;
        ((SingleSubscribeProxy) sub).subscribe(f, c);
    }
}
