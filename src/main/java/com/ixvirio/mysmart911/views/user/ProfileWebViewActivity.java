/*
 * Shows the user's profile web pages in a WebView, inside a screen with a toolbar and bottom
 * navigation. onCreate injects the presenter, attaches this view and asks it to load; the page
 * address comes back through onLoadUrl, which configures the WebView, installs its clients and
 * loads the page if the network is up. The WebViewClient strips header and footer elements by
 * script, toggles the loading indicator, picks the upload picker type from the current URL, and
 * reacts to redirects, offline navigation and the login page. Uploads start at the
 * WebChromeClient, which stores the page's filePathCallback and asks the presenter to open a
 * picker. Every result path ends in deliverFileChoice, and leaving by navigation, back or a return
 * from another screen clears web data and finishes with a menu_type result.
 */
package com.ixvirio.mysmart911.views.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import loading.BaseLoadingView;
import loading.LoadingView;

import com.ixvirio.mysmart911.MySmart911Application;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;
import com.ixvirio.mysmart911.views.BaseActivity;

import databinding.ProfileWebViewBinding;

import injection.ActivityComponent;

import dialogs.ConfirmDialogFragment;
import dialogs.FilePickerDialogFragment;
import dialogs.InviteHouseholdDialogFragment;

import java.io.File;
import java.util.List;

import presenters.ProfileWebViewPresenter;

import toolbar.ToolbarConfigurator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import imagepicker.ImagePicker;
import imagepicker.ImagePickerCallback;

import statusbar.StatusBarColorizer;

import status.NetworkConnectivity;

import tracking.Tracking;

import preferences.PreferenceStore;

import appstate.LoadingState;

import viewmodel.ConfirmDialogViewModel;

/**
 * Smart911 Activity
 * <p>
 * Provides access to a WebView displaying smart911 content.
 * <p>
 * <p>
 * It will be in charge of:
 * - Load URL WebView;
 * - Manage the WebView;
 * - Inject JS that hides the page header and footer;
 */
public final class ProfileWebViewActivity extends BaseActivity implements LoadingView, ConfirmDialogFragment.ConfirmDialogListener, FilePickerDialogFragment.FilePickerListener, UserActivity.AlertPreferencesListener {

    /* ********************************************************************************** */
    /*                                       IVARS                                      */
    /* ********************************************************************************** */

    public static final IntentFactory Companion = new IntentFactory();

    /**
     * Set by injectDependencies. Every presenter call goes through getPresenter, so injection must
     * happen before onCreate reaches attachView.
     */
    public ProfileWebViewPresenter presenter;
    private Menu menu;

    /**
     * Read only by configureWebView, where it decides both the layer type and whether JavaScript
     * is enabled.
     */
    private boolean useSoftwareRendering;

    // When set, coming back to this screen closes it and opens the alerts tab
    private boolean returnToAlerts;

    /**
     * Picker kind handed to the presenter and to the file picker dialog. onPageFinished resets it
     * on each page, and picker_all is the value before any page finishes.
     */
    private String pickerType = "picker_all";

    private ProfileWebViewBinding binding;
    /**
     * The WebView's pending file chooser callback. At most one is held, and deliverFileChoice
     * answers it and clears it.
     */
    private ValueCallback filePathCallback;

    /**
     * Receives the document picker intent built in openDocumentPicker.
     */
    private ActivityResultLauncher<Intent> pickerLauncher;

