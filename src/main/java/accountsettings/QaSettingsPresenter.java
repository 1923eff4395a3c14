/*
 * Settings-screen presenter that runs single-shot use cases and turns their results into calls on
 * an attached HomeView. Each subscribing action adds its subscription to the CompositeDisposable
 * given to attach, so attach or setDisposable must run first, or getDisposable throws. Results go
 * to small Consumer classes or inline ones that read the view back through getView, so if
 * setView(null) has run, results are dropped. Errors are either mapped to a shown message through
 * ErrorMessageMapper or discarded.
 */
package accountsettings;

import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.InAppReviewModel;

import error.ErrorMessageMapper;

import app.mvp.view.BaseView;
import app.mvp.view.HomeView;

import app.permissions.PermissionStatusChecker;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class QaSettingsPresenter implements BasePresenter {
    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable completeDisposable = this.disposable;
        if (completeDisposable != null) {
            return completeDisposable;
        }
        // Throws when no disposable has been set, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override
    public void attach(BaseView v, CompositeDisposable disposable2) {
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(disposable2, "disposable");
        // Throws ClassCastException unless the view is a HomeView.
        this.view = (HomeView) v;
        setDisposable(disposable2);
    }

    public void detach() {
        BasePresenter.PresenterDefaults.dispose(this);
    }

    private final UseCase selectedQaServerUseCase;
    private HomeView view;
    private final UseCase inAppReviewUseCase;
    private final UseCase profileUpdateUseCase;
    private final UseCase internetAvailableUseCase;
    private final PermissionStatusChecker permissionStateManager;
    private final ErrorMessageMapper errorMessageFactory;
    public CompositeDisposable disposable;

    /**
     * Each parameter is checked before any field is set, so a null argument fails without building
     * a half-initialised presenter.
     */
    public QaSettingsPresenter(UseCase getSelectedQaServerFromCacheUseCase, UseCase requestInAppReviewUseCase, UseCase shouldAllowProfileUpdateUseCase, UseCase isInternetAvailableUseCase,
                               PermissionStatusChecker permissionStateManager, ErrorMessageMapper errorMessageFactory) {
        Intrinsics.checkNotNullParameter(getSelectedQaServerFromCacheUseCase, "getSelectedQaServerFromCacheUseCase");
        Intrinsics.checkNotNullParameter(requestInAppReviewUseCase, "requestInAppReviewUseCase");
        Intrinsics.checkNotNullParameter(shouldAllowProfileUpdateUseCase, "shouldAllowProfileUpdateUseCase");
        Intrinsics.checkNotNullParameter(isInternetAvailableUseCase, "isInternetAvailableUseCase");
        Intrinsics.checkNotNullParameter(permissionStateManager, "permissionStateManager");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.selectedQaServerUseCase = getSelectedQaServerFromCacheUseCase;
        this.inAppReviewUseCase = requestInAppReviewUseCase;
        this.profileUpdateUseCase = shouldAllowProfileUpdateUseCase;
        this.internetAvailableUseCase = isInternetAvailableUseCase;
        this.permissionStateManager = permissionStateManager;
        this.errorMessageFactory = errorMessageFactory;
    }


    /**
     * Calls the view's onLogoutRequested first, before the use case runs. shouldSwitch later
     * decides whether the result is handed to the view or ignored.
     */
    public final void switchQaServer(boolean shouldSwitch) {
        HomeView view = this.view;

        if (view != null) {
            view.onLogoutRequested();
        }
        // The use case takes no input, so Unit.INSTANCE is passed. Errors go to
        // SwitchServerErrorIgnorer, and the empty doFinally means this flow never signals the view
        // when it ends.
        getDisposable().add(selectedQaServerUseCase.executeSingle(Unit.INSTANCE).doFinally(() -> doNothing())

                .subscribe(new SwitchServerConsumer(shouldSwitch, this), SwitchServerErrorIgnorer.INSTANCE));
    }

    public final HomeView getView() {
        return this.view;
    }

    public void setDisposable(CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }

    public final void setView(HomeView homeView) {
        this.view = homeView;
    }


    /**
     * type is a row key that SettingsRowConsumer later compares against fixed names; null is
     * rejected here.
     */
    public final void handleSettingsRow(String type) {
        Intrinsics.checkNotNullParameter(type, "type");

        HomeView view = this.view;

        if (view != null) {
            view.onLogoutRequested();
        }

        // The use case yields a Boolean connectivity flag. doFinally calls onNewsLoaded after
        // success or error alike.
        getDisposable().add(internetAvailableUseCase.executeSingle(Unit.INSTANCE)
                .doFinally(() -> hideProgressOnLoad(this))

                .subscribe(new SettingsRowConsumer(type, this), new Consumer() {

                    public final void handleError(Throwable error) {
                        Intrinsics.checkNotNullParameter(error, "exception");
                        BaseView view2 = QaSettingsPresenter.this.getView();
                        if (view2 != null) {
                            // Only this error path shows a mapped message; the view is read at
                            // error time, so a view cleared meanwhile sees nothing.
                            view2.showErrorMessage(ErrorMessageMapper.mapErrorDefault(QaSettingsPresenter.this.errorMessageFactory, error, false, 2, (Object) null));
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }
                }));
    }

    public final void checkInAppReview() {
        // Does not call onLogoutRequested and adds no doFinally, so no progress call surrounds
        // this request, and errors are swallowed by InAppReviewErrorIgnorer.
        getDisposable().add(inAppReviewUseCase.executeSingle(Unit.INSTANCE)

                .subscribe(new Consumer() {

                    @Override
                    public final void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        InAppReviewModel reviewModel = (InAppReviewModel) it;
                        // The card is shown only when both flags are true; for example,
                        // shouldShowReview true with isProfileUpdated false leads to no view call.
                        if (reviewModel.getShouldShowReview() && reviewModel.isProfileUpdated()) {
                            HomeView view = QaSettingsPresenter.this.getView();
                            if (view != null) {
                                view.onCardClicked();
                            }
                        }
                    }
                }, InAppReviewErrorIgnorer.INSTANCE));
    }

    public final void checkHibernationPermission() {
        // Intrinsics.areEqual treats null as equal only to null, so a null result falls through to
        // onSettingsOpened.
        String permission = this.permissionStateManager.checkPermission("hibernation_permission");
        // The two strings "Not Available" and "Not Restricted" lead to onHomeReady, and any other
        // value leads to onSettingsOpened.
        if (Intrinsics.areEqual(permission, "Not Available") || Intrinsics.areEqual(permission, "Not Restricted")) {
            HomeView view = this.view;
            if (view != null) {
                view.onHomeReady();
                return;
            }
            return;
        }
        HomeView view2 = this.view;
        if (view2 != null) {
            view2.onSettingsOpened();
        }
    }

    public final void checkProfileUpdatePermission() {

        // The use case yields a Boolean, and onNewsLoaded runs after either outcome through
        // doFinally.
        getDisposable().add(this.profileUpdateUseCase.executeSingle(Unit.INSTANCE)

                .doFinally(() -> hideProgressOnSwitch(this))

                .subscribe(new Consumer() {

                    @Override
                    public final void accept(Object it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        HomeView view = QaSettingsPresenter.this.getView();
                        if (view != null) {
                            boolean allow = ((Boolean) it).booleanValue();
                            // true leads to showBanner, onTabSelected and onRefresh. false leads
                            // to onFeedEmpty, onProfileOpened and onOpenMenu.
                            if (allow) {
                                view.showBanner();
                                view.onTabSelected();
                                view.onRefresh();
                                return;
                            }
                            view.onFeedEmpty();
                            view.onProfileOpened();
                            view.onOpenMenu();
                        }
                    }
                }, new Consumer() {

                    public final void handleError(Throwable it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        HomeView view = QaSettingsPresenter.this.getView();
                        if (view != null) {
                            // An error takes the same three view calls as a false result.
                            view.onFeedEmpty();
                            view.onProfileOpened();
                            view.onOpenMenu();
                        }
                        ErrorMessageMapper.mapErrorDefault(QaSettingsPresenter.this.errorMessageFactory, it, false, 2, (Object) null);
                    }

                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }
                }));
    }

    /**
     * Reads the private view field directly through the presenter passed in; hideProgressOnSwitch
     * below has the same body.
     */
    private static void hideProgressOnLoad(QaSettingsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        HomeView view = presenter.view;
        if (view != null) {
            view.onNewsLoaded();
        }
    }

    /**
     * Empty doFinally action for switchQaServer.
     */
    private static void doNothing() {
    }

    private static void hideProgressOnSwitch(QaSettingsPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        HomeView view = presenter.view;
        if (view != null) {
            view.onNewsLoaded();
        }
    }

    /**
     * Static accessor that lets SettingsRowConsumer reach the private mapper.
     */
    public static final ErrorMessageMapper getErrorMessageFactory(QaSettingsPresenter presenter) {
        return presenter.errorMessageFactory;
    }
}
