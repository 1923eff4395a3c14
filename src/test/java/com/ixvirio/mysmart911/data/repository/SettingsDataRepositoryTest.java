/*
 * Drives the settings repository through alert subscription, alert bar, location alert, account
 * details and terms journeys, checking both the returned status state and the account JSON the
 * server keeps. Most tests first register and save a home address so agency alert lists exist. One
 * test runs the alert bar use case through its presenter with the server stopped and routes
 * RxJava's global errors into a list, proving no error escapes. It resets the plugins in a finally
 * block so later tests get default error handling.
 */
package com.ixvirio.mysmart911.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.di2.SettingsUseCaseModule;
import app.permissions.MainThreadPostExecution;
import app.presenter.AlertOptBarPresenter;
import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.data.Executor;
import com.ixvirio.mysmart911.data.ServerJourney;
import com.ixvirio.mysmart911.data.api.ServerHost;
import com.ixvirio.mysmart911.domain.models.AlertOptBarModel;
import com.ixvirio.mysmart911.domain.models.AllowDynamicLocationModel;
import com.ixvirio.mysmart911.domain.models.DynamicLocationRequestModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.AccountSettingsRequestModel;
import com.ixvirio.mysmart911.domain.models.alerts.HomePremiseModel;
import com.ixvirio.mysmart911.domain.models.preferences.AccountAlertPreferencesModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferenceModel;
import com.ixvirio.mysmart911.domain.models.preferences.AlertPreferencesUpdateModel;
import com.ixvirio.mysmart911.domain.models.preferences.IdModel;
import com.ixvirio.mysmart911.domain.models.preferences.ListPreferencesByAgencyModel;
import com.ixvirio.mysmart911.domain.models.preferences.UpdateAlertPreferencesModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

/** Alert, location and account settings journeys of SettingsDataRepository against the stand-in server. */
public class SettingsDataRepositoryTest extends ServerJourney {

    @Test
    public void homeAgencyAlertListIsSubscribedByEmailInSpanish() {
        registerAccount("555-401-0001", "ana", "s3cret!");
        saveHomeAddress();

        AccountAlertPreferencesModel prefs = settings.getAlertPreferences().blockingGet().getMySmart911AlertSettings()
                .getAccountAlertPreferences();
        ListPreferencesByAgencyModel agency = prefs.getListPreferencesByAgencies().get(0);
        // Index 1 of the first agency's lists is the list under test; its email flag starts false,
        // as asserted below.
        AlertPreferenceModel community = agency.getAlertPreferences().get(1);
        // The list is rebuilt with the same id, texts and agency but only the second of the four
        // flags set, and the server is then expected to record email as true for it.
        AlertPreferenceModel subscribed = new AlertPreferenceModel(community.getListId(), community.getName(),
                community.getTitle(), community.getDescription(), false, true, false, false, agency.getAgencyId());
        // The same update switches the language to ES and sends the first email preference id;
        // after it the account's first phone is expected to be disabled.
        String state = settings.updateAlertPreferences(new AlertPreferencesUpdateModel(new UpdateAlertPreferencesModel("ES",
                Collections.singletonList(new IdModel(prefs.getEmailPreferencesList().get(0).getEmailAlertPrefId())),
                Collections.emptyList(), Collections.singletonList(subscribed)), false)).blockingGet().getStatus().getState();

        assertEquals("Springfield, IL Emergency Management", agency.getDescription());
        assertFalse(community.getEnabledForEmailAlerts());
        assertEquals("SUCCESS", state);
        JsonObject account = serverAccount("ana");
        assertEquals("ES", account.get("lang").getAsString());
        assertTrue(account.getAsJsonObject("listPrefs").getAsJsonObject(String.valueOf(community.getListId()))
                .get("email").getAsBoolean());
        assertFalse(account.getAsJsonArray("phones").get(0).getAsJsonObject().get("enabled").getAsBoolean());
    }

    @Test
    public void alertListSubscribedInANewSessionReachesTheServer() {
        registerAccount("555-401-0005", "ana", "s3cret!");
        saveHomeAddress();
        AccountAlertPreferencesModel prefs = settings.getAlertPreferences().blockingGet().getMySmart911AlertSettings()
                .getAccountAlertPreferences();
        ListPreferencesByAgencyModel agency = prefs.getListPreferencesByAgencies().get(0);
        AlertPreferenceModel community = agency.getAlertPreferences().get(1);
        // Removing the cached preferences file makes the update run without the copy cached by
        // getAlertPreferences, as after a fresh start; the id lists are passed as null.
        cache().remove("Smart911App", "file_key_alert_preferences");

        AlertPreferenceModel subscribed = new AlertPreferenceModel(community.getListId(), community.getName(),
                community.getTitle(), community.getDescription(), false, true, false, false, agency.getAgencyId());
        String state = settings.updateAlertPreferences(new AlertPreferencesUpdateModel(new UpdateAlertPreferencesModel("EN",
                null, null, Collections.singletonList(subscribed)), false)).blockingGet().getStatus().getState();

        assertTrue(serverAccount("ana").getAsJsonObject("listPrefs").getAsJsonObject(String.valueOf(community.getListId()))
                .get("email").getAsBoolean());
        // The state is compared ignoring case, so SUCCESS in any casing passes.
        assertTrue(state.equalsIgnoreCase("SUCCESS"));
    }

