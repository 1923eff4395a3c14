/*
 * View contract for a single inbox message screen. It combines a map (camera, markers, bounds,
 * circles, shapes), text-to-speech (engine setup, data check and install, language and voice
 * choice, synthesis into a file) and audio playback (play, pause, resume, seek, stop, volume,
 * player panel). Each method is one UI action. Callers decide the order, for example configuring
 * the engine and language before calling speak or synthesizeSpeech.
 */
package inbox;

import android.speech.tts.Voice;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import java.io.File;
import java.util.Locale;
import java.util.Set;

import app.mvp.view.BaseView;

import com.google.android.gms.maps.model.Circle;

import kotlin.Pair;

public interface InboxView extends BaseView {

    void closePlayerPanel();

    void pauseAudio();

    void openMessage(InboxMessageModel message);

    void setVolumeIconDrawable(int res);

    void stopTts();

    void showTtsEngineError();

    void setPauseButtonIcon(int type);

    void zoomToMessageArea();

    void speak();

    void initTextToSpeech();

    void moveCamera(LatLng latLng, float zoom);

    void setMyLocationEnabled(boolean enable);

    void addMarker(LatLng latLng, String message);

    void moveToBounds(LatLngBounds boundsBuilder);

    /**
     * Unlike drawShape, this returns the Circle it draws, so the caller can keep a handle to it.
     */
    Circle drawCircle(InboxShapeModel shapes, int item);

    void hideMap();

    void showPlayFab();

    void hidePlaybackControls();

    void hidePlayFab();

    void configureTts();

    void showTtsPlayback();

    void playFile(File audioFile);

    /**
     * Takes a target File for the synthesized speech, while playFile takes a File to play.
     */
    void synthesizeSpeech(File file);

    void showMessageBody(String toastMessage);

    void resumeAudio();

    void updateTimestamp(String instructionId, Long timeStamp);

    /**
     * Sets the speech language and returns the engine's answer, -1 when there is no engine.
     */
    int setTtsLanguage(Locale timeLocale);

    void setVoice(Voice voice);

    File getAudioFile();

    void installTtsData();

    void seekTo(int progress);

    void checkTtsData();

    void setupMenu();

    void showPlaybackControls();

    void drawShape(InboxShapeModel shapes, int color);

    void showPlayerPanel(String msg);

    void showInboxError(ErrorMessageViewModel errorMessage);

    void showLocation(LatLng latLng);

    void setupVolumeControl();

    void stopAudio();

    /**
     * Returns a Boolean together with a Locale instead of setting the language directly.
     */
    Pair<Boolean, Locale> selectAvailableLanguage();

    Set<Voice> getVoices();

    void navigateToInbox();
}
