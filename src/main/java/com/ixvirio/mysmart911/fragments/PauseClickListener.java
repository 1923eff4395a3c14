/*
 * Handles taps on the pause button of the audio panel by telling the presenter whether the shared
 * player is playing right now, with repeat taps ignored for a short timeout.
 */
package com.ixvirio.mysmart911.fragments;

import android.media.MediaPlayer;
import android.view.View;

import app.audio.AudioPlayer;

public final class PauseClickListener implements View.OnClickListener {
    final InboxDetailsFragment $this_setupPlaybackControls$inlined;
    final long $timeout;
    final View $this_setDebouncedClick;
    final Runnable $updateState$inlined;

    public PauseClickListener(View view, Runnable runnable, long j, InboxDetailsFragment inboxDetailsFragment) {
        this.$this_setDebouncedClick = view;
        this.$updateState$inlined = runnable;
        this.$timeout = j;
        this.$this_setupPlaybackControls$inlined = inboxDetailsFragment;
    }

    @Override
    public final void onClick(View it) {
        // A tap counts only while the button is enabled; it is disabled at once and the runnable
        // is posted to run after the timeout, 300 ms as the fragment wires it.
        if (this.$this_setDebouncedClick.isEnabled()) {
            this.$this_setDebouncedClick.setEnabled(false);
            this.$this_setDebouncedClick.postDelayed(this.$updateState$inlined, this.$timeout);
            MediaPlayer player = AudioPlayer.companion.getInstance().getPlayer();
            if (player != null) {
                // The presenter gets the state before anything changes; with no player yet, the
                // tap does nothing beyond disabling the button.
                this.$this_setupPlaybackControls$inlined.getPresenter().updatePlayButton(player.isPlaying());
            }
        }
    }
}
