/*
 * Gson model of an incoming push payload, holding aps, type, sound and groupId. The is...Alert
 * checks classify the payload by upper-casing type and comparing it with a fixed name.
 */
package com.ixvirio.mysmart911.util.messaging;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import util.StringUtils;

class NotificationPayload
{
	/**
	 * Read from either the aps key or the rave-aps key; if both are present, Gson keeps whichever
	 * it reads last.
	 */
	@SerializedName(value="aps", alternate = "rave-aps")
	private Aps aps;

	@SerializedName("type")
	private String type;

	@SerializedName("sound")
	private String sound;

	@SerializedName("groupId")
	private String groupId;

	boolean isPublicAlert()
	{
		// A null or empty type makes every check false, so such a payload matches none of them;
		// case is ignored, so public_alert also counts.
		return !StringUtils.isEmpty(type) && type.toUpperCase(Locale.ROOT).equals("PUBLIC_ALERT");
	}

	Aps getAps()
	{
		return aps;
	}


	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getSound()
	{
		return sound;
	}

	public void setSound(String sound)
	{
		this.sound = sound;
	}

	public boolean isUnknownAlert()
	{
		return !StringUtils.isEmpty(type) && type.toUpperCase().equals("UNKNOWN");
	}

	boolean isLocationAlert()
	{
		return !StringUtils.isEmpty(type) && type.toUpperCase(Locale.ROOT).equals("SEND_LOCATION");
	}

	boolean isGeoBasedMessageAlert()
	{
		return !StringUtils.isEmpty(type) && type.toUpperCase(Locale.ROOT).equals("DEVICE_PUSH");
	}

	public void setAps(Aps aps)
	{
		this.aps = aps;
	}

	String getGroupId()
	{
		return groupId;
	}

	public void setGroupId(String groupId)
	{
		this.groupId = groupId;
	}

	@Override
	public String toString()
	{
		return "NotificationPayload: [" + "aps = " + aps + ", type = " + type + ", sound = " + sound + ", groupId = "  + groupId +  "]";
	}
}
