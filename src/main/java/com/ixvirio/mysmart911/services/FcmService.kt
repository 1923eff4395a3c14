/*
 * Receives Firebase Cloud Messaging events and turns them into app actions. onCreate injects the
 * NotificationPresenter, gets the notification and audio system services and registers this
 * service as the presenter's ContactView. Incoming message data and refreshed tokens go to the
 * presenter. The ContactView callbacks either post the view model to InstanceProvider under
 * "notificationBroadcast" or show a system notification on a freshly recreated channel that opens
 * the inbox details screen through a navigation deep link.
 */
package com.ixvirio.mysmart911.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixvirio.mysmart911.MySmart911Application2
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.activities.MainActivity
import com.ixvirio.mysmart911.data.InboxMessageType
import com.ixvirio.mysmart911.domain.models.DeviceValuesModel

import app.di.AppComponent2
import app.di3.InstanceProvider
import app.mvp.view.ContactView
import app.ui.input.getResourceUri
import app.viewmodel.NotificationViewModel

import accountsettings.NotificationPresenter

import javax.inject.Inject

/**
 * [FcmService] to respond to [FirebaseMessagingService] events.
 *
 */
class FcmService : FirebaseMessagingService(), ContactView {
	/**
	 * Set by injectDependencies in onCreate; reading it before then throws, because it is
	 * lateinit.
	 */
	@Inject lateinit var presenter: NotificationPresenter

	/**
	 * Null until onCreate; the safe calls on it skip deleting channels, creating channels and
	 * posting notifications while it is unset.
	 */
	private var notificationManager: NotificationManager? = null

	private var audioManager: AudioManager? = null

	private fun injectDependencies() {
		AppComponent2.builder()
			.applicationComponent(MySmart911Application2.applicationComponent)
			.build()
			.inject(this)
	}

	override fun onCreate() {
		super.onCreate()
		// Must run before presenter.attach below, since presenter has no value until it is
		// injected.
		injectDependencies()
		notificationManager =
			getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
		// Registers this service as the presenter's ContactView.
		presenter.attach(this)
	}

	/**
	 * Only the data payload map is passed on; the message's notification payload is not read here.
	 */
	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		/**
		 * Handle FCM notification
		 */
		presenter.handleNotification(remoteMessage.data)
	}

	/**
	 * Packs the new token with the fixed platform name "android", the OS release string and a
	 * fixed app version, and sets shouldSendDeviceValues to true before handing it to the
	 * presenter.
	 */
	override fun onNewToken(refreshedTokens: String) {
		super.onNewToken(refreshedTokens)

		val deviceModel = "android"
		val operatingSystemVersion = Build.VERSION.RELEASE
		val appVersion = "4.0.2 373"
		val deviceValuesModel = DeviceValuesModel(refreshedTokens, deviceModel, operatingSystemVersion, appVersion)
		deviceValuesModel.shouldSendDeviceValues = true
		presenter.updateDeviceValues(deviceValuesModel)
	}

	/**
	 * Hands the view model to in-process subscribers through InstanceProvider under the key
	 * "notificationBroadcast", without showing a system notification.
	 */
	override fun showContact(notificationViewModel: NotificationViewModel) {
		InstanceProvider.getInstance().post("notificationBroadcast", notificationViewModel)
	}

	/**
	 * clear the channel where the FCM messages will be delivered
	 */
	private fun buildNotification(notificationViewModel: NotificationViewModel): NotificationCompat.Builder {
		// Android keeps a channel's sound, vibration and importance once it is created, so the
		// channel is deleted and rebuilt to apply this view model's settings.
		notificationManager?.deleteNotificationChannel(
			notificationViewModel.notificationChannelId)
		createNotificationChannel(notificationViewModel)
		// The large icon is always the same mipmap. The description serves as both the collapsed
		// text and the expanded big-text body.
		return NotificationCompat.Builder(this, notificationViewModel.notificationChannelId)
			.setStyle(NotificationCompat.BigTextStyle().bigText(
				notificationViewModel.notificationDescription))
			.setSmallIcon(notificationViewModel.notificationIconId)
			.setContentTitle(notificationViewModel.notificationTitle)
			.setContentText(notificationViewModel.notificationDescription)
			.setColor(ContextCompat.getColor(this, notificationViewModel.notificationColorId))
			.setPriority(Notification.PRIORITY_DEFAULT)
			.setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_stat_smartsafetymessenger_xl))
			.setAutoCancel(true)
	}

	/**
	 * Sound and vibration go together. An empty notificationSound leaves alert and audioAttributes
	 * null, so the channel is silent and does not vibrate. A non-empty one becomes a resource Uri
	 * with ringtone usage.
	 */
	private fun createNotificationChannel(notificationViewModel: NotificationViewModel) {
		var audioAttributes: AudioAttributes? = null
		var alert: Uri? = null
		var hasSound = false

		if (notificationViewModel.notificationSound.isNotEmpty()) {
			alert = getResourceUri(notificationViewModel.notificationSound)
			audioAttributes = AudioAttributes.Builder().setContentType(
				AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(
				AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
			hasSound = true
		}

		val channel = NotificationChannel(notificationViewModel.notificationChannelId,
			notificationViewModel.notificationChannelName,
			NotificationManager.IMPORTANCE_HIGH)
		channel.enableLights(true)
		channel.lightColor = Color.BLUE
		channel.enableVibration(hasSound)
		channel.setShowBadge(true)
		channel.description = notificationViewModel.notificationChannelDescription
		// With no sound the pattern is null, which matches the vibration disabled above.
		channel.vibrationPattern =
			if (hasSound) longArrayOf(0, 250, 250, 250) else null
		channel.setSound(alert, audioAttributes)
		notificationManager?.createNotificationChannel(channel)
	}

	override fun showContactDetails(notificationViewModel: NotificationViewModel) {
		val bundle = Bundle()
		// A non-null notificationData must be a String, used as the message group id. messageId
		// "0" and the public type are fixed, and a null value leaves the bundle empty.
		notificationViewModel.notificationData?.let {
			bundle.putString("messageGroupId", it as String)
			bundle.putBoolean("isAPushNotification", true)
			bundle.putString("messageId", "0")
			bundle.putString("messageType", InboxMessageType.MESSAGE_TYPE_PUBLIC)
		}

		// The resulting PendingIntent opens MainActivity at navInboxDetails in main_navigation
		// with the bundle above as arguments.
		val pendingIntent = NavDeepLinkBuilder(this)
			.setGraph(R.xml.main_navigation)
			.setDestination(R.id.navInboxDetails)
			.setArguments(bundle)
			.setComponentName(MainActivity::class.java).createPendingIntent()

		val notification = buildNotification(notificationViewModel)
		notification.setContentIntent(pendingIntent)
		// Every notification uses id 0, so a new one replaces the one already shown.
		notificationManager?.notify(0, notification.build())
	}

	override fun renderShowLoading(flag: Int) {
		super<ContactView>.renderShowLoading(flag)
	}

	companion object
}
