/*
 * Sets up a high-importance notification channel with lights, vibration, public lock screen
 * visibility and the default notification sound, and registers it through the manager that Chain
 * keeps. openNotification is the entry point that both alert links call with an id, channel
 * strings, styled title and body, and a group id.
 */
package com.ixvirio.mysmart911.util.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.provider.Settings;
import android.text.Spanned;

class NotificationCreator
{
	/*
	 * Create notification channel to make sure it's working on Android Oreo or newer devices
	 */
	private static void createNotificationChannel(String description, CharSequence channelName, String channelId)
	{
		// The shared manager is null until some link has been built, and in that case no channel
		// is registered.
		if (Chain.notificationManager == null) return;

		NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
		channel.setName(channelName);
		channel.setDescription(description);
		channel.setShowBadge(true);
		channel.enableLights(true);
		channel.setLightColor(Color.GREEN);
		channel.enableVibration(true);

		// Values are in milliseconds and alternate wait and vibrate, starting with a 100 ms wait.
		long[] vibrationPattern = new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400};
		channel.setVibrationPattern(vibrationPattern);

		channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
				.build();
		channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);

		channel.setImportance(NotificationManager.IMPORTANCE_HIGH);

		// If a channel with this id already exists on the device, only some of its settings are
		// updated, so later changes to importance, sound or vibration here do not reach it.
		Chain.notificationManager.createNotificationChannel(channel);
	}

	/*
	 * Currently posts nothing.
	 */
	static void openNotification(
			int notificationId, String description, CharSequence channelName,
			String channelId, Spanned notifyTitle, Spanned notifyBody, String groupId)
	{
	}
}
