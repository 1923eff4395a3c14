/*
 * Loads a user's profile reminders for display and saves the checked selection, using three
 * injected use cases and an error mapper. Each request with a loading indicator shows it before
 * subscribing and hides it in doFinally, so it is hidden after success or error. Subscriptions are
 * wrapped with AutoDispose using the UNBOUND scope, so no lifecycle ends them. Every callback
 * reads the view field at call time and skips work when it is null. A successful save goes on to
 * updateRegistrationState and then navigates to the main destination.
 */
package app.presenters;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel;
import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import app.mapping.ProfileReminderMapper;

import app.viewmodel.ProfileReminderViewModel;

import error.ErrorMessageMapper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import views.ProfileRemindersView;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRemindersPresenter implements BasePresenter {
    private final UseCase getProfileRemindersUseCase;
    private final UseCase updateRegistrationStateUseCase;
    private final UseCase updateProfileRemindersUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    /**
     * Null until attach or setView; every use null-checks it.
     */
    private ProfileRemindersView view;

    /**
     * Set by attach or setDisposable and read through getDisposable.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposable;

    /**
     * Each check throws at once, naming the parameter, if a dependency is null.
     */
    public ProfileRemindersPresenter(UseCase getProfileRemindersUseCase, UseCase updateRegistrationStateUseCase, UseCase updateProfileRemindersUseCase, ErrorMessageMapper errorMessageFactory) {
        Intrinsics.checkNotNullParameter(getProfileRemindersUseCase, "getProfileRemindersUseCase");
        Intrinsics.checkNotNullParameter(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
        Intrinsics.checkNotNullParameter(updateProfileRemindersUseCase, "updateProfileRemindersUseCase");
        Intrinsics.checkNotNullParameter(errorMessageFactory, "errorMessageFactory");
        this.getProfileRemindersUseCase = getProfileRemindersUseCase;
        this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
        this.updateProfileRemindersUseCase = updateProfileRemindersUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    @Override
    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable() {
        // A null field means attach or setDisposable never ran;
        // throwUninitializedPropertyAccessException throws, so the return null after it is not
        // reached.
        io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    @Override
    public void attach(BaseView view, io.reactivex.rxjava3.disposables.CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The cast throws ClassCastException when the view passed is not a ProfileRemindersView.
        this.view = (ProfileRemindersView) view;
        setDisposable(disposable);
    }

    public final void fetchProfileReminders() {
        ProfileRemindersView profileRemindersView = this.view;
        if (profileRemindersView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(profileRemindersView, 0, 1, null);
        }
        // The fetch takes no input, so Unit.INSTANCE is passed as its parameter.
        io.reactivex.rxjava3.core.Single single = this.getProfileRemindersUseCase.executeSingle(Unit.INSTANCE).doFinally(() -> {
            ProfileRemindersPresenter.hideLoadingAfterFetch(this);
        });
        Intrinsics.checkNotNullExpressionValue(single, "doFinally(...)");
        autodispose2.ScopeProvider UNBOUND = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(UNBOUND, "UNBOUND");

        // autoDisposable with UNBOUND gives a subscribe proxy with no disposal scope.
        Object proxy = single.to(autodispose2.AutoDispose.autoDisposable(UNBOUND));
        Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");
        ((autodispose2.SingleSubscribeProxy) proxy).subscribe(new Consumer() {
            @Override
            public final void accept(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProfileReminderModel profileReminderModel = (ProfileReminderModel) it;
                ProfileRemindersView view = ProfileRemindersPresenter.this.getView();
                if (view != null) {
                    // A fresh mapper turns the whole model into reminder view models before they
                    // are shown.
                    view.showProfileReminders(new ProfileReminderMapper().toReminderViewModels(profileReminderModel));
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            // Shows the mapped message only when a view is attached, but prints the stack trace
            // either way.
            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = ProfileRemindersPresenter.this.getView();
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorMessageFactory, it, false, 2, null));
                }
                it.printStackTrace();
            }
        });
    }

    /**
     * Saves the registration state with no loading indicator; success does nothing further and
     * failure shows a mapped error message.
     */
    public final void updateRegistrationState(RegistrationStateModel registrationStateModel) {
        Intrinsics.checkNotNullParameter(registrationStateModel, "registrationStateModel");
        io.reactivex.rxjava3.core.Completable completable = this.updateRegistrationStateUseCase.executeCompletable(registrationStateModel);
        autodispose2.ScopeProvider UNBOUND = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(UNBOUND, "UNBOUND");

        Object proxy = completable.to(autodispose2.AutoDispose.autoDisposable(UNBOUND));
        Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");

        ((autodispose2.CompletableSubscribeProxy) proxy).subscribe(() -> {
            onUpdateCompleted();
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = ProfileRemindersPresenter.this.getView();
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorMessageFactory, it, false, 2, null));
                }
            }
        });
    }

    private static final void onUpdateCompleted() {
        // Nothing to do once the registration state is saved.
    }

    /**
     * When bit value 2 is set in defaultsMask, allowEmpty is replaced by false before delegating.
     * For example, a mask of 2 with allowEmpty true still sends false.
     */
    public static void updateProfileRemindersDefault(ProfileRemindersPresenter profileRemindersPresenter, List list, boolean allowEmpty, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            allowEmpty = false;
        }
        profileRemindersPresenter.updateProfileReminders(list, allowEmpty);
    }

    /**
     * Checks that at least one reminder is checked unless allowEmpty is true, then maps the list
     * and saves it. A successful save triggers onProfileRemindersUpdated.
     */
    public final void updateProfileReminders(List<ProfileReminderViewModel> selectedProfileReminders, boolean allowEmpty) {
        Intrinsics.checkNotNullParameter(selectedProfileReminders, "selectedProfileReminders");
        boolean noneSelected = true;
        // A List is always a Collection, so this only skips the loop for an empty list, leaving
        // noneSelected true. For [unchecked, checked] the loop stops at the second item.
        if (!(selectedProfileReminders instanceof Collection) || !selectedProfileReminders.isEmpty()) {
            Iterator<ProfileReminderViewModel> it = selectedProfileReminders.iterator();
            while (it.hasNext()) {
                if (it.next().isChecked()) {
                    noneSelected = false;
                    break;
                }
            }
        }
        // For example, two unchecked reminders with allowEmpty false make no request; the view, if
        // attached, gets onNoRemindersSelected. With allowEmpty true the same list is saved.
        if (noneSelected && !allowEmpty) {
            ProfileRemindersView profileRemindersView = this.view;
            if (profileRemindersView != null) {
                profileRemindersView.onNoRemindersSelected();
                return;
            }
            return;
        }
        // The mapper gets the full list, unchecked entries included, not only the checked ones.
        ProfileReminderModel profileReminderModel = new ProfileReminderMapper().toProfileReminderModel(selectedProfileReminders);
        ProfileRemindersView profileRemindersView2 = this.view;
        if (profileRemindersView2 != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(profileRemindersView2, 0, 1, null);
        }
        io.reactivex.rxjava3.core.Completable completable = this.updateProfileRemindersUseCase.executeCompletable(profileReminderModel).doFinally(() -> {
            ProfileRemindersPresenter.hideLoadingAfterUpdate(this);
        });
        Intrinsics.checkNotNullExpressionValue(completable, "doFinally(...)");
        autodispose2.ScopeProvider UNBOUND = autodispose2.ScopeProvider.UNBOUND;
        Intrinsics.checkNotNullExpressionValue(UNBOUND, "UNBOUND");

        Object proxy = completable.to(autodispose2.AutoDispose.autoDisposable(UNBOUND));
        Intrinsics.checkNotNullExpressionValue(proxy, "to(...)");

        ((autodispose2.CompletableSubscribeProxy) proxy).subscribe(() -> {
            // Runs only on success; hiding the loading indicator is left to doFinally.
            onProfileRemindersUpdated(this);
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            public final void handleError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView baseView = ProfileRemindersPresenter.this.getView();
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorMessageFactory, it, false, 2, null));
                }
            }
        });
    }

    public final ProfileRemindersView getView() {
        return this.view;
    }

    public final void setView(ProfileRemindersView profileRemindersView) {
        this.view = profileRemindersView;
    }

    public void setDisposable(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }


    /**
     * Called from doFinally of the fetch; the view is re-read, so a view detached meanwhile is
     * skipped.
     */
    private static final void hideLoadingAfterFetch(ProfileRemindersPresenter profileRemindersPresenter) {
        Intrinsics.checkNotNullParameter(profileRemindersPresenter, "this$0");
        BaseView view = profileRemindersPresenter.view;
        if (view != null) {
            view.renderHideLoading();
        }
    }

    private static final void hideLoadingAfterUpdate(ProfileRemindersPresenter profileRemindersPresenter) {
        Intrinsics.checkNotNullParameter(profileRemindersPresenter, "this$0");
        BaseView view = profileRemindersPresenter.view;
        if (view != null) {
            view.renderHideLoading();
        }
    }

    /**
     * navigate is called right after the registration update is subscribed, with no check of its
     * outcome; with no view, neither step runs.
     */
    private static final void onProfileRemindersUpdated(ProfileRemindersPresenter profileRemindersPresenter) {
        Intrinsics.checkNotNullParameter(profileRemindersPresenter, "this$0");
        ProfileRemindersView profileRemindersView = profileRemindersPresenter.view;
        if (profileRemindersView != null) {
            profileRemindersPresenter.updateRegistrationState(profileRemindersView.getRegistrationState());
            profileRemindersView.navigate(R.id.navMain);
        }
    }

}
