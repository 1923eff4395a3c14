/*
 * Holds one premise as read by Gson: uuid, type, image URL, a nested location point, and address
 * parts. The address parts are city, state, zip, street number and street name, the last taken
 * from "street1". getFormattedAddress is the only derived value: it joins the street number and
 * name into one line and skips any part that StringUtils.isEmpty reports empty. All other getters
 * return fields as stored.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.StringUtils;

public class PremiseResponse {
    @Expose
    @SerializedName("uuid")
    private String mUuid;

    @Expose
    @SerializedName("type")
    private String mType;

    /**
     * Built from the nested "locationPoint" object; null when that key is absent.
     */
    @Expose
    @SerializedName("locationPoint")
    private LocationResponse mLocation;

    @Expose
    @SerializedName("imageUrl")
    private String mImageUrl;

    @Expose
    @SerializedName("city")
    private String mCity;

    @Expose
    @SerializedName("state")
    private String mState;

    @Expose
    @SerializedName("zip")
    private String mZipCode;

    @Expose
    @SerializedName("streetNumber")
    private String mStreetNumber;

    /**
     * Filled from the JSON key "street1", not "streetName".
     */
    @Expose
    @SerializedName("street1")
    private String mStreetName;

    public String getCity() {
        return mCity;
    }

    /**
     * Builds from "" by appending the number plus a space, then the name, e.g. "12" and "Main St"
     * give "12 Main St". The number alone gives "12 " with a trailing space, the name alone gives
     * "Main St", and neither gives "". City, state and zip are never included.
     */
    public String getFormattedAddress() {
        String formattedAddress = "";
        if (!StringUtils.isEmpty(getStreetNumber())) {
            formattedAddress = formattedAddress.concat(getStreetNumber().concat(" "));
        }

        if (!StringUtils.isEmpty(getStreetName())) {
            formattedAddress = formattedAddress.concat(getStreetName());
        }

        return formattedAddress;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public LocationResponse getLocation() {
        return mLocation;
    }

    public String getState() {
        return mState;
    }

    public String getStreetName() {
        return mStreetName;
    }

    public String getStreetNumber() {
        return mStreetNumber;
    }

    public String getType() {
        return mType;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setLocation(LocationResponse location) {
        mLocation = location;
    }

    public void setState(String state) {
        mState = state;
    }

    public void setStreetName(String streetName) {
        mStreetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        mStreetNumber = streetNumber;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }
}
