/*
 * Handles geo based message payloads and sends every other payload type to the next link. For its
 * own type it clears the location-pushed preference and increments a stored ratings counter. When
 * an alert is present, it turns the HTML title and body into styled text and passes them, with the
 * geo channel's resource strings, to NotificationCreator.
 */
package com.ixvirio.mysmart911.util.messaging;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.NotificationModel;

import app.storage.AppPreferences;

import util.StringUtils;

class GeoLocationMessageChain extends Chain
{
	GeoLocationMessageChain(Context context)
	{
		super(context);
	}

	@Override
	public void handle(NotificationModel notificationModel)
	{
		if(notificationModel.isGeoBasedMessageAlert())
		{
			AppPreferences.putBooleanPref("com.ixvirio.mysmart911.location_pushed", false);
			// The counter goes up even when there is no alert to show; a missing value counts as 0
			// and becomes 1.
			int currentCount = AppPreferences.getIntPref("com.ixvirio.mysmart911.ratings_count", 0);
			int newCount = currentCount + 1;
			AppPreferences.putIntPref("com.ixvirio.mysmart911.ratings_count", newCount);

			// The cast keeps only the low 32 bits of the millisecond clock, so the id can be
			// negative, and two messages in the same millisecond get the same id.
			int notificationId = (int) System.currentTimeMillis();
			if(notificationModel.getAps() != null && notificationModel.getAps().getAlert() != null)
			{
				String notificationMessage = "";
				String notificationTitle = "";

				String messageTitle = notificationModel.getAps().getAlert().getTitle();
				String messageBody = notificationModel.getAps().getAlert().getBody();
				// A null title or body falls back to empty text instead of being parsed.
				Spanned notifyTitle = new SpannableString(notificationTitle);
				notifyTitle = (messageTitle != null) ? StringUtils.fromHtml(messageTitle)
						: notifyTitle;
				Spanned notifyBody = new SpannableString(notificationMessage);
				notifyBody = (messageBody != null) ? StringUtils.fromHtml(messageBody)
						: notifyBody;
				// The description handed on comes from resources and replaces the empty starting
				// value.
				notificationMessage = mContext
						.getString(R.string.geo_based_notification_description);
				String  channelName = mContext.getString(R.string.geo_based_notification_channel_name);

				NotificationCreator.openNotification(
						notificationId, notificationMessage, channelName,
						"com.ixvirio.mysmart911.geo_based_message",
						notifyTitle, notifyBody, notificationModel.getGroupId());
			}
		}else
		{
			super.checkNext(notificationModel);
		}
	}
}
