/*
 * Carries the fields for updating one message, written by Gson under the keys id, groupId, view
 * and deliveryTimestamp. The view field is a plain String, and the nested View enum provides the
 * two wire values "list" and "map" through toString().
 */
package com.ixvirio.mysmart911.util.networking_management.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMessageRequest {
    public enum View {
        LIST ("list"),
        MAP ("map");

        private final String name;

        View(String s) {
            name = s;
        }

        /**
         * The match is case-sensitive: LIST.equalsName("list") is true, but equalsName("LIST") is
         * false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }

    /**
     * This is a primitive long, so an unset timestamp serializes as 0 instead of being left out.
     */
    @SerializedName("deliveryTimestamp")
    @Expose
    private long mDeliveryTimestamp;

    @SerializedName("groupId")
    @Expose
    private String mGroupId;

    @SerializedName("id")
    @Expose
    private String mId;

    @SerializedName("view")
    @Expose
    private String mView;

    public long getDeliveryTimestamp() {
        return mDeliveryTimestamp;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getId() {
        return mId;
    }
    public String getView() {
        return mView;
    }

    public void setDeliveryTimestamp(long deliveryTimestamp) {
        this.mDeliveryTimestamp = deliveryTimestamp;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setView(String view) {
        mView = view;
    }
}
