/*
 * Holds one snapshot of account settings: a settings response, a label, an email, two raw lists
 * and three flags, all passed to the constructor and read back through getters; there are no
 * setters.
 */
package model;

import com.ixvirio.mysmart911.util.networking_management.response.AccountSettings;

import java.util.List;

public class AccountSettingsState {
    private boolean enabledA = false;
    private boolean enabledB = false;
    private boolean flagged = false;
    private String label = "";
    private String email = "";
    private List listA;
    private List listB;
    private AccountSettings settings = null;
    /**
     * Every argument replaces its field default, so a null label or email is returned as null, and
     * the lists are kept as the same references the caller passed.
     */
    public AccountSettingsState(AccountSettings settings, String label, String email, boolean enabledA, boolean enabledB, List listA, List listB, boolean flagged) {
        this.settings = settings;
        this.label = label;
        this.email = email;
        this.enabledA = enabledA;
        this.enabledB = enabledB;
        this.listA = listA;
        this.listB = listB;
        this.flagged = flagged;
    }
    public String getLabel() {
        return this.label;
    }
    public List getListA() {
        return this.listA;
    }
    public AccountSettings getSettings() {
        return this.settings;
    }
    public List getListB() {
        return this.listB;
    }
    public String getEmail() {
        return this.email;
    }
    public boolean isFlagged() {
        return this.flagged;
    }
    public boolean isEnabledB() {
        return this.enabledB;
    }
    public boolean isEnabledA() {
        return this.enabledA;
    }
}
