/*
 * Converts account settings between the screen's view model and the domain model, in both
 * directions. Going to the domain, the single reminder list is split by type into phone and email
 * lists, and phone numbers are reduced to digits. Going back, the two lists are merged into one
 * reminder list with emails first, and phones pass through the input formatter. All other fields
 * are copied across by constructor position.
 */
package app.mapping;

import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsModel;
import com.ixvirio.mysmart911.domain.models.preferences.PersonUpdateReminderModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderEmailModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderPhoneModel;

import app.ui.input.TextKt;

import models.AccountSettingsViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSettingsMapper {

    public final AccountSettingsModel toAccountSettingsModel(AccountSettingsViewModel settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        // Both lists follow the input order. The type match is exact and case-sensitive, so a
        // reminder whose type is neither "PHONE" nor "EMAIL" is dropped.
        List phoneReminders = new ArrayList();
        List emailReminders = new ArrayList();
        List<PersonUpdateReminderModel> list = settings.getReminders();
        // A null reminder list gives empty email and phone lists rather than an error.
        if (list != null) {
        for (PersonUpdateReminderModel ur : list) {

                if (Intrinsics.areEqual(ur.getType(), "PHONE")) {
                    // keep only the digits of the phone number
                    String rawPhone = ur.getDeviceDetail();
                    StringBuilder cleaned = new StringBuilder();
                    // A null device detail on a phone reminder throws here. For example, "(555)
                    // 010-2000" becomes "5550102000".
                    for (char c : rawPhone.toCharArray()) {
                        if (Character.isDigit(c)) cleaned.append(c);
                    }
                    String formatted = cleaned.toString();
                    phoneReminders.add(new ProfileReminderPhoneModel(formatted, ur.isChecked()));
                }  else if (Intrinsics.areEqual(ur.getType(), "EMAIL")) {
                    emailReminders.add(new ProfileReminderEmailModel(ur.getDeviceDetail(), ur.isChecked()));
                }

            }
        }
        // The order of arguments must match the constructor: the email list is passed before the
        // phone list.
        return new AccountSettingsModel(
                settings.getState(),
                settings.getMessage(),
                settings.getFirstName(),
                settings.getLastName(),
                settings.getEmail(),
                settings.getUserId(),
                emailReminders,
                phoneReminders,
                settings.getAssociatedPrepareAgencyNames(),
                settings.getShareCustomers(),
                settings.getAllowPublicSafetyAssessment()
        );
    }

    public final AccountSettingsViewModel toSettingsDto(AccountSettingsModel settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        // Every reminder is built with 0 and with its type string passed twice. Emails are added
        // before phones, so the merged list always holds all emails first, then all phones.
        List updateReminders = new ArrayList();
        for (ProfileReminderEmailModel em : settings.getEmails()) {
            updateReminders.add(new PersonUpdateReminderModel(em.getUpdateReminder(), em.getEmail(), "EMAIL", 0, "EMAIL"));
        }
        for (ProfileReminderPhoneModel ph : settings.getPhones()) {
            // Phones arrive as digits and are formatted here for the input field, which reverses
            // the digit stripping done in toAccountSettingsModel.
            String formattedPhone = TextKt.formatPhoneInput(ph.getPhone());
            updateReminders.add(new PersonUpdateReminderModel(ph.getUpdateReminder(), formattedPhone, "PHONE", 0, "PHONE"));
        }

        return new AccountSettingsViewModel(
                settings.getState(),
                settings.getMessage(),
                settings.getAccountUserFirstName(),
                settings.getAccountUserLastName(),
                settings.getAccountEmail(),
                settings.getUserName(),
                updateReminders,
                settings.getAssociatedPrepareAgencyNames(),
                settings.getSmartPrepareAccepted(),
                settings.getS911Accepted()
        );
    }
}
