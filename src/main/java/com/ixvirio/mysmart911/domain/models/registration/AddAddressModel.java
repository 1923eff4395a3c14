/*
 * Carries an address entered during registration, which AuthenticationRepository.addAddress
 * consumes. Street, city, state, zip and residence type are required and fixed at construction.
 * Apartment or suite, building, floor, room and seat are optional details that start null and are
 * filled in afterwards through setters, so consumers must treat null as absent for those five.
 */
package com.ixvirio.mysmart911.domain.models.registration;

import kotlin.jvm.internal.Intrinsics;

public final class AddAddressModel {
    private String aptSuite;
    private String building;
    private final String city;
    private String floor;
    private String room;
    private String seat;
    private final String selectedResidenceType;
    private final String selectedState;
    private final String street;
    private final String zip;
    /**
     * Only the five required parts are constructor arguments. Each is rejected when null, but an
     * empty string passes, because only null is checked.
     */
    public AddAddressModel(String street, String city, String selectedState, String zip, String selectedResidenceType) {
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(selectedState, "selectedState");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(selectedResidenceType, "selectedResidenceType");
        this.street = street;
        this.city = city;
        this.selectedState = selectedState;
        this.zip = zip;
        this.selectedResidenceType = selectedResidenceType;
    }
    public final String getAptSuite() {
        return this.aptSuite;
    }
    public final String getBuilding() {
        return this.building;
    }
    public final String getCity() {
        return this.city;
    }
    public final String getFloor() {
        return this.floor;
    }
    public final String getRoom() {
        return this.room;
    }
    public final String getSeat() {
        return this.seat;
    }
    public final String getSelectedResidenceType() {
        return this.selectedResidenceType;
    }
    public final String getSelectedState() {
        return this.selectedState;
    }
    public final String getStreet() {
        return this.street;
    }
    public final String getZip() {
        return this.zip;
    }
    /**
     * The optional-detail setters have no null check, so passing null clears a value set earlier.
     */
    public final void setAptSuite(String str) {
        this.aptSuite = str;
    }
    public final void setBuilding(String str) {
        this.building = str;
    }
    public final void setFloor(String str) {
        this.floor = str;
    }
    public final void setRoom(String str) {
        this.room = str;
    }
    public final void setSeat(String str) {
        this.seat = str;
    }
}
