/*
 * Gson model for one inbox message, plus stateless static helpers that turn its WKT-style shape
 * text into map coordinates. Gson fills the annotated fields from JSON. The boxed getters swap a
 * missing (null) value for 0, 0.0 or false, and getFilterType maps the stored string onto the
 * nested FilterType enum. getLatLng takes a FilterType and shape text, such as the values of
 * getFilterType() and getShape(). It parses a CIRCLE shape as a single POINT, and reduces a
 * POLYGON to the centre of its bounding box through getPolygonPoints(String). The helpers mostly
 * report unusable text by returning null rather than throwing.
 */
package com.ixvirio.mysmart911.util.networking_management.response.inbox;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import logging.Logger2;

/**
 * <pre>
 * "inbox":
 * [
 *    {
 *      "id":1000000,
 *      "identifier":null,
 *      "mySmartAppId":"APP_ID",
 *      "groupId":"1",
 *      "title":"Title",
 *      "author":"author",
 *      "body":"Test",
 *      "sendTime":1000000000000,
 *      "expireTime":21600000,
 *      "radius":0.0,
 *      "shape":"POLYGON ((lng1 lat1, lng2 lat2, lng3 lat3, lng1 lat1))",
 *      "filterType":"POLYGON",
 *      "priority":50,
 *      "deleted":false,
 *      "read":false,
 *      "icon":"url to an icon",
 *      "state":"STATUS"
 *    }
 * ]
 * </pre>
 */
public class InboxMessageResponse
{
	/**
	 * Declared as a String although the sample shows a number; Gson reads a JSON number into a
	 * String field as its text.
	 */
	@Expose
	@SerializedName("id")
	private String mId;

	@Expose
	@SerializedName("identifier")
	private String mIdentifier;

	@Expose
	@SerializedName("mySmartAppId")
	private String mMySmart911AppId;

	@Expose
	@SerializedName("groupId")
	private String mGroupId;

	@Expose
	@SerializedName("title")
	private String mTitle;

	@Expose
	@SerializedName("author")
	private String mAuthor;

	@Expose
	@SerializedName("body")
	private String mBody;

	/**
	 * sendTime and expireTime are boxed so a missing key stays null; getSendTime and getExpireTime
	 * turn that into 0.
	 */
	@Expose
	@SerializedName("sendTime")
	private Long mSendTime;

	@Expose
	@SerializedName("expireTime")
	private Long mExpireTime;

	/**
	 * For a CIRCLE filter only the centre comes from mShape; the radius is held here on its own
	 * and getRadius gives 0.0 when it is missing.
	 */
	@Expose
	@SerializedName("radius")
	private Double mRadius;

	/**
	 * Shape text such as "POLYGON ((lng lat, ...))" or "POINT (lng lat)", longitude before
	 * latitude; the parsers swap the order when building LatLng.
	 */
	@Expose
	@SerializedName("shape")
	private String mShape;

	/**
	 * Kept as the raw string; getFilterType converts it, so an unknown value only fails when that
	 * getter is called.
	 */
	@Expose
	@SerializedName("filterType")
	private String mFilterType;

	@Expose
	@SerializedName("priority")
	private Integer mPriority;

	@Expose
	@SerializedName("read")
	private Boolean mRead;

	@Expose
	@SerializedName("deleted")
	private Boolean mDeleted;

	@Expose
	@SerializedName("icon")
	private String mIconUrl;

	@Expose
	@SerializedName("state")
	private String mStatus;
	
    /**
     * Convert a list of InboxShapeCenroid to a list of LatLng
     *
     * @param polygonCenroid
     * @return ArrayList<LatLng> from InboxShapeCenroid, or null if the list is empty
     */
    public static ArrayList<LatLng> getPolygonPoints(final List<InboxShapeCenroid> polygonCenroid)
    {
        // A null list throws here. An empty list gives null rather than an empty list, so results
        // must be null-checked.
        if(polygonCenroid.size() > 0)
        {
            ArrayList<LatLng> polygonPoints = new ArrayList<>();

            for(InboxShapeCenroid point : polygonCenroid)
            {
                // LatLng takes latitude first, so getLat() is passed before getLng().
                polygonPoints.add(new LatLng(point.getLat(), point.getLng()));
            }
            return polygonPoints;
        }
        return null;
    }

