/*
 * Keeps audio stream 3 and the volume icon in step with the panel's seek bar: every progress
 * change, from the user or from code, sets the volume and asks the presenter for the matching
 * icon.
 */
package com.ixvirio.mysmart911.fragments;

import android.media.AudioManager;
import android.widget.SeekBar;

public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final AudioManager $audioManager;
    final InboxDetailsFragment this$0;

    VolumeChangeListener(AudioManager audioManager, InboxDetailsFragment inboxDetailsFragment) {
        this.$audioManager = audioManager;
        this.this$0 = inboxDetailsFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Passing no flags means the system shows no volume UI of its own.
        this.$audioManager.setStreamVolume(3, progress, 0);
        this.this$0.getPresenter().setVolumeIcon(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
