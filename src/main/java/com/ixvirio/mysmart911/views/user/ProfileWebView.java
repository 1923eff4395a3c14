/*
 * Hosts the profile web pages in a WebView and ties them to ProfilePresenter. onCreate injects the
 * presenter, attaches this view and asks it to open the SSO URL. The presenter answers through
 * showSupportEmail, which configures the WebView, installs both clients and loads the address. A
 * page's file input is parked in filePathCallback and passed to the presenter with a pickerType
 * chosen from the last finished URL, and whichever picker returns answers it through
 * deliverFileChooserResult. Leaving by back, by the bottom bar or by a repeated resume wipes all
 * web data and returns RESULT_OK with a menu_type extra.
 */
package com.ixvirio.mysmart911.views.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;
import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;
import com.ixvirio.mysmart911.views.BaseActivity;

import app.dialogs.ConfirmDialogFragment;
import app.dialogs.ImagePickerFragment;
import app.dialogs.InviteeListFragment;

import app.databinding.ProfileWebViewBinding;
import app.di.AppComponent2;
import app.mvp.view.BaseView;
import app.mvp.view.SupportView;
import app.permissions.ConfirmDialogViewModel;
import app.storage.AppPreferences;
import app.ui2.ToolbarHelper;
import app.ui3.ActionBarStyler;
import app.util.NetworkUtils;

