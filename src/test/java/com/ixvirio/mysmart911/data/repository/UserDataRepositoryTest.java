/*
 * Follows inbox, profile, device, location, invitee, in-app update and web sign-in journeys of the
 * user repository against the server that ServerJourney runs. Each test registers an account where
 * it needs one, drives the repository with blocking calls so the steps happen in order, and then
 * checks the returned models together with the app and account JSON the server records.
 */
package com.ixvirio.mysmart911.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.data.ServerJourney;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.InvitePersonModel;
import com.ixvirio.mysmart911.domain.models.InviteeListModel;
import com.ixvirio.mysmart911.domain.models.InviteeListResponseModel;
import com.ixvirio.mysmart911.domain.models.InviteeModel;
import com.ixvirio.mysmart911.domain.models.NotificationModel;
import com.ixvirio.mysmart911.domain.models.inbox.HomePageResponseModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMapInfoModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.SmartAppMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;
import com.ixvirio.mysmart911.domain.models.location.UserLocationModel;
import com.ixvirio.mysmart911.domain.models.profile.PersonProfileModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderEmailModel;
import com.ixvirio.mysmart911.domain.models.profile.ProfileReminderModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Inbox, profile, device and household journeys of UserDataRepository against the stand-in server. */
public class UserDataRepositoryTest extends ServerJourney {

    @Test
    public void inboxAlertIsOpenedReadAndDeletedBesideAPublicOne() {
        registerAccount("555-301-0001", "ana", "s3cret!");
        postAlert("Boil water notice", "555-301-0001");
        String publicGroup = postAlert("Road closure", null);

        // With one alert addressed to this phone and one public alert posted, the inbox holds
        // both, and index 1 is expected to be the one addressed here.
        List<InboxMessageModel> inbox = user.getHomePage().blockingGet().getHomepageResponse().getInbox();
        InboxMessageModel mine = inbox.get(1);
        String id = String.valueOf(mine.getId());
        InboxMessageModel opened = user.getInboxMessage(id).blockingGet().getInboxMsgResponse().getMsg();
        // The opened message's shapes are copied into a new list for the map info, and the call
        // must complete within five seconds.
        user.updateMapInfo(new InboxMapInfoModel(new ArrayList<>(opened.getShapes()), opened.getMainCentroid(), opened.getTitle()))
                .test().awaitDone(5, TimeUnit.SECONDS).assertComplete();
        // The view is marked as coming from the "list" screen at the current time, which the
        // server records under this message id and which returns the message as read.
        boolean read = user.updateInboxMessage(new UpdateInboxMessageModel(new SmartAppMessageModel(
                id, mine.getGroupId(), "list", System.currentTimeMillis(), false, false))).blockingGet()
                .getInboxMsgResponse().getMsg().getRead();
        String publicTitle = user.getPublicMessage(publicGroup).blockingGet().getInboxMsgResponse().getMsg().getTitle();
        // Deleting returns the refreshed home page, so the inbox drops from two messages to one.
        HomePageResponseModel afterDelete = user.deleteInboxMessage(id).blockingGet();

        assertEquals(2, inbox.size());
        assertEquals("Boil water notice", mine.getTitle());
        assertEquals("Boil water notice: details from the county.", opened.getBody());
        // getMapInfo returns what updateMapInfo stored, including the alert circle's 800.0 radius.
        assertEquals(800.0, user.getMapInfo().blockingGet().getShapes().get(0).getRadius(), 1e-9);
        assertTrue(read);
        assertEquals("Road closure", publicTitle);
        assertEquals(1, afterDelete.getHomepageResponse().getInbox().size());
        JsonObject app = serverApp();
        assertEquals(id, app.getAsJsonArray("deleted").get(0).getAsString());
        assertEquals("list", app.getAsJsonObject("views").get(id).getAsString());
    }

    @Test
    public void confirmedRemindersActivateTheUserWhosePushTokenAndDeviceValuesFollow() {
        registerAccount("555-301-0002", "ana", "s3cret!");

        ProfileReminderModel reminders = user.getProfileReminders().blockingGet();
        // Reminders are sent back with the first email's reminder turned on and the phones
        // unchanged.
        user.updateProfileReminders(new ProfileReminderModel(
                Collections.singletonList(new ProfileReminderEmailModel(reminders.getEmails().get(0).getEmail(), true)),
                reminders.getPhones())).blockingAwait();
        user.updateDeviceToken("push-77").blockingAwait();
        user.updateDeviceValues(new DeviceValuesModel("push-77", "android", "15", "4.0.2.373")).blockingAwait();
        PersonProfileModel profile = user.getUserProfile().blockingGet();

        assertEquals("ana@example.com", reminders.getEmails().get(0).getEmail());
        assertTrue(user.isUserLoggedIn().blockingGet());
        assertTrue(profile.getOptInReminderEnabled());
        assertTrue(profile.getPushPermissionsEnabled());
        JsonObject app = serverApp();
        assertEquals("push-77", app.get("deviceToken").getAsString());
        assertEquals("15", app.getAsJsonObject("deviceValues").get("appOsVersion").getAsString());
        assertTrue(serverAccount("ana").getAsJsonArray("emails").get(0).getAsJsonObject().get("reminder").getAsBoolean());
    }

