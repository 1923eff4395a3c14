package com.ixvirio.mysmart911.views.user;

import com.google.android.gms.maps.GoogleMap;

/**
 * Holds the activity, but onCameraMoveStarted(int) ignores its argument and does nothing.
 */
class UserActivityProgressListener implements GoogleMap.OnCameraMoveStartedListener {
	final UserActivity activity;

	UserActivityProgressListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraMoveStarted(int i) {
	}
}
