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

/**
 * Activity that implements the listener interfaces of the fragments and dialogs it shows, so each
 * one can report back to this activity.
 */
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
     * Each constant writes its value back into AddressConstants.lastRequestCode, so the next
     * declaration gets one more. Static fields initialize in textual order, so reordering these
     * lines changes which code each name receives. Example: with the counter at 10 when this class
     * initializes, PIN_REQUEST_CODE is 11, REQUEST_INBOX_DETAILS 12, settingsRequestCode 13,
     * requestCode 14 and profileRequestCode 15.
     */
    public static final int REQUEST_INBOX_DETAILS = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    private static final int settingsRequestCode = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    private static final int requestCode = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    /**
     * The values are fixed only when the class initializes and depend on the counter at that
     * moment, so compare against these constants rather than literal numbers. Add a new code after
     * this line with the same assign-and-increment form so it stays distinct from the others drawn
     * from the counter.
     */
    private static final int profileRequestCode = AddressConstants.lastRequestCode =  AddressConstants.lastRequestCode + 1;
    private ViewGroup container;
    private Cluster clusterData;
    private TextView headerText;
    private androidx.activity.result.ActivityResultLauncher pickerLauncher;
    private LinearLayout alertPanel;
    private androidx.activity.result.ActivityResultLauncher appUpdateLauncher;
    private Bitmap badgeBitmap;
    private androidx.activity.result.ActivityResultLauncher settingsLauncher;
    private TextView inboxBadgeView;
    private InstallState installState;
    private TouchInterceptFrameLayout mapLayout;
    private com.google.android.play.core.install.b_2 installStateListener;
    private MapController mapController;
    private DialogFragment appUpdateDialog;
    DataCache dataCache;
    private InfoWindowRecyclerFragment infoWindowFragment;
    private com.google.android.play.core.appupdate.b_2 appUpdateManager;
    FileManager fileManager;
    private MapFragmentBase currentFragment;
    private com.google.android.play.core.appupdate.a_2 appUpdateInfo;
    MainPresenter mainPresenter;
    private ContentLoadingProgressBar progressBar;
    private boolean resumed = true;
    private boolean autoFitBounds;
    private ConstraintLayout constraintLayout;
    private InboxListFragment inboxFragment;
    private TextDialogFragment alertsController;
    private boolean hibernationErrorShown = false;
    private MapFragment mapFragment;
    private boolean isLoginRedirectPending = false;
    private IdCallback idCallback;
    private LocationAlertsFragment locationSettingsFragment;
    /**
     * Starts as the map fragment's tag before any other fragment is chosen.
     */
    private String currentFragmentTag = "INBOX_MESSAGE_MAP_FRAGMENT";
    private com.google.android.play.core.integrity.c_2 integrityManager;
    private PinFrequencyFragment pinFrequencyFragment;
    private ContentLoadingProgressBar progressBar2;
    private com.google.android.play.core.integrity.c_2.c_3 integrityToken;
    private DataLoader dataLoader;
    private AccountResponse accountResponse;
    private ConstraintLayout alertsLayout;
    private MoreFragment2 moreFragment;
    private PlayServicesCallbacks locationHelper;
    private ConstraintLayout bannerLayout;
    private SubscriptionBasedAlertsFragment alertSettingsFragment;
    private boolean awaitingPermission;
    private DialogFragment alertsFragment;
    private AccountSettingsFragment accountSettingsFragment;
    private boolean listViewSelected;
    private BottomNavigationView bottomNavigation;
    private LogViewerFragment summaryFragment;
    private boolean pendingDialogError;
    private InboxMessage selectedMessage;
    private EmailFragment emailFragment;
    private boolean pendingAlertError;
    /**
     * Final with no initializer here, so every constructor must assign it exactly once.
     */
    private final IdCallback integerListener;
    private ChangePasswordFragment changePasswordFragment;
    private boolean loginErrorShown;
    androidx.activity.result.ActivityResultLauncher permissionLauncher;
    private RemoveAccountFragment2 removeAccountFragment;
    private String errorMessage;
    androidx.activity.result.ActivityResultLauncher activityLauncher;
    private WebViewFragment profileWebFragment;
    private Menu optionsMenu;
    /**
     * Final with no initializer, so like integerListener it must be assigned once in every
     * constructor.
     */
    private final BroadcastReceiver basicIntentReceiver;
    private InviteHouseholdFragment inviteHouseholdFragment;
    private BottomNavigationView.c_2 bottomNavListener;
    private ClusterMarker loadingController;
    private TextView titleView;
    private boolean isAnonymous;
    private long lastRefreshMillis;
    private int selectedItem;
    private boolean pendingPrompt;
    private String announcement;
    private FragmentTransaction fragmentTransaction;
    private boolean dialogShown;
    private ActionBarStyler mapHelper;
    private boolean accountLoaded;
    private String credsEncryption;
    private boolean dialogShown2;
    private String credsIv;
    private int unreadMessageCount;
    private ProgressBar progressBar3;
    private boolean isMapReady = false;
    private boolean fromIntentFragment;
    private RelativeLayout emptyStateView;
    private RecyclerView recyclerView;
    private NavigationHeaderBinder binding;
    private TextView emptyView;
    private InboxAdapter inboxAdapter;
    private ViewGroup contentRoot;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isLoading;
    private boolean isInboxRefreshing;
    private BroadcastReceiver alertReceiver;
    private boolean isNetworkAvailable;
    private BroadcastReceiver locationReceiver;
    private List mapItems;
    private List alertItems;
    private List alertList;
    private boolean shouldRefresh = false;
    private List addressItems;
    private ArrayList alertMessages;
    private BroadcastReceiver profileReceiver;
    private ArrayList inboxList;
    private BroadcastReceiver alertReceiver2;
    private ArrayList clusterItems;
    private ImageView imageView;
    private MapManager googleMap;
    public List continents;
    private ArrayList callbackList;
    public List countries;
    private ArrayList circleOverlays;
    public FrameLayout accessibilityView;
    private float currentZoom2;
    private float currentTilt;
    private ClusterManager clusterManager;
    private boolean hasNetConnection;
    /**
     * Starts at 1.0f, unlike currentZoom2 and currentTilt, which default to 0.
     */
    private float currentZoom = 1.0f;
    /**
     * Null until a filter is set; readers must handle null.
     */
    private String currentFilter = null;
    /**
     * Null until alerts are assigned; readers must handle null.
     */
    private DisplayLocationAlerts locationAlerts = null;
    private boolean isFirstLaunch = true;
    private boolean dialogShowing;
    private boolean isBackgroundRequested = false;
    boolean fromInboxFlag = false;
    /**
     * Static, so it belongs to the class rather than to one activity instance, and every
     * UserActivity instance shares it.
     */
    public static LocationRequestBackground locationRequestBackground;

    /**
     * Takes a boxed Integer, so null is a legal argument and implementations must handle it.
     */
    public interface IdCallback {
        void accept(Integer id);
    }
}
