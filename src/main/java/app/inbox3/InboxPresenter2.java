/*
 * Presents one inbox message and drives its map and audio playback for an InboxView. A message
 * reaches renderMessageDetail from one of three use cases (private load, update, public load),
 * which fills the body and author, then draws the message's shapes and moves the camera. The map
 * state (polygon points, bounds, marker and drawn circle) lives in fields that drawMapShapes and
 * updateCameraPosition share. The remaining public methods are callbacks from the view that switch
 * between speaking text-to-speech directly and synthesizing to a file for media-player playback.
 * attach must run before any use case is started, because every subscription is added to the
 * disposable it supplies.
 */
package app.inbox3;

import android.speech.tts.Voice;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.InboxMessageType;
import com.ixvirio.mysmart911.data.api.exception.InboxException;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMapInfoModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageDetailModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeCentroidModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeModel;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import accountsettings.BasePresenter;

import app.mvp.view.BaseView;

import error.ErrorMessageMapper;

import app.permissions.ConfirmDialogViewModel;
import app.permissions.PermissionStatusChecker;

import inbox.InboxView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import location.permission.LocationPermissionStatus;

import com.google.android.gms.maps.model.Circle;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class InboxPresenter2 implements BasePresenter {
   /**
    * Emits the message detail for a message id; its success path is shared with
    * updateMessageAndShow's reload.
    */
   private final UseCase getInboxMessageUseCase;
   private final UseCase updateInboxMessageUseCase;
   private final UseCase deleteInboxMessageUseCase;
   private final UseCase getPublicMessageUseCase;
   private final UseCase updateMapInfoUseCase;
   /**
    * Single-shot use case yielding the File that prepareAudioFile hands to the view for speech
    * synthesis.
    */
   private final UseCase createAudioFileUseCase;
   private final UseCase removeInboxFilesUseCase;
   private final ErrorMessageMapper errorMessageFactory;
   private final PermissionStatusChecker permissionStateManager;
   /**
    * Set only through attach or setDisposable; getDisposable throws while it is still null.
    */
   public CompositeDisposable disposable;
   /**
    * Null until attach or setView; every view call below is guarded with a null check, so a
    * detached presenter silently skips UI work.
    */
   private InboxView view;
   /**
    * Circle returned by the view for the last POINT or CIRCLE shape; calculateZoom reads its
    * radius.
    */
   private Circle cameraPosition;
   /**
    * Fallback camera zoom, recomputed from the shape count by updateZoomLevel before each map
    * render.
    */
   private float zoomLevel = 13.0F;
   /**
    * Collects the points of every POLYGON shape drawn; this class only adds to it and never clears
    * it.
    */
   private final PolygonOptions polygonOptions = new PolygonOptions();
   /**
    * Bounds of the last polygon with at least three points, or null; preferred over zooming on a
    * marker when there is a single shape.
    */
   private LatLngBounds polygonBounds;
   /**
    * Position of the last POINT or CIRCLE shape; its presence makes a single-shape camera use
    * calculateZoom.
    */
   private LatLng markerLatLng;

   public InboxPresenter2(UseCase getInboxMessageUseCase, UseCase updateInboxMessageUseCase, UseCase deleteInboxMessageUseCase, UseCase getPublicMessageUseCase, UseCase updateMapInfoUseCase, UseCase createAudioFileUseCase, UseCase removeInboxFilesUseCase, ErrorMessageMapper errorMessageFactory, PermissionStatusChecker permissionStateManager) {
      this.getInboxMessageUseCase = getInboxMessageUseCase;
      this.updateInboxMessageUseCase = updateInboxMessageUseCase;
      this.deleteInboxMessageUseCase = deleteInboxMessageUseCase;
      this.getPublicMessageUseCase = getPublicMessageUseCase;
      this.updateMapInfoUseCase = updateMapInfoUseCase;
      this.createAudioFileUseCase = createAudioFileUseCase;
      this.removeInboxFilesUseCase = removeInboxFilesUseCase;
      this.errorMessageFactory = errorMessageFactory;
      this.permissionStateManager = permissionStateManager;
   }

   /**
    * Empty completion callback for clearing the inbox files.
    */
   private static void doNothing() {
   }

   /**
    * With no shapes, the map is hidden rather than drawn. Otherwise the zoom level is set first,
    * because drawMapShapes reads it through updateCameraPosition; loadMapInfo saves the shapes in
    * the background alongside the drawing.
    */
   private void renderShapes(InboxMessageModel message) {
      List shapes = message.getShapes();
      InboxShapeCentroidModel centroid = message.getMainCentroid();
      String title = message.getTitle();
      if (shapes != null && !shapes.isEmpty()) {
         this.updateZoomLevel(shapes);
         this.loadMapInfo(shapes, centroid, title);
         this.drawMapShapes(shapes, centroid, title);
         return;
      }

      InboxView mapView = this.view;
      if (mapView != null) {
         mapView.hideMap();
      }
   }

   /**
    * Fills the opened message view. A null message shows the generic inbox error, and the loading
    * indicator is hidden on both paths, though only while a view is attached.
    */
   private void renderMessageDetail(InboxMessageDetailModel inboxMessageDetailModel) {
      InboxView messageView = this.view;
      if (messageView == null) {
         return;
      }

      InboxMessageModel message = inboxMessageDetailModel.getInboxMsgResponse().getMsg();
      if (message != null) {
         String body = message.getBody();
         // A null body is stored as "" so the check below treats a missing body like an empty one:
         // the play button is hidden and an error is shown instead of a body.
         message.setBody(body != null ? body : "");
         body = message.getBody();
         if (body != null) {
            if (body.length() > 0) {
               messageView.showMessageBody(body);
               // Text-to-speech setup is only started when there is body text to read.
               messageView.checkTtsData();
            } else {
               messageView.hidePlayFab();
               messageView.showInboxError(ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(), false, 2, null));
            }
         }

         String author = message.getAuthor();
         // A missing author is normalised to "" so the author line is still shown, with the time
         // rule applied in showAuthor.
         message.setAuthor(author != null ? author : "");
         author = message.getAuthor();
         if (author != null) {
            this.showAuthor(author, message.getSendTime());
         }

         messageView.openMessage(message);
         // Runs after openMessage, so the map is drawn into an already opened message.
         this.renderShapes(message);
      } else {
         messageView.showInboxError(ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(), false, 2, null));
      }

      messageView.renderHideLoading();
   }

   /**
    * On success the message is fetched again by id rather than shown from the update response, so
    * the view shows the stored copy. A response without a message goes straight to
    * renderMessageDetail, which shows the inbox error. Failures hide the loading indicator and
    * show a general error message.
    */
   private void updateMessageAndShow(UpdateInboxMessageModel updateModel) {
      this.getDisposable().add(this.updateInboxMessageUseCase.execute(updateModel).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            InboxMessageDetailModel detail = (InboxMessageDetailModel) it;
            InboxMessageModel message = detail.getInboxMsgResponse().getMsg();
            if (message != null) {
               int messageId = message.getId();
               InboxPresenter2.this.loadInboxMessage(String.valueOf(messageId));
            } else {
               InboxPresenter2.this.renderMessageDetail(detail);
            }
         }
      }, new Consumer() {
         @Override
         public final void accept(Object it) {
            Throwable error = (Throwable) it;
            BaseView loadingView = InboxPresenter2.this.getView();
            if (loadingView != null) {
               loadingView.renderHideLoading();
            }

            BaseView errorView = InboxPresenter2.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(InboxPresenter2.this.errorMessageFactory, error, false, 2, null));
            }
         }
      }));
   }

   /**
    * Picks the first voice that works offline and has the requested locale, then sets a new Voice
    * with the same properties. If none matches, the current voice stays. autoStart chooses between
    * speaking at once and preparing the audio file.
    */
   private void changeTts(Locale lan, boolean autoStart) {
      InboxView ttsView = this.view;
      if (ttsView == null) {
         return;
      }

      // Voices that need the network are skipped, so the chosen voice can speak offline.
      for (Voice voice : (Set<Voice>) ttsView.getVoices()) {
         if (!voice.isNetworkConnectionRequired() && Objects.equals(voice.getLocale(), lan)) {
            // The locale passed in is used, which equals the matched voice's locale by the check
            // above.
            ttsView.setVoice(new Voice(voice.getName(), lan, voice.getQuality(), voice.getLatency(), voice.isNetworkConnectionRequired(), voice.getFeatures()));
            break;
         }
      }

      // Both branches run whether or not a voice matched.
      if (autoStart) {
         ttsView.showTtsPlayback();
      } else {
         this.prepareAudioFile();
      }
   }

   // Plots points around the centre at the given radius (metres) on a spherical earth.
   private void drawCircle(InboxShapeCentroidModel center, double radius) {
      // Earth radius in metres; dividing the radius by it gives the angular distance in radians,
      // e.g. 1000 m gives about 0.000157 rad, roughly 0.009 degrees of latitude.
      double earthR = 6378100.0D;
      double centerLat = center.getLat() * Math.PI / (double) 180;
      double centerLng = center.getLng() * Math.PI / (double) 180;
      double ratio = radius / earthR;
      // Step in radians; angles 0, 0.3, ... 6.0 stay at or below 2π, so 21 points are plotted per
      // circle.
      double slice = 0.3D;

      for (double angle = 0.0D; angle <= 6.283185307179586D; angle += slice) {
         double latitude = centerLat + Math.sin(angle) * ratio;
         // Dividing by cos(latitude) widens the longitude offset as meridians converge away from
         // the equator, keeping the outline round on the map.
         double longitude = centerLng + ratio * Math.cos(angle) / Math.cos(centerLat);
         LatLng mapSegment = new LatLng(latitude * (double) 180 / Math.PI, longitude * (double) 180 / Math.PI);
         InboxView mapView = this.view;
         if (mapView != null) {
            mapView.showLocation(mapSegment);
         }
      }
   }

   /**
    * Returns null for an empty list instead of an empty one. Each point takes the second component
    * as its latitude argument and the first as its longitude argument, unlike the direct
    * getLat/getLng reading used in drawMapShapes.
    */
   private List toLatLngList(List coordinates) {
      if (!coordinates.isEmpty()) {
         List points = new ArrayList<>();
         for (InboxShapeCentroidModel coordinate : (List<InboxShapeCentroidModel>) coordinates) {
            double first = coordinate.component1();
            double second = coordinate.component2();
            points.add(new LatLng(second, first));
         }

         return points;
      } else {
         return null;
      }
   }

   /**
    * Fewer than three points do not form a polygon, so no bounds are returned for them.
    */
   private LatLngBounds buildBounds(List coordinateList) {
      LatLngBounds.Builder builder = LatLngBounds.builder();
      if (coordinateList.size() >= 3) {
         for (LatLng point : (List<LatLng>) coordinateList) {
            builder.include(point);
         }
      } else {
         return null;
      }

      return builder.build();
   }

   /**
    * Shows no loading indicator itself; callers such as updateMessage show it first, and both
    * outcome handlers hide it.
    */
   private void loadInboxMessage(String messageId) {
      this.getDisposable().add(this.getInboxMessageUseCase.execute(messageId).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            InboxPresenter2.this.renderMessageDetail((InboxMessageDetailModel) it);
         }
      }, new Consumer() {
         @Override
         public final void accept(Object it) {
            Throwable error = (Throwable) it;
            BaseView loadingView = InboxPresenter2.this.getView();
            if (loadingView != null) {
               loadingView.renderHideLoading();
            }

            InboxView errorView = InboxPresenter2.this.getView();
            if (errorView != null) {
               errorView.showInboxError(ErrorMessageMapper.mapErrorDefault(InboxPresenter2.this.errorMessageFactory, error, false, 2, null));
            }
         }
      }));
   }

   /**
    * Runs in the background; on failure the error is passed to the mapper and the result is not
    * shown.
    */
   public final void clearInboxFiles() {
      this.getDisposable().add(this.removeInboxFilesUseCase.executeCompletable(Unit.INSTANCE).subscribe(() -> {
         doNothing();
      }, new Consumer() {
         @Override
         public final void accept(Object it) {
            ErrorMessageMapper.mapErrorDefault(InboxPresenter2.this.errorMessageFactory, (Throwable) it, false, 2, null);
         }
      }));
   }

   /**
    * Fewer shapes zoom in closer: one shape gives 13, two or three give 10, four or more give 8.
    * An empty list cannot arrive here because renderShapes checks for it.
    */
   private void updateZoomLevel(List shapes) {
      float zoom;
      if (shapes.size() >= 4) {
         zoom = 8.0F;
      } else if (shapes.size() >= 2) {
         zoom = 10.0F;
      } else {
         zoom = 13.0F;
      }

      this.zoomLevel = zoom;
   }

   private void loadMapInfo(List shapes, InboxShapeCentroidModel centroid, String title) {
      InboxMapInfoModel mapInfo = new InboxMapInfoModel(shapes, centroid, title);
      // Fire-and-forget save of the map data; completion does nothing and errors are dropped by
      // IgnoreErrorConsumer.
      this.getDisposable().add(this.updateMapInfoUseCase.executeCompletable(mapInfo).subscribe(() -> onMapInfoSaved(), IgnoreErrorConsumer.INSTANCE));
   }

   private static void onMapInfoSaved() {
   }

   /**
    * Controls are hidden when playback will use the media player and shown otherwise; initTts
    * passes its isOnline flag here.
    */
   private void updatePlaybackVisibility(boolean playAsMp) {
      InboxView playbackView;
      if (playAsMp) {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.hidePlaybackControls();
         }
      } else {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.showPlaybackControls();
         }
      }
   }

   private void showAuthor(String author, long sendTime) {
      InboxView messageView;
      // A send time of zero or below is passed on as null instead of a timestamp.
      if (sendTime > 0L) {
         messageView = this.view;
         if (messageView != null) {
            messageView.updateTimestamp(author, sendTime);
         }
      } else {
         messageView = this.view;
         if (messageView != null) {
            messageView.updateTimestamp(author, (Long) null);
         }
      }
   }

   /**
    * Called once per shape index from drawMapShapes. With one shape the camera moves at once; with
    * several, only the last index (size - index <= 1, e.g. index 2 of 3) moves it, so it runs
    * after every polygon point has been collected.
    */
   private void updateCameraPosition(List shapes, int index, LatLng locationLatLng, String title) {
      if (shapes.size() == 1) {
         InboxView mapView = this.view;
         if (mapView != null) {
            mapView.addMarker(locationLatLng, title);
         }

         // Single-shape priority: fit the polygon bounds if any, else zoom on the drawn circle's
         // radius if a point or circle was drawn, else centre at the zoom from the shape count.
         LatLngBounds bounds = this.polygonBounds;
         if (bounds != null) {
            mapView = this.view;
            if (mapView != null) {
               mapView.moveToBounds(bounds);
               return;
            }
         }

         if (this.markerLatLng != null) {
            mapView = this.view;
            if (mapView != null) {
               mapView.moveCamera(locationLatLng, this.calculateZoom());
               return;
            }
         }

         mapView = this.view;
         if (mapView != null) {
            mapView.moveCamera(locationLatLng, this.zoomLevel);
         }
      } else if (shapes.size() - index <= 1) {
         InboxView mapView = this.view;
         if (mapView != null) {
            mapView.addMarker(locationLatLng, title);
         }

         // If no polygon points were ever added, the camera centres on the centroid at the
         // shape-count zoom.
         if (this.polygonOptions.getPoints().isEmpty()) {
            mapView = this.view;
            if (mapView != null) {
               mapView.moveCamera(locationLatLng, this.zoomLevel);
            }
            return;
         }

         // Fits every collected polygon point, not only those of the last shape.
         LatLngBounds.Builder builder = LatLngBounds.builder();
         for (LatLng point : this.polygonOptions.getPoints()) {
            builder.include(point);
         }

         LatLngBounds bounds = builder.build();
         mapView = this.view;
         if (mapView != null) {
            mapView.moveToBounds(bounds);
         }
      }
   }

   // Zoom level derived from the circle radius: one level per doubling beyond 300.
   private float calculateZoom() {
      Circle circle = this.cameraPosition;
      // Examples: radius 300 gives 16, 600 gives 15, 1200 gives 14; a radius below 300 gives a
      // zoom above 16. Without a drawn circle the zoom is 16.
      return circle != null ? (float) (16.0 - Math.log(circle.getRadius() / 300.0) / Math.log(2.0)) : 16.0F;
   }

   /**
    * Draws each shape by type, skipping "NONE" and ignoring unknown types, and updates marker,
    * circle and polygon fields that updateCameraPosition then reads. The camera step runs for
    * every index, even skipped shapes, so the last index still triggers it. Any exception stops
    * the loop early, but zoomToMessageArea still runs afterwards.
    */
   private void drawMapShapes(List shapes, InboxShapeCentroidModel centroid, String title) {
      try {
         for (int i = 0, size = shapes.size(); i < size; ++i) {
            if (!Objects.equals(((InboxShapeModel) shapes.get(i)).getType(), "NONE")) {
               LatLng shapePosition = new LatLng(((InboxShapeModel) shapes.get(i)).getCentroid().getLat(), ((InboxShapeModel) shapes.get(i)).getCentroid().getLng());
               String type = ((InboxShapeModel) shapes.get(i)).getType();
               switch (type) {
                  case "POINT":
                  case "CIRCLE": {
                     this.markerLatLng = shapePosition;
                     InboxView mapView = this.view;
                     // The circle is remembered so calculateZoom can derive the zoom from its
                     // radius; it stays null while no view is attached.
                     this.cameraPosition = mapView != null ? mapView.drawCircle((InboxShapeModel) shapes.get(i), i) : null;
                     this.drawCircle(((InboxShapeModel) shapes.get(i)).getCentroid(), ((InboxShapeModel) shapes.get(i)).getRadius());
                     break;
                  }
                  case "POLYGON": {
                     List polygonPoints = this.toLatLngList(((InboxShapeModel) shapes.get(i)).getCoordinates());
                     // Each polygon vertex is also shown as a location point, read with
                     // getLat/getLng directly.
                     for (InboxShapeCentroidModel coordinate : ((InboxShapeModel) shapes.get(i)).getCoordinates()) {
                        LatLng point = new LatLng(coordinate.getLat(), coordinate.getLng());
                        InboxView mapView = this.view;
                        if (mapView != null) {
                           mapView.showLocation(point);
                        }
                     }

                     if (polygonPoints != null && !polygonPoints.isEmpty()) {
                        // A polygon with fewer than three points sets the bounds to null,
                        // replacing bounds from an earlier polygon.
                        this.polygonBounds = this.buildBounds(polygonPoints);
                        this.polygonOptions.addAll((Iterable) polygonPoints);
                     }

                     InboxView mapView = this.view;
                     if (mapView != null) {
                        mapView.drawShape((InboxShapeModel) shapes.get(i), i);
                     }
                     break;
                  }
                  default:
                     break;
               }
            }

            if (centroid != null) {
               this.updateCameraPosition(shapes, i, new LatLng(centroid.getLat(), centroid.getLng()), title);
            }
         }
      } catch (Throwable error) {
         // Failures while drawing the shapes are ignored.
      }

      InboxView mapView = this.view;
      if (mapView != null) {
         mapView.zoomToMessageArea();
      }
   }

   /**
    * Zero or negative positions are ignored, so playback is not moved back to the start.
    */
   public final void seekToPosition(int seekTo) {
      if (seekTo > 0) {
         InboxView playbackView = this.view;
         if (playbackView != null) {
            playbackView.seekTo(seekTo);
         }
      }
   }

   /**
    * Does nothing while no view is attached. The playback failure is shown only for the
    * ...NoDuplicate utterance id; for the ...MediaPlayerUId id, any other id, or a null id, the
    * error is mapped but not displayed.
    */
   public final void onTtsError(String utteranceId) {
      BaseView errorView = this.view;
      if (errorView == null) {
         return;
      }

      if (utteranceId != null) {
         Object result;
         if (Objects.equals(utteranceId, "mySmart911UniqueUIdNoDuplicate")) {
            errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(errorView.getString(R.string.tts_playback_failure_string)), false, 2, null));
            result = Unit.INSTANCE;
         } else {
            result = Objects.equals(utteranceId, "mySmart911MediaPlayerUId")
                    ? ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(errorView.getString(R.string.tts_playback_failure_string)), false, 2, null)
                    : ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(errorView.getString(R.string.tts_playback_failure_string)), false, 2, null);
         }

         if (result != null) {
            return;
         }
      }

      ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(errorView.getString(R.string.tts_playback_failure_string)), false, 2, null);
   }

   /**
    * The ...NoDuplicate id closes the player panel. The ...MediaPlayerUId id either opens the
    * panel in media-player mode when simulate is set, or stops text-to-speech and plays the view's
    * audio file if one exists. Any other id maps the playback failure without showing it.
    */
   public final void onUtteranceDone(String utteranceId, boolean simulate) {
      if (Objects.equals(utteranceId, "mySmart911UniqueUIdNoDuplicate")) {
         InboxView playbackView = this.view;
         if (playbackView != null) {
            playbackView.closePlayerPanel();
         }
      } else if (Objects.equals(utteranceId, "mySmart911MediaPlayerUId")) {
         InboxView playbackView;
         if (simulate) {
            playbackView = this.view;
            if (playbackView != null) {
               playbackView.showPlayerPanel("playAsMp");
            }
         } else {
            playbackView = this.view;
            if (playbackView != null) {
               File audioFile = playbackView.getAudioFile();
               if (audioFile != null) {
                  InboxView fileView = this.view;
                  if (fileView != null) {
                     fileView.stopTts();
                  }

                  fileView = this.view;
                  if (fileView != null) {
                     fileView.playFile(audioFile);
                  }
               }
            }
         }
      } else {
         ErrorMessageMapper mapper = this.errorMessageFactory;
         BaseView errorView = this.view;
         String message;
         // Falls back to "" when no view is attached or the string lookup gives null.
         if (errorView == null || (message = errorView.getString(R.string.tts_playback_failure_string)) == null) {
            message = "";
         }

         ErrorMessageMapper.mapErrorDefault(mapper, new InboxException(message), false, 2, null);
      }
   }

   /**
    * While speech is active it is stopped; otherwise status 0 stops and status 1 pauses the audio
    * player, and other values do nothing.
    */
   public final void onPlaybackState(boolean isSpeaking, int status) {
      InboxView playbackView;
      if (isSpeaking) {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.stopTts();
         }
      } else {
         switch (status) {
            case 0:
               playbackView = this.view;
               if (playbackView != null) {
                  playbackView.stopAudio();
               }
               break;
            case 1:
               playbackView = this.view;
               if (playbackView != null) {
                  playbackView.pauseAudio();
               }
         }
      }
   }

   /**
    * Status 0 goes on to configure the engine; any other status shows the missing-audio-support
    * error.
    */
   public final void initTts(int status, boolean isOnline) {
      InboxView ttsView = this.view;
      if (ttsView == null) {
         return;
      }

      if (status == 0) {
         Locale defaultLocale = Locale.US;
         // US English is always tried first, and its result decides below whether it overrides the
         // language the view picks.
         int settings = ttsView.setTtsLanguage(defaultLocale);
         Locale defaultLan = Locale.getDefault();
         Pair it = ttsView.selectAvailableLanguage();
         boolean useTts = (Boolean) it.getFirst();
         Locale lan = (Locale) it.getSecond();
         // Example: with a default locale of exactly en_US and a result other than -1, US English
         // is used and speech is enabled even if selectAvailableLanguage said no; for a default
         // such as fr_FR the view's choice stands.
         if (defaultLocale.equals(defaultLan) && settings != -1) {
            lan = defaultLocale;
            useTts = true;
         }

         ttsView.configureTts();
         this.updatePlaybackVisibility(isOnline);
         if (useTts) {
            // isOnline is passed as autoStart, so online speaks at once and offline prepares the
            // audio file.
            this.changeTts(lan, isOnline);
         } else {
            // When no language is usable for speech, playback falls back to preparing an audio
            // file.
            this.prepareAudioFile();
         }
      } else {
         ttsView.showErrorMessage(new ErrorMessageViewModel(R.string.KError, R.drawable.ic_warning_24dp, ttsView.getString(R.string.audio_playback_support_missing), false));
      }
   }

   /**
    * Asks the use case for a file and hands it to the view to synthesize into. On failure the
    * loading indicator is hidden and a general error is shown.
    */
   private void prepareAudioFile() {
      this.getDisposable().add(this.createAudioFileUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            File file = (File) it;
            InboxView fileView = InboxPresenter2.this.getView();
            if (fileView != null) {
               fileView.synthesizeSpeech(file);
            }
         }
      }, new Consumer() {
         @Override
         public final void accept(Object it) {
            Throwable error = (Throwable) it;
            BaseView loadingView = InboxPresenter2.this.getView();
            if (loadingView != null) {
               loadingView.renderHideLoading();
            }

            BaseView errorView = InboxPresenter2.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(InboxPresenter2.this.errorMessageFactory, error, false, 2, null));
            }
         }
      }));
   }

   /**
    * Only status 1 (voice data present) starts text-to-speech; every other value reports the
    * missing engine.
    */
   public final void toggleAudioPlayback(int status) {
      InboxView playbackView;
      if (status == 1) {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.initTextToSpeech();
         }
      } else {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.showTtsEngineError();
         }
      }
   }

   public void setDisposable(CompositeDisposable disposable) {
      this.disposable = disposable;
   }

   /**
    * The anonymous subscription handlers read the view through this getter, so a view replaced or
    * detached by setView is used or skipped when results arrive.
    */
   public final InboxView getView() {
      return this.view;
   }

   public final void setView(InboxView view) {
      this.view = view;
   }

   @Override
   public CompositeDisposable getDisposable() {
      CompositeDisposable current = this.disposable;
      if (current != null) {
         return current;
      }

      Intrinsics.throwUninitializedPropertyAccessException("disposable");
      return null;
   }

   @Override
   public void attach(BaseView view, CompositeDisposable disposable) {
      // The cast requires an InboxView; any other BaseView fails here with ClassCastException.
      this.view = (InboxView) view;
      this.setDisposable(disposable);
   }

   public void onDestroy() {
      BasePresenter.PresenterDefaults.dispose(this);
   }

   /**
    * Public messages are fetched by the group id passed in by updateMessage, not by the message
    * id. Failures show a general error message rather than the inbox error.
    */
   private void loadPublicMessage(String messageId) {
      InboxView loadingView = this.view;
      if (loadingView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(loadingView, 0, 1, null);
      }

      this.getDisposable().add(this.getPublicMessageUseCase.execute(messageId).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            InboxPresenter2.this.renderMessageDetail((InboxMessageDetailModel) it);
         }
      }, new Consumer() {
         @Override
         public final void accept(Object it) {
            Throwable error = (Throwable) it;
            BaseView hideView = InboxPresenter2.this.getView();
            if (hideView != null) {
               hideView.renderHideLoading();
            }

            BaseView errorView = InboxPresenter2.this.getView();
            if (errorView != null) {
               errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(InboxPresenter2.this.errorMessageFactory, error, false, 2, null));
            }
         }
      }));
   }

   /**
    * Private messages and push notifications load from the inbox; anything else is loaded as a
    * public message. An already read, non-push message is simply fetched, while unread ones and
    * all push notifications go through the update use case, whose success reloads the message. The
    * menu is set up only on the inbox path.
    */
   public final void updateMessage(UpdateInboxMessageModel updateModel) {
      InboxView loadingView = this.view;
      if (loadingView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(loadingView, 0, 1, null);
      }

      if (Objects.equals(updateModel.getMySmartAppMessage().getView(), InboxMessageType.Companion.getMESSAGE_TYPE_PRIVATE()) || updateModel.getMySmartAppMessage().isAPushNotification()) {
         if (updateModel.getMySmartAppMessage().isRead() && !updateModel.getMySmartAppMessage().isAPushNotification()) {
            this.loadInboxMessage(updateModel.getMySmartAppMessage().getId());
         } else {
            this.updateMessageAndShow(updateModel);
         }

         InboxView playbackView = this.view;
         if (playbackView != null) {
            playbackView.setupMenu();
         }
      } else {
         this.loadPublicMessage(updateModel.getMySmartAppMessage().getGroupId());
      }
   }

   public final void setVolumeIcon(int volumePercent) {
      // Zero or negative volume shows the muted icon; any positive volume shows the same
      // lower-volume icon.
      if (volumePercent <= 0) {
         InboxView volumeView = this.view;
         if (volumeView != null) {
            volumeView.setVolumeIconDrawable(R.drawable.ic_volume_off);
         }
      } else {
         InboxView volumeView = this.view;
         if (volumeView != null) {
            volumeView.setVolumeIconDrawable(R.drawable.ic_volume_down);
         }
      }
   }

   /**
    * Dispatches on the dialog type; unknown types are ignored.
    */
   public final void handleConfirmResponse(ConfirmDialogViewModel confirmDialogViewModel) {
      String dialogType = confirmDialogViewModel.getConfirmDialogType();
      switch (dialogType) {
         case "confirm_delete": {
            Object tag = confirmDialogViewModel.getTag();
            // Deletion needs the message id as a String tag; any other tag, including null, shows
            // the generic inbox error.
            if (tag instanceof String) {
               this.deleteMessage((String) tag);
            } else {
               InboxView errorView = this.view;
               if (errorView != null) {
                  errorView.showInboxError(ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(), false, 2, null));
               }
            }
            break;
         }
         case "tts_engine_error": {
            InboxView ttsView = this.view;
            if (ttsView != null) {
               ttsView.installTtsData();
            }
            break;
         }
         case "inbox_error": {
            InboxView messageView = this.view;
            if (messageView != null) {
               messageView.navigateToInbox();
            }
            break;
         }
         default:
            break;
      }
   }

   /**
    * On success the loading indicator is hidden and the view returns to the inbox; on failure the
    * mapped error is shown as an inbox error.
    */
   public final void deleteMessage(String messageId) {
      InboxView loadingView = this.view;
      if (loadingView != null) {
         BaseView.BaseViewDefaults.showLoadingDefault(loadingView, 0, 1, null);
      }

      this.getDisposable().add(this.deleteInboxMessageUseCase.execute(messageId).subscribe(new Consumer() {
         @Override
         public final void accept(Object it) {
            BaseView hideView = InboxPresenter2.this.getView();
            if (hideView != null) {
               hideView.renderHideLoading();
            }

            InboxView messageView = InboxPresenter2.this.getView();
            if (messageView != null) {
               messageView.navigateToInbox();
            }
         }
      }, new Consumer() {
         @Override
         public final void accept(Object it) {
            Throwable error = (Throwable) it;
            BaseView hideView = InboxPresenter2.this.getView();
            if (hideView != null) {
               hideView.renderHideLoading();
            }

            InboxView errorView = InboxPresenter2.this.getView();
            if (errorView != null) {
               errorView.showInboxError(ErrorMessageMapper.mapErrorDefault(InboxPresenter2.this.errorMessageFactory, error, false, 2, null));
            }
         }
      }));
   }

   /**
    * Offline, the volume control and play button are set up. Online, the first matching case wins:
    * a playing state shows text-to-speech playback, media-player mode opens the player panel,
    * otherwise an audio file is prepared.
    */
   public final void onPlaybackChanged(boolean isOnline, boolean isPlaying, boolean playAsMp) {
      InboxView playbackView;
      if (!isOnline) {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.setupVolumeControl();
         }

         playbackView = this.view;
         if (playbackView != null) {
            playbackView.showPlayFab();
         }
      } else if (isPlaying) {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.showTtsPlayback();
         }
      } else if (playAsMp) {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.showPlayerPanel("playAsMp");
         }
      } else {
         this.prepareAudioFile();
      }
   }

   public final void checkLocationPermission() {
      String state = this.permissionStateManager.checkPermission("location_permission");
      LocationPermissionStatus.LocationPermissionValues values = LocationPermissionStatus.values;
      boolean enabled;
      // Both full permission and the in-app-use-only state enable the my-location layer; every
      // other state disables it.
      if (Objects.equals(state, values.getGranted())) {
         enabled = true;
      } else {
         enabled = Objects.equals(state, values.getInAppUseOnly());
      }

      InboxView mapView;
      if (enabled) {
         mapView = this.view;
         if (mapView != null) {
            mapView.setMyLocationEnabled(true);
         }
      } else {
         mapView = this.view;
         if (mapView != null) {
            mapView.setMyLocationEnabled(false);
         }
      }
   }

   /**
    * Clamps playback when progress has passed the duration, e.g. duration 5000 and progress 5200
    * seek back to 5000; otherwise nothing happens.
    */
   public final void onSeekIfBehind(int duration, int progress) {
      if (duration < progress) {
         InboxView playbackView = this.view;
         if (playbackView != null) {
            playbackView.seekTo(duration);
         }
      }
   }

   /**
    * Speaks directly for "playAsTts", resumes the media player for "playAsMp", and shows the
    * playback failure for any other value, including null.
    */
   public final void onPlaybackTypeSelected(String type) {
      if (Objects.equals(type, "playAsTts")) {
         InboxView playbackView = this.view;
         if (playbackView != null) {
            playbackView.speak();
         }
      } else if (Objects.equals(type, "playAsMp")) {
         InboxView playbackView = this.view;
         if (playbackView != null) {
            playbackView.resumeAudio();
         }
      } else {
         BaseView errorView = this.view;
         if (errorView != null) {
            errorView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorMessageFactory, new InboxException(errorView.getString(R.string.tts_playback_failure_string)), false, 2, null));
         }
      }
   }

   /**
    * The icon names the next action: showing the play icon pauses the audio, and showing the pause
    * icon resumes it.
    */
   public final void updatePlayButton(boolean showPlay) {
      InboxView playbackView;
      if (showPlay) {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.setPauseButtonIcon(R.drawable.ic_audio_play_arrow);
         }

         playbackView = this.view;
         if (playbackView != null) {
            playbackView.pauseAudio();
         }
      } else {
         playbackView = this.view;
         if (playbackView != null) {
            playbackView.setPauseButtonIcon(R.drawable.ic_audio_pause);
         }

         playbackView = this.view;
         if (playbackView != null) {
            playbackView.resumeAudio();
         }
      }
   }
}
