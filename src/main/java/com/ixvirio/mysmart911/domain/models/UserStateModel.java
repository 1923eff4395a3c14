/*
 * Mutable holder of nullable Boolean flags covering registration, PIN setup, user role, prompt
 * bars and which permissions were already requested; UserRepository emits it from getUserState and
 * takes it back in updateUserState. There is no constructor and no initializer, so every flag
 * starts null until a setter runs. A null result therefore differs from false, and unboxing a
 * getter result into a primitive boolean throws NullPointerException when the flag was never set.
 */
package com.ixvirio.mysmart911.domain.models;

public final class UserStateModel {
    /**
     * Boxed Boolean gives each flag three states, true, false or null when never assigned, and
     * every setter accepts null to return a flag to that state.
     */
    private Boolean isPassRegistration;
    private Boolean isPinCreated;
    private Boolean isPinFrequencyAlways;
    private Boolean isUserAnonymous;
    private Boolean isUserCustodian;
    private Boolean isUserInvitee;
    /**
     * This exact spelling is shared by the field, getter and setter, so a rename has to change all
     * three together.
     */
    private Boolean shouldShowDisplaAlertBar;
    private Boolean shouldShowDisplayOptInBar;
    private Boolean wasHibernationPermissionRequested;
    private Boolean wasLocationPermissionRequested;
    /**
     * Spelled the same way in the field, getter and setter; callers bind to this exact name.
     */
    private Boolean wasNotificaionPermissionRequested;
    public final Boolean getShouldShowDisplaAlertBar() {
        return this.shouldShowDisplaAlertBar;
    }
    public final Boolean getShouldShowDisplayOptInBar() {
        return this.shouldShowDisplayOptInBar;
    }
    public final Boolean getWasHibernationPermissionRequested() {
        return this.wasHibernationPermissionRequested;
    }
    public final Boolean getWasLocationPermissionRequested() {
        return this.wasLocationPermissionRequested;
    }
    public final Boolean getWasNotificaionPermissionRequested() {
        return this.wasNotificaionPermissionRequested;
    }
    public final Boolean isPassRegistration() {
        return this.isPassRegistration;
    }
    public final Boolean isPinCreated() {
        return this.isPinCreated;
    }
    public final Boolean isPinFrequencyAlways() {
        return this.isPinFrequencyAlways;
    }
    public final Boolean isUserAnonymous() {
        return this.isUserAnonymous;
    }
    public final Boolean isUserCustodian() {
        return this.isUserCustodian;
    }
    public final Boolean isUserInvitee() {
        return this.isUserInvitee;
    }
    /**
     * Setters for the is-prefixed flags follow the Kotlin property convention and drop the prefix,
     * so setPassRegistration writes isPassRegistration while the getter keeps the full name.
     */
    public final void setPassRegistration(Boolean bool) {
        this.isPassRegistration = bool;
    }
    public final void setPinCreated(Boolean bool) {
        this.isPinCreated = bool;
    }
    public final void setPinFrequencyAlways(Boolean bool) {
        this.isPinFrequencyAlways = bool;
    }
    public final void setShouldShowDisplaAlertBar(Boolean bool) {
        this.shouldShowDisplaAlertBar = bool;
    }
    public final void setShouldShowDisplayOptInBar(Boolean bool) {
        this.shouldShowDisplayOptInBar = bool;
    }
    public final void setUserAnonymous(Boolean bool) {
        this.isUserAnonymous = bool;
    }
    public final void setUserCustodian(Boolean bool) {
        this.isUserCustodian = bool;
    }
    public final void setUserInvitee(Boolean bool) {
        this.isUserInvitee = bool;
    }
    public final void setWasHibernationPermissionRequested(Boolean bool) {
        this.wasHibernationPermissionRequested = bool;
    }
    public final void setWasLocationPermissionRequested(Boolean bool) {
        this.wasLocationPermissionRequested = bool;
    }
    public final void setWasNotificaionPermissionRequested(Boolean bool) {
        this.wasNotificaionPermissionRequested = bool;
    }
}
