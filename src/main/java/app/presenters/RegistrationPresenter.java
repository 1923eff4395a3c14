/*
 * Picks the next registration screen and reports device details. navigateToRoute handles "SIGN_IN"
 * and "ENTER_PHONE_NUMBER" itself by going back and then to the matching destination; any other
 * route id starts getRegistrationRouteUseCase, and the route string of the RegistrationStateModel
 * it emits is mapped to a destination id. updateDeviceValues starts two independent updates whose
 * failures the ignorer consumers swallow, and handleRouteSelection shows or hides the app bar for
 * a destination id. View calls are skipped while no LoadingView is attached, and none of these
 * subscriptions is added to the composite disposable, so disposing it does not cancel them.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import accountsettings.BasePresenter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.mvp.view.BaseView;

import io.reactivex.rxjava3.functions.Consumer;

import loading.LoadingView;

import autodispose2.AutoDispose;

/**
 * Guides the registration process.
 */
public final class RegistrationPresenter implements BasePresenter {

    /**
     * Takes Unit and must emit a RegistrationStateModel; used only for route ids other than the
     * two handled directly.
     */
    private final UseCase getRegistrationRouteUseCase;

    /**
     * Receives the whole DeviceValuesModel as one Completable request.
     */
    private final UseCase updateDeviceValuesUseCase;

    /**
     * Receives only the model's app device token, as a separate Completable request.
     */
    private final UseCase updateDeviceTokenUseCase;

