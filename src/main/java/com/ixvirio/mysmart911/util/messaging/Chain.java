/*
 * Base of a chain of responsibility. Each subclass's handle either deals with a NotificationModel
 * itself or forwards it with checkNext to the link set by linkTo. Forwarding stops quietly at a
 * link that has no successor.
 */
package com.ixvirio.mysmart911.util.messaging;

import android.app.NotificationManager;
import android.content.Context;

import com.ixvirio.mysmart911.domain.models.NotificationModel;

@SuppressWarnings("WeakerAccess")
abstract class Chain
{
	private Chain mNext;

	protected Context mContext;

	/**
	 * Every link shares this field, and each constructor overwrites it, so it holds the manager
	 * from the most recently built link; NotificationCreator reads it from here.
	 */
	static NotificationManager notificationManager;

	Chain(Context context)
	{
		mContext = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	abstract void handle(NotificationModel notificationModel);

	void checkNext(NotificationModel notificationModel)
	{
		if (mNext == null) return;

		mNext.handle(notificationModel);
	}

	/**
	 * Returns the argument rather than this, so a.linkTo(b).linkTo(c) builds the order a, b, c.
	 */
	Chain linkTo(Chain chain)
	{
		mNext = chain;

		return mNext;
	}
}
