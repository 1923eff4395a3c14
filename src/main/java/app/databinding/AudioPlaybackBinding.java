/*
 * Exposes the controls of an audio playback panel with a LinearLayoutCompat root. The panel holds
 * forward, pause, rewind and stop buttons, a volume SeekBar between two image views, a
 * limited-playback text and several nested layouts. There is no inflate method here, so callers
 * pass an already built root to bind. bind checks eleven child ids in a fixed order and throws a
 * NullPointerException on the first one absent. getRoot returns the root, and playbackContainer
 * holds the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class AudioPlaybackBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout audioControlPlayback;

  /**
   * Same object as the private root; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayoutCompat playbackContainer;

  @NonNull
  public final ConstraintLayout audioVolumeLayout;

  @NonNull
  public final SeekBar audioVolumeSeekBar;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final TextView limitedPlaybackTextView;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final LinearLayoutCompat terminatePlayParentLayout;

  @NonNull
  public final ImageView volumeDownImageView;

  @NonNull
  public final ImageView volumeUpImageView;

  /**
   * Receives only views that bind has already found and null-checked, so none of the public fields
   * can be null.
   */
  private AudioPlaybackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout audioControlPlayback,
      @NonNull LinearLayoutCompat playbackContainer, @NonNull ConstraintLayout audioVolumeLayout,
      @NonNull SeekBar audioVolumeSeekBar, @NonNull ImageButton forwardButton,
      @NonNull TextView limitedPlaybackTextView, @NonNull ImageButton pauseButton,
      @NonNull ImageButton rewindButton, @NonNull ImageButton stopButton,
      @NonNull LinearLayoutCompat terminatePlayParentLayout,
      @NonNull ImageView volumeDownImageView, @NonNull ImageView volumeUpImageView) {
    this.rootView = rootView;
    this.audioControlPlayback = audioControlPlayback;
    this.playbackContainer = playbackContainer;
    this.audioVolumeLayout = audioVolumeLayout;
    this.audioVolumeSeekBar = audioVolumeSeekBar;
    this.forwardButton = forwardButton;
    this.limitedPlaybackTextView = limitedPlaybackTextView;
    this.pauseButton = pauseButton;
    this.rewindButton = rewindButton;
    this.stopButton = stopButton;
    this.terminatePlayParentLayout = terminatePlayParentLayout;
    this.volumeDownImageView = volumeDownImageView;
    this.volumeUpImageView = volumeUpImageView;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlaybackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that when the labelled block is left early the lookup that
    // failed can be named.
    int id;
    missingId: {
      id = R.id.audioControlPlayback;
      ConstraintLayout audioControlPlayback =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioControlPlayback == null) {
        break missingId;
      }

      // The cast runs after the first lookup and before the other ten. If the root is not a
      // LinearLayoutCompat, ClassCastException is thrown here instead of the missing-id exception.
      LinearLayoutCompat playbackContainer = (LinearLayoutCompat) rootView;

      id = R.id.audioVolumeLayout;
      ConstraintLayout audioVolumeLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeLayout == null) {
        break missingId;
      }

      id = R.id.audioVolumeSeekBar;
      // If this id belongs to a view of another type, the cast throws ClassCastException; only a
      // null result takes the missing-id path.
      SeekBar audioVolumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.limited_playback_textView;
      TextView limitedPlaybackTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitedPlaybackTextView == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageButton pauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.stopButton;
      ImageButton stopButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.terminatePlayParentLayout;
      LinearLayoutCompat terminatePlayParentLayout =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (terminatePlayParentLayout == null) {
        break missingId;
      }

      id = R.id.volumeDownImageView;
      ImageView volumeDownImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeDownImageView == null) {
        break missingId;
      }

      // Last of the eleven checks, so its failure means all ten earlier views were present.
      id = R.id.volumeUpImageView;
      ImageView volumeUpImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (volumeUpImageView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the constructor then stores the eleven
      // children along with the root.
      return new AudioPlaybackBinding((LinearLayoutCompat) rootView, audioControlPlayback,
          playbackContainer, audioVolumeLayout, audioVolumeSeekBar, forwardButton,
          limitedPlaybackTextView, pauseButton, rewindButton, stopButton, terminatePlayParentLayout,
          volumeDownImageView, volumeUpImageView);
    }
    // Example: if both stopButton and volumeDownImageView are missing, stopButton is reported
    // because it is checked first. The second absence surfaces only after the first is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