    /**
     * Example polygon input: POLYGON((lng1 lat1, lng2 lat2, lng3 lat3, lng1 lat1))
     *
     * Return the points of the polygon
     * 
     * @param shapeString
     * @return ArrayList with the polygon points, or null if there are fewer than 3 or the polygon is not closed
     */
    public static ArrayList<LatLng> getPolygonPoints(final String shapeString)
    {
        // Text that StringUtils.isEmpty reports as empty yields null before any parsing.
        if(StringUtils.isEmpty(shapeString))
        {
            return null;
        }

        ArrayList<LatLng> polygonPoints = new ArrayList<>();

        // Taking the last "(" and the first ")" isolates the innermost coordinate list, e.g.
        // "POLYGON ((10 20, 11 20, 11 21, 10 20))" gives "10 20, 11 20, 11 21, 10 20".
        int indexOpeningParenthesis = shapeString.lastIndexOf("(");
        int indexClosingParenthesis = shapeString.indexOf(")");

        // Only a single ring can be read: with two rings the last "(" falls after the first ")",
        // this check fails and null is returned.
        if(indexOpeningParenthesis != -1 && indexClosingParenthesis != -1 && indexOpeningParenthesis <= indexClosingParenthesis)
        {
            String filteredString = shapeString.substring(indexOpeningParenthesis+1, indexClosingParenthesis);
            // Runs of two or more whitespace characters become one space, so the later split on "
            // " gives exactly two tokens for a pair written as "10  20".
            filteredString = filteredString.replaceAll("\\s{2,}", " ");

            final String[] stringPoints = filteredString.split(",");
            for (final String stringPoint : stringPoints)
            {
                // Each pair is trimmed and split on single spaces; a pair without exactly two
                // tokens is skipped without logging.
                final String[] pointPositions = stringPoint.trim().split(" ");
                if (pointPositions.length == 2)
                {
                    double longitude;
                    double latitude;
                    try
                    {
                        // Longitude comes first in the text, so token 1 is latitude and token 0 is
                        // longitude: "10 20" becomes LatLng(20, 10).
                        latitude = Double.valueOf(pointPositions[1]);
                        longitude = Double.valueOf(pointPositions[0]);
                        polygonPoints.add(new LatLng(latitude, longitude));
                    }
                    catch (final NumberFormatException e)
                    {
                        // A pair that fails to parse is logged and dropped while parsing goes on,
                        // so the result can hold fewer points than the text.
                        Logger2.logException(e);
                    }
                }
            }

            final int pointsSize = polygonPoints.size();
            // The ring must have at least three points and be closed, its first and last points
            // exactly equal. The example yields four points with the closing point kept, while "10
            // 20, 11 20, 11 21" returns null because it is not closed.
            if (pointsSize >= 3 && polygonPoints.get(0).latitude == polygonPoints.get(pointsSize - 1).latitude && polygonPoints.get(0).longitude == polygonPoints.get(pointsSize - 1).longitude)
            {
                return polygonPoints;
            }
        }
        return null;
    }

    /**
     * Picks the parser by filter type: CIRCLE reads shapeString as one point, POLYGON returns the
     * bounds centre, and NONE or POINT give null. A null filterType throws NullPointerException at
     * the first equals call.
     */
    public static LatLng getLatLng(FilterType filterType, final String shapeString)
    {
        if(filterType.equals(FilterType.CIRCLE))
        {
            return getPointLatLng(shapeString);
        }
        else if(filterType.equals(FilterType.POLYGON))
        {
            return getPolygonCentroid(shapeString);
        }else{
            return null;
        }
    }

