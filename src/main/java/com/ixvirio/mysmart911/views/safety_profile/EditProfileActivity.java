/*
 * Hosts the screens for editing one section of a safety profile. onCreate reads a UUID and an edit
 * section from the launch extras and passes them to openEditPages. That method maps the section to
 * one or two page types, plus optional subtitles, and requests the first page. The progress bar is
 * shown before a page loads and hidden when onConfirm2 is called. Back, Up and the home menu item
 * all end the activity with a cancelled result.
 */
package com.ixvirio.mysmart911.views.safety_profile;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.request.SsoPageRequest;
import com.ixvirio.mysmart911.views.MySmart911Activity;

import logging.Logger2;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import util.KeyboardUtils;
import util.StringUtils;

@SuppressLint("InflateParams")
public class EditProfileActivity extends MySmart911Activity implements ActionCallback {

    private Bundle extras;

    /**
     * Registered only between onResume and onPause, and it only logs the extras it receives. Its
     * local extras variable shadows the field, so the field keeps the launch extras.
     */
    private final BroadcastReceiver extrasReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Logger2.d("Bundle received %s", extras);
            }
        }
    };

    private ContentLoadingProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        extras = getIntent().getExtras();
        // Must be assigned before openEditPages runs, because that method calls onDismiss2, which
        // shows this bar.
        progressBar = findViewById(R.id.progress_bar);

        // Pages open only when EXTRA_UUID is non-empty and EXTRA_TYPE is set; otherwise only the
        // layout is shown. The launch intent must carry extras, since they are read here without a
        // null check.
        if (!StringUtils.isEmpty(extras.getString("EXTRA_UUID"))
                && extras.getSerializable("EXTRA_TYPE") != null) {
            openEditPages(extras.getString("EXTRA_UUID"), (AddressConstants.EditSection) extras.getSerializable("EXTRA_TYPE"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver listens only while the activity
        // is in the foreground.
        LocalBroadcastManager.getInstance(EditProfileActivity.this)
                .registerReceiver(extrasReceiver, new IntentFilter("com.ixvirio.mysmart911.basic_intent"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(EditProfileActivity.this).unregisterReceiver(extrasReceiver);
    }

    private void openEditPages(String uuid, AddressConstants.EditSection type) {
        KeyboardUtils.hideKeyboard(this);
        onDismiss2();
        // The two-step sections PERSON, ADDRESS and ANIMAL get two page types and a subtitle for
        // each; single-page sections leave subTitles null. For example, ADDRESS yields
        // EDIT_ADDRESS_BASIC_INFO, then EDIT_ADDRESS_DETAILS.
        SsoPageRequest.PageType[] pageTypes = null;
        String[] subTitles = null;
        switch (type) {
            case PERSON:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.EDIT_USER_BASIC_INFO, SsoPageRequest.PageType.EDIT_USER_DETAILS};
                subTitles = new String[]{getString(R.string.edit_profile_basic_info), getString(R.string.edit_profile_details)};
                break;
            case ADDRESS:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.EDIT_ADDRESS_BASIC_INFO, SsoPageRequest.PageType.EDIT_ADDRESS_DETAILS};
                subTitles = new String[]{getString(R.string.edit_profile_basic_info), getString(R.string.edit_profile_additional_info)};
                break;
            case PHONE:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.EDIT_PHONE};
                break;
            case PREFERRED_PROVIDER:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.EDIT_PROVIDER};
                break;
            case EMERGENCY_CONTACT:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.EDIT_CONTACT};
                break;
            case VEHICLE:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.EDIT_VEHICLE};
                break;
            case ANIMAL:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.EDIT_PET_BASIC_INFO, SsoPageRequest.PageType.EDIT_PET_DETAILS};
                subTitles = new String[]{getString(R.string.edit_profile_basic_info), getString(R.string.edit_profile_details)};
                break;

            case CONFIRM_PHONE:
                pageTypes = new SsoPageRequest.PageType[]{SsoPageRequest.PageType.CONFIRM_PHONE};
                break;
        }

        // Index 0 selects the first page of the section, and icons are passed as null.
        loadPage(uuid, pageTypes, 0, subTitles, null);
    }

    private void loadPage(String uuid, SsoPageRequest.PageType[] pageTypes, int index, String[] titles, int[] icons) {
        // Builds a request from the profile UUID and the string form of the page type at index, so
        // index must lie within pageTypes.
        new SsoPageRequest(uuid, pageTypes[index].toString());
    }

    private void finishWithResult(boolean success) {
        // An empty Intent is returned in both cases; success selects RESULT_OK, and anything else
        // selects RESULT_CANCELED.
        setResult(success ? RESULT_OK : RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation follows the same cancel path as Back, and returning true marks it as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onConfirm2() {
        progressBar.hide();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDismiss2() {
        progressBar.show();
    }
}
