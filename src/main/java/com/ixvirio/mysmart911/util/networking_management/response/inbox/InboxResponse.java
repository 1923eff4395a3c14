/*
 * Gson model for the inbox payload: the messages as InboxMessageResponse objects, the premises
 * list, account and notification settings, and message counts, on top of the fields
 * GenericResponse holds. HomepageResponse wraps this same type under the key "homepageResponse".
 * Boxed getters replace a missing value with a fixed default, while lists and strings come back as
 * stored and may be null. No call order is needed; each setter only replaces one field.
 */
package com.ixvirio.mysmart911.util.networking_management.response.inbox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.util.networking_management.response.GenericResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PremiseResponse;

import java.util.ArrayList;

/**
 * <pre>
 * {
 *    "inbox":[
 * 
 *    ],
 *    "premisesList": [
 * 
 *    ],
 *    "anonymousUser":false,
 *    "pushPermissionsEnabled":true,
 *    "appLocationTracking":false,
 *    "notificationRadius":1,
 *    "notificationUnits":"mi",
 *    "totalCount":0,
 *    "unreadMessagesCount":0
 * }
 * </pre>
 */
public class InboxResponse
        extends GenericResponse
{
    /**
     * Both lists are returned by reference from their getters, so a caller that changes them
     * changes this object; a missing key leaves them null, not empty.
     */
    @Expose
    @SerializedName("premisesList")
    private ArrayList<PremiseResponse> mPremises;
    
    @Expose
    @SerializedName("inbox")
    private ArrayList<InboxMessageResponse> mInbox;
    
    /**
     * Counts are read as sent; nothing here recounts them from mInbox, and both getters give 0
     * when absent even if the list holds messages.
     */
    @Expose
    @SerializedName("totalCount")
    private Integer mTotalCount;
    
    @Expose
    @SerializedName("unreadMessagesCount")
    private Integer mUnreadMessagesCount;
    
    @Expose
    @SerializedName("anonymousUser")
    private Boolean mAnonymousUser;

    @Expose
    @SerializedName("pushPermissionsEnabled")
    private Boolean mPushPermissionsEnabled;
    
    @Expose
    @SerializedName("appLocationTracking")
    private Boolean mAppLocationTracking;
    
    /**
     * notificationRadius pairs with notificationUnits, e.g. 1 with "mi" in the sample; only the
     * radius getter has a default.
     */
    @Expose
    @SerializedName("notificationRadius")
    private Double mNotificationRadius;
    
    @Expose
    @SerializedName("notificationUnits")
    private String mNotificationUnits;

    /**
     * getExternalPath returns null when this key is absent, and toString leaves the field out.
     */
    @Expose
    @SerializedName("externalPath")
    private String mExternalPath;
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================

    public Boolean getAnonymousUser()
    {
        // A missing anonymousUser defaults to true, the opposite of the other flags, so absent
        // data is treated as an anonymous user.
        if(mAnonymousUser != null)
        {
            return mAnonymousUser.booleanValue();
        }
        return true;
    }

    public Boolean getAppLocationTracking()
    {
        // Missing appLocationTracking reads as false, as does a missing pushPermissionsEnabled
        // below.
        if(mAppLocationTracking != null)
        {
            return mAppLocationTracking.booleanValue();
        }
        return false;
    }

    public String getExternalPath()
    {
        return mExternalPath;
    }

    public ArrayList<InboxMessageResponse> getInbox()
    {
        return this.mInbox;
    }
    
    public Double getNotificationRadius()
    {
        if(mNotificationRadius != null)
        {
            return mNotificationRadius.doubleValue();
        }
        // Default radius 1.0, used only when the key is absent or null; a sent value of 0 is kept
        // as 0.0.
        return 1.0;
    }

    public String getNotificationUnits()
    {
        // No default here: a missing unit comes back as null, unlike the radius it goes with.
        return mNotificationUnits;
    }
    
    public ArrayList<PremiseResponse> getPremises()
    {
        return this.mPremises;
    }
    
    public Boolean getPushPermissionsEnabled()
    {
        if(mPushPermissionsEnabled != null)
        {
            return mPushPermissionsEnabled.booleanValue();
        }
        return false;
    }
    
    public Integer getTotalCount()
    {
        // totalCount and unreadMessagesCount both fall back to 0 when missing.
        if(mTotalCount != null)
        {
            return mTotalCount.intValue();
        }
        return 0;
    }
    
    public Integer getUnreadMessagesCount()
    {
        if(mUnreadMessagesCount != null)
        {
            return mUnreadMessagesCount.intValue();
        }
        return 0;
    }
    
    public void setAnonymousUser(final Boolean anonymousUser)
    {
        mAnonymousUser = anonymousUser;
    }

    public void setAppLocationTracking(final Boolean appLocationTracking)
    {
        mAppLocationTracking = appLocationTracking;
    }

    public void setExternalPath(final String externalPath)
    {
        this.mExternalPath = externalPath;
    }
    
    public void setInbox(final ArrayList<InboxMessageResponse> inbox)
    {
        mInbox = inbox;
    }

    public void setNotificationRadius(final Double notificationRadius)
    {
        this.mNotificationRadius = notificationRadius;
    }

    public void setNotificationUnits(final String notificationUnits)
    {
        this.mNotificationUnits = notificationUnits;
    }

    public void setPremises(final ArrayList<PremiseResponse> premises)
    {
        this.mPremises = premises;
    }

    public void setPushPermissionsEnabled(final Boolean pushPermissionsEnabled)
    {
        mPushPermissionsEnabled = pushPermissionsEnabled;
    }

    public void setTotalCount(final Integer totalCount)
    {
        mTotalCount = totalCount;
    }

    public void setUnreadMessagesCount(final Integer unreadMessagesCount)
    {
        mUnreadMessagesCount = unreadMessagesCount;
    }

    @Override
    public String toString()
    {
        // Prints raw fields, so absent values show as null rather than the getters' defaults such
        // as true or 1.0.
        return "InboxResponse{" + "\nmInbox=" + mInbox + ",\n mPremises=" + mPremises + ",\n mAnonymousUser=" + mAnonymousUser + ",\n mPushPermissionsEnabled=" + mPushPermissionsEnabled
                + ",\n mAppLocationTracking=" + mAppLocationTracking + ",\n mNotificationRadius=" + mNotificationRadius + ",\n mNotificationUnits='" + mNotificationUnits + '\'' + ",\n mTotalCount=" + mTotalCount
                + ",\n mUnreadMessagesCount=" + mUnreadMessagesCount + '}';
    }
	
}
