/*
 * Lets the user email log files as attachments. One menu item opens a dialog for choosing the
 * summary and location logs, and a send item validates the form before passing an
 * ACTION_SEND_MULTIPLE intent to EmailUtils. Dialog callbacks set hasSummary and hasLocation,
 * which updateViews reads to attach or hide each file, and attachFile keeps the two maps and the
 * summaryAttached and locationAttached flags in step. The intent and maps are created lazily in
 * initCollections, so updateViews must run before a send can succeed. The last recipient address
 * is saved in preferences and prefilled on the next visit.
 */
package logs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.EmailBinding;
import app.mvp.view.MessageDialogFragment;
import app.storage.AppPreferences;
import app.ui2.LogOptionsDialog;
import app.util.EmailUtils;
import app.util.NetworkUtils;

import com.ixvirio.mysmart911.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EmailFragment
extends MessageDialogFragment {
    private EmailBinding binding;
    /**
     * Keyed by file name and kept in step with attachmentUris key for key; both maps stay null
     * until initCollections runs.
     */
    private Map<String, String> attachmentNames;
    /**
     * Its values become the stream extra when sending, and LinkedHashMap keeps them in the order
     * they were attached.
     */
    private Map<String, Uri> attachmentUris;
    private Intent emailIntent;
    /**
     * hasSummary and hasLocation hold the user's selection from the dialog.
     */
    private boolean hasSummary = false;
    /**
     * summaryAttached and locationAttached record whether the file's Uri actually resolved;
     * trySendEmail needs at least one of them to be true.
     */
    private boolean summaryAttached = false;
    private boolean hasLocation = false;
    private boolean locationAttached = false;

    private void pickAttachments() {
        // The listener is registered on LogOptionsDialog through a static call before the dialog
        // is shown, so its callbacks reach this fragment.
        LogOptionsDialog.setListener(new LogOptionsDialog.LogOptionsListener(){

            @Override
            public void onSummaryChanged(boolean attached) {
                EmailFragment.this.hasSummary = attached;
            }

            @Override
            public void onLocationChanged(boolean attached) {
                EmailFragment.this.hasLocation = attached;
            }

            @Override
            public void removeUnselectedAttachments() {
                // Each map is checked for null because the dialog can open before updateViews has
                // created the maps.
                if (EmailFragment.this.attachmentNames != null && EmailFragment.this.attachmentNames.size() > 0) {
                    if (!EmailFragment.this.hasSummary) {
                        EmailFragment.this.attachmentNames.remove("summary.txt");
                    }
                    if (!EmailFragment.this.hasLocation) {
                        EmailFragment.this.attachmentNames.remove("location.txt");
                    }
                }
                if (EmailFragment.this.attachmentUris != null && EmailFragment.this.attachmentUris.size() > 0) {
                    if (!EmailFragment.this.hasSummary) {
                        EmailFragment.this.attachmentUris.remove("summary.txt");
                    }
                    if (!EmailFragment.this.hasLocation) {
                        EmailFragment.this.attachmentUris.remove("location.txt");
                    }
                }
            }

            @Override
            public void onOptionsChanged() {
                // Re-running updateViews re-attaches each file that is still selected, which
                // refreshes its Uri and size text.
                EmailFragment.this.updateViews();
            }
        });
        // The current flags are passed so the dialog opens with the existing selection.
        LogOptionsDialog.showLogOptionsDialog(this.c5(), this.hasLocation, this.hasSummary).show();
    }

    private void updateViews() {
        // Must come first, because attachFile writes into the maps.
        this.initCollections();
        if (this.hasSummary || this.hasLocation) {
            this.binding.attachmentsContainer.setVisibility(View.VISIBLE);
        } else {
            this.binding.attachmentsContainer.setVisibility(View.GONE);
        }
        if (this.hasSummary) {
            this.attachFile("summary.txt");
            this.binding.summaryText.setText(String.format(this.getString(R.string.summary_txt), EmailUtils.getAttachmentSize("summary.txt")));
            this.binding.summaryText.setVisibility(View.VISIBLE);
        } else {
            // Only the flag is reset here; the map entries of a deselected file are removed by
            // removeUnselectedAttachments, not by this method.
            this.summaryAttached = false;
            this.binding.summaryText.setVisibility(View.GONE);
        }
        if (this.hasLocation) {
            this.attachFile("location.txt");
            this.binding.locationText.setText(String.format(this.getString(R.string.location_txt), EmailUtils.getAttachmentSize("location.txt")));
            this.binding.locationText.setVisibility(View.VISIBLE);
        } else {
            this.locationAttached = false;
            this.binding.locationText.setVisibility(View.GONE);
        }
    }

    // Adds or drops the named log file from the pending attachments, depending on whether its Uri resolves.
    private void attachFile(String kind) {
        // The progress dialog is shown and dismissed within this same synchronous call.
        ProgressDialog progressDialog = ProgressDialog.show(this.c5(), this.getString(R.string.loading_log), this.getString(R.string.please_wait), true);
        Uri uri = EmailUtils.getAttachmentUri(kind);
        boolean attached = uri != null;
        // Any other name changes neither flag but is still added to or removed from the maps.
        switch (kind) {
            case "summary.txt": {
                this.summaryAttached = attached;
                break;
            }
            case "location.txt": {
                this.locationAttached = attached;
                break;
            }
        }
        // For example, if getAttachmentUri("location.txt") returns null, locationAttached becomes
        // false and any earlier location entry is dropped, so an old Uri is not sent.
        if (attached) {
            this.attachmentNames.put(kind, kind);
            this.attachmentUris.put(kind, uri);
        } else {
            this.attachmentNames.remove(kind);
            this.attachmentUris.remove(kind);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setupViews() {
        // The default "" makes length 0 mean no saved address. With a saved address, focus moves
        // to the subject because the recipient is already filled.
        String lastEmail = AppPreferences.getStringPref("KEY_LAST_TO_EMAIL", "");
        if (lastEmail.length() > 0) {
            this.binding.emailEditText.setText(lastEmail);
            this.binding.subjectEditText.requestFocus();
            this.binding.clearEmailButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.emailEditText.requestFocus();
            this.binding.clearEmailButton.setVisibility(View.GONE);
        }
        this.binding.clearEmailButton.setOnClickListener(v -> this.clearEmailAddress(v));
        this.binding.emailEditText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button stays visible only while the field has text, matching the
                // initial state set above.
                if (s.length() > 0) {
                    EmailFragment.this.binding.clearEmailButton.setVisibility(View.VISIBLE);
                } else {
                    EmailFragment.this.binding.clearEmailButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean hasEmailAddress() {
        // The text is not trimmed, so a field of spaces counts as present here and goes on to the
        // isValidEmail check.
        return this.binding.emailEditText.getText() != null && !this.binding.emailEditText.getText().toString().isEmpty();
    }

    private void clearEmailAddress(View view) {
        this.binding.emailEditText.setText("");
        this.binding.clearEmailButton.setVisibility(View.GONE);
        this.binding.emailEditText.requestFocus();
    }

    /**
     * Checks run in order: the address is non-empty, the address is valid, the intent exists, and
     * at least one file is attached. Each failure shows its own error dialog and returns false,
     * and only a sent email returns true. A null intent means updateViews never ran, and it gets
     * the same missing-attachment message.
     */
    private boolean trySendEmail() {
        if (this.hasEmailAddress()) {
            if (EmailUtils.isValidEmail(this.binding.emailEditText.getText().toString())) {
                if (this.emailIntent != null) {
                    if (this.summaryAttached || this.locationAttached) {
                        this.sendEmailIntent();
                        return true;
                    }
                    this.showInfoDialog(this.getString(R.string.KError), this.getString(R.string.missing_attachment), null, this.getString(R.string.action_ok));
                } else {
                    this.showInfoDialog(this.getString(R.string.KError), this.getString(R.string.missing_attachment), null, this.getString(R.string.action_ok));
                }
            } else {
                this.showInfoDialog(this.getString(R.string.KError), this.getString(R.string.invalid_email_address), null, this.getString(R.string.action_ok));
            }
        } else {
            this.showInfoDialog(this.getString(R.string.KError), this.getString(R.string.empty_email_address), null, this.getString(R.string.action_ok));
        }
        return false;
    }

    private void sendEmailIntent() {
        if (this.emailIntent != null) {
            // Every Uri still in attachmentUris goes into the stream extra, in insertion order.
            this.emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<>(this.attachmentUris.values()));
            String email = this.binding.emailEditText.getText().toString().trim();
            String subject = this.binding.subjectEditText.getText().toString().trim();
            String body = this.binding.bodyEditText.getText().toString().trim();
            // Blank fields, after trimming, get defaults: the subject becomes the debug-logs
            // string, and the body becomes the sent-from text, a space, the device info and a
            // period.
            subject = subject.length() == 0 ? this.getString(R.string.KDebugLogs) : subject;
            body = body.length() == 0 ? this.getString(R.string.KSentFromMy) + " " + NetworkUtils.getDeviceInfo() + "." : body;
            // The address is saved before sending, whatever EmailUtils.sendEmail then does.
            AppPreferences.putStringPref("KEY_LAST_TO_EMAIL", email);
            EmailUtils.sendEmail(this.emailIntent, email, subject, body);
        }
    }

    private void initCollections() {
        // Each object is created once and reused across updateViews calls, so earlier attachments
        // stay in the maps.
        if (this.emailIntent == null) {
            this.emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        }
        if (this.attachmentNames == null) {
            this.attachmentNames = new LinkedHashMap<String, String>();
        }
        if (this.attachmentUris == null) {
            this.attachmentUris = new LinkedHashMap<String, Uri>();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_email, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.binding = EmailBinding.inflate(inflater, container, false);
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
        this.binding.getRoot().setImportantForAccessibility(1);
        this.u7(true);
        // The summary starts out selected, so the options dialog opens with it checked, and the
        // next updateViews attaches it.
        this.hasSummary = true;
        return this.binding.getRoot();
    }

    @Override
    public boolean w6(MenuItem item) {
        // The attachment item opens the picker, and the send item returns whether an email was
        // actually sent; other ids go to the superclass.
        int itemId = item.getItemId();
        if (itemId == R.id.attachment) {
            this.pickAttachments();
            return true;
        }
        if (itemId == R.id.send_email) {
            return this.trySendEmail();
        }
        return super.w6(item);
    }
}
