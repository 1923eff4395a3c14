package com.ixvirio.mysmart911.views.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.install.InstallState;
import com.google.gson.GsonBuilder;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.domain.models.IntegrityCheckModel;
import com.ixvirio.mysmart911.domain.models.IntegrityTokenModel;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.response.AccountResponse;
import com.ixvirio.mysmart911.util.networking_management.response.DisplayLocationAlerts;
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller;
import com.ixvirio.mysmart911.views.BaseActivity;
import com.ixvirio.mysmart911.views.inbox.map_view.info_window.InfoWindowRecyclerFragment;

import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import common.AlertDialogFragment;
import data.DataLoader;
import decoration.RecyclerDividerDecoration;
import app.dialogs.QaLoginDialogFragment;
import app.dialogs.QaServerListDialogFragment;
import helper.UserHelper;
import app.inbox.InboxListFragment;
import app.inbox2.InboxAdapter;
import app.inbox2.InboxListItem;
import infowindow.InfoWindowContent;
import injection.UserComponentFactory;
import app.invite.InviteHouseholdFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import map.ClusterItem;
import map.MapFragment;
import messages.AlertMessageFragment;
import ui.dialog.TextDialogFragment;
import app.ui3.NavigationHeaderBinder;
import app.storage.AppPreferences;
import accountsettings.MainPresenter;
import recyclerview.scroll.RecyclerHost;
import recyclerview.scroll.RecyclerViewWrapper;
import text.StringUtils;
import touch.RecyclerTapListener;
import touch.SwipeDeleteTouchHandler;
import app.util.AndroidVersion;
import app.util.DeviceInfo;
import utils.LocationModeUtils;
import app.util.PermissionUtils;
import app.util.SdkVersion;
import app.webview.WebViewFragment;

@SuppressWarnings("unchecked") public class UserActivity extends BaseActivity implements AlertDialogFragment.DismissListener, InboxListFragment.OnFragmentLoadedListener, MapFragment.MapListener, InviteHouseholdFragment.InviteHouseholdFragmentListener, ActionCallback, QaLoginDialogFragment.OnLoginSuccessListener, QaServerListDialogFragment.OnServerListListener, TextDialogFragment.DialogListener, AlertMessageFragment.AlertListener, WebViewFragment.WebViewHost, UserView {

    private static final int requestCode = AddressConstants.BASE_CODE = settingsRequestCode + 1;
    private ViewGroup container;
    private TextView headerText;
    private LinearLayout alertPanel;
    private InstallState installState;
    private com.google.android.play.core.appupdate.a_2 appUpdateInfo;
    MainPresenter mainPresenter;
    private InboxListFragment inboxFragment;
    private MapFragment mapFragment;
    private com.google.android.play.core.integrity.c_2 integrityManager;
    private ContentLoadingProgressBar progressBar2;
    private DataLoader dataLoader;
    private AccountResponse accountResponse;
    private ConstraintLayout alertsLayout;
    private UserHelper userHelper;
    private ConstraintLayout bannerLayout;
    private BottomNavigationView bottomNavigation;
    private Menu optionsMenu;
    private n5.e_2 selectedMarker;
    private boolean isAnonymous;
    private boolean dialogShown;
    private boolean isInboxRefreshing;
    private String currentTitle;
    private boolean fromIntentFragment;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private NavigationHeaderBinder binding;
    private InboxAdapter inboxAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean locationRequested;
    private boolean messagesCleared;
    private List mapItems;
    private List alertItems;
    private List alertList;
    private List addressItems;
    private BroadcastReceiver broadcastReceiver;
    private ArrayList clusterItems;
    private l5.c_2 googleMap;
    public List continents;
    public List countries;
    public FrameLayout accessibilityView;
    private x8.c_2 clusterManager;
    private boolean restoring = false;
    private String currentFilter = null;
    private DisplayLocationAlerts locationAlerts = null;
    private long lastRefreshMillis;

    // Centers the camera on the contiguous United States.
    private void moveCameraToUsa(l5.c_2 map) {
        // Any failure is ignored, and the camera stays where it was.
        try {
            map.l(l5.b_2.c(new LatLng(39.828175, -98.5795), 3.0F));
        } catch (Exception ignored) { }
    }

    private void initBottomNavigation() {
        // Looked up only once, and later calls reuse the cached view and menu.
        if (bottomNavigation == null) bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // A null tint list leaves the menu icons in their own colors.
        if (bottomNavigation != null) bottomNavigation.setItemIconTintList(null);
        // Throws NullPointerException if the view is missing and no menu is cached yet.
        if (optionsMenu == null) optionsMenu = Objects.requireNonNull(bottomNavigation).getMenu();
    }

