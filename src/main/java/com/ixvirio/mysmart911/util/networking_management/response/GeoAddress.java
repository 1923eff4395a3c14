/*
 * Gson model of one matched address. Its field types, LocationResponse included, are Serializable,
 * so the whole object can be written into an Intent or Bundle. Only the user-entered flag and the
 * location point have getters. The other fields are filled by Gson, read here only by
 * getFormattedAddress, and carried unchanged when the address is sent back.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One address the server matched for the one the user entered; the chosen one is sent back whole
 * when it is saved.
 */
public class GeoAddress implements Serializable {

    @Expose
    @SerializedName("userEnteredAddress")
    private Boolean mUserEnteredAddress;

    @Expose
    @SerializedName("status")
    private String mStatus;

    @Expose
    @SerializedName("formattedAddressType")
    private String mFormattedAddressType;

    @Expose
    @SerializedName("partialMatch")
    private Boolean mPartialMatch;

    @Expose
    @SerializedName("streetNumber")
    private String mStreetNumber;

    @Expose
    @SerializedName("street")
    private String mStreet;

    @Expose
    @SerializedName("city")
    private String mCity;

    @Expose
    @SerializedName("state")
    private String mState;

    @Expose
    @SerializedName("zip")
    private String mZip;

    @Expose
    @SerializedName("residenceType")
    private String mResidenceType;

    @Expose
    @SerializedName("locationPoint")
    private LocationResponse mLocationPoint;

    public Boolean getUserEnteredAddress() {
        return mUserEnteredAddress;
    }

    public LocationResponse getLocationPoint() {
        return mLocationPoint;
    }

    public void setLocationPoint(LocationResponse locationPoint) {
        mLocationPoint = locationPoint;
    }

    /**
     * Null or blank parts are skipped: 12, Main St, Springfield, IL, 62701 gives
     * "12 Main St - Springfield IL 62701".
     */
    public String getFormattedAddress() {
        String address = "";
        // Each part is tested for null and for being only whitespace, but it is the untrimmed
        // value that goes into the string.
        if (mStreetNumber != null && !mStreetNumber.trim().isEmpty()) address += mStreetNumber + " ";
        // The " - " separator belongs to the street, so it appears only when there is a street.
        // Without one, number 12 and city Springfield give "12 Springfield ".
        if (mStreet != null && !mStreet.trim().isEmpty()) address += mStreet + " - ";
        if (mCity != null && !mCity.trim().isEmpty()) address += mCity + " ";
        if (mState != null && !mState.trim().isEmpty()) address += mState + " ";
        // Only the zip is added without a trailing separator, so a missing zip leaves the text
        // ending in a space or in " - ". With every part missing, the result is the empty string,
        // never null.
        if (mZip != null && !mZip.trim().isEmpty()) address += mZip;
        return address;
    }
}
