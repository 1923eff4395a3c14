/*
 * Collects the app's fixed values in one final class: server paths, full web addresses, storage
 * and preference key names, screen and flag keys, and password length bounds. Nothing here is
 * computed. Every field is a compile-time constant, so Java copies its value into each class that
 * reads it, and an edited value reaches callers only when they are recompiled. The nested
 * Companion holds no members and only supplies one shared instance.
 */
package com.ixvirio.mysmart911.data.storage;

public final class Constant {

    /**
     * Has no scheme or host, unlike the full addresses further down, so it only forms a complete
     * address once joined to a base; TERMS_URL and PUBLIC_URL have the same form.
     */
    public static final String CREDS_URL = "/smart911/retrieveLoginInfo.action";

    /**
     * CREATE_PIN and VERIFY_PIN must stay different strings, or code that compares against one
     * would also match the other.
     */
    public static final String CREATE_PIN = "createPin";
    public static final String VERIFY_PIN = "verifyPin";
    public static final String QA_PIN_VALIDATION_FRAGMENT = "qa_pin_validation";
    /**
     * The four FILE_KEY_ values are distinct strings; giving two of them the same text would make
     * them a single key to anything that looks them up by string.
     */
    public static final String FILE_KEY_USER_CREDS = "file_user_creds";
    public static final String FILE_KEY_USER_GEO_ADDRESS = "file_user_geo_address";
    public static final String FILE_KEY_PUBLIC_URL = "file_key_public_url";
    public static final String FILE_KEY_ALERT_PREFRENCES = "file_key_alert_preferences";

    public static final String FILE_USER_LOCATION_DATA = "user_location_data";

    public static final String INBOX_AUDIO_FILE = "inBoxAudioFile";
    public static final String IN_BOX_MAP_DATA = "inBoxMapData";
    public static final String KEY_VIEW_MAP_URL = "view_map_url";
    public static final String MAP_CONTENT_URL = "view_map_content_url";
    /**
     * Carries its own scheme and host, so it is usable without a base, unlike the slash-led paths.
     */
    public static final String DEF_ICON_URL = "https://www.emergencyapp.example/dispatch/images/logos/logo_guardian.png";
    /**
     * Holds the same text as DEFAULT_CACHE_DIRECTORY, so both name one folder; editing one
     * constant does not change the other.
     */
    public static final String DEFAULT_DIRECTORY = "Smart911App";


    public static final String TERMS_URL = "/terms-of-useContent.html";
    public static final String PRIVACY_POLICY_URL = "https://safetyvendor.example/help/Privacy.action";
    public static final String SAFETY_URL = "https://safety.emergencyapp.example/how-it-works/security-and-trust/";
    public static final String HOW_STUFF_WORKS_URL = "https://safety.emergencyapp.example/how-it-works";
    public static final String HIBERNATION_VIDEO_URL = "https://vimeo.com/000000000/0000000000";

    public static final String PUBLIC_URL = "/public/allv2.json";
    /**
     * The braces are literal text and nothing here substitutes them, so {groupId} has to be
     * replaced before the path is used; PUBLIC_URL needs no such step.
     */
    public static final String PUBLIC_URL_CONTENT = "/{groupId}";
    public static final String DEFAULT_CACHE_DIRECTORY = "Smart911App";

    public static final String SERVER_QA = "rmsusqa";
    public static final String SERVER_PROD = "Production";

    /**
     * KEY_ACCESS_TOKEN, KEY_PUSH_TOKEN and KEY_APP_ID share a prefix that matches this package
     * name, while the keys that follow are bare names.
     */
    public static final String KEY_ACCESS_TOKEN = "com.ixvirio.mysmart911.encryption";
    public static final String KEY_PUSH_TOKEN = "com.ixvirio.mysmart911.push_token";
    public static final String KEY_APP_ID = "com.ixvirio.mysmart911.app_id";
    public static final String KEY_USER_CREDS_ENCRYPTION_VERSION = "credsEncriptionVersion";
    public static final String KEY_QA_ENVIRONMENT_SWITCH = "environment_switch_key";
    /**
     * MIN_PASSWORD_LENGTH and MAX_PASSWORD_LENGTH give a range of 8 to 150, and MIN must stay
     * below MAX for any length to satisfy both.
     */
    public static final int MIN_PASSWORD_LENGTH = 8;
    public static final int MAX_PASSWORD_LENGTH = 150;
    public static final String KEY_EMULATOR_CHECKED = "isEmulatorChecked";
    public static final String KEY_ROOT_CHECKED = "isRootedChecked";
    public static final String IS_PROFILE_PHOTO_UPDATED = "isProfilePhotoUpdated";
    public static final String IS_LOCATION_ALERT_RECIEVED = "isLocationAlertRecieved";
    public static final String IN_APP_UPDATE = "inAppUpdate";
    public static final String APP_UPDATE_COUNT = "app_update_count";

    public static final String DEVICE_VALUES = "device_values";

    /**
     * A value need not match its field name: KEY_SHOW_PIN_MODAL holds "KEY_SHOW_PIN" and
     * KEY_KEEP_LOGIN holds "KEY_ACTIVE_USER", so searches by stored text must use the value.
     */
    public static final String KEY_SHOW_PUSH_MODAL = "KEY_PUSH_MODAL";
    public static final String KEY_SHOW_PIN_MODAL = "KEY_SHOW_PIN";
    public static final String KEY_SHOW_HIBERNATION_MODAL = "KEY_HIBERNATION_MODAL";
    public static final String STORED_APP_VERSION = "STORED_APP_VERSION";
    public static final String KEY_NEXT_SCREEN = "KEY_USER_SCREEN_TO_SHOW";
    public static final String KEY_REGISTRATION_ROUTE = "KEY_REGISTRATION_ROUTE";
    public static final String KEY_USER_REGISTRATION_MODEL =  "user_registration_model";
    public static final String KEY_IS_CUSTODIAN =  "KEY_IS_CUSTODIAN";
    public static final String KEY_USER_INVITEE =  "user_invitee";
    public static final String KEY_USER_ANONYMOUS = "KEY_USER_IS_ANONYMOUS";
    public static final String KEY_UPDATE_DEVICE_VALUES = "should_update_device_values";
    public static final String KEY_PIN_ALWAYS_REQUIRED = "KEY_PIN_ALWAYS";
    public static final String KEY_IS_SHOW_ALERT_DIALOG = "KEY_ALERT_SETTINGS_DIALOG_SHOWN";
    public static final String KEY_IS_SHOW_PREPARE_OPT_IN = "KEY_PREPARE_OPT_IN_DIALOG_SHOWN";
    public static final String KEY_DYNAMIC_LOCATION_DIALOG_SHOWN = "KEY_DYNAMIC_LOCATION_DIALOG_SHOWN";

    public static final String KEY_KEEP_LOGIN = "KEY_ACTIVE_USER";
    public static final String KEY_IN_APP_REVIEW = "KEY_IN_APP_REVIEW";
    /**
     * Holds different text from KEY_IN_APP_REVIEW, so the two are not interchangeable.
     */
    public static final String InAppReview = "inAppReviews";

    public static final String INTEGRITY_MODEL = "integrity_model";

    public static final String KEY_WAS_NOTIFICATION_PERMISSION_REQUESTED = "was_notification_permission_requested";
    public static final String KEY_WAS_LOCATION_PERMISSION_REQUESTED = "was_location_permission_requested";
    public static final String KEY_WAS_HIBERNATION_PERMISSION_REQUESTED = "was_hibernation_permission_requested";

    /**
     * Created once when the class loads; the private constructor keeps it the only Companion
     * instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
