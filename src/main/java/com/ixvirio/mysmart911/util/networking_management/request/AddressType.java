/*
 * Pairs an address type code with its text; Gson maps mAddressType to the JSON key "type" and
 * mAddressTypeText to "name". Both are set only through the constructor, as there are no setters.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressType {

    @SerializedName("type")
    @Expose
    private String mAddressType;

    @SerializedName("name")
    @Expose
    private String mAddressTypeText;

    public AddressType(String addressType, String addressTypeText) {
        mAddressType = addressType;
        mAddressTypeText = addressTypeText;
    }

    public String getAddressType() {
        return mAddressType;
    }

    public String getAddressTypeText() {
        return mAddressTypeText;
    }

}