    private void setInstallState(InstallState installState) {
        this.installState = installState;
        // The state is stored before the presenter is notified, so the presenter sees the new
        // value.
        mainPresenter.handleInstallState();
    }

    private void disableMyLocation() {
        // Without fine location permission this does nothing.
        if (PermissionUtils.isFineLocationGranted()) {
            if (googleMap != null) googleMap.n(false);
        }
    }

    private void sendIntegrityToken(com.google.android.play.core.integrity.c_2.b_2 response) {
        // The token is stamped with the current wall-clock time in milliseconds.
        IntegrityTokenModel model = new IntegrityTokenModel(System.currentTimeMillis(), response.a(), false);
        mainPresenter.validateAppIntegrity(model, getDeviceValues());
    }

    private void enableMyLocation() {
        // Without permission or a map, nothing is requested.
        if (PermissionUtils.isFineLocationGranted()) {
            if (googleMap != null) {
                googleMap.n(true);
                requestCurrentLocation(googleMap);
            }
        }
    }

    private void onIntegrityCheckFailed(IntegrityCheckModel model, Exception exception) {
        // The localized message may be null, and it is passed on as it is.
        String title = exception.getLocalizedMessage();
        mainPresenter.handleIntegrityError(title, model, getDeviceValues());
    }

    private void updateLocationStatus(TextView notificationCount) {
        // The array must have at least two entries. Index 0 is the enabled text and index 1 the
        // disabled text.
        String[] locationStatusArr = getResources().getStringArray(R.array.status_message_enabled_disabled_array);
        Drawable drawable;
        // The status reads as enabled only when all four hold: fine and background permission, the
        // locationRequested flag, and high accuracy. Any one failing shows the disabled text.
        if (PermissionUtils.isFineLocationGranted() && PermissionUtils.isBackgroundLocationGranted() && locationRequested && PermissionUtils.isLocationAccuracyHigh()) {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_location_on);
            notificationCount.setText(locationStatusArr[0]);
            // The spoken description is built from the same string as the visible text, so the two
            // always match.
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

    private void onMapTaskComplete(t5.j_2 task) {
        if (!task.r()) {
            mainPresenter.onLocationTaskComplete();
        } else mainPresenter.onLocationTaskComplete();
    }

    private void setDynamicLocationDialogShown(boolean val) {
        AppPreferences.putBoolean("KEY_DYNAMIC_LOCATION_DIALOG_SHOWN", val);
    }

    private void setAppUpdateInfo(com.google.android.play.core.appupdate.a_2 appUpdateInfo) {
        // The info is stored before the presenter is notified, so the presenter sees the new
        // value.
        this.appUpdateInfo = appUpdateInfo;
        mainPresenter.onAppUpdateInfoReady();
    }

    /**
     * Static and stored in preferences, so callers can set the flag before this activity exists.
     */
    public static void setFromInbox(boolean fromInbox) {
        AppPreferences.putBoolean("KEY_FROM_INBOX", fromInbox);
    }

    private void injectDependencies() {
        UserComponentFactory.builder().appComponent(MySmart911Application2.appComponent).build().inject(this);
    }

    private void onShowOnMapClicked(View view) {
        // The handler acts only while the list tab is checked, so pressing it on the map tab does
        // nothing.
        if (binding != null && binding.getRadioGroup() != null
                && binding.getRadioGroup().getCheckedRadioButtonId() == R.id.list_view_interface) {
            binding.getRadioGroup().check(R.id.map_view_interface);
            // RadioGroup.check() changes the selection but fires no click listener, so the handler
            // is called directly to switch the view.
            onToolBarRadioButtonClicked((RadioButton) findViewById(R.id.map_view_interface));
        }
    }

    public static void setOsLocationModalShown(boolean shown) {
        AppPreferences.putBoolean("WAS_OS_LOCATION_MODAL_SHOWN", shown);
    }

    private void requestIntegrityToken() {
        // A new manager is created on each request and replaces the previous one.
        integrityManager = com.google.android.play.core.integrity.a_2.a(getApplicationContext());
        integrityManager.a(com.google.android.play.core.integrity.c_2.a_2.c().b(452085902932L).a())
                .i(response -> handleIntegrityResult(this, (com.google.android.play.core.integrity.c_2.c_3) response))
                .f(this::reportError);
    }

    private void onLocationSettingsConfirmed(DialogInterface dialogInterface, int which) {
        requestLocationAccess();
    }

    private void setupMap() {
        clusterManager = new x8.c_2(this.getApplicationContext(), googleMap, new w8.a_2(googleMap) {
            @Override
            public boolean g(n5.e_2 marker) {
                // The tapped marker is stored before deferring to the superclass, so later
                // handlers can read selectedMarker.
                selectedMarker = marker;
                return super.g(marker);
            }
        });
        ClusterRenderer clusterRenderer = new ClusterRenderer(this, googleMap, clusterManager);
        clusterManager.q(clusterRenderer);
        googleMap.o(clusterManager); googleMap.m(clusterManager.m()); googleMap.w(clusterManager); googleMap.s(clusterManager); googleMap.t(this::onMarkerEvent);
        // Location display follows canUseLocation each time the map is set up.
        if (PermissionUtils.canUseLocation()) {
            enableMyLocation();
        } else {
            disableMyLocation();
        }
        container = (ViewGroup) getLayoutInflater().inflate(R.layout.map_info_window, null);
        headerText = container.findViewById(R.id.info_window_title);
        // The header is capped at half the screen width. A 1080 px wide screen gives 540 px.
        headerText.setWidth(DeviceInfo.getScreenWidth(this) / 2);
        alertPanel = container.findViewById(R.id.info_window_details_button);
        l5.c_2.b_2 infoWindowAdapter = new l5.c_2.b_2() {
            @Override
            public View c(n5.e_2 marker) {
                // The marker's stored string is parsed as ClusterItem JSON on every call. If
                // parsing yields null, the header keeps the previous marker's text, the details
                // panel is hidden and the accessibility text is empty.
                ClusterItem clusterItem = new GsonBuilder().create().fromJson(marker.b(), ClusterItem.class);
                boolean hasContent = false;
                if (clusterItem != null) {
                    boolean isAddress = clusterItem.getType().equals(ClusterItem.ItemType.ADDRESS);
                    // The details panel is shown only for typed items that are not addresses.
                    hasContent = clusterItem.getType() != null && !isAddress;
                    String title = clusterItem.getTitle() != null ? clusterItem.getTitle().trim() : "";
                    // A title that is blank after trimming falls back to the formatted address for
                    // address items. If that is also empty, it uses the city followed by the state
                    // code from AddressConstants.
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
                alertPanel.setVisibility(hasContent ? View.VISIBLE : View.GONE);
                String content = "";
                if (clusterItem != null) {
                    LatLng latLng = marker.a();
                    if (clusterItem.getType() == ClusterItem.ItemType.ADDRESS) {
                        // The spoken text starts with the item type. Item types other than these
                        // three leave it empty.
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
                // The same inflated container is returned for every marker, so every field set
                // above must be set again on each call.
                return container;
            }
            @Override
            public View e(n5.e_2 marker) { return null; }
        };

        l5.c_2.b_2 adapter2 = new l5.c_2.b_2() {
            @Override
            public View c(n5.e_2 marker) {
                // This adapter never returns a view. When its condition holds, the content is
                // shown through the map controller, and the method returns null.
                if (UserActivity.getMapHelper(UserActivity.this) != null
                        && UserActivity.getCurrentTilt(UserActivity.this) == UserActivity.getCurrentZoom(UserActivity.this)) {
                    ArrayList clusterItemList = new ArrayList<>(UserActivity.getMapHelper(UserActivity.this).c());

                    Bundle arguments = new Bundle();
                    // The cluster list is serialized to JSON before the fragment is built, so
                    // clearing the copy below does not change the fragment's arguments.
                    arguments.putString("ARGUMENT_CLUSTER_ITEMS", new GsonBuilder().create().toJson(clusterItemList));
                    UserActivity.setInfoWindowFragment(UserActivity.this, InfoWindowRecyclerFragment.newInstance(arguments));

                    // 25 dp converted to pixels, used for both sides. At a density of 2.0 this
                    // gives a 50 × 50 px window.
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
        clusterManager.p(item -> onClusterItemClick(this, (ClusterItem) item));
        clusterManager.n(this::onClusterClick);
        clusterManager.o(item -> onClusterItemInfoClick(this, (ClusterItem) item));
        refreshMapMarkers();
    }

    public static void handleAppUpdateInfo(UserActivity activity, com.google.android.play.core.appupdate.a_2 info) {
        activity.onAppUpdateAvailable(info);
    }

    private void findProgressBar() {
        progressBar2 = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Only the exact tag "INBOX_MESSAGE_MAP_FRAGMENT" selects the map. Any other tag shows the
     * inbox list, and a null tag throws.
     */
    private void showContent(String tag) {
        if (tag.equals("INBOX_MESSAGE_MAP_FRAGMENT")) {
            if (mapFragment == null) {
                mapFragment = new MapFragment();
            }
            // With a map and cluster manager already in place, the markers are only refreshed.
            // Otherwise the map is loaded and setup continues in onMapReady.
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

    private void setupRecyclerView() {
        // Requires inboxFragment to be set. Its views may be null, and then swipe and tap handling
        // are skipped. The four lists and the adapter are still recreated, which drops any earlier
        // items.
        recyclerView = inboxFragment.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new RecyclerViewSmoothScroller(getApplicationContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Tells the RecyclerView that item changes never change its own size, so it can skip a
            // full layout pass.
            recyclerView.setHasFixedSize(true);
            recyclerView.setClickable(true);
        }
        emptyView = inboxFragment.getEmptyView();
        swipeRefreshLayout = inboxFragment.getSwipeRefreshLayout();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.KColorSplashTopThirdGreen, R.color.KColorSplashMiddleThirdGreen, R.color.KColorSplashBottomThirdGreen);
            // Pull-to-refresh only marks the list dirty here.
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
                    // This runs as the completion callback of a right swipe. One remaining item or
                    // none counts as an emptied inbox: the list is reopened and both the stored
                    // and the shown message counts go back to "0".
                    if (UserActivity.getInboxItems(UserActivity.this).size() <= 1) {
                        UserActivity.setCurrentFragmentTag(UserActivity.this, "com.ixvirio.mysmart911.message_inbox_list");
                        UserActivity.openInbox(UserActivity.this);
                        messagesCleared = true;
                        // The stored and shown counts are kept as the string "0", not a number.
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

                public void onLeftSwiped(RecyclerViewWrapper host, int position) {}

                public void onRightSwiped(RecyclerViewWrapper host, int position) {
                    // Positions past the end of the list are ignored, so get(position) cannot go
                    // out of bounds.
                    if (position < UserActivity.getInboxItems(UserActivity.this).size()) {
                        UserActivity activity = UserActivity.this;
                        UserActivity.requestPermissionStep(activity,
                                ((InboxListItem) UserActivity.getInboxItems(activity).get(position)).getMessageId(),
                                position, () -> onMessagesCleared());
                    }
                }

            });
            // The swipe duration is given in milliseconds, so this is six seconds.
            swipeDeleteTouchHandler.setSwipeDuration(6000L);
            recyclerView.h(new RecyclerDividerDecoration(getApplicationContext(), ContextCompat.getDrawable(getApplicationContext(), R.drawable.custom_recycler_separator_view), 1, 90, 0));
            recyclerView.setAdapter(inboxAdapter);
            recyclerView.setOnTouchListener(swipeDeleteTouchHandler);
            recyclerView.l((RecyclerView.t_2) swipeDeleteTouchHandler.getItemTouchListener());
            recyclerView.k(new RecyclerTapListener(getApplicationContext(), (view, i) -> onMessageItemClicked(swipeDeleteTouchHandler, view, i)));
        }
    }

    /**
     * Checked in order: location services, then both permissions, then location mode. On OREO_MR1
     * and later, a mode that is on but not one of the two accepted values opens the dialog. Below
     * that version nothing happens once the mode is on.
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
                        // Showing a dialog for an activity that is finishing can fail, so the
                        // dialog is shown only while the activity is active.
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
     * Hiding always hides the alerts and the banner. Showing makes alerts visible only when one is
     * pending and never hides them here.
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

        // An empty screen name means the main tabbed view. Any named screen hides the tabs and
        // shows the name in the title instead.
        findViewById(R.id.radioGroup).setVisibility((isVisible && StringUtils.isEmpty(screen)) ? View.VISIBLE : View.GONE);
        findViewById(R.id.toolbar_details).setVisibility((isVisible && StringUtils.isEmpty(screen)) ? View.VISIBLE : View.GONE);

        onVisibilityChanged(isVisible);

        TextView titleView = (TextView) findViewById(R.id.title_textView);
        // The title is visible exactly when the profile parts are hidden.
        titleView.setVisibility((isVisible) ? View.GONE : View.VISIBLE);

        if (!StringUtils.isEmpty(screen)) {
            titleView.setText(screen);
        } else {
            titleView.setText("");
        }

    }

}
