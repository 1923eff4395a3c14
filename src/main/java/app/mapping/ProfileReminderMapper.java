/*
 * Converts profile reminder contacts between a flat view model list and a domain model with
 * separate email and phone lists. toProfileReminderModel splits the list by contact type, keeps
 * email contacts as typed and strips phones to digits. toReminderViewModels does the reverse: it
 * formats phones for display and returns emails followed by phones. A round trip therefore
 * regroups the list with emails first and may change the phone text.
 */
package app.mapping;

import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderEmailModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderPhoneModel;

import app.ui.input.TextKt;

import app.viewmodel.ProfileReminderViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileReminderMapper {
    public final ProfileReminderModel toProfileReminderModel(List<ProfileReminderViewModel> profileReminderViewModel) {
        Intrinsics.checkNotNullParameter(profileReminderViewModel, "profileReminderViewModel");
        Iterable reminders = (Iterable)profileReminderViewModel;
        Collection emailReminders = (Collection)(new ArrayList());
        Collection phoneReminders = (Collection)(new ArrayList());
        Iterator iterator = reminders.iterator();

        // split into email contacts and everything else (phones)
        while(iterator.hasNext()) {
            Object element = iterator.next();
            ProfileReminderViewModel reminder = (ProfileReminderViewModel)element;
            // Only the exact string "Email" counts as email. Anything else, including "email" or
            // "Phone", goes to the phone list and is stripped to digits.
            Collection target = Intrinsics.areEqual(reminder.getContactType(), "Email") ? (Collection)emailReminders : (Collection)phoneReminders;
            target.add(element);
        }

        // component1 is the email partition and component2 is the phone partition; both keep the
        // input order.
        Pair partitioned = new Pair(emailReminders, phoneReminders);
        Iterable source = (Iterable)((List)partitioned.component1());
        // The initial capacity is the source's size when the source is a Collection, otherwise 10.
        // This affects capacity only, not content.
        Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
        Iterator sourceIterator = source.iterator();

        while(sourceIterator.hasNext()) {
            Object item = sourceIterator.next();
            ProfileReminderViewModel reminder = (ProfileReminderViewModel)item;
            destination.add(new ProfileReminderEmailModel(reminder.getContact(), reminder.isChecked()));
        }

        List emailModels = (List)destination;
        source = (Iterable)((List)partitioned.component2());
        destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
        sourceIterator = source.iterator();

        while(sourceIterator.hasNext()) {
            Object item = sourceIterator.next();
            ProfileReminderViewModel reminder = (ProfileReminderViewModel)item;
            // keep only the digits of the phone number
            String rawPhone = reminder.getContact();
            StringBuilder cleaned = new StringBuilder();
            // A null contact throws here. Example: "+1 (555) 010-0000" becomes "15550100000".
            for (char c : rawPhone.toCharArray()) {
                if (Character.isDigit(c)) cleaned.append(c);
            }
            String formatted = cleaned.toString();

            destination.add(new ProfileReminderPhoneModel(formatted, reminder.isChecked()));
        }

        // At this point destination holds the phone models built in the second loop.
        return new ProfileReminderModel(emailModels, (List)destination);
    }

    public final List<ProfileReminderViewModel> toReminderViewModels(ProfileReminderModel profileReminderModel) {
        Intrinsics.checkNotNullParameter(profileReminderModel, "profileReminderModel");
        Iterable source = (Iterable)profileReminderModel.getEmails();
        Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
        Iterator iterator = source.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            ProfileReminderEmailModel email = (ProfileReminderEmailModel)item;
            // The label "Email" is the exact string toProfileReminderModel looks for, so email
            // contacts stay emails on the way back.
            destination.add(new ProfileReminderViewModel(email.getEmail(), "Email", email.getUpdateReminder()));
        }

        List emailViewModels = (List)destination;
        source = (Iterable)profileReminderModel.getPhones();
        destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
        iterator = source.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            ProfileReminderPhoneModel phone = (ProfileReminderPhoneModel)item;
            // Uses formatPhoneNumber, whereas AccountSettingsMapper formats with formatPhoneInput.
            destination.add(new ProfileReminderViewModel(TextKt.formatPhoneNumber(phone.getPhone()), "Phone", phone.getUpdateReminder()));
        }

        // flatten joins the two lists in order, emails first, into a new list.
        return CollectionsKt.flatten((Iterable)CollectionsKt.listOf(emailViewModels, (List)destination));
    }
}
