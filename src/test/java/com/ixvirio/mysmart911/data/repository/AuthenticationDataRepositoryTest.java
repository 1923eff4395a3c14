/*
 * Runs registration, sign-in, PIN, integrity and household journeys of the authentication
 * repository end to end, using ServerJourney helpers to register accounts and confirm phones. Most
 * tests register with a different phone number. Each result is checked in three places: the values
 * the repository returns, flags the app keeps in shared preferences, and the JSON the server holds
 * for the app install (serverApp) and for the account (serverAccount).
 */
package com.ixvirio.mysmart911.data.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixvirio.mysmart911.data.ServerJourney;
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel;
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel;
import com.ixvirio.mysmart911.domain.models.InvitePersonModel;
import com.ixvirio.mysmart911.domain.models.UpdatePasswordModel;
import com.ixvirio.mysmart911.domain.models.UpdatePasswordRequestModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.RemoveAccountModel;
import com.ixvirio.mysmart911.domain.models.accountSettings.UserAccountRequestModel;
import com.ixvirio.mysmart911.domain.models.qa.SwitchServerStatusModel;
import com.ixvirio.mysmart911.domain.models.registration.AddNewUserModel;
import com.ixvirio.mysmart911.domain.models.registration.ConfirmPhoneNumberModel;
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel;
import com.ixvirio.mysmart911.domain.models.registration.PersonModel;
import com.ixvirio.mysmart911.domain.models.registration.SelectedUserModel;
import com.ixvirio.mysmart911.domain.models.registration.SignInModel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** Registration, sign-in and account journeys of AuthenticationDataRepository against the stand-in server. */
public class AuthenticationDataRepositoryTest extends ServerJourney {

    @Test
    public void phoneConfirmedBySmsCodeOpensAnAccount() {
        ConfirmPhoneNumberModel confirmed = registerAccount("555-201-0001", "ana", "s3cret!");

        assertTrue(confirmed.getCreateNewAccount());
        // The map URL is built from the running server's base URL plus the public alerts path, so
        // it follows whichever server the test uses.
        assertEquals(server.baseUrl() + "/public/allv2.json", fileManager.readStringFromSharePreference("view_map_url", ""));
        assertTrue(fileManager.readBooleanFromSharePreference("KEY_IS_CUSTODIAN", false));
        JsonObject app = serverApp();
        // The server keeps only the digits of the phone: "555-201-0001" is stored as "5552010001".
        assertEquals("5552010001", app.get("phone").getAsString());
        assertEquals("Example Mobile", app.getAsJsonObject("registration").get("carrier").getAsString());
        JsonObject account = serverAccount("ana");
        assertEquals("ana@example.com", account.get("email").getAsString());
        assertTrue(account.getAsJsonArray("phones").get(0).getAsJsonObject().get("joined").getAsBoolean());
    }

    @Test
    public void newHouseholdMemberWithPhotoIsListedAndSelected() throws Exception {
        registerAccount("555-201-0002", "ana", "s3cret!");
        // These bytes are written to a cache file, uploaded as the member's photo, and compared
        // byte for byte with what the image URL serves at the end.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        File file = new File(context.getCacheDir(), "sam.png");
        Files.write(file.toPath(), photo);
        AddNewUserModel sam = new AddNewUserModel("Sam", "Reyes");
        sam.setDob("2012-05-01");
        sam.setImage(file.getPath());

        auth.addNewUser(sam).blockingAwait();
        List<PersonModel> persons = user.getUserList().blockingGet();
        // Index 0 is the account holder registered first, so index 1 is the member just added.
        PersonModel listed = persons.get(1);
        // setSelectedUser returns whether the chosen person joined as an invitee; a member added
        // directly is expected to report false.
        boolean invitee = user.setSelectedUser(new SelectedUserModel(listed.getUuid())).blockingGet();

        assertEquals(2, persons.size());
        assertEquals("Sam", listed.getFirstName());
        assertFalse(invitee);
        assertEquals(listed.getUuid(), serverApp().get("personUuid").getAsString());
        // The read defaults to true, so this passes only if selecting a non-holder actually stored
        // false rather than leaving the key unset.
        assertFalse(fileManager.readBooleanFromSharePreference("KEY_IS_CUSTODIAN", true));
        assertArrayEquals(photo, fetch(listed.getImageUrl()));
    }

