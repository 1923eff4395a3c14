/*
 * A map marker model for either a public alert or a saved address, made usable by the Maps
 * clustering library through ClusterItem: the position comes from latLng, the title from
 * alertTitle, and the snippet is always empty. Equality, hashing and toString cover only groupId,
 * alertTitle, latLng and messageId. The mutable fields type, iconRes and expireTime are left out
 * of them, so changing these after construction does not move an instance between hash buckets or
 * alter equality.
 */
package alerts;

import com.google.android.gms.maps.model.LatLng;
import com.ixvirio.mysmart911.R;

import com.google.maps.android.clustering.ClusterItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PublicAlertViewModel implements ClusterItem {
    private final String alertTitle;
    private final String groupId;
    private final String messageId;
    /**
     * Starts as "alert". PublicAlertsMapper switches it to "weather" for weather-like titles and
     * to "address" for premises.
     */
    private String type = "alert";
    private final LatLng latLng;
    /**
     * Default public-alert pin. The mapper replaces it for weather alerts and for each premise
     * type.
     */
    private int iconRes = R.drawable.ic_map_marker_public;
    /**
     * Zero until set. PublicAlertsMapper keeps an alert only while System.currentTimeMillis() is
     * below this value, so an alert left at 0 would be dropped.
     */
    private long expireTime = 0;

    public PublicAlertViewModel(String groupId, String alertTitle, LatLng latLng, String messageId) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(alertTitle, "alertTitle");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        this.groupId = groupId;
        this.alertTitle = alertTitle;
        this.latLng = latLng;
        this.messageId = messageId;
    }

    // Bit 8 of the mask means the message id was left out and defaults to "".
    public PublicAlertViewModel(String groupId, String alertTitle, LatLng latLng, String messageId, int mask, DefaultConstructorMarker marker) {
        // PublicAlertsMapper.mapHomePremises passes null with mask 8: 8 & 8 = 8, which is
        // non-zero, so messageId becomes "" and the non-null check in the main constructor passes.
        this(groupId, alertTitle, latLng, (mask & 8) != 0 ? "" : messageId);
    }


    @Override
    public LatLng getPosition() {
        return this.latLng;
    }

    @Override
    public String getSnippet() {
        return "";
    }

    @Override
    public String getTitle() {
        return this.alertTitle;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getAlertTitle() {
        return this.alertTitle;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final LatLng getLatLng() {
        return this.latLng;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination over the same four fields, in the same
        // order, that equals compares. Keep the two methods in step when a field is added.
        return (((((this.groupId.hashCode() * 31) + this.alertTitle.hashCode()) * 31) + this.latLng.hashCode()) * 31) + this.messageId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicAlertViewModel)) {
            return false;
        }
        PublicAlertViewModel publicAlertViewModel = (PublicAlertViewModel) obj;
        // Two markers are equal only when all four identity fields match. Differing type, icon or
        // expiry does not matter.
        if (!Intrinsics.areEqual(this.groupId, publicAlertViewModel.groupId) || !Intrinsics.areEqual(this.alertTitle, publicAlertViewModel.alertTitle) || !Intrinsics.areEqual(this.latLng, publicAlertViewModel.latLng) || !Intrinsics.areEqual(this.messageId, publicAlertViewModel.messageId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String groupId = this.groupId;
        String alertTitle = this.alertTitle;
        LatLng latLng = this.latLng;
        String messageId = this.messageId;
        return "PublicAlertViewModel(groupId=" + groupId + ", alertTitle=" + alertTitle + ", latLng=" + latLng + ", messageId=" + messageId + ")";
    }
}
