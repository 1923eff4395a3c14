package app.ui2;

import com.ixvirio.mysmart911.util.networking_management.request.State;

import java.util.ArrayList;

/**
 * Constants of the older screens: the stored registration step (ScreenId), the residence types of
 * the address form, the sections of the profile editor and the US states with their codes.
 */
public final class AddressConstants {

    private AddressConstants() {
    }

    /**
     * The registration step stored by name (AppPrefs.setScreenToShow) and read back on start.
     */
    public enum ScreenId {
        WELCOME,
        SIGN_IN,
        ENTER_PHONE_NUMBER,
        CONFIRM_PHONE_NUMBER,
        CREATE_ACCOUNT,
        ADD_ADDRESS,
        JOIN_ACCOUNT,
        PERSON_ASSOCIATION,
        UPDATE_REMINDER,
        HOME;

        /**
         * True when the stored value names this step.
         */
        public boolean matches(String value) {
            return name().equals(value);
        }
    }

    /**
     * The address form's residence types; each name is the type code sent to the server.
     */
    public enum ResidenceType {
        NONE,
        SINGLE_FAMILY_HOME,
        MULTI_FAMILY_HOME,
        APARTMENT,
        OFFICE_COMMERCIAL,
        SCHOOL_RESIDENCE,
        ASSISTED_LIVING_FACILITY,
        HOMELESS_TRANSIENT,
        OTHER
    }

    /**
     * The sections of the safety profile that the profile editor opens.
     */
    public enum EditSection {
        PERSON,
        ADDRESS,
        PHONE,
        PREFERRED_PROVIDER,
        EMERGENCY_CONTACT,
        VEHICLE,
        ANIMAL,
        CONFIRM_PHONE
    }

    private static final String[][] STATES = {
            {"AL", "Alabama"}, {"AK", "Alaska"}, {"AZ", "Arizona"}, {"AR", "Arkansas"},
            {"CA", "California"}, {"CO", "Colorado"}, {"CT", "Connecticut"}, {"DE", "Delaware"},
            {"DC", "District Of Columbia"}, {"FL", "Florida"}, {"GA", "Georgia"}, {"GU", "Guam"},
            {"HI", "Hawaii"}, {"ID", "Idaho"}, {"IL", "Illinois"}, {"IN", "Indiana"},
            {"IA", "Iowa"}, {"KS", "Kansas"}, {"KY", "Kentucky"}, {"LA", "Louisiana"},
            {"ME", "Maine"}, {"MD", "Maryland"}, {"MA", "Massachusetts"}, {"MI", "Michigan"},
            {"MN", "Minnesota"}, {"MS", "Mississippi"}, {"MO", "Missouri"}, {"MT", "Montana"},
            {"NE", "Nebraska"}, {"NV", "Nevada"}, {"NH", "New Hampshire"}, {"NJ", "New Jersey"},
            {"NM", "New Mexico"}, {"NY", "New York"}, {"NC", "North Carolina"},
            {"ND", "North Dakota"}, {"OH", "Ohio"}, {"OK", "Oklahoma"}, {"OR", "Oregon"},
            {"PA", "Pennsylvania"}, {"RI", "Rhode Island"}, {"SC", "South Carolina"},
            {"SD", "South Dakota"}, {"TN", "Tennessee"}, {"TX", "Texas"}, {"UT", "Utah"},
            {"VT", "Vermont"}, {"VA", "Virginia"}, {"WA", "Washington"}, {"WV", "West Virginia"},
            {"WI", "Wisconsin"}, {"WY", "Wyoming"}
    };

    /**
     * A new list on every call, so callers may add their own placeholder entry.
     */
    public static ArrayList<State> getStates() {
        ArrayList<State> states = new ArrayList<>();
        for (String[] state : STATES) {
            states.add(new State(state[0], state[1]));
        }
        return states;
    }

    /**
     * The name of the state with the given code; an unknown code is returned as it is.
     */
    public static String getStateName(String stateCode) {
        for (String[] state : STATES) {
            if (state[0].equalsIgnoreCase(stateCode)) {
                return state[1];
            }
        }
        return stateCode;
    }
}
