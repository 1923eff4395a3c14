/*
 * Gson model that unwraps the JSON key "homepageResponse" into an InboxResponse, so homepage data
 * is read with the same inbox model; getInboxResponse returns null when that key was absent.
 */
package com.ixvirio.mysmart911.util.networking_management.response.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxResponse;

public class HomepageResponse
{
	@Expose
	@SerializedName("homepageResponse")
	private InboxResponse mInboxResponse;

	public InboxResponse getInboxResponse()
	{
		return this.mInboxResponse;
	}

	public void setInboxResponse(final InboxResponse inboxResponse)
	{
		this.mInboxResponse = inboxResponse;
	}
}
