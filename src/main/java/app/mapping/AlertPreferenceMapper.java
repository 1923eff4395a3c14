/*
 * Turns an agency's alert preferences into subscription rows: one primary row and a list of the
 * remaining rows. For each alert, buildButtonStates creates text, email and voice buttons. It sets
 * each button to state 1 when the alert's matching flag is on, then forces state 2 where the
 * account-level settings are zero. mapAlertPreferences counts the buttons left in state 1 and
 * builds each row through buildAlertItem, which gets its display text from buildTitle. The class
 * also sorts a language list by name and picks the entry that matches a code.
 */
package app.mapping;

import com.ixvirio.mysmart911.domain.models.LanguageModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferenceModel;
import com.ixvirio.mysmart911.domain.models.preferences.ListPreferencesByAgencyModel;
import com.ixvirio.mysmart911.R;

import app.alerts.subscribe.SubscribeItem;

import toggles.PendingDialog;

import app.viewmodel.LanguageViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlertPreferenceMapper {

    /**
     * The display text comes from buildTitle. The raw title, description, name and primary flag
     * are passed through unchanged, so they stay readable on the item.
     */
    private final SubscribeItem buildAlertItem(AlertPreferenceModel model, boolean isPrimary, int agencyId, int displayOrder, boolean isSelected, PendingDialog btnTextPendingDialog, PendingDialog btnEmailPendingDialog, PendingDialog btnVoicePendingDialog) {
        String listName = buildTitle(isPrimary, model.getTitle(), model.getDescription(), model.getName());
        Integer AlertListId = model.getListId();
        String title = model.getTitle();
        String description = model.getDescription();
        String name = model.getName();
        boolean primary = model.getPrimary();
        return new SubscribeItem(AlertListId, agencyId, displayOrder, listName, isSelected, btnTextPendingDialog, btnEmailPendingDialog, btnVoicePendingDialog, title, description, name, primary);
    }

    // Primary alerts get plain "title description"; others get the title in bold,
    // or the bold name when both title and description are empty.
    private final String buildTitle(boolean isPrimary, String title, String description, String name) {
        String safeTitle = title != null ? title.trim() : "";
        String safeDesc  = description != null ? description.trim() : "";

        if (isPrimary) {
            // Example: title " Fire " and a null description give "Fire", because the outer trim
            // removes the joining space.
            return (safeTitle + " " + safeDesc).trim();
        }

        if (safeTitle.length() == 0 && safeDesc.length() == 0) {
            // Example: name "Storm" gives "<b>Storm</b>", and a null name gives "<b></b>".
            return String.format("<b>%1$s</b>", name == null ? "" : name);
        }

        // Example: title "Flood" and description "Zone A" give "<b>Flood</b> Zone A". An empty
        // description leaves a trailing space.
        return String.format("<b>%1$s</b> %2$s", safeTitle, safeDesc);
    }

    /** Builds the text, email and voice button states from the model's flags and the given settings. */
    private final Map buildButtonStates(AlertPreferenceModel model, int prefPrimary, int prefEmail, int prefSMS) {
        PendingDialog btTxt = new PendingDialog(R.drawable.ic_text_default, R.drawable.ic_text_checked, R.drawable.ic_text_disabled, 0);
        PendingDialog btEm = new PendingDialog(R.drawable.ic_email_default, R.drawable.ic_email_checked, R.drawable.ic_email_disabled, 1);
        PendingDialog btVoice = new PendingDialog(R.drawable.ic_voice_default, R.drawable.ic_voice_checked, R.drawable.ic_voice_disabled, 2);

        // initial state based on AlertPreferenceModel flags
        if (model.getEnabledForSMSAlerts()) {
            btTxt.setState(1);
        }

        if (model.getEnabledForEmailAlerts()) {
            btEm.setState(1);
        }

        if (model.getEnabledForVoiceAlerts()) {
            btVoice.setState(1);
        }

        // These checks run after the flags, so settings override them. A prefPrimary of 0 disables
        // both text and voice. Otherwise a prefSMS of 0 disables only text, and voice keeps its
        // flag state. prefEmail is checked on its own. Example: prefPrimary 1, prefSMS 0,
        // prefEmail 1 with all flags on gives text 2, email 1 and voice 1.
        if (prefPrimary == 0) {
            btTxt.setState(2);
            btVoice.setState(2);
        } else if (prefSMS == 0) {
            btTxt.setState(2);
        }

        if (prefEmail == 0) {
            btEm.setState(2);
        }

        // mapAlertPreferences looks the buttons up by these exact keys. A key that differs there
        // gives a null button, and the null check then fails.
        return MapsKt.mapOf(
                TuplesKt.to("btnText", btTxt),
                TuplesKt.to("btnEmail", btEm),
                TuplesKt.to("btnVoice", btVoice)
        );
    }

    public final Pair<SubscribeItem, List<SubscribeItem>> mapAlertPreferences(List alerts, ListPreferencesByAgencyModel agency, int prefPrimary, int prefEmail, int prefSMS){
        Intrinsics.checkNotNullParameter(alerts, "alerts");
        Intrinsics.checkNotNullParameter(agency, "agency");

        List unsortedItemsRmMasked = new ArrayList();
        SubscribeItem primaryAlert = null;

        for (Iterator iterator = ((Iterable)alerts).iterator(); iterator.hasNext(); ) {
            AlertPreferenceModel alert = (AlertPreferenceModel)iterator.next();

            Map map = this.buildButtonStates(alert, prefPrimary, prefEmail, prefSMS);
            PendingDialog btTextPendingDialog = (PendingDialog)map.get("btnText");
            PendingDialog btEmailPendingDialog = (PendingDialog)map.get("btnEmail");
            PendingDialog btVoicePendingDialog = (PendingDialog)map.get("btnVoice");


            // Counts the buttons still in state 1 after the overrides, from 0 to 3. Buttons
            // disabled to state 2 do not count.
            int commAll = 0
                    + ((btTextPendingDialog != null) && (btTextPendingDialog.getState() == 1) ? 1 : 0)
                    + ((btEmailPendingDialog != null) && (btEmailPendingDialog.getState() == 1) ? 1 : 0)
                    + ((btVoicePendingDialog != null) && (btVoicePendingDialog.getState() == 1) ? 1 : 0);

            // Each primary alert overwrites primaryAlert, so only the last one is kept. If no
            // alert is primary, the first value of the returned pair is null.
            if (alert.getPrimary()) {
                int agencyId = agency.getAgencyId();
                // Example: text disabled, email in state 1 and voice in state 0 give commAll 1, so
                // the primary row starts selected.
                boolean isSelected = commAll > 0;// have any enabled comm icons
                Intrinsics.checkNotNull(btTextPendingDialog);
                Intrinsics.checkNotNull(btEmailPendingDialog);
                Intrinsics.checkNotNull(btVoicePendingDialog);
                primaryAlert =
                        this.buildAlertItem(
                        alert,
                        true,
                        agencyId,
                        0,
                        isSelected,
                        btTextPendingDialog,
                        btEmailPendingDialog,
                        btVoicePendingDialog
                );
            } else {
                int agencyId = agency.getAgencyId();
                Intrinsics.checkNotNull(btTextPendingDialog);
                Intrinsics.checkNotNull(btEmailPendingDialog);
                Intrinsics.checkNotNull(btVoicePendingDialog);
                // Non-primary rows always get display order 1 and start unselected, whatever their
                // button states. They keep the input order.
                unsortedItemsRmMasked.add(
                        this.buildAlertItem(
                                alert,
                                false,
                                agencyId,
                                1,
                                false,
                                btTextPendingDialog,
                                btEmailPendingDialog,
                                btVoicePendingDialog
                        )
                );
            }
        }
        return new Pair(primaryAlert, unsortedItemsRmMasked);
    }

    /**
     * Sorts by name with LanguageNameComparator, then searches the sorted list for the code. The
     * result carries the sorted list and the match, or null.
     */
    public final LanguageViewModel selectLanguage(String selection, List unsortedList) {
        Intrinsics.checkNotNullParameter(unsortedList, "unsortedList");
        List languages = CollectionsKt.sortedWith((Iterable)unsortedList, new LanguageNameComparator());
        Iterable sortedLanguages = languages;
        Object match = null;
        boolean found = false;
        Iterator iterator = sortedLanguages.iterator();

        // the language is selected only when exactly one entry has the code
        while(iterator.hasNext()) {
            Object element = iterator.next();
            LanguageModel language = (LanguageModel)element;
            if (Intrinsics.areEqual(language.getCode(), selection)) {
                // A second entry with the same code clears the match and stops the search, so
                // duplicate codes give no selection. No match also gives null.
                if (found) {
                    match = null;
                    break;
                }

                found = true;
                match = element;
            }
        }

        LanguageModel selected = (LanguageModel)match;
        return new LanguageViewModel(selected, languages);
    }
}
