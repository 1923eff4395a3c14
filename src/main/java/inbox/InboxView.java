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

import options.OptionItem;

import shapes.MapShape;

/**
 * View contract for the inbox screen, covering list state, map drawing, dialogs, saving and
 * sharing files, text-to-speech voice and audio playback.
 */
public interface InboxView extends BaseView {

    void showEmptyState();

    void hideEmptyState();

    void openMessage(InboxMessageModel message);

    void setTitleRes(int res);

    void hideTopBar();

    void navigateBack();

    void setSelectedTab(int type);

    void closeInbox();

    void showKeyboard();

    void hideKeyboard();

    void moveCamera(LatLng latLng, float zoom);

    void setMyLocationEnabled(boolean enable);

    void addMarker(LatLng latLng, String message);

    void moveToBounds(LatLngBounds boundsBuilder);

    /**
     * Unlike drawShape, this returns the created shape to the caller.
     */
    MapShape addShape(InboxShapeModel shapes, int item);

    void clearMap();

    void dismissDialog();

    void showError();

    void showNoInternet();

    void hideError();

    void showDialog();

    void showSettings();

    void saveFile(File audioFile);

    void shareFile(File file);

    void showToast(String toastMessage);

    void updateList();

    /**
     * The timestamp is boxed, unlike the other numeric arguments here.
     */
    void updateTimestamp(String instructionId, Long timeStamp);

    /**
     * Maps a locale to a position in the view's language choices.
     */
    int getLanguageIndex(Locale timeLocale);

    void setVoice(Voice voice);

    File getAudioFile();

    void showProgress();

    void setProgress(int progress);

    void startPlayback();

    void stopPlayback();

    void hideProgress();

    void drawShape(InboxShapeModel shapes, int color);

    void showStatus(String msg);

    void showErrorMessage2(ErrorMessageViewModel errorMessage);

    void showLocation(LatLng latLng);

    void hideRetry();

    void showRetry();

    /**
     * Ids of the currently selected messages.
     */
    Set getSelectedIds();

    OptionItem getSettings();
}