    @Test
    public void locationFixIsSentOnceAndAgainWhenAPushAsksForIt() {
        registerAccount("555-301-0003", "ana", "s3cret!");
        // A fixed epoch time makes the server timestamps compare exactly: the repeat is first +
        // 60_000 and the push-requested fix first + 120_000.
        long first = 1_700_000_000_000L;

        user.updateUserLocation(new UserLocationModel(39.7817, -89.6501, 12f, first)).blockingAwait();
        user.updateUserLocation(new UserLocationModel(39.7817, -89.6501, 12f, first + 60_000)).blockingAwait();
        // Read after the second fix: it still equals first, so a repeated fix at the same place is
        // not sent again.
        long afterRepeat = serverApp().getAsJsonObject("location").get("timeRequestedInMillis").getAsLong();
        // The raw push JSON with type SEND_LOCATION is parsed into a NotificationModel that
        // reports a location alert and keeps the alert title.
        NotificationModel push = user.getNotification("{\"type\":\"SEND_LOCATION\",\"sound\":\"default\","
                + "\"aps\":{\"alert\":{\"title\":\"Location request\",\"body\":\"Your agency asks where you are.\"},\"badge\":\"1\"}}")
                .blockingGet();
        UserLocationModel asked = new UserLocationModel(39.7817, -89.6501, 12f, first + 120_000);
        // Marking the fix as PUSH_REQUEST_LOCATION lets it reach the server even though the
        // position is unchanged, moving the timestamp to first + 120_000.
        asked.setLocationType("PUSH_REQUEST_LOCATION");
        user.updateUserLocation(asked).blockingAwait();

        assertEquals(first, afterRepeat);
        assertTrue(push.isLocationAlert());
        assertEquals("Location request", push.getAps().getAlert().getTitle());
        assertEquals(first + 120_000, serverApp().getAsJsonObject("location").get("timeRequestedInMillis").getAsLong());
    }

    @Test
    public void invitedPhoneIsListedAndStaysInvitedWhenSent() {
        registerAccount("555-301-0004", "ana", "s3cret!");
        String anaUuid = user.getUserList().blockingGet().get(0).getUuid();
        user.inviteUser(new InvitePersonModel(anaUuid, "555-301-0040")).blockingGet();

        InviteeModel listed = user.getInviteeList().blockingGet().getInvitees().get(0);
        // The invitee is sent back with selected false, yet the list still reports it selected and
        // the server keeps the phone invited.
        user.updateInviteeList(new InviteeListResponseModel(new InviteeListModel(Collections.singletonList(new InviteeModel(
                listed.getPhoneUuid(), listed.getPhoneNumber(), false, listed.getPersonUuid(), null, null, null))))).blockingGet();

        // The invited phone is listed by its digits only, as the server stores it.
        assertEquals("5553010040", listed.getPhoneNumber());
        assertTrue(listed.getSelected());
        assertTrue(user.getInviteeList().blockingGet().getInvitees().get(0).getSelected());
        assertTrue(serverAccount("ana").getAsJsonArray("phones").get(1).getAsJsonObject().get("invited").getAsBoolean());
    }

    @Test
    public void inAppUpdateIsOfferedThreeTimesPerKind() {
        // Each of the three rounds sees an offer for kind 1 and records it; the fourth request for
        // kind 1 is refused while kind 0 is still offered, so the limit is counted per kind.
        for (int offer = 0; offer < 3; offer++) {
            assertTrue(user.requestInAppUpdate(1).blockingGet());
            user.setInAppUpdate(1).test().awaitDone(5, TimeUnit.SECONDS).assertComplete();
        }

        assertFalse(user.requestInAppUpdate(1).blockingGet());
        assertTrue(user.requestInAppUpdate(0).blockingGet());
    }

    @Test
    public void onlineUserOpensTheWebAccountPageSignedIn() throws Exception {
        registerAccount("555-301-0005", "ana", "s3cret!");

        assertTrue(user.isInternetAvailable().blockingGet());
        // The SSO URL comes from the repository, and fetching it must return a page showing the
        // account as signed in.
        String url = user.getSsoData().blockingGet().getSsoURL();

        assertTrue(new String(fetch(url), "UTF-8").contains("Signed in as ana."));
    }
}