import accountsettings.ProfilePresenter;
import analytics.BugseeTracker;
import progress.ProgressHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProfileWebView extends BaseActivity implements SupportView, ConfirmDialogFragment.Listener, AlertPreferencesCallback {

    /**
     * Factory for explicit launch intents with no extras, so for pages opened this way
     * onPageStarted only shows the loading state.
     */
    public static final ProfileWebViewIntents Companion = new ProfileWebViewIntents();

    /**
     * Set true at the end of every onResume and cleared when a page opens a file chooser. On the
     * first resume it is false, so nothing happens before it becomes true. If the activity pauses
     * and resumes again with no chooser in between, the second resume sees true and finishes with
     * "ALERTS". A chooser in between resets it, so returning from a picker keeps the page.
     */
    private boolean alertsPending;
    private ProfileWebViewBinding binding;
    private Menu menu;
    private ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * Pending callback of the page's file input; non-null only between onShowFileChooser and the
     * next deliverFileChooserResult.
     */
    private ValueCallback filePathCallback;

    /**
     * One of "picker_all", "picker_docs" or "picker_images"; reset in onPageFinished for each page
     * and passed to the presenter and to ImagePickerFragment.
     */
    private String pickerType = "picker_all";
    /**
     * When true, setupWebView uses a software layer and turns JavaScript off.
     */
    private boolean softwareRendering;

    /**
     * Assigned only through inject(this) in injectDependencies, so it is null before that call.
     */
    public ProfilePresenter presenter;

    /**
     * The launcher is registered during construction because activity result launchers must be
     * registered before the activity is started.
     */
    public ProfileWebView() {
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleFileResult(this, result));
        this.filePickerLauncher = launcher;
    }

    /**
     * Answers the pending file input from the document picker. A result other than RESULT_OK (-1),
     * or a missing returned intent, cancels with null; otherwise the single returned URI is passed
     * on.
     */
    private static void handleFileResult(ProfileWebView activity, ActivityResult result) {
        if (result.getResultCode() != -1) {
            activity.deliverFileChooserResult(null);
            return;
        }
        Intent data = result.getData();
        if (data != null) {
            final Uri uri = Uri.parse(data.getDataString());
            activity.deliverFileChooserResult(new Uri[]{uri});
        } else {
            activity.deliverFileChooserResult(null);
        }
    }

    /**
     * Presenter callback with the address to show; the WebView is first configured here rather
     * than in onCreate.
     */
    @Override
    public void showSupportEmail(String supportUrl) {
        ProgressHelper.setShowing(false);
        setupWebView(supportUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        renderHideLoading();
        if (resultCode != -1) {
            deliverFileChooserResult(null);
            return;
        }
        image.ImageChooser.handleActivityResult(requestCode, resultCode, data, this, new image.ImageChooserListener() {
            @Override
            public void onError(Exception e, image.ImageChooser.Source source, int requestCode2) {
                deliverFileChooserResult(null);
                showGenericError();
            }

            @Override
            public void onImagesPicked(List imagesFiles,
                          image.ImageChooser.Source source,
                          int requestCode2) {
                if (!imagesFiles.isEmpty()) {
                    // Only the first picked file is used, turned into a file URI, e.g.
                    // /data/x/a.jpg becomes file:/data/x/a.jpg.
                    final Uri uri = Uri.parse("file:" + ((File) imagesFiles.get(0)).getAbsolutePath());
                    deliverFileChooserResult(new Uri[]{uri});
                } else {
                    deliverFileChooserResult(null);
                    showGenericError();
                }
            }
        });
    }

    /**
     * EventBus subscriber run on the main thread; any dialog model of type "default" closes the
     * activity, and the offline dialog built in shouldOverrideUrlLoading uses that type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onConfirmDialog(ConfirmDialogViewModel confirmDialogViewModel) {
        if ("default".equals(confirmDialogViewModel.getConfirmDialogType())) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving through back returns to the caller with menu type OTHER.
        registerBackCallback(() -> finishWithOther());
        // The binding must be set as content before setupToolbar and setupBottomNavigation look up
        // their views.
        ProfileWebViewBinding profileWebViewBindingInflate = ProfileWebViewBinding.inflate(getLayoutInflater());
        this.binding = profileWebViewBindingInflate;
        setContentView(profileWebViewBindingInflate.getRoot());
        BugseeTracker.Companion.log(ProfileWebView.class.getName());
        setupToolbar();
        new ActionBarStyler().setStatusBarColor(this, ContextCompat.getColor(this, R.color.KColorSplashBottomThirdGreen));
        setupBottomNavigation();
        // KEY_WEBVIEW is true while this activity is in the foreground; onPause clears it and
        // onResume sets it again.
        AppPreferences.putBooleanPref("KEY_WEBVIEW", true);
        Smart911LifecycleObserver.setCanShowAlert(false);
        // Injection must come before any getPresenter() call, because the field is filled only
        // there.
        injectDependencies();
        getPresenter().attachView(this);
        getPresenter().openSsoUrl();
        getPresenter().requestInAppReview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu2) {
        getMenuInflater().inflate(R.menu.menu_profile, menu2);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Web data is also wiped here for the case where the activity ends without going through
        // finishWithMenuType.
        clearWebData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share action is handled; every item still falls through to super.
        if (item.getItemId() == R.id.action_share) {
            getPresenter().verifyMobilePhone();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppPreferences.putBooleanPref("KEY_WEBVIEW", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences.putBooleanPref("KEY_WEBVIEW", true);
        if (this.alertsPending) {
            finishWithMenuType("ALERTS");
        }
        this.alertsPending = true;
    }

    @Override
    public void renderHideLoading() {
        this.binding.profileProgress.setVisibility(View.GONE);
    }

    @Override
    public void renderShowLoading(int loadingType) {
        this.binding.profileProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSupportCallClicked() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/pdf");
        this.filePickerLauncher.launch(intent);
    }

    @Override
    public void onSupportChatClicked() {
        // The current pickerType is passed to the dialog under the "PICKER_TYPE" argument.
        Bundle args = new Bundle();
        args.putString("PICKER_TYPE", this.pickerType);
        ImagePickerFragment dialogFragment = new ImagePickerFragment();
        dialogFragment.setArguments(args);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        dialogFragment.show(supportFragmentManager, "FilePickerDialogFragment");
    }

    @Override
    public void onSupportClosed() {
        InviteeListFragment dialogFragment = new InviteeListFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        dialogFragment.show(supportFragmentManager, "InviteHouseholdDialogFragment");
    }

    @Override
    public void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        SupportView.SupportViewDefaults.showErrorDefault(this, errorMessageViewModel);
    }

    @Override
    public void onAlertPreferencesLoaded(AccountAlertPreferences alertPreferences) {
    }

    /**
     * Loads only while NetworkUtils reports a connection; otherwise a short toast appears and the
     * WebView keeps its current page.
     */
    private final void loadUrl(String urlToLoad) {
        if (NetworkUtils.isConnected()) {
            this.binding.profileWebView.loadUrl(urlToLoad);
            return;
        }
        Toast.makeText(this, getString(R.string.no_network_body), 0).show();
    }

    private final void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    // Strips the site's own header and footer from the loaded page.
    private final String buildHideHeaderScript() {
        // Given to WebView.loadUrl as a javascript: URL, it runs in the current page instead of
        // navigating. The assignment is wrapped in parentheses and called at once, so the removal
        // runs immediately and again when the page's load event fires.
        return "javascript:(" +
                "window.onload = function() { " +
                "(headerN = document.getElementById('headerN')); " +
                "headerN.parentNode.removeChild(headerN); " +
                "(header = document.getElementById('header')); " +
                "header.parentNode.removeChild(header);" +
                "(footer = document.getElementById('footer')); " +
                "footer.parentNode.removeChild(footer);}" +
                ")()";
    }

    /**
     * Sends, rather than returns, a local broadcast with action
     * com.ixvirio.mysmart911.basic_intent and a true boolean extra keyed by the given name; only
     * receivers registered through LocalBroadcastManager in this process get it.
     */
    private final void buildPasswordChangeIntent(String launchShowPasswordDialog) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.ixvirio.mysmart911.basic_intent").putExtra(launchShowPasswordDialog, true));
    }

    /**
     * Answers the page's file input at most once, because the callback is cleared after use and a
     * later result from another picker path is dropped. A null array tells the WebView the choice
     * was cancelled.
     */
    private final void deliverFileChooserResult(Uri[] uriArr) {
        ValueCallback valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(uriArr);
        }
        this.filePathCallback = null;
    }

    private final void setupToolbar() {
        View viewFindViewById = findViewById(R.id.toolbarLayout);
        Toolbar mToolbar = (Toolbar) viewFindViewById.findViewById(R.id.toolbar);
        // The helper sets the title, but the action bar's own title is then blanked and the up
        // arrow hidden.
        setSupportActionBar(new ToolbarHelper(mToolbar).setup(getString(R.string.safety_profile_title), null, null));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private final void setupWebChromeClient() {
        final ProfileWebView profileWebView = this;
        this.binding.profileWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // After a chooser opens, the next resume is the return from a picker and does not
                // send the user to alerts.
                profileWebView.alertsPending = false;
                // An earlier callback that is still pending is cancelled with null before it is
                // replaced, since the WebView waits on each one.
                ValueCallback previousCallback = profileWebView.filePathCallback;
                if (previousCallback != null) {
                    previousCallback.onReceiveValue(null);
                }
                profileWebView.filePathCallback = filePathCallback;
                profileWebView.getPresenter().onPickerTypeSelected(profileWebView.pickerType);
                // Returning true tells the WebView the result will arrive later through
                // filePathCallback.
                return true;
            }
        });
    }

    private final void setupWebViewClient() {
        WebViewClient webClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String url) {
                try {
                    webView.loadUrl(buildHideHeaderScript());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                renderHideLoading();
                // Chooses the picker for the page just finished, e.g.
                // .../editPersonProfileFull.action gives picker_docs and
                // .../editPersonProfile.action gives picker_images. The first URL does not contain
                // the second pattern, so the order of the tests does not matter.
                pickerType = url.contains("smart911/accountMgt/editPersonProfileFull.action") ? "picker_docs" : url.contains("smart911/accountMgt/editPersonProfile.action") ? "picker_images" : "picker_all";
                webView.loadUrl(buildHideHeaderScript());
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                BaseView.BaseViewDefaults.showLoadingDefault(ProfileWebView.this, 0, 1, null);
                Intent intent = ProfileWebView.this.getIntent();
                if (intent != null) {
                    BaseBundle args = intent.getExtras();
                    if (args != null) {
                        // When ARGUMENT_IS_FORGOT_PASSWORD is absent or false, only
                        // addressConfirmPost.action triggers the broadcast; when it is true, only
                        // dashboard.action does. With no extras nothing is sent.
                        if (!args.containsKey("ARGUMENT_IS_FORGOT_PASSWORD") || !args.getBoolean("ARGUMENT_IS_FORGOT_PASSWORD")) {
                            if (url.contains("/smart911/accountMgt/addressConfirmPost.action")) {
                                buildPasswordChangeIntent("com.ixvirio.mysmart911.show_password_change_dialog");
                                return;
                            }
                            return;
                        }
                        if (url.contains("/smart911/accountMgt/dashboard.action")) {
                            buildPasswordChangeIntent("com.ixvirio.mysmart911.show_password_change_dialog");
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any load error, including one for a subresource, hides the progress bar.
                renderHideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This checks the page currently shown, not the requested URL: a redirect
                // requested while an accountMgt page is open marks the profile photo as updated.
                String url = view.getUrl();
                if (url != null && url.contains("accountMgt") && request.isRedirect()) {
                    getPresenter().markProfilePhotoUpdated();
                }
                // Offline navigation is always blocked, and the dialog is shown only while the
                // activity is not finishing.
                if (!NetworkUtils.isConnected()) {
                    if (!isFinishing()) {
                        view.stopLoading();
                        String string = getString(R.string.generic_error_title);
                        String string2 = getString(R.string.no_internet_connection_message);
                        String string3 = getString(R.string.action_ok);
                        ConfirmDialogViewModel dialogViewModel = new ConfirmDialogViewModel(string, string2, null, string3, "", "default", false);
                        new ConfirmDialogFragment(dialogViewModel).show(getSupportFragmentManager(), "ConfirmDialogFragmentOld");
                    }
                    return true;
                }
                String strUri = request.getUrl().toString();
                // A request ending in login.action is replaced by a fresh SSO open through the
                // presenter instead of showing the login page.
                if (strUri.endsWith("login.action")) {
                    view.stopLoading();
                    getPresenter().openSsoUrl();
                    return true;
                }
                // False lets the WebView load every other URL itself.
                return false;
            }
        };
        WebView webView = this.binding.profileWebView;
        if (webView != null) {
            webView.setWebViewClient(webClient);
        }
    }

    private final void setupWebView(String supportUrl) {
        WebView webView = this.binding.profileWebView;
        // Layer type 1 is the software layer, used only together with JavaScript turned off.
        if (this.softwareRendering) {
            webView.setLayerType(1, null);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(!this.softwareRendering);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Both clients are installed before the first load so that its callbacks already reach
        // them.
        setupWebViewClient();
        setupWebChromeClient();
        loadUrl(supportUrl);
    }

    private final void showGenericError() {
        Toast.makeText(this, getString(R.string.error_something_wrong), 1).show();
    }

    /**
     * Removes form data, the cache including disk files, history, all Web Storage and all cookies;
     * flush writes the cookie removal to storage.
     */
    private final void clearWebData() {
        WebView webView = this.binding.profileWebView;
        webView.clearFormData();
        webView.clearCache(true);
        webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookies(null);
        cm.flush();
    }

    private final boolean finishWithOther() {
        finishWithMenuType("OTHER");
        return false;
    }

    /**
     * Wipes web data, then returns RESULT_OK with "menu_type" naming the target (OTHER, ALERTS,
     * MORE or SETTINGS from the callers here) before closing.
     */
    private final void finishWithMenuType(String menuType) {
        clearWebData();
        Intent intent = new Intent();
        intent.putExtra("menu_type", menuType);
        setResult(-1, intent);
        finish();
    }

    private final void setupBottomNavigation() {
        BottomNavigationView bottomNav = this.binding.bottomNavigation;
        if (bottomNav != null) {
            // A null tint list shows the menu icons in their own colours.
            bottomNav.setItemIconTintList(null);
            bottomNav.findViewById(R.id.action_alerts).setContentDescription(getString(R.string.accessibility_action_alerts));
            bottomNav.findViewById(R.id.action_profile).setContentDescription(getString(R.string.accessibility_action_profile));
            bottomNav.findViewById(R.id.action_settings).setContentDescription(getString(R.string.accessibility_action_settings));
            bottomNav.findViewById(R.id.action_more).setContentDescription(getString(R.string.accessibility_action_more));
            final ProfileWebView profileWebView = this;
            bottomNav.setOnItemSelectedListener(it -> handleBottomMenuItem(profileWebView, it));
            Menu mNavMenu = bottomNav.getMenu();
            this.menu = mNavMenu;
            if (mNavMenu != null) {
                // Marks the profile tab as the current one.
                MenuItem item = mNavMenu.findItem(R.id.action_profile);
                if (item != null) {
                    item.setChecked(true);
                }
            }
        }
    }

    /**
     * The profile item has no branch, so choosing it keeps the activity open; returning true for
     * every item lets the bar show it as selected.
     */
    private static boolean handleBottomMenuItem(ProfileWebView activity, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_alerts) {
            activity.finishWithMenuType("ALERTS");
        } else if (itemId == R.id.action_more) {
            activity.finishWithMenuType("MORE");
        } else if (itemId == R.id.action_settings) {
            activity.finishWithMenuType("SETTINGS");
        }
        return true;
    }

    public final ProfilePresenter getPresenter() {
        return this.presenter;
    }

    public static final class ProfileWebViewIntents {
        private ProfileWebViewIntents() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, ProfileWebView.class);
        }
    }
}
