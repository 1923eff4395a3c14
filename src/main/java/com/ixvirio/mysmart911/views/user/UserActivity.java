/*
 * Runs the home screen for both signed-in and anonymous users. A bottom navigation offers alerts
 * (as a map or a list), profile, settings and more, and each screen is swapped into one
 * placeholder chosen by the string currentFragmentTag. ApiManager callbacks write shared fields
 * such as alertMessages, inboxList, premiseList and the unread count, then redraw the map clusters
 * or the inbox list. Static helpers that take the activity as a parameter let anonymous callbacks,
 * receivers and other classes reach private state. Receivers registered in onCreate and onResume
 * react to location, connectivity, screen, airplane-mode and local dialog broadcasts; onDestroy
 * and onPause unregister them, while overridden view methods carry out update, integrity and
 * permission steps together with mainPresenter.
 */
package com.ixvirio.mysmart911.views.user;

import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.AccountSettingsFragment;
import app.account.ChangePasswordFragment;
import app.account.RemoveAccountFragment2;
import ui.settings.LocationAlertsFragment;
import app.cluster.Cluster;
import cluster.ClusterManager;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import common.NoticeDialogFragment;
import data.DataLoader;
import dialog.AlertDialogFragment;
import ui.dialog.TextDialogFragment;
import app.inbox.InboxListFragment;
import app.inbox2.InboxAdapter;
import app.invite.InviteHouseholdFragment;
import map.MapFragment;
import mapbase.MapController;
import mapbase.MapFragmentBase;
import maps.MapManager;
import markers.ClusterMarker;
import app.more.MoreFragment2;
import accountsettings.MainPresenter;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import app.ui3.ActionBarStyler;
import app.ui3.NavigationHeaderBinder;
import app.webview.WebViewFragment;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.install.InstallState;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.fragments.settings.PinFrequencyFragment;
import com.ixvirio.mysmart911.util.location.LocationRequestBackground;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessage;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.inbox.map_view.info_window.InfoWindowRecyclerFragment;
import com.ixvirio.mysmart911.views.settings.subscription.SubscriptionBasedAlertsFragment;
import java.util.ArrayList;
import java.util.List;
import logs.EmailFragment;
import logs.LogViewerFragment;
import playservices.PlayServicesCallbacks;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.common.ConnectionResult;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.messaging.CustomToastMessage;
import com.ixvirio.mysmart911.views.more.WebViewActivity;
import app.ui2.AppPrefs;
import contracts.RequestPermissionContract;
import contracts.StartActivityForResultContract;
import logging.Logger2;
import maps.MapInstance;
import maps.MapUiSettings;
import app.storage.AppPreferences;
import presenter.UserActivityPresenter;
import settings.SettingsUtils;
import util.StringUtils;
import app.ui3.ActionBarUtils;
import app.util.AndroidVersion;
import app.util.PermissionUtils;
import app.util.SdkVersionKt;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.request.OptInRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdateMessageRequest;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.homepage.HomePageResponseV2;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxMessageResponse;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxShape;
import com.ixvirio.mysmart911.views.inbox.InboxDetailsActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;
import cluster.ClusterItem;
import cluster.ClusterItemCallbacks;
import app.ui2.DateFormatter;
import common.InfoDialogFragment;
import common.RequestCodes;
import app.util.SdkVersion;
import app.inbox2.InboxListItem;
import maps.MapCanvas;
import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;
import progress.ProgressHelper;
import shapes.ClusterPolygon;
import swipe.SwipeDeleteCallback;
import android.location.Location;
import android.view.MenuItem;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.MapViewResponse;
import com.ixvirio.mysmart911.util.networking_management.response.inbox.InboxResponseV2;
import clustering.MarkerClusterer;
import common.AccountStatus;
import app.dialogs.ConfirmDialogFragment;
import geo.LocationUpdateCallback;
import inboxmap.InboxMapFragment;
import inboxmap.MessageClusterItem;
import mapping.CameraUpdates;
import mapping.MapSurface;
import app.permissions.ConfirmDialogViewModel;
import panels.InfoPanel;
import panels.PanelController;
import java.util.Iterator;
import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.ixvirio.mysmart911.util.networking_management.CryptoHelper;
import com.ixvirio.mysmart911.util.networking_management.ServerConfig;
import com.ixvirio.mysmart911.util.networking_management.request.RemoveAccountRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SignInObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.SignInRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.views.person.PersonActivity;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;
import account.RemoveAccountFragment;
import common.MessageDialog;
import common.SessionState;
import debug.QaPinDialogFragment;
import host.DialogHost;
import logging.Logger;
import mapitems.CircleOverlayCallback;
import mapitems.ClusterItemCallback;
import more.MoreFragment;
import permissions.SdkLevel;
import prompts.CustomAlertDialogFragment;
import settings.SettingsFragment;
import util.KeyboardUtils;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import alerts.AlertsController;
import com.ixvirio.mysmart911.util.networking_management.request.AllowDynamicLocationObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AllowDynamicLocationRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettings;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettingsObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PhonePreferencesList;
import com.ixvirio.mysmart911.views.phone_setup.VeltaVoActivity;
import dialogs.ConfirmDialog;
import inbox.InboxFragment;
import java.util.HashMap;
import java.util.Map;
import locationstore.LocationStore;
import navigator.FragmentNavigator;
import navigator.NavigatorEntry;
import app.util.NetworkUtils;
import permissions.PermissionDialog;
import permissions.PermissionRequester;
import profile.ProfilePresenter;
import prompts.PromptDialog;
import prompts.PromptFragment;
import settings.LocationSettingsFragment;
import settings.SettingsHost;
import support.SupportFragment;
import warnings.WarningAdapter;
import warnings.WarningItem;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller;
import decoration.RecyclerDividerDecoration;
import helper.UserHelper;
import infowindow.InfoWindowContent;
import injection.UserComponentFactory;
import java.util.Objects;
import messages.AlertMessageFragment;
import recyclerview.scroll.RecyclerHost;
import recyclerview.scroll.RecyclerViewWrapper;
import touch.RecyclerTapListener;
import touch.SwipeDeleteTouchHandler;
import app.util.DeviceInfo;
import utils.LocationModeUtils;
import android.graphics.PorterDuff;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixvirio.mysmart911.domain.models.DialogModel;
import com.ixvirio.mysmart911.util.networking_management.CryptoManager;
import com.ixvirio.mysmart911.util.networking_management.response.PremiseResponse;
import dialogs.DoubleOptionDialogFragment;
import app.util.BitmapUtils;
import java.util.Collection;
import playservices.LocationSettingsHelper;
import map.ClusterRenderer;
import map.MapItem;
import mapview.MapPresenter;
import notifications.NotificationUtils;
import android.location.Address;
import android.util.Log;
import com.google.android.gms.maps.model.PointOfInterest;
import com.ixvirio.mysmart911.util.networking_management.CredentialCipher;
import com.ixvirio.mysmart911.util.networking_management.request.UpdatePasswordObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.UpdatePasswordRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AnonymousAppLaunchObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlertsObject;
import fragments.ContentFragment;
import mapview.MapOverlayManager;
import presenter.UserPresenter;
import prompts.AlertPromptFragment;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.os.Build;
import android.widget.Toast;
import androidx.core.content.IntentCompat;
import androidx.core.content.PackageManagerCompat;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvirio.mysmart911.domain.models.BrowserModel;
import com.ixvirio.mysmart911.util.networking_management.response.AlertPreferences;
import com.ixvirio.mysmart911.views.pin.PinActivity;
import browser.BrowserUtils;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.view.MotionEvent;
import androidx.activity.result.IntentSenderRequest;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.ixvirio.mysmart911.domain.models.ApiResponseModel;
import com.ixvirio.mysmart911.domain.models.ApiResponseStatusModel;
import com.ixvirio.mysmart911.domain.models.DeviceValuesServerModel;
import com.ixvirio.mysmart911.domain.models.UpdateDeviceValuesModel;
import com.ixvirio.mysmart911.views.start_up.LoadingActivity;
import common.AccountPrompt;
import common.ViewPagerListener;
import events.ConfirmEvent;
import hashing.HashUtils;
import household.ActionDialogFragment;
import login.LoginDialogFragment;
import password.ChangePasswordEvent;
import rx.DisposableBag;
import viewholders.ViewToggleHolder;
import java.security.NoSuchAlgorithmException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModel;
import model.EnabledFlag;
import model.NavigateEvent;
import model.CodeValue;
import model.RequestHolder;
import model.AlertSettingsEvent;
import model.OptionalFlag;
import model.LockedFlag;
import model.SignInEvent;
import model.EditFieldPair;
import model.AccountSettingsState;
import account.AccountFragment;
import alerts.AlertsFragment;
import app.audio.AudioPlayer;
import inbox.InboxListAdapter;
import java.io.File;