    /**
     * Null until attach or setView; the route callback reads it again through getView when the
     * result arrives.
     */
    private LoadingView view;
    /**
     * Set by attach; getDisposable throws while it is unset, though this class's own requests
     * never read it.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;

    public RegistrationPresenter(UseCase getRegistrationRouteUseCase,
                                 UseCase updateDeviceValuesUseCase, UseCase updateDeviceTokenUseCase) {
        Intrinsics.checkNotNullParameter(getRegistrationRouteUseCase, "getRegistrationRouteUseCase");
        Intrinsics.checkNotNullParameter(updateDeviceValuesUseCase, "updateDeviceValuesUseCase");
        Intrinsics.checkNotNullParameter(updateDeviceTokenUseCase, "updateDeviceTokenUseCase");
        this.getRegistrationRouteUseCase = getRegistrationRouteUseCase;
        this.updateDeviceValuesUseCase = updateDeviceValuesUseCase;
        this.updateDeviceTokenUseCase =  updateDeviceTokenUseCase;
    }

    @Override // accountsettings.BasePresenter
    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        // This call throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override // accountsettings.BasePresenter
    public void attach(BaseView baseView, io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(baseView, "view");
        Intrinsics.checkNotNullParameter(compositeDisposable, "disposable");
        // The attached view has to be a LoadingView; any other BaseView throws
        // ClassCastException.
        this.view = (LoadingView) baseView;
        setDisposable(compositeDisposable);
    }

    public final LoadingView getView() {
        return this.view;
    }

    /**
     * routeId may be null: areEqual compares it without throwing, and a null id falls through to
     * the lookup below.
     */
    public final void navigateToRoute(String routeId) {
        if (Intrinsics.areEqual(routeId, "SIGN_IN")) {
            LoadingView registrationView = this.view;
            if (registrationView != null) {
                // Goes back before navigating, whereas the "SIGN_IN" case of a looked-up route
                // navigates with no back step.
                registrationView.navigateBack();
            }
            LoadingView registrationView2 = this.view;
            if (registrationView2 != null) {
                registrationView2.navigateTo(R.id.navSignIn);
                return;
            }
            return;
        }
        // Takes the same two steps as sign-in but ends on the phone number screen.
        if (Intrinsics.areEqual(routeId, "ENTER_PHONE_NUMBER")) {
            LoadingView registrationView3 = this.view;
            if (registrationView3 != null) {
                registrationView3.navigateBack();
            }
            LoadingView registrationView4 = this.view;
            if (registrationView4 != null) {
                registrationView4.navigateTo(R.id.navPhoneNumber);
                return;
            }
            return;
        }
        // Any other route is resolved from the stored registration state.
        io.reactivex.rxjava3.core.Single single = getRegistrationRouteUseCase.executeSingle(Unit.INSTANCE);
        autodispose2.ScopeProvider unbound = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        autodispose2.SingleSubscribeProxy proxy = (autodispose2.SingleSubscribeProxy) single.to(AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
        // Failures go to RegistrationErrorIgnorer, so a failed lookup leaves the current screen in
        // place.
        proxy.subscribe(new Consumer() {
            @Override
            public final void accept(Object route) {
                Intrinsics.checkNotNullParameter(route, "it");
                // The route string must be non-null, because a Java switch on a null String throws
                // NullPointerException.
                switch (((RegistrationStateModel) route).getRoute()) {
                    case "ADD_ADDRESS":
                        LoadingView view = RegistrationPresenter.this.getView();
                        if (view != null) {
                            view.navigateTo(R.id.navAddAddress);
                            return;
                        }
                        return;
                    // Unlike the direct "SIGN_IN" path, no back step comes before this navigation.
                    case "SIGN_IN":
                        LoadingView view2 = RegistrationPresenter.this.getView();
                        if (view2 != null) {
                            view2.navigateTo(R.id.navSignIn);
                            return;
                        }
                        return;
                    case "PERSON_ASSOCIATION":
                        LoadingView view3 = RegistrationPresenter.this.getView();
                        if (view3 != null) {
                            view3.navigateTo(R.id.navSelectPerson);
                            return;
                        }
                        return;
                    case "UPDATE_REMINDER":
                        LoadingView view4 = RegistrationPresenter.this.getView();
                        if (view4 != null) {
                            view4.navigateTo(R.id.navProfileReminder);
                            return;
                        }
                        return;
                    // Every other route lands on the welcome screen, including
                    // "ENTER_PHONE_NUMBER" and any unknown string.
                    default:
                        LoadingView view5 = RegistrationPresenter.this.getView();
                        if (view5 != null) {
                            view5.navigateTo(R.id.navWelcome);
                            return;
                        }
                        return;
                }
            }
        }, RegistrationErrorIgnorer.INSTANCE);
    }

    public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    /**
     * Null detaches the view; route results still pending then navigate nowhere.
     */
    public final void setView(LoadingView registrationView) {
        this.view = registrationView;
    }

    // Nothing to do once the device values are stored.
    private static final void onDeviceValuesUpdated() {
    }

    // Nothing to do once the device token is stored.
    private static final void onDeviceTokenUpdated() {
    }

    /**
     * Subscribes to the values update and then at once to the token update without waiting for the
     * first to finish, so a failure of one does not stop the other; both outcomes are discarded.
     */
    public final void updateDeviceValues(DeviceValuesModel deviceValuesModel) {
        Intrinsics.checkNotNullParameter(deviceValuesModel, "deviceValuesModel");
        io.reactivex.rxjava3.core.Completable valuesCompletable = updateDeviceValuesUseCase.executeCompletable(deviceValuesModel);
        autodispose2.ScopeProvider unbound = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        autodispose2.CompletableSubscribeProxy valuesProxy = (autodispose2.CompletableSubscribeProxy) valuesCompletable.to(AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(valuesProxy, "to(...)");
        valuesProxy.subscribe(() -> onDeviceValuesUpdated(), DeviceValuesErrorIgnorer.INSTANCE);
        // The token is taken from the same model, and both subscriptions use the same UNBOUND
        // scope.
        io.reactivex.rxjava3.core.Completable tokenCompletable = updateDeviceTokenUseCase.executeCompletable(deviceValuesModel.getAppDeviceToken());
        Intrinsics.checkNotNullExpressionValue(unbound, "UNBOUND");
        autodispose2.CompletableSubscribeProxy tokenProxy = (autodispose2.CompletableSubscribeProxy) tokenCompletable.to(AutoDispose.autoDisposable(unbound));
        Intrinsics.checkNotNullExpressionValue(tokenProxy, "to(...)");
        tokenProxy.subscribe(() -> onDeviceTokenUpdated(), DeviceTokenErrorIgnorer.INSTANCE);
    }

    /**
     * action is a navigation destination id: the nine ids listed show the app bar and any other id
     * hides it, so navSignIn shows it and navPhoneNumber hides it.
     */
    public final void handleRouteSelection(int action) {
        switch (action) {
            case R.id.navAddAddress:
            case R.id.navCreateAccount:
            case R.id.navConfirmAddress:
            case R.id.navConfirmAddressLocation:
            case R.id.navProfileReminder:
            case R.id.navResendConfimationCode:
            case R.id.navSelectPerson:
            case R.id.navSignIn:
            case R.id.navWelcome:
                // Breaking out leads to the showAppBar call after the switch, while the default
                // branch returns before reaching it.
                break;
            default:
                LoadingView registrationView = this.view;
                if (registrationView != null) {
                    registrationView.hideAppBar();
                    return;
                }
                return;

        }
        LoadingView registrationView2 = this.view;
        if (registrationView2 != null) {
            registrationView2.showAppBar();
        }
    }

}
