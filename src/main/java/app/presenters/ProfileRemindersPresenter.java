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

import ke.f0_2;

import qd.c_2;

import views.ProfileRemindersView;

import ye.r_2;

/**
 * Presenter for choosing profile reminders. Every view access is null-checked because view may be
 * unset, and results that arrive then are dropped.
 */
public final class ProfileRemindersPresenter implements BasePresenter {
    private final UseCase getProfileRemindersUseCase;
    private final UseCase updateRegistrationStateUseCase;
    private final UseCase updateProfileRemindersUseCase;
    private final ErrorMessageMapper errorMessageFactory;
    private ProfileRemindersView view;

    public od.a_2 disposable;

    public ProfileRemindersPresenter(UseCase getProfileRemindersUseCase, UseCase updateRegistrationStateUseCase, UseCase updateProfileRemindersUseCase, ErrorMessageMapper errorMessageFactory) {
        r_2.h(getProfileRemindersUseCase, "getProfileRemindersUseCase");
        r_2.h(updateRegistrationStateUseCase, "updateRegistrationStateUseCase");
        r_2.h(updateProfileRemindersUseCase, "updateProfileRemindersUseCase");
        r_2.h(errorMessageFactory, "errorMessageFactory");
        this.getProfileRemindersUseCase = getProfileRemindersUseCase;
        this.updateRegistrationStateUseCase = updateRegistrationStateUseCase;
        this.updateProfileRemindersUseCase = updateProfileRemindersUseCase;
        this.errorMessageFactory = errorMessageFactory;
    }

    @Override
    public od.a_2 getDisposable() {
        od.a_2 compositeDisposable = this.disposable;
        if (compositeDisposable != null) {
            return compositeDisposable;
        }
        r_2.u("disposable");
        return null;
    }

    @Override
    public void attach(BaseView view, od.a_2 disposable) {
        r_2.h(view, "view");
        r_2.h(disposable, "disposable");
        // The cast throws ClassCastException if any BaseView other than a ProfileRemindersView is
        // attached.
        this.view = (ProfileRemindersView) view;
        setDisposable(disposable);
    }

