/*
 * Shows one inbox message, with its subject, sender icon, author line and HTML body, an optional
 * map of the message area, and an audio panel that reads the body aloud. The fragment is the view
 * of an injected InboxPresenter2: it attaches in onCreate, sets itself as the presenter's view in
 * onResume and clears that in onPause, and the presenter drives most of the screen through the
 * InboxView methods here. Audio is either spoken directly by TextToSpeech or synthesized to a file
 * and played through the shared AudioPlayer MediaPlayer; the presenter chooses, given whether the
 * body is at most 600 characters. The map view gets each lifecycle call forwarded by hand, and
 * releaseAudio shuts down both engines on back press, on navigation to the inbox list and when the
 * view is destroyed.
 */
package com.ixvirio.mysmart911.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.navigation.InboxDetailsFragmentArgs;

import app.audio.AudioPlayer;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeCentroidModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxShapeModel;
import com.ixvirio.mysmart911.domain.models.inbox.SmartAppMessageModel;
import com.ixvirio.mysmart911.domain.models.inbox.UpdateInboxMessageModel;
import com.ixvirio.mysmart911.util.CustomMapView;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

import app.databinding.AudioPlaybackBinding;
import app.databinding.InboxDetailsBinding;

import app.di.AppComponent2;

import app.onboarding.dialogs.ConfirmDialogFragment;

import app.ui.input.AndroidUtilsKt;
import app.ui.input.EnableView;
import app.ui.input.FragmentKt;
import app.ui.input.NavControllerKt;

import text.html.HtmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.di2.UserUseCaseFactory;

import accountsettings.BasePresenter;

import app.inbox3.InboxPresenter2;

import app.rxbus.Subscribe;
import app.rxbus.Tag;

import app.permissions.ConfirmDialogViewModel;

import inbox.InboxView;

public final class InboxDetailsFragment extends BaseFragment implements InboxView, OnMapReadyCallback {
    public static final Companion companion = new Companion(null);
    /**
     * Set in onCreateView; every view access goes through requireBinding, which throws while this
     * is still null.
     */
    private InboxDetailsBinding binding;
    /**
     * Set true by the TTS init callback whatever the init status; the play button reads it through
     * isTtsReady.
     */
    private boolean ttsReady;
    /**
     * Set true only after MediaPlayer.prepare succeeds in playAsMp; passed to the presenter on
     * play taps and when an utterance finishes.
     */
    private boolean audioPrepared;
    /**
     * The file last passed to synthesizeSpeech, handed back to the presenter by getAudioFile; null
     * until the first synthesis.
     */
    private File audioFile;
    /**
     * Created by initTextToSpeech; every use checks for null, so TTS calls made before that do
     * nothing.
     */
    private TextToSpeech tts;
    /**
     * Set in onMapReady; the drawing and camera methods do nothing while it is null.
     */
    private GoogleMap map;
    /**
     * Collects one point per showLocation call; zoomToMessageArea builds its bounds from these,
     * and build throws when nothing was included, so showLocation must run first.
     */
    private LatLngBounds.Builder mapBoundsBuilder;
    /**
     * Parsed from the fragment's arguments on the first getArgs call, through ArgumentsProvider,
     * which throws when the arguments are missing.
     */
    private final NavArgsLazy<InboxDetailsFragmentArgs> args$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(InboxDetailsFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Raw HTML body from showMessageBody; while it is still empty, isMessageShortEnough is true
     * and getTextToSpeak returns the empty string.
     */
    private String messageText = "";
    /**
     * Registered in the constructor, because AndroidX requires result launchers to be registered
     * before the fragment is created; its results reach onTtsDataCheckResult.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Filled by injectDependencies during onCreate; getPresenter throws if it is read earlier.
     */
    @Inject
    public InboxPresenter2 presenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before attachDefault, because getPresenter throws until the
        // presenter field is set.
        injectDependencies();
        BasePresenter.PresenterDefaults.attachDefault(getPresenter(), this, null, 2, null);
    }

    /**
     * Handles the result of the CHECK_TTS_DATA activity started by checkTtsData and passes only
     * its result code to the presenter.
     */
    private static void onTtsDataCheckResult(InboxDetailsFragment this_, ActivityResult it) {
        this_.getPresenter().toggleAudioPlayback(it.getResultCode());
    }

