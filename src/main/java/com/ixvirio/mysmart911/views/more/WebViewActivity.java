/*
 * Shows one web page in a WebViewFragment under a toolbar with a back arrow. onCreate reads the
 * URL, the title and an optional NO_JAVASCRIPT flag from the launching intent's extras and binds
 * the progress bar. loadWebFragment then sets up the toolbar and puts the fragment into the
 * placeholder, passing the URL and flag as the fragment's arguments. The ActionCallback hooks
 * drive the progress bar: onDismiss2 shows it and onConfirm2 hides it. Back and the toolbar's up
 * arrow both end the activity with RESULT_OK and an empty result intent.
 */
package com.ixvirio.mysmart911.views.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirio.mysmart911.R;

import app.webview.WebViewFragment;

import app.ui2.ActionCallback;
import app.ui2.ToolbarHelper;

public class WebViewActivity extends AppCompatActivity implements ActionCallback {
    private String url;
    private ContentLoadingProgressBar progressBar;
    private String screenTitle;
    /**
     * Stays false unless the intent extras carry NO_JAVASCRIPT.
     */
    private boolean noJavaScript = false;
    private ToolbarHelper toolbarHelper;

    private void bindProgressBar() {
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
    }

    private void loadWebFragment() {
        setupToolbar(screenTitle, true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        WebViewFragment fragment;
        Bundle bundle;

        bundle = new Bundle();
        // These use the same keys onCreate reads from the intent. With no extras, the URL is null
        // and the flag is false.
        bundle.putString("ARGUMENT_URL", this.url);
        bundle.putBoolean("NO_JAVASCRIPT", noJavaScript);
        fragment = WebViewFragment.newInstance(bundle);

        transaction.replace(R.id.view_placeholder, fragment,"com.ixvirio.mysmart911.privacy_policy_web_view");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void setupToolbar(String title, boolean showback) {
        // Only the first call builds the helper and installs the action bar. Later calls just
        // change the title.
        if (toolbarHelper == null) {
            View toolbarView = findViewById(R.id.toolbar_layout);
            toolbarHelper = new ToolbarHelper((Toolbar) toolbarView.findViewById(R.id.toolbar));
            setSupportActionBar(toolbarHelper.setup(title, null, null));

            if (getSupportActionBar() != null) {
                // Clears the action bar's own title right after it is installed.
                getSupportActionBar().setTitle("");
            }
        } else {
            toolbarHelper.setTitle(title);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showback);

            if (showback) {
                getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onConfirm2() {
        progressBar.hide();
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_webview_wrapper);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            this.url = bundle.getString("ARGUMENT_URL");
            this.screenTitle = bundle.getString("screen_title");

            if (bundle.containsKey("NO_JAVASCRIPT")) {
                noJavaScript = bundle.getBoolean("NO_JAVASCRIPT");
            }
        }

        // Bound first because onConfirm2 and onDismiss2 both use progressBar directly.
        bindProgressBar();
        loadWebFragment();
    }

    @Override
    public void onDismiss2() {
        progressBar.show();
    }
}