    public final void fetchProfileReminders() {
        ProfileRemindersView profileRemindersView = this.view;
        if (profileRemindersView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(profileRemindersView, 0, 1, null);
        }
        // The loading indicator shown above is cleared only through hideLoadingAfterFetch, which
        // is passed into the chain here.
        nd.r_2 single = this.getProfileRemindersUseCase.executeSingle(f0_2.a).d(() -> {
            ProfileRemindersPresenter.hideLoadingAfterFetch(this);
        });
        r_2.g(single, "doFinally(...)");
        z1.n_2 UNBOUND = z1.n_2.a;
        r_2.g(UNBOUND, "UNBOUND");

        Object proxy = single.k(z1.b_2.b(UNBOUND));
        r_2.g(proxy, "to(...)");
        ((z1.q_2) proxy).a(new c_2() {
            @Override
            public final void accept(Object it) {
                r_2.h(it, "it");
                ProfileReminderModel profileReminderModel = (ProfileReminderModel) it;
                ProfileRemindersView view = ProfileRemindersPresenter.this.getView();
                if (view != null) {
                    view.showProfileReminders(new ProfileReminderMapper().toReminderViewModels(profileReminderModel));
                }
            }
        }, new c_2() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            public final void handleError(Throwable it) {
                r_2.h(it, "it");
                BaseView baseView = ProfileRemindersPresenter.this.getView();
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(errorMessageFactory, it, false, 2, null));
                }
                // Unlike the other error handlers in this class, a fetch failure is also printed
                // to standard error.
                it.printStackTrace();
            }
        });
    }

    /**
     * No loading indicator is shown for this call, and success does nothing. Only a failure
     * reaches the view.
     */
    public final void updateRegistrationState(RegistrationStateModel registrationStateModel) {
        r_2.h(registrationStateModel, "registrationStateModel");
        nd.b_2 completable = this.updateRegistrationStateUseCase.executeCompletable(registrationStateModel);
        z1.n_2 UNBOUND = z1.n_2.a;
        r_2.g(UNBOUND, "UNBOUND");

        Object proxy = completable.k(z1.b_2.b(UNBOUND));
        r_2.g(proxy, "to(...)");

        ((z1.l_2) proxy).a(() -> {
            onUpdateCompleted();
        }, new c_2() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            public final void handleError(Throwable it) {
                r_2.h(it, "it");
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
     * Applies a default for allowEmpty. When bit 2 of defaultsMask is set, the passed value is
     * replaced by false. So a mask of 2 with allowEmpty true still rejects an empty selection.
     * Other bits and marker are ignored.
     */
    public static void updateProfileRemindersDefault(ProfileRemindersPresenter profileRemindersPresenter, List list, boolean allowEmpty, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            allowEmpty = false;
        }
        profileRemindersPresenter.updateProfileReminders(list, allowEmpty);
    }

    public final void updateProfileReminders(List<ProfileReminderViewModel> selectedProfileReminders, boolean allowEmpty) {
        r_2.h(selectedProfileReminders, "selectedProfileReminders");
        // Starts true so that an empty list counts as nothing selected. The scan stops at the
        // first selected item.
        boolean noneSelected = true;
        if (!(selectedProfileReminders instanceof Collection) || !selectedProfileReminders.isEmpty()) {
            Iterator<ProfileReminderViewModel> it = selectedProfileReminders.iterator();
            while (it.hasNext()) {
                if (it.next().isSelected()) {
                    noneSelected = false;
                    break;
                }
            }
        }
        // With nothing selected and allowEmpty false, the view is told and the method returns.
        // Nothing is saved and no loading is shown. With allowEmpty true, an all-unselected list
        // is still mapped and saved.
        if (noneSelected && !allowEmpty) {
            ProfileRemindersView profileRemindersView = this.view;
            if (profileRemindersView != null) {
                profileRemindersView.onNoRemindersSelected();
                return;
            }
            return;
        }
        // The whole list is handed to the mapper, not only the selected items.
        ProfileReminderModel profileReminderModel = new ProfileReminderMapper().toProfileReminderModel(selectedProfileReminders);
        ProfileRemindersView profileRemindersView2 = this.view;
        if (profileRemindersView2 != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(profileRemindersView2, 0, 1, null);
        }
        // The loading indicator shown above is cleared only through hideLoadingAfterUpdate, which
        // is passed into the chain here.
        nd.b_2 completable = this.updateProfileRemindersUseCase.executeCompletable(profileReminderModel).f(() -> {
            ProfileRemindersPresenter.hideLoadingAfterUpdate(this);
        });
        r_2.g(completable, "doFinally(...)");
        z1.n_2 UNBOUND = z1.n_2.a;
        r_2.g(UNBOUND, "UNBOUND");

        Object proxy = completable.k(z1.b_2.b(UNBOUND));
        r_2.g(proxy, "to(...)");

        ((z1.l_2) proxy).a(() -> {
            onProfileRemindersUpdated(this);
        }, new c_2() {
            @Override
            public void accept(Object value) {
                handleError((Throwable) value);
            }

            public final void handleError(Throwable it) {
                r_2.h(it, "it");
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

    public void setDisposable(od.a_2 compositeDisposable) {
        r_2.h(compositeDisposable, "<set-?>");
        this.disposable = compositeDisposable;
    }


    private static final void hideLoadingAfterFetch(ProfileRemindersPresenter profileRemindersPresenter) {
        r_2.h(profileRemindersPresenter, "this$0");
        BaseView view = profileRemindersPresenter.view;
        if (view != null) {
            view.renderHideLoading();
        }
    }

    private static final void hideLoadingAfterUpdate(ProfileRemindersPresenter profileRemindersPresenter) {
        r_2.h(profileRemindersPresenter, "this$0");
        BaseView view = profileRemindersPresenter.view;
        if (view != null) {
            view.renderHideLoading();
        }
    }

    /**
     * Runs after the reminders are saved. The registration state comes from the view and is saved
     * by a separate request. navigate is called as soon as that request is set up, without waiting
     * for it to finish. If the view is gone, neither step happens.
     */
    private static final void onProfileRemindersUpdated(ProfileRemindersPresenter profileRemindersPresenter) {
        r_2.h(profileRemindersPresenter, "this$0");
        ProfileRemindersView profileRemindersView = profileRemindersPresenter.view;
        if (profileRemindersView != null) {
            profileRemindersPresenter.updateRegistrationState(profileRemindersView.getRegistrationState());
            profileRemindersView.navigate(R.id.navMain);
        }
    }

}
