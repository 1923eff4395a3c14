/*
 * Shows either the summary log or the location log as text, switched by two radio buttons and
 * reloaded from the refresh menu item. summaryMode records which log is showing and makes a click
 * on the log already shown a no-op. Each load first checks storage read permission. With
 * permission, a progress dialog appears and the text is read 100 ms later through a Handler;
 * without it, an indefinite snackbar offers a shortcut to the app's system settings page.
 */
package logs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.SummaryBinding;
import util.KeyboardUtils;
import app.util.PermissionUtils;
import app.util.SnackbarUtils;

import com.google.android.material.snackbar.Snackbar;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.json.JSON;

public class LogViewerFragment
extends Fragment {
    private SummaryBinding binding;
    /**
     * Kept in a field so the delayed showLog can dismiss the dialog that loadLog opened; each load
     * replaces it.
     */
    private ProgressDialog progressDialog;
    private boolean summaryMode;

    private void loadLog(String kind, String message) {
        if (PermissionUtils.isReadStorageGranted()) {
            this.progressDialog = ProgressDialog.show(this.getActivity(), message, this.getString(R.string.please_wait), true);
            // The read is posted 100 ms later rather than run inline, so the progress dialog is
            // shown first; showLog dismisses it.
            new Handler().postDelayed(() -> this.showLog(kind), 100L);
        } else {
            this.showPermissionDenied();
        }
    }

    private void setupListeners() {
        // Starts in summary mode and loads the summary at once, so the first view shows
        // summary.txt or the permission snackbar.
        this.summaryMode = true;
        this.loadLog("summary.txt", this.getString(R.string.loading_log));
        this.binding.summaryRadioButton.setOnClickListener(view -> this.onSummaryClicked(view));
        // The complete button switches to the location log.
        this.binding.completeRadioButton.setOnClickListener(view -> this.onLocationClicked(view));
    }

    private void showLog(String kind) {
        this.binding.locationSummaryText.setText(JSON.getLocationLog(kind));
        // The checks cover a dialog that was never set or is already closed.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    private void onSummaryClicked(View view) {
        // For example, clicking summary while the summary is showing does nothing, while clicking
        // complete sets summaryMode to false and loads location.txt.
        if (!this.summaryMode) {
            this.summaryMode = true;
            this.loadLog("summary.txt", this.getString(R.string.loading_log));
        }
    }

    private void onLocationClicked(View view) {
        if (this.summaryMode) {
            this.summaryMode = false;
            this.loadLog("location.txt", this.getString(R.string.loading_log));
        }
    }

    private void onPermissionRetry(Snackbar snackbar) {
        snackbar.dismiss();
        // Settings are opened only while the fragment still has an activity.
        if (this.getActivity() != null) {
            this.openAppSettings();
        }
    }

    private void showPermissionDenied() {
        if (this.getActivity() != null && this.isAdded()) {
            KeyboardUtils.hideKeyboard(this.getActivity());
        }
        // Duration -2 is LENGTH_INDEFINITE, so the snackbar stays until its action dismisses it
        // before opening settings.
        Snackbar snackbar = SnackbarUtils.showSnackbar(this.binding.container, this.getString(R.string.permission_denied_with_retry), -2, this.getString(R.string.settings));
        snackbar.show();
        SnackbarUtils.setActionListener(() -> this.onPermissionRetry(snackbar));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupListeners();
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(0x10000000);
        this.startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_read, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = SummaryBinding.inflate(inflater, container, false);
        this.binding.getRoot().setImportantForAccessibility(1);
        this.setHasOptionsMenu(true);
        return this.binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Refresh reloads whichever log summaryMode names, showing the refreshing message
            // instead of the loading one.
            this.loadLog(this.summaryMode ? "summary.txt" : "location.txt", this.getString(R.string.refreshing_content));
            return true;
        }
        return false;
    }
}
