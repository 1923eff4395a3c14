/*
 * Handles public alert payloads and forwards every other payload to the next link. For its own
 * type it clears the location-pushed preference and converts the alert's HTML title and body to
 * styled text. It then hands them, with the public channel's description and name, to
 * NotificationCreator under the public alert channel id.
 */
package com.ixvirio.mysmart911.util.messaging;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.NotificationAlert;
import com.ixvirio.mysmart911.domain.models.NotificationAps;
import com.ixvirio.mysmart911.domain.models.NotificationModel;

import app.storage.AppPreferences;

import util.StringUtils;

public class PublicAlertChain extends Chain
{
	PublicAlertChain(Context context)
	{
		super(context);
	}

	@Override
	public void handle(NotificationModel notificationModel)
	{
		if(notificationModel.isPublicAlert())
		{
			AppPreferences.putBooleanPref("com.ixvirio.mysmart911.location_pushed", false);

			// The cast keeps only the low 32 bits of the millisecond clock, so the id may be
			// negative and can repeat within the same millisecond.
			int notificationId = (int) System.currentTimeMillis();

			NotificationAps aps = notificationModel.getAps();

			// A missing aps or alert ends handling here, and the payload is not forwarded, because
			// this link has already claimed it by its type.
			NotificationAlert alert = aps != null ? aps.getAlert() : null;
			if(alert == null)
			{
				return;
			}

			String messageTitle = alert.getTitle();
			String messageBody = alert.getBody();

			Spanned notifyTitle = new SpannableString("");
			// Title and body go to fromHtml without a null check, so any null handling is left to
			// StringUtils.
			notifyTitle = StringUtils.fromHtml(messageTitle);

			Spanned notifyBody = new SpannableString("");
			notifyBody = StringUtils.fromHtml(messageBody);

			String  notificationMessage = mContext.getString(R.string.notification_public_description);
			String  channelName = mContext.getString(R.string.public_notification_channel_name);

			NotificationCreator.openNotification(notificationId, notificationMessage, channelName,
					"com.ixvirio.mysmart911.public_alert", notifyTitle, notifyBody,
					notificationModel.getGroupId());
		}else
		{
			super.checkNext(notificationModel);
		}
	}
}