public class UserActivity extends BaseActivity
        implements NoticeDialogFragment.DismissListener, InboxListFragment.OnFragmentLoadedListener,
        MapFragment.MapFragmentListener, InviteHouseholdFragment.InviteHouseholdFragmentListener,
        ActionCallback,
        QaLoginDialogFragment.OnLoginSuccessListener,
        QaServerListDialogFragment.OnServerListListener,
        TextDialogFragment.DialogListener,
        AlertDialogFragment.AlertListener,
        WebViewFragment.WebViewHost,
        UserView {

    // Request codes are drawn in turn from a shared counter.
    public static final int PIN_REQUEST_CODE = AddressConstants.lastRequestCode =  ++AddressConstants.lastRequestCode;
    /**
     * Each chained assignment stores the next counter value and also yields it, so these codes
     * follow PIN_REQUEST_CODE in declaration order. With the counter at n before the class
     * initializes, PIN_REQUEST_CODE is n+1, this one n+2, and the three private codes below n+3,
     * n+4 and n+5.
     */
    public static final int REQUEST_INBOX_DETAILS = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    /**
     * Checked in onActivityResult together with requestCode and profileRequestCode: returning with
     * any of these three codes while offline schedules restoreOfflineState 200 ms later.
     */
    private static final int settingsRequestCode = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    private static final int requestCode = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    private static final int profileRequestCode = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    /**
     * Root of the inflated map_info_window layout. setupMap fills its title and details row and
     * returns it as the marker info window view.
     */
    private ViewGroup container;
    /**
     * The cluster last handed to onClustersLoaded, exposed to other code through getClusterData.
     */
    private Cluster clusterData;
    /**
     * Title text inside container; setupMap sets its width to half the screen width so long
     * addresses wrap.
     */
    private TextView headerText;
    private androidx.activity.result.ActivityResultLauncher pickerLauncher;
    /**
     * Details button row of the info window. It is visible only when the marker's item has a type
     * other than ADDRESS, and onAlertDetailsRequested acts only while it is visible.
     */
    private LinearLayout alertPanel;
    private androidx.activity.result.ActivityResultLauncher appUpdateLauncher;
    /**
     * Decoded once in initMapView from a drawable resource; setInboxBadge redraws it with the
     * unread count label on top.
     */
    private Bitmap badgeBitmap;
    private androidx.activity.result.ActivityResultLauncher settingsLauncher;
    /**
     * Mailbox status text whose left compound drawable is the badge; tapping it switches the
     * alerts screen to the list view.
     */
    private TextView inboxBadgeView;
    /**
     * Latest Play Core install state, stored by setInstallState and returned by getInstallState.
     */
    private InstallState installState;
    private TouchInterceptFrameLayout mapLayout;
    /**
     * Registered with the update manager in navigateToHome and removed in onDestroy when both the
     * manager and the listener exist.
     */
    private com.google.android.play.core.install.b_2 installStateListener;
    /**
     * Created in onCreate around the map layout. It receives the saved state, shows the info
     * window content for clusters and is destroyed in onDestroy.
     */
    private MapController mapController;
    /**
     * The app update notice dialog created by showUpdateNotice.
     */
    private DialogFragment appUpdateDialog;
    DataCache dataCache;
    private InfoWindowRecyclerFragment infoWindowFragment;
    /**
     * Created lazily by fetchAppUpdateInfo or clearErrors. Its presence alone decides whether
     * onDismiss2 shows the restart snackbar.
     */
    private com.google.android.play.core.appupdate.b_2 appUpdateManager;
    FileManager fileManager;
    private MapFragmentBase currentFragment;
    /**
     * Stored by setAppUpdateInfo; navigateToHome and startIntegrityCheck start an update flow only
     * when both this and the manager are set.
     */
    private com.google.android.play.core.appupdate.a_2 appUpdateInfo;
    MainPresenter mainPresenter;
    /**
     * Bar inside the app update progress parent. showProgress sets its maximum and current value,
     * and dismissDialog resets both to zero.
     */
    private ContentLoadingProgressBar progressBar;
    /**
     * Read through isActivityResumed, so a location result moves the camera only while this is
     * true; onResume sets it again.
     */
    private boolean resumed = true;
    /**
     * When true, onClustersLoaded moves the camera to fit the tapped cluster's items.
     */
    private boolean autoFitBounds;
    private ConstraintLayout constraintLayout;
    private InboxListFragment inboxFragment;
    /**
     * Dialog that handleStatusCode dismisses whenever the status is not one of 0, 3, 4 or 5.
     */
    private TextDialogFragment alertsController;
    /**
     * Set by onUpdateResult and reported through isUpdateInProgress.
     */
    private boolean hibernationErrorShown = false;
    private MapFragment mapFragment;
    /**
     * Set before flows that leave for sign in, profile or the profile web view. While true,
     * onPostResume keeps a settings, more, invite or summary screen instead of falling back to the
     * map, and then it is cleared.
     */
    private boolean isLoginRedirectPending = false;
    /**
     * Set by setIdCallback only on Android 11 and later; notifyResult passes the unused app
     * restrictions status to it.
     */
    private IdCallback idCallback;
    private LocationAlertsFragment locationSettingsFragment;
    /**
     * Key of the screen shown in the placeholder. showCurrentScreen switches on it, the menu and
     * toolbar are synced from it, and it is saved under SELECTED_FRAGMENT so a recreated activity
     * can restore it.
     */
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private com.google.android.play.core.integrity.c_2 integrityManager;
    private PinFrequencyFragment pinFrequencyFragment;
    private ContentLoadingProgressBar progressBar2;
    /**
     * Stored by onIntegrityTokenReceived before the presenter checks integrity from stored
     * results.
     */
    private com.google.android.play.core.integrity.c_2.c_3 integrityToken;
    private DataLoader dataLoader;
    /**
     * Cached account. Its custodian flag decides between the general and location settings
     * screens, whether the profile tab stays, and whether the opt-in prompts apply.
     */
    private AccountResponse accountResponse;
    private ConstraintLayout alertsLayout;
    private MoreFragment2 moreFragment;
    /**
     * Play Services checker, created on first use when a google_play_retry broadcast arrives.
     */
    private PlayServicesCallbacks locationHelper;
    /**
     * Push warning banner, visible on home screens while not every notification channel is
     * enabled.
     */
    private ConstraintLayout bannerLayout;
    private SubscriptionBasedAlertsFragment alertSettingsFragment;
    /**
     * Set true after a permission result that leaves fine location denied. While true,
     * onPostResume skips the branch that re-checks permissions for accounts with app location
     * tracking on.
     */
    private boolean awaitingPermission;
    private DialogFragment alertsFragment;
    private AccountSettingsFragment accountSettingsFragment;
    /**
     * Set by the toolbar radio buttons; the alerts tab opens the list when true and the map
     * otherwise.
     */
    private boolean listViewSelected;
    private BottomNavigationView bottomNavigation;
    private LogViewerFragment summaryFragment;
    /**
     * Deferred generic error: shown on the next onPostResume or after the current dialog is
     * dismissed, then cleared.
     */
    private boolean pendingDialogError;
    /**
     * Message whose shapes drawShapes draws; set after loadInboxMessage receives a successful
     * reply.
     */
    private InboxMessage selectedMessage;
    private EmailFragment emailFragment;
    /**
     * Deferred session error, shown as the location error dialog on the next onPostResume.
     */
    private boolean pendingAlertError;
    /**
     * Final callback that routes an integer status to handleStatusCode. onLocationReady registers
     * it, and on Android below 11 feeds it -1 directly.
     */
    private final IdCallback integerListener;
    private ChangePasswordFragment changePasswordFragment;
    /**
     * Set when the login error dialog is shown; onDismissed then switches the user to anonymous
     * and opens the welcome flow.
     */
    private boolean loginErrorShown;
    /**
     * Launcher for the runtime notification permission, used by showRetryDialog.
     */
    androidx.activity.result.ActivityResultLauncher permissionLauncher;
    private RemoveAccountFragment2 removeAccountFragment;
    /**
     * Last server or status message, shown by showGenericError and showLoginError and passed into
     * progress messages.
     */
    private String errorMessage;
    /**
     * Launcher that opens the system notification settings from showRetryDialog.
     */
    androidx.activity.result.ActivityResultLauncher activityLauncher;
    private WebViewFragment profileWebFragment;
    private Menu optionsMenu;
    /**
     * Listens for local broadcasts on the basic_intent action sent by dialogs and permission
     * screens. onResume registers it and onPause unregisters it, so messages sent while paused are
     * not handled.
     */
    private final BroadcastReceiver basicIntentReceiver;
    private InviteHouseholdFragment inviteHouseholdFragment;
    /**
     * Installed on the bottom navigation by updateNavigationMenu; the tab selection helpers call
     * it directly to act as if an item was tapped.
     */
    private BottomNavigationView.c_2 bottomNavListener;
    /**
     * Marker controller whose info window is hidden before a message loads and which is rendered
     * again after shapes are drawn.
     */
    private ClusterMarker loadingController;
    private TextView titleView;
    /**
     * Read from preferences in onCreate and set true by logout. Anonymous users get no profile
     * tab, no premise markers and none of the forwarded screens.
     */
    private boolean isAnonymous;
    /**
     * Time in milliseconds of the last map view response that carried premises; while it is zero,
     * loadMapView never skips a request.
     */
    private long lastRefreshMillis;
    /**
     * Id of the chosen bottom navigation item, restored from SELECTED_ITEM and switched on by
     * handleNavigationSelection.
     */
    private int selectedItem;
    /**
     * Set for anonymous users in onCreate; onPostResume shows the profile prompt at most once and
     * clears it.
     */
    private boolean pendingPrompt;
    private String announcement;
    private FragmentTransaction fragmentTransaction;
    /**
     * For signed-in users, true while the dynamic location dialog has not been shown yet;
     * onPostResume clears it when it shows a location dialog or the profile prompt.
     */
    private boolean dialogShown;
    private ActionBarStyler mapHelper;
    private boolean accountLoaded;
    /**
     * Set in onCreate from the profile's first name or the first_name extra, and cleared by logout
     * together with credsIv.
     */
    private String credsEncryption;
    private boolean dialogShown2;
    /**
     * Set in onCreate from the profile image URL and cleared by logout.
     */
    private String credsIv;
    /**
     * Unread count from the latest response; persisted as KEY_MESSAGE_COUNT and drawn on the inbox
     * badge.
     */
    private int unreadMessageCount;
    private ProgressBar progressBar3;
    private boolean isMapReady = false;
    /**
     * True when the screen tag came from saved state or the launching intent. It keeps the
     * signed-in dynamic location branch of onPostResume from showing its alert.
     */
    private boolean fromIntentFragment;
    private RelativeLayout emptyStateView;
    private RecyclerView recyclerView;
    private NavigationHeaderBinder binding;
    private TextView emptyView;
    private InboxAdapter inboxAdapter;
    private ViewGroup contentRoot;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Location-enabled state in onCreate, where it decides whether enableMyLocation or
     * disableMyLocation runs; onResume later overwrites it.
     */
    private boolean isLoading;
    /**
     * Set by pull-to-refresh. finishLoading stops the refresh spinner only when it is true, and
     * onFragmentLoaded skips the progress bar while it is true.
     */
    private boolean isInboxRefreshing;
    /**
     * Reacts to location provider changes; registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver alertReceiver;
    /**
     * Network state refreshed from NetworkUtils at many entry points; isDynamicLocationOn returns
     * this flag.
     */
    private boolean isNetworkAvailable;
    /**
     * Reacts to connectivity changes: reloads preferences and the map when online, shows the
     * offline state when not.
     */
    private BroadcastReceiver locationReceiver;
    /**
     * Rows of the inbox list. The adapter is built over this same list, so populateMessageList
     * changes it in place and then notifies the adapter.
     */
    private List<InboxListItem> mapItems;
    /**
     * alertItems, alertList and addressItems collect author, send time and body per message
     * alongside mapItems; setupRecyclerView creates them and populateMessageList only appends to
     * them.
     */
    private List alertItems;
    private List alertList;
    private boolean shouldRefresh = false;
    private List addressItems;
    /**
     * Messages from the latest home page response, turned into list rows by populateMessageList.
     */
    private ArrayList<InboxMessage> alertMessages;
    /**
     * Sets shouldRefresh to false when the screen turns off and to true when it turns on.
     */
    private BroadcastReceiver profileReceiver;
    /**
     * Messages with centroids placed on the map as alert markers; an expired message is removed
     * from it when tapped.
     */
    private ArrayList inboxList;
    /**
     * Recomputes network availability when airplane mode changes, and forces it false when
     * airplane mode turns on while the flag was true.
     */
    private BroadcastReceiver alertReceiver2;
    private ArrayList clusterItems;
    private ImageView imageView;
    /**
     * Map handle set in setUpMap; marker, shape and camera calls go through it.
     */
    private MapManager googleMap;
    /**
     * Loaded from JSON in onCreate together with countries and used to build spoken address text
     * for markers and places.
     */
    public List continents;
    /**
     * Polygons drawn for the selected message; clearCallbacks clears and empties them along with
     * circleOverlays.
     */
    private ArrayList callbackList;
    public List countries;
    private ArrayList circleOverlays;
    /**
     * The user placeholder view, reused as the target of accessibility announcements for the map.
     */
    public FrameLayout accessibilityView;
    /**
     * Set to the map's maximum zoom level in setUpMap and read through getMapZoom.
     */
    private float currentZoom2;
    private float currentTilt;
    /**
     * Holds the alert and address items; refreshMapMarkers refills it.
     */
    private ClusterManager clusterManager;
    private boolean hasNetConnection;
    /**
     * Zoom at which the last zoom announcement was made; onCameraMoved announces again only after
     * a change of one level or more.
     */
    private float currentZoom = 1.0f;
    /**
     * Passed into every InboxListItem built by populateMessageList.
     */
    private String currentFilter = null;
    /**
     * Dynamic location settings shown by the location settings screen; created lazily and updated
     * after each successful save.
     */
    private DisplayLocationAlerts locationAlerts = null;
    /**
     * Passed to the settings fragment every time the settings screen is shown.
     */
    private boolean isFirstLaunch = true;
    private boolean dialogShowing;
    private boolean isBackgroundRequested = false;
    boolean fromInboxFlag = false;
    /**
     * Static, so one background location request is shared by every instance. It is created on
     * first use and cancelled or stopped before leaving for the welcome, sign in, person or phone
     * setup screens.
     */
    public static LocationRequestBackground locationRequestBackground;

    /**
     * Receives an integer status. integerListener routes it to handleStatusCode, and on Android 11
     * and later loadDeviceIdentifier feeds it the unused app restrictions status through
     * createUnreadCountTask and notifyResult.
     */
    public interface IdCallback {
        void accept(Integer id);
    }
    private UserActivityPresenter presenter;
    private BroadcastReceiver statusReceiver;
    private boolean locationDialogShown;
    private boolean locationRequested = false;

    /**
     * Registering the launchers during construction meets the androidx rule that
     * registerForActivityResult runs before the activity is created. Both launcher callbacks
     * ignore their results, so later checks read permission and notification state directly.
     */
    public UserActivity() {
        // Any status other than 0, 3, 4 or 5, such as the -1 sent by onLocationReady on older
        // Android, takes the branch that shows the plain settings icon and dismisses
        // alertsController.
        integerListener = integer -> handleStatusCode(integer);
        permissionLauncher = registerForActivityResult(new RequestPermissionContract(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean granted) {
            }
        });
        activityLauncher = registerForActivityResult(new StartActivityForResultContract(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult activityResult) {
            }
        });
        // Handles broadcasts sent by dialogs, permission flows and Play Services checks
        basicIntentReceiver = new BroadcastReceiver() {
            // Keys in the first chain are tested in a fixed order, so only the first one present
            // is handled. The google_play_retry, show_password_change_dialog and
            // google_play_status keys are tested afterwards on their own and can act on the same
            // broadcast.
            @Override public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                // A broadcast without extras is ignored.
                if (extras != null) {
                    if (extras.containsKey("privacy_policy")) {
                        // isDynamicLocationOn returns the network flag, so offline the request
                        // goes to the 503 handling with the no internet message instead of opening
                        // the page.
                        if (!isDynamicLocationOn(UserActivity.this)) {
                            handleRequestFailure(UserActivity.this, 503, getString(R.string.no_internet_connection_message));
                        } else {
                            // Opens the privacy policy in WebViewActivity with JavaScript
                            // disabled, using getThirdRequestCode for the result.
                            Intent intent1 = new Intent(UserActivity.this, WebViewActivity.class);
                            intent1.putExtra("ARGUMENT_URL", "https://policy.example/help/Privacy.action");
                            intent1.putExtra("screen_title", getString(R.string.privacy_policy_title));
                            intent1.putExtra("NO_JAVASCRIPT", true);
                            startActivityForResult(intent1, getThirdRequestCode());
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.push_permission_accepted")) {
                        boolean accepted = extras.getBoolean("com.ixvirio.mysmart911.push_permission_accepted");
                        // The push modal flag is cleared first, so shouldShowPushModal is false
                        // when the prompt chain runs again.
                        fileManager.writeBooleanToSharedPreference("KEY_PUSH_MODAL", false);
                        // Acceptance starts the notification permission or settings flow in
                        // showRetryDialog; refusal runs the onPostResume prompt chain again so the
                        // next pending prompt can appear.
                        if (accepted) {
                            showRetryDialog();
                        } else {
                            onPostResume();
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.dynamic_location_accepted")) {
                        boolean enabled = extras.getBoolean("com.ixvirio.mysmart911.dynamic_location_accepted");
                        applyDynamicLocation(UserActivity.this, enabled);
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_permissions_complete")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_permissions_complete")) {
                            // On acceptance the account is marked loaded, and
                            // KEY_USER_WENT_TO_SETTINGS is set only when isNeedsSignIn is true;
                            // onPostResume later reads and clears that flag to save dynamic
                            // location again.
                            setAccountLoaded(UserActivity.this, true);
                            if (isNeedsSignIn(UserActivity.this)) {
                                AppPreferences.putBooleanPref("KEY_USER_WENT_TO_SETTINGS", true);
                            }
                            // From Android 11 the app settings page opens directly; older versions
                            // go through runLocationCheck.
                            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            } else runLocationCheck(UserActivity.this);
                        } else if (getCurrentFragmentTag(UserActivity.this).equals("com.ixvirio.mysmart911.location_settings")) {
                            if (getMapManager(UserActivity.this) != null) {
                                getMapManager(UserActivity.this).setSwitches(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted());
                            }
                            updateDynamicLocation(UserActivity.this, PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted(), LocationAlertsFragment.getRadiusOrDefault(getLocationAlerts(UserActivity.this)), LocationAlertsFragment.getRadiusUnits(getLocationAlerts(UserActivity.this)));
                        } else {
                            runLocationCheck(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.profile_prompt_sign_up")) {
                        // Acceptance refreshes the session for logged-out users and only the
                        // location otherwise.
                        if (extras.getBoolean("com.ixvirio.mysmart911.profile_prompt_sign_up")) {
                            if (AppPrefs.isUserLoggedOut()) {
                                refreshSession(UserActivity.this);
                            } else {
                                refreshLocation(UserActivity.this);
                            }

                        } else {
                            // On refusal the choice is, in order: refresh map data when the banner
                            // is hidden and the location dialog was shown, refresh clusters when
                            // the dynamic location dialog never appeared and fine location is
                            // missing, or finish location setup.
                            if (!isBannerHidden(UserActivity.this) && hasLocationDialogShown(UserActivity.this)) {
                                triggerMapDataRefresh(UserActivity.this);
                            } else if (!isDynamicLocationDialogShown() && !PermissionUtils.isFineLocationGranted()) {
                                triggerClusterRefresh(UserActivity.this);
                            } else {
                                finishLocationSetup(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.sign_out")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.sign_out")) {
                            // Dialog id 23 is the logout confirmation with cancel and yes; a false
                            // value does nothing.
                            showLocationDetails(UserActivity.this, 23, null, getString(R.string.logout_message), getString(R.string.action_cancel), getString(R.string.action_yes));
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.soft_location_permission")) {
                        // Soft permission prompt: acceptance runs the permission check, refusal
                        // finishes location setup without permissions.
                        if (extras.getBoolean("com.ixvirio.mysmart911.soft_location_permission")) {
                            runLocationCheck(UserActivity.this);
                        } else {
                            finishLocationSetup(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_always_permissions_complete")) {
                        // Background location: Android 11 and later opens app settings; below that
                        // the system request is repeated while a rationale can be shown for
                        // background location, and app settings open otherwise. Refusal finishes
                        // setup.
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_always_permissions_complete")) {
                            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            } else if (PermissionUtils.shouldShowRationale(UserActivity.this, PermissionUtils.backgroundLocationPermission())) {
                                PermissionUtils.requestPermissions(UserActivity.this, 1, PermissionUtils.backgroundLocationPermissions());
                            } else {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            }
                        } else {
                            finishLocationSetup(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.request_fine_location")) {
                        // Acceptance sends the user to app settings for fine location; refusal
                        // finishes setup.
                        if (extras.getBoolean("com.ixvirio.mysmart911.request_fine_location")) {
                            SettingsUtils.openAppSettings(UserActivity.this);
                        } else {
                            finishLocationSetup(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_permissions_complete_alt")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_permissions_complete_alt")) {
                            // With a rationale available the system request is repeated, otherwise
                            // app settings open. A false value does nothing.
                            if (PermissionUtils.shouldShowRationale(UserActivity.this, PermissionUtils.fineLocationPermission())) {
                                PermissionUtils.requestPermissions(UserActivity.this, 1, PermissionUtils.requiredLocationPermissions());
                            } else {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_always_permissions_complete_alt")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_always_permissions_complete_alt")) {
                            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            } else if (PermissionUtils.shouldShowRationale(UserActivity.this, PermissionUtils.backgroundLocationPermission())) {
                                PermissionUtils.requestPermissions(UserActivity.this, 1, PermissionUtils.backgroundLocationPermissions());
                            } else {
                                SettingsUtils.openAppSettings(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.location_complete")) {
                        // A false value does nothing; true runs refreshMapState.
                        if (extras.getBoolean("com.ixvirio.mysmart911.location_complete")) {
                            refreshMapState(UserActivity.this);
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.dismiss_logout_menu")) {
                        // Re-checks the bottom navigation item that owns the current screen: alert
                        // screens map to alerts, settings screens to settings, and invite or
                        // profile screens to profile. Other tags leave the items unchanged.
                        if (getMenu(UserActivity.this) != null) {
                            String currentFragmentTag = getCurrentFragmentTag(UserActivity.this);
                            switch (currentFragmentTag) {
                                case "com.ixvirio.mysmart911.message_inbox_list":
                                case "INBOX_MESSAGE_MAP_FRAGMENT":
                                    if (getMenu(UserActivity.this).findItem(R.id.action_alerts) != null) {
                                        getMenu(UserActivity.this).findItem(R.id.action_alerts).setChecked(true);
                                    }
                                    break;
                                case "com.ixvirio.mysmart911.alert_settings":
                                case "com.ixvirio.mysmart911.settings":
                                case "com.ixvirio.mysmart911.location_settings":
                                case "com.ixvirio.mysmart911.account_settings":
                                case "com.ixvirio.mysmart911.change_password":
                                    if (getMenu(UserActivity.this).findItem(R.id.action_settings) != null) {
                                        getMenu(UserActivity.this).findItem(R.id.action_settings).setChecked(true);
                                    }
                                    break;
                                case "com.ixvirio.mysmart911.invite_household":
                                case "com.ixvirio.mysmart911.invite_person":
                                case "com.ixvirio.mysmart911.profile_web_view":
                                case "com.ixvirio.mysmart911.profile_update":
                                    if (getMenu(UserActivity.this).findItem(R.id.action_profile) != null) {
                                        getMenu(UserActivity.this).findItem(R.id.action_profile).setChecked(true);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.sign_out_confirmed")
                            && extras.getBoolean("com.ixvirio.mysmart911.sign_out_confirmed")) {
                        // After a confirmed sign out the overlay is hidden, pending work runs and
                        // the empty state is shown.
                        hideOverlay(UserActivity.this);
                        runPendingUpdate(UserActivity.this);
                        showEmptyState(UserActivity.this);
                    } else if (extras.containsKey("com.ixvirio.mysmart911.invalid_session")
                            && extras.getBoolean("com.ixvirio.mysmart911.invalid_session")) {
                        // An invalid session clears all preferences, cancels background location
                        // and opens the welcome screen, then runs the same steps as sign out.
                        resetAfterAccountRemoval(UserActivity.this);
                        runPendingUpdate(UserActivity.this);
                        showEmptyState(UserActivity.this);
                    } else if (extras.containsKey("com.ixvirio.mysmart911.push_message_received")
                            && extras.getBoolean("com.ixvirio.mysmart911.push_message_received")) {
                        // New push messages refresh only the alert screens. The map reloads its
                        // messages; the list first clears the drawn shapes and the adapter's items
                        // so no stale rows remain during the fetch.
                        if (getCurrentFragmentTag(UserActivity.this) != null && (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT") || getCurrentFragmentTag(UserActivity.this).equals("com.ixvirio.mysmart911.message_inbox_list"))) {
                            setMessagesCleared(UserActivity.this, false);
                            if (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                                reloadMessages(UserActivity.this);
                            } else {
                                resetCallbacks(UserActivity.this);
                                getMessageAdapter(UserActivity.this).clearItems();
                                refreshInboxMessages(UserActivity.this);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.go_to_alert_settings")
                            && extras.getBoolean("com.ixvirio.mysmart911.go_to_alert_settings")) {
                        if (extras.getBoolean("com.ixvirio.mysmart911.go_to_alert_settings")) {
                            // Switches the tag to alert settings, reopens content, refreshes the
                            // presenter and sets the subscription settings title before checking
                            // the settings item.
                            setCurrentFragmentTag(UserActivity.this, "com.ixvirio.mysmart911.alert_settings");
                            openInbox(UserActivity.this);
                            triggerPresenterRefresh(UserActivity.this);
                            showProfile(UserActivity.this, false, getString(R.string.navigation_main_page_subscription_settings_string));
                            if (getMenu(UserActivity.this) != null && getMenu(UserActivity.this).findItem(R.id.action_settings) != null) {
                                getMenu(UserActivity.this).findItem(R.id.action_settings).setChecked(true);
                            }
                        }
                    } else if (extras.containsKey("com.ixvirio.mysmart911.prepare_opt_in")
                            && extras.getBoolean("com.ixvirio.mysmart911.prepare_opt_in")) {
                        // A true prepare_opt_in value refreshes the premise list.
                        refreshPremiseList(UserActivity.this);
                    }
                    if (extras.containsKey("com.ixvirio.mysmart911.google_play_retry")) {
                        // The Play Services checker is created on first use and then asked again
                        // whether services are available.
                        if (getLocationState(UserActivity.this) == null) {
                            setLocationHelper(UserActivity.this, new PlayServicesCallbacks(UserActivity.this));
                        }
                        getLocationState(UserActivity.this).checkPlayServices(getApplicationContext());
                    }
                    if (extras.containsKey("com.ixvirio.mysmart911.show_password_change_dialog")) {
                        // Only the key's presence matters; its value is never read and it starts
                        // loadMapView2.
                        startMapViewLoad(UserActivity.this);
                    }
                    if (extras.containsKey("com.ixvirio.mysmart911.google_play_status")) {
                        // true means services are available and the map refreshes. Otherwise the
                        // more specific extras are tried in order: resolution data, a failure
                        // type, airplane mode, and finally an integer status.
                        if (extras.getBoolean("com.ixvirio.mysmart911.google_play_status")) {
                            triggerMapRefresh(UserActivity.this);
                        } else {
                            if (extras.containsKey("com.ixvirio.mysmart911.validate_connection_result_int_value")) {
                                int errorCode = extras.getInt("com.ixvirio.mysmart911.validate_connection_result_int_value");
                                PendingIntent pendingIntent = extras.getParcelable("com.ixvirio.mysmart911.validate_connection_result_resolution");
                                // Rebuilds the ConnectionResult from the code and pending intent
                                // so the system resolution can start; the error code doubles as
                                // the request code. A failure to send the intent is only logged.
                                ConnectionResult connectionResult = new ConnectionResult(errorCode, pendingIntent);
                                try {
                                    connectionResult.startResolutionForResult(UserActivity.this, errorCode);
                                } catch (IntentSender.SendIntentException e) {
                                    Logger2.log("%s", e.getLocalizedMessage());
                                }
                            } else if (extras.containsKey("com.ixvirio.mysmart911.google_play_failed_status")) {
                                String failedType = extras.getString("com.ixvirio.mysmart911.google_play_failed_status");
                                if (!StringUtils.isEmpty(failedType)) {
                                    // Only the not_supported type shows a toast; suspended and
                                    // cancelled types are silent, as is an empty type.
                                    switch (failedType) {
                                        case "com.ixvirio.mysmart911.google_play_failed_suspended":
                                            break;
                                        case "com.ixvirio.mysmart911.google_play_request_cancelled":
                                            break;
                                        case "com.ixvirio.mysmart911.google_play_not_supported":
                                            CustomToastMessage.displayCustomToastMessage(UserActivity.this, getResources().getString(R.string.google_play_service_not_supported), ActionBarUtils.getActionBarSize(UserActivity.this), Gravity.TOP, 1, true);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else if (extras.containsKey("com.ixvirio.mysmart911.airplane_mode")) {
                                CustomToastMessage.displayCustomToastMessage(UserActivity.this, getResources().getString(R.string.airplane_mode), ActionBarUtils.getActionBarSize(UserActivity.this), Gravity.TOP, 1, true);
                            } else if (!extras.containsKey("com.ixvirio.mysmart911.no_internet")
                                    && extras.containsKey("com.ixvirio.mysmart911.google_play_failed_status_integer")) {
                                int error = extras.getInt("com.ixvirio.mysmart911.google_play_failed_status_integer");
                                switch (error) {
                                    // Restricted profile, sign-in required and service updating
                                    // get a single close button (dialog id 0); network and
                                    // internal errors get dialog id 9 with cancel and yes. Other
                                    // codes show nothing.
                                    case ConnectionResult.RESTRICTED_PROFILE:
                                        showLocationDetails(UserActivity.this, 0, null, getResources().getString(R.string.restricted_profile), getString(R.string.action_close), null);
                                        break;
                                    case ConnectionResult.SIGN_IN_REQUIRED:
                                        showLocationDetails(UserActivity.this, 0, null, getResources().getString(R.string.google_sign_in_required), getString(R.string.action_close), null);
                                        break;
                                    case ConnectionResult.SERVICE_UPDATING:
                                        showLocationDetails(UserActivity.this, 0, null, getResources().getString(R.string.service_updating), getString(R.string.action_close), null);
                                        break;
                                    case ConnectionResult.NETWORK_ERROR:
                                    case ConnectionResult.INTERNAL_ERROR:
                                        showLocationDetails(UserActivity.this, 9, null, getResources().getString(R.string.google_play_internal_error), getString(R.string.action_cancel), getString(R.string.action_yes));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }

            }
        };
        // Zero lets the first loadMapView request through, since the throttle needs a positive
        // last refresh time.
        lastRefreshMillis = 0L;
    }

    /**
     * Static helpers of this form take the activity as a parameter so anonymous callbacks,
     * receivers and other classes can read or change its private fields and call its private
     * methods.
     */
    static float getCurrentTilt(UserActivity view) {
        return view.currentTilt;
    }

    static void triggerMapMarkerRefresh(UserActivity view) {
        view.refreshMapMarkers();
    }

    // Clears the profile web view along with all stored web data and cookies
    private void clearWebData() {
        // Exceptions from the fragment's own clearing are printed and swallowed, so the global web
        // storage and cookie removal below still runs.
        try {
            WebViewFragment webFragment = profileWebFragment;
            if (webFragment != null) {
                webFragment.clearWebViewData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebStorage.getInstance().deleteAllData();
        // A null callback removes the cookies without waiting for the result.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Wires a newly ready map: resets the camera, hands the map to mapController, records its
     * maximum zoom in currentZoom2 and installs click, POI, marker, camera-move and camera-idle
     * listeners.
     */
    private void setUpMap(MapInstance googleMap) {
        this.googleMap = googleMap;
        resetMapCamera(googleMap);
        mapController.setMap(this.googleMap);
        currentZoom2 = this.googleMap.getMaxZoomLevel();
        // Adding a layout listener to a view tree observer that is no longer alive throws
        // IllegalStateException, hence the isAlive check.
        if (mapFragment.getView() != null && mapFragment.getView().getViewTreeObserver().isAlive()) {
            mapFragment.getView().getViewTreeObserver().addOnGlobalLayoutListener(() -> onMapLayoutComplete());
        }
        this.googleMap.setOnMapClickListener(latLng -> onMapClicked(latLng));
        this.googleMap.setOnPoiClickListener(pointOfInterest -> onPoiClicked(pointOfInterest));
        this.googleMap.setOnMarkerClickListener(new MarkerClickHandler(this));
        this.googleMap.setOnCameraMoveStartedListener(new CameraMoveHandler(this));
        this.googleMap.setOnCameraIdleListener(() -> onCameraIdle());
        // With fine location granted, background updates start and enableMyLocation runs;
        // otherwise the permission prompt is shown and the camera is reset once more.
        if (PermissionUtils.isFineLocationGranted()) {
            startLocationUpdates();
            enableMyLocation(googleMap);
        } else {
            showLocationPermissionPrompt();
            resetMapCamera(googleMap);
        }
        MapUiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setCompassEnabled(true);
        updateMapControls();
    }

    /**
     * Local sign out: marks the user anonymous and logged out, removes the saved account and both
     * encrypted credential entries, and clears their in-memory copies before rebuilding the
     * progress bar and header.
     */
    private void logout() {

        AppPrefs.setUserAnonymous(true);
        AppPrefs.setUserLoggedOut(true);
        AppPreferences.saveUserSettings(null);
        AppPreferences.removePref("com.ixvirio.mysmart911.creds_encryption");
        AppPreferences.removePref("com.ixvirio.mysmart911.creds_iv");
        isAnonymous = true;
        credsEncryption = null;
        credsIv = null;
        findProgressBar();

        initMapView();

        // Already on the map only the inbox reloads; from any other screen the tag is switched to
        // the map and the screen is replaced.
        if (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {

            loadInboxList();

        } else {

            currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
            updateProfileVisibility(true, null);
            showCurrentScreen();

        }

        // Rebuilding the menu removes the profile tab now that the user is anonymous.
        updateNavigationMenu();

        binding.photoView.setContentDescription(getString(com.ixvirio.mysmart911.R.string.accessibility_user_image));

    }

    /**
     * Shows the location permission dialog with the given dialog id, at most once per arming of
     * the lifecycle observer's alert flag: the first call clears the flag and later calls return
     * until something sets it again.
     */
    private void checkLocationPermissions(int requestCode) {

        if (Smart911LifecycleObserver.canShowAlert()) {

            // Show this alert only once
            Smart911LifecycleObserver.setCanShowAlert(false);

            String message = getString(com.ixvirio.mysmart911.R.string.location_permissions_alert_message);

            // On Android 12 and later the message changes: missing background location asks for
            // the system's all-the-time option by its label, and coarse-only location asks for
            // precise location.
            if (SdkVersion.isAtLeast(AndroidVersion.TWELVE)) {

                if (!PermissionUtils.isBackgroundLocationGranted()) {

                    message = getString(com.ixvirio.mysmart911.R.string.location_alert_always_body_string_android12AndAbove,
                            getBackgroundLocationLabel(this));

                } else if (!PermissionUtils.isFineLocationGranted() && PermissionUtils.isCoarseLocationGranted()) {

                    message = getString(com.ixvirio.mysmart911.R.string.location_reminder_precise_body);

                }

            }

            // The button text comes from getPermissionButtonText, which picks a plain confirmation
            // or a trip to settings from the grant and rationale state.
            showDialogWithMessages(requestCode, getString(com.ixvirio.mysmart911.R.string.location_permissions_alert_title),
                    new String[]{getString(com.ixvirio.mysmart911.R.string.location_permissions_alert_subtitle), message},
                    com.ixvirio.mysmart911.R.drawable.icon_permission_location_modal,
                    getPermissionButtonText(), getString(com.ixvirio.mysmart911.R.string.action_no_thanks));

        }

    }

    static InboxAdapter getInboxAdapter(UserActivity activity) {

        return activity.inboxAdapter;

    }

    static void runLoadHomePage(UserActivity activity) {

        activity.loadHomePage();

    }

    static MapController getMapController(UserActivity activity) {

        return activity.mapController;

    }

    static void runRefreshAccount(UserActivity activity) {

        activity.refreshAccount();

    }

    static InfoWindowRecyclerFragment getInfoWindowFragment(UserActivity activity) {

        return activity.infoWindowFragment;

    }

    static void runLoadInboxList(UserActivity activity) {

        activity.loadInboxList();

    }

    static boolean isAnonymousUser(UserActivity activity) {

        return activity.isAnonymous;

    }

    static void runRefreshLocation(UserActivity activity) {

        activity.refreshLocation();

    }

    static ContentLoadingProgressBar getProgressBar(UserActivity activity) {

        return activity.progressBar2;

    }

    static void runRefreshSubscriptions(UserActivity activity) {

        activity.refreshSubscriptions();

    }

    static LocationAlertsFragment getLocationSettingsFragment(UserActivity activity) {

        return activity.locationSettingsFragment;

    }

    static void runShowStatusDialog(UserActivity activity, int code, String message) {

        activity.showStatusDialog(code, message);

    }

    /**
     * Fetches a message by id and reads the reply as a home page response. On SUCCESS it replaces
     * the messages and unread count, removes the row at position and runs completionCallback; an
     * empty inbox resets messages, cluster items and count instead.
     */
    private void fetchHomePage(final String messageId, final int position, CompletionCallback completionCallback) {

        // onDismiss2 shows the update restart snackbar if an update manager exists; onConfirm2 on
        // each exit posts selectSettingsTab 200 ms later.
        onDismiss2();

        ApiManager.getInstance().getInboxMessage(messageId, new ResponseCallback() {

            @Override
            public void onFailure(int code, String message, ApiResponse response, ApiError error) {

                // A failed request shows the status dialog for its code.
                onConfirm2();
                showStatusDialog(code, message);

            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {

                handleResponse(request, response, (HomePageResponseV2) object);

            }

            public void handleResponse(ApiRequest request, ApiResponse response, HomePageResponseV2 homePage) {

                if (homePage.getHomepageResponse().getState().equals("SUCCESS")) {

                    ProgressHelper.setVisible(false);

                    if (homePage.getHomepageResponse().getInbox() != null) {

                        UserActivity.setAlertMessages(UserActivity.this, homePage.getHomepageResponse().getInbox());
                        UserActivity.setMessageCount(UserActivity.this, homePage.getHomepageResponse().getUnreadMessagesCount());

                        // Row removal and the completion callback both need the adapter, so
                        // without one the callback does not run.
                        if (inboxAdapter != null) {

                            inboxAdapter.removeItem(position);
                            completionCallback.onComplete();

                        }

                    } else {

                        UserActivity.setAlertMessages(UserActivity.this, new ArrayList<>());
                        UserActivity.setClusterItems(UserActivity.this, new ArrayList<>());
                        UserActivity.setMessageCount(UserActivity.this, 0);

                    }

                    // The count is saved as text so initMapView can draw the badge before any
                    // response arrives.
                    AppPreferences.putStringPref("KEY_MESSAGE_COUNT", String.valueOf(UserActivity.getUnreadMessageCount(UserActivity.this)));

                    UserActivity.triggerMapRefresh(UserActivity.this);

                } else if (!StringUtils.isNullOrEmpty(homePage.getHomepageResponse().getMessage())) {

                    UserActivity.setErrorMessage(UserActivity.this, homePage.getHomepageResponse().getMessage());

                    try {

                        UserActivity.triggerUserStateRefresh(UserActivity.this);

                    } catch (Exception e) {

                        UserActivity.setErrorOnDialog(UserActivity.this, true);

                    }

                } else {

                    UserActivity.setErrorMessage(UserActivity.this, response.getErrorMessage());

                    try {

                        UserActivity.triggerUserStateRefresh(UserActivity.this);

                    } catch (Exception e) {

                        UserActivity.setErrorOnDialog(UserActivity.this, true);

                    }

                }

                // Runs after every branch, successful or not.
                onConfirm2();

            }

        });

    }

    /**
     * Listener installed on the header binding in initMapView; it runs the invitee check.
     */
    private void reloadMap() {

        checkInviteeFlow();

    }

    /**
     * Toggles between the empty state and the list. Visibility is changed only when it differs,
     * and the map link text is rebuilt every time the list is empty.
     */
    private void updateEmptyState() {

        if (mapItems == null || mapItems.size() == 0) {

            if (emptyStateView != null && emptyStateView.getVisibility() == View.GONE) {

                emptyStateView.setVisibility(View.VISIBLE);

            }

            if (recyclerView != null) {

                recyclerView.setVisibility(View.GONE);

            }

            setupMapLink();

        } else {


            if (emptyStateView != null && emptyStateView.getVisibility() == View.VISIBLE) {

                emptyStateView.setVisibility(View.GONE);

            }

            if (recyclerView != null) {

                recyclerView.setVisibility(View.VISIBLE);

            }

        }

    }

    /**
     * Dialog id 5 with only an OK button; loginErrorShown makes onDismissed return the user to the
     * welcome flow afterwards.
     */
    private void showLoginError() {

        loginErrorShown = true;

        showDialog(5,
                getString(com.ixvirio.mysmart911.R.string.login_error_title),
                errorMessage,
                getResources().getString(com.ixvirio.mysmart911.R.string.action_ok), null);

    }

    /**
     * Shows the alert settings dialog (id 25) at once and in parallel tells the server to stop
     * showing the alerts bar. Only a successful reply records KEY_ALERT_SETTINGS_DIALOG_SHOWN, so
     * after a failure the prompt stays eligible.
     */
    private void submitAlertSettingsOptIn() {

        showAlertSettingsDialog();

        ApiManager.getInstance().disableAlertsBar(new OptInRequest(true), new ResponseCallback() {

            @Override
            public void onFailure(int code, String message, ApiResponse response, ApiError error) {}

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {

                handleResponse(request, response, (GenericObjectResponse) object);

            }

            public void handleResponse(ApiRequest request, ApiResponse response, GenericObjectResponse data) {

                AppPreferences.putBooleanPref("KEY_ALERT_SETTINGS_DIALOG_SHOWN", true);

            }

        });

    }

    /**
     * Tap handler for the mailbox badge. The radio handler runs only when the list button was not
     * already checked, so no duplicate screen switch happens.
     */
    private void selectListView(View view) {

        RadioButton listViewRadioButton = findViewById(com.ixvirio.mysmart911.R.id.list_view_interface);

        if (listViewRadioButton != null && !listViewRadioButton.isChecked()) {

            listViewRadioButton.setChecked(true);
            onToolBarRadioButtonClicked(listViewRadioButton);

        }

    }

    /**
     * Clears earlier shapes and then draws each shape of selectedMessage: CIRCLE and POINT become
     * circles with the shape's radius around its centroid, POLYGON becomes a polygon, and NONE is
     * skipped.
     */
    private void drawShapes() {

        clearCallbacks();

        if (selectedMessage != null && selectedMessage.getShapes() != null) {

            ArrayList<InboxShape> shapeList = new ArrayList<>(selectedMessage.getShapes());

            // A message with an empty shape list leaves the map with no shapes and skips the
            // render call below.
            if (shapeList.isEmpty()) {

                return;

            }

            for (int i = 0; i < shapeList.size(); i++) {

                // The type string must match a FilterType constant; valueOf throws
                // IllegalArgumentException otherwise, and nothing in this method catches it.
                InboxMessageResponse.FilterType type = InboxMessageResponse.FilterType.valueOf(shapeList.get(i).getType());

                if (!type.equals(InboxMessageResponse.FilterType.NONE)) {

                    InboxShape current = shapeList.get(i);
                    LatLng center = new LatLng(current.getCentroid().getLat(), current.getCentroid().getLng());

                    if (type.equals(InboxMessageResponse.FilterType.CIRCLE)
                            || type.equals(InboxMessageResponse.FilterType.POINT)) {

                        // The shape's index in the list is passed along with its centroid and
                        // radius.
                        addCircleOverlay(center, current.getRadius(), i);

                    } else if (type.equals(InboxMessageResponse.FilterType.POLYGON)) {

                        addPolygon(InboxMessageResponse.getPolygonPoints(current.getCoordinates()), i, shapeList.size());

                    }

                }

            }

            if (loadingController != null) {

                loadingController.render();

            }

        }

    }

    /**
     * True only for custodian profiles that have not recorded the alert settings prompt while the
     * map, list or profile web view is shown. Without an account or profile it returns false.
     */
    private boolean shouldShowAlertSettingsDialog() {

        boolean shouldShow = false;

        if (accountResponse != null && accountResponse.getPersonProfile() != null) {

            shouldShow = accountResponse.getPersonProfile().getCustodian()
                    && !AppPreferences.getBooleanPref("KEY_ALERT_SETTINGS_DIALOG_SHOWN", false)
                    && (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.profile_web_view"));

        }

        return shouldShow;

    }

    /**
     * Same pattern as submitAlertSettingsOptIn for the prepare opt-in: dialog id 26 at once, and
     * KEY_PREPARE_OPT_IN_DIALOG_SHOWN only after the server accepts.
     */
    private void submitPrepareOptIn() {

        showPrepareOptInDialog();

        ApiManager.getInstance()
                .disablePrepareOptinBar(new OptInRequest(true),
                        new ResponseCallback() {
                            @Override
                            public void onFailure(int code, String message, ApiResponse response, ApiError error) {

                            }

                            @Override
                            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {

                                handleResponse(request, response, (GenericObjectResponse) object);

                            }

                            public void handleResponse(ApiRequest request, ApiResponse response, GenericObjectResponse data) {

                                AppPreferences.putBooleanPref("KEY_PREPARE_OPT_IN_DIALOG_SHOWN", true);

                            }
                        });

    }

    /**
     * Keeps the token and asks the presenter to check integrity from stored results with the
     * current device values.
     */
    private void onIntegrityTokenReceived(com.google.android.play.core.integrity.c_2.c_3 integrityToken) {

        this.integrityToken = integrityToken;
        mainPresenter.checkAppIntegrityFromStorage(getDeviceValues());

    }

    /**
     * Clears every preference, cancels background location and opens the welcome screen in a new
     * task with CLEAR_TOP.
     */
    private void returnToWelcome() {

        AppPreferences.clearAll();

        if (locationRequestBackground != null) {

            locationRequestBackground.cancel();

        }

        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

    }

    /**
     * Mirrors shouldShowAlertSettingsDialog with the prepare opt-in flag.
     */
    private boolean shouldShowPrepareOptInDialog() {

        boolean shouldShow = false;

        if (accountResponse != null && accountResponse.getPersonProfile() != null) {

            shouldShow = accountResponse.getPersonProfile().getCustodian()
                    && !AppPreferences.getBooleanPref("KEY_PREPARE_OPT_IN_DIALOG_SHOWN", false)
                    && (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")
                    || currentFragmentTag.equals("com.ixvirio.mysmart911.profile_web_view"));

        }

        return shouldShow;

    }

    /**
     * Static entry for update callbacks; setAppUpdateInfo also notifies the presenter.
     */
    public static void onAppUpdateInfo(UserActivity activity, com.google.android.play.core.appupdate.a_2 appUpdateInfo) {

        activity.setAppUpdateInfo(appUpdateInfo);

    }

    /**
     * Colors the sender black over the range from 0 to the sender length and the body gray over
     * the rest. For sender "Ann" and body " - hi" the black span covers 0 to 3 and the gray one 3
     * to 8. Any exception yields an empty span.
     */
    private SpannableString buildColoredSpan(String sender, String body) {

        int senderSize = sender.length();
        int bodySize = body.length();

        try {

            SpannableString spannableString = new SpannableString(sender + body);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, senderSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), senderSize, senderSize + bodySize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;

        } catch (Exception ex) {

            return new SpannableString("");

        }

    }

    /**
     * Failure handler of the integrity token request: passes the message to the presenter with no
     * check model.
     */
    private void reportError(Exception e) {

        mainPresenter.handleIntegrityError(e.getLocalizedMessage(), null, getDeviceValues());

    }

    /**
     * Fewer than three points cannot form a polygon, so such input is ignored. Each polygon added
     * is kept in callbackList so clearCallbacks can remove it later.
     */
    private void addPolygon(ArrayList<LatLng> polygonPoints, int shapeIndex, int shapeListSize) {

        if (polygonPoints != null && polygonPoints.size() >= 3) {

            if (callbackList == null) {

                callbackList = new ArrayList<>();

            }

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.H0(polygonPoints);
            polygonOptions.W0(shapeIndex);
            polygonOptions.T0(ContextCompat.getColor(this, com.ixvirio.mysmart911.R.color.KColorRedDark));
            polygonOptions.U0(7);
            polygonOptions.I0(ContextCompat.getColor(this, com.ixvirio.mysmart911.R.color.KColorRedDarkTransparent));

            // addShape returns the ClusterPolygon that clearCallbacks later clears.
            ClusterPolygon polygon = googleMap.addShape(polygonOptions);
            callbackList.add(polygon);

        }

    }

    /**
     * Rebuilds the list rows from alertMessages. Each row trims title, author and body, renders
     * author and body from HTML, joins them as "author - body" in plain and colored forms, and
     * formats the send time with the inbox_list pattern.
     */
    private void populateMessageList() {

        // Only mapItems is cleared; the three parallel lists keep growing across calls.
        if (mapItems != null) {

            mapItems.clear();

        }

        if (alertMessages != null) {

            for (InboxMessage alert : alertMessages) {

                String title = !StringUtils.isNullOrEmpty(alert.getTitle()) ? alert.getTitle().trim() : "",
                        author = !StringUtils.isNullOrEmpty(alert.getAuthor()) ? alert.getAuthor().trim() : "",
                        message = !StringUtils.isNullOrEmpty(alert.getBody()) ? alert.getBody().trim() : "";

                Long timeStamp = alert.getSendTime();
                // String concatenation turns the id into text for the row.
                String alertId = "" + alert.getId(),
                        alertGroupId = alert.getGroupId(),
                        alertIconUrl = alert.getIcon();

                Spanned alertAuthor = StringUtils.fromHtml(author),
                        alertMessage = StringUtils.fromHtml(message);

                // For author "County" and body "Road closed" this gives "County - Road closed",
                // the plain text used for the row's sender title.
                String senderTitle = String.format("%s - %s", alertAuthor, alertMessage);

                SpannableString recyclerCompositeText = buildColoredSpan(String.format("%s", alertAuthor),
                        String.format(" - %s", alertMessage));
                // The formatted time goes into the row, while alertList keeps the raw timestamp.
                String timeStamping = DateFormatter.Companion.formatDateString("inbox_list", timeStamp);

                boolean isUnread = alert.getRead(),
                        isStoredImage = alert.getDeleted(),
                        readStatus = alert.getRead();

                InboxListItem item = new InboxListItem(alertId,
                        alertGroupId,
                        alertIconUrl,
                        title,
                        senderTitle,
                        recyclerCompositeText,
                        timeStamping,
                        isUnread,
                        isStoredImage,
                        readStatus,
                        author,
                        alertMessage.toString(),
                        currentFilter);

                if (mapItems != null) {

                    mapItems.add(item);

                }

                if (alertItems != null) {

                    alertItems.add(author);

                }

                if (alertList != null) {

                    alertList.add(timeStamp);

                }

                if (addressItems != null) {

                    addressItems.add(message);

                }

            }

            // The adapter is notified once after all rows are added; then the count is saved and
            // the badge redrawn 200 ms later.
            if (inboxAdapter != null) {

                inboxAdapter.l();

            }

            AppPreferences.putStringPref("KEY_MESSAGE_COUNT", String.valueOf(unreadMessageCount));
            openScreenDelayed(String.valueOf(unreadMessageCount));

        }

    }

    /**
     * Pull-to-refresh handler: the refreshing flag lets finishLoading stop the spinner, and the
     * home page is fetched again.
     */
    private void markListDirty() {

        isInboxRefreshing = true;

        inboxAdapter.l();
        loadHomePage();

    }

    /**
     * Handles an intent forwarded through EXTRA_FORWARD_ACTIVITY_INTENT. Flags are tried in the
     * order inbox, profile, location, subscription, account; the chosen screen opens 300 ms later,
     * and an intent with none of them is started as an activity.
     */
    private void handleOpenIntent(Intent openIntent) {

        boolean shouldOpenInbox = openIntent.getBooleanExtra("OPEN_INBOX", false);
        boolean shouldOpenProfile = openIntent.getBooleanExtra("OPEN_PROFILE", false);
        boolean shouldOpenLocation = openIntent.getBooleanExtra("OPEN_LOCATION", false);
        boolean shouldOpenSubscription = openIntent.getBooleanExtra("OPEN_SUBSCRIPTION", false);
        boolean shouldOpenAccountSettings = openIntent.getBooleanExtra("OPEN_ACCOUNT", false);

        // For anonymous users the intent is dropped entirely, including the plain startActivity
        // fallback.
        if (isAnonymous) {

            return;

        } // these screens are only opened for signed-in users

        if (shouldOpenInbox) {

            UserActivity activity = this;

            new Handler().postDelayed(activity::selectListViewMode, 300L);

        } else if (shouldOpenProfile) {

            // Keeps onPostResume from sending the settings screen back to the map while the
            // forwarded screen opens.
            isLoginRedirectPending = true;

            UserActivity activity = this;

            new Handler().postDelayed(activity::showSettingsTab2, 300L);

        } else if (shouldOpenLocation) {

            UserActivity activity = this;

            new Handler().postDelayed(activity::showLocationSettings, 300L);

        } else if (shouldOpenSubscription) {

            UserActivity activity = this;

            new Handler().postDelayed(activity::showAlertSettings, 300L);

        } else if (shouldOpenAccountSettings) {

            UserActivity activity = this;

            new Handler().postDelayed(activity::showAccountSettings, 300L);

        } else {

            startActivity(openIntent);

        }

    }

    /**
     * The first message slot stays null, and the body fills the format with the stored agency
     * names or with "agencies" when none are stored.
     */
    private void showPrepareOptInDialog() {

        String message = null,
                body = String.format(getString(com.ixvirio.mysmart911.R.string.prepare_opt_in_alert_message_format), AppPreferences.getStringPref("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES",
                        "agencies")),
                title = getString(com.ixvirio.mysmart911.R.string.prepare_opt_in_alert_title),
                positiveText = getString(com.ixvirio.mysmart911.R.string.action_yes),
                negativeText = getString(com.ixvirio.mysmart911.R.string.action_no_thanks);

        int iconId = 2131231161;

        showDialogWithMessages(26,
                title,
                new String[]{message, body},
                iconId,
                positiveText,
                negativeText);

    }

    /**
     * Row tap handler. A negative position is ignored, taps on the delete and undo texts go to the
     * swipe handler, and other taps open the message details only while the position is still
     * inside mapItems.
     */
    private void onMessageItemClicked(SwipeDeleteCallback swipeCallback, View view, int viewPosition) {

        if (viewPosition < 0) {
            return;
        }

        if (view.getId() == com.ixvirio.mysmart911.R.id.delete_message_textView) {

            swipeCallback.deleteItem();

        } else if (view.getId() == com.ixvirio.mysmart911.R.id.undo_delete_message_textView) {

            swipeCallback.undoDelete();

        } else if (mapItems.size() > viewPosition) {

            Intent intent = new Intent(this, InboxDetailsActivity.class);
            intent.setFlags(0);

            InboxListItem mapItem = mapItems.get(viewPosition);
            intent.putExtra("messageId", mapItem.getMessageId());
            intent.putExtra("messageGroupId", mapItem.getMessageGroupId());
            intent.putExtra("isRead", mapItem.isMessageRead());
            // The LIST source and ALERT type tell the details screen how the message was opened;
            // the result returns under REQUEST_INBOX_DETAILS.
            intent.putExtra("messageViewedFrom", UpdateMessageRequest.View.LIST.toString());
            intent.putExtra("messageType", ClusterItem.MessageType.ALERT.toString());
            intent.putExtra("isAStoredImage", inboxAdapter.getPlaceholderPositions().get(viewPosition));

            startActivityForResult(intent, REQUEST_INBOX_DETAILS);

        }

    }

    /**
     * Wraps a status value in a Runnable that hands it to idCallback when run.
     */
    private Runnable createUnreadCountTask(Integer count) {

        UserActivity activity = this;

        return () -> activity.notifyResult(count);

    }

    public interface CompletionCallback {

        void onComplete();

    }

    private RemoveAccountFragment2 loader;

    /**
     * Stored in alertsFragment so onResume can dismiss it once notifications become enabled.
     */
    private void showPushPermissionDialog()
    {
        alertsFragment = new ConfirmDialogFragment(new ConfirmDialogViewModel(getString(R.string.push_notification_title), getString(R.string.pushNotificationsDisabledRationale), null,
                getString(R.string.action_enable), getString(R.string.action_no_thanks), "push", false));
        alertsFragment.show(getSupportFragmentManager(), "ConfirmDialogFragmentOld");
    }

    /**
     * Dialog id 29 asking to enable notifications, with the priority icon.
     */
    private void showPushPermissionError()
    {
        showPromptDialog(29, getString(R.string.push_notification_title), new String[]{getString(R.string.pushNotificationsDisabledRationale)},
                R.drawable.ic_icon_priority,
                getString(R.string.action_enable),
                getString(R.string.action_no_thanks));
    }

    private void showProfilePrompt() {
        // Accounts that already exist are asked to sign in, others to sign up
        if (AccountStatus.hasAccount()) {
            // Both branches use dialog id 18; only the message and the positive button differ.
            showPromptDialog(18, getString(R.string.profile_prompt_alert_title),
                    new String[]{null, getString(R.string.profile_prompt_alert_message_sign_in)},
                    2131231163, getString(R.string.action_sign_in),
                    getString(R.string.action_not_now));
        } else {
            showPromptDialog(18, getString(R.string.profile_prompt_alert_title),
                    new String[]{null, getString(R.string.profile_prompt_alert_message)},
                    2131231163, getString(R.string.action_sign_up),
                    getString(R.string.action_not_now));
        }
    }

    static TextView getTitleView(UserActivity activity) {
        return activity.titleView;
    }

    static void refreshContentAction(UserActivity activity) {
        activity.refreshContent();
    }

    /**
     * Shows the push warning banner while any notification channel is disabled and hides it once
     * all are enabled.
     */
    private void updateBannerVisibility() {
        if (bannerLayout != null) {
            if (!hasNotificationPermission()) {
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only ALERT and WEATHER cluster items are handled; their info window is hidden before the
     * message group loads.
     */
    private void onAlertNotification(MessageClusterItem clusterItem2) {
        if (clusterItem2 == null || clusterItem2.getType() == null || !(clusterItem2.getType().equals(MessageClusterItem.Type.ALERT) || clusterItem2.getType().equals(MessageClusterItem.Type.WEATHER))) {
            return;
        }

        if (clusterItem2.getMessage() != null && clusterItem2 != null) {
            if (this.loadingController != null) {
                this.loadingController.hideInfoWindow();
            }
            loadInboxMessage(clusterItem2.getMessage().getGroupId());
        }
    }

    private void loadInboxMessage(String groupId) {

        // Empty and "0" group ids mean no group, so no request is made.
        if (!StringUtils.isEmpty(groupId) && !groupId.equals("0")) {
            ApiManager.getInstance().getInboxMessage(groupId, new ResponseCallback() {
                @Override
                public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {

                    handleRequestFailure(UserActivity.this, statusCode, message);
                }

                @Override
                public void onSuccess(ApiRequest request, ApiResponse response, Object o) {

                    handleInboxMessage(request, response, (InboxResponseV2)o);
                }

                public void handleInboxMessage(ApiRequest request, ApiResponse response, InboxResponseV2 inboxResponseV2) {
                    // A null reply or a non-SUCCESS state is ignored. After SUCCESS the message is
                    // stored only when present, but the handler runs either way.
                    if (inboxResponseV2 != null && inboxResponseV2.getInboxMsgResponse().getState().equals("SUCCESS")) {

                        if (inboxResponseV2.getInboxMsgResponse().getMsg() != null) {
                            setSelectedMessage(UserActivity.this, inboxResponseV2.getInboxMsgResponse().getMsg());
                        }
                        invokeCbHandler(UserActivity.this);
                    }
                }
            });
        }
    }

    public static void dismissAlertDetailsAction(UserActivity userFragment, MessageClusterItem alertObj) {
        userFragment.dismissAlertDetails(alertObj);
    }

    public static void onIntegrityTokenReceivedAction(UserActivity userFragment, com.google.android.play.core.integrity.c_2.c_3 integrityRequest) {
        userFragment.onIntegrityTokenReceived(integrityRequest);
    }

    /**
     * Starts a stored-credential sign in and the home page request independently; nothing here
     * orders their replies.
     */
    private void loadHomePage()
    {
        autoSignInWithStoredCredentials();
        ApiManager.getInstance().getHomePage(new ResponseCallback() {
            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {

                // On failure the spinner and placeholder image are hidden and the messages and
                // count reset to empty, so the list shows its empty state.
                handleRequestFailure(UserActivity.this, statusCode, message);
                if (getProgressBar2(UserActivity.this) != null)
                    getProgressBar2(UserActivity.this).setVisibility(View.GONE);
                getImageView(UserActivity.this).setVisibility(View.GONE);
                setAlertMessages(UserActivity.this, new ArrayList());

                setMessageCount(UserActivity.this, 0);
                AppPreferences.putString("KEY_MESSAGE_COUNT", String.valueOf(getUnreadMessageCount(UserActivity.this)));
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleHomePage(request, response, (HomePageResponseV2)o);
            }

            public void handleHomePage(ApiRequest request, ApiResponse response, HomePageResponseV2 homePageResponseV2) {
                ProgressHelper.setActive(false);
                setErrorOnDialog(UserActivity.this, false);
                // SUCCESS with a non-empty inbox stores the count, the external path as title and
                // the messages; an empty or missing inbox resets messages and count.
                if (homePageResponseV2.getHomepageResponse().getState().equals("SUCCESS")) {
                    if (homePageResponseV2.getHomepageResponse().getInbox() != null
                            && homePageResponseV2.getHomepageResponse().getInbox().size() > 0) {
                        setMessageCount(UserActivity.this, homePageResponseV2.getHomepageResponse().getUnreadMessagesCount());
                        setSelectedTitle(UserActivity.this, homePageResponseV2.getHomepageResponse().getExternalPath());
                        setAlertMessages(UserActivity.this, homePageResponseV2.getHomepageResponse().getInbox());
                    } else {
                        setAlertMessages(UserActivity.this, new ArrayList());
                        setMessageCount(UserActivity.this, 0);
                    }
                    AppPreferences.putString("KEY_MESSAGE_COUNT", String.valueOf(getUnreadMessageCount(UserActivity.this)));
                    // Applies the result to the list screen.
                    applyMessage(UserActivity.this, "com.ixvirio.mysmart911.message_inbox_list");
                } else if (homePageResponseV2.getHomepageResponse().getInbox() != null
                        && !StringUtils.isEmpty(homePageResponseV2.getHomepageResponse().getMessage())) {
                    setErrorMessage(UserActivity.this, homePageResponseV2.getHomepageResponse().getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    setErrorMessage(UserActivity.this, response.getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                }
                onConfirm2();
            }
        });

    }

    /**
     * Loads premises and messages for the map. The 30 second throttle compares with
     * lastRefreshMillis: after a refresh at 100000 ms a call at 120000 ms returns early and one at
     * 131000 ms proceeds.
     */
    private void loadMapView() {
        // Skip the request when the map data was refreshed less than 30 seconds ago
        long nowMs = System.currentTimeMillis();
        if (lastRefreshMillis > 0 && (nowMs - lastRefreshMillis) < 30000) {
            return;
        }
        onDismiss2();
        ApiManager.getInstance().getMapViewPremises(new ResponseCallback() {
            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                onConfirm2();
                // Status 554 skips the usual failure handling; every failure then replays the last
                // saved map view response, if one exists.
                if (statusCode != 554) {
                    handleRequestFailure(UserActivity.this, statusCode, message);
                }
                // Fall back to the last stored map view response
                String str;
                MapViewResponse mapViewResponse;
                str = AppPreferences.getString("KEY_MAP_VIEW_RESPONSE", "");
                if (str.length() > 0) {
                    Gson gson = new Gson();
                    // The cached JSON is the MapViewResponse saved on the last load that returned
                    // premises.
                    mapViewResponse = gson.fromJson(str, MapViewResponse.class);
                    setClusterItems(UserActivity.this, mapViewResponse.getPremises());
                    setMessageCount(UserActivity.this, mapViewResponse.getUnreadMessagesCount());
                    handleMapResponse(UserActivity.this, mapViewResponse);

                    applyMessage(UserActivity.this, "INBOX_MESSAGE_MAP_FRAGMENT");
                }
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleMapView(request, response, (MapViewObjectResponse)o);

            }
            public void handleMapView(ApiRequest request, ApiResponse response, MapViewObjectResponse mapViewResponse) {
                ProgressHelper.setActive(false);
                if (mapViewResponse.isSuccess()) {
                    ProgressHelper.setActive(false);
                    if (mapViewResponse.getMapViewResponse() != null
                            && mapViewResponse.getMapViewResponse().getPremises() != null) {
                        // The throttle clock advances only when premises arrived, so an empty
                        // reply lets the next call through at once.
                        setLastRefreshMillis(UserActivity.this, System.currentTimeMillis());
                        setClusterItems(UserActivity.this, mapViewResponse.getMapViewResponse().getPremises());
                        setMessageCount(UserActivity.this, mapViewResponse.getMapViewResponse().getUnreadMessagesCount());
                        // The server says whether each bar should be displayed and the preference
                        // records whether it was shown, so displayAlertsBar true stores false and
                        // the prompt stays eligible.
                        AppPreferences.putBoolean("KEY_ALERT_SETTINGS_DIALOG_SHOWN",
                                !mapViewResponse.getMapViewResponse().getDisplayAlertsBar());
                        AppPreferences.putBoolean("KEY_PREPARE_OPT_IN_DIALOG_SHOWN",
                                !mapViewResponse.getMapViewResponse().getDisplayPrepareOptinBar());
                        AppPreferences.putString("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES",
                                mapViewResponse.getMapViewResponse().getPrepareAgencyNames());
                        refreshMapState(UserActivity.this);
                        // Saved for the offline fallback in onFailure.
                        String mapViewResponseString = new GsonBuilder().create().toJson(mapViewResponse.getMapViewResponse());
                        AppPreferences.putString("KEY_MAP_VIEW_RESPONSE", mapViewResponseString);
                    } else {
                        setClusterItems(UserActivity.this, new ArrayList());
                        setMessageCount(UserActivity.this, 0);
                    }
                    AppPreferences.putString("KEY_MESSAGE_COUNT", String.valueOf(getUnreadMessageCount(UserActivity.this)));

                    handleMapResponse(UserActivity.this, mapViewResponse.getMapViewResponse());

                    applyMessage(UserActivity.this, "INBOX_MESSAGE_MAP_FRAGMENT");
                } else if (StringUtils.isEmpty(mapViewResponse.getMessage())) {
                    setErrorMessage(UserActivity.this, response.getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    setErrorMessage(UserActivity.this, mapViewResponse.getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                }
                onConfirm2();
            }
        });
    }

    /**
     * Rebuilds the back arrow 100 ms later.
     */
    private void scheduleDeferredPrompt() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            setupBackNavigation();
        }, 100L);
    }

    static ProgressBar getProgressBar2(UserActivity UserActivity) {
        return UserActivity.progressBar3;
    }

    /**
     * Feeds the settings item to the navigation listener as if tapped and checks it; optionsMenu
     * and bottomNavListener must already be set.
     */
    private void selectSettingsTab() {
        bottomNavListener.a(optionsMenu.findItem(R.id.action_settings));
        MenuItem item = optionsMenu.findItem(R.id.action_settings);
        item.setChecked(true);
        onConfirm2();
    }

    /**
     * Same as selectSettingsTab for the more item, followed by selectMenuItem.
     */
    private void selectMoreTab() {
        bottomNavListener.a(optionsMenu.findItem(R.id.action_more));
        MenuItem item = optionsMenu.findItem(R.id.action_more);
        item.setChecked(true);
        selectMenuItem(R.id.action_more);
    }

    private void showSettingsTab() {
        bottomNavListener.a(optionsMenu.findItem(R.id.action_settings));
        MenuItem item = optionsMenu.findItem(R.id.action_settings);
        item.setChecked(true);

        selectMenuItem(R.id.action_settings);
    }

    /**
     * The shared request is created once with this activity as its context and reused; each call
     * starts it again.
     */
    private void startLocationUpdates() {
        if (locationRequestBackground == null) {
            locationRequestBackground = new LocationRequestBackground(this, false);
        }
        locationRequestBackground.start();
    }

    /**
     * Places the map fragment and loads the inbox. Nothing happens while the activity is finishing
     * or destroyed, and commitAllowingStateLoss lets the commit go through after state was saved.
     */
    private void showInboxMapFragment() {
        setLoadingVisible(true);
        if (!isFinishing() && !isDestroyed()) {
            try {
                if (mapFragment == null) {
                    // The first map fragment created here is an InboxMapFragment; later code
                    // reuses whatever instance the field holds.
                    mapFragment = new InboxMapFragment();
                }
                if (getSupportFragmentManager() != null) {
                    this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    this.fragmentTransaction.s(R.id.user_place_holder, mapFragment, "INBOX_MESSAGE_MAP_FRAGMENT");
                    this.fragmentTransaction.commitAllowingStateLoss();
                    loadInboxList();
                }
            } catch (IllegalStateException e) {
                Logger2.log("%s", e.getMessage());
            }
        }
    }

    /**
     * Fetches the inbox list after starting a stored-credential sign in. A null or empty result
     * becomes an empty list, and refreshAlerts runs on success and failure alike.
     */
    private void loadInboxList() {
        onDismiss2();
        autoSignInWithStoredCredentials();
       ApiManager.getInstance().getInboxMessages(new ResponseCallback() {
           @Override
           public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
               onConfirm2();
               refreshAlerts(UserActivity.this);
           }

           @Override
           public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleInboxList(request, response, (ArrayList)o);
           }

           public void handleInboxList(ApiRequest request, ApiResponse response, ArrayList arrayList)
           {
               ProgressHelper.setActive(false);
               if (arrayList != null && !arrayList.isEmpty()) {
                   setInboxMessages(UserActivity.this, arrayList);
               } else {
                   setInboxMessages(UserActivity.this, new ArrayList());
               }
               refreshAlerts(UserActivity.this);
               onConfirm2();
           }

        });
    }

    // Status codes 0, 3, 4 and 5 enable the settings icon, any other disables it
    private void handleStatusCode(Integer statusCode) {
        if (statusCode == 0 ||
                statusCode == 3 ||
                statusCode == 4 ||
                statusCode == 5) {
            // The hibernation modal flag is read and cleared in one step, so the dialog appears
            // once per time the flag is set.
            if (consumeHibernationModal()) {
                showHibernationDialog();
            }
            updateSettingsIcon(true);
            updateAlertsVisibility();
        } else {
            updateSettingsIcon(false);
            updateAlertsVisibility();
            // For all other statuses an open alertsController dialog is dismissed, allowing state
            // loss.
            DialogFragment dialog = alertsController;
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    static String getExternalPath2(UserActivity UserActivity) {
        return UserActivity.errorMessage;
    }

    static void refreshMapState(UserActivity UserActivity) {
        UserActivity.requestGenericData();
    }

    /**
     * Handles a tap on a map message. An expired message shows the expired error, hides the panel,
     * is removed from inboxList by identifier and triggers a marker rebuild and recluster; a live
     * one opens the details screen.
     */
    private void onInboxMessageClicked(MessageClusterItem warning) {
        clearCallbacks();
        InboxMessage premise = warning.getMessage();
        if (premise != null) {
            // The expire time is compared with the current time in milliseconds; a message
            // expiring exactly now still opens.
            if (premise.getExpireTime() < System.currentTimeMillis()) {
                showExpiredError();
                if (currentFragment != null) {
                    if (mapController != null) {
                        try {
                            mapController.setPanelShown(currentFragment, false);
                        } catch (IllegalStateException e) {
                            Logger2.log("%s", e.getMessage());
                        }
                    }
                }
                // Only the first message with the same identifier is removed.
                Iterator iterator = inboxList.iterator();
                while (iterator.hasNext()) {
                    InboxMessage inboxMessage = (InboxMessage) iterator.next();
                    if (inboxMessage.getIdentifier().equals(premise.getIdentifier())) {
                        iterator.remove();
                        break;
                    }
                }
                refreshMapMarkers();
                clusterManager.recluster();
                return;
            }
            Intent intent = new Intent(this, InboxDetailsActivity.class);
            intent.setFlags(0);
            intent.putExtra("messageId", premise.getId());
            intent.putExtra("messageGroupId", premise.getGroupId());
            intent.putExtra("isRead", premise.getRead());
            // The MAP source and OTHER type are sent here, unlike the list path.
            intent.putExtra("messageViewedFrom", UpdateMessageRequest.View.MAP.toString());
            intent.putExtra("messageType", MessageClusterItem.Type.OTHER.toString());
            startActivityForResult(intent, REQUEST_INBOX_DETAILS);
        }
    }

    /**
     * Returns the notification-permission state; the banner is hidden when it is true.
     */
    static boolean isBannerHidden(UserActivity UserActivity) {
        return UserActivity.hasNotificationPermission();
    }

    static List getPremises2(UserActivity UserActivity) {
        return UserActivity.mapItems;
    }

    static float getMapZoom(UserActivity UserActivity) {
        return UserActivity.currentZoom2;
    }

    static int getUnreadMessageCount(UserActivity activity) {
        return activity.unreadMessageCount;
    }

    static void refreshScreenAction(UserActivity activity) {
        activity.refreshScreen();
    }

    static void selectTab(UserActivity UserActivity, int itemId) {
        UserActivity.selectMenuItem(itemId);
    }

    /**
     * Installs a callback on the shared background request. The request must exist, which
     * startLocationUpdates in onCreate ensures.
     */
    private void requestCurrentLocation(MapSurface map) {
        onDismiss2();
        locationRequestBackground.setCallback(new LocationUpdateCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location currentLocation = locationResult.I0();
                if (currentLocation != null) {
                    // The camera moves to zoom 12 on the result only while the activity is
                    // resumed; a result without a location goes to handleLocationUpdate.
                    if (isActivityResumed(UserActivity.this)) {
                        map.moveCamera(CameraUpdates.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 12.0F));
                    }
                } else {
                    handleLocationUpdate(UserActivity.this, map);
                }
                onConfirm2();
            }
        });
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));
        }
    }

    private void onNavigationClick(View view) {
        navigateBack();
    }

    static void reloadScreenAction(UserActivity activity) {
        activity.reloadScreen();
    }

    /**
     * Reuses one invite fragment and adds the change to the back stack so Back returns to the
     * previous screen.
     */
    private void showInviteHouseholdFragment() {

        try {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (inviteHouseholdFragment == null) {
                inviteHouseholdFragment = new InviteHouseholdFragment();
            }
            fragmentTransaction.replace(R.id.user_place_holder, inviteHouseholdFragment, "com.ixvirio.mysmart911.invite_household");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Logger2.log("%s", e.getMessage());
        }
    }

    /**
     * Sends the push token to the server. Status 552 on failure shows the progress message and
     * refreshes the inbox; success clears KEY_SHOULD_UPDATE_DEVICE_TOKEN so onCreate registers
     * again only after splash launches.
     */
    private void registerDeviceToken() {
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        // The token is read a second time when the first read returns null; if both are null, null
        // is still sent.
        if (deviceToken == null) {
            deviceToken = FirebaseInstanceId.getInstance().getToken();
        }
        ApiManager.getInstance().updateDeviceToken(deviceToken, new ResponseCallback() {
            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                setErrorMessage(UserActivity.this, message);
                if (statusCode == 552) {
                    ProgressHelper.setActive(true);
                    ProgressHelper.setMessage(getExternalPath2(UserActivity.this));
                    try {
                        triggerInboxRefresh(UserActivity.this);
                        onConfirm2();
                    } catch (Exception e) {
                        setPendingAlertError(UserActivity.this, true);
                    }
                }
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object o) {
                handleDeviceTokenUpdate(request, response, (GenericObjectResponse)o);

            }
            public void handleDeviceTokenUpdate(ApiRequest request, ApiResponse response, GenericObjectResponse qaApiResponse) {
                ProgressHelper.setActive(false);
                if (AppPreferences.getBoolean("KEY_SHOULD_UPDATE_DEVICE_TOKEN", true)) {
                    AppPreferences.putBoolean("KEY_SHOULD_UPDATE_DEVICE_TOKEN", false);
                }
            }

        });
    }

    /**
     * Returns dialogShown2.
     */
    static boolean isNeedsSignIn(UserActivity activity) {
        return activity.dialogShown2;
    }

    static void resetScreenAction(UserActivity activity) {
        activity.resetScreen();
    }
    private DialogHost dialogHost;
    private SettingsFragment settingsFragment;
    /**
     * When true, autoSignInWithStoredCredentials returns at once.
     */
    private boolean autoSignInDisabled;
    private BroadcastReceiver primaryReceiver;
    private BroadcastReceiver secondaryReceiver;
    private ImageView profileImage;

    /**
     * Signs in again with the credentials stored encrypted on the device, if there are any.
     */
    private void autoSignInWithStoredCredentials() {
        if (autoSignInDisabled) {
            return;
        }
        SignInRequest request = new SignInRequest();
        // Empty default arrays mean no stored credentials; both the encrypted blob and its IV must
        // be non-empty before decryption is tried.
        byte[] encryptedCredentials = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_encryption", new byte[0]);
        byte[] iv = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_iv", new byte[0]);
        if (encryptedCredentials != null && encryptedCredentials.length > 0 && iv != null && iv.length > 0) {
            String credentials = CryptoHelper.getInstance().decrypt(encryptedCredentials, iv, ServerConfig.getCredentialsKey());
            if (credentials != null && credentials.length() > 0) {
                // Stored as "<username> <password>"
                String[] parts = credentials.split(" ");
                // Any other part count skips sign in; for example "ann my pass" splits into three
                // parts and nothing is sent.
                if (parts.length == 2) {
                    request.setUsername(parts[0]);
                    request.setPassword(parts[1]);
                    ApiManager.getInstance()
                            .signIn(new SignInObjectRequest(request),
                            new ResponseCallback() {
                        // Failures are ignored, so this background sign in never shows a dialog.
                        @Override
                        public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {}

                        @Override
                        public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                            handleSignInResponse(apiRequest, apiResponse, (AccountObjectResponse) result);
                        }

                        public void handleSignInResponse(ApiRequest apiRequest, ApiResponse apiResponse, AccountObjectResponse response) {
                            // On success the session is marked unexpired, the map URLs and account
                            // are stored, name and image are refreshed when a profile exists, and
                            // onSignedIn runs.
                            if (response != null && response.getAccountResponse() != null
                                    && response.getAccountResponse().isSuccess()) {
                                SessionState.setExpired(false);
                                AppPreferences.putStringPref("view_map_url", response.getAccountResponse().getViewMapUrl());
                                AppPreferences.putStringPref("view_map_content_url", response.getAccountResponse().getViewMapContentUrl());
                                AppPreferences.saveUserSettings(response.getAccountResponse());
                                if (response.getAccountResponse().getPersonProfile() != null) {
                                    UserActivity.setFirstName(UserActivity.this,
                                            response.getAccountResponse().getPersonProfile().getFirstName());
                                    UserActivity.setImageUrl(UserActivity.this,
                                            response.getAccountResponse().getPersonProfile().getImageUrl());
                                }
                                UserActivity.this.onSignedIn();
                            }
                        }
                    });
                }
            }
        }
    }

    private void onInfoButtonClicked(View view) {
        showHibernationDialog();
    }

    /**
     * Hides the loading bar, stops the refresh spinner if pull-to-refresh started it, hides the
     * keyboard and runs onLoadingFinished 200 ms later.
     */
    private void finishLoading() {
        View progress = progressBar;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (isInboxRefreshing) {
            swipeRefreshLayout.setRefreshing(false);
        }
        KeyboardUtils.hideKeyboard(this);
        isInboxRefreshing = false;
        UserActivity activity = this;
        new Handler().postDelayed(() -> activity.onLoadingFinished(), 200L);
    }

    /**
     * Replaces the content with the screen that belongs to the current fragment tag.
     */
    private void showCurrentScreen() {
        // Home screens have no back arrow; screens that need one set it again afterwards.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        try {
            // The profile web view keeps its own toolbar; a failure resetting it is printed and
            // ignored.
            if (!currentFragmentTag.equals("com.ixvirio.mysmart911.profile_web_view")) {
                resetToolBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateToolbar();
        Fragment fragment = getCurrentFragment();
        // The outgoing fragment and its children are hidden from accessibility so screen readers
        // skip it during the swap.
        if (fragment != null && fragment.getView() != null) {
            fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        KeyboardUtils.hideKeyboard(this);
        try {
            // One transaction is built per call and committed after the switch; an unknown tag
            // commits an empty transaction and leaves the screen as it was.
            switch (currentFragmentTag) {
                case "com.ixvirio.mysmart911.message_inbox_list":
                    {
                        // A new fragment is created once; later visits refresh the existing one
                        // before it is placed again.
                        if (inboxFragment == null) {
                            inboxFragment = new InboxListFragment();
                        } else {
                            refreshInboxList();
                        }
                        fragmentTransaction.replace(R.id.user_place_holder, inboxFragment,
                                "com.ixvirio.mysmart911.message_inbox_list");
                        fragmentTransaction.addToBackStack(null);
                        NavigationHeaderBinder binding = this.binding;
                        // Keeps the header's map or list toggle in step with the screen being
                        // shown.
                        if (binding != null && binding.getViewToggle() != null && this.binding.getViewToggle().getCheckedRadioButtonId()
                                == R.id.map_view_interface) {
                            this.binding.getViewToggle().check(R.id.list_view_interface);
                        }
                        break;
                    }
                case "INBOX_MESSAGE_MAP_FRAGMENT":
                    {
                        if (mapFragment == null) {
                            mapFragment = new MapFragment();
                        } else {
                            refreshInboxMap();
                        }
                        fragmentTransaction.s(R.id.user_place_holder, mapFragment, "INBOX_MESSAGE_MAP_FRAGMENT");
                        fragmentTransaction.addToBackStack(null);
                        NavigationHeaderBinder binding = this.binding;
                        if (binding != null && binding.getViewToggle() != null && this.binding.getViewToggle().getCheckedRadioButtonId()
                                == R.id.list_view_interface) {
                            this.binding.getViewToggle().check(R.id.map_view_interface);
                        }
                        onMapViewShown();
                        break;
                    }
                case "com.ixvirio.mysmart911.location_settings":
                    {
                        if (locationSettingsFragment == null) {
                            locationSettingsFragment = new LocationAlertsFragment();
                        }
                        // The settings object is built from stored values when missing and handed
                        // to the fragment before it is shown.
                        initLocationAlerts();
                        locationSettingsFragment.setLocationAlerts(locationAlerts);
                        if (locationSettingsFragment.getView() != null) {
                            locationSettingsFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.replace(R.id.user_place_holder, locationSettingsFragment,
                                "com.ixvirio.mysmart911.location_settings");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.pin_frequency_settings":
                    {
                        if (pinFrequencyFragment == null) {
                            pinFrequencyFragment = new PinFrequencyFragment();
                        }
                        if (pinFrequencyFragment.getView() != null) {
                            pinFrequencyFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        // Unlike the other screens, this one is not added to the back stack.
                        fragmentTransaction.replace(R.id.user_place_holder, pinFrequencyFragment,
                                "com.ixvirio.mysmart911.pin_frequency_settings");
                        break;
                    }
                case "com.ixvirio.mysmart911.settings":
                    {
                        if (settingsFragment == null) {
                            settingsFragment = new SettingsFragment();
                        }
                        // The first-launch flag goes to the fragment on every visit.
                        settingsFragment.setFirstLaunch(isFirstLaunch);
                        if (settingsFragment.M5() != null) {
                            settingsFragment.M5().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.s(R.id.user_place_holder, settingsFragment,
                                "com.ixvirio.mysmart911.settings");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.more":
                    {
                        if (moreFragment == null) {
                            moreFragment = new MoreFragment();
                        }
                        if (moreFragment.getView() != null) {
                            moreFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.replace(R.id.user_place_holder, moreFragment,
                                "com.ixvirio.mysmart911.more");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.alert_settings":
                    {
                        if (alertSettingsFragment == null) {
                            alertSettingsFragment = new SubscriptionBasedAlertsFragment();
                        }
                        if (alertSettingsFragment.getView() != null) {
                            alertSettingsFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        }
                        fragmentTransaction.replace(R.id.user_place_holder, alertSettingsFragment,
                                "com.ixvirio.mysmart911.alert_settings");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.account_settings":
                    {
                        // Account settings, email, change password and remove account get a fresh
                        // fragment on every visit, while the other screens reuse theirs.
                        AccountSettingsFragment accountSettings = accountSettingsFragment = new AccountSettingsFragment();
                        fragmentTransaction.replace(R.id.user_place_holder, accountSettings,
                                "com.ixvirio.mysmart911.account_settings");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "qa_pin_validation":
                    // QA pin validation shows a dialog instead of a screen; the transaction
                    // committed below stays empty.
                    new QaPinDialogFragment().Z7(getSupportFragmentManager(), "qa_pin_validation");
                    break;
                case "com.ixvirio.mysmart911.summary":
                    {
                        if (summaryFragment == null) {
                            summaryFragment = new LogViewerFragment();
                        }
                        fragmentTransaction.replace(R.id.user_place_holder, summaryFragment,
                                "com.ixvirio.mysmart911.summary");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.email":
                    {
                        EmailFragment email = emailFragment = new EmailFragment();
                        fragmentTransaction.replace(R.id.user_place_holder, email,
                                "com.ixvirio.mysmart911.email");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.change_password":
                    {
                        ChangePasswordFragment changePassword = changePasswordFragment = new ChangePasswordFragment();
                        fragmentTransaction.replace(R.id.user_place_holder, changePassword,
                                "com.ixvirio.mysmart911.change_password");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                case "com.ixvirio.mysmart911.remove_account":
                    {
                        RemoveAccountFragment removeAccountScreen = removeAccountFragment = new RemoveAccountFragment();
                        fragmentTransaction.s(R.id.user_place_holder, removeAccountScreen,
                                "com.ixvirio.mysmart911.remove_account");
                        fragmentTransaction.addToBackStack(null);
                        break;
                    }
                default:
                    break;
            }
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            // An IllegalStateException, such as committing after state was saved, is logged and
            // the screen stays unchanged.
            Logger.log("%s", e.getMessage());
        }
    }

    static ImageView getProfileImage(UserActivity activity) {
        return activity.profileImage;
    }

    static void invokeDrawShapes(UserActivity activity) {
        activity.drawShapes();
    }

    private void onSettingsButtonClicked(View view) {
        updateAlertsVisibility();
    }

    /**
     * Map view request with a modal progress dialog, no 30 second throttle and no cache fallback;
     * failures go straight to handleRequestFailure.
     */
    private void loadMapView2() {
        showProgressDialog();
        ApiManager.getInstance().getMapViewPremises(new ResponseCallback() {
            @Override
            public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {
                UserActivity.this.hideProgressDialog();
                UserActivity.handleRequestFailure(UserActivity.this, status, message);
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                handleResponse(apiRequest, apiResponse, (MapViewObjectResponse) result);
            }

            public void handleResponse(ApiRequest apiRequest, ApiResponse apiResponse, MapViewObjectResponse response) {
                ProgressHelper.setLoading(false);
                if (response.isSuccess()) {
                    ProgressHelper.setLoading(false);
                    if (response.getMapViewResponse() != null && response.getMapViewResponse().getPremises() != null) {
                        UserActivity.setClusterItems(UserActivity.this, response.getMapViewResponse().getPremises());
                        UserActivity.setMessageCount(UserActivity.this, response.getMapViewResponse().getUnreadMessagesCount());
                        // The server sends whether the bars should be displayed, the preferences store whether they were shown
                        AppPreferences.putBooleanPref("KEY_ALERT_SETTINGS_DIALOG_SHOWN",
                                !response.getMapViewResponse().getDisplayAlertsBar());
                        AppPreferences.putBooleanPref("KEY_PREPARE_OPT_IN_DIALOG_SHOWN",
                                !response.getMapViewResponse().getDisplayPrepareOptinBar());
                        AppPreferences.putStringPref("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES",
                                response.getMapViewResponse().getPrepareAgencyNames());
                        UserActivity.triggerMapViewRefresh(UserActivity.this);
                    } else {
                        UserActivity.setClusterItems(UserActivity.this, new ArrayList<>());
                        UserActivity.setMessageCount(UserActivity.this, 0);
                    }
                    AppPreferences.putStringPref("KEY_MESSAGE_COUNT", String.valueOf(UserActivity.getUnreadMessageCount(UserActivity.this)));
                    UserActivity.handleMapViewResponse(UserActivity.this, response.getMapViewResponse());
                } else if (!StringUtils.isNullOrEmpty(response.getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getMessage());
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                }
                UserActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * The value is the unread count as text; the badge is redrawn with it 200 ms later.
     */
    private void openScreenDelayed(String menuItemTag) {
        UserActivity activity = this;
        new Handler().postDelayed(() -> activity.setInboxBadge(menuItemTag), 200L);
    }

    static DialogHost getDialogHost(UserActivity activity) {
        return activity.dialogHost;
    }

    static void resetAfterAccountRemoval(UserActivity activity) {
        activity.returnToWelcome();
    }

    /**
     * Cancels background location and opens the person screen in a new task with CLEAR_TOP.
     */
    private void openPersonScreen() {
        LocationRequestBackground locationRequestBackground = UserActivity.locationRequestBackground;
        if (locationRequestBackground != null) {
            locationRequestBackground.cancel();
        }
        Intent intent = new Intent(this, PersonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void onMapButtonClicked(View view) {
        checkInviteeFlow();
    }

    /**
     * Sends the stored user name and the text of both fields; a missing account or field sends
     * null in its place. Success clears preferences and returns to the welcome screen.
     */
    private void removeAccount(EditText currentPassword, EditText newPassword) {
        showProgressDialog();
        AccountResponse accountResponse = AppPreferences.getUserSettings();
        ApiManager.getInstance()
                .removeAccount(new RemoveAccountRequest(accountResponse != null ? accountResponse.getUserName() : null,
                currentPassword != null ? currentPassword.getText().toString() : null,
                newPassword != null ? newPassword.getText().toString() : null),
                new ResponseCallback() {
            @Override
            public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {
                UserActivity.this.hideProgressDialog();
                UserActivity.handleRequestFailure(UserActivity.this, status, message);
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                handleRemoveAccountResponse(apiRequest, apiResponse, (GenericObjectResponse) result);
            }

            public void handleRemoveAccountResponse(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse response) {
                // A failed status shows its own message, or the response message, through the user
                // state refresh; a throw there flags the error for later.
                if (response.getStatus().isSuccess()) {
                    UserActivity.this.hideProgressDialog();
                    UserActivity.resetAfterAccountRemoval(UserActivity.this);
                } else if (!StringUtils.isNullOrEmpty(response.getStatus().getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getStatus().getMessage());
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.triggerUserStateRefreshCallback(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setErrorOnDialog(UserActivity.this, true);
                    }
                }
                UserActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * Notifies the service that the user opts in to prepare alerts.
     */
    private void optInToAlerts() {
        showProgressDialog();
        ApiManager.getInstance()
                .optIntoPrepare(new OptInRequest(Boolean.TRUE),
                new ResponseCallback() {
            @Override
            public void onFailure(int status, String message, ApiResponse apiResponse, ApiError error) {
                UserActivity.this.hideProgressDialog();
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, Object result) {
                handleOptInResponse(apiRequest, apiResponse, (GenericObjectResponse) result);
            }

            public void handleOptInResponse(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse response) {
                UserActivity.this.hideProgressDialog();
                // The stored agency names are cleared after a successful reply, so the prepare
                // prompt body falls back to its default.
                AppPreferences.putStringPref("KEY_PREPARE_OPT_IN_DIALOG_AGENCIES", null);
            }
        });
    }

    public static void handleInboxResultCallback(UserActivity activity, ActivityResult result) {
        activity.handleInboxResult(result);
    }

    static boolean isActivityResumed(UserActivity activity) {
        return activity.resumed;
    }

    static void startMapViewLoad(UserActivity activity) {
        activity.loadMapView2();
    }

    /**
     * Shows the home header, selects the alerts tab and switches to the list if it is not already
     * checked.
     */
    private void selectListViewMode() {
        updateProfileVisibility(true, null);
        selectMenuItem(R.id.action_alerts);
        CompoundButton button = (RadioButton) findViewById(R.id.list_view_interface);
        if (button != null && !button.isChecked()) {
            button.setChecked(true);
            onToolBarRadioButtonClicked(button);
        }
    }

    /**
     * Each polygon and circle is told it is cleared and both lists are emptied, so drawShapes
     * starts from nothing.
     */
    private void clearCallbacks() {
        ArrayList callbackList = this.callbackList;
        if (callbackList != null && callbackList.size() > 0) {
            for (ClusterItemCallback callback : (ArrayList<ClusterItemCallback>) this.callbackList) {
                callback.onCleared();
            }
            this.callbackList.clear();
        }
        ArrayList circleOverlays = this.circleOverlays;
        if (circleOverlays != null && circleOverlays.size() > 0) {
            for (CircleOverlayCallback callback : (ArrayList<CircleOverlayCallback>) this.circleOverlays) {
                callback.onCleared();
            }
            this.circleOverlays.clear();
        }
    }

    /**
     * true shows the settings icon with the alert mark, false the plain one; nothing happens
     * before the menu exists.
     */
    private void updateSettingsIcon(boolean showAlert) {
        Menu menu = optionsMenu;
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_settings);
            if (item != null) {
                if (showAlert) {
                    item.setIcon(ContextCompat.getDrawable(this,
                            R.drawable.custom_bottom_navigation_button_settings_alert_selector));
                } else {
                    item.setIcon(ContextCompat.getDrawable(this,
                            R.drawable.custom_bottom_navigation_button_settings_selector));
                }
            }
        }
    }

    static NavigationHeaderBinder getViewToggleHolder(UserActivity activity) {
        return activity.binding;
    }

    static void resetCallbacks(UserActivity activity) {
        activity.clearCallbacks();
    }

    /**
     * NEW_TASK with CLEAR_TASK removes this activity and the rest of the task before the sign in
     * screen opens.
     */
    private void openSignInScreen() {
        LocationRequestBackground locationRequestBackground = UserActivity.locationRequestBackground;
        if (locationRequestBackground != null) {
            locationRequestBackground.cancel();
        }
        Intent intent = new Intent(this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Target of the OPEN_PROFILE forward: selects settings and asks the presenter whether a PIN
     * screen comes first.
     */
    private void showSettingsTab2() {
        selectMenuItem(R.id.action_settings);
        mainPresenter.checkShouldShowPin();
    }

    /**
     * With every required permission granted the grant path runs at once. Otherwise, on Android 10
     * and later, the lifecycle observer's foreground check is turned off and the request is marked
     * as showing before the system dialog appears.
     */
    private void requestPermissionsIfNeeded(Activity activity) {
        if (PermissionUtils.hasPermissions(activity, PermissionUtils.requiredPermissions())) {
            onPermissionsGranted();
        } else {
            setRequestingPermissions(true);
            if (AndroidVersion.isAtLeast(SdkLevel.TEN)) {
                Smart911LifecycleObserver.setForegroundCheckEnabled(false);
                Smart911LifecycleObserver.setPermissionRequestShowing(true);
            }
            PermissionUtils.requestPermissions(activity, 1, PermissionUtils.permissionsToRequest());
        }
    }
    /**
     * The chained assignment also writes the value into AccountSettingsFragment.requestCode, so
     * both share one code, one above BASE_REQUEST_CODE.
     */
    private static final int REQUEST_CODE = AccountSettingsFragment.requestCode = UserActivity.BASE_REQUEST_CODE + 1;
    /**
     * Used by dismissCurrentEntry to remove currentEntry before a tab switch.
     */
    private FragmentNavigator fragmentNavigator;
    private NavigatorEntry currentEntry;
    /**
     * Opens the profile when the profile tab is chosen.
     */
    ProfilePresenter profilePresenter;
    private PermissionDialog permissionDialog;
    private boolean pendingErrorDialog;
    private String firstName;
    private boolean updateSkipped;
    private String userPhoto;
    private TextView noMessagesText;
    private NavigationHeaderBinder navigationHeaderBinder;
    private boolean permissionRequested;
    private ImageView alertBadgeView;
    /**
     * Guards showStatusDialog against handling a second status while one is in progress.
     */
    private boolean handlingStatus;
    /**
     * Set after a status is handled; while on the map or list, further statuses are silent until
     * another tab resets it.
     */
    private boolean statusHandledOnAlerts;
    private boolean profileOpened = false;
    /**
     * Cleared on every tab switch before invalidateOptionsMenu rebuilds the menu.
     */
    private boolean showMenuActions = false;

    /**
     * Only values that are set go into the map, so a missing name or photo is simply absent for
     * the header binder.
     */
    private void initContentBinder() {
        Map map = new HashMap<>();
        String name = firstName;
        if (name != null) {
            map.put("com.ixvirio.mysmart911.first_name", name);
        }
        String photo = userPhoto;
        if (photo != null) {
            map.put("com.ixvirio.mysmart911.user_photo", photo);
        }
        navigationHeaderBinder = new NavigationHeaderBinder(getApplicationContext(), contentRoot, map);
    }

    static void setCurrentFragmentTag(UserActivity activity, String tag) {
        activity.currentFragmentTag = tag;
    }

    static void callShowDialogFor(UserActivity activity, Activity target) {
        activity.showDialogFor(target);
    }

    /**
     * Stops location updates and opens the phone setup screen in a fresh task that replaces this
     * one.
     */
    private void restartVeltaVo() {
        LocationRequestBackground background = UserActivity.locationRequestBackground;
        if (background != null) {
            background.stopUpdates();
        }
        Intent intent = new Intent(this, VeltaVoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Opened 300 ms after a forwarded OPEN_LOCATION intent; optionsMenu must already exist.
     */
    private void showLocationSettings() {
        currentFragmentTag = "com.ixvirio.mysmart911.location_settings";
        showFragment();
        updateProfileVisibility(false, getString(R.string.navigation_main_page_location_settings_string));
        optionsMenu.findItem(R.id.action_settings).setChecked(true);
    }

    // Intentionally left empty.
    private void onDisplayModeChanged(boolean enabled) {}

    static void setFirstName(UserActivity activity, String firstName) {
        activity.firstName = firstName;
    }

    static void callSaveDynamicLocation(UserActivity activity, boolean dynamicLocation, boolean weatherAlertOptIn,
            double notificationRadius, String notificationUnits) {
        activity.saveDynamicLocation(dynamicLocation, weatherAlertOptIn, notificationRadius, notificationUnits);
    }

    // Shows the dialog that fits the status code, once per status while the alerts tab is open.
    private void showStatusDialog(int statusCode, String message) {
        // Runs on screens other than map and list, or for the first status on those screens. For
        // example a 503 on the map shows the no-internet dialog once; a second 503 there shows
        // nothing until another tab resets statusHandledOnAlerts.
        if (!currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                && !currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")
                || !statusHandledOnAlerts) {
            // A status raised while another is being handled is dropped, so it cannot open a
            // second dialog.
            if (handlingStatus) {
                return;
            }
            handlingStatus = true;
            errorMessage = message;
            // 552, 553 and 555 are session statuses: the message is stored as pending and the
            // session dialog shown, or deferred to pendingAlertError if that throws.
            if (statusCode != 552 && statusCode != 555 && statusCode != 553) {
                // 554 resets the session; 503 removes any open dialog and shows the no-internet
                // dialog.
                if (statusCode == 554) {
                    resetSession();
                    hideProgress();
                } else if (statusCode == 503) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");
                    if (fragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                    showNoInternetDialog();
                } else if (getSupportFragmentManager().findFragmentByTag("dialog") == null) {
                    try {
                        showGenericErrorDialog();
                        hideProgress();
                    } catch (Exception e) {
                        pendingErrorDialog = true;
                    }
                } else {
                    pendingErrorDialog = true;
                }
            } else {
                LocationStore.setStatusPending(true);
                LocationStore.setStatusMessage(errorMessage);
                try {
                    showSessionDialog();
                    hideProgress();
                } catch (Exception e) {
                    pendingAlertError = true;
                }
            }
            handlingStatus = false;
            statusHandledOnAlerts = true;
            return;
        }
    }

    /**
     * Opened 300 ms after a forwarded OPEN_SUBSCRIPTION intent.
     */
    private void showAlertSettings() {
        currentFragmentTag = "com.ixvirio.mysmart911.alert_settings";
        showFragment();
        updateProfileVisibility(false, getString(R.string.navigation_main_page_subscription_settings_string));
        optionsMenu.findItem(R.id.action_settings).setChecked(true);
    }

    /**
     * Fills the passed settings object with the edited values, clearing the prepare agency names,
     * and sends it. Success copies email and user name into the cached account and saves it;
     * closeAfterSave also leaves the screen.
     */
    private void saveAccountSettings(AccountSettings settings, String email, String userName,
            boolean smartPrepareAccepted, boolean s911Accepted, List emails, List phones, boolean closeAfterSave) {
        showProgress();
        settings.setAccountEmail(email);
        settings.setUserName(userName);
        settings.setSmartPrepareAccepted(smartPrepareAccepted);
        settings.setS911Accepted(s911Accepted);
        settings.setAssociatedPrepareAgencyNames(null);
        settings.setEmails(emails);
        settings.setPhones(phones);
        ApiManager.getInstance()
                .updateAccountSettings(new AccountSettingsObjectRequest(settings),
                new ResponseCallback() {
            @Override
            public void onFailure(int code, String message, ApiResponse response, ApiError error) {
                UserActivity.this.hideProgress();
                UserActivity.callShowStatusDialog(UserActivity.this, code, message);
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object body) {
                handleResponse(request, response, (GenericObjectResponse) body);
            }

            public void handleResponse(ApiRequest request, ApiResponse apiResponse, GenericObjectResponse response) {
                if (response.getStatus().isSuccess()) {
                    UserActivity.getAccountResponse(UserActivity.this).setEmail(settings.getAccountEmail());
                    UserActivity.getAccountResponse(UserActivity.this).setUserName(settings.getUserName());
                    AppPreferences.saveAccount(UserActivity.getAccountResponse(UserActivity.this));
                    if (closeAfterSave) {
                        UserActivity.this.onBackPressed();
                    }
                } else if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getStatus().getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                }
                UserActivity.this.hideProgress();
            }
        });
    }

    /**
     * Copies the map view's account flags into the stored account, creating account and profile
     * when missing, then saves it and keeps it as accountResponse.
     */
    private void applyMapViewResponse(MapViewResponse response) {
        AccountResponse account = AppPreferences.getAccount();
        if (account == null) {
            account = new AccountResponse();
        }
        PersonResponse personProfile = account.getPersonProfile();
        if (personProfile == null) {
            personProfile = new PersonResponse();
        }
        personProfile.setAnonymousUser(response.getAnonymousUser());
        personProfile.setPushPermissionEnabled(response.getPushPermissionsEnabled());
        personProfile.setAppLocationTracking(response.getAppLocationTracking());
        personProfile.setNotificationRadius(response.getNotificationRadius());
        personProfile.setNotificationUnits(response.getNotificationUnits());
        account.setPersonProfile(personProfile);
        AppPreferences.saveAccount(account);
        accountResponse = account;
    }

    static void setPermissionDialog(UserActivity activity, PermissionDialog dialog) {
        activity.permissionDialog = dialog;
    }

    static void callRefreshView(UserActivity activity) {
        activity.refreshView();
    }

    /**
     * Opened 300 ms after a forwarded OPEN_ACCOUNT intent.
     */
    private void showAccountSettings() {
        currentFragmentTag = "com.ixvirio.mysmart911.account_settings";
        showFragment();
        updateProfileVisibility(false, getString(R.string.navigation_main_page_account_settings_string));
        optionsMenu.findItem(R.id.action_settings).setChecked(true);
    }

    /**
     * Sends the location alert settings. On success they are written to LocationStore, the
     * DisplayLocationAlerts copy and the stored profile, and then the location state is refreshed.
     */
    private void saveDynamicLocation(boolean dynamicLocation, boolean weatherAlertOptIn, double notificationRadius,
            String notificationUnits) {
        showProgress();
        AllowDynamicLocationRequest request = new AllowDynamicLocationRequest();
        request.setDynamicLocation(dynamicLocation);
        request.setWeatherAlertOptIn(weatherAlertOptIn);
        request.setNotificationRadius(notificationRadius);
        request.setNotificationUnits(notificationUnits);
        ApiManager.getInstance()
                .allowDynamicLocation(new AllowDynamicLocationObjectRequest(request),
                new ResponseCallback() {
            @Override
            public void onFailure(int code, String message, ApiResponse response, ApiError error) {
                UserActivity.this.hideProgress();
                UserActivity.callShowStatusDialog(UserActivity.this, code, message);
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse response, Object body) {
                handleResponse(apiRequest, response, (GenericObjectResponse) body);
            }

            public void handleResponse(ApiRequest apiRequest, ApiResponse apiResponse,
                    GenericObjectResponse response) {
                if (response.getStatus().isSuccess()) {
                    UserActivity.callOnDynamicLocationSaved(UserActivity.this, true);
                    LocationStore.setStatusPending(false);
                    AccountResponse account = AppPreferences.getAccount();
                    if (account == null) {
                        account = new AccountResponse();
                    }
                    PersonResponse personProfile = account.getPersonProfile();
                    if (personProfile == null) {
                        personProfile = new PersonResponse();
                    }
                    LocationStore.setDynamicLocation(dynamicLocation);
                    LocationStore.setWeatherAlertOptIn(weatherAlertOptIn);
                    // LocationStore keeps the radius as an int, so 2.7 is stored as 2 while the
                    // profile keeps 2.7.
                    LocationStore.setNotificationRadius((int) notificationRadius);
                    LocationStore.setNotificationUnits(notificationUnits);
                    if (UserActivity.getDisplayLocationAlerts(UserActivity.this) == null) {
                        UserActivity.setDisplayLocationAlerts(UserActivity.this, new DisplayLocationAlerts());
                    }
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setDynamicLocation(dynamicLocation);
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setWeatherAlertOptIn(weatherAlertOptIn);
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setNotificationRadius(notificationRadius);
                    UserActivity.getDisplayLocationAlerts(UserActivity.this).setNotificationUnits(notificationUnits);
                    // Tracking counts as on when either option is on; for example dynamic off and
                    // weather on gives true.
                    personProfile.setAppLocationTracking(dynamicLocation || weatherAlertOptIn);
                    personProfile.setNotificationRadius(notificationRadius);
                    personProfile.setNotificationUnits(notificationUnits);
                    account.setPersonProfile(personProfile);
                    AppPreferences.saveAccount(account);
                    UserActivity.setAccountResponse(UserActivity.this, account);
                    UserActivity.callRefreshLocationState(UserActivity.this);
                } else if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                    UserActivity.setErrorMessage(UserActivity.this, response.getStatus().getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                } else {
                    UserActivity.setErrorMessage(UserActivity.this, apiResponse.getMessage());
                    try {
                        UserActivity.callShowErrorDialog(UserActivity.this);
                    } catch (Exception e) {
                        UserActivity.setPendingErrorDialog(UserActivity.this, true);
                    }
                }
                UserActivity.this.hideProgress();
            }
        });
    }

    // Switches the content to the bottom navigation item stored in selectedItem.
    private void handleNavigationSelection(int itemId) {
        // Network state is read fresh and the navigator's current entry is removed when allowed
        // before the switch.
        isNetworkAvailable = NetworkUtils.isConnected();
        dismissCurrentEntry();
        switch (selectedItem) {
            case R.id.action_alerts:
                {
                    // When navigation is not allowed yet, alerts and profile retry in 200 ms; more
                    // and settings simply stay where they are.
                    if (!canNavigate()) {
                        new Handler().postDelayed(() -> retryAlertsSelection(), 200L);
                        break;
                    }
                    onAlertsSelected();
                    // The list or map is shown according to the last toggle choice, and only when
                    // it is not already on screen.
                    if (listViewSelected) {
                        if (!currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) {
                            currentFragmentTag = "com.ixvirio.mysmart911.message_inbox_list";
                            showFragment();
                        }
                    } else if (!currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                        currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
                        showFragment();
                    }
                    updateProfileVisibility(true, null);
                    this.showMenuActions = false;
                    invalidateOptionsMenu();
                    checkLocationPermission();
                    if (!isNetworkAvailable) {
                        hideProgress();
                    }
                    break;
                }
            case R.id.action_more:
                if (!canNavigate()) {
                    break;
                }
                statusHandledOnAlerts = false;
                // Anonymous users offline get the no-internet dialog, but the screen still
                // switches.
                if (isAnonymous && !isNetworkAvailable) {
                    showStatusDialog(503, getString(R.string.no_internet_connection_message));
                }
                alertBadgeView.setVisibility(View.GONE);
                this.showMenuActions = false;
                invalidateOptionsMenu();
                currentFragmentTag = "com.ixvirio.mysmart911.more";
                showFragment();
                updateProfileVisibility(false, getString(R.string.navigation_main_page_more_string));
                break;
            case R.id.action_profile:
                if (!canNavigate()) {
                    new Handler().postDelayed(() -> retryProfileSelection(), 200L);
                    break;
                }
                profileOpened = true;
                profilePresenter.openProfile();
                break;
            case R.id.action_settings:
                if (!canNavigate()) {
                    break;
                }
                statusHandledOnAlerts = false;
                if (isAnonymous && !isNetworkAvailable) {
                    showStatusDialog(503, getString(R.string.no_internet_connection_message));
                }
                alertBadgeView.setVisibility(View.GONE);
                // From a settings sub-screen the tab changes nothing; otherwise custodians get
                // general settings and everyone else the location settings screen.
                if (!currentFragmentTag.equals("com.ixvirio.mysmart911.pin_frequency_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.location_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.alert_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.account_settings")
                        && !currentFragmentTag.equals("com.ixvirio.mysmart911.change_password")) {
                    AccountResponse response = accountResponse;
                    if (response != null && response.getPersonProfile() != null
                            && accountResponse.getPersonProfile().getCustodian()) {
                        currentFragmentTag = "com.ixvirio.mysmart911.settings";
                        showFragment();
                        updateProfileVisibility(false, getString(R.string.navigation_main_page_settings_string));
                    } else {
                        currentFragmentTag = "com.ixvirio.mysmart911.location_settings";
                        showFragment();
                        // Anonymous users see the generic settings title over the location screen.
                        if (isAnonymous) {
                            updateProfileVisibility(false, getString(R.string.navigation_main_page_settings_string));
                        } else {
                            updateProfileVisibility(false,
                                    getString(R.string.navigation_main_page_location_settings_string));
                        }
                    }
                    this.showMenuActions = false;
                    invalidateOptionsMenu();
                    checkLocationPermission();
                }
                break;
            default:
                break;
        }
        // Every branch ends by refreshing the navigation state 200 ms later.
        new Handler().postDelayed(() -> refreshNavigationState(), 200L);
    }

    static void setPermissionRequested(UserActivity activity, boolean permissionRequested) {
        activity.permissionRequested = permissionRequested;
    }

    static void callReloadAccount(UserActivity activity) {
        activity.reloadAccount();
    }

    /**
     * Request code 4 is the same code onActivityResult checks before calling onLocationEnabled.
     */
    private void requestPermission() {
        PermissionRequester.setListener(granted -> onPermissionResult(granted));
        PermissionRequester.request(this, 4);
    }

    private void notifyResult(Integer value) {
        IdCallback callback = idCallback;
        if (callback != null) {
            callback.accept(value);
        }
    }

    public static boolean isDynamicLocationDialogShown() {
        return AppPreferences.getBoolean("KEY_DYNAMIC_LOCATION_DIALOG_SHOWN", false);
    }

    static void setNetworkAvailable(UserActivity activity, boolean networkAvailable) {
        activity.isNetworkAvailable = networkAvailable;
    }

    static void callApplyLinkStyle(UserActivity activity, TextView view) {
        activity.applyLinkStyle(view);
    }

    /**
     * Builds the warnings list: the alerts warning (type 0) for signed-in users and the prepare
     * warning (type 1). With neither applicable the list is hidden.
     */
    private void setupWarnings() {
        RecyclerView warningsRecycler = (RecyclerView) findViewById(R.id.warnings_recycler);
        if (!shouldShowAlertsWarning() && !shouldShowPrepareOptInWarning()) {
            warningsRecycler.setVisibility(View.GONE);
        } else {
            warningsRecycler.setLayoutManager(
                    new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            warningsRecycler.setHasFixedSize(true);
            warningsRecycler.setVisibility(View.VISIBLE);
            ArrayList list = new ArrayList<>();
            if (shouldShowAlertsWarning() && !isAnonymous) {
                list.add(new WarningItem(0, getString(R.string.alerts_warning_message)));
            }
            if (shouldShowPrepareOptInWarning()) {
                list.add(new WarningItem(1, getString(R.string.prepare_opt_in_warning_message)));
            }
            warningsRecycler.setAdapter(new WarningAdapter(list, new WarningAdapter.OnWarningClickListener() {
                // Drops the clicked warning and hides the list once it is empty.
                private static void removeWarning(RecyclerView view, WarningItem item) {
                    WarningAdapter adapter = (WarningAdapter) view.getAdapter();
                    if (adapter != null) {
                        adapter.removeType(item.getType());
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() == 0) {
                            view.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onWarningClicked(WarningItem item, int position) {
                    // A click runs the matching action and removes that warning type 300 ms later,
                    // hiding the list once it is empty.
                    if (item.getType() == 0) {
                        UserActivity.callOnAlertsWarningClicked(UserActivity.this);
                    } else if (item.getType() == 1) {
                        UserActivity.callOnPrepareWarningClicked(UserActivity.this);
                    }
                    new Handler().postDelayed(() -> removeWarning(warningsRecycler, item), 300L);
                }
            }));
        }
    }

    /**
     * Counts mobile entries among the phone preferences. At least two open phone selection;
     * otherwise status 1000 shows the no-mobile error through the generic error path. One mobile
     * and one landline gives a count of 1.
     */
    private void checkMobilePhones(AccountAlertPreferences preferences) {
        int mobileCount = 0;
        for (PhonePreferencesList phone : preferences.getPhonePreferencesList()) {
            if (phone.getMobile()) {
                mobileCount++;
            }
        }
        if (mobileCount >= 2) {
            openPhoneSelection();
        } else {
            showStatusDialog(1000, getString(R.string.error_no_mobile_phone));
        }
    }

    private static boolean wasFromInbox() {
        // Read back what setFromInbox stored; the default is false.
        return AppPreferences.getBoolean("KEY_FROM_INBOX", false);
    }

    static void setPendingErrorDialog(UserActivity activity, boolean pending) {
        activity.pendingErrorDialog = pending;
    }

    static void callOnDynamicLocationSaved(UserActivity activity, boolean saved) {
        activity.onDynamicLocationSaved(saved);
    }

    /**
     * Removes the navigator's current entry only when its fragment reports true; a removal after
     * state was saved is logged.
     */
    private void dismissCurrentEntry() {
        if (fragmentNavigator != null) {
            NavigatorEntry entry = currentEntry;
            if (entry != null && entry.getFragment().Z5()) {
                try {
                    fragmentNavigator.removeEntry(currentEntry);
                } catch (IllegalStateException e) {
                    Logger.log("%s", e.getMessage());
                }
            }
        }
    }

    private void resetAndReload() {
        resetState();
        reloadState();
    }

    /**
     * Builds the first text, the map view text and the other alerts text joined by spaces with a
     * final period, and colors the map view part blue. With a three-letter first part and an
     * 18-character second part the span covers 3 to 22, the space plus the link text.
     */
    private void setupMapLink() {
        String but = getString(R.string.but);
        String mapView = getString(R.string.check_out_map_view);
        String otherAlerts = getString(R.string.for_other_alerts);
        Spannable spannable = new SpannableString(String.format("%1$s %2$s %3$s.", but, mapView, otherAlerts));
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), but.length(), but.length() + 1 + mapView.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        InboxFragment fragment = inboxFragment;
        if (fragment != null) {
            // The view comes from the inbox fragment when it exists; otherwise the one found by an
            // earlier call is reused.
            noMessagesText = fragment.getNoMessagesSubHeader();
        }
        noMessagesText.setText(spannable);
        // Tapping the text switches to the map view.
        noMessagesText.setOnClickListener(view -> switchToMapView(view));
    }

    private boolean wasOsLocationModalShown() {
        return AppPreferences.getBoolean("WAS_OS_LOCATION_MODAL_SHOWN", false);
    }

    static void setPendingAlertError(UserActivity activity, boolean pending) {
        activity.pendingAlertError = pending;
    }

    static void callShowMessage(UserActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Leaving alerts resets statusHandledOnAlerts and hides the badge; the item is checked now and
     * applied 250 ms later on the main thread.
     */
    private void selectNavigationItem(int itemId) {
        if (itemId != R.id.action_alerts) {
            statusHandledOnAlerts = false;
            alertBadgeView.setVisibility(View.GONE);
        } else {
            onAlertsSelected();
        }
        if (optionsMenu.findItem(itemId) != null) {
            optionsMenu.findItem(itemId).setChecked(true);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> applyNavigationItem(itemId), 250L);
    }

    private void onRestartUpdateClicked(View view) {
        appUpdateManager.b();
    }
    private UserHelper userHelper;
    private n5.e_2 selectedMarker;
    private String currentTitle;
    private boolean messagesCleared;
    private BroadcastReceiver broadcastReceiver;
    private boolean restoring = false;

    // Centers the camera on the contiguous United States.
    private void moveCameraToUsa(l5.c_2 map) {
        try {
            map.l(l5.b_2.c(new LatLng(39.828175, -98.5795), 3.0F));
        } catch (Exception ignored) { }
    }

    /**
     * A null tint list keeps the menu icons' own colors. The menu is captured once from the bottom
     * navigation, and requireNonNull fails fast if the view is missing.
     */
    private void initBottomNavigation() {
        if (bottomNavigation == null) bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        if (bottomNavigation != null) bottomNavigation.setItemIconTintList(null);
        if (optionsMenu == null) optionsMenu = Objects.requireNonNull(bottomNavigation).getMenu();
    }

    /**
     * Stores the state for getInstallState and lets the presenter react to it.
     */
    private void setInstallState(InstallState installState) {
        this.installState = installState;
        mainPresenter.handleInstallState();
    }

    /**
     * Does nothing unless fine location is granted and a map exists.
     */
    private void disableMyLocation() {
        if (PermissionUtils.isFineLocationGranted()) {
            if (googleMap != null) googleMap.n(false);
        }
    }

    /**
     * Wraps the token with the current time and sends it with device values to the presenter for
     * validation.
     */
    private void sendIntegrityToken(com.google.android.play.core.integrity.c_2.b_2 response) {
        IntegrityTokenModel model = new IntegrityTokenModel(System.currentTimeMillis(), response.a(), false);
        mainPresenter.validateAppIntegrity(model, getDeviceValues());
    }

    /**
     * Also calls requestCurrentLocation so the camera can follow the first fix; needs fine
     * location and a map.
     */
    private void enableMyLocation() {
        if (PermissionUtils.isFineLocationGranted()) {
            if (googleMap != null) {
                googleMap.n(true);
                requestCurrentLocation(googleMap);
            }
        }
    }

    /**
     * Failure handler of the standard integrity request; the check model passes through to the
     * presenter with the message.
     */
    private void onIntegrityCheckFailed(IntegrityCheckModel model, Exception exception) {
        String title = exception.getLocalizedMessage();
        mainPresenter.handleIntegrityError(title, model, getDeviceValues());
    }

    /**
     * Shows enabled only with fine and background location granted, location requested and high
     * accuracy; item 0 of the status array is the enabled text and item 1 the disabled one. The
     * content description reads "Location is " followed by that text.
     */
    private void updateLocationStatus(TextView notificationCount) {
        String[] locationStatusArr = getResources().getStringArray(R.array.status_message_enabled_disabled_array);
        Drawable drawable;
        if (PermissionUtils.isFineLocationGranted() && PermissionUtils.isBackgroundLocationGranted() && locationRequested && PermissionUtils.isLocationAccuracyHigh()) {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_location_on);
            notificationCount.setText(locationStatusArr[0]);
            notificationCount.setContentDescription("Location is " + locationStatusArr[0]);
        } else {
            drawable = ContextCompat.getDrawable(this, 2131230986);
            notificationCount.setText(locationStatusArr[1]);
            notificationCount.setContentDescription("Location is " + locationStatusArr[1]);
        }
        notificationCount.setOnClickListener(this::onLocationClicked);
        notificationCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void initMapFragment() {
        mapFragment.loadMap(this::onMapReady);
    }

    /**
     * Both outcomes of the task report completion to the presenter the same way.
     */
    private void onMapTaskComplete(t5.j_2 task) {
        if (!task.r()) {
            mainPresenter.onLocationTaskComplete();
        } else mainPresenter.onLocationTaskComplete();
    }

    /**
     * Clearing it lets onPostResume show the dynamic location alert again.
     */
    private void setDynamicLocationDialogShown(boolean val) {
        AppPreferences.putBoolean("KEY_DYNAMIC_LOCATION_DIALOG_SHOWN", val);
    }

    private void setAppUpdateInfo(com.google.android.play.core.appupdate.a_2 appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
        mainPresenter.onAppUpdateInfoReady();
    }

    /**
     * Read back by wasFromInbox; onCreate resets it to false and the list toggle sets it true.
     */
    public static void setFromInbox(boolean fromInbox) {
        AppPreferences.putBoolean("KEY_FROM_INBOX", fromInbox);
    }

    /**
     * mainPresenter and fileManager have no other assignment in this class, so injection has to
     * run before they are used.
     */
    private void injectDependencies() {
        UserComponentFactory.builder().appComponent(MySmart911Application2.appComponent).build().inject(this);
    }

    /**
     * Only acts while the list is showing: checks the map button and runs the same handler as a
     * user tap.
     */
    private void onShowOnMapClicked(View view) {
        if (binding != null && binding.getRadioGroup() != null
                && binding.getRadioGroup().getCheckedRadioButtonId() == R.id.list_view_interface) {
            binding.getRadioGroup().check(R.id.map_view_interface);
            onToolBarRadioButtonClicked((RadioButton) findViewById(R.id.map_view_interface));
        }
    }

    /**
     * false lets checkLocationPermissions use the system request again instead of the in-app
     * dialogs.
     */
    public static void setOsLocationModalShown(boolean shown) {
        AppPreferences.putBoolean("WAS_OS_LOCATION_MODAL_SHOWN", shown);
    }

    /**
     * The integrity token result is passed on for handling; a failure goes to reportError.
     */
    private void requestIntegrityToken() {
        integrityManager = com.google.android.play.core.integrity.a_2.a(getApplicationContext());
        integrityManager.a(com.google.android.play.core.integrity.c_2.a_2.c().b(452085902932L).a())
                .i(response -> handleIntegrityResult(this, (com.google.android.play.core.integrity.c_2.c_3) response))
                .f(this::reportError);
    }

    /**
     * Positive button of the location mode dialog.
     */
    private void onLocationSettingsConfirmed(DialogInterface dialogInterface, int which) {
        requestLocationAccess();
    }

    /**
     * Creates the cluster manager with its renderer, hands it to several map setters and calls
     * enableMyLocation or disableMyLocation, then prepares the info window adapters and click
     * handlers and draws the markers.
     */
    private void setupMap() {
        clusterManager = new x8.c_2(this.getApplicationContext(), googleMap, new w8.a_2(googleMap) {
            @Override
            public boolean g(n5.e_2 marker) {
                // Remembers the marker passed in before delegating to the default handling.
                selectedMarker = marker;
                return super.g(marker);
            }
        });
        ClusterRenderer clusterRenderer = new ClusterRenderer(this, googleMap, clusterManager);
        clusterManager.q(clusterRenderer);
        googleMap.o(clusterManager); googleMap.m(clusterManager.m()); googleMap.w(clusterManager); googleMap.s(clusterManager); googleMap.t(this::onMarkerEvent);
        if (PermissionUtils.canUseLocation()) {
            enableMyLocation();
        } else {
            disableMyLocation();
        }
        container = (ViewGroup) getLayoutInflater().inflate(R.layout.map_info_window, null);
        headerText = container.findViewById(R.id.info_window_title);
        headerText.setWidth(DeviceInfo.getScreenWidth(this) / 2);
        alertPanel = container.findViewById(R.id.info_window_details_button);
        l5.c_2.b_2 infoWindowAdapter = new l5.c_2.b_2() {
            @Override
            public View c(n5.e_2 marker) {
                // The string from marker.b() is parsed as a ClusterItem each time the window is
                // built.
                ClusterItem clusterItem = new GsonBuilder().create().fromJson(marker.b(), ClusterItem.class);
                boolean hasContent = false;
                if (clusterItem != null) {
                    boolean isAddress = clusterItem.getType().equals(ClusterItem.ItemType.ADDRESS);
                    hasContent = clusterItem.getType() != null && !isAddress;
                    String title = clusterItem.getTitle() != null ? clusterItem.getTitle().trim() : "";
                    // An address with no title uses its formatted address, or "city, state code"
                    // when that is empty, with the code taken from AddressConstants for the
                    // address's state.
                    if (title.length() == 0 && isAddress) {
                        String addressStr = clusterItem.getAddress().getFormattedAddress();
                        if (addressStr.length() == 0) {
                            addressStr = String.format("%s, %s", clusterItem.getAddress().getCity(),
                                    AddressConstants.getStateCode(clusterItem.getAddress().getState()));
                            headerText.setText(addressStr);
                        } else {
                            headerText.setText(addressStr);
                        }
                    } else {
                        headerText.setText(title);
                    }
                }
                // Only items that are not addresses get the details row.
                alertPanel.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                String content = "";
                if (clusterItem != null) {
                    LatLng latLng = marker.a();
                    if (clusterItem.getType() == ClusterItem.ItemType.ADDRESS) {
                        // The spoken text names the item kind and the marker text; addresses add a
                        // short address from reverse geocoding.
                        content = "Address " + marker.c() + ", " + JSON.buildShortAddressString(
                                reverseGeocode(latLng.e, latLng.f), continents, countries);
                    } else if (clusterItem.getType() == ClusterItem.ItemType.ALERT) {
                        content = "Alert " + marker.c();
                    } else if (clusterItem.getType() == ClusterItem.ItemType.WEATHER) {
                        content = "Weather Alert " + marker.c();
                    }
                }
                accessibilityView.setContentDescription(content);
                accessibilityView.announceForAccessibility(content);
                container.setContentDescription(content);
                return container;
            }
            @Override
            public View e(n5.e_2 marker) { return null; }
        };

        l5.c_2.b_2 adapter2 = new l5.c_2.b_2() {
            @Override
            public View c(n5.e_2 marker) {
                // Builds the cluster window only when the map helper exists and getCurrentTilt
                // equals getCurrentZoom; the items go to InfoWindowRecyclerFragment as JSON under
                // ARGUMENT_CLUSTER_ITEMS.
                if (UserActivity.getMapHelper(UserActivity.this) != null
                        && UserActivity.getCurrentTilt(UserActivity.this) == UserActivity.getCurrentZoom(UserActivity.this)) {
                    ArrayList clusterItemList = new ArrayList<>(UserActivity.getMapHelper(UserActivity.this).c());

                    Bundle arguments = new Bundle();
                    arguments.putString("ARGUMENT_CLUSTER_ITEMS", new GsonBuilder().create().toJson(clusterItemList));
                    UserActivity.setInfoWindowFragment(UserActivity.this, InfoWindowRecyclerFragment.newInstance(arguments));

                    // The content is sized to a 25 dp square; mapController shows it, and null is
                    // returned for the default window.
                    final int defaultWidth = DeviceInfo.dpToPx(25, getApplicationContext());
                    final int defaultHeight = defaultWidth;

                    UserActivity.setInfoWindowContent(UserActivity.this, new InfoWindowContent(marker,
                            new InfoWindowContent.Dimensions(defaultWidth, defaultHeight),
                            UserActivity.getInfoWindowFragment(UserActivity.this)));
                    UserActivity.getMapController(UserActivity.this).show(UserActivity.getInfoWindowContent(UserActivity.this), false);

                    clusterItemList.clear();
                }
                return null;
            }
            @Override
            public View e(n5.e_2 marker) { return null; }
        };

        clusterManager.l().h(infoWindowAdapter);
        clusterManager.k().h(adapter2);
        // Item, cluster and info-window clicks are routed to this activity's handlers.
        clusterManager.p(item -> onClusterItemClick(this, (ClusterItem) item));
        clusterManager.n(this::onClusterClick);
        clusterManager.o(item -> onClusterItemInfoClick(this, (ClusterItem) item));
        refreshMapMarkers();
    }

    public static void handleAppUpdateInfo(UserActivity activity, com.google.android.play.core.appupdate.a_2 info) {
        activity.onAppUpdateAvailable(info);
    }

    /**
     * Rebinds progressBar2 to the progress_bar view.
     */
    private void findProgressBar() {
        progressBar2 = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * For the map tag it redraws markers and calls clusterManager.j() when map and manager exist,
     * or loads the map first; any other tag shows the inbox list, creating it if needed.
     */
    private void showContent(String tag) {
        if (tag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
            if (mapFragment == null) {
                mapFragment = new MapFragment();
            }
            if (googleMap != null && clusterManager != null) {
                refreshMapMarkers();
                clusterManager.j();
            } else {
                initMapFragment();
            }
        } else {
            if (inboxFragment == null) {
                inboxFragment = new InboxListFragment();
            }
            showInboxFragment();
        }
    }

    /**
     * Binds the inbox fragment's views, creates the parallel lists and an adapter over mapItems,
     * and installs swipe-to-delete and tap handling.
     */
    private void setupRecyclerView() {
        recyclerView = inboxFragment.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new RecyclerViewSmoothScroller(getApplicationContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            recyclerView.setClickable(true);
        }
        emptyView = inboxFragment.getEmptyView();
        swipeRefreshLayout = inboxFragment.getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.KColorSplashTopThirdGreen, R.color.KColorSplashMiddleThirdGreen, R.color.KColorSplashBottomThirdGreen);
            // Pull-to-refresh calls markListDirty.
            swipeRefreshLayout.setOnRefreshListener(this::markListDirty);
        }
        alertItems = new ArrayList<>();
        alertList = new ArrayList<>();
        addressItems = new ArrayList<>();
        mapItems = new ArrayList<>();
        inboxAdapter = new InboxAdapter((ArrayList) mapItems);
        if (recyclerView != null) {
            SwipeDeleteTouchHandler swipeDeleteTouchHandler = new SwipeDeleteTouchHandler(new RecyclerViewWrapper(recyclerView), new SwipeDeleteTouchHandler.SwipeCallback() {

                private void onMessagesCleared() {
                    // When at most one row remains, the deleted message was the last: the list
                    // screen is shown, the count saved and shown as zero, and the empty state
                    // applied.
                    if (UserActivity.getInboxItems(UserActivity.this).size() <= 1) {
                        UserActivity.setCurrentFragmentTag(UserActivity.this, "com.ixvirio.mysmart911.message_inbox_list");
                        UserActivity.openInbox(UserActivity.this);
                        messagesCleared = true;
                        AppPreferences.putString("KEY_MESSAGE_COUNT", "0");
                        UserActivity.updateMessageCount(UserActivity.this, "0");
                        inboxAdapter.l();
                        UserActivity.onInboxEmptied(UserActivity.this);
                    }
                }

                @Override
                public boolean canSwipe(int position) {
                    return true;
                }

                @Override
                public void onDismissRight(RecyclerHost host, int position) {
                    onRightSwiped((RecyclerViewWrapper) host, position);
                }

                @Override
                public void onDismissLeft(RecyclerHost host, int position) {
                    onLeftSwiped((RecyclerViewWrapper) host, position);
                }

                // Left swipes do nothing.
                public void onLeftSwiped(RecyclerViewWrapper host, int position) {}

                public void onRightSwiped(RecyclerViewWrapper host, int position) {
                    // A right swipe deletes the message at that position through the server;
                    // onMessagesCleared runs when that succeeds.
                    if (position < UserActivity.getInboxItems(UserActivity.this).size()) {
                        UserActivity activity = UserActivity.this;
                        UserActivity.requestPermissionStep(activity,
                                ((InboxListItem) UserActivity.getInboxItems(activity).get(position)).getMessageId(),
                                position, () -> onMessagesCleared());
                    }
                }

            });
            // The swipe gesture lasts 6000 ms.
            swipeDeleteTouchHandler.setSwipeDuration(6000L);
            recyclerView.h(new RecyclerDividerDecoration(getApplicationContext(), ContextCompat.getDrawable(getApplicationContext(), R.drawable.custom_recycler_separator_view), 1, 90, 0));
            recyclerView.setAdapter(inboxAdapter);
            recyclerView.setOnTouchListener(swipeDeleteTouchHandler);
            recyclerView.l((RecyclerView.t_2) swipeDeleteTouchHandler.getItemTouchListener());
            recyclerView.k(new RecyclerTapListener(getApplicationContext(), (view, i) -> onMessageItemClicked(swipeDeleteTouchHandler, view, i)));
        }
    }

    /**
     * Tap on the location status. Without location on or without fine and background grants, the
     * permission request starts; with location mode off access is requested; on Android 8.1 and
     * later a mode other than the two listed opens a non-cancelable dialog.
     */
    private void onLocationClicked(View view) {
        if (PermissionUtils.isLocationEnabled(this)) {
            if (PermissionUtils.isFineLocationGranted() && PermissionUtils.isBackgroundLocationGranted()) {
                if (!LocationModeUtils.isLocationModeOn()) {
                    requestLocationAccess();
                } else if (AndroidVersion.isAtLeast(SdkVersion.OREO_MR1)) {
                    String mode = LocationModeUtils.getLocationMode();
                    // Only the precise location modes are accepted; otherwise ask the user to change it.
                    if (!mode.equals("HIGH ACCURACY") && !mode.equals("BATTERY SAVING")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(R.string.location_mode_msg)
                                .setTitle(StringUtils.toTitle(getString(R.string.location_mode_title)))
                                .setCancelable(false);
                        builder.setPositiveButton(R.string.action_ok, this::onLocationSettingsConfirmed);
                        builder.setNegativeButton(R.string.action_cancel, UserActivity::dismissDialog);
                        Dialog dialog = builder.create();
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }
                }
            } else {
                requestLocationPermission();
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * true restores the home header with photo, name and, when no screen title is given, the
     * toggle and toolbar details; false hides them and shows the title text instead.
     */
    private void updateProfileVisibility(boolean isVisible, String screen) {

        if (alertsLayout != null) {
            if (!isVisible) {
                alertsLayout.setVisibility(View.GONE);
            } else if (isAlertPending()) {
                alertsLayout.setVisibility(View.VISIBLE);
            }
        }

        if (bannerLayout != null) {
            if (!isVisible) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                updateBannerVisibility();
            }
        }

        initMapView();

        findViewById(R.id.user_photo).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.account_holder_name_textView).setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // The toggle shows only on home screens without a title, as in
        // updateProfileVisibility(true, null).
        findViewById(R.id.radioGroup).setVisibility((isVisible && StringUtils.isEmpty(screen)) ? View.VISIBLE : View.GONE);
        findViewById(R.id.toolbar_details).setVisibility((isVisible && StringUtils.isEmpty(screen)) ? View.VISIBLE : View.GONE);

        onVisibilityChanged(isVisible);

        TextView titleView = (TextView) findViewById(R.id.title_textView);
        titleView.setVisibility((isVisible) ? View.GONE : View.VISIBLE);

        if (!StringUtils.isEmpty(screen)) {
            titleView.setText(screen);
        } else {
            titleView.setText("");
        }

    }
    private ActivityResultLauncher settingsResultLauncher;
    private ActivityResultLauncher inboxResultLauncher;
    private f2.b_2 reviewManager;
    private f2.a_2 reviewInfo;
    private InboxListFragment inboxListFragment;
    private MapPresenter mapPresenter;
    private ActionBarStyler actionBarStyler;
    private RelativeLayout mapRootLayout;
    private boolean hasPendingAlert;
    private boolean viewsInitialized;
    /**
     * Premises drawn as address markers for signed-in users by refreshMapMarkers.
     */
    private ArrayList premiseList;
    /**
     * Compared with the zoom in onClustersLoaded to decide whether a cluster tap moves the camera.
     */
    private float maxZoom;
    private boolean profileShown = false;
    private boolean pendingRefresh = false;

    /**
     * A single OK button with the no-internet message; errors while showing it are printed.
     */
    private void showNoInternetDialog() {
        try {
            DialogModel model = new DialogModel(getString(R.string.KError),
                    getString(R.string.no_internet_connection_message),
                    getString(R.string.action_ok), null, "");
            new DoubleOptionDialogFragment(model).Z7(getSupportFragmentManager(), "DoubleOptionDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void setSelectedMessage(UserActivity activity, InboxMessage message) {
        activity.selectedMessage = message;
    }

    static void updateAlerts(UserActivity activity) {
        activity.updateAlerts();
    }

    private void loadRootLayout() {
        mapRootLayout = inboxListFragment.getRootLayout();
    }

    /**
     * Any marker event clears drawn shapes.
     */
    private void onMarkerEvent(n5.e_2 marker) {
        clearCallbacks();
    }

    /**
     * Returns false, so the hibernation banner is hidden wherever this is checked.
     */
    private boolean isAlertPending() {
        return false;
    }

    public static void onPickerResult(ActivityResult result) {
        ignoreResult(result);
    }

    static void setAlertMessages(UserActivity activity, ArrayList alertMessages) {
        activity.alertMessages = alertMessages;
    }

    static void showCurrentScreen(UserActivity activity) {
        activity.showCurrentScreen();
    }

    /**
     * Marks the profile tab, sets the safety profile title and rebuilds the menu; nothing happens
     * before the menu exists.
     */
    private void showSafetyProfile() {
        Menu menu = optionsMenu;
        if (menu != null && menu.findItem(R.id.action_profile) != null) {
            currentFragmentTag = "com.ixvirio.mysmart911.profile_web_view";
            optionsMenu.findItem(R.id.action_profile).setChecked(true);
            updateToolbar(false, getString(R.string.safety_profile_title));
            profileShown = true;
            invalidateOptionsMenu();
            updateNavigationState();
        }
    }

    /**
     * Records that details were opened and shows them only while the details row is visible.
     */
    private void onAlertDetailsRequested(MapItem item) {
        if (alertPanel != null && alertPanel.getVisibility() == View.VISIBLE) {
            AppPreferences.putBooleanPref("KEY_ALERT_DETAILS", true);
            showAlertDetails(item);
        }
    }

    /**
     * Read-and-clear: returns true once and resets the flag in the same call.
     */
    private boolean consumeHibernationModal() {
        if (fileManager.readBooleanFromSharePreference("KEY_HIBERNATION_MODAL", false)) {
            fileManager.writeBooleanToSharedPreference("KEY_HIBERNATION_MODAL", false);
            return true;
        }
        return false;
    }

    static void setInfoWindowFragment(UserActivity activity, InfoWindowRecyclerFragment fragment) {
        activity.infoWindowFragment = fragment;
    }

    static void updateMessageCount(UserActivity activity, String count) {
        activity.onMessageCountChanged(count);
    }

    /**
     * Requests a review, sets the background and header, then either restores the current screen
     * when an alert is pending or opens the map fragment.
     */
    private void initializeScreen() {
        requestReview();
        contentRoot.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.KColorSplashBottomThirdGreen));
        initMapView();
        if (hasPendingAlert) {
            if (currentFragmentTag == null) {
                currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
            }
            showCurrentScreen();
        } else {
            try {
                showInboxMapFragment();
            } catch (IllegalStateException e) {
                vg.a_2.a("%s", e.getMessage());
            }
        }
    }

    private void animateToBounds(LatLngBounds bounds) {
        googleMap.l(l5.b_2.a(bounds, 10));
    }

    private boolean isUpdatePending() {
        return false;
    }

    static void setInboxList(UserActivity activity, ArrayList inboxList) {
        activity.inboxList = inboxList;
    }

    static void refreshPremises(UserActivity activity) {
        activity.refreshPremises();
    }

    private boolean hasNotificationPermission() {
        return NotificationUtils.areAllChannelsEnabled(NotificationManagerCompat.from(this));
    }

    /**
     * Handles a cluster tap. When currentZoom is below maxZoom, or the map reports maxZoom, it
     * clears shapes and fits the camera to the cluster items, retrying through googleMap.v if
     * moving throws; otherwise it returns false.
     */
    private boolean onClustersLoaded(x8.a_2 cluster) {
        clusterData = cluster;
        setAutoCenter(false);
        accessibilityView.announceForAccessibility(getString(R.string.KClusterIcons));
        if (currentZoom < maxZoom || googleMap.f().f == maxZoom) {
            clearCallbacks();
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

            for (x8.b_2 item : (Collection<x8.b_2>) cluster.c()) boundsBuilder.include(item.getPosition());
            LatLngBounds bounds = boundsBuilder.build();
            try {
                if (autoFitBounds) {
                    googleMap.l(l5.b_2.a(bounds, 10));
                }
            } catch (Exception e) {
                googleMap.v(() -> animateToBounds(bounds));
            }

            // Inside the branch the result is whether the value read through googleMap.f() differs
            // from maxZoom.
            return googleMap.f().f != maxZoom;
        }

        return false;
    }

    /**
     * Stored in file preferences; the push_permission_accepted broadcast clears it.
     */
    private boolean shouldShowPushModal() {
        return fileManager.readBooleanFromSharePreference("KEY_PUSH_MODAL", false);
    }

    public static void onIntegrityTokenReceived(UserActivity activity, com.google.android.play.core.integrity.c_2.b_2 token) {
        activity.handleIntegrityToken(token);
    }

    static void setUnreadMessageCount(UserActivity activity, int unreadMessageCount) {
        activity.unreadMessageCount = unreadMessageCount;
    }

    static void handleMapViewResponse(UserActivity activity, MapViewResponse response) {
        activity.handleMapViewResponse(response);
    }

    private boolean onAlertSelected(MapItem item) {
        setAutoCenter(false);
        onMapItemSelected(item);
        return false;
    }

    /**
     * Shows the action bar styled in the splash green, or hides it.
     */
    private void setActionBarVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                actionBarStyler = actionBarStyler == null ? new ActionBarStyler() : actionBarStyler;
                actionBarStyler.apply(this, getSupportActionBar(), ContextCompat.getColor(getApplicationContext(), R.color.KColorSplashBottomThirdGreen));
            } else getSupportActionBar().hide();
        }
    }

    public static boolean onMapItemClick(UserActivity activity, MapItem item) {
        return activity.onAlertSelected(item);
    }

    static void setErrorMessage(UserActivity activity, String errorMessage) {
        activity.errorMessage = errorMessage;
    }

    static void onMapReady(UserActivity activity, l5.c_2 map) {
        activity.onMapReady(map);
    }

    /**
     * Returns whether the warnings list is visible: it needs at least one applicable prompt and a
     * settings item that is not checked.
     */
    private boolean updateWarningsVisibility() {
        boolean showWarnings = shouldShowAlertSettingsDialog();
        boolean showWarnings2 = shouldShowPrepareOptInDialog();

        // But don't show them if on the settings screen
        boolean onSettingsScreen = optionsMenu.findItem(R.id.action_settings) != null && optionsMenu.findItem(R.id.action_settings).isChecked();
        RecyclerView bottomBarRecycler = findViewById(R.id.warnings_recycler);

        if (!(showWarnings || showWarnings2) || onSettingsScreen) {
            bottomBarRecycler.setVisibility(View.GONE);
            return false;
        }

        bottomBarRecycler.setVisibility(View.VISIBLE);
        return true;
    }

    private void showProgressBar() {
        progressBar.hide();
    }

    /**
     * Shown for a tapped map message whose expire time has passed.
     */
    private void showExpiredError() {
        showDialog(5, getString(R.string.generic_error_title), getString(R.string.alert_expired_error_message), getResources().getString(R.string.action_ok), null);
    }

    static String getCurrentFragmentTag(UserActivity activity) {
        return activity.currentFragmentTag;
    }

    static void setDialogShowing(UserActivity activity, boolean dialogShowing) {
        activity.dialogShowing = dialogShowing;
    }

    static int getProfileRequestCode() {
        return profileRequestCode;
    }

    private static void ignoreResult(ActivityResult result) {
    }

    private void hideProgressBar() {
        progressBar.show();
    }

    /**
     * Dialog id 25 with a null first message and the alert settings body.
     */
    private void showAlertSettingsDialog() {
        showDialogWithMessages(25, getString(R.string.alert_settings_alert_title),
                new String[]{null, this.getString(R.string.alert_settings_alert_message)},
                R.drawable.push_notification_icon2, getString(R.string.action_yes), getString(R.string.action_no_thanks));
    }

    static PlayServicesCallbacks getLocationHelper(UserActivity activity) {
        return activity.locationHelper;
    }

    static void setDialogShown(UserActivity activity, boolean dialogShown) {
        activity.dialogShown = dialogShown;
    }

    /**
     * Sign in used after splash launches. Success clears the logged-out flag, stores the account
     * and map URLs and resets navigation; server error codes are translated into status codes.
     */
    private void signInWithStoredCredentials() {
        SignInRequest credentials = new SignInRequest();
        byte[] encryption = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_encryption", new byte[0]);
        byte[] iv = AppPreferences.getBytesPref("com.ixvirio.mysmart911.creds_iv", new byte[0]);

        if (encryption != null && encryption.length > 0 &&
                iv != null && iv.length > 0) {
            String userCreds = CryptoManager.getInstance().decrypt(encryption, iv, ServerConfig.getCredentialsKey());

            if (userCreds != null && userCreds.length() > 0) {
                String[] usernamePassword = userCreds.split(" ");

                if (usernamePassword.length == 2) {
                    credentials.setUsername(usernamePassword[0]);
                    credentials.setPassword(usernamePassword[1]);

                    ApiManager.getInstance().signIn(new SignInObjectRequest(credentials),
                            new ResponseCallback() {
                                @Override
                                public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                                    UserActivity.handleRequestFailure(UserActivity.this, statusCode, message);
                                }

                                @Override
                                public void onSuccess(ApiRequest request, ApiResponse response,
                                              Object body) {
                                    handleAccountResponse(request, response,
                                            (AccountObjectResponse) body);
                                }

                                public void handleAccountResponse(ApiRequest request,
                                                                   ApiResponse response,
                                                                   AccountObjectResponse accountObjectResponse) {
                                    ProgressHelper.setLoading(false);
                                    if (accountObjectResponse != null
                                            && accountObjectResponse.getAccountResponse() != null
                                            && accountObjectResponse.getAccountResponse().isSuccess()) {

                                        AppPrefs.setUserLoggedOut(false);
                                        AppPreferences.putStringPref("view_map_url",
                                                accountObjectResponse.getAccountResponse().getViewMapUrl());
                                        AppPreferences.putStringPref("view_map_content_url",
                                                accountObjectResponse.getAccountResponse().getViewMapContentUrl());
                                        AppPreferences.saveUserSettings(accountObjectResponse.getAccountResponse());
                                        if (accountObjectResponse.getAccountResponse().getPersonProfile() != null) {
                                            UserActivity.setFirstName(UserActivity.this, accountObjectResponse.getAccountResponse().getPersonProfile().getFirstName());
                                            UserActivity.setProfileImageUrl(UserActivity.this,
                                                    accountObjectResponse.getAccountResponse().getPersonProfile().getImageUrl());
                                        }
                                        UserActivity.resetNavigation(UserActivity.this);
                                    } else if (accountObjectResponse != null
                                            && accountObjectResponse.getAccountResponse() != null
                                            && !StringUtils.isEmpty(accountObjectResponse.getAccountResponse().getMessage())) {
                                        UserActivity.setErrorMessage(UserActivity.this, accountObjectResponse.getAccountResponse().getMessage());

                                        // DELETED_PERSON becomes 554 with the server message,
                                        // DELETED_PHONE 553 and DELETED_ACCOUNT 555 with local
                                        // messages; each returns before the inbox opens.
                                        if (!StringUtils.isEmpty(accountObjectResponse.getAccountResponse().getErrorCode())) {
                                            switch (accountObjectResponse.getAccountResponse().getErrorCode()) {
                                                case "DELETED_PERSON":
                                                    UserActivity.handleRequestFailure(UserActivity.this,
                                                            554, UserActivity.getErrorMessage(UserActivity.this));
                                                    return;
                                                case "DELETED_PHONE":
                                                    UserActivity.handleRequestFailure(UserActivity.this,
                                                            553, UserActivity.this.getString(R.string.phone_number_removed_message));
                                                    return;
                                                case "DELETED_ACCOUNT":
                                                    UserActivity.handleRequestFailure(UserActivity.this,
                                                            555, UserActivity.this.getString(R.string.account_deleted_message));
                                                    return;
                                                default:
                                                    break;
                                            }
                                        }
                                        // Other errors still open the inbox; a throw there flags
                                        // the error for later.
                                        try {
                                            UserActivity.openInbox(UserActivity.this);
                                        } catch (Exception e) {
                                            UserActivity.setErrorOnDialog(UserActivity.this, true);
                                        }
                                    } else {
                                        UserActivity.setErrorMessage(UserActivity.this, response.getErrorMessage());
                                        try {
                                            UserActivity.reloadInbox(UserActivity.this);
                                        } catch (Exception e) {
                                            UserActivity.setErrorOnDialog(UserActivity.this, true);
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    private void handleSettingsResult(ActivityResult activityResult) {
        mainPresenter.onActivityResult(activityResult.b(), 1);
    }

    private void setupBackNavigation() {
        if (getSupportActionBar() == null || getResources() == null) return;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable homeIcon = getResources().getDrawable(R.drawable.ic_back_arrow_24dp);
        homeIcon.setColorFilter(getResources().getColor(R.color.KColorWhite), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().A(homeIcon);
        getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));
    }

    /**
     * The circle is kept in circleOverlays so clearCallbacks can remove it; the index from
     * drawShapes arrives as the third argument.
     */
    private void addCircleOverlay(LatLng latLng, Double radius, int overlayColor) {
        if (circleOverlays == null) {
            circleOverlays = new ArrayList();
        }

        n5.d_2 circle = googleMap.a(new CircleOptions()
                .center(latLng)
                .radius(radius)
                .W0(overlayColor)
                .T0(getResources().getColor(R.color.KColorRedDark))
                .U0(7.0F)
                .I0(getResources().getColor(R.color.KColorRedDarkTransparent)));

        circleOverlays.add(circle);
    }

    static boolean isViewsInitialized(UserActivity activity) {
        return activity.viewsInitialized;
    }

    static void setShouldRefresh(UserActivity activity, boolean shouldRefresh) {
        activity.shouldRefresh = shouldRefresh;
    }

    /**
     * Results from the unused app restrictions screen are passed to ignoreResult.
     */
    private void registerPickerLauncher() {
        pickerLauncher = registerForActivityResult(new d.d_2(), result -> onPickerResult((ActivityResult) result));
    }

    private void handleInboxResult(ActivityResult result) {
        mainPresenter.onActivityResult(result.b(), 0);
    }

    /**
     * An empty or "0" count reads as no new messages; otherwise the number is spoken with a plural
     * s unless it is 1. More than two digits is drawn as "99+", so "150" is spoken as 150 but
     * drawn as 99+.
     */
    private void setInboxBadge(String count) {
        if (inboxBadgeView == null) return;

        if (count.length() == 0 || count.equals("0")) {
            inboxBadgeView.setContentDescription("No new alert messages in inbox");
        } else {
            // A count that is not a number throws NumberFormatException here.
            int countInt = Integer.parseInt(count);
            inboxBadgeView.setContentDescription(String.format(UserActivity.this.getString(R.string.alert_messages_in_inbox), countInt, countInt == 1 ? "" : "s"));
        }
        if (count.length() > 2) count = "99+";
        inboxBadgeView.setCompoundDrawablesWithIntrinsicBounds(BitmapUtils.drawLabel(badgeBitmap, count), null, null, null);
    }

    /**
     * Dialog id 6 with the enabled-variant message.
     */
    private void showDynamicLocationAlert() {
        showDialogWithMessages(6, getString(R.string.dynamic_location_alert_title),
                new String[]{getDynamicLocationMessage(true)},
                R.drawable.ic_info_icon, getString(R.string.action_yes), getString(R.string.action_no_thanks));
    }

    static LinearLayout getAlertPanel(UserActivity activity) {
        return activity.alertPanel;
    }

    static void setReviewInfo(UserActivity activity, f2.a_2 reviewInfo) {
        activity.reviewInfo = reviewInfo;
    }

    /**
     * Each launcher hands its result to the presenter with its own tag: 0 for inbox and 1 for
     * settings.
     */
    private void registerResultLaunchers() {
        inboxResultLauncher = registerForActivityResult(new d.e_2(), result -> onInboxResult(this, (ActivityResult) result));
        settingsResultLauncher = registerForActivityResult(new d.e_2(), result -> onSettingsResult(this, (ActivityResult) result));
    }

    private void selectSettingsMenuItem() {
        selectMenuItem(R.id.action_settings);
    }

    /**
     * Nothing is shown when the message is empty, except for dialog id 14. Any dialog tagged
     * "dialog" is removed first, so only one is shown.
     */
    private void showDialog(int dialogId, String title, String message, String positiveText, String negativeText) {
        if (!StringUtils.isEmpty(message) || dialogId == 14) {
            try {
                if (getSupportFragmentManager() != null) {
                    Fragment previous = getSupportFragmentManager().findFragmentByTag("dialog");
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    if (previous != null) {
                        transaction.remove(previous);
                        transaction.commitAllowingStateLoss();
                        // A committed transaction cannot show the new dialog
                        transaction = getSupportFragmentManager().beginTransaction();
                    }
                    AlertDialogFragment.newInstance(dialogId, title, message, positiveText, negativeText, this).show(transaction, "dialog");
                }
            } catch (IllegalStateException e) {
                vg.a_2.a("%s", e.getMessage());
            }
        }
    }

    static TextView getHeaderText(UserActivity activity) {
        return activity.headerText;
    }

    static void setPendingRefresh(UserActivity activity, boolean pendingRefresh) {
        activity.pendingRefresh = pendingRefresh;
    }

    /**
     * Saves and shows the count, then refills the cluster manager: after clusterManager.i(), every
     * message with a centroid is passed to e() as an ALERT item, and for signed-in users every
     * premise with both coordinates as an ADDRESS item.
     */
    private void refreshMapMarkers() {
        AppPreferences.putStringPref("KEY_MESSAGE_COUNT",
                String.valueOf(unreadMessageCount));

        onMessageCountChanged(String.valueOf(unreadMessageCount));

        if (inboxList != null) {
            clusterManager.i();

            // Add all the alerts
            for (Object o : inboxList) {
                InboxMessage m = (InboxMessage) o;

                if (m.getMainCentroid() != null) {
                    LatLng latLng = new LatLng(m.getMainCentroid().getLat(), m.getMainCentroid().getLng());
                    MapItem mapItem = new MapItem(MapItem.Type.ALERT, latLng, StringUtils.toDisplayText(m.getTitle()).toString(), false, m, null);
                    clusterManager.e(mapItem);
                }
            }
        }

        // premiseList must be set for signed-in users before this runs.
        if (!isAnonymous) {
            // Add all the addresses
            for (Object o : premiseList) {
                PremiseResponse premise = (PremiseResponse) o;

                if (premise.getLocation() != null && premise.getLocation().getLatitude() != null && premise.getLocation().getLongitude() != null) {
                    LatLng latLng = new LatLng(premise.getLocation().getLatitude(), premise.getLocation().getLongitude());
                    MapItem mapItem = new MapItem(MapItem.Type.ADDRESS, latLng, premise.getFormattedAddress(), false, null, premise);
                    clusterManager.e(mapItem);
                }
            }
        }
    }

    /**
     * When location is off the system location source settings open in a new task; the pending
     * callback is cleared either way.
     */
    private void handleLocationPermission(boolean enabled) {
        LocationSettingsHelper.clearCallback();

        if (!enabled) {

            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void selectSettingsItem() {
        selectMenuItem(R.id.action_settings);
    }

    /**
     * Like showDialog, but with several message lines and an icon, and without the empty-message
     * check.
     */
    private void showDialogWithMessages(int dialogId, String title, String[] messages, int iconRes, String positiveText, String negativeText) {
        try {
            if (getSupportFragmentManager() != null) {
                Fragment previous = getSupportFragmentManager().findFragmentByTag("dialog");
                if (previous != null) {
                    FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
                    removeTransaction.remove(previous);
                    removeTransaction.commitAllowingStateLoss();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                AlertDialogFragment.newInstance(dialogId, title, messages, iconRes, positiveText, negativeText, this).show(transaction, "dialog");
            }
        } catch (IllegalStateException e) {
            vg.a_2.a("%s", e.getMessage());
        }
    }
    private MapOverlayManager mapOverlayManager;
    private boolean sessionActive;
    private boolean dynamicLocationOn;
    private float lastZoom;
    private boolean firstCameraMove = true;

    static ViewGroup getContainer(UserActivity activity) {
        return activity.container;
    }

    static void dispatchLocationCheck(UserActivity activity) {
        activity.checkLocationPermissions();
    }

    /**
     * With location services on, Android 10 and later arms the alert flag again. If no rationale
     * is due for fine location and the OS modal was shown before, in-app dialogs are used (id 8
     * for fine, 17 for background); otherwise the system request runs and the modal is recorded.
     * Services off shows alert 27.
     */
    private void checkLocationPermissions() {
        if (PermissionUtils.isLocationServiceEnabled(this)) {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                Smart911LifecycleObserver.setOverrideCanShowAlertPush(false);
                Smart911LifecycleObserver.setCanShowAlert(true);
            }
            if (!PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission()) && wasOsLocationModalShown()) {
                if (!PermissionUtils.isFineLocationGranted()) {
                    requestLocationPermission(8);
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    showAlwaysLocationAlert(17);
                }
            } else {
                if(!wasOsLocationModalShown()){
                    setOsLocationModalShown(true);
                }
                if (!PermissionUtils.isFineLocationGranted()) {
                    PermissionUtils.requestPermissions(this, 1, PermissionUtils.requiredLocationPermissions());
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    PermissionUtils.requestPermissions(this, 1, PermissionUtils.backgroundLocationPermissions());
                }
            }
        } else {
            showLocationPermissionAlert(27);
        }
    }

    private void hideProgress2() {
        progressBar2.hide();
    }

    private void refreshAlertState() {
        refreshMenu();
    }

    /**
     * Dialog id 5 with the stored errorMessage; showDialog skips it when the message is empty.
     */
    private void showGenericError() {
        showDialog(5, getString(R.string.generic_error_title), errorMessage, getResources().getString(R.string.action_ok), null);
    }

    /**
     * Returns the network flag.
     */
    static boolean isDynamicLocationOn(UserActivity activity) {
        return activity.isNetworkAvailable;
    }

    static void dispatchDynamicLocationUpdate(UserActivity activity, boolean checked) {
        activity.updateDynamicLocation(checked);
    }

    /**
     * Saves the choice locally before the request, so stored state reflects it even if the request
     * fails. Dynamic location and weather opt-in both take the same value.
     */
    private void updateDynamicLocation(boolean checked) {
        KeyboardUtils.hideKeyboard(this);
        showLoading();
        AllowDynamicLocationRequest allowDynamicLocationRequest = new AllowDynamicLocationRequest();
        allowDynamicLocationRequest.setDynamicLocation(checked);
        allowDynamicLocationRequest.setWeatherAlertOptIn(checked);
        AppPreferences.putBooleanPref("KEY_LOCATION_AWARE_ALERTS", checked);
        AlertPreferences.setWeatherAlertOptIn(checked);
        AlertPreferences.setDynamicLocationEnabled(checked);
        if(locationAlerts==null){
            locationAlerts=new DisplayLocationAlerts();
        }
        locationAlerts.setDynamicLocation(checked);
        locationAlerts.setWeatherAlertOptIn(checked);
        ApiManager.getInstance().allowDynamicLocation(
                new AllowDynamicLocationObjectRequest(allowDynamicLocationRequest),
                new ResponseCallback<GenericObjectResponse>() {
                    @Override
                    public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse genericObjectResponse) {
                        if (genericObjectResponse.getStatus().isSuccess()) {
                            applyDynamicLocation(UserActivity.this, true);
                            AlertPreferences.setRefreshPending(false);
                            AccountResponse accountResponse = AppPreferences.getUserSettings();
                            // Logged-out users get a profile created when missing; signed-in users
                            // are only updated when a profile exists.
                            if (isLoggedOut(UserActivity.this)) {
                                if (accountResponse != null && accountResponse.getPersonProfile() != null) {
                                    accountResponse.getPersonProfile().setAppLocationTracking(checked);
                                } else {
                                    accountResponse = new AccountResponse();
                                    PersonResponse personResponse = new PersonResponse(checked);
                                    accountResponse.setPersonProfile(personResponse);
                                }
                            } else if (accountResponse != null && accountResponse.getPersonProfile() != null) {
                                accountResponse.getPersonProfile().setAppLocationTracking(checked);
                            }
                            AppPreferences.saveUserSettings(accountResponse);
                            setAccountResponse(UserActivity.this, accountResponse);
                            // Turning on with fine location granted finishes setup and reloads the
                            // inbox; without it launchActivity runs. Turning off finishes setup
                            // and lets the OS location modal show again.
                            if (checked) {
                                if (PermissionUtils.isFineLocationGranted()) {
                                    finishLocationSetup(UserActivity.this);
                                    reloadInbox(UserActivity.this);
                                } else {
                                    launchActivity(UserActivity.this, UserActivity.this);
                                }
                            } else {
                                finishLocationSetup(UserActivity.this);
                                setOsLocationModalShown(false);
                            }
                        } else {
                            // Both branches store the status message, even an empty one.
                            if (!StringUtils.isEmpty(genericObjectResponse.getStatus().getMessage())) {
                                setErrorMessage(UserActivity.this, genericObjectResponse.getStatus().getMessage());
                            } else {
                                setErrorMessage(UserActivity.this, genericObjectResponse.getStatus().getMessage());
                            }
                            try {
                                triggerUserStateRefresh(UserActivity.this);
                            } catch (Exception e) {
                                setErrorOnDialog(UserActivity.this, true);
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int code,
                                        String errorBody,
                                        ApiResponse apiResponse,
                                        ApiError apiError) {
                        hideLoading();
                        handleRequestFailure(UserActivity.this, code, errorBody);
                    }
                }
        );
    }

    /**
     * Hidden on the settings tab, shown on alerts, unchanged for other items.
     */
    private void toggleWarningsVisibility(int id) {
        RecyclerView warnings = (RecyclerView) findViewById(R.id.warnings_recycler);
        if (id == R.id.action_settings) {
            warnings.setVisibility(View.GONE);
        } else if (id == R.id.action_alerts) {
            warnings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors are ignored; on success the settings are kept and copied to AlertPreferences, with
     * the radius truncated to an int.
     */
    private void loadLocationAlerts() {
        ApiManager.getInstance().getLocationAlerts(new ApiCallback<DisplayLocationAlertsObject>() {
            @Override
            public void onError(ApiError apiError) {
            }

            @Override
            public void onSuccess(DisplayLocationAlertsObject displayLocationAlertsObject) {
                setDisplayLocationAlerts(UserActivity.this, displayLocationAlertsObject.getDynamicLocationRequest());
                AlertPreferences.setWeatherAlertOptIn(getLocationAlerts(UserActivity.this).getWeatherAlertOptIn());
                AlertPreferences.setDynamicLocationEnabled(getLocationAlerts(UserActivity.this).getDynamicLocation());
                AlertPreferences.setNotificationRadius(getLocationAlerts(UserActivity.this).getNotificationRadius().intValue());
                AlertPreferences.setNotificationUnits(getLocationAlerts(UserActivity.this).getNotificationUnits());
            }
        });
    }

    private void updateAlertsVisibility() {
        if (isAlertPending()) {
            alertsLayout.setVisibility(View.VISIBLE);
        } else {
            alertsLayout.setVisibility(View.GONE);
        }
    }

    public static void dispatchInstallState(UserActivity activity, InstallState state) {
        activity.setInstallState(state);
    }

    static DisplayLocationAlerts getLocationAlerts(UserActivity activity) {
        return activity.locationAlerts;
    }

    static void finishLocationSetup(UserActivity activity) {
        activity.onLocationReady();
    }

    /**
     * Stores the tapped id in selectedItem before handling it and reports the selection as
     * consumed.
     */
    private boolean onOptionSelected(MenuItem item) {
        onMenuItemSelected(selectedItem = item.getItemId());
        return true;
    }

    /**
     * Marks the session inactive, resets the API client and opens the welcome screen with an empty
     * extras bundle.
     */
    private void openWelcomeFlow() {
        sessionActive = false;
        ApiManager.resetInstance();
        AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
        Intent welcome2 = new Intent(this, WelcomeActivity.class);
        welcome2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        welcome2.putExtras(new Bundle());
        startActivity(welcome2);
    }

    static AccountResponse getAccount(UserActivity activity) {
        return activity.accountResponse;
    }

    static void dispatchAcceptance(UserActivity activity) {
        activity.submitAlertSettingsOptIn();
    }

    /**
     * Launch call for anonymous users. Success stores the map URLs and resets navigation; other
     * replies store the message and refresh user state.
     */
    private void fetchAppLaunchInfo() {
        ApiManager.getInstance().launchMySmartApp(new ResponseCallback<AnonymousAppLaunchObjectResponse>() {
            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, AnonymousAppLaunchObjectResponse anonymousAppLaunchObjectResponse) {
                AlertPreferences.setRefreshPending(false);
                if (anonymousAppLaunchObjectResponse != null && anonymousAppLaunchObjectResponse.getAppLaunchResponse() != null && anonymousAppLaunchObjectResponse.getAppLaunchResponse().isSuccess()) {
                    AppPreferences.putStringPref("view_map_url", anonymousAppLaunchObjectResponse.getAppLaunchResponse().getViewMapUrl());
                    AppPreferences.putStringPref("view_map_content_url", anonymousAppLaunchObjectResponse.getAppLaunchResponse().getViewMapContentUrl());
                    resetNavigation(UserActivity.this);
                } else if (anonymousAppLaunchObjectResponse != null && anonymousAppLaunchObjectResponse.getAppLaunchResponse() != null && !StringUtils.isEmpty(anonymousAppLaunchObjectResponse.getAppLaunchResponse().getMessage())) {
                    setErrorMessage(UserActivity.this, anonymousAppLaunchObjectResponse.getAppLaunchResponse().getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                } else {
                    setErrorMessage(UserActivity.this, anonymousAppLaunchObjectResponse.getAppLaunchResponse().getMessage());
                    try {
                        triggerUserStateRefresh(UserActivity.this);
                    } catch (Exception e) {
                        setErrorOnDialog(UserActivity.this, true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode,
                                String errorBody,
                                ApiResponse apiResponse,
                                ApiError apiError) {
                handleRequestFailure(UserActivity.this, errorCode, errorBody);
            }
        });
    }

    private void markLoginErrorShown() {
        loginErrorShown = true;
    }

    // Also queries the rationale state of the requested permissions before choosing the icon
    private int getLocationIconRes() {
        // Android 10 and later use one icon whenever fine or background location is missing; older
        // versions use a dedicated icon while a rationale can be shown for fine location, and
        // every other case falls through to the default icon.
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
            if (!PermissionUtils.isFineLocationGranted()) {
                if(!PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())) {
                    if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                        return R.drawable.ic_location_req_1aa;
                    } else {
                        return R.drawable.ic_location_req_1aa;
                    }
                } else {
                    return R.drawable.ic_location_req_1aa;
                }
            } else if (!PermissionUtils.isBackgroundLocationGranted()    ) {
                if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())    ) {
                    return R.drawable.ic_location_req_1aa;
                } else {
                    return R.drawable.ic_location_req_1aa;
                }
            }
        } else {
            if (PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())) {
                return R.drawable.image_loc_option_pre10;
            }
        }
        return R.drawable.icon_permission_location_modal;
    }

    /**
     * Dialog id 24 with the error text from AlertPreferences.
     */
    private void showLocationError() {
        showDialog(24, getString(R.string.generic_error_title), AlertPreferences.getLocationErrorMessage(this), getResources().getString(R.string.action_ok), null);
    }

    public static void dispatchResult(UserActivity activity, ActivityResult result) {
        activity.handleSettingsResult(result);
    }

    static MapOverlayManager getMapOverlayManager(UserActivity activity) {
        return activity.mapOverlayManager;
    }

    static void dispatchRequest(UserActivity activity, String str, int i, CompletionCallback completionCallback) {
        activity.fetchHomePage(str, i, completionCallback);
    }

    /**
     * On success the new credentials are encrypted again and stored with the cipher's IV, so later
     * automatic sign ins use the new password; the screen closes and a success dialog follows.
     */
    private void changePassword(String oldPassword, String newPassword) {
        Log.e("PASSWORD_3", "Updating password");
        showLoading();
        UpdatePasswordRequest updatePasswordRequest = new UpdatePasswordRequest();
        updatePasswordRequest.setUsername(accountResponse.getUserName());
        updatePasswordRequest.setOldPassword(oldPassword);
        updatePasswordRequest.setNewPassword(newPassword);
        ApiManager.getInstance().updatePassword(
                new UpdatePasswordObjectRequest(updatePasswordRequest),
                new ResponseCallback<GenericObjectResponse>() {
                    @Override
                    public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, GenericObjectResponse genericObjectResponse) {
                        if (genericObjectResponse.getStatus().isSuccess()) {
                            // creds_format joins the user name and new password; stored
                            // credentials are split on a space when read back.
                            byte[] creds = CredentialCipher.getInstance().encrypt(String.format(getString(R.string.creds_format), updatePasswordRequest.getUsername(),
                                            updatePasswordRequest.getNewPassword()),
                                    ServerConfig.getCredentialsKey());
                            if (creds != null) {
                                AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_encryption", creds);
                            }
                            if (CredentialCipher.getInstance().getIv() != null) {
                                AppPreferences.putBytesPref("com.ixvirio.mysmart911.creds_iv", CredentialCipher.getInstance().getIv());
                            }
                            onBackPressed();
                            Log.e("PASSWORD_5", "Success");
                            dispatchDialog(UserActivity.this, 5,
                                    getString(R.string.generic_success_title),
                                    getString(R.string.forgot_password_change_success),
                                    null,
                                    getString(R.string.action_ok));
                        } else {
                            if (!StringUtils.isEmpty(genericObjectResponse.getStatus().getMessage())) {
                                setErrorMessage(UserActivity.this, genericObjectResponse.getStatus().getMessage());
                                try {
                                    triggerUserStateRefresh(UserActivity.this);
                                } catch (Exception e) {
                                    setErrorOnDialog(UserActivity.this, true);
                                }
                            } else {
                                setErrorMessage(UserActivity.this, apiResponse.getMessage());
                                try {
                                    triggerUserStateRefresh(UserActivity.this);
                                } catch (Exception e) {
                                    setErrorOnDialog(UserActivity.this, true);
                                }
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int errorCode,
                                        String errorBody,
                                        ApiResponse apiResponse,
                                        ApiError apiError) {
                        hideLoading();
                        handleRequestFailure(UserActivity.this, errorCode, errorBody);
                        Log.e("PASSWORD_4", errorCode + errorBody);
                    }
                }
        );
    }

    /**
     * Clears announcement, reverse geocodes the point and announces whatever text the field holds
     * afterwards.
     */
    private void announceLocation(LatLng latLng) {
        announcement = "";
        if (latLng != null) {
            reverseGeocode(latLng.latitude, latLng.longitude);
            accessibilityView.announceForAccessibility(announcement);
        }
    }

    /**
     * Picks the positive button text for location dialogs. Android 11 and later with fine granted
     * but background missing says go to settings when a rationale can be shown and sounds good
     * otherwise; Android 10 and the fine-location cases invert that. With location services off it
     * says go to settings.
     */
    private String getPermissionButtonText() {
        if (PermissionUtils.isLocationServiceEnabled(this)) {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                if (!PermissionUtils.isFineLocationGranted()) {
                    if(PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())){
                        return getString(R.string.action_sounds_good);
                    }else {
                        return getString(R.string.action_go_to_settings);
                    }
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    if(SdkVersionKt.isSdkExactly(AndroidVersion.TEN)) {
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.action_sounds_good);
                        }else {
                            return getString(R.string.action_go_to_settings);
                        }
                    }else{
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.action_go_to_settings);
                        }else {
                            return getString(R.string.action_sounds_good);
                        }
                    }
                }
            } else {
                if (PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission())) {
                    return getString(R.string.action_sounds_good);
                }
            }
        }
        return getString(R.string.action_go_to_settings);
    }

    /**
     * Clears the alert flag and shows the location-off message with the given dialog id.
     */
    private void showLocationPermissionAlert(int dialogRef) {
        Smart911LifecycleObserver.setCanShowAlert(false);
        showDialogWithMessages(dialogRef, getString(R.string.location_permissions_alert_title),
                new String[]{getString(R.string.location_off_error_message)},
                R.drawable.icon_permission_location_modal, getPermissionButtonText(), getString(R.string.action_no_thanks));
    }

    static Menu getMenu(UserActivity activity) {
        return activity.optionsMenu;
    }

    static void dispatchRefresh(UserActivity activity) {
        activity.clearSessionData();
    }

    /**
     * On Android 11 and later a location update is requested; older versions pass -1 straight to
     * the status handler, which shows the plain settings icon.
     */
    private void onLocationReady() {
        registerIdCallback(integerListener);
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            requestLocationUpdate();
        } else {
            integerListener.accept(-1);
        }
    }

    /**
     * Newlines in the place name become spaces before it is spoken with a short address; nothing
     * is spoken when geocoding finds no address.
     */
    private void announcePointOfInterest(PointOfInterest pointOfInterest) {
        LatLng place = pointOfInterest.latLng;
        Address address = reverseGeocode(place.latitude, place.longitude);
        if (address != null) {
            String placeName = pointOfInterest.name.replaceAll("\\n", " ");
            accessibilityView.announceForAccessibility("Point of interest " + placeName + ", " + JSON.buildShortAddressString(address, continents, countries));
        }
    }

    /**
     * true gives the dynamic location prompt, with the all-the-time label on Android 10 and later.
     * false gives the always-location body: the Android 10 text on Android 10 or when only
     * background is missing, the Android 12 text on 11 and later when fine is missing, and "" when
     * both are granted or below Android 10.
     */
    private String getDynamicLocationMessage(boolean isDynamicLocationEnabled) {
        if (isDynamicLocationEnabled) {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                return getString(R.string.dynamic_location_alert_message_android10AndAbove, getBackgroundLocationLabel(this));
            } else {
                return getString(R.string.dynamic_location_alert_message_android9AndBelow);
            }
        } else {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TEN)) {
                if (!PermissionUtils.isFineLocationGranted()) {
                    if (SdkVersionKt.isSdkExactly(AndroidVersion.TEN)) {
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.fineLocationPermission()) || PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        } else {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        }
                    }else{
                        return getString(R.string.location_alert_always_body_string_android12AndAbove, getBackgroundLocationLabel(this));
                    }
                } else {
                    if (!PermissionUtils.isBackgroundLocationGranted()) {
                        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.backgroundLocationPermission())) {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        } else {
                            return getString(R.string.location_alert_always_body_string_android10AndAbove, getBackgroundLocationLabel(this));
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Shown only while the alert flag is armed, and it clears the flag; the icon and button text
     * follow the current grants.
     */
    private void showAlwaysLocationAlert(int dialogRef) {
        if(Smart911LifecycleObserver.canShowAlert()){
            Smart911LifecycleObserver.setCanShowAlert(false);
            showDialogWithMessages(dialogRef,
                    getString(R.string.location_request_always_alert_header_string),
                    new String[]{getDynamicLocationMessage(false)},
                    getLocationIconRes(),
                    getPermissionButtonText(),getString(R.string.action_no_thanks));
        }
    }

    static x8.a_2 getClusterData(UserActivity activity) {
        return activity.clusterData;
    }

    static void dispatchPrepareOptIn(UserActivity activity) {
        activity.submitPrepareOptIn();
    }

    /**
     * Calls enableMyLocation when googleMap.k() is false and tracking is allowed, and
     * disableMyLocation in the reverse case; otherwise, and without a map, nothing changes.
     */
    private void syncMapOverlay() {
        if ((googleMap != null) && (!googleMap.k()) && PermissionUtils.isLocationTrackingEnabled()) {
            enableMyLocation();
        } else if ((googleMap != null) && (googleMap.k()) && (!PermissionUtils.isLocationTrackingEnabled())) {
            disableMyLocation();
        }
    }

    /**
     * Calls clusterManager.j() when the zoom dropped, and announces the level once it changed by
     * one or more since the last announcement: from 10.2 to 11.4 it says "Zoom level 11", from
     * 10.2 to 10.9 nothing.
     */
    private void onCameraMoved() {
        if (googleMap.f().f < currentZoom) {
            clusterManager.j();
        }
        if (Math.abs(currentZoom - googleMap.f().f) >= 1.0F) {
            accessibilityView.announceForAccessibility("Zoom level " + (int) googleMap.f().f + "\nMap detail is " + JSON.getZoomLevelExplanation(googleMap.f().f));
            currentZoom = googleMap.f().f;
            dismissPendingDialog();
            n5.e_2 controller = loadingController;
            if (controller != null) {
                controller.d();
            }
        }
        lastZoom = googleMap.f().f;
        firstCameraMove = false;
    }
    /**
     * Text built by getAddressFromLocation for the last reverse-geocoded point.
     */
    private String addressString;

    /**
     * Sends the logout request and ignores the reply; refreshMapState calls this.
     */
    private void requestGenericData() {
        ApiManager.getInstance().logout(new ResponseCallback() {
            @Override
            public void onFailure(int requestId, String errorMessage, ApiResponse apiResponse, ApiError apiError) {
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object obj) {
                GenericObjectResponse genericResponse = (GenericObjectResponse) obj;
                handleGenericResponse(request, response, genericResponse);
            }

            public void handleGenericResponse(ApiRequest request, ApiResponse response, GenericObjectResponse genericResponse) {
            }
        });
    }

    /**
     * Show the "no thanks" / "go to settings" dialog for location permissions.
     */
    private void showLocationPermissionAlert() {
        String alertString = getString(R.string.location_request_alert_header_string);
        String message = getString(R.string.location_alert_string);
        String cancel = getString(R.string.action_no_thanks);
        String confirm = getString(R.string.action_go_to_settings);
        showDialog(15, alertString, message, cancel, confirm);

    }

    /**
     * Starts PinActivity for PIN_REQUEST_CODE; onActivityResult handles its reply.
     */
    @Override
    public void hideProgress() {
        Intent intent = new Intent(this, PinActivity.class);
        startActivityForResult(intent, PIN_REQUEST_CODE);
    }

    @Override
    public void showRetryDialog() {
        // The request flag in file preferences records whether the system prompt was launched
        // before.
        boolean isPermissionRequestedBefore = fileManager.
                readBooleanFromSharePreference("isNotificationPermissionRequested", false);
        boolean shouldShowRationale = shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS
        );
        // Check if the target SDK version and device SDK version are 33 or higher
        boolean targetSdkAtLeast33 = getApplicationInfo().targetSdkVersion >= 33;
        boolean sdkAtLeast33 = Build.VERSION.SDK_INT >= 33;

        // The system prompt runs on Android 13 targets and devices when (rationale, requested
        // before) is (false, false) or (true, true). So the first visit and the visit after one
        // refusal prompt, while after a second refusal, (false, true), the settings page opens.
        if (targetSdkAtLeast33 && sdkAtLeast33
                && ((!shouldShowRationale && !isPermissionRequestedBefore) ||
                (shouldShowRationale && isPermissionRequestedBefore))) {
            fileManager.writeBooleanToSharedPreference("isNotificationPermissionRequested", true);
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

        } else {
            // Otherwise open the app's notification settings
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            activityLauncher.launch(intent);
        }
    }

    /**
     * Leaves the invite screen, returns to the profile and confirms with dialog id 5.
     */
    @Override
    public void onInvitationsSent() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack();

        showProfile();

        // show success dialog
        String title = getString(R.string.generic_success_title);
        String message = getString(R.string.invite_household_success_message);
        String button = getResources().getString(R.string.action_ok);
        showDialog(5, title, message, null, button);

    }


    /**
     * Registers the install listener and starts the update flow with type 0,
     * AppUpdateType.FLEXIBLE in Play Core, through appUpdateLauncher.
     */
    @Override
    public void navigateToHome() {
        if (appUpdateManager != null && appUpdateInfo != null) {
            installStateListener = installState -> onInstallStateUpdated(this, installState);
            appUpdateManager.registerListener(installStateListener);
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    appUpdateLauncher,
                    AppUpdateOptions.newBuilder(0).build());
        }
    }

    @Override
    public void onAppUpdateDismissed() {
    }

    /**
     * Update notice with a single OK button and the internal_appUpdate tag.
     */
    @Override
    public void showUpdateNotice() {
        ConfirmDialogViewModel model = new ConfirmDialogViewModel(getString(R.string.appUpdateDialogTitle),
                getString(R.string.appUpdateDialogBody), null, getString(R.string.action_ok), "", "internal_appUpdate", false);
        appUpdateDialog = new ConfirmDialogFragment(model);
        appUpdateDialog.show(getSupportFragmentManager(), "ConfirmAppUpateDialogFragment");
    }

    /**
     * Opens the system screen for unused app restrictions for this package; a missing package info
     * is only printed.
     */
    @Override
    public void onPositiveClick2() {
        try {
            Intent restrictionsIntent = IntentCompat.createManageUnusedAppRestrictionsIntent(
                    this,
                    this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName
            );
            pickerLauncher.launch(restrictionsIntent);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * On alert settings, invalid selections keep the user there, restore the action bar 200 ms
     * later and return false; valid ones are submitted. Other screens return true.
     */
    public boolean checkAlertSettingsPending() {
        String tag = currentFragmentTag;
        if (tag.equals("com.ixvirio.mysmart911.alert_settings")) {
            if (!alertSettingsFragment.validateSelections()) {
                final Handler handler = new Handler();
                handler.postDelayed(this::setupActionBar, 200L);
                return false;
            }
            alertSettingsFragment.submitPreferences();
        }
        return true;
    }

    /**
     * Reverse geocodes to at most one address. The readable text goes to addressString: an empty
     * result gets a fixed open-water sentence and returns null, and an I/O error leaves it empty.
     */
    public Address getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.size() <= 0) {
                addressString = "Probably a large mass of water (sea or ocean), or a remote uncharted teritory";
                return null;
            }
            Address address = addresses.get(0);
            if (address != null) {
                addressString = JSON.buildAddressString(address, continents, countries, currentTilt);
                return address;
            }
        } catch (IOException e) {
            e.printStackTrace();
            addressString = "";
        }
        return null;
    }

    /**
     * Shows loading and passes the account preferences to callback only on a successful reply that
     * has them; loading is hidden on every reply.
     */
    public void fetchAlertPreferences(AlertPreferencesCallback callback) {
        showLoading();
        ApiManager.getInstance().getAlertPreferences(new ResponseCallback() {
            @Override
            public void onFailure(int requestId, String errorMessage, ApiResponse apiResponse, ApiError apiError) {
                UserActivity.this.hideLoading();
                UserActivity.showApiError(UserActivity.this, requestId, errorMessage);
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object obj) {
                handleAlertPreferences(request, response, (AlertPreferences) obj);
            }

            public void handleAlertPreferences(ApiRequest request, ApiResponse response, AlertPreferences preferences) {
                if (preferences != null && preferences.getAccountAlertPreferences() != null && preferences.isSuccess()) {
                    callback.onAlertPreferencesLoaded(preferences.getAccountAlertPreferences());
                }
                UserActivity.this.hideLoading();
            }
        });
    }

    @Override
    public void requestAppUpdate() {
        onPostResume();
    }

    /**
     * Switches tabs by name. ALERTS, SETTINGS and MORE set the screen tag first; ALERTS, and OTHER
     * on alert screens for signed-in users, also start a stored-credential sign in. Unknown names
     * and a missing navigation view do nothing.
     */
    public void selectNavigationTab(String tab) {
        if (bottomNavigation != null) {
            switch (tab) {
                case "ALERTS":
                    currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
                    selectedItem = R.id.action_alerts;
                    onMenuItemSelected(R.id.action_alerts);
                    autoSignInWithStoredCredentials();

                    break;
                case "PROFILE":
                    selectedItem = R.id.action_profile;
                    onMenuItemSelected(R.id.action_profile);
                    break;
                case "SETTINGS":
                    currentFragmentTag = "com.ixvirio.mysmart911.settings";
                    selectedItem = R.id.action_settings;
                    onMenuItemSelected(R.id.action_settings);
                    break;
                case "MORE":
                    currentFragmentTag = "com.ixvirio.mysmart911.more";
                    selectedItem = R.id.action_more;
                    onMenuItemSelected(R.id.action_more);
                    break;
                case "OTHER":
                    if (!isAnonymous) {
                        if (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT") ||
                        currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) {
                            autoSignInWithStoredCredentials();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Invitees get nothing. Otherwise the anonymous flag decides: anonymous users see the profile
     * prompt, others start sign in with a redirect pending.
     */
    public void checkInviteeFlow() {
        boolean isInvitee = AppPreferences.getBooleanPref("user_invitee", false);
        if (isInvitee) {
            return;
        }
        boolean isLoggedin = AppPrefs.isUserAnonymous();
        if (isLoggedin) {
            showProfilePrompt();
        } else {
            isLoginRedirectPending = true;
            mainPresenter.startSignIn();
        }
    }

    /**
     * Shows an indefinite snackbar with a restart action when an update manager exists, anchored
     * to the bottom navigation when it is present.
     */
    @Override
    public void onDismiss2() {
        if (appUpdateManager != null) {
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinatorLayout), getString(R.string.appUpdateSnackbarBody), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.action_restart),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onAppUpdateClicked(view);
                                }
                            })
                    .q0(Color.YELLOW)
                    .r0(Color.BLACK);
            if (bottomNavigation != null) {
                snackbar.setAnchorView(bottomNavigation);
            }
            snackbar.show();
        }
    }

    /**
     * After a QA server switch the user stops being anonymous in both preference stores and the
     * welcome flow opens.
     */
    @Override
    public void onServerListLoaded() {

        AppPrefs.setUserAnonymous(false);
        fileManager.writeBooleanToSharedPreference("KEY_USER_IS_ANONYMOUS",
                false);
        openWelcomeFlow();
    }

    /**
     * Opens a fixed video address in a custom tab colored with the splash green, and shows a toast
     * when it could not open.
     */
    @Override
    public void onImageClick() {
        String playVideoUrl = "https://vimeo.com/680443809/55e1902bd7";
        Integer greenColor = R.color.KColorSplashBottomThirdGreen;
        Boolean success = BrowserUtils.openInCustomTab(this,
                new BrowserModel(
                        playVideoUrl,
                        greenColor,
                        null,
                        ""));
        if (!success) {
            Toast.makeText(this, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests a Firebase Messaging task and lets onMapTaskComplete report its completion.
     */
    @Override
    public void showIntegrityError() {
        FirebaseMessaging.getInstance().e().addOnCompleteListener(this::onMapTaskComplete);
    }

    /**
     * Return the currently displayed fragment
     *
     * @return the visible fragment
     */
    public Fragment getVisibleFragment() {
        // Returns the first visible fragment in fragment manager order, or null when none is
        // visible.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Switches to the given screen with a title and a white back arrow.
     */
    public void showScreen(String screenFragment, String profileTitle) {
        currentFragmentTag = screenFragment;
        showCurrentScreen();
        updateProfileVisibility(false, profileTitle);

        if (getSupportActionBar() != null && getResources() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable icon = getResources().getDrawable(R.drawable.ic_06_back_arrow_white);
            int iconColor = getResources().getColor(R.color.KColorWhite);
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().A(icon);

            String title = getString(R.string.accessibility_navigate_back);
            getSupportActionBar().setHomeActionContentDescription(title);
        }
    }

    @Override
    public AppUpdateInfo getAppUpdateManager() {
        return appUpdateInfo;
    }

    /**
     * Creates the update manager once and passes the update info to onAppUpdateInfoLoaded when it
     * arrives.
     */
    public void fetchAppUpdateInfo() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> onAppUpdateInfoLoaded(this, result));
    }

    /**
     * On Android 11 and later reads the unused app restrictions status. get() waits for the value
     * before the listener is added, and the listener then passes it to idCallback on the main
     * executor.
     */
    public void loadDeviceIdentifier() {

        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            ListenableFuture<Integer> future = PackageManagerCompat.getUnusedAppRestrictionsStatus(this);
            try {
                future.addListener(createUnreadCountTask(future.get()), ContextCompat.getMainExecutor(this));
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the inbox list fragment is ready: binds its progress bar, the map container and
     * the recycler, then loads the home page.
     */
    @Override
    public void onFragmentLoaded() {
        InboxListFragment inboxListFragment = inboxFragment;
        if (inboxFragment == null) {
            inboxListFragment = new InboxListFragment();
        }
        inboxFragment = inboxListFragment;

        progressBar3 = inboxFragment.getProgressBar();
        // The bar shows only when this is not a pull-to-refresh, which has its own spinner.
        if (!isInboxRefreshing && progressBar3 != null) {
            progressBar3.setVisibility(View.VISIBLE);
        }

        loadMapContainer();
        setupRecyclerView();
        loadHomePage();
    }

    public void setNavigationContentDescriptions() {
        if (bottomNavigation == null) {
            bottomNavigation = findViewById(R.id.bottom_navigation);
        }

        View alertsView = bottomNavigation.findViewById(R.id.action_alerts);
        if (alertsView != null) {
            alertsView.setContentDescription(getString(R.string.accessibility_action_alerts));
        }

        View profileView = bottomNavigation.findViewById(R.id.action_profile);
        if (profileView != null) {
            profileView.setContentDescription(getString(R.string.accessibility_action_profile));
        }

        View settingsView = bottomNavigation.findViewById(R.id.action_settings);
        if (settingsView != null) {
            settingsView.setContentDescription(getString(R.string.accessibility_action_settings));
        }

        View moreView = bottomNavigation.findViewById(R.id.action_more);
        if (moreView != null) {
            moreView.setContentDescription(getString(R.string.accessibility_action_more));
        }
    }

    /**
     * Opens the profile web view with request code 200, which onActivityResult handles like a PIN
     * result.
     */
    @Override
    public void checkForUpdates() {
        isLoginRedirectPending = true;
        startActivityForResult(ProfileWebView.Companion.createIntent(this), 200);
    }

    // Shows the indicator image while there is no network connection
    public void updateOfflineIndicator() {
        if (!(isNetworkAvailable = NetworkUtils.isNetworkAvailable())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as fetchAppUpdateInfo but hands the result to onAppUpdateInfoResult.
     */
    @Override
    public void clearErrors() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> onAppUpdateInfoResult(this, result));
    }

    /**
     * Called when the invite screen's view exists: sets its tag and title and clears
     * locationRequested, so the options menu is rebuilt without the profile menu.
     */
    @Override
    public void onViewInflated() {
        currentFragmentTag = "com.ixvirio.mysmart911.invite_household";
        String title = getString(R.string.invite_household_title);
        updateProfileVisibility(false, title);
        locationRequested = false;
        invalidateOptionsMenu();
    }

    /**
     * On older Android the callback is not stored, matching loadDeviceIdentifier, which reads the
     * status only on Android 11 and later.
     */
    public void setIdCallback(IdCallback callback) {
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            idCallback = callback;
        }
    }

    @Override
    public void onNegativeClick() {

    }

    /**
     * Rebuilds the tab state: anonymous users, non-custodians, missing profiles and invitees lose
     * the profile tab, the item matching the screen is checked, and the listener is reinstalled.
     */
    public void updateNavigationMenu() {
        initBottomNavigation();
        setNavigationContentDescriptions();
        if (isAnonymous) {
            optionsMenu.removeItem(R.id.action_profile);

        } else if (accountResponse == null || accountResponse.getPersonProfile() == null || !accountResponse.getPersonProfile().getCustodian() || AppPreferences.getBooleanPref("user_invitee", false)) {
            optionsMenu.removeItem(R.id.action_profile);

        }
        // The tag is mapped to a screen number first; -1 for unlisted tags leaves every item as it
        // is.
        int screen = -1;
        String tag = currentFragmentTag;
        switch (tag) {
            case "com.ixvirio.mysmart911.alert_settings":
                screen = 0;
                break;
            case "com.ixvirio.mysmart911.change_password":
                screen = 1;
                break;
            case "com.ixvirio.mysmart911.invite_person":
                screen = 2;
                break;
            case "com.ixvirio.mysmart911.account_settings":
                screen = 3;
                break;
            case "com.ixvirio.mysmart911.location_settings":
                screen = 4;
                break;
            case "com.ixvirio.mysmart911.message_inbox_list":
                screen = 5;
                break;
            case "com.ixvirio.mysmart911.profile_web_view":
                screen = 6;
                break;
            case "com.ixvirio.mysmart911.settings":
                screen = 7;
                break;
            case "INBOX_MESSAGE_MAP_FRAGMENT":
                screen = 8;
                break;
            case "com.ixvirio.mysmart911.invite_household":
                screen = 9;
                break;
        }

        switch (screen) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 7:
                if (optionsMenu.findItem(R.id.action_settings) != null) {
                    optionsMenu.findItem(R.id.action_settings).setChecked(true);
                }
                break;
            case 2:
            case 6:
            case 9:
                if (optionsMenu.findItem(R.id.action_profile) != null) {
                    optionsMenu.findItem(R.id.action_profile).setChecked(true);
                }
                break;
            case 5:
            case 8:
                if (optionsMenu.findItem(R.id.action_alerts)!=null) {
                    optionsMenu.findItem(R.id.action_alerts).setChecked(true);
                }
                break;
        }

        bottomNavListener = item -> onOptionSelected(item);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);
    }

    /**
     * Fills the settings from stored values only when none exist yet.
     */
    public void initLocationAlerts() {
        if (locationAlerts == null) {
            locationAlerts = new DisplayLocationAlerts();
            locationAlerts.setDynamicLocation(ProgressHelper.isDynamicLocation());
            locationAlerts.setWeatherAlertOptIn(ProgressHelper.isWeatherAlertOptIn());
            locationAlerts.setNotificationRadius(ProgressHelper.getNotificationRadius());
            locationAlerts.setNotificationUnits(ProgressHelper.getNotificationUnits());
        }
    }

    /**
     * Shows the message resource as a long toast.
     */
    @Override
    public void updateProgress(int message_id) {
        Toast.makeText(this, getString(message_id), Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the header: status bar color, content binder with name and photo, toolbar, toggle
     * descriptions, location status and the inbox badge from the saved count.
     */
    public void initMapView() {
        mapHelper = new ActionBarStyler();
        mapHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.KColorSplashBottomThirdGreen));
        initContentBinder();
        binding.setListener(this::reloadMap);
        setSupportActionBar(binding.initViews());

        binding.getRadioGroup().findViewById(R.id.map_view_interface).setContentDescription(getString(R.string.accessibility_map_view_interface));
        binding.getRadioGroup().findViewById(R.id.list_view_interface).setContentDescription(getString(R.string.accessibility_list_view_interface));

        if (getSupportActionBar() != null) {
            getSupportActionBar().v(false);
        }
        titleView = findViewById(R.id.location_status_textView);

        updateLocationStatus(titleView);


        badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_01_home_plus_default);
        inboxBadgeView = findViewById(R.id.mailbox_status_textView_message);
        // Tapping the badge opens the list.
        inboxBadgeView.setOnClickListener(UserActivity.this::selectListView);

        String pendingMessages = AppPreferences.getStringPref("KEY_MESSAGE_COUNT", "0");
        openScreenDelayed(pendingMessages);

        onVisibilityChanged(true);
    }
    private ViewToggleHolder viewToggleHolder;
    /**
     * Reset to false in onActivityResult.
     */
    private boolean isActivityLaunched = false;

    /**
     * Any finger lift hides the keyboard before the event is dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            KeyboardUtils.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isUpdateInProgress() {
        return hibernationErrorShown;
    }

    @Override
    public void onSkipRequested() {
        getSupportFragmentManager().popBackStack();
        selectSettingsItem();
    }

    /**
     * Wraps a name and a string resource in a status model with empty code and state fields.
     */
    @Override
    public ApiResponseStatusModel getApiResponseModel(String name, int resId) {
        return new ApiResponseStatusModel(new ApiResponseModel("", "", name, getString(resId)));
    }

    @Override
    public DeviceValuesServerModel getDeviceValues() {
        return new DeviceValuesServerModel(new UpdateDeviceValuesModel("", "android", Build.VERSION.RELEASE, String.format("%s.%s", "4.0.2", Integer.valueOf(373))));
    }

    /**
     * Posts selectSettingsTab to run 200 ms later.
     */
    @Override
    public void onConfirm2() {
        new Handler().postDelayed(this::selectSettingsTab, 200L);
    }

    /**
     * Starts an update of type 1, AppUpdateType.IMMEDIATE in Play Core, through settingsLauncher
     * when manager and info both exist.
     */
    @Override
    public void startIntegrityCheck() {
        if (appUpdateManager != null) {
            if (appUpdateInfo != null) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, settingsLauncher, AppUpdateOptions.newBuilder(1).build());
            }
        }
    }

    @Override
    public void onPositiveClick() {
        onLocationReady();
    }

    /**
     * Records whether the account has any agency alert preferences; a failure or an unsuccessful
     * reply records false.
     */
    public void loadAlertPreferences() {
        ApiManager.getInstance().getAlertPreferences(new ResponseCallback() {
            @Override
            public void onFailure(int statusCode, String message, ApiResponse response, ApiError error) {
                UserActivity.setHasAlertPreferences(UserActivity.this, false);
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object object) {
                final AlertPreferences userSettings = (AlertPreferences) object;

                if (userSettings != null && userSettings.getAccountAlertPreferences() != null && userSettings.isSuccess()) {
                    UserActivity.setHasAlertPreferences(UserActivity.this, userSettings.getAccountAlertPreferences().getListPreferencesByAgencies().size() > 0);
                } else {
                    UserActivity.setHasAlertPreferences(UserActivity.this, false);
                }
            }
        });
    }

    /**
     * Hashes the nonce into the request hash of a standard integrity token request. Success goes
     * to onIntegrityTokenReceived and failure to onIntegrityCheckFailed; without a token provider
     * the presenter gets the provider error.
     */
    @Override
    public void validateIntegrity(String nonce, IntegrityCheckModel integrityCheckModel) throws NoSuchAlgorithmException {
        LoadingActivity loadingActivity = new LoadingActivity();
        if (loadingActivity.getIntegrityTokenResponse() != null) {
            String key = HashUtils.hash(nonce);
            loadingActivity.getIntegrityTokenResponse().request(StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                            .setRequestHash(key)
                            .build())
                    .addOnSuccessListener(token -> onIntegrityTokenReceived(this, token))
                    .addOnFailureListener(e -> this.onIntegrityCheckFailed(integrityCheckModel, e));
        }
        else
        {
            mainPresenter.handleIntegrityError(getString(R.string.app_integrity_provider_error), integrityCheckModel, getDeviceValues());
        }

    }

    /**
     * Branches on the request code. PIN results update the PIN or open pin frequency, inbox
     * details refresh the alert screens, code 4 reports location enabled, and 200 or PIN results
     * dispatch a menu type or profile update. Settings and more screens are then restored 200 ms
     * later.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        isActivityLaunched = false;
        // The menu_type extra picks between updating the PIN and opening the pin frequency
        // settings.
        if (reqCode == PIN_REQUEST_CODE && resultCode == RESULT_OK && "PIN".equals(data.getStringExtra("menu_type"))) {
            mainPresenter.onPinUpdated();
            onPinChanged();
        } else if (reqCode == PIN_REQUEST_CODE && resultCode == RESULT_OK
                && "com.ixvirio.mysmart911.pin_frequency_settings".equals(data.getStringExtra("menu_type"))) {
            openSettingsScreen("com.ixvirio.mysmart911.pin_frequency_settings",
                    getString(R.string.navigation_main_page_pin_frequency_settings_string));
        } else if (reqCode == REQUEST_INBOX_DETAILS) {
            // A successful return on an alert screen resets the refresh flag and redraws the map
            // or list; otherwise, unless details are still shown, the map toggle and alerts tab
            // are restored and the method returns early.
            if (resultCode == RESULT_OK) {
                String tag = currentFragmentTag;
                if (tag != null && (tag.equals("INBOX_MESSAGE_MAP_FRAGMENT")
                        || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list"))) {
                    isInboxRefreshing = false;
                    resetInboxView();
                    if (currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                        showInboxMap();
                    } else {
                        showInboxList();
                        RecyclerView.Adapter adapter = inboxAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (!isAlertDetailsShown()) {
                ViewToggleHolder holder = viewToggleHolder;
                if (holder != null && holder.getRadioGroup() != null) {
                    viewToggleHolder.getRadioGroup().check(R.id.map_view_interface);
                    selectNavigationItem(R.id.action_alerts);
                    updateProfileView(true, null);
                }
                return;
            }
        } else if (reqCode == 4) {
            if (resultCode == RESULT_OK) {
                onLocationEnabled();
            }
        } else if ((reqCode == 200 || reqCode == PIN_REQUEST_CODE) && resultCode == RESULT_OK) {
            if (data.hasExtra("menu_type")) {
                openMenuItem(data.getStringExtra("menu_type"));
            } else if (data.hasExtra("profile_update")) {
                onProfileUpdated();
            } else if (data.hasExtra("activity_launched")) {
                isActivityLaunched = false;
            }
        }
        // Offline, only settings screens or the three private request codes schedule
        // restoreOfflineState; online, the settings or more screen is restored.
        if (!(isNetworkAvailable = NetworkUtils.isNetworkConnected())) {
            if (currentFragmentTag.endsWith("settings") || reqCode == settingsRequestCode || reqCode == requestCode
                    || reqCode == profileRequestCode) {
                new Handler().postDelayed(this::restoreOfflineState, 200L);
            }
        } else if (currentFragmentTag.endsWith("settings")) {
            new Handler().postDelayed(this::restoreSettingsScreen, 200L);
        } else if (currentFragmentTag.equals("com.ixvirio.mysmart911.more")) {
            new Handler().postDelayed(this::restoreMoreScreen, 200L);
        }
    }

    /**
     * Event bus handlers with ThreadMode.MAIN run on the main thread, so they can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePasswordEvent(ChangePasswordEvent event) {
        changePassword(event.getCurrentPassword(), event.getNewPassword());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirm(ConfirmEvent event) {
        mainPresenter.onConfirmEvent(event);
    }

    /**
     * Sets up the activity: layout, injection, integrity request, presenter, launchers, header
     * views, the map fragment and four system receivers. Splash launches branch: invitees
     * initialize directly, anonymous users call the launch API, and signed-in users sign in with
     * stored credentials.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.putBooleanPref("KEY_ACTIVE_USER____", true);
        AppPrefs.maybeShowWelcomeFlow(UserActivity.class.getSimpleName());
        overridePendingTransition(R.anim.fade_out, R.anim.fade_down);
        setContentView(R.layout.activity_user);

        // mainPresenter and fileManager are only available after injection, so it runs before
        // either is touched.
        injectDependencies();
        requestIntegrityToken();
        mainPresenter.attach(this, new DisposableBag());
        progressBar = findViewById(R.id.appUpdateProgressBar);
        constraintLayout = findViewById(R.id.appUpdateProgressParent);

        registerPickerLauncher();
        registerActivityLaunchers();

        contentRoot = findViewById(android.R.id.content);
        alertsLayout = findViewById(R.id.hibernationWarningBannerParent);
        bannerLayout = findViewById(R.id.pushWarningBannerParent);
        bannerLayout.setOnClickListener(this::onBackClicked);

        findViewById(R.id.user_photo).setOnClickListener(this::onMapButtonClicked);

        findViewById(R.id.hibernationWarning).setOnClickListener(this::onInfoButtonClicked);
        findViewById(R.id.hibernationBannerCloseImageView).setOnClickListener(this::onSettingsButtonClicked);

        setupBackNavigation();

        accessibilityView = findViewById(R.id.user_place_holder);

        hasNetConnection = false;

        dialogShowing = false;

        imageView = findViewById(R.id.map_place_holder);

        // Anonymous users get the profile prompt on a later onPostResume.
        isAnonymous = AppPrefs.isUserAnonymous();


        if (isAnonymous)
            pendingPrompt = true;

         final Bundle extras = getIntent().getExtras();

        // This extra resets both location prompt flags so the prompts can show again.
        if (extras != null && extras.containsKey("KEY_SHOULD_REQUEST_LOCATION_PERMISSION")) {
            setOsLocationModalShown(false);
            setDynamicLocationDialogShown(false);
        }

        // A return from a web view suppresses one location alert and clears the flag.
        if (AppPreferences.getBooleanPref("KEY_WEBVIEW", false)) {
            AppPreferences.putBooleanPref("KEY_WEBVIEW", false);
            Smart911LifecycleObserver.setCanShowAlert(false);
        }

        if (!isAnonymous) {
            accountResponse = AppPreferences.getUserSettings();

            if (accountResponse != null)  {
                if (accountResponse.getPersonProfile() != null) {
                    credsEncryption = accountResponse.getPersonProfile().getFirstName();
                    credsIv = accountResponse.getPersonProfile().getImageUrl();
                }
            }


            // dialogShown is true while the dynamic location dialog has not been shown yet.
            dialogShown = !isDynamicLocationDialogShown();

            if (extras != null && extras.containsKey("com.ixvirio.mysmart911.first_name")) {
                credsEncryption = extras.getString("com.ixvirio.mysmart911.first_name");
            }

        }

        // A recreated activity restores the tab and the screen tag; fromIntentFragment then keeps
        // the signed-in dynamic location branch of onPostResume from running.
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getInt("SELECTED_ITEM", 0);
        } else {
            selectedItem = 0;
        }

        if (savedInstanceState != null &&
                savedInstanceState.containsKey("SELECTED_FRAGMENT") &&
                savedInstanceState.getString("SELECTED_FRAGMENT") != null) {
            currentFragmentTag = savedInstanceState.getString("SELECTED_FRAGMENT");
            fromIntentFragment = true;
        }

        if (extras != null &&
                extras.containsKey("KEY_USER_HOME_FROM_SPLASH") &&
                extras.getBoolean("KEY_USER_HOME_FROM_SPLASH")) {
            if (AppPreferences.getBooleanPref("user_invitee", false)) {
                initializeScreen();
            } else if (isAnonymous) {
                fetchAppLaunchInfo();
            } else {
                signInWithStoredCredentials();
            }
        } else {
            initializeScreen();
        }


        findProgressBar();

        AppPrefs.setScreenToShow(AddressConstants.ScreenId.HOME.name());

        mapLayout = findViewById(R.id.map_relative_layout);

        mapController = new InfoWindowManager(getSupportFragmentManager());
        mapController.onParentViewCreated(mapLayout, savedInstanceState);

        startLocationUpdates();
        isLoading = NetworkUtils.isLocationEnabled();
        isNetworkAvailable = NetworkUtils.isNetworkConnected();

        // The tag is then forced back to the map and the map fragment placed, whatever was
        // restored above.
        currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
        showInboxMapFragment();

        // Offline, the placeholder image shows.
        if (!isNetworkAvailable) {
            imageView.setVisibility(View.VISIBLE);
            onConfirm2();
        }

        if (isLoading)
            enableMyLocation();
        else
            disableMyLocation();



        // A notification tap opens the details screen for its group id right away.
        if (extras != null && extras.containsKey("com.ixvirio.mysmart911.EXTRA_OPEN_INBOX_DETAILS")
                && extras.getBoolean("com.ixvirio.mysmart911.EXTRA_OPEN_INBOX_DETAILS")) {
            Intent intent = new Intent(this, InboxDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.ixvirio.mysmart911.KEY_NOTIFICATION_GROUP_ID",
                    extras.getString("com.ixvirio.mysmart911.KEY_NOTIFICATION_GROUP_ID"));
            intent.putExtras(bundle);
            startActivity(intent);

        }

        // Updates the location status text and resets or reloads content when location providers
        // change.
        alertReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {


                    setLocationDialogShown(UserActivity.this, NetworkUtils.isLocationEnabled());
                    if (UserActivity.getTitleView(UserActivity.this) != null)
                        updateLinkText(UserActivity.this, UserActivity.getTitleView(UserActivity.this));

                    if (UserActivity.isLocationPromptPending(UserActivity.this))
                        resetState(UserActivity.this);
                    else
                        reloadContent(UserActivity.this);
                }
            }
        };
        registerReceiver(alertReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        locationReceiver = new BroadcastReceiver() {

            private void dismissProgress() {
                UserActivity.getUpdateProgressBar(UserActivity.this).hide();
            }

            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Online: reloads alert preferences, returns the alert map to the map toggle and
                // tab, and resets or reloads content. Offline: reloads content, shows the profile
                // image only on the map and raises the 503 status.
                if (intent.getAction().matches(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    setNetworkAvailable(UserActivity.this, NetworkUtils.isNetworkConnected());
                    if (getTrackingHelper(UserActivity.this) != null)
                        getTrackingHelper(UserActivity.this).setInputsEnabled(isDynamicLocationOn(UserActivity.this));


                    if (isDynamicLocationOn(UserActivity.this)) {
                        loadAlertPreferences();
                        if (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT") && getViewToggleHolder(UserActivity.this) != null) {
                            getViewToggleHolder(UserActivity.this).getRadioGroup().check(R.id.map_view_interface);
                            setListLoaded(UserActivity.this, false);

                            if (!getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                                setCurrentFragmentTag(UserActivity.this, "INBOX_MESSAGE_MAP_FRAGMENT");
                            }

                            openInbox(UserActivity.this);
                            selectTab(UserActivity.this, R.id.action_alerts);
                            showProfile(UserActivity.this, true, null);
                        }
                        setPendingRefresh(UserActivity.this, false);
                        getProfileImage(UserActivity.this).setVisibility(View.GONE);

                        if (isLocationPromptPending(UserActivity.this))
                            resetState(UserActivity.this);
                        else
                            reloadContent(UserActivity.this);
                    } else {
                        reloadContent(UserActivity.this);

                        if (getCurrentFragmentTag(UserActivity.this).equals("INBOX_MESSAGE_MAP_FRAGMENT"))
                            getProfileImage(UserActivity.this).setVisibility(View.VISIBLE);
                        else
                            getProfileImage(UserActivity.this).setVisibility(View.GONE);


                        new Handler().postDelayed(this::dismissProgress, 250L);
                        handleRequestFailure(UserActivity.this, 503, getString(R.string.no_internet_connection_message));
                    }
                }
            }
        };
        registerReceiver(locationReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        profileReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                    setShouldRefresh(UserActivity.this, false);
                } else if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                    setShouldRefresh(UserActivity.this, true);
                }
            }
        };
        // Screen on and off set shouldRefresh.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(profileReceiver, intentFilter);

        alertReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                    boolean state = intent.getBooleanExtra("state", false);

                    setNetworkAvailable(UserActivity.this, NetworkUtils.isNetworkConnected());

                    // With airplane mode on, the network flag is forced false.
                    if (state && isDynamicLocationOn(UserActivity.this)) {
                        setNetworkAvailable(UserActivity.this, false);
                    }
                }
            }
        };
        final IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(alertReceiver2, intentFilter2);

        IntentFilter filter = new IntentFilter();
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);

        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));

        // Continents and countries are read once for spoken addresses.
        continents = JSON.readContinents(getApplicationContext());
        countries = JSON.readCountries(getApplicationContext());

        AppPreferences.putBooleanPref("KEY_ALERT_DETAILS", false);
        setFromInbox(false);


        // Also refreshes the network flag before loading preferences.
        if ((isNetworkAvailable = NetworkUtils.isNetworkConnected())) {
            loadAlertPreferences();
        }

        final Intent intent = getIntent().getParcelableExtra("EXTRA_FORWARD_ACTIVITY_INTENT");

        if (intent != null) {
            handleOpenIntent(intent);

        }

        // The push token is registered after splash launches and whenever the preference says it
        // still needs sending, which it does by default.
        if ((extras != null &&
                extras.containsKey("KEY_USER_HOME_FROM_SPLASH") &&
                extras.getBoolean("KEY_USER_HOME_FROM_SPLASH")) || AppPreferences.getBooleanPref("KEY_SHOULD_UPDATE_DEVICE_TOKEN", true)) {
            registerDeviceToken();
        }

    }


    /**
     * With locationRequested the profile menu is inflated, otherwise the default menu; the method
     * returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (locationRequested) {
            getMenuInflater().inflate(R.menu.menu_profile, menu);
        } else
            super.onCreateOptionsMenu(menu);
        return true;
    }
    private TextDialogFragment hibernationDialog;
    /**
     * Its switches and radius row are synced in onPostResume while general settings are shown.
     */
    private LocationAlertsFragment mLocationAlertsFragment;
    /**
     * onResume checks its alerts item on alert screens.
     */
    private Menu mOptionsMenu;
    /**
     * Stored from the permission event; true marks the location permission as optional.
     */
    private boolean locationPermissionOptional;
    private BroadcastReceiver sensorReceiver;
    private BroadcastReceiver notificationReceiver;
    private BroadcastReceiver deviceLocationReceiver;
    private ArrayList itemList;
    private boolean isActivityResultPending = false;

    /**
     * Hides the update progress area and resets the bar to zero.
     */
    @Override
    public void dismissDialog() {

        final View view = constraintLayout;

        if (view != null && progressBar != null) {

            view.setVisibility(View.GONE);

            progressBar.setMax(0);

            progressBar.setProgress(0);

        }

    }

    /**
     * Shows the update progress area with the given maximum and current values.
     */
    @Override
    public void showProgress(final int maximum, final int currentProgress) {

        final View view = constraintLayout;

        if (view != null && progressBar != null) {

            view.setVisibility(View.VISIBLE);

            progressBar.setMax(maximum);

            progressBar.setProgress(currentProgress);

        }

    }
    @Override
    public void renderShowLoading(int value) {

    }
    @Override
    public InstallState getInstallState() {
        return this.installState;
    }

    /**
     * Returns the system label of the background location option, used in the permission texts.
     *
     * @param context the context to read the label from
     */
    public String getBackgroundLocationLabel(final Context context) {
        String label = "";
        if (context != null) {
            if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
                PackageManager manager = context.getPackageManager();
                label = manager.getBackgroundPermissionOptionLabel().toString();
            } else
                label = getString(R.string.AllowAllTheTime);
        }
        return label;
    }
    /**
     * Joins the abnormal state text and instructions with two HTML line breaks; failures while
     * showing are printed.
     */
    public void showHibernationDialog() {
        try {
            String message;

            message = String.format("%s<br><br>%s",
                    getString(R.string.hibernation_state_abnormal),
                    getString(R.string.hibernationInstructionBody));

            hibernationDialog = new TextDialogFragment(getString(R.string.hibernationInstructionTitle), message);

            hibernationDialog.show(getSupportFragmentManager(), "HibernationDialogFragment");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onUpdateResult(final int resultCode) {
        navigator.showStatusMessage("", 1001, "", resultCode);
        hibernationErrorShown = true;
    }

    /**
     * Receivers that were never created are null and skipped; the install listener is removed only
     * when it was registered.
     */
    @Override

    protected void onDestroy() {

        super.onDestroy();

        if (mapController != null) {
            mapController.onDestroy();
        }

        if (alertReceiver != null)
            unregisterReceiver(alertReceiver);
        if (sensorReceiver != null)
            unregisterReceiver(sensorReceiver);
        if (notificationReceiver != null)
            unregisterReceiver(notificationReceiver);
        if (deviceLocationReceiver != null)
            unregisterReceiver(deviceLocationReceiver);
        if (locationReceiver != null)
            unregisterReceiver(locationReceiver);
        if (profileReceiver != null)
            unregisterReceiver(profileReceiver);
        if (alertReceiver2 != null)
            unregisterReceiver(alertReceiver2);
        if (appUpdateManager != null && installStateListener != null)
            appUpdateManager.e(installStateListener);

        stopLocationUpdates();
    }
    /**
     * Shows a status dialog for an error event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onHandleErrorEvent(final CodeValue event) {

        showStatusDialog(event.getCode(), event.getLabel());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onInfoWindowEvent(final RequestHolder event) {

        onInboxMessageClicked(event.getRequest());
    }
    @Override

    public void onIntegrityValidationFailed(final ApiResponseStatusModel failedPayload) {

        final ApiResponseModel status = failedPayload.getStatus();

        final String message = status.getMessage();

        final String state = status.getState();

        navigator.showStatusMessage(message, 1000, state, -1);
    }
    /**
     * Saves the location alert choice from the settings screen: checked state, radio button,
     * radius and unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onLocationBasedAlertsEvent(final AlertSettingsEvent event) {

        // the user changed the location based alert settings
        final boolean isChecked = event.isChecked();

        final boolean isCheckedRadioButton = event.isRadioButtonChecked();

        final double radiusValue = event.getRadius();

        final String selectedUnit = event.getUnit();

        saveDynamicLocation(isChecked, isCheckedRadioButton, radiusValue, selectedUnit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onLocationOffAlertsEvent(OptionalFlag event) {

        showLocationPermissionAlert(7);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onLocationPermissionEvent(final OptionalFlag event) {

        // Shows the permission dialog id 7 and remembers whether the permission is optional.
        checkLocationPermissions(7);

        locationPermissionOptional = event.getOptional();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onNetConnectionMsgEvent(final LockedFlag flag) {

        hasNetConnection = flag.getLocked();

    }

    /**
     * Home acts as Back; share loads alert preferences and checks the mobile phones. The item is
     * then passed to the default handler.
     */
    @Override

    public boolean onOptionsItemSelected(final MenuItem menuItem) {

        int id = menuItem.getItemId();

        if (id != android.R.id.home) {
            if (id == R.id.action_share) {
                loadAlertPreferences(this::checkMobilePhones);
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override

    protected void onPause() {

        super.onPause();
        // Paired with the register in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(basicIntentReceiver);
    }
    @Override

    protected void onPostResume() {

        super.onPostResume();

        // With location services on and no progress dialog, at most one prompt shows, in order:
        // push rationale or push dialog, dynamic location alert, permission check for tracking
        // accounts, anonymous profile prompt, signed-in dynamic location alert, fine permission
        // check, background alert.
        if (PermissionUtils.isLocationServiceEnabled(this)) {
            if (!ProgressHelper.isShowing()) {

                // push prompts first, then the location prompts
                if (!hasNotificationPermission() && (shouldShowPushModal() || isPromptPending())) {
                    if (shouldShowPushModal()) {
                        showPushRationale();
                    } else if (isPromptPending()) {
                        showPushPermissionDialog();
                    }
                } else if (!isDynamicLocationDialogShown() && !PermissionUtils.isFineLocationGranted()) {
                    showDynamicLocationAlert();
                    if (isAnonymous) {
                        pendingPrompt = false;
                    } else {
                        dialogShown = false;
                    }

                } else if (isDynamicLocationDialogShown() && AppPreferences.getAccount() != null && AppPreferences.getAccount().getPersonProfile() != null && AppPreferences.getAccount().getPersonProfile().getAppLocationTracking() && !PermissionUtils.isFineLocationGranted() && !awaitingPermission) {
                    checkLocationPermissions(7);
                    if (isAnonymous) {
                        pendingPrompt = false;
                    } else {
                        dialogShown = false;
                    }

                } else if (isAnonymous && pendingPrompt) {
                    showProfilePrompt();
                    pendingPrompt = false;
                    dialogShown = false;
                } else if (!(isAnonymous || !dialogShown || fromIntentFragment) && (AppPreferences.getAccount() == null || AppPreferences.getAccount().getPersonProfile() == null || !AppPreferences.getAccount().getPersonProfile().getAppLocationTracking())) {
                    showDynamicLocationAlert();
                    dialogShown = false;
                } else if (!PermissionUtils.isFineLocationGranted()) {
                    awaitingPermission = false;
                    // On Android 12 and later, coarse-only location gets dialog 28, which carries
                    // the precise reminder; otherwise 7.
                    if (SdkVersionKt.isSdkAtLeast(AndroidVersion.TWELVE)) {
                        if (PermissionUtils.isCoarseLocationGranted())
                            checkLocationPermissions(28);
                        else
                            checkLocationPermissions(7);
                    } else {
                        checkLocationPermissions(7);
                    }
                } else if (!PermissionUtils.isBackgroundLocationGranted()) {
                    showAlwaysLocationAlert(16);
                }


                // On general settings the location fragment's switches and radius row follow the
                // fine grant, and the choice is saved.
                if (currentFragmentTag.equals("com.ixvirio.mysmart911.settings")) {
                    if (mLocationAlertsFragment != null) {
                        mLocationAlertsFragment.setSwitches(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted());
                        mLocationAlertsFragment.setRadiusVisibility(PermissionUtils.isFineLocationGranted() ? View.VISIBLE : View.GONE);
                        saveDynamicLocation(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted(), LocationAlertsFragment.getRadiusOrDefault(locationAlerts), LocationAlertsFragment.getRadiusUnits(locationAlerts));
                    }
                }
                // the user came back from the system settings, so the permissions are checked again
                else if (AppPreferences.getBooleanPref("KEY_USER_WENT_TO_SETTINGS", false)) {
                    if (PermissionUtils.isFineLocationGranted()) {
                        saveDynamicLocation(PermissionUtils.isFineLocationGranted(), PermissionUtils.isFineLocationGranted(), LocationAlertsFragment.getRadiusOrDefault(locationAlerts), LocationAlertsFragment.getRadiusUnits(locationAlerts));
                    }

                    // Cleared after one use so the next resume does not save again.
                    AppPreferences.putBooleanPref("KEY_USER_WENT_TO_SETTINGS", false);

                } else if (!(!accountLoaded || PermissionUtils.isFineLocationGranted()))
                    checkLocationPermissions(7);
                // accountLoaded triggers one permission check while fine location is still
                // missing, and is reset on every pass.
                accountLoaded = false;


                // A deferred generic error takes precedence over a deferred session error; only
                // one shows per resume.
                if (pendingDialogError) {
                    pendingDialogError = false;

                    showGenericError();

                    dismissDialogs();
                } else if (pendingAlertError) {
                    pendingAlertError = false;

                    showLocationError();

                    dismissDialogs();
                }
            } else {
                // While a progress dialog shows, both deferred errors are dropped and the location
                // error shown.
                pendingDialogError = false;
                pendingAlertError = false;
                showLocationError();
            }
        } else {
            // With location services off, the push dialog comes first when pending, otherwise the
            // location-off alert 27.
            if (!hasNotificationPermission() && isPromptPending()) {
                showPushPermissionDialog();
            } else {
                showLocationPermissionAlert(27);
            }
        }

        if (binding != null) {
            if (isAnonymous) binding.photoView.setContentDescription(getString(R.string.accessibility_user_image));
            else binding.photoView.setContentDescription(getString(R.string.description_create_user_account_image));
        }

        // restore the fragment if we need to.
        Bundle bundle = getIntent().getExtras();
        // A SELECTED_FRAGMENT extra in the launching intent overrides the tag.
        if (bundle != null && bundle.containsKey("SELECTED_FRAGMENT") && bundle.getString("SELECTED_FRAGMENT") != null) {
            currentFragmentTag = bundle.getString("SELECTED_FRAGMENT");
            fromIntentFragment = true;
        }
        // The profile web view is restored into the placeholder; the email tag is turned into the
        // QA pin validation dialog under settings.
        switch (currentFragmentTag) {
            case "com.ixvirio.mysmart911.profile_web_view":
                try {
                    if (getSupportFragmentManager() != null) {
                        if (profileWebFragment == null)
                            profileWebFragment = new WebViewFragment();

                        fragmentTransaction = getSupportFragmentManager().beginTransaction();

                        fragmentTransaction = getSupportFragmentManager().beginTransaction();

                        fragmentTransaction.replace(R.id.user_place_holder,

                                profileWebFragment, "com.ixvirio.mysmart911.profile_web_view");

                        fragmentTransaction.addToBackStack(null);

                        fragmentTransaction.commit();

                    }
                } catch (IllegalStateException e) {
                    Logger.log("%s", e.getMessage());
                }
                break;
            case "com.ixvirio.mysmart911.email":
                currentFragmentTag = "qa_pin_validation";
                updateProfileVisibility(false, getString(R.string.navigation_main_page_qa_switch_servers_string));
                selectMenuItem(R.id.action_settings);
                showCurrentScreen();
                break;
        }
        // these screens fall back to the map fragment
        if ((currentFragmentTag.endsWith("settings")
                || currentFragmentTag.endsWith("more")
                || currentFragmentTag.endsWith("invite_person")
                || currentFragmentTag.endsWith("summary")) && !isLoginRedirectPending) {
            // For example a resumed tag ending in settings returns to the alert map unless a sign
            // in or profile redirect is pending.
            currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
            updateProfileVisibility(true, null);
            selectMenuItem(R.id.action_alerts);
            showCurrentScreen();
        }

        // The redirect flag covers only one resume.
        isLoginRedirectPending = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onProfilePromptEvent(final SignInEvent event) {

        showProfilePrompt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onRemoveAccountEvent(EditFieldPair event) {

        removeAccount(event.getFirst(), event.getSecond());
    }
    /**
     * Only request code 1 is handled. All granted: the map location steps run, then location is
     * ready. Fine only: the same map steps, then the always-location alert 16 unless background is
     * granted. Neither: location is ready with awaitingPermission set.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            if (PermissionUtils.allGranted(grantResults)) {

                awaitingPermission = false;
                // Enable the my location layer if the permission has been granted.
                if (googleMap != null) {
                    enableMyLocation();
                    requestCurrentLocation(googleMap);
                }

                onLocationReady();

            } else
                if (PermissionUtils.isFineLocationGranted()) {

                    awaitingPermission = false;
                    // Enable the my location layer if the permission has been granted.
                    if (googleMap != null) {
                        enableMyLocation();
                        requestCurrentLocation(googleMap);
                    }

                    if (!PermissionUtils.isBackgroundLocationGranted())
                        showAlwaysLocationAlert(16);
                    else onLocationReady();

                } else {

                    onLocationReady();
                    awaitingPermission = true;
                }

        }

    }
    /**
     * Re-reads the menu, registers the local receiver, refreshes location status, map layer and
     * banner, dismisses the push dialog once notifications work, and handles the offline state.
     */
    @Override

    protected void onResume() {

        super.onResume();

        initBottomNavigation();

        resumed = true;
        AppPrefs.maybeShowWelcomeFlow(UserActivity.class.getSimpleName());

        hasNetConnection = false;

        dialogShowing = false;

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(basicIntentReceiver,
                        new IntentFilter("com.ixvirio.mysmart911.basic_intent"));

        if (titleView != null) {

            updateLocationStatus(titleView);

        }

        syncMapOverlay();

        updateBannerVisibility();

        if (hasNotificationPermission()) {
            if (alertsFragment != null) {

                alertsFragment.dismissAllowingStateLoss();
            }
        }
        if ((currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT") || currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) && mOptionsMenu != null && mOptionsMenu.findItem(R.id.action_alerts) != null) {
            mOptionsMenu.findItem(R.id.action_alerts).setChecked(true);
        }

        // A leftover recording file is stopped, released and deleted; if that throws, the file is
        // deleted both through deleteFile and directly.
        File outputFile = new File("", "mySmart911.wav");

        if (outputFile.exists()) {

            try {

                if (AudioPlayer.getInstance().getPlayer() != null) {

                    AudioPlayer.getInstance().stop();

                    AudioPlayer.getInstance().getPlayer().reset();

                    AudioPlayer.getInstance().getPlayer().release();

                    deleteFile("mySmart911.wav");

                }

            } catch (Exception error) {

                deleteFile("mySmart911.wav");

                try {

                    if (outputFile.exists()) {

                        outputFile.delete();

                    }

                } catch (Exception e) {

                    Logger.log("%s", error.getLocalizedMessage());

                }

            }

        }
        // is the network available?
        isLoading = NetworkUtils.isConnecting();

        isNetworkAvailable = NetworkUtils.isNetworkAvailable();

        // Online with both location grants finishes location setup; offline closes dialogs, shows
        // the 503 status and returns to the alert map.
        if (isNetworkAvailable) {
            if (PermissionUtils.isFineLocationGranted() && PermissionUtils.isBackgroundLocationGranted()) {
                onLocationReady();
            }

        } else {

            dismissDialogs();

            showStatusDialog(503, getString(
                    R.string.no_internet_connection_message));

            if (binding != null)
                binding.getRadioGroup().check(R.id.map_view_interface);
            currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";

            showCurrentScreen();

            selectMenuItem(R.id.action_alerts);

            updateProfileVisibility(true, null);

        }

        isActivityResultPending = true;

        syncMapOverlay();

        // Asks the presenter for an in-app review and checks for updates on every resume.
        mainPresenter.requestInAppReview();

        checkAppUpdateSilently();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onSaveAccountSettingsEvent(final AccountSettingsState event) {

        saveAccountSettings(event.getSettings(),
                event.getLabel(),
                event.getEmail(),
                event.isEnabledA(),
                event.isEnabledB(),
                event.getListA(),
                event.getListB(),
                event.isFlagged());

    }
    @Override

    protected void onSaveInstanceState(Bundle outState) {

        // The two keys are read back in onCreate; mapController adds its own state.
        outState.putInt("SELECTED_ITEM", selectedItem);
        outState.putString("SELECTED_FRAGMENT", currentFragmentTag);
        if (mapController != null) {
            mapController.onSaveInstanceState(outState);
        }
    }
    /**
     * Remembers a server error so that it is shown to the user later.
     *
     * @param event true if there was a server error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onServerErrorEvent(final EnabledFlag event) {

        pendingDialogError = event.getEnabled();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onSettingsFragmentEvent(NavigateEvent event) {

        showScreen(event.getScreen(), event.getTitle());

    }

    @Override

    protected void onStop() {
        // Stopping turns off alert display and the push alert override in the lifecycle observer.
        super.onStop();
        Smart911LifecycleObserver.setAllowAlertsToShow(false);
        Smart911LifecycleObserver.setOverrideCanShowAlertPush(false);

    }

    /**
     * Handles the map/list toggle. Only a checked button that differs from the current screen
     * switches it; offline the no-internet status is raised first, but the switch still happens.
     */
    public void onToolBarRadioButtonClicked(final View view) {

        isNetworkAvailable = NetworkUtils.isNetworkAvailable();

        // Is the button now checked?
        final boolean checked = ((RadioButton) view).isChecked();

        // Check which RadioButton was clicked.
        if (view.getId() == R.id.map_view_interface) {

            if (checked) {
                listViewSelected = false;
                if (!currentFragmentTag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
                    if (!isNetworkAvailable) {
                        dialogShowing = false;

                        showStatusDialog(503, getString(
                                R.string.no_internet_connection_message));
                    }
                    currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
                    showCurrentScreen();
                }
            }
            // List View
        } else if (view.getId() == R.id.list_view_interface) {
            if (checked) {
                listViewSelected = true;
                if (!currentFragmentTag.equals("com.ixvirio.mysmart911.message_inbox_list")) {
                    if (!isNetworkAvailable) {
                        dialogShowing = false;
                        showStatusDialog(503, getString(
                                R.string.no_internet_connection_message));
                    }
                    currentFragmentTag = "com.ixvirio.mysmart911.message_inbox_list";
                    // Records that the list was opened from the inbox.
                    setFromInbox(true);

                    showCurrentScreen();
                }
            }

        }

    }


    /**
     * Offline runs hideProgressBar, which shows the update bar, and online showProgressBar, which
     * hides it, each 200 ms later.
     */
    @Override
    public void onRetryConnection() {

        isNetworkAvailable = NetworkUtils.isNetworkAvailable();

        if (!isNetworkAvailable) {
            UserActivity self = this;
            final int delay = 200; //argument for delay time
            new Handler().postDelayed(() -> self.hideProgressBar(), delay);
        } else {
            UserActivity self = this;
            final int delay = 200; //argument for delay time
            new Handler().postDelayed(() -> self.showProgressBar(), delay);
        }
    }

    /**
     * After a dialog closes: a login error sends the user to the welcome flow as anonymous;
     * otherwise a deferred error is shown, staying deferred if showing throws.
     */
    @Override
    public void onDismissed() {

        if (loginErrorShown) {

            AppPrefs.setUserAnonymous(true);

            openWelcomeFlow();

        } else if (pendingDialogError) {
            try {

                showGenericError();

                dismissDialogs();

                pendingDialogError = false;

            } catch (Exception pendingError) {

                pendingDialogError = true;
            }

        }

    }

    /**
     * Opens the server list dialog for the switched server under the qa_pin_validation tag.
     */
    @Override
    public void onSwitchSucceeded(SwitchQaServerModel server) {
        new QaServerListDialogFragment(server).show(getSupportFragmentManager(), "qa_pin_validation");
    }
}
