package com.ixvirio.mysmart911.views.user;

import com.google.android.gms.maps.GoogleMap;

/**
 * Holds the activity, but onCameraIdle() is empty, so the event has no effect.
 */
class UserActivityDismissListener implements GoogleMap.OnCameraIdleListener {
	final UserActivity activity;

	UserActivityDismissListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraIdle() {
	}

}
