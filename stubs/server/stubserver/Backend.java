// Stand-in for the app's backend, written for tests and local runs: the in-memory state (apps,
// phones, accounts, persons, addresses, settings, alerts) and one handler per API path. Every
// answer is computed from the requests received; nothing is a canned fixture. Callers hold the
// monitor of this object (StubServer synchronizes on it).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.*;

final class Backend {
    /** State words; upper case because a few legacy callers compare "SUCCESS" case-sensitively. */
    static final String OK = "SUCCESS", FAIL = "FAILURE";
    static final String INTEGRITY_PREFIX = "stub-integrity:";
    /** Signing keys the app uses before it has stored any receipt. */
    static final List<String> PLACEHOLDER_KEYS = List.of("YOUR_DEFAULT_AUTH_TOKEN", "ENCRYPTION_KEY_PLACEHOLDER");
    /** Receipts still accepted per app id (parallel calls may store them out of order). */
    static final int RECEIPT_WINDOW = 8;

    static final class App {
        final String appId;
        final int num;
        Account account;
        String phone;              // digits of the confirmed phone number
        String personUuid;         // person selected for this phone
        String deviceToken = "";
        boolean registeredAnonymous, integrityPassed;
        JsonObject registration = new JsonObject(), deviceValues = new JsonObject(), location;
        final JsonObject dyn = defaultDyn();
        final JsonArray premises = new JsonArray();           // addresses saved while anonymous
        final Map<Integer, Long> read = new HashMap<>(), deleted = new HashMap<>();
        final Map<Integer, String> views = new HashMap<>();
        final Deque<String> receipts = new ArrayDeque<>();

        App(String appId, int num) { this.appId = appId; this.num = num; }
    }

    static final class Person {
        final String uuid = UUID.randomUUID().toString();
        String first, last, email, dob, imageUrl, phone;
        boolean custodian;
    }

    static final class Phone {
        final String uuid = UUID.randomUUID().toString();
        final int id;
        final String number;
        String personUuid;
        boolean enabled = true, reminder, invited, joined;

        Phone(int id, String number) { this.id = id; this.number = number; }
    }

    static final class Email {
        final int id;
        String address;
        boolean enabled = true, reminder;

        Email(int id, String address) { this.id = id; this.address = address; }
    }

    static final class Account {
        final String id = UUID.randomUUID().toString();
        String userId, email, password, pin, lang = "EN";
        boolean smartPrepareAccepted, s911Accepted, alertsBarOff, prepareBarOff;
        final List<Person> persons = new ArrayList<>();
        final List<Phone> phones = new ArrayList<>();
        final List<Email> emails = new ArrayList<>();
        final JsonArray premises = new JsonArray();
        final Map<Integer, boolean[]> listPrefs = new HashMap<>();   // listId -> {email, sms, voice}
        final Set<String> ssoTokens = new HashSet<>();
        final JsonObject dyn = defaultDyn();

        Person custodian() {
            for (Person p : persons) if (p.custodian) return p;
            return persons.isEmpty() ? null : persons.get(0);
        }

        Person person(String uuid) {
            for (Person p : persons) if (p.uuid.equals(uuid)) return p;
            return null;
        }

        Phone phone(String digits) {
            for (Phone p : phones) if (samePhone(p.number, digits)) return p;
            return null;
        }
    }

    static final class Msg {
        int id;
        String groupId, identifier, title, body, author, targetPhone, targetAppId;
        double lat, lng, radius;
        long sendTime, expireTime;
        final List<double[]> polygon = new ArrayList<>();
    }

    final Map<String, App> apps = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();            // phone digits -> code
    final List<Msg> messages = new ArrayList<>();
    final List<String> carriers = new ArrayList<>(List.of("Example Mobile", "Sample Wireless", "Test Cellular", "Other"));
    final Map<String, Integer> agencyIds = new LinkedHashMap<>();       // "City|ST" -> agency id
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, String> imageTypes = new HashMap<>();
    final List<JsonObject> environments = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    String qaPin = System.getProperty("stubserver.qaPin", "911911");
    private int nextId = 1;

    int nextId() {
        return nextId++;
    }

