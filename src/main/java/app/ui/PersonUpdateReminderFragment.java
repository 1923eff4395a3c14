/*
 * Screen that lists the account's emails and phones as contacts that can be checked for update
 * reminders. onCreateView wires up the views and starts loadReminders; on success it builds a
 * ContactAdapter from the emails, then the phones, and sets it on the recycler view, while
 * failures store errorMessage and show it through showErrorDialog. On save, a missing adapter
 * triggers a reload, no checked contact opens confirmation dialog 10, and otherwise an EmptyModelB
 * event is posted. progressListener comes from the host context and brackets each load.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminder;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderEmail;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderObject;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderPhone;
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller;

import analytics.BugseeTracker;

import app.contacts.Contact;
import app.contacts.ContactAdapter;
import app.mvp.view.MessageDialogFragment;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import app.ui2.AppPrefs;
import app.ui2.DateFormatter;

import network.ApiError;

import model.EmptyModelB;
import model.EnabledFlag;
import model.ResultHolder;
import model.VisibleFlag;

import org.greenrobot.eventbus.EventBus;

import util.StringUtils;

import java.util.ArrayList;

public class PersonUpdateReminderFragment extends MessageDialogFragment {
    /**
     * Null until a successful load; onSaveClick treats null as a cue to fetch again instead of
     * saving.
     */
    private ContactAdapter adapter;
    private ActionCallback progressListener;
    /**
     * Shared by the load callbacks and showErrorDialog; an empty string selects the generic
     * connection error instead of a titled dialog.
     */
    private String errorMessage;
    private TextView subHeaderView;
    private TextView subHeader2View;
    private RecyclerView recyclerView;
    private Button saveButton;
    /**
     * Refreshed from format2 on each save click.
     */
    private String bugseeSetting;

    private void loadReminders(Boolean largeLoad) {
        // Paired with onConfirm2, which every error and success path below calls once the response
        // is handled.
        progressListener.onDismiss2();
        ApiManager.getInstance().getProfileReminder(new ApiCallback() {
            @Override
            public void onError(ApiError apiError) {
                // Stored before showErrorDialog runs, so the dialog can show the server's message.
                errorMessage = apiError.getErrorResponse().getMessage();
                try {
                    // If showing the dialog throws, an EnabledFlag(true) event is posted through a
                    // Handler instead.
                    showErrorDialog();
                } catch (Exception e) {
                    new Handler().post(() -> postSuccess());
                }
                progressListener.onConfirm2();
            }

            private static void postSuccess() {
                EventBus.getDefault().post(new EnabledFlag(true));
            }

            @Override
            public void onSuccess(Object apiObject) {
                handleReminderResponse((ProfileReminderObject) apiObject);
            }

            public void handleReminderResponse(ProfileReminderObject object) {
                ProfileReminder response = object.getUpdateReminder();
                if (response.isSuccess()) {

                    // Emails are added first, then phones; for example, two emails and one phone
                    // give email contacts at 0 and 1 and a phone contact at 2, each checked
                    // according to its getUpdateReminder value.
                    ArrayList<Contact> contacts = new ArrayList<>();
                    if (response.getEmails() != null) {
                        for (ProfileReminderEmail emails : response.getEmails()) {
                            contacts.add(
                                    new Contact(emails.getUpdateReminder(), emails.getEmail(),
                                            Contact.ContactType.EMAIL, 0, Contact.PhoneType.NONE));
                        }
                    }
                    if (response.getPhones() != null) {
                        for (ProfileReminderPhone phones : response.getPhones()) {
                            contacts.add(new Contact(phones.getUpdateReminder(), phones.getPhone(),
                                    Contact.ContactType.PHONE, 0, Contact.PhoneType.NONE));
                        }
                    }
                    // Replaces any earlier adapter; the ResultHolder event carrying it is queued
                    // on the Handler, so it is delivered after setAdapter below.
                    adapter = new ContactAdapter(getContext(), contacts);
                    new Handler().post(() -> postAdapterReady());
                    recyclerView.setAdapter(adapter);
                } else if (!StringUtils.isEmpty(response.getMessage())) {
                    errorMessage = response.getMessage();
                    try {
                        showErrorDialog();
                    } catch (Exception e) {
                        new Handler().post(() -> postFailure());
                    }
                } else {
                    // Here the message failed the isEmpty check, so the generic error is shown.
                    errorMessage = "";
                    try {
                        showErrorDialog();
                    } catch (Exception e) {
                        new Handler().post(() -> postFailureAlt());
                    }
                }
                progressListener.onConfirm2();
            }

            private void postAdapterReady() {
                EventBus.getDefault().post(new ResultHolder(adapter));
            }

            private static void postFailure() {
                EventBus.getDefault().post(new EnabledFlag(true));
            }

            private static void postFailureAlt() {
                EventBus.getDefault().post(new EnabledFlag(true));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            progressListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ProgressBarListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.fragment_person_update_reminder, container, false);
        if(viewFragment != null) {
            viewFragment.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        subHeaderView = viewFragment.findViewById(R.id.sub_header_textView);
        subHeader2View = viewFragment.findViewById(R.id.sub_header2_textView);
        recyclerView = viewFragment.findViewById(R.id.recycler_view);
        // The layout manager is a smooth-scrolling subclass built from the fragment's context.
        recyclerView.setLayoutManager(new RecyclerViewSmoothScroller(getContext()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setClickable(true);
        BugseeTracker.Companion.logView(recyclerView);
        BugseeTracker.Companion.logFragment(this, getActivity());

        saveButton = viewFragment.findViewById(R.id.saveButton);

        new Handler().post(PersonUpdateReminderFragment::notifyScreenShown);

        AppPrefs.setScreenToShow(
                AddressConstants.ScreenId.UPDATE_REMINDER.name());

        // The first load passes false; onSaveClick passes true when it reloads.
        loadReminders(false);

        saveButton.setOnClickListener((View v) -> onSaveClick(v));

        // get the text view
        TextView headerTextView = getActivity().findViewById(R.id.headerTextView);

        // The header view belongs to the activity's layout, which is why it is looked up through
        // getActivity().
        headerTextView.setText(getString(R.string.person_update_reminder_header_text));

        subHeaderView.setText(StringUtils.fromHtml(
                getString(R.string.person_update_reminder_sub_header_text)));

        subHeader2View.setText(StringUtils.fromHtml(
                getString(R.string.person_update_reminder_sub_header2_text)));


        return viewFragment;
    }

    private static void notifyScreenShown() {
        EventBus.getDefault().post(new VisibleFlag(false));
    }

    private static void notifyScreenHidden() {
        EventBus.getDefault().post(new EmptyModelB());
    }

    private void onSaveClick(View view) {
        bugseeSetting = DateFormatter.Companion.format2("bugsee_reporting", null);
        if (adapter != null) {
            // Only the values of the checked-state array matter here, not its keys.
            if (!hasCheckedItems(adapter.getCheckedStates())) {
                // Dialog id 10 asks for confirmation when no contact is checked, with cancel and
                // sure as the button labels.
                showDialogWithTitle(10,
                        getString(R.string.person_update_reminder_alert_title_text_string),
                        getString(R.string.person_update_reminder_alert_message_text_string),
                        getString(R.string.action_cancel),
                        getString(R.string.action_sure));
            } else {
                // At least one contact is checked, so EmptyModelB is posted through the handler
                // queue.
                new Handler().post(PersonUpdateReminderFragment::notifyScreenHidden);
            }
        } else {
            // Saving before any successful load retries the fetch instead of saving.
            loadReminders(true);
        }
    }


    private void showErrorDialog() {
        // A non-empty message opens dialog id 5 with that text; an empty one falls back to the
        // generic connection error.
        if (errorMessage.length() > 0) {
            showDialogWithTitle(5,
                    getString(R.string.generic_error_title),
                    errorMessage,
                    getResources().getString(R.string.action_ok),
                    null);
        } else {
            showGenericError(getString(R.string.internet_connection_error));
        }
    }

    /**
     * Returns true at the first true value; for example, {3:false, 7:true} gives true, while an
     * empty or all-false array gives false.
     */
    public boolean hasCheckedItems(SparseBooleanArray array) {
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i)) {
                return true;
            }
        }
        return false;
    }

}
