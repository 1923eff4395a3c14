/*
 * Handles taps on the stop button of the audio panel by sliding the player panel away, with repeat
 * taps ignored for a short timeout.
 */
package com.ixvirio.mysmart911.fragments;

import android.view.View;

public final class StopClickListener implements View.OnClickListener {
    final InboxDetailsFragment $this_setupPlaybackControls$inlined;
    final long $timeout;
    final View $this_setDebouncedClick;
    final Runnable $updateState$inlined;

    public StopClickListener(View view, Runnable runnable, long j, InboxDetailsFragment inboxDetailsFragment) {
        this.$this_setDebouncedClick = view;
        this.$updateState$inlined = runnable;
        this.$timeout = j;
        this.$this_setupPlaybackControls$inlined = inboxDetailsFragment;
    }

    @Override
    public final void onClick(View it) {
        // A tap counts only while the button is enabled; it is disabled at once and re-enabled by
        // the runnable after the timeout.
        if (this.$this_setDebouncedClick.isEnabled()) {
            this.$this_setDebouncedClick.setEnabled(false);
            this.$this_setDebouncedClick.postDelayed(this.$updateState$inlined, this.$timeout);
            // Uses tab 0, the same value as playback completion; the presenter hears about it when
            // the slide-down starts.
            this.$this_setupPlaybackControls$inlined.hidePlayerPanel(0);
        }
    }
}