    static JsonObject defaultDyn() {
        return obj("dynLocation", false, "weatherAlertOptIn", false, "notificationRadius", 5.0, "notificationUnits", "miles");
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Same number, tolerating a country code on one side ("15551234567" ~ "5551234567"). */
    static boolean samePhone(String a, String b) {
        a = digits(a);
        b = digits(b);
        if (a.isEmpty() || b.isEmpty()) return false;
        return a.equals(b) || (Math.min(a.length(), b.length()) >= 7 && (a.endsWith(b) || b.endsWith(a)));
    }

    App app(String appId) {
        String key = appId == null ? "" : appId;
        return apps.computeIfAbsent(key, k -> new App(k, nextId()));
    }

    // ---------------------------------------------------------------- auth keys and receipts

    /** Keys a request from appId may be signed with: its recent receipts, else the placeholders. */
    List<String> keysFor(String appId) {
        App a = apps.get(appId == null ? "" : appId);
        List<String> keys = new ArrayList<>();
        if (a != null) keys.addAll(a.receipts);
        if (keys.isEmpty() || blank(appId)) keys.addAll(PLACEHOLDER_KEYS);
        return keys;
    }

    void recordReceipt(String appId, String receipt) {
        Deque<String> r = app(appId).receipts;
        r.addFirst(receipt);
        while (r.size() > RECEIPT_WINDOW) r.removeLast();
    }

    // ---------------------------------------------------------------- request dispatch

    /** Context of one request: path below /smartapi/mysmartapp/vN/, base URL, query, body, headers. */
    static final class Req {
        String method, path, base, appId, uuidHeader, contentType;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
    }

    /** Answers one API call; null means the path is unknown (404). */
    JsonObject api(Req r) {
        App app = app(r.appId);
        String p = r.path.replaceAll("^/+|/+$", "");
        switch (p) {
            case "registerAnonymous": return registerAnonymous(r, app);
            case "register": return register(r, app);
            case "confirm": return confirm(r, app);
            case "createAccount": return createAccount(r, app);
            case "accountSignIn": return signIn(r, app);
            case "addPerson": return addPerson(r, app);
            case "addPersonImage": return addPersonImage(r, app);
            case "addressConfirm": return addressConfirm(r, app);
            case "saveAddress": return saveAddress(r, app);
            // Ends the web session (its SSO links); the app keeps its account (its own sign-out flags the install anonymous).
            case "logout": if (app.account != null) app.account.ssoTokens.clear(); return status(true, "Signed out");
            case "removeAccount": return removeAccount(r, app);
            case "updatePass": return updatePass(r, app);
            case "setupPin": case "verifyPin": return pin(r, app, p.equals("setupPin"));
            case "recoverPin": return recoverPin(r, app);
            case "joinAsInvitee": return joinAsInvitee(r, app);
            case "listCarriers": return listCarriers();
            case "environments": return environments(r);
            case "integrity": return integrity(r, app);
            case "homePage": return homePage(app, r.base);
            case "updateInboxMessage": return updateInboxMessage(r, app);
            case "profileReminders": return profileReminders(app);
            case "profileRemindersUpdate": return profileRemindersUpdate(r, app);
            case "alertPreferences": return alertPreferences(app, r.base);
            case "alertPreferencesUpdate": return alertPreferencesUpdate(r, app);
            case "disableAlertsBar": case "disablePrepareOptinBar": case "optIntoPrepare": return optBar(p, app);
            case "displayLocationAlerts": return obj("dynLocationRequest", merge(obj("state", OK, "message", ""), dynOf(app).deepCopy()));
            case "allowDynLocation": return allowDynLocation(r, app);
            case "accountSettings": return accountSettings(app);
            case "accountSettingsUpdate": return accountSettingsUpdate(r, app);
            case "deviceValues": return deviceValues(r, app);
            case "usersList": return usersList(app, "");
            case "selectPhoneUser": return selectPhoneUser(r, app);
            case "inviteeList": return inviteeList(app);
            case "updateInviteeUsers": return updateInvitees(r, app);
            case "invitePerson": return invitePerson(r, app);
            case "lla/userLocation": return userLocation(r, app);
            case "mySmartSso": return sso(app, r.base);
            case "mapViewPremises": return mapView(app);
            case "mySmartAppLaunch": return merge(status(true, ""), obj("appLaunchResponse", obj("state", OK, "message", "",
                    "viewMapV2Url", r.base + "/public/allv2.json", "viewMapContentUrl", r.base + "/salerts")));
            default: break;
        }
        if (p.startsWith("updateDeviceToken/")) {
            app.deviceToken = p.substring("updateDeviceToken/".length());
            return status(true, "Device token updated");
        }
        if (p.startsWith("inbox/")) return inboxItem(r, app, p.substring("inbox/".length()));
        return null;
    }

    // ---------------------------------------------------------------- registration and accounts

    private JsonObject registerAnonymous(Req r, App app) {
        JsonObject b = sub(r.body, "anonymousRegRequest");
        app.registration = b;
        app.registeredAnonymous = true;
        if (!blank(str(b, "deviceToken"))) app.deviceToken = str(b, "deviceToken");
        return merge(status(true, "Registered"), obj("anonymousResponse", obj("state", OK, "message", "",
                "anonymousUser", app.account == null, "viewMapV2Url", r.base + "/public/allv2.json",
                "viewMapContentUrl", r.base + "/salerts")));
    }

    private JsonObject register(Req r, App app) {
        JsonObject b = sub(r.body, "mySmartRegRequest");
        String phone = digits(str(b, "phoneNumber", "userId"));
        if (phone.length() < 7) return status(false, "Please enter a valid phone number.");
        app.registration = b;
        String carrier = str(b, "carrier");
        if (!blank(carrier) && !carriers.contains(carrier)) carriers.add(carrier);
        int len = 6;
        String code = String.valueOf((int) Math.pow(10, len - 1) + random.nextInt(9 * (int) Math.pow(10, len - 1)));
        codes.put(phone, code);
        return status(true, "A confirmation code was sent to " + phone + ".");
    }

    /** The pending confirmation code for a phone number, as the SMS would bring it. */
    String codeFor(String phone) {
        String d = digits(phone);
        if (codes.containsKey(d)) return codes.get(d);
        for (Map.Entry<String, String> e : codes.entrySet()) if (samePhone(e.getKey(), d)) return e.getValue();
        return null;
    }

    private JsonObject confirm(Req r, App app) {
        JsonObject b = sub(r.body, "confirmRequest");
        String phone = digits(str(b, "phoneNumber", "userId"));
        String code = str(b, "confirmCode", "pin");
        String expected = codeFor(phone);
        String error = expected == null ? "No confirmation code was requested for this number."
                : !expected.equals(code) ? "The confirmation code is incorrect." : null;
        Account owner = null, inviter = null;
        if (error == null) {
            codes.keySet().removeIf(k -> samePhone(k, phone));
            app.phone = phone;
            for (Account a : accounts.values()) {
                Phone ph = a.phone(phone);
                if (ph != null && ph.joined) owner = a;
                else if (ph != null && ph.invited && inviter == null) inviter = a;
            }
        }
        Account named = owner != null ? owner : inviter;
        Person c = named == null ? null : named.custodian();
        return obj("confirmResponse", obj("state", error == null ? OK : FAIL, "message", nz(error),
                "viewMapUrl", r.base + "/public/all.json", "viewMapV2Url", r.base + "/public/allv2.json",
                "viewMapContentUrl", r.base + "/salerts", "invitee", owner == null && inviter != null,
                "accountUserFirstName", c == null ? "" : nz(c.first), "accountUserLastName", c == null ? "" : nz(c.last),
                "accountUserImageUrl", c == null ? "" : nz(c.imageUrl), "createNewAccount", error == null && named == null));
    }

    Account findAccount(String user) {
        if (blank(user)) return null;
        for (Account a : accounts.values()) {
            if (user.equalsIgnoreCase(a.userId) || user.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    private JsonObject createAccount(Req r, App app) {
        JsonObject b = sub(r.body, "createAccountRequest");
        String userId = str(b, "userId", "username", "email"), password = str(b, "password"), email = str(b, "email");
        String error = blank(userId) ? "A user id is required." : blank(password) ? "A password is required."
                : Boolean.FALSE.equals(bool(b, "acceptTNC")) ? "The terms of use must be accepted."
                : findAccount(userId) != null || findAccount(email) != null ? "An account already exists for " + userId + "." : null;
        if (error != null) return accountResponse(app, null, false, error, r.base);
        Account a = new Account();
        a.userId = userId;
        a.password = password;
        a.email = nz(email);
        Person p = new Person();
        p.first = nz(str(b, "firstName"));
        p.last = nz(str(b, "lastName"));
        p.email = a.email;
        p.custodian = true;
        a.persons.add(p);
        if (!blank(email)) a.emails.add(new Email(nextId(), email));
        accounts.put(a.id, a);
        bind(app, a);
        return accountResponse(app, p, true, "Account created", r.base);
    }

    /** Binds app to account; its confirmed phone joins the account and, if unassigned, a person. */
    private void bind(App app, Account a) {
        app.account = a;
        if (app.phone == null) return;
        Phone ph = a.phone(app.phone);
        if (ph == null) a.phones.add(ph = new Phone(nextId(), app.phone));
        ph.joined = true;
        Person p = a.person(app.personUuid);
        if (p == null) p = a.person(ph.personUuid);
        if (p == null) for (Person x : a.persons) if (samePhone(x.phone, app.phone)) p = x;
        if (p == null && a.custodian() != null && a.custodian().phone == null) p = a.custodian();
        if (p != null) select(app, p);
    }

    private void select(App app, Person p) {
        for (Person x : app.account.persons) if (x != p && samePhone(x.phone, app.phone)) x.phone = null;
        p.phone = app.phone;
        app.personUuid = p.uuid;
        Phone ph = app.phone == null ? null : app.account.phone(app.phone);
        if (ph != null) ph.personUuid = p.uuid;
    }

    private JsonObject signIn(Req r, App app) {
        JsonObject b = sub(r.body, "loginRequest");
        Account a = findAccount(str(b, "username", "userName", "userId"));
        if (a == null || !a.password.equals(str(b, "password"))) {
            return accountResponse(app, null, false, "Invalid username or password.", r.base);
        }
        if (app.account != a) app.personUuid = null;
        bind(app, a);
        Person p = a.person(app.personUuid);
        return accountResponse(app, p != null ? p : a.custodian(), true, "", r.base);
    }

    JsonObject profile(App app, Person p) {
        Account a = app.account;
        JsonObject dyn = dynOf(app);
        return obj("uuid", p.uuid, "firstName", nz(p.first), "lastName", nz(p.last), "imageUrl", p.imageUrl,
                "pushPermissionsEnabled", !app.deviceToken.isEmpty(),
                "optInReminderEnabled", a != null && (a.emails.stream().anyMatch(e -> e.reminder) || a.phones.stream().anyMatch(x -> x.reminder)),
                "appLocationTracking", dyn.get("dynLocation"), "notificationRadius", dyn.get("notificationRadius"),
                "notificationUnits", dyn.get("notificationUnits"), "pinSetupDone", a != null && a.pin != null,
                "custodian", p.custodian, "anonymousUser", a == null, "associatedUser", p.phone != null,
                "phoneNumber", nz(p.phone), "addUser", false);
    }

    private JsonObject accountResponse(App app, Person p, boolean ok, String message, String base) {
        Account a = app.account;
        Person c = a == null ? null : a.custodian();
        return obj("mySmart911AccountResponse", obj("state", ok ? OK : FAIL, "message", nz(message),
                "personProfile", p == null ? null : profile(app, p), "accountEmail", a == null ? "" : a.email,
                "accountUserFirstName", c == null ? "" : nz(c.first), "accountUserLastName", c == null ? "" : nz(c.last),
                "userName", a == null ? "" : a.userId, "viewMapV2Url", base + "/public/allv2.json", "viewMapContentUrl", base + "/salerts"));
    }

    private JsonObject addPerson(Req r, App app) {
        JsonObject b = sub(r.body, "personRequest");
        if (app.account == null) return accountResponse(app, null, false, "Please sign in first.", r.base);
        if (blank(str(b, "firstName")) || blank(str(b, "lastName"))) {
            return accountResponse(app, null, false, "First and last name are required.", r.base);
        }
        Person p = new Person();
        p.first = str(b, "firstName");
        p.last = str(b, "lastName");
        p.email = nz(str(b, "email"));
        p.dob = nz(str(b, "dob"));
        app.account.persons.add(p);
        if (!p.email.isEmpty() && app.account.emails.stream().noneMatch(e -> e.address.equalsIgnoreCase(p.email))) {
            app.account.emails.add(new Email(nextId(), p.email));
        }
        return accountResponse(app, p, true, "Person added", r.base);
    }

    private JsonObject addPersonImage(Req r, App app) {
        Person p = null;
        for (Account a : accounts.values()) if (a.person(r.uuidHeader) != null) p = a.person(r.uuidHeader);
        if (p == null) return accountResponse(app, null, false, "Unknown person " + r.uuidHeader, r.base);
        Object[] part = filePart(r.raw, r.contentType);
        images.put(p.uuid, (byte[]) part[1]);
        imageTypes.put(p.uuid, (String) part[0]);
        p.imageUrl = r.base + "/stub/image/" + p.uuid;
        return accountResponse(app, p, true, "Image saved", r.base);
    }

    /** {content type, bytes} of the first part of a multipart body (the whole body if not multipart). */
    static Object[] filePart(byte[] body, String contentType) {
        String s = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(nz(contentType));
        String boundary = m.find() ? m.group(1) : s.startsWith("--") && s.indexOf("\r\n") > 2 ? s.substring(2, s.indexOf("\r\n")) : null;
        int start = boundary == null ? -1 : s.indexOf("--" + boundary);
        int headEnd = start < 0 ? -1 : s.indexOf("\r\n\r\n", start);
        int end = headEnd < 0 ? -1 : s.indexOf("\r\n--" + boundary, headEnd + 4);
        if (end < 0) return new Object[] {blank(contentType) ? "application/octet-stream" : contentType, body};
        Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(s.substring(start, headEnd));
        return new Object[] {ct.find() ? ct.group(1).trim() : "application/octet-stream",
                java.util.Arrays.copyOfRange(body, headEnd + 4, end)};
    }

    private JsonObject removeAccount(Req r, App app) {
        JsonObject b = sub(r.body, "removeAccountRequest");
        Account a = app.account != null ? app.account : findAccount(str(b, "username"));
        if (a == null) return status(false, "Account not found.");
        if (!a.password.equals(str(b, "password"))) return status(false, "The password is incorrect.");
        accounts.remove(a.id);
        for (App x : apps.values()) {
            if (x.account == a) {
                x.account = null;
                x.personUuid = null;
            }
        }
        return status(true, "Account removed");
    }

    private JsonObject updatePass(Req r, App app) {
        JsonObject b = sub(r.body, "updatePass");
        Account a = app.account != null ? app.account : findAccount(str(b, "username"));
        if (a == null) return status(false, "Account not found.");
        if (!a.password.equals(str(b, "oldPass"))) return status(false, "The current password is incorrect.");
        if (blank(str(b, "newPass"))) return status(false, "The new password must not be empty.");
        a.password = str(b, "newPass");
        return status(true, "Password updated");
    }

    private JsonObject pin(Req r, App app, boolean setup) {
        String pin = str(sub(r.body, "pinRequest"), "pin");
        if (app.account == null) return status(false, "Please sign in first.");
        if (setup) {
            if (pin == null || !pin.matches("\\d{4,8}")) return status(false, "The PIN must have 4 to 8 digits.");
            app.account.pin = pin;
            return status(true, "PIN saved");
        }
        return app.account.pin != null && app.account.pin.equals(pin) ? status(true, "PIN verified") : status(false, "Incorrect PIN.");
    }

    private JsonObject recoverPin(Req r, App app) {
        String password = str(sub(r.body, "pinWithPassword"), "password");
        Account a = app.account;
        String error = a == null ? "Please sign in first." : !a.password.equals(password) ? "The password is incorrect."
                : a.pin == null ? "No PIN has been set." : null;
        return obj("pin", obj("state", error == null ? OK : FAIL, "message", nz(error), "value", error == null ? a.pin : ""));
    }

    private JsonObject joinAsInvitee(Req r, App app) {
        boolean join = !Boolean.FALSE.equals(bool(sub(r.body, "joinInviteeRequest"), "wantToJoin"));
        Account inviter = null;
        for (Account a : accounts.values()) {
            Phone ph = a.phone(app.phone);
            if (ph != null && ph.invited && !ph.joined) inviter = a;
        }
        if (inviter == null) return status(false, "There is no invitation for this phone.");
        Phone ph = inviter.phone(app.phone);
        if (!join) {
            ph.invited = false;
            return status(true, "Invitation declined");
        }
        app.personUuid = ph.personUuid;
        bind(app, inviter);
        return merge(status(true, "Joined"), usersList(app, "Joined"));
    }

    private JsonObject listCarriers() {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < carriers.size(); i++) list.add(obj("id", i + 1, "name", carriers.get(i)));
        return obj("carrierInfo", obj("carriers", list));
    }

    private JsonObject environments(Req r) {
        boolean ok = !blank(qaPin) && qaPin.equals(r.query.get("pin"));
        List<JsonObject> data = new ArrayList<>();
        if (ok) {
            data.add(obj("url", r.base, "name", "Stand-in"));
            data.addAll(environments);
        }
        return obj("status", obj("state", ok ? OK : FAIL, "errorCode", ok ? "" : "400", "title", "",
                "message", ok ? "" : "Invalid PIN.", "data", data));
    }

    private JsonObject integrity(Req r, App app) {
        String token = nz(r.query.get("integrityToken"));
        app.integrityPassed = token.startsWith(INTEGRITY_PREFIX) && token.length() > INTEGRITY_PREFIX.length();
        return status(app.integrityPassed, app.integrityPassed ? "Integrity check passed" : "Failed integrity check");
    }

    // ---------------------------------------------------------------- persons and invitees

    private JsonObject usersList(App app, String message) {
        List<JsonObject> persons = new ArrayList<>();
        if (app.account != null) {
            for (Person p : app.account.persons) {
                persons.add(merge(profile(app, p), obj("imageUrl", nz(p.imageUrl))));
            }
        }
        String state = app.account == null ? FAIL : OK, msg = app.account == null ? "Please sign in first." : message;
        // The current models read the state inside personsResponse, the older PersonsObjectResponse at the top.
        return obj("personsResponse", obj("state", state, "message", msg, "persons", persons),
                "state", state, "message", msg);
    }

    private JsonObject selectPhoneUser(Req r, App app) {
        String uuid = str(sub(r.body, "userRequest"), "uuid");
        Person p = app.account == null ? null : app.account.person(uuid);
        if (p == null) return accountResponse(app, null, false, "Unknown person.", r.base);
        select(app, p);
        return accountResponse(app, p, true, "", r.base);
    }

    private JsonObject inviteeList(App app) {
        List<JsonObject> list = new ArrayList<>();
        if (app.account != null) {
            for (Phone ph : app.account.phones) {
                if (samePhone(ph.number, app.phone)) continue;
                Person p = app.account.person(ph.personUuid);
                list.add(obj("phoneUuid", ph.uuid, "phoneNumber", ph.number, "selected", ph.invited,
                        "personUuid", ph.personUuid, "firstName", p == null ? null : p.first,
                        "lastName", p == null ? null : p.last, "imageUrl", p == null ? null : p.imageUrl));
            }
        }
        return obj("mySmart911InviteeData", obj("invitees", list));
    }

    private Phone accountPhone(Account a, String uuid, String number) {
        for (Phone ph : a.phones) if (ph.uuid.equals(uuid)) return ph;
        Phone ph = a.phone(number);
        if (ph == null && digits(number).length() >= 7) a.phones.add(ph = new Phone(nextId(), digits(number)));
        return ph;
    }

    private JsonObject updateInvitees(Req r, App app) {
        if (app.account == null) return status(false, "Please sign in first.");
        JsonArray list = list(sub(r.body, "mySmart911InviteeData"), "invitees");
        for (JsonElement e : list == null ? new JsonArray() : list) {
            JsonObject i = e.getAsJsonObject();
            Phone ph = accountPhone(app.account, str(i, "phoneUuid"), str(i, "phoneNumber"));
            if (ph == null) continue;
            ph.invited = true;   // the app sends the invitees ticked on its screen; "selected" is as this server gave it
            if (!blank(str(i, "personUuid"))) ph.personUuid = str(i, "personUuid");
        }
        return status(true, "Invitees updated");
    }

    private JsonObject invitePerson(Req r, App app) {
        JsonObject b = r.body.has("mySmart911InvitePerson") ? sub(r.body, "mySmart911InvitePerson") : r.body;
        if (app.account == null) return status(false, "Please sign in first.");
        Phone ph = accountPhone(app.account, null, str(b, "phoneNumber"));
        if (ph == null) return status(false, "Please enter a valid phone number.");
        ph.invited = true;
        if (app.account.person(str(b, "personUuid")) != null) ph.personUuid = str(b, "personUuid");
        return status(true, "Invitation sent to " + ph.number);
    }

    // ---------------------------------------------------------------- addresses and agencies

    private static String title(String s) {
        StringBuilder out = new StringBuilder();
        for (String w : nz(s).trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (w.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return out.toString();
    }

    private JsonObject addressConfirm(Req r, App app) {
        JsonObject b = sub(r.body, "updateAddress");
        String street = nz(str(b, "street")), number = nz(str(b, "streetNumber")), city = nz(str(b, "city"));
        String state = nz(str(b, "selectedState", "state")).toUpperCase(Locale.ROOT), zip = digits(str(b, "zip"));
        String type = nz(str(b, "selectedResidenceType", "residenceType"));
        JsonArray list = new JsonArray();
        if (!street.isBlank() && !city.isBlank()) {
            Matcher m = Pattern.compile("^(\\d+[A-Za-z]?)\\s+(.+)$").matcher(street);
            String num = number, st = street;
            if (num.isEmpty() && m.matches()) {
                num = m.group(1);
                st = m.group(2);
            }
            String key = (num + " " + st + " " + city + " " + state + " " + zip).toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
            int h = key.hashCode();
            JsonObject point = obj("latitude", 25 + Math.floorMod(h, 24000) / 1000.0,
                    "longitude", -124 + Math.floorMod(h / 24000, 57000) / 1000.0);
            list.add(obj("userEnteredAddress", false, "status", num.isEmpty() ? "PARTIAL_MATCH" : "MATCH",
                    "formattedAddressType", "STREET_ADDRESS", "partialMatch", num.isEmpty(), "streetNumber", num,
                    "street", title(st), "city", title(city), "state", state, "zip", zip.length() > 5 ? zip.substring(0, 5) : zip,
                    "residenceType", type, "locationPoint", point));
            list.add(obj("userEnteredAddress", true, "status", "USER_ENTERED", "formattedAddressType", "USER_ENTERED",
                    "partialMatch", true, "streetNumber", number, "street", street, "city", city, "state", state,
                    "zip", nz(str(b, "zip")), "residenceType", type, "locationPoint", point.deepCopy()));
        }
        return merge(status(list.size() > 0, list.size() > 0 ? "" : "Street and city are required."),
                obj("mySmartAppAddressConfirm", obj("geoAddresses", list)));
    }

    private JsonObject saveAddress(Req r, App app) {
        JsonObject g = sub(r.body, "mySmartAppGeoAddress");
        if (blank(str(g, "street")) || blank(str(g, "city"))) return status(false, "The address is incomplete.");
        JsonObject point = sub(g, "locationPoint");
        JsonObject premise = obj("uuid", UUID.randomUUID().toString(), "type", blank(str(g, "residenceType")) ? "HOME" : str(g, "residenceType"),
                "streetNumber", nz(str(g, "streetNumber")), "street1", str(g, "street"), "city", str(g, "city"),
                "state", nz(str(g, "state")), "zip", nz(str(g, "zip")), "imageUrl", "",
                "locationPoint", obj("latitude", num(point, "latitude") == null ? 0.0 : num(point, "latitude"),
                        "longitude", num(point, "longitude") == null ? 0.0 : num(point, "longitude")));
        (app.account != null ? app.account.premises : app.premises).add(premise);
        JsonArray saved = new JsonArray();
        saved.add(g);
        return merge(status(true, "Address saved"), obj("mySmartAppAddressConfirm", obj("geoAddresses", saved)));
    }

    JsonArray premisesOf(App app) {
        return app.account != null ? app.account.premises : app.premises;
    }

    /** Agencies are derived from the saved addresses: one per distinct city and state. */
    List<String> agencies(App app) {
        List<String> keys = new ArrayList<>();
        for (JsonElement e : premisesOf(app)) {
            String key = str(e.getAsJsonObject(), "city") + "|" + str(e.getAsJsonObject(), "state");
            if (!keys.contains(key)) keys.add(key);
            agencyIds.computeIfAbsent(key, k -> 100 + agencyIds.size());
        }
        return keys;
    }

    static String agencyName(String key) {
        String[] p = key.split("\\|", -1);
        return p[0] + (p[1].isEmpty() ? "" : ", " + p[1]) + " Emergency Management";
    }

    private String agencyNames(App app) {
        List<String> names = new ArrayList<>();
        for (String k : agencies(app)) names.add(agencyName(k));
        return String.join(", ", names);
    }

    // ---------------------------------------------------------------- settings

    JsonObject dynOf(App app) {
        return app.account != null ? app.account.dyn : app.dyn;
    }

    private JsonObject allowDynLocation(Req r, App app) {
        JsonObject b = sub(r.body, "dynLocationRequest"), dyn = dynOf(app);
        for (String k : new String[] {"dynLocation", "weatherAlertOptIn", "notificationRadius", "notificationUnits"}) {
            JsonElement v = b.get(k);
            if (v == null || !v.isJsonPrimitive()) continue;
            String s = v.getAsString();
            try {
                dyn.add(k, k.equals("notificationUnits") ? el(s) : k.equals("notificationRadius") ? el(Double.valueOf(s)) : el(Boolean.valueOf(s)));
            } catch (NumberFormatException e) {
                return status(false, "notificationRadius must be a number.");
            }
        }
        return status(true, "Location alert settings saved");
    }

    private JsonObject deviceValues(Req r, App app) {
        JsonObject b = sub(r.body, "deviceValues");
        app.deviceValues = b;
        if (!blank(str(b, "appDeviceToken", "pushToken"))) app.deviceToken = str(b, "appDeviceToken", "pushToken");
        return status(true, "Device values saved");
    }

    private JsonObject userLocation(Req r, App app) {
        JsonObject b = sub(r.body, "location");
        Double lat = num(b, "latitude"), lng = num(b, "longitude");
        if (lat == null || lng == null) return status(false, "Latitude and longitude are required.");
        app.location = obj("latitude", lat, "longitude", lng, "accuracy", num(b, "accuracy"),
                "timeRequestedInMillis", num(b, "timeRequestedInMillis") == null ? null : num(b, "timeRequestedInMillis").longValue(),
                "duration", num(b, "duration"), "receivedAt", System.currentTimeMillis());
        return status(true, "Location saved");
    }

    private JsonObject sso(App app, String base) {
        if (app.account == null) return obj("ssoData", obj("state", FAIL, "message", "Please sign in first.", "ssoURL", ""));
        String token = UUID.randomUUID().toString();
        app.account.ssoTokens.add(token);
        return obj("ssoData", obj("state", OK, "message", "", "ssoURL", base + "/smart911/sso.action?token=" + token));
    }

    /** The account a single-sign-on token was issued for, or null. */
    Account ssoAccount(String token) {
        for (Account a : accounts.values()) if (token != null && a.ssoTokens.contains(token)) return a;
        return null;
    }

    private List<JsonObject> reminders(App app, boolean emails) {
        List<JsonObject> out = new ArrayList<>();
        if (app.account == null) {
            if (!emails && app.phone != null) out.add(obj("phone", app.phone, "updateReminder", false));
            return out;
        }
        if (emails) for (Email e : app.account.emails) out.add(obj("email", e.address, "updateReminder", e.reminder));
        else for (Phone p : app.account.phones) out.add(obj("phone", p.number, "updateReminder", p.reminder));
        return out;
    }

    private JsonObject profileReminders(App app) {
        return obj("profileReminders", obj("state", OK, "message", "", "emails", reminders(app, true), "phones", reminders(app, false)));
    }

    /** Applies updateReminder flags from emails/phones lists, adding unknown entries. */
    private void applyReminders(Account a, JsonObject b) {
        JsonArray emails = list(b, "emails"), phones = list(b, "phones");
        for (JsonElement e : emails == null ? new JsonArray() : emails) {
            String address = str(e.getAsJsonObject(), "email");
            if (blank(address)) continue;
            Email m = a.emails.stream().filter(x -> x.address.equalsIgnoreCase(address)).findFirst().orElse(null);
            if (m == null) a.emails.add(m = new Email(nextId(), address));
            m.reminder = Boolean.TRUE.equals(bool(e.getAsJsonObject(), "updateReminder"));
        }
        for (JsonElement e : phones == null ? new JsonArray() : phones) {
            Phone ph = accountPhone(a, null, str(e.getAsJsonObject(), "phone"));
            if (ph != null) ph.reminder = Boolean.TRUE.equals(bool(e.getAsJsonObject(), "updateReminder"));
        }
    }

    private JsonObject profileRemindersUpdate(Req r, App app) {
        if (app.account == null) return status(false, "Please sign in first.");
        applyReminders(app.account, sub(r.body, "profileReminders"));
        return status(true, "Reminders saved");
    }

    private JsonObject accountSettings(App app) {
        Account a = app.account;
        Person c = a == null ? null : a.custodian();
        return obj("mySmart911AccountSettings", obj("state", a == null ? FAIL : OK, "message", a == null ? "Please sign in first." : "",
                "accountUserFirstName", c == null ? "" : c.first, "accountUserLastName", c == null ? "" : c.last,
                "accountEmail", a == null ? "" : a.email, "userName", a == null ? "" : a.userId,
                "emails", reminders(app, true), "phones", reminders(app, false), "associatedPrepareAgencyNames", agencyNames(app),
                "smartPrepareAccepted", a != null && a.smartPrepareAccepted, "s911Accepted", a != null && a.s911Accepted));
    }

    private JsonObject accountSettingsUpdate(Req r, App app) {
        Account a = app.account;
        if (a == null) return status(false, "Please sign in first.");
        JsonObject b = sub(r.body, "mySmart911AccountSettings");
        String userName = str(b, "userName");
        if (!blank(userName) && findAccount(userName) != null && findAccount(userName) != a) {
            return status(false, "The user name " + userName + " is already taken.");
        }
        if (!blank(userName)) a.userId = userName;
        Person c = a.custodian();
        if (c != null && !blank(str(b, "accountUserFirstName"))) c.first = str(b, "accountUserFirstName");
        if (c != null && !blank(str(b, "accountUserLastName"))) c.last = str(b, "accountUserLastName");
        if (!blank(str(b, "accountEmail"))) {
            String old = a.email;
            a.email = str(b, "accountEmail");
            for (Email e : a.emails) if (e.address.equalsIgnoreCase(old)) e.address = a.email;
            if (a.emails.stream().noneMatch(e -> e.address.equalsIgnoreCase(a.email))) a.emails.add(new Email(nextId(), a.email));
        }
        applyReminders(a, b);
        if (bool(b, "smartPrepareAccepted") != null) a.smartPrepareAccepted = bool(b, "smartPrepareAccepted");
        if (bool(b, "s911Accepted") != null) a.s911Accepted = bool(b, "s911Accepted");
        return status(true, "Account settings saved");
    }

    private JsonObject pref(Account a, int listId, String name, String title, String description, boolean primary) {
        boolean[] f = a == null ? new boolean[3] : a.listPrefs.computeIfAbsent(listId, k -> new boolean[] {primary, primary, false});
        return obj("listId", listId, "name", name, "title", title, "description", description, "primary", primary,
                "enabledForEmailAlerts", f[0], "enabledForSMSAlerts", f[1], "enabledForVoiceAlerts", f[2]);
    }

    private JsonObject alertPreferences(App app, String base) {
        Account a = app.account;
        List<JsonObject> agencies = new ArrayList<>(), emails = new ArrayList<>(), phones = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String key : agencies(app)) {
            int id = agencyIds.get(key);
            String name = agencyName(key);
            names.add(name);
            JsonObject primary = pref(a, id * 10 + 1, "emergency", "Emergency Alerts", "Urgent alerts from " + name, true);
            JsonObject community = pref(a, id * 10 + 2, "community", "Community Notices", "General notices from " + name, false);
            agencies.add(obj("raveDomainId", 1000 + id, "agencyId", id, "description", name, "voiceEnabled", true,
                    "alertPreferences", List.of(primary, community), "primaryPreference", primary.deepCopy()));
        }
        if (a != null) {
            for (Email e : a.emails) emails.add(obj("emailAlertPrefId", e.id, "email", e.address, "enabledForAlerts", e.enabled));
            for (Phone p : a.phones) {
                if (p.joined) phones.add(obj("phoneId", p.id, "phoneNumber", p.number, "enabledForAlert", p.enabled, "mobile", true, "stopSMSAlert", !p.enabled));
            }
        }
        JsonObject prefs = obj("alertLangPref", a == null ? "EN" : a.lang, "alertsAvailable", !agencies.isEmpty(),
                "associatedPrepareAgencyNames", names, "associatedPrepareAgencyNamesAsStr", String.join(", ", names),
                "emailPreferencesList", emails, "phonePreferencesList", phones, "listPreferencesByAgencies", agencies);
        return obj("mySmart911AlertSettings", obj("state", OK, "message", "", "defaultAlertUrl", base + "/smart911/alerts.action",
                "accountAlertPreferences", prefs));
    }

    private static Set<Integer> ids(JsonArray list) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement e : list) {
            Double id = num(e.getAsJsonObject(), "id");
            if (id != null) out.add(id.intValue());
        }
        return out;
    }

    private JsonObject alertPreferencesUpdate(Req r, App app) {
        Account a = app.account;
        if (a == null) return status(false, "Please sign in first.");
        JsonObject b = sub(r.body, "mySmart911AlertSettingsUpdate");
        if (!blank(str(b, "alertLangPref"))) a.lang = str(b, "alertLangPref");
        JsonArray emailIds = list(b, "emailPreferencesIds"), phoneIds = list(b, "phonePreferencesIds"), prefs = list(b, "alertPreferences");
        if (emailIds != null) for (Email e : a.emails) e.enabled = ids(emailIds).contains(e.id);
        if (phoneIds != null) for (Phone p : a.phones) p.enabled = ids(phoneIds).contains(p.id);
        // The app sends the lists left subscribed (agencies whose switch is on); the others are off.
        if (prefs != null) a.listPrefs.replaceAll((listId, flags) -> new boolean[3]);
        for (JsonElement e : prefs == null ? new JsonArray() : prefs) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "listId") == null) continue;
            a.listPrefs.put(num(p, "listId").intValue(), new boolean[] {Boolean.TRUE.equals(bool(p, "enabledForEmailAlerts")),
                    Boolean.TRUE.equals(bool(p, "enabledForSMSAlerts")), Boolean.TRUE.equals(bool(p, "enabledForVoiceAlerts"))});
        }
        return status(true, "Alert preferences updated");
    }

    private JsonObject optBar(String path, App app) {
        Account a = app.account;
        if (a != null && path.equals("disableAlertsBar")) a.alertsBarOff = true;
        if (a != null && path.equals("disablePrepareOptinBar")) a.prepareBarOff = true;
        if (a != null && path.equals("optIntoPrepare")) a.smartPrepareAccepted = true;
        return status(true, "");
    }

    private JsonObject mapView(App app) {
        Account a = app.account;
        boolean hasAgencies = !agencies(app).isEmpty();
        JsonObject dyn = dynOf(app);
        List<Msg> inbox = inbox(app);
        return obj("mapViewResponse", obj("premisesList", premisesOf(app).deepCopy(),
                "unreadMessagesCount", inbox.stream().filter(m -> !app.read.containsKey(m.id)).count(), "totalCount", inbox.size(),
                "displayAlertsBar", a != null && hasAgencies && !a.alertsBarOff, "prepareAgencyNames", agencyNames(app),
                "displayPrepareOptinBar", a != null && hasAgencies && !a.prepareBarOff && !a.smartPrepareAccepted,
                "appLocationTracking", dyn.get("dynLocation"), "anonymousUser", a == null,
                "notificationRadius", dyn.get("notificationRadius"), "notificationUnits", dyn.get("notificationUnits"),
                "pushPermissionsEnabled", !app.deviceToken.isEmpty()));
    }

    // ---------------------------------------------------------------- alerts and inbox

    /** Stores an alert posted through /stub/alert; throws IllegalArgumentException on bad input. */
    Msg postAlert(JsonObject b) {
        Msg m = new Msg();
        m.title = str(b, "title");
        if (blank(m.title)) throw new IllegalArgumentException("title is required");
        JsonArray poly = list(b, "coordinates");
        for (JsonElement e : poly == null ? new JsonArray() : poly) {
            Double la = num(e.getAsJsonObject(), "lat"), ln = num(e.getAsJsonObject(), "lng");
            if (la != null && ln != null) m.polygon.add(new double[] {la, ln});
        }
        Double lat = num(b, "lat"), lng = num(b, "lng");
        if ((lat == null || lng == null) && m.polygon.isEmpty()) throw new IllegalArgumentException("lat and lng are required");
        m.lat = lat != null ? lat : m.polygon.stream().mapToDouble(p -> p[0]).average().orElse(0);
        m.lng = lng != null ? lng : m.polygon.stream().mapToDouble(p -> p[1]).average().orElse(0);
        m.radius = num(b, "radius") == null ? 1000.0 : num(b, "radius");
        m.body = nz(str(b, "body"));
        m.author = nz(str(b, "author"));
        m.targetPhone = blank(str(b, "phone")) ? null : digits(str(b, "phone"));
        m.targetAppId = blank(str(b, "appId")) ? null : str(b, "appId");
        m.id = nextId();
        m.groupId = blank(str(b, "groupId")) ? "g" + m.id + "-" + UUID.randomUUID().toString().substring(0, 8) : str(b, "groupId");
        m.identifier = "urn:stub:alert:" + m.id;
        m.sendTime = num(b, "sendTime") == null ? System.currentTimeMillis() : num(b, "sendTime").longValue();
        m.expireTime = num(b, "expireTime") != null ? num(b, "expireTime").longValue()
                : m.sendTime + (long) ((num(b, "expireMinutes") == null ? 24 * 60 : num(b, "expireMinutes")) * 60_000);
        messages.add(m);
        return m;
    }

    /** The answer of POST /stub/alert: the stored alert and the app ids it reaches now. */
    JsonObject alertAnswer(Msg m, String base) {
        return obj("state", OK, "alert", merge(msgJson(m, null, base), obj("targetPhone", m.targetPhone, "targetAppId", m.targetAppId)),
                "recipients", recipients(m));
    }

    boolean isPublic(Msg m) {
        return m.targetPhone == null && m.targetAppId == null;
    }

    boolean visibleTo(Msg m, App app) {
        return isPublic(m) || app.appId.equals(m.targetAppId) || (m.targetPhone != null && samePhone(m.targetPhone, app.phone));
    }

    /** Messages in an app's inbox (not deleted), newest first. */
    List<Msg> inbox(App app) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : messages) if (visibleTo(m, app) && !app.deleted.containsKey(m.id)) out.add(0, m);
        return out;
    }

    List<String> recipients(Msg m) {
        List<String> out = new ArrayList<>();
        for (App a : apps.values()) if (!a.appId.isEmpty() && visibleTo(m, a)) out.add(a.appId);
        return out;
    }

    JsonObject shape(Msg m) {
        List<JsonObject> coords = new ArrayList<>();
        if (m.polygon.isEmpty()) coords.add(obj("lat", m.lat, "lng", m.lng));
        for (double[] p : m.polygon) coords.add(obj("lat", p[0], "lng", p[1]));
        return obj("centroid", obj("lat", m.lat, "lng", m.lng), "type", m.polygon.isEmpty() ? "CIRCLE" : "POLYGON",
                "coordinates", coords, "radius", m.polygon.isEmpty() ? m.radius : 0.0);
    }

    /** INBOXMSG; read/deleted flags are those of app (none when app is null). */
    JsonObject msgJson(Msg m, App app, String base) {
        Long read = app == null ? null : app.read.get(m.id), del = app == null ? null : app.deleted.get(m.id);
        JsonObject shape = shape(m);
        return obj("id", m.id, "identifier", m.identifier, "groupId", m.groupId, "title", m.title, "author", m.author,
                "body", m.body, "icon", base + "/smart911/ref/badgeImage.action?psapId=" + m.id, "mySmartAppId", app == null ? 0 : app.num,
                "read", read != null, "dateRead", read == null ? 0L : read, "deleted", del != null, "dateDeleted", del == null ? 0L : del,
                "sendTime", m.sendTime, "expireTime", m.expireTime, "shape", shape, "shapes", List.of(shape.deepCopy()),
                "mainCentroid", obj("lat", m.lat, "lng", m.lng));
    }

    JsonObject homePage(App app, String base) {
        List<Msg> inbox = inbox(app);
        List<JsonObject> items = new ArrayList<>();
        for (Msg m : inbox) items.add(msgJson(m, app, base));
        JsonObject dyn = dynOf(app);
        return obj("homepageResponse", obj("state", OK, "message", "", "totalCount", inbox.size(),
                "unreadMessagesCount", inbox.stream().filter(m -> !app.read.containsKey(m.id)).count(),
                "notificationUnits", dyn.get("notificationUnits"), "notificationRadius", dyn.get("notificationRadius"),
                "pushPermissionsEnabled", !app.deviceToken.isEmpty(), "anonymousUser", app.account == null,
                "appLocationTracking", dyn.get("dynLocation"), "externalPath", base + "/smart911/accountMgt/dashboard.action",
                "inbox", items, "premisesList", premisesOf(app).deepCopy()));
    }

    Msg findMsg(String idOrGroup) {
        for (Msg m : messages) if (String.valueOf(m.id).equals(idOrGroup) || m.groupId.equals(idOrGroup)) return m;
        return null;
    }

    JsonObject msgResponse(Msg m, App app, String base, String missing) {
        return obj("inboxMsgResponse", obj("state", m == null ? FAIL : OK, "message", m == null ? missing : "",
                "msg", m == null ? null : msgJson(m, app, base)));
    }

    private JsonObject inboxItem(Req r, App app, String id) {
        Msg m = findMsg(id);
        if (m != null && (!visibleTo(m, app) || app.deleted.containsKey(m.id))) m = null;
        if ("DELETE".equals(r.method)) {
            if (m != null) app.deleted.put(m.id, System.currentTimeMillis());
            return merge(homePage(app, r.base), msgResponse(m, app, r.base, "No message " + id + "."));
        }
        // The legacy client reads GET inbox/{id} as a homepage answer, so both envelopes are sent.
        return merge(msgResponse(m, app, r.base, "No message " + id + "."), homePage(app, r.base));
    }

    private JsonObject updateInboxMessage(Req r, App app) {
        JsonObject b = sub(r.body, "mySmartAppMessage");
        Msg m = findMsg(nz(str(b, "id")));
        if (m == null) m = findMsg(nz(str(b, "groupId")));
        if (m != null && visibleTo(m, app)) {
            app.read.putIfAbsent(m.id, System.currentTimeMillis());
            app.views.put(m.id, nz(str(b, "view")));
        } else {
            m = null;
        }
        return msgResponse(m, app, r.base, "No such message.");
    }

    /** Public alerts that have not expired, newest first. */
    JsonArray publicAlerts(String base) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (isPublic(m) && m.expireTime > now) out.add(msgJson(m, null, base));
        }
        return out;
    }

    // ---------------------------------------------------------------- inspection

    JsonObject dump(String base) {
        List<JsonObject> appList = new ArrayList<>(), accountList = new ArrayList<>(), msgList = new ArrayList<>();
        for (App a : apps.values()) {
            appList.add(obj("appId", a.appId, "num", a.num, "registeredAnonymous", a.registeredAnonymous, "phone", a.phone,
                    "account", a.account == null ? null : a.account.userId, "personUuid", a.personUuid, "deviceToken", a.deviceToken,
                    "deviceValues", a.deviceValues, "registration", a.registration, "location", a.location,
                    "integrityPassed", a.integrityPassed, "dyn", a.dyn, "premises", a.premises, "read", a.read.keySet(),
                    "deleted", a.deleted.keySet(), "views", a.views, "receipts", a.receipts.size()));
        }
        for (Account a : accounts.values()) {
            List<JsonObject> persons = new ArrayList<>(), phones = new ArrayList<>(), emails = new ArrayList<>();
            for (Person p : a.persons) persons.add(obj("uuid", p.uuid, "firstName", p.first, "lastName", p.last, "email", p.email,
                    "dob", p.dob, "imageUrl", p.imageUrl, "phone", p.phone, "custodian", p.custodian));
            for (Phone p : a.phones) phones.add(obj("uuid", p.uuid, "id", p.id, "number", p.number, "personUuid", p.personUuid,
                    "enabled", p.enabled, "reminder", p.reminder, "invited", p.invited, "joined", p.joined));
            for (Email e : a.emails) emails.add(obj("id", e.id, "email", e.address, "enabled", e.enabled, "reminder", e.reminder));
            Map<String, Object> prefs = new LinkedHashMap<>();
            a.listPrefs.forEach((k, v) -> prefs.put(String.valueOf(k), obj("email", v[0], "sms", v[1], "voice", v[2])));
            accountList.add(obj("id", a.id, "userId", a.userId, "email", a.email, "password", a.password, "pin", a.pin,
                    "lang", a.lang, "smartPrepareAccepted", a.smartPrepareAccepted, "s911Accepted", a.s911Accepted,
                    "alertsBarOff", a.alertsBarOff, "prepareBarOff", a.prepareBarOff, "dyn", a.dyn, "persons", persons,
                    "phones", phones, "emails", emails, "premises", a.premises, "listPrefs", prefs));
        }
        for (Msg m : messages) {
            msgList.add(merge(msgJson(m, null, base), obj("targetPhone", m.targetPhone, "targetAppId", m.targetAppId)));
        }
        return obj("apps", appList, "accounts", accountList, "codes", codes, "messages", msgList, "carriers", carriers,
                "qaPin", qaPin, "environments", environments);
    }
}
