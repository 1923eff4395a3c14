/*
 * Holds the twelve address fields that Gson writes as a flat JSON object, nested inside the
 * "updateAddress" wrapper by AddressObjectRequest. Every field is a String, including floor, room,
 * seat, street number and zip, so a zip such as "02134" keeps its leading zero instead of being
 * read as a number. There is only the default constructor; callers fill fields through the
 * setters, and any field never set stays null, which Gson by default leaves out of the JSON.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressRequest {

    /**
     * Each key is the field name without its m prefix, so editing an annotation, not renaming a
     * field, changes the JSON sent.
     */
    @SerializedName("aptSuite")
    @Expose
    private String mAptSuite;

    @SerializedName("building")
    @Expose
    private String mBuilding;

    @SerializedName("city")
    @Expose
    private String mCity;

    @SerializedName("floor")
    @Expose
    private String mFloor;

    @SerializedName("housingSituation")
    @Expose
    private String mHousingSituation;

    @SerializedName("room")
    @Expose
    private String mRoom;

    @SerializedName("seat")
    @Expose
    private String mSeat;

    @SerializedName("selectedResidenceType")
    @Expose
    private String mSelectedResidenceType;

    @SerializedName("selectedState")
    @Expose
    private String mSelectedState;

    @SerializedName("street")
    @Expose
    private String mStreet;

    @SerializedName("streetNumber")
    @Expose
    private String mStreetNumber;

    @SerializedName("zip")
    @Expose
    private String mZip;

    /**
     * Getters return the stored value with no default, so any of them may be null if its setter
     * was never called.
     */
    public String getAptSuite() {
        return mAptSuite;
    }

    public String getBuilding() {
        return mBuilding;
    }

    public String getCity() {
        return mCity;
    }

    public String getFloor() {
        return mFloor;
    }

    public String getHousingSituation() {
        return mHousingSituation;
    }

    public String getRoom() {
        return mRoom;
    }

    public String getSeat() {
        return mSeat;
    }

    public String getSelectedResidenceType() {
        return mSelectedResidenceType;
    }

    public String getSelectedState() {
        return mSelectedState;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    public String getZip() {
        return mZip;
    }

    /**
     * Setters store the value as given, with no trimming or validation; an empty string is sent as
     * "" while null is left out by Gson's default.
     */
    public void setAptSuite(String aptSuite) {
        mAptSuite = aptSuite;
    }

    public void setBuilding(String building) {
        mBuilding = building;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setFloor(String floor) {
        mFloor = floor;
    }

    public void setHousingSituation(String housingSituation) {
        mHousingSituation = housingSituation;
    }

    public void setRoom(String room) {
        mRoom = room;
    }

    public void setSeat(String seat) {
        mSeat = seat;
    }

    public void setSelectedResidenceType(String selectedResidenceType) {
        mSelectedResidenceType = selectedResidenceType;
    }

    public void setSelectedState(String selectedState) {
        mSelectedState = selectedState;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setStreetNumber(String streetNumber) {
        mStreetNumber = streetNumber;
    }

    public void setZip(String zip) {
        mZip = zip;
    }
}
