/*
 * Handles taps on the rewind button of the audio panel by asking the presenter to seek five
 * seconds before the shared player's current position, with repeat taps ignored for a short
 * timeout.
 */
package com.ixvirio.mysmart911.fragments;

import android.media.MediaPlayer;
import android.view.View;

import app.audio.AudioPlayer;

public final class RewindClickListener implements View.OnClickListener {
    final InboxDetailsFragment $this_setupPlaybackControls$inlined;
    final long $timeout;
    final View $this_setDebouncedClick;
    final Runnable $updateState$inlined;

    public RewindClickListener(View view, Runnable runnable, long j, InboxDetailsFragment inboxDetailsFragment) {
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
            MediaPlayer player = AudioPlayer.companion.getInstance().getPlayer();
            if (player != null) {
                // The target is the current position minus 5000 ms with no clamping here: at 3000
                // ms the presenter receives -2000.
                this.$this_setupPlaybackControls$inlined.getPresenter().seekToPosition(player.getCurrentPosition() - 5000);
            }
        }
    }
}
