package com.ixvirio.mysmart911.views.user;

import l5.c_2;

/**
 * Holds the activity, but a(int) ignores its argument and does nothing.
 */
class UserActivityProgressListener implements c_2.f_2 {
	final UserActivity activity;

	UserActivityProgressListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int i) {
	}
}
