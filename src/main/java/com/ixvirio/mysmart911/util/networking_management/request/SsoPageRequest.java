/*
 * Builds the body that names an SSO page for a user, with the uuid and page strings written by
 * Gson under the keys uuid and page. The nested PageType enum supplies page strings through
 * toString(); for example, EDIT_ADDRESS_DETAILS gives "EDIT_PREMISE_FULL". The page field itself
 * is a plain String, so it stores any value given to it.
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SsoPageRequest {

    public enum PageType {

        /*
        Edit User
         */
        EDIT_USER_BASIC_INFO("EDIT_USER"),
        EDIT_USER_DETAILS("EDIT_USER_FULL"),

        /*
        Edit Address
         */
        EDIT_ADDRESS_BASIC_INFO("EDIT_PREMISE"),
        EDIT_ADDRESS_DETAILS("EDIT_PREMISE_FULL"),

        /*
        Edit Phone
         */
        EDIT_PHONE("EDIT_PHONE"),
        CONFIRM_PHONE("CONFIRM_PHONE"),

        /*
        Edit Contact
         */
        EDIT_CONTACT("EDIT_CONTACT"),

        /*
        Edit Vehicle
         */
        EDIT_VEHICLE("EDIT_VEHICLE"),
        /*
        Edit Pet
         */
        EDIT_PET_BASIC_INFO("EDIT_PET"),
        EDIT_PET_DETAILS("EDIT_PET_FULL"),

        /*
        Edit Provider
         */
        EDIT_PROVIDER("EDIT_PROVIDER");

        /**
         * Wire value, which often differs from the constant's own name; for example,
         * EDIT_PET_BASIC_INFO holds "EDIT_PET". Both toString and equalsName use this value, not
         * name().
         */
        private final String name;

        private PageType(String s) {
            name = s;
        }

        /**
         * Exact, case-sensitive match against the wire value.
         * EDIT_USER_DETAILS.equalsName("EDIT_USER_FULL") is true, while
         * equalsName("EDIT_USER_DETAILS") is false, and a null argument gives false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

    }

    @SerializedName("page")
    @Expose
    private String mPage;

    @SerializedName("uuid")
    @Expose
    private String mUuid;

    /**
     * The uuid comes first, ahead of the page, which is the reverse of the field declaration
     * order.
     */
    public SsoPageRequest(String uuid, String page) {
        mUuid = uuid;
        mPage = page;
    }

    public String getPage() {
        return mPage;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setPage(String page) {
        mPage = page;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }
}
