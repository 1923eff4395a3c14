package com.ixvirio.mysmart911.views.user;

import l5.c_2;

/**
 * Holds the activity, but h() is empty, so the event has no effect.
 */
class UserActivityDismissListener implements c_2.c_3 {
	final UserActivity activity;

	UserActivityDismissListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void h() {
	}

}
