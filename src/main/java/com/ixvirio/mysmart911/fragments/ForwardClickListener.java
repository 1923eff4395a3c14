/*
 * Handles taps on the forward button of the audio panel by asking the presenter to seek five
 * seconds past the shared player's current position, with repeat taps ignored for a short timeout.
 */
package com.ixvirio.mysmart911.fragments;

import android.media.MediaPlayer;
import android.view.View;

import app.audio.AudioPlayer;

public final class ForwardClickListener implements View.OnClickListener {
    final InboxDetailsFragment $this_setupPlaybackControls$inlined;
    final long $timeout;
    final View $this_setDebouncedClick;
    final Runnable $updateState$inlined;

    public ForwardClickListener(View view, Runnable runnable, long j, InboxDetailsFragment inboxDetailsFragment) {
        this.$this_setDebouncedClick = view;
        this.$updateState$inlined = runnable;
        this.$timeout = j;
        this.$this_setupPlaybackControls$inlined = inboxDetailsFragment;
    }

    @Override
    public final void onClick(View it) {
        // A tap is handled only while the button is enabled; it is disabled at once and the
        // runnable is posted to run after the timeout, which the fragment sets to 300 ms.
        if (this.$this_setDebouncedClick.isEnabled()) {
            this.$this_setDebouncedClick.setEnabled(false);
            this.$this_setDebouncedClick.postDelayed(this.$updateState$inlined, this.$timeout);
            MediaPlayer player = AudioPlayer.companion.getInstance().getPlayer();
            if (player != null) {
                // The target is the current position plus 5000 ms, passed with the duration: at
                // 12000 of 60000 ms the presenter receives 17000 and 60000; with no player the tap
                // does nothing more.
                this.$this_setupPlaybackControls$inlined.getPresenter().onSeekIfBehind(player.getCurrentPosition() + 5000, player.getDuration());
            }
        }
    }
}
