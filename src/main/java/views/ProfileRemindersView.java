/*
 * Methods a screen implements for the profile reminders: it receives the reminder list, is told
 * when none is selected, supplies the current registration state and navigates by destination id.
 */
package views;

import com.ixvirio.mysmart911.domain.models.registration.RegistrationStateModel;

import java.util.List;

import app.mvp.view.BaseView;
import app.viewmodel.ProfileReminderViewModel;

/**
 * View of the profile update reminders (ProfileReminderFragment), driven by
 * ProfileRemindersPresenter.
 */
public interface ProfileRemindersView extends BaseView {
    void showProfileReminders(List<ProfileReminderViewModel> profileReminders);

    void onNoRemindersSelected();

    RegistrationStateModel getRegistrationState();

    void navigate(int destinationId);
}