    /**
     * Only creates the empty bounds builder and registers the launcher; views and the presenter do
     * not exist yet at this point.
     */
    public InboxDetailsFragment() {
        LatLngBounds.Builder builderLatLngBounds = LatLngBounds.builder();
        this.mapBoundsBuilder = builderLatLngBounds;
        ActivityResultLauncher<Intent> activityResultLauncherRegisterForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onTtsDataCheckResult(this, result));
        this.activityLauncher = activityResultLauncherRegisterForActivityResult;
    }

    // Accessors for the playback click listeners
    static boolean isTtsReady(InboxDetailsFragment fragment) {
        return fragment.ttsReady;
    }

    static boolean isAudioPrepared(InboxDetailsFragment fragment) {
        return fragment.audioPrepared;
    }

    private final InboxDetailsFragmentArgs getArgs() {
        return this.args$delegate.getValue();
    }

    /**
     * Intrinsics.checkNotNull throws a NullPointerException when binding is null, i.e. before
     * onCreateView.
     */
    private final InboxDetailsBinding requireBinding() {
        InboxDetailsBinding inboxDetailsBinding = this.binding;
        Intrinsics.checkNotNull(inboxDetailsBinding);
        return inboxDetailsBinding;
    }

    /**
     * The alerts color with its alpha replaced by f scaled to 0..255 and truncated: 0.8 gives 204
     * for outlines and 0.3 gives 76 (76.5 cut down) for fills.
     */
    private final int getAlphaColor(float f) {
        return ColorUtils.setAlphaComponent(ContextCompat.getColor(requireContext(), R.color.KColorAlerts), (int) (f * 255));
    }

    private final void injectDependencies() {
        // Builds a new component from the application component on each call and injects the
        // presenter field of this fragment.
        AppComponent2.builder().applicationComponent(MySmart911Application2.applicationComponent).build().inboxComponentFactory().create(new UserUseCaseFactory()).inject(this);
    }

    public final InboxPresenter2 getPresenter() {
        InboxPresenter2 inboxPresenter = this.presenter;
        if (inboxPresenter != null) {
            return inboxPresenter;
        }
        // Always throws, so the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root.
        this.binding = InboxDetailsBinding.inflate(inflater, container, false);
        ConstraintLayout root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // MapView needs its lifecycle forwarded. This call is matched by the forwarding in
        // onStart, onResume, onPause, onStop, onSaveInstanceState and onDestroyView.
        requireBinding().messageDetailsMap.onCreate(bundle);
        // onMapReady arrives later and asynchronously, so map stays null for any drawing call that
        // comes before it.
        requireBinding().messageDetailsMap.getMapAsync(this);
        setupPlaybackControls();
        // Builds the update from the navigation arguments and the current time in milliseconds,
        // copies the push and read flags, and hands it to the presenter.
        SmartAppMessageModel smartAppMessageModel = new SmartAppMessageModel(getArgs().getMessageId(), getArgs().getMessageGroupId(), getArgs().getMessageType(), System.currentTimeMillis(), false, false);
        smartAppMessageModel.setAPushNotification(getArgs().isAPushNotification());
        smartAppMessageModel.setRead(getArgs().isRead());
        getPresenter().updateMessage(new UpdateInboxMessageModel(smartAppMessageModel));
        // On back press, sets the BaseFragment flag, then stops and releases TTS and the shared
        // player and asks the presenter to clear inbox files; the Boolean result goes back to
        // FragmentKt's helper.
        FragmentKt.addBackPressedCallback(this, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                BaseFragment.Companion.setSkipBackgroundMark(true);
                releaseAudio();
                return Boolean.FALSE;
            }
        });
    }

    /**
     * Gives each of the five panel buttons its own listener and its own EnableView runnable; a
     * handled tap disables the button and posts that runnable to run 300 ms later.
     */
    private final void setupPlaybackControls() {
        InboxDetailsBinding inboxDetailsBindingRequireBinding = requireBinding();
        View mailBoxDetailsFab = inboxDetailsBindingRequireBinding.mailBoxDetailsFab;
        Runnable runnableEnableView = new EnableView(mailBoxDetailsFab);
        mailBoxDetailsFab.setOnClickListener(new PlayClickListener(mailBoxDetailsFab, runnableEnableView, 300L, this));
        View pauseButton = inboxDetailsBindingRequireBinding.audioPlayerLayout.pauseButton;
        Runnable runnableEnableView2 = new EnableView(pauseButton);
        pauseButton.setOnClickListener(new PauseClickListener(pauseButton, runnableEnableView2, 300L, this));
        View stopButton = inboxDetailsBindingRequireBinding.audioPlayerLayout.stopButton;
        Runnable runnableEnableView3 = new EnableView(stopButton);
        stopButton.setOnClickListener(new StopClickListener(stopButton, runnableEnableView3, 300L, this));
        View forwardButton = inboxDetailsBindingRequireBinding.audioPlayerLayout.forwardButton;
        Runnable runnableEnableView4 = new EnableView(forwardButton);
        forwardButton.setOnClickListener(new ForwardClickListener(forwardButton, runnableEnableView4, 300L, this));
        View rewindButton = inboxDetailsBindingRequireBinding.audioPlayerLayout.rewindButton;
        Runnable runnableEnableView5 = new EnableView(rewindButton);
        rewindButton.setOnClickListener(new RewindClickListener(rewindButton, runnableEnableView5, 300L, this));
    }

    /**
     * Makes the panel root visible; showPlayerLayoutDelayed runs it 500 ms after the slide-up
     * starts.
     */
    private static final void showPlayerLayoutDelayed$lambda$4(InboxDetailsFragment this$0) {
        this$0.requireBinding().audioPlayerLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Sends accessibility clicks on the map to the enlarged map: a click event sent up by a child
     * and a performed ACTION_CLICK both stop audio and navigate, and the node offers the click
     * action under an enlarge-map label.
     */
    private final void setupMapAccessibility(View view) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                // Only events of type 1 trigger the stop and navigate; every event is still passed
                // on to the default handling.
                if (event.getEventType() == 1) {
                    stopAndEnlargeMap();
                }
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId()) {
                    stopAndEnlargeMap();
                }
                return super.performAccessibilityAction(host, action, args);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The label is added only while the view has a context to read the string from.
                if (view.getContext() != null) {
                    InboxDetailsFragment inboxDetailsFragment = InboxDetailsFragment.this;
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(), inboxDetailsFragment.getString(R.string.description_enlarge_map)));
                }
            }
        });
    }

    /**
     * Stops TTS and the player before leaving so audio does not continue on the map screen; unlike
     * releaseAudio, nothing is shut down or released.
     */
    private final void stopAndEnlargeMap() {
        stopTts();
        stopAudio();
        navigateToEnlargedMap();
    }

    public void navigateToEnlargedMap() {
        GoogleMap googleMap = this.map;
        // The map's current type goes to the map screen with the message arguments; before the map
        // is ready the value 1 is sent.
        int mapType = googleMap != null ? googleMap.getMapType() : 1;
        NavDirections directions = InboxDetailsDirections.Companion.toInboxMap(getArgs().getMessageId(), getArgs().getMessageGroupId(), getArgs().getMessageType(), getArgs().isAPushNotification(), mapType);
        // Navigation goes through navigateActionIfCurrent, given this screen's destination id
        // navInboxDetails.
        NavControllerKt.navigateActionIfCurrent(NavHostFragment.findNavController(this), directions, R.id.navInboxDetails);
    }

    /**
     * Loads the synthesized file into the player and prepares it on the calling thread; on success
     * it slides the panel up with type playAsMp and sets audioPrepared, and on any failure it only
     * hides the progress spinner.
     */
    private final void playAsMp(MediaPlayer mediaPlayer, File file) {
        // Set before loading, so when the file finishes the panel slides down with tab 0, the same
        // path the stop button takes.
        mediaPlayer.setOnCompletionListener(player -> playAsMp$lambda$19$lambda$18(this, player));
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // MediaPlayer applies audio attributes only when they are set before prepare, so this
            // must stay ahead of prepare.
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(1).build());
            mediaPlayer.setDataSource(fileInputStream.getFD());
            // prepare blocks until the player is ready; any exception thrown here or by
            // setDataSource lands in the catch below.
            mediaPlayer.prepare();
            showPlayerPanel("playAsMp");
            audioPrepared = true;
        } catch (Throwable th) {
            hideAudioProgress();
        }
    }

    private static final void playAsMp$lambda$19$lambda$18(InboxDetailsFragment this$0, MediaPlayer mediaPlayer) {
        this$0.hidePlayerPanel(0);
    }

    /**
     * Posted to the main looper because it is also called from TTS utterance callbacks, which can
     * arrive off the UI thread.
     */
    private final void hideAudioProgress() {
        new Handler(Looper.getMainLooper()).post(() -> hideAudioProgress$lambda$20(this));
    }

    private static final void hideAudioProgress$lambda$20(InboxDetailsFragment this$0) {
        this$0.requireBinding().progressBarParent.setVisibility(View.GONE);
    }

    @Override
    public void updateTimestamp(String author, Long timestamp) {
        Context context = getContext();
        if (context != null) {
            String authorLine = AndroidUtilsKt.formatAuthorLine(context, author, timestamp, R.color.KColorGray);
            requireBinding().senderText.setText(HtmlUtils.fromHtmlCompat(authorLine));
        }
    }

    private final void loadIcon(String url) {
        Context context = getContext();
        // Returns early when detached or when isActivityAlive reports false, since Glide rejects
        // loads for a destroyed activity.
        if (context == null || !AndroidUtilsKt.isActivityAlive(context)) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_inbox_domain_default);
        // The default domain drawable is shown while the icon loads and again if the load fails.
        Glide.with(context).load(url).placeholder(drawable).error(drawable).into(requireBinding().domainIcon);
    }

    /**
     * Turns off the my-location button but keeps the zoom buttons, zoom gestures and map toolbar;
     * any tap on the map stops audio and opens the enlarged map.
     */
    private final void configureMap(GoogleMap googleMap) {
        // map control and gesture switches
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setMapToolbarEnabled(true);
        googleMap.setOnMapClickListener(latLng -> configureMap$lambda$21(this, latLng));
    }

    private static final void configureMap$lambda$21(InboxDetailsFragment this$0, LatLng it) {
        this$0.stopAndEnlargeMap();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored and set up before checkLocationPermission runs last, so map calls that
        // follow from it find a ready map.
        this.map = googleMap;
        if (googleMap != null) {
            configureMap(googleMap);
        }
        CustomMapView messageDetailsMap = requireBinding().messageDetailsMap;
        setupMapAccessibility(messageDetailsMap);
        getPresenter().checkLocationPermission();
    }

    @Override
    public void showLocation(LatLng centroid) {
        // Each centroid is added to the bounds builder for zoomToMessageArea and the map view is
        // shown; the camera does not move here.
        this.mapBoundsBuilder.include(new LatLng(centroid.latitude, centroid.longitude));
        requireBinding().messageDetailsMap.setVisibility(View.VISIBLE);
    }

    @Override
    public void moveCamera(LatLng coordinates, float zoom) {
        // Camera errors are printed and swallowed, so a failed move does not propagate out of this
        // view call.
        try {
            GoogleMap map = this.map;
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, zoom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveToBounds(LatLngBounds bounds) {
        try {
            GoogleMap map = this.map;
            if (map != null) {
                // This two-argument form needs the map view to have been laid out already; if it
                // has not, the exception it throws is caught below.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Radius is in meters; returns the added Circle, or null when the map is not ready, in which
     * case nothing is drawn.
     */
    @Override
    public Circle drawCircle(InboxShapeModel shapes, int zIndex) {
        CircleOptions options = new CircleOptions();
        options.visible(true);
        options.zIndex(zIndex);
        options.center(new LatLng(shapes.getCentroid().getLat(), shapes.getCentroid().getLng()));
        options.radius(shapes.getRadius());
        options.strokeWidth(3.0f);
        options.strokeColor(getAlphaColor(0.8f));
        options.fillColor(getAlphaColor(0.3f));
        GoogleMap map = this.map;
        return map != null ? map.addCircle(options) : null;
    }

    /**
     * Builds a polygon from the shape's coordinates in list order, with the same stroke and fill
     * as drawCircle; the result is not returned.
     */
    @Override
    public void drawShape(InboxShapeModel shapes, int zIndex) {
        PolygonOptions options = new PolygonOptions();
        options.visible(true);
        options.zIndex(zIndex);
        options.strokeWidth(3.0f);
        options.strokeColor(getAlphaColor(0.8f));
        options.fillColor(getAlphaColor(0.3f));
        Iterable<InboxShapeCentroidModel> coordinates = shapes.getCoordinates();
        // Pre-sizes the list to the coordinate count when the source is a Collection, else to 10.
        Collection<LatLng> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordinates, 10));
        for (InboxShapeCentroidModel it : coordinates) {
            points.add(new LatLng(it.getLat(), it.getLng()));
        }
        options.addAll(points);
        GoogleMap map = this.map;
        if (map != null) {
            map.addPolygon(options);
        }
    }

    /**
     * Adds the marker with the public marker icon and a spoken description of the title plus a
     * marker suffix, then centers on it at zoom 15.
     */
    @Override
    public void addMarker(LatLng coordinates, String title) {
        GoogleMap map = this.map;
        if (map != null) {
            map.addMarker(new MarkerOptions().position(coordinates).title(title).contentDescription(title + " " + getString(R.string.description_map_marker)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_public)));
            // The map holds one marker click listener, so each call replaces it and every marker
            // shares the one set last.
            map.setOnMarkerClickListener(marker -> addMarker$lambda$25(this, marker));
        }
        GoogleMap map2 = this.map;
        if (map2 != null) {
            map2.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 15.0f));
        }
    }

    /**
     * Hides the info window and returns true, which consumes the click so the map's default info
     * window and centering do not run.
     */
    private static final boolean addMarker$lambda$25(InboxDetailsFragment this$0, Marker marker) {
        marker.hideInfoWindow();
        this$0.stopAndEnlargeMap();
        return true;
    }

    @Override
    public void setMyLocationEnabled(boolean enable) {
        GoogleMap map = this.map;
        if (map != null) {
            map.setMyLocationEnabled(enable);
        }
    }

    @Override
    public void hideMap() {
        requireBinding().messageDetailsMap.setVisibility(View.GONE);
    }

    @Override
    public void openMessage(InboxMessageModel inboxMessage) {
        InboxDetailsBinding inboxDetailsBindingRequireBinding = requireBinding();
        inboxDetailsBindingRequireBinding.alertSubjectText.setText(inboxMessage.getTitle());
        inboxDetailsBindingRequireBinding.messageDetailsMap.setContentDescription(inboxMessage.getTitle() + " " + getString(R.string.navigation_main_page_map_string));
        loadIcon(inboxMessage.getIcon());
    }

    /**
     * Fits all included centroids into a box the size of the whole screen, with padding of 15% of
     * the screen width: on a 1080 by 2340 display the padding is (int)(1080 * 0.15) = 162 px.
     * Passing the width and height means this form does not need the map view to be laid out.
     */
    @Override
    public void zoomToMessageArea() {
        LatLngBounds latLngBoundsBuild = this.mapBoundsBuilder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int padding = (int) (width * 0.15d);
        GoogleMap map = this.map;
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuild, width, height, padding));
        }
    }

    /**
     * Slides the panel down over 500 ms and does nothing when detached; the presenter hears the
     * playback state when the animation starts, and only when it ends is the panel hidden and the
     * play button shown again.
     */
    public void hidePlayerPanel(int tab) {
        Context context = getContext();
        if (context != null) {
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            animationLoadAnimation.setDuration(500L);
            animationLoadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Passes the current length check with tab; stop taps and playback completion
                    // pass 0, closePlayerPanel passes 1.
                    getPresenter().onPlaybackState(isMessageShortEnough(), tab);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    requireBinding().audioPlayerLayout.getRoot().setVisibility(View.GONE);
                    requireBinding().mailBoxDetailsFab.show();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            requireBinding().audioPlayerLayout.getRoot().startAnimation(animationLoadAnimation);
        }
    }

    @Override
    public void hidePlaybackControls() {
        AudioPlaybackBinding audioPlaybackBinding = requireBinding().audioPlayerLayout;
        audioPlaybackBinding.forwardButton.setVisibility(View.GONE);
        audioPlaybackBinding.rewindButton.setVisibility(View.GONE);
        audioPlaybackBinding.pauseButton.setVisibility(View.GONE);
    }

    @Override
    public void configureTts() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.setPitch(1.0f);
            textToSpeech.setSpeechRate(1.0f);
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onError(String p0) {
                }

                @Override
                public void onError(String p0, int p1) {
                    getPresenter().onTtsError(p0);
                    hideAudioProgress();
                }

                @Override
                public void onStart(String p0) {
                }

                @Override
                public void onDone(String p0) {
                    getPresenter().onUtteranceDone(p0, audioPrepared);
                    hideAudioProgress();
                }
            });
        }
    }

    /**
     * Converts the stored HTML body to plain text through HtmlUtils; an empty body skips the
     * conversion and is returned as it is.
     */
    public String getTextToSpeak() {
        return (this.messageText.length() > 0) ? HtmlUtils.fromHtmlWithAltText(this.messageText).toString() : this.messageText;
    }

    @Override
    public int setTtsLanguage(Locale locale) {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            return textToSpeech.setLanguage(locale);
        }
        return -1;
    }

    // Tries US, then Canadian, then British English
    @Override
    public Pair<Boolean, Locale> selectAvailableLanguage() {
        // Any result of 0, LANG_AVAILABLE, or above counts as a match. With no engine the result
        // is (true, US) without any check.
        Locale locale = Locale.US;
        TextToSpeech textToSpeech = this.tts;
        boolean available = true;
        if (textToSpeech != null) {
            // Each locale is checked in order and the first that passes is set: if US returns a
            // negative code but CANADA returns 0, the engine is set to CANADA and (true, CANADA)
            // is returned.
            if (textToSpeech.isLanguageAvailable(locale) >= 0) {
                textToSpeech.setLanguage(locale);
            } else if (textToSpeech.isLanguageAvailable(Locale.CANADA) >= 0) {
                textToSpeech.setLanguage(Locale.CANADA);
                locale = Locale.CANADA;
            } else if (textToSpeech.isLanguageAvailable(Locale.UK) >= 0) {
                textToSpeech.setLanguage(Locale.UK);
                locale = Locale.UK;
            } else {
                // No locale passed: the engine language is left unchanged and the result is
                // (false, US).
                available = false;
            }
        }
        return new Pair<>(available, locale);
    }

    @Override
    public void onStart() {
        super.onStart();
        requireBinding().messageDetailsMap.onStart();
    }

    @Override
    public void onStop() {
        // Stopping TTS here halts speech when the screen leaves the foreground; the engine itself
        // stays alive for when the screen comes back.
        requireBinding().messageDetailsMap.onStop();
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state only when a binding exists, since requireBinding would throw
        // otherwise.
        if (this.binding != null) {
            this.binding.messageDetailsMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showPlayerPanel(String type) {
        Context context = getContext();
        if (context != null) {
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
            animationLoadAnimation.setDuration(500L);
            animationLoadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    requireBinding().mailBoxDetailsFab.hide();
                    showPlayerLayoutDelayed();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getPresenter().onPlaybackTypeSelected(type);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            requireBinding().audioPlayerLayout.getRoot().startAnimation(animationLoadAnimation);
        }
    }

    private final void showPlayerLayoutDelayed() {
        // The 500 ms delay matches the slide-up duration set in showPlayerPanel.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showPlayerLayoutDelayed$lambda$4(this), 500L);
    }

    @Override
    public void setupVolumeControl() {
        if (getContext() != null) {
            AudioManager audioManager = (AudioManager) requireContext().getSystemService("audio");
            if (audioManager != null) {
                SeekBar audioVolumeSeekBar = requireBinding().audioPlayerLayout.audioVolumeSeekBar;
                audioVolumeSeekBar.setMax(audioManager.getStreamMaxVolume(3));
                audioVolumeSeekBar.setProgress(audioManager.getStreamVolume(3));
                audioVolumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(audioManager, this));
            }
        }
    }

    @Override
    public void seekTo(int progress) {
        try {
            MediaPlayer mediaPlayer = AudioPlayer.companion.getInstance().getPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessageBody(String message) {
        this.messageText = message;
        WebView webView = requireBinding().messageDetailsWebView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setSupportZoom(false);
        settings.setMinimumFontSize(14);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        webView.loadDataWithBaseURL("", message, "text/html", "UTF-8", "");
    }

    @Override
    public void navigateToInbox() {
        if (getContext() != null) {
            releaseAudio();
            NavDirections directions = InboxDetailsDirections.Companion.toInboxList();
            NavControllerKt.navigateActionIfCurrent(NavHostFragment.findNavController(this), directions, R.id.navInboxDetails);
        }
    }

    /**
     * The dialog model carries the message id as its tag and confirm_delete as its key;
     * onConfirmResponse passes any ConfirmDialog bus event on to the presenter.
     */
    private final void showDeleteDialog() {
        String string = getString(R.string.person_update_reminder_alert_title_text_string);
        String string2 = getString(R.string.tts_delete_dialog_message);
        String string3 = getString(R.string.action_cancel);
        String string4 = getString(R.string.action_sure);
        ConfirmDialogViewModel confirmDialogViewModel = new ConfirmDialogViewModel(string, string2, null, string4, string3, "confirm_delete", false, 68, null);
        confirmDialogViewModel.setTag(getArgs().getMessageId());
        ConfirmDialogFragment.Companion.newInstance(confirmDialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    @Override
    public void setupMenu() {
        if (getActivity() != null) {
            // The fragment's own options menu, so these menu items exist only while this
            // fragment is shown.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_delete).setVisible(true);
        menu.findItem(R.id.action_close).setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_inbox_details, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            showDeleteDialog();
        }
        return false;
    }

    @Override
    public void synthesizeSpeech(File file) {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            this.audioFile = file;
            textToSpeech.synthesizeToFile(getTextToSpeak(), null, file, "mySmart911MediaPlayerUId");
            requireBinding().progressBarParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPauseButtonIcon(int drawable) {
        Context context = getContext();
        if (context != null) {
            requireBinding().audioPlayerLayout.pauseButton.setImageDrawable(ContextCompat.getDrawable(context, drawable));
        }
    }

    @Override
    public void hidePlayFab() {
        requireBinding().mailBoxDetailsFab.hide();
    }

    @Override
    public void setVoice(Voice googleVoice) {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.setVoice(googleVoice);
        }
    }

    @Override
    public void onPause() {
        requireBinding().messageDetailsMap.onPause();
        super.onPause();
        getPresenter().setView(null);
    }

    @Override
    public void onDestroyView() {
        releaseAudio();
        getPresenter().onDestroy();
        getDisposables().clear();
        requireBinding().messageDetailsMap.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void installTtsData() {
        Intent intent = new Intent();
        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
        startActivity(intent);
    }

    @Override
    public void checkTtsData() {
        Intent intent = new Intent();
        intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
        this.activityLauncher.launch(intent);
    }

    @Override
    public void showPlaybackControls() {
        AudioPlaybackBinding audioPlaybackBinding = requireBinding().audioPlayerLayout;
        audioPlaybackBinding.forwardButton.setVisibility(View.VISIBLE);
        audioPlaybackBinding.rewindButton.setVisibility(View.VISIBLE);
        audioPlaybackBinding.pauseButton.setVisibility(View.VISIBLE);
        audioPlaybackBinding.terminatePlayParentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public File getAudioFile() {
        return this.audioFile;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().setView(this);
        requireBinding().messageDetailsMap.onResume();
    }

    /**
     * Counts characters of the raw HTML, tags included, not of the spoken text: a 650-character
     * body with 100 characters of tags is still not short, since 650 > 600.
     */
    public final boolean isMessageShortEnough() {
        return this.messageText.length() <= 600;
    }

    /**
     * Like resumeAudio and stopAudio, acts only when the shared player exists and leaves the work
     * to AudioPlayer.
     */
    @Override
    public void pauseAudio() {
        AudioPlayer.Companion audioPlayer = AudioPlayer.companion;
        if (audioPlayer.getInstance().getPlayer() != null) {
            audioPlayer.getInstance().pause();
        }
    }

    @Override
    public void closePlayerPanel() {
        hidePlayerPanel(1);
    }

    @Override
    public void setVolumeIconDrawable(int drawable) {
        Context context = getContext();
        if (context != null) {
            requireBinding().audioPlayerLayout.volumeDownImageView.setImageDrawable(ContextCompat.getDrawable(context, drawable));
        }
    }

    @Override
    public void showPlayFab() {
        requireBinding().mailBoxDetailsFab.show();
    }

    @Override
    public void resumeAudio() {
        AudioPlayer.Companion audioPlayer = AudioPlayer.companion;
        if (audioPlayer.getInstance().getPlayer() != null) {
            audioPlayer.getInstance().play();
        }
    }

    /**
     * Marks the engine ready for any status, success or failure, and lets the presenter judge the
     * status together with the length check.
     */
    private static final void onTtsInit$lambda$3(InboxDetailsFragment this$0, int status) {
        this$0.ttsReady = true;
        this$0.getPresenter().initTts(status, this$0.isMessageShortEnough());
    }

    @Override
    public void initTextToSpeech() {
        // Creates a new engine on each call; its init finishes later through onTtsInit$lambda$3,
        // and ttsReady stays false until then.
        this.tts = new TextToSpeech(getContext(), status -> onTtsInit$lambda$3(this, status));
    }

    @Override
    public void stopAudio() {
        AudioPlayer.Companion audioPlayer = AudioPlayer.companion;
        if (audioPlayer.getInstance().getPlayer() != null) {
            audioPlayer.getInstance().stop();
        }
    }

    @Override
    public void stopTts() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void speak() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            // Speaks the plain-text body at once under a fixed utterance id, which onDone and
            // onError report back.
            textToSpeech.speak(getTextToSpeak(), 0, null, "mySmart911UniqueUIdNoDuplicate");
        }
    }

    @Override
    public void showTtsEngineError() {
        String string = getString(R.string.generic_error_title);
        String string2 = getString(R.string.audio_playback_engine_missing);
        String string3 = getString(R.string.action_cancel);
        String string4 = getString(R.string.action_ok);
        // The tts_engine_error key sets this dialog's model apart from the delete and inbox-error
        // dialogs.
        ConfirmDialogViewModel confirmDialogViewModel = new ConfirmDialogViewModel(string, string2, null, string4, string3, "tts_engine_error", false, 68, null);
        ConfirmDialogFragment.Companion.newInstance(confirmDialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    @Override
    public void showInboxError(ErrorMessageViewModel errorMessageViewModel) {
        String string = getString(R.string.generic_error_title);
        String errorMessage = errorMessageViewModel.getErrorMessage();
        String string2 = getString(R.string.action_ok);
        // Uses the inbox_error key, the error text from the model and an empty second button
        // label.
        ConfirmDialogViewModel confirmDialogViewModel = new ConfirmDialogViewModel(string, errorMessage, null, string2, "", "inbox_error", false, 68, null);
        ConfirmDialogFragment.Companion.newInstance(confirmDialogViewModel).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        ConfirmDialogFragment.Companion dialogFactory = ConfirmDialogFragment.Companion;
        String string = getString(errorMessageViewModel.getErrorMessageTitleId());
        String errorMessage = errorMessageViewModel.getErrorMessage();
        // The title comes from a resource id in the model; no positive label or key is given,
        // unlike the other dialogs here.
        dialogFactory.newInstance(new ConfirmDialogViewModel(string, errorMessage, null, null, "", null, false, 108, null)).show(getParentFragmentManager(), "ConfirmDialogErrorMessage");
    }

    @Override
    public void renderHideLoading() {
        requireBinding().inboxProgress.setVisibility(View.GONE);
    }

    @Override
    public void renderShowLoading(int messageId) {
        requireBinding().inboxProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Gets every model posted on the rx bus under the ConfirmDialog tag and leaves it to the
     * presenter to tell the dialogs apart.
     */
    @Subscribe(tags = {@Tag("ConfirmDialog")})
    public final void onConfirmResponse(ConfirmDialogViewModel confirmDialogViewModel) {
        getPresenter().handleConfirmResponse(confirmDialogViewModel);
    }

    /**
     * Shuts down TTS and fully releases the shared player, clearing AudioPlayer's reference so the
     * next playFile creates a new one; inbox files are cleared last.
     */
    private final void releaseAudio() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        AudioPlayer.Companion audioPlayer = AudioPlayer.companion;
        MediaPlayer player = audioPlayer.getInstance().getPlayer();
        if (player != null) {
            // Stop, reset and release run in that order before the reference is set to null.
            audioPlayer.getInstance().stop();
            player.reset();
            player.release();
            audioPlayer.getInstance().setPlayer(null);
        }
        getPresenter().clearInboxFiles();
    }

    @Override
    public void playFile(File file) {
        AudioPlayer.Companion audioPlayer = AudioPlayer.companion;
        MediaPlayer mediaPlayer = audioPlayer.getInstance().getPlayer();
        if (mediaPlayer != null) {
            playAsMp(mediaPlayer, file);
        } else {
            playAsMp(audioPlayer.getInstance().createPlayer(), file);
        }
    }

    @Override
    public void showTtsPlayback() {
        // Shows the limited-playback note, then slides the panel up with type playAsTts.
        requireBinding().audioPlayerLayout.limitedPlaybackTextView.setVisibility(View.VISIBLE);
        showPlayerPanel("playAsTts");
    }

    @Override
    public Set<Voice> getVoices() {
        TextToSpeech textToSpeech = this.tts;
        Set<Voice> voices;
        if (textToSpeech != null) {
            voices = textToSpeech.getVoices();
        } else {
            voices = null;
        }
        return voices == null ? SetsKt.<Voice>emptySet() : voices;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