    /**
     * Constructor
     */
    public ProfileWebViewActivity() {
        // Registered in the constructor because the Activity Result API requires registration
        // before the activity starts. The callback always answers the pending chooser.
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A non-OK result, such as a cancel, still answers with null so the page's
                    // file input is not left waiting.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        /* There are no request codes */
                        Intent intent = result.getData();
                        if (intent != null) {
                            // Wraps the single returned URI in a one-element array, the form the
                            // WebView callback takes.
                            deliverFileChoice(new Uri[]{Uri.parse(intent.getDataString())});
                        } else {
                            deliverFileChoice(null);
                        }
                    } else {
                        deliverFileChoice(null);
                    }
                }
        );
        pickerLauncher = activityResultLauncher;
    }

    /* ********************************************************************************** */
    /*                                     RETURNS                                      */
    /* ********************************************************************************** */

    public ProfileWebViewPresenter getPresenter() {
        return presenter;
    }

    /* ********************************************************************************** */
    /*                                      METHODS                                       */
    /* ********************************************************************************** */

    /**
     * Clear form data, cache/history and cookies from the Web View
     */
    private void clearWebData() {
        // Removes form data, cache, history, web storage and cookies so the next visit starts
        // without the previous session. Called from finishWithResult and again from onDestroy.
        binding.webView.clearFormData();
        binding.webView.clearCache(true);
        binding.webView.clearHistory();

        WebStorage.getInstance().deleteAllData();

        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means the removal result is not observed. flush then writes the emptied
        // cookie store to persistent storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * This method will close the activity and return the menu type to open next
     * @param menuType {@link  String}
     */
    private void finishWithResult(String menuType) {
        // Web data is cleared before the result is set. The menu_type extra tells the caller which
        // tab to open next, for example ALERTS after the alerts item is tapped.
        clearWebData();

        Intent data = new Intent();
        data.putExtra("menu_type", menuType);
        setResult(Activity.RESULT_OK, data);

        finish();
    }

    /**
     * setups the bottom navigation
     */
    private void setupBottomNavigation() {
        // Everything here is skipped when the binding has no bottom navigation view.
        if (binding.bottomNavigation != null) {
            // A null tint list keeps the icons' own colours rather than a tint applied by the
            // view.
            binding.bottomNavigation.setItemIconTintList(null);

            binding.bottomNavigation.findViewById(R.id.action_alerts).setContentDescription(getString(R.string.accessibility_action_alerts));
            binding.bottomNavigation.findViewById(R.id.action_profile).setContentDescription(getString(R.string.accessibility_action_profile));
            binding.bottomNavigation.findViewById(R.id.action_settings).setContentDescription(getString(R.string.accessibility_action_settings));
            binding.bottomNavigation.findViewById(R.id.action_more).setContentDescription(getString(R.string.accessibility_action_more));

            binding.bottomNavigation.setOnItemSelectedListener(menuItem -> {
                // Profile is this screen, so selecting it does nothing. Each of the other three
                // items leaves with its matching menu type.
                switch (menuItem.getItemId()) {
                    case R.id.action_profile: {
                        break;
                    }
                    case R.id.action_settings: {
                        finishWithResult("SETTINGS");
                        break;
                    }
                    case R.id.action_alerts: {
                        finishWithResult("ALERTS");
                        break;
                    }
                    case R.id.action_more: {
                        finishWithResult("MORE");
                        break;
                    }
                }

                // Returning true lets the tapped item show as selected, including the items that
                // leave the screen.
                return true;
            });

            // Marks profile as checked at start so the bar matches the current screen.
            menu = binding.bottomNavigation.getMenu();
            if (menu != null) {
                MenuItem menuItem = menu.findItem(R.id.action_profile);
                if (menuItem != null) {
                    menuItem.setChecked(true);
                }
            }
        }
    }

    /**
     * Check network connectivity before loading the page
     *
     * @param url to load
     */
    private void loadPageIfOnline(String url) {
        // When offline nothing is loaded and only a short toast appears.
        if (NetworkConnectivity.isConnected()) {
            binding.webView.loadUrl(url);
        } else {
            Toast.makeText(this, getString(R.string.no_network_body), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Injects the dependencies of this activity
     */
    private void injectDependencies() {
        ActivityComponent.builder()
                .appModule(new MySmart911Application().getComponent())
                .build()
                .inject(this);
    }

    /**
     * Builds a javascript: URL that removes the elements with ids headerN, header and footer from
     * the loaded page, in that order.
     */
    private String buildHideChromeScript() {
        String script = "javascript:(window.onload = function() {"
                + " (headerN = document.getElementById('headerN'));"
                + " headerN.parentNode.removeChild(headerN);"
                + " (header = document.getElementById('header'));"
                + " header.parentNode.removeChild(header);"
                + "(footer = document.getElementById('footer'));"
                + " footer.parentNode.removeChild(footer);"
                + "})()";
        return script;
    }

    private void sendBasicIntent(String action) {
        // The broadcast stays inside the app. Receivers find the requested action as a boolean
        // extra set to true, not as the intent action.
        Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
        intent.putExtra(action, true);
        LocalBroadcastManager.getInstance(MySmart911Application.getAppContext()).sendBroadcast(intent);
    }

    private void deliverFileChoice(Uri[] choice) {
        // With no pending chooser the value is dropped. The field is cleared either way, so a
        // callback is never answered twice.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(choice);
        }
        filePathCallback = null;
    }

    private void setupToolbar() {
        // Finds the toolbar inside the included toolbarLayout view. configure returns the toolbar
        // that is registered as the action bar.
        ToolbarConfigurator configurator = new ToolbarConfigurator((Toolbar) findViewById(R.id.toolbarLayout).findViewById(R.id.toolbar));
        setSupportActionBar(configurator.configure(getString(R.string.safety_profile_title), null, null));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Blanks the title and hides the up arrow after configure has run.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private void setupChromeClient() {
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Picking a file leaves this screen, so the flag is cleared to stop onResume from
                // closing it toward alerts on return.
                returnToAlerts = false;

                // A chooser still waiting from before is answered with null first, since only one
                // callback is kept.
                if (ProfileWebViewActivity.this.filePathCallback != null) {
                    ProfileWebViewActivity.this.filePathCallback.onReceiveValue(null);
                }

                ProfileWebViewActivity.this.filePathCallback = filePathCallback;

                // The second argument tells the presenter whether the device runs Android 13 (API
                // 33) or newer.
                getPresenter().openPicker(pickerType, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
                // Returning true tells the WebView that the app handles the chooser and will
                // answer filePathCallback.
                return true;
            }
        });
    }

    private void setupWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // The hide script is sent on every resource load, so removal is attempted while
                // the page is still loading. Failures are only logged.
                try {
                    view.loadUrl(buildHideChromeScript());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                renderHideLoading();

                // Sets the picker for the next upload by page. The full profile edit page takes
                // documents, the profile edit page takes images, and any other page allows all
                // types.
                if (url.contains("smart911/accountMgt/editPersonProfileFull.action")) {
                    pickerType = "picker_docs";
                } else if (url.contains("smart911/accountMgt/editPersonProfile.action")) {
                    pickerType = "picker_images";
                } else {
                    pickerType = "picker_all";
                }
                // Runs the hide script once more after the page has finished loading.
                view.loadUrl(buildHideChromeScript());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                /*
                 * Show the loading indicator while the page loads.
                 */
                BaseLoadingView.DefaultImpls.renderShowLoading$default(ProfileWebViewActivity.this, 0, 1, null);

                // The forgot-password extra on the launching intent decides which page triggers
                // the password change broadcast. If the intent has no extras, neither branch runs.
                Intent startingIntent = getIntent();
                if (startingIntent != null) {
                    Bundle bundle = startingIntent.getExtras();
                    if (bundle != null) {
                        // containsKey is checked first, although getBoolean would also return
                        // false for a missing key.
                        if (bundle.containsKey("ARGUMENT_IS_FORGOT_PASSWORD")
                                && bundle.getBoolean("ARGUMENT_IS_FORGOT_PASSWORD")) {
                            /*
                             * After a password reset, once the dashboard page is reached the
                             * password change dialog is requested.
                             */
                            if (url.contains("/smart911/accountMgt/dashboard.action")) {
                                sendBasicIntent("com.ixvirio.mysmart911.show_password_change_dialog");
                            }
                        } else {
                            if (url.contains("/smart911/accountMgt/addressConfirmPost.action")) {
                                /*
                                 * Show the password dialog on the dashboard after the address
                                 * confirmation page.
                                 */
                                sendBasicIntent("com.ixvirio.mysmart911.show_password_change_dialog");
                            }
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError error) {
                super.onReceivedError(view, webResourceRequest, error);

                // Any resource error hides the indicator, including errors for subresources, not
                // only the main page.
                renderHideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The URL of the page being left, read before the new request. A null URL skips
                // the accountMgt check.
                String baseUrl = view.getUrl();
                boolean inAccountMgtPage = baseUrl != null
                        && baseUrl.contains("accountMgt");

                // Only redirects that start from an accountMgt page are reported to the presenter,
                // and handling continues below.
                if (inAccountMgtPage && request.isRedirect()) {
                    getPresenter().onRedirectDetected();
                }

                // Check typical error condition
                if (!NetworkConnectivity.isConnected()) {

                    // When offline, loading stops and an OK dialog is shown unless the activity is
                    // already finishing. The dialog is built with "default", the same string
                    // onConfirmDialog checks before finishing.
                    if (!ProfileWebViewActivity.this.isFinishing()) {
                        // 1. Stop loading.
                        view.stopLoading();
                        // 2. Show a dialog
                        String title = getString(R.string.generic_error_title);
                        String message = getString(R.string.no_internet_connection_message);
                        String actionOk = getString(R.string.action_ok);

                        ConfirmDialogViewModel confirmDialogViewModel =
                                new ConfirmDialogViewModel(
                                        title,
                                        message,
                                        null,
                                        actionOk,
                                        "",
                                        "default",
                                        false);
                        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment(confirmDialogViewModel);
                        confirmDialogFragment.show(getSupportFragmentManager(), "ConfirmDialogFragment");
                    }
                    // Returning true keeps the WebView from loading the URL itself, whether or not
                    // the dialog was shown.
                    return true;
                }

                String urlString = request.getUrl().toString();
                // A URL not ending in login.action loads normally in the WebView (false). A login
                // page is stopped and the presenter is asked to load again.
                if (!urlString.endsWith("login.action")) {
                    return false;
                } else {
                    view.stopLoading();

                    getPresenter().load();
                }

                return true;
            }
        };

        // The client is installed only when the binding has a WebView.
        if (binding.webView != null) {
            binding.webView.setWebViewClient(webViewClient);
        }
    }

    private void configureWebView(final String url) {
        WebView webView = binding.webView;

        // Software rendering also turns JavaScript off below, which means the header and footer
        // script cannot run.
        if (useSoftwareRendering) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(!useSoftwareRendering);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Improve rendering of the web page by respecting viewport
        webSettings.setUseWideViewPort(true);
        // With a wide viewport the page opens zoomed out to the screen width. Pinch zoom works,
        // but the on-screen zoom buttons stay hidden.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Both clients are set before loadPageIfOnline, so the first page's callbacks reach them.
        setupWebViewClient();

        setupChromeClient();

        loadPageIfOnline(url);
    }

    private void showErrorToast() {
        Toast.makeText(this, getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
    }

    /* ********************************************************************************** */
    /*                              AlertPreferencesListener                               */
    /* ********************************************************************************** */

    @Override
    public void onAlertPreferencesLoaded(AccountAlertPreferences warningLiterals) {

    }

    /* ********************************************************************************** */
    /*                                   LoadingView                                      */
    /* ********************************************************************************** */

    @Override
    public void openDocumentPicker() {
        // Opens the system document picker limited to PDF files. Its result returns through
        // pickerLauncher, not onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");

        pickerLauncher.launch(intent);
    }

    @Override
    public void onFilesSelected(Uri[] uris) {
        // Hides the indicator, then hands the URIs, which may be null, to the pending chooser.
        renderHideLoading();
        deliverFileChoice(uris);
    }

    @Override
    public String resolveString(int stringResId) {
        return getString(stringResId);
    }

    @Override
    public void showImageChooser() {
        // The chooser's result arrives in onActivityResult, where ImagePicker decodes it.
        ImagePicker.showChooser(this, getString(R.string.ImageChooser), 0);
    }

    /* ********************************************************************************** */
    /*                              FilePickerDialogFragmentListener                        */
    /* ********************************************************************************** */

    @Override
    public void showFilePicker() {
        Bundle args = new Bundle();
        // Passes the picker type chosen by the last finished page.
        args.putString("PICKER_TYPE", pickerType);

        FilePickerDialogFragment newFragment = new FilePickerDialogFragment();
        newFragment.setArguments(args);
        newFragment.show(getSupportFragmentManager(), "FilePickerDialogFragment");
    }

    @Override
    public void showErrorDialog(String message, int errorMessage, String tag) {
        // Clears the flag so the next onResume does not finish the screen toward alerts.
        returnToAlerts = false;

        String title = getString(errorMessage);
        String actionOk = getString(R.string.action_ok);

        ConfirmDialogViewModel confirmDialogViewModel =
                new ConfirmDialogViewModel(
                        title,
                        message,
                        null,
                        actionOk,
                        "",
                        tag,
                        false);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment(confirmDialogViewModel);
        confirmDialogFragment.show(getSupportFragmentManager(), "ConfirmDialogFragment");
    }

    @Override
    public void showInviteHouseholdDialog() {
        InviteHouseholdDialogFragment dialog = new InviteHouseholdDialogFragment();
        dialog.show(getSupportFragmentManager(), "InviteHouseholdDialogFragment");
    }

    /* ********************************************************************************** */
    /*                                 AppCompatActivity                                  */
    /* ********************************************************************************** */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        renderHideLoading();

        // Every non-OK result answers the chooser with null. OK results are decoded by
        // ImagePicker, which reports through the callback below.
        switch (resultCode) {
            default:
                deliverFileChoice(null);
                break;
            case Activity.RESULT_OK:
                ImagePicker.handleActivityResult(requestCode, resultCode, resultData, this, new ImagePickerCallback() {
                    @Override
                    public void onImagePickerError(Exception e, ImagePicker.Source source, int type) {
                        // An error answers the chooser with null so the page is not left waiting,
                        // then a long toast is shown.
                        deliverFileChoice(null);
                        showErrorToast();
                    }

                    @Override
                    public void onImagesPicked(List<File> imagesFiles, ImagePicker.Source source, int type) {
                        // An empty list is treated as a failure: the chooser gets null and an
                        // error toast is shown.
                        if (!imagesFiles.isEmpty()) {
                            // Only the first file is used, as a file: URI built from its absolute
                            // path. For example, /data/x.jpg becomes file:/data/x.jpg.
                            deliverFileChoice(new Uri[]{Uri.parse("file:" + imagesFiles.get(0).getAbsolutePath())});
                        } else {
                            deliverFileChoice(null);
                            showErrorToast();
                        }
                    }
                });
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Web data is cleared and the OTHER result is set before the default back handling runs.
        finishWithResult("OTHER");
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onConfirmDialog(ConfirmDialogViewModel confirmDialogViewModel) {
        // Receives confirm events on the main thread. Only the action default closes the screen;
        // any other action is ignored.
        if ("default".equals(confirmDialogViewModel.getAction())) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Records the screen under the fully qualified class name.
        Tracking.tracker.trackScreen(ProfileWebViewActivity.class.getName());

        setupToolbar();

        new StatusBarColorizer().apply(this, ContextCompat.getColor(this, R.color.KColorSplashBottomThirdGreen));

        setupBottomNavigation();

        // KEY_WEBVIEW is true while this screen is in front: it is set here and in onResume, and
        // cleared in onPause.
        PreferenceStore.put("KEY_WEBVIEW", true);
        Smart911LifecycleObserver.setEnabled(false);

        // Must come before the presenter calls below, which go through the injected field.
        injectDependencies();

        // attachView comes first so the presenter has a view for the load and start calls that
        // follow.
        getPresenter().attachView(this);
        getPresenter().load();
        getPresenter().start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    /**
     * Clear the cache and also remove the cookies.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears web data again so it is wiped even when the activity is destroyed without going
        // through finishWithResult.
        clearWebData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            getPresenter().share();
        }

        // After share is handled, the item still passes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceStore.put("KEY_WEBVIEW", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceStore.put("KEY_WEBVIEW", true);

        // The first onResume after onCreate sees false. After that, coming back from another
        // screen with the flag still true closes this one toward alerts, unless the chooser or the
        // error dialog cleared it first.
        if (returnToAlerts) {
            finishWithResult("ALERTS");
        }

        // Set again on every resume, so any later pause and return counts unless something clears
        // the flag first.
        returnToAlerts = true;
    }

    /* ********************************************************************************** */
    /*                                   LoadingView                                      */
    /* ********************************************************************************** */

    @Override
    public void renderHideLoading() {
        binding.loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * labelId is ignored; only the indicator's visibility changes.
     */
    @Override
    public void renderShowLoading(int labelId) {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadUrl(String url) {
        // Clears the global loading flag before the WebView is configured and the URL is loaded.
        LoadingState.setLoading(false);
        configureWebView(url);
    }

    /* ********************************************************************************** */
    /*                                  Companion Object                                  */
    /* ********************************************************************************** */

    public static final class IntentFactory {

        /**
         * Private constructor
         */
        private IntentFactory() {
        }

        /**
         * Creates {@link Intent} to open the activity (without any arguments)
         *
         * @param context Calling context
         * @return {@link Intent}
         */
        public final Intent createIntent(Context context) {
            // Builds an explicit intent with no extras, so onPageStarted sends no password dialog
            // broadcast unless the caller adds the forgot-password extra.
            return new Intent(context, ProfileWebViewActivity.class);
        }

    }

}
