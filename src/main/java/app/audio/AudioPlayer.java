/*
 * Holds one shared wrapper around an Android MediaPlayer, which getInstance creates on first use
 * and stores for later calls. createPlayer has to run before play, pause or stop can do anything,
 * because each of them returns early while the player field is null. createPlayer releases any
 * earlier player before making a new one, so this wrapper holds one live player at a time. stop
 * pauses and rewinds to the start, so a later play begins from position 0.
 */
package app.audio;

import android.media.MediaPlayer;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayer {

    public static final Companion companion = new Companion(null);

    private MediaPlayer player;

    private File audioFile;
    /**
     * Stays null until getInstance or setInstance assigns it.
     */
    private static AudioPlayer instance;

    /**
     * Returns the current instance without creating one, unlike getInstance.
     */
    public static final AudioPlayer peekInstance() {
        return AudioPlayer.instance;
    }

    public static final void setInstance(AudioPlayer audioPlayer) {
        AudioPlayer.instance = audioPlayer;
    }

    public static final AudioPlayer getInstance() {
        return AudioPlayer.companion.getInstance();
    }

    public final File getAudioFile() {
        return this.audioFile;
    }

    public final MediaPlayer getPlayer() {
        return this.player;
    }

    public final void pause() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public final void play() {
        MediaPlayer mediaPlayer = this.player;
        // Returns without acting when no player exists yet or it is already playing.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
    }

    public final void setPlayer(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    public final void stop() {
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer == null) {
            return;
        }

        // Each branch rewinds only when the position is past 0, so a player already at the start
        // gets no seek call.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (mediaPlayer.getCurrentPosition() > 0) {
                mediaPlayer.seekTo(0);
            }
        } else if (mediaPlayer.getCurrentPosition() > 0) {
            mediaPlayer.seekTo(0);
        }
    }

    public final void checkFileName(String audioFileName) {
        Intrinsics.checkNotNullParameter(audioFileName, "audioFileName");
    }

    public final MediaPlayer createPlayer() {
        if (player != null) {
            // Releasing frees the old player's native resources before the field is replaced;
            // anyone still holding the old reference now has a released player.
            player.release();
        }
        MediaPlayer mp = new MediaPlayer();
        // Sets full volume, 1.0, on both the left and right channels.
        mp.setVolume(1.0f, 1.0f);
        player = mp;
        Intrinsics.checkNotNull(mp);
        return mp;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final AudioPlayer getInstance() {
            AudioPlayer audioPlayer;
            // Creates and stores the instance on the first call; later calls return the stored
            // one.
            if ((audioPlayer = AudioPlayer.peekInstance()) == null) {
                audioPlayer = new AudioPlayer();
                AudioPlayer.setInstance(audioPlayer);
            }

            return audioPlayer;
        }
    }
}