    @Test
    public void alertBarDismissedWhileTheServerIsUnreachableDoesNotCrashTheApp() throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber go to this handler instead of the default
        // one, and collecting them lets the test assert that none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The use case comes from the same module, executor and main-thread poster the app
            // uses, so the presenter's full subscribe path is exercised.
            AlertOptBarPresenter presenter = new AlertOptBarPresenter(new SettingsUseCaseModule()
                    .updateAlertOptBarUseCase(settings, new Executor(), new MainThreadPostExecution()));
            presenter.setDisposable(new CompositeDisposable());
            // Stopping the server before the call makes the request fail at the network level.
            server.stop();

            presenter.updateAlertOptBar(new AlertOptBarModel(true));
            // Polls up to 20 times at 100 ms, about two seconds in all, idling the main looper
            // each time so results posted to the main thread run; the loop exits early once an
            // error arrives.
            for (int i = 0; i < 20 && crashes.isEmpty(); i++) {
                Thread.sleep(100);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Resetting in finally restores the default error handler even when the assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void alertBarIsDismissedAndPrepareJoinedFromTheMap() {
        registerAccount("555-401-0002", "ana", "s3cret!");
        saveHomeAddress();
        HomePremiseModel before = alerts.getHomePremises().blockingGet();

        // true dismisses the alerts bar; the second update, built with false and shouldOptIn set,
        // dismisses the prepare bar and accepts the prepare opt-in, so after both neither bar is
        // shown.
        settings.updateAlertOptBar(new AlertOptBarModel(true)).blockingAwait();
        AlertOptBarModel prepare = new AlertOptBarModel(false);
        prepare.setShouldOptIn(true);
        settings.updateAlertOptBar(prepare).blockingAwait();
        HomePremiseModel after = alerts.getHomePremises().blockingGet();

        assertTrue(before.getDisplayAlertsBar());
        assertTrue(before.getDisplayPrepareOptinBar());
        assertFalse(after.getDisplayAlertsBar());
        assertFalse(after.getDisplayPrepareOptinBar());
        // The read defaults to true, so the test fails unless a false value was actually stored.
        assertFalse(fileManager.readBooleanFromSharePreference("KEY_ALERT_SETTINGS_DIALOG_SHOWN", true));
        JsonObject account = serverAccount("ana");
        assertTrue(account.get("alertsBarOff").getAsBoolean());
        assertTrue(account.get("prepareBarOff").getAsBoolean());
        assertTrue(account.get("smartPrepareAccepted").getAsBoolean());
    }

    @Test
    public void locationAlertsAreTurnedOnWithAWiderRadius() {
        registerAccount("555-401-0003", "ana", "s3cret!");

        DynamicLocationRequestModel initial = settings.getAlowDynamicLocation().blockingGet().getDynLocationRequest();
        // Location alerts are switched on with a radius of 10.0 in km, and the next read must
        // return the same values.
        String state = settings.updateAlowDynamicLocation(new AllowDynamicLocationModel(
                new DynamicLocationRequestModel(true, true, 10.0, "km"))).blockingGet().getStatus().getState();
        DynamicLocationRequestModel now = settings.getAlowDynamicLocation().blockingGet().getDynLocationRequest();

        assertFalse(initial.getDynLocation());
        assertEquals("SUCCESS", state);
        assertTrue(now.getDynLocation());
        assertEquals(10.0, now.getNotificationRadius(), 1e-9);
        assertEquals("km", now.getNotificationUnits());
        assertEquals("km", serverAccount("ana").getAsJsonObject("dyn").get("notificationUnits").getAsString());
    }

    @Test
    public void accountHolderRenamesAndChangesEmail() {
        registerAccount("555-401-0004", "ana", "s3cret!");

        AccountSettingsModel current = settings.getAccountSettings().blockingGet().getMySmart911AccountSettings();
        // Only the first name and email change; the other fields come from the current settings or
        // are null, and the last true is expected to come back as getS911Accepted.
        String state = settings.updateAccountSettings(new AccountSettingsRequestModel(new AccountSettingsModel(null, null,
                "Anabel", current.getAccountUserLastName(), "anabel@example.com", current.getUserName(),
                current.getEmails(), current.getPhones(), null, current.getSmartPrepareAccepted(), true)))
                .blockingGet().getStatus().getState();
        AccountSettingsModel updated = settings.getAccountSettings().blockingGet().getMySmart911AccountSettings();

        assertEquals("SUCCESS", state);
        assertEquals("Anabel", updated.getAccountUserFirstName());
        assertEquals("anabel@example.com", updated.getAccountEmail());
        assertTrue(updated.getS911Accepted());
        assertEquals("anabel@example.com", serverAccount("ana").get("email").getAsString());
    }

    @Test
    public void termsPagesTheAppOpensAreServed() throws Exception {
        // Two terms URLs come from two different repositories; both are passed through
        // ServerHost.url and fetched, and the test passes only if both fetches complete without
        // throwing.
        String terms = settings.getTermsOfServiceUrl().blockingGet();
        String siteTerms = auth.getBaseUrlWithEndPoint("terms-of-useContent.html").blockingGet();

        fetch(ServerHost.url(terms));
        fetch(ServerHost.url(siteTerms));
    }
}