    @Test
    public void typedAddressIsConfirmedAndTheMatchSaved() {
        registerAccount("555-201-0003", "ana", "s3cret!");

        GeoAddressModel saved = saveHomeAddress();

        // The typed address yields two candidates, and the saved match is then checked against the
        // premise the server stored.
        assertEquals(2, auth.getGeoAddresses().blockingGet().size());
        assertEquals("Oak Street", saved.getStreet());
        JsonObject premise = serverAccount("ana").getAsJsonArray("premises").get(0).getAsJsonObject();
        assertEquals("Oak Street", premise.get("street1").getAsString());
        assertEquals(saved.getLocationPoint().getLatitude(),
                premise.getAsJsonObject("locationPoint").get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void pinIsSetVerifiedAndRecoveredWithThePassword() {
        registerAccount("555-201-0004", "ana", "s3cret!");

        String created = auth.createPin("4826").blockingGet().getStatus().getState();
        String verified = auth.verifyPin("4826").blockingGet().getStatus().getState();
        // Recovering the PIN with the account password returns the same digits that were set,
        // proving the server kept them.
        String recovered = auth.recoverPin("s3cret!").blockingGet().getPin().getValue();

        assertEquals("SUCCESS", created);
        assertEquals("SUCCESS", verified);
        assertEquals("4826", recovered);
        assertTrue(fileManager.readBooleanFromSharePreference("createPin", false));
        assertEquals("4826", serverAccount("ana").get("pin").getAsString());
    }

    @Test
    public void anonymousStartPassesIntegrityAndListsQaEnvironments() {
        // Device values are sent before anonymous registration, and the server is expected to keep
        // the push token "push-1" on the app record.
        user.updateDeviceValues(new DeviceValuesModel("push-1", "android", "14", "4.0.2.373")).blockingAwait();
        // The QA pin set on the server must equal the one passed to getSwitchQaServerData below,
        // or the environment list is not returned.
        server.setQaPin("2468");

        auth.registerAnonymous().blockingAwait();
        // The integrity token carries the current time and a token string the server accepts as
        // valid.
        String integrity = auth.validateAppIntegrity(
                new IntegrityTokenModel(System.currentTimeMillis(), "stub-integrity:abc", true)).blockingGet().getStatus().getState();
        SwitchServerStatusModel environments = auth.getSwitchQaServerData("2468").blockingGet();

        assertTrue(fileManager.readBooleanFromSharePreference("KEY_USER_IS_ANONYMOUS", false));
        assertEquals("SUCCESS", integrity);
        // Once integrity passes, the stored status reports that no further verification is needed.
        assertFalse(auth.getIntegrityStatus().blockingGet().getShouldVerifyIntegrity());
        // The first listed QA environment points at this test server, and the selected one is
        // labelled Production.
        assertEquals(server.baseUrl(), environments.getStatus().getData().get(0).getUrl());
        assertEquals("Production", environments.getStatus().getSelectedServer());
        JsonObject app = serverApp();
        assertTrue(app.get("registeredAnonymous").getAsBoolean());
        assertEquals("push-1", app.get("deviceToken").getAsString());
        assertTrue(app.get("integrityPassed").getAsBoolean());
    }

    @Test
    public void changedPasswordSignsBackInAndRemovesTheAccount() {
        registerAccount("555-201-0006", "ana", "s3cret!");

        String changed = auth.updatePassword(new UpdatePasswordRequestModel(
                new UpdatePasswordModel("ana", "s3cret!", "n3w-pass"))).blockingGet().getStatus().getState();
        // signOut(false) is followed by a check that the server still links the install to the
        // account.
        auth.signOut(false).blockingAwait();
        assertEquals("ana", serverApp().get("account").getAsString());   // logout ends the web session only
        auth.signIn(new SignInModel("ana", "n3w-pass")).blockingAwait();
        assertEquals("ana", serverApp().get("account").getAsString());
        // Removing the account needs the new password, which also shows the change took effect.
        String removed = auth.removeAccount(new UserAccountRequestModel(
                new RemoveAccountModel("ana", "n3w-pass", "Moving away"))).blockingGet().getStatus().getState();

        assertEquals("SUCCESS", changed);
        assertEquals("SUCCESS", removed);
        assertNull(serverAccount("ana"));
        // Removal clears the active-user flag; the true default makes a missing key fail.
        assertFalse(fileManager.readBooleanFromSharePreference("KEY_ACTIVE_USER", true));
    }

    @Test
    public void invitedPhoneJoinsTheHouseholdAsTheInvitedPerson() {
        registerAccount("555-201-0007", "ana", "s3cret!");
        auth.addNewUser(new AddNewUserModel("Sam", "Reyes")).blockingAwait();
        String samUuid = user.getUserList().blockingGet().get(1).getUuid();
        // inviteUser reports success, and logOutSession then ends the holder's session so the
        // invited phone can be confirmed on this install.
        assertTrue(user.inviteUser(new InvitePersonModel(samUuid, "555-201-0070")).blockingGet());
        auth.logOutSession().blockingAwait();

        ConfirmPhoneNumberModel confirmed = confirmPhone("555-201-0070");
        // joinAccount attaches this install to the inviting account, which the server records
        // along with the invited person's uuid.
        auth.joinAccount().blockingAwait();
        boolean invitee = user.setSelectedUser(new SelectedUserModel(samUuid)).blockingGet();

        assertTrue(confirmed.getInvitee());
        assertEquals("Ana", confirmed.getAccountUserFirstName());
        assertTrue(invitee);
        assertTrue(fileManager.readBooleanFromSharePreference("KEY_ACTIVE_USER", false));
        JsonObject app = serverApp();
        assertEquals("ana", app.get("account").getAsString());
        assertEquals(samUuid, app.get("personUuid").getAsString());
    }
}
