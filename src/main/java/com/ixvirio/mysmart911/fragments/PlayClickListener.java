/*
 * Handles taps on the play button: after the short tap guard, it sets MainActivity's skip-profile
 * flag and gives the presenter three facts about the fragment's state so it can start or switch
 * playback.
 */
package com.ixvirio.mysmart911.fragments;

import android.view.View;

import com.ixvirio.mysmart911.activities.MainActivity;

public final class PlayClickListener implements View.OnClickListener {
    final InboxDetailsFragment $this_setupPlaybackControls$inlined;
    final long $timeout;
    final View $this_setDebouncedClick;
    final Runnable $updateState$inlined;

    public PlayClickListener(View view, Runnable runnable, long j, InboxDetailsFragment inboxDetailsFragment) {
        this.$this_setDebouncedClick = view;
        this.$updateState$inlined = runnable;
        this.$timeout = j;
        this.$this_setupPlaybackControls$inlined = inboxDetailsFragment;
    }

    @Override
    public final void onClick(View it) {
        // A tap counts only while the button is enabled; it is disabled at once and the runnable
        // is posted after the timeout, 300 ms as wired.
        if (this.$this_setDebouncedClick.isEnabled()) {
            this.$this_setDebouncedClick.setEnabled(false);
            this.$this_setDebouncedClick.postDelayed(this.$updateState$inlined, this.$timeout);
            MainActivity.Companion.setSkipProfileNav(true);
            // Passes whether the body is at most 600 characters, whether TTS init has finished,
            // and whether a file has been prepared; the fragment only ever sets both flags to
            // true.
            this.$this_setupPlaybackControls$inlined.getPresenter().onPlaybackChanged(this.$this_setupPlaybackControls$inlined.isMessageShortEnough(), InboxDetailsFragment.isTtsReady(this.$this_setupPlaybackControls$inlined), InboxDetailsFragment.isAudioPrepared(this.$this_setupPlaybackControls$inlined));
        }
    }
}