    /**
     * Example point input: POINT(lng lat)
     *
     * Return LatLng of point
     * @param shapeString
     * @return LatLng of the point, or null if it can't be parsed
     */
    private static LatLng getPointLatLng(final String shapeString)
    {
        if(StringUtils.isEmpty(shapeString))
        {
            return null;
        }

        int indexOpeningParenthesis = shapeString.lastIndexOf("(");
        int indexClosingParenthesis = shapeString.indexOf(")");

        // Same parenthesis rule as getPolygonPoints; "POINT (-80.1 26.5)" gives the inner text
        // "-80.1 26.5".
        if(indexOpeningParenthesis != -1 && indexClosingParenthesis != -1 && indexOpeningParenthesis <= indexClosingParenthesis)
        {
            String filteredString = shapeString.substring(indexOpeningParenthesis+1, indexClosingParenthesis);
            filteredString = filteredString.replaceAll("\\s{2,}", " ");

            // The inner text is not trimmed, so the coordinates must sit directly against the
            // parentheses; "( -80.1 26.5)" splits into three tokens and gives null.
            final String[] stringPoints = filteredString.split(" ");
            if (stringPoints.length == 2)
            {
                double longitude;
                double latitude;
                try
                {
                    // Longitude first, so "-80.1 26.5" becomes LatLng(26.5, -80.1); unlike the
                    // polygon parser, a bad number returns null without logging.
                    latitude = Double.valueOf(stringPoints[1]);
                    longitude = Double.valueOf(stringPoints[0]);

                    return new LatLng(latitude, longitude);
                }
                catch (final NumberFormatException e)
                {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Example polygon input: POLYGON((lng1 lat1, lng2 lat2, lng3 lat3, lng1 lat1))
     *
     * Return the center of the polygon's bounds
     *
     * @param shapeString
     * @return LatLng center of the bounds of the polygon points, or null if there are none
     */
    private static LatLng getPolygonCentroid(final String shapeString)
    {
        // Reuses the polygon parser, so a short, unclosed or unreadable ring gives null here too.
        ArrayList<LatLng> points = getPolygonPoints(shapeString);

        // The guard matters because LatLngBounds.Builder.build() throws IllegalStateException when
        // no point has been included.
        if(points != null && points.size() != 0)
        {
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for(LatLng point : points)
            {
                builder.include(point);
            }
            // This is the centre of the bounding box, not the area centroid: a ring spanning
            // latitudes 20 to 21 and longitudes 10 to 11 gives (20.5, 10.5), and an L-shaped ring
            // gets the same centre as its enclosing box.
            LatLng centroid = builder.build().getCenter();
            return centroid;
        }
        return null;
    }
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	public String getAuthor()
	{
		return this.mAuthor;
	}

	public String getBody()
	{
		return this.mBody;
	}

	/**
	 * getDeleted, getExpireTime, getPriority, getRadius, getRead and getSendTime each turn a null
	 * field, which Gson leaves when the key is absent or null, into false, 0 or 0.0; the String
	 * getters return null instead.
	 */
	public Boolean getDeleted()
	{
	    if(mDeleted != null)
        {
            return mDeleted.booleanValue();
        }
		return false;
	}

	public Long getExpireTime()
	{
	    if(mExpireTime != null)
        {
            return mExpireTime.longValue();
        }
		return 0l;
	}

	public FilterType getFilterType()
	{
	    // No filterType becomes NONE, which getLatLng then maps to null.
	    if(mFilterType == null)
        {
            return FilterType.NONE;
        }
		// valueOf needs an exact, case-sensitive constant name; "polygon" or any other unknown
		// value throws IllegalArgumentException.
		return FilterType.valueOf(mFilterType);
	}

	public String getGroupId()
	{
		return this.mGroupId;
	}

	public String getIcon()
	{
		return this.mIconUrl;
	}

	public String getId()
	{
		return this.mId;
	}

	public String getIdentifier()
	{
		return this.mIdentifier;
	}

	public String getMySmart911AppId()
	{
		return this.mMySmart911AppId;
	}

	public Integer getPriority()
	{
        if(mPriority != null)
        {
            return mPriority.intValue();
        }
		return 0;
	}

	public Double getRadius()
	{
        if(mRadius != null)
        {
            return mRadius.doubleValue();
        }
		return 0.0;
	}

	public Boolean getRead()
	{
        if(mRead != null)
        {
            return mRead.booleanValue();
        }
		return false;
	}

	public Long getSendTime()
	{
        if(mSendTime != null)
        {
            return mSendTime.longValue();
        }
		return 0l;
	}

	public String getShape()
	{
		return this.mShape;
	}

	public String getStatus()
	{
		return this.mStatus;
	}

	public String getTitle()
	{
		return this.mTitle;
	}

	public void setAuthor(final String author)
	{
		this.mAuthor = author;
	}

	public void setBody(final String body)
	{
		this.mBody = body;
	}

	public void setDeleted(final Boolean deleted)
	{
		this.mDeleted = deleted;
	}

	public void setExpireTime(final Long expireTime)
	{
		this.mExpireTime = expireTime;
	}

	public void setFilterType(final String filterType)
	{
		this.mFilterType = filterType;
	}

	public void setGroupId(final String groupId)
	{
		this.mGroupId = groupId;
	}

	public void setIcon(final String iconUrl)
	{
		this.mIconUrl = iconUrl;
	}

	public void setId(final String id)
	{
		this.mId = id;
	}

	public void setIdentifier(final String identifier)
	{
		this.mIdentifier = identifier;
	}

	public void setMySmart911AppId(final String mySmart911AppId)
	{
		this.mMySmart911AppId = mySmart911AppId;
	}

	public void setPriority(final Integer priority)
	{
		this.mPriority = priority;
	}

	public void setRadius(final Double radius)
	{
		this.mRadius = radius;
	}

	public void setRead(final Boolean read)
	{
		this.mRead = read;
	}

	public void setSendTime(final Long sendTime)
	{
		this.mSendTime = sendTime;
	}

	public void setShape(final String shape)
	{
		this.mShape = shape;
	}

	public void setStatus(final String status)
	{
		this.mStatus = status;
	}

	public void setTitle(final String title)
	{
		this.mTitle = title;
	}

	@Override
	public String toString()
	{
		// Prints the raw fields, so missing values appear as null rather than as the getters'
		// defaults.
		return "InboxMessageResponse:\n" + "{\n" + "  mId='" + this.mId + "',\n" + "  mIdentifier='" + this.mIdentifier + "',\n" + "  mMySmart911AppId='"
				+ this.mMySmart911AppId + "',\n" + "  mGroupId='" + this.mGroupId + "',\n" + "  mTitle='" + this.mTitle + "',\n" + "  mAuthor='" + this.mAuthor
				+ "',\n" + "  mBody='" + this.mBody + "',\n" + "  mSendTime=" + this.mSendTime + ",\n" + "  mExpireTime=" + this.mExpireTime + ",\n" + "  mRadius="
				+ this.mRadius + ",\n" + "  mShape='" + this.mShape + "',\n" + "  mFilterType='" + this.mFilterType + "',\n" + "  mPriority=" + this.mPriority + ",\n"
				+ "  mRead=" + this.mRead + ",\n" + "  mDeleted=" + this.mDeleted + ",\n" + "  mIconUrl='" + this.mIconUrl + "',\n" + "  mStatus='" + this.mStatus
				+ "'\n" + "}\n";
	}
	
	
	// ===========================================================
	// Inner Classes & Interfaces
	// ===========================================================
	
	/**
	 * Defines a polygon type, Circle or Point for the message.
	 */
	public enum FilterType
	{
		/**
		 * Each constant's name string equals the constant's own name, so FilterType.valueOf on the
		 * stored text, equalsName and toString all agree.
		 */
		NONE("NONE"), POLYGON("POLYGON"), CIRCLE("CIRCLE"), POINT("POINT");

		private final String name;

		private FilterType(final String name)
		{
			this.name = name;
		}

		/**
		 * Compares the requested type with the enum.
		 * 
		 * @param otherName
		 *            The filter type in string form.
		 * @return True if names match, False otherwise.
		 */
		public boolean equalsName(final String otherName)
		{
			// Case-sensitive match; a null argument gives false.
			return this.name.equals(otherName);
		}

		@Override
		public String toString()
		{
			return this.name;
		}
	}

}
