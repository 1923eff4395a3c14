/*
 * Screen that lets the user pick which person is associated with the account. Persons come either
 * from setAccountPersons before the view is created or from an ApiManager fetch, and
 * populateSpinner fills the spinner, appends an add-user entry and preselects the associated
 * person. Choosing the add-user entry resets the spinner and sends a local broadcast, while
 * choosing a person records it in selectedPerson. The select button posts a
 * PersonAssociationRequest over EventBus when a person is chosen and shows an error dialog
 * otherwise. progressListener is taken from the host context in onAttach, and the fragment is
 * registered on EventBus from onStart to onStop.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.CustomSpinner;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.response.AccountPersons;
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse;
import com.ixvirio.mysmart911.util.networking_management.response.PersonsObjectResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import analytics.BugseeTracker;

import app.mvp.view.MessageDialogFragment;
import app.person.adapter.PersonAssociationSpinnerAdapter;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import app.ui2.AppPrefs;
import app.ui2.DateFormatter;

import network.ApiError;

import model.EnabledFlag;
import model.ItemList;
import model.NameValue;
import model.PersonAssociationRequest;
import model.VisibleFlag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class PersonAssociationFragment extends MessageDialogFragment {
    /**
     * Set through setAccountPersons before onCreateView; when it is null, onCreateView fetches the
     * persons from the API instead.
     */
    private AccountPersons accountPersons;
    /**
     * Host context cast in onAttach; onDismiss2 is called before a fetch starts and onConfirm2
     * after its error or success response.
     */
    private ActionCallback progressListener;

    private CustomSpinner personSpinner;
    /**
     * Stays null until a real person is chosen or preselected; onReportClick uses it to decide
     * between sending a request and showing an error.
     */
    private PersonResponse selectedPerson;

    private final AdapterView.OnItemSelectedListener itemSelectedListener
            = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            Object selectedItem = adapterView.getItemAtPosition(position);
            if (selectedItem instanceof PersonResponse) {
                PersonResponse response = (PersonResponse) selectedItem;
                // This is the synthetic entry appended by populateSpinner, so it is never kept as
                // selectedPerson; the spinner jumps back to index 0 and an add-person request is
                // broadcast instead.
                if (response.shouldAddUser()) {
                    Toast.makeText(adapterView.getContext(),
                            "Add New User selected at position= " + position,
                            Toast.LENGTH_LONG).show();
                    personSpinner.setSelection(0, false);
                    Context context = getContext();
                    // If getContext() returns null, no intent is sent, but the selection is still reset.
                    if (context != null) {
                        Intent intent = new Intent("com.ixvirio.mysmart911.basic_intent");
                        intent.putExtra("com.ixvirio.mysmart911.person_management",
                                "com.ixvirio.mysmart911.add_new_person");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                } else {
                    selectedPerson = response;
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // With nothing selected, the spinner falls back to its first entry.
            CustomSpinner spinner = personSpinner;
            spinner.setSelection(0, false);
        }
    };

    private void loadPersons() {
        // Paired with onConfirm2, which runs on both the error path and the success path below.
        progressListener.onDismiss2();
        ApiManager.getInstance().getPersons(new ApiCallback() {
            @Override
            public void onError(ApiError apiError) {
                // If creating or posting through the Handler throws, an EnabledFlag(true) event is
                // posted instead of the error message.
                try {
                    Handler one = new Handler();
                    final ApiError error = apiError;
                    one.post(() -> postSuccess(error));
                } catch (Exception ex) {
                    Handler two = new Handler();
                    two.post(() -> postFailure());
                }

                progressListener.onConfirm2();
            }

            private static void postSuccess(ApiError error) {
                // The message is read from the error response only when the posted runnable runs.
                EventBus.getDefault().post(new NameValue(error.getErrorResponse().getMessage()));
            }

            private static void postFailure() {
                EventBus.getDefault().post(new EnabledFlag(true));
            }

            @Override
            public void onSuccess(Object apiObject) {
                handlePersonsResponse((PersonsObjectResponse) apiObject);
            }

            public void handlePersonsResponse(PersonsObjectResponse personsObject) {
                // A failed response or a null list leaves the spinner untouched, but the progress
                // is still finished through onConfirm2.
                if (personsObject.isSuccess() && personsObject.getPersonsResponse().getPersons() != null) {
                    populateSpinner(personsObject.getPersonsResponse().getPersons());
                }
                progressListener.onConfirm2();
            }
        });
    }

    private void populateSpinner(List<PersonResponse> personsResponse) {
        // savedPosition ends as the index of the last person flagged as associated, or 0 if none
        // is; for example, flags [false, true, true] give 2.
        int i = 0;
        int savedPosition = 0;
        for (PersonResponse response : personsResponse) {
            if (response.getAssociatedUser()) {
                savedPosition = i;
            }
            i++;
        }
        // If getContext() returns null, the spinner is not filled and selectedPerson keeps its value.
        Context context = getContext();
        if (context != null) {
            // The add-user entry is appended to the list passed in. onCreateView hands over a copy
            // of the account list, but on the API path the response list itself gains the entry.
            PersonResponse addNewUserResponse = new PersonResponse();
            addNewUserResponse.setAddUser(true);
            personsResponse.add(addNewUserResponse);
            PersonAssociationSpinnerAdapter adapter =
                    new PersonAssociationSpinnerAdapter(context, personsResponse);
            // When the spinner is null, nothing is bound and selectedPerson keeps its previous
            // value.
            if (personSpinner != null) {
                personSpinner.setAdapter(adapter);
                personSpinner.setSelection(Integer.MIN_VALUE, false);
                // The listener is attached only after the adapter and the first reset are in
                // place, and then the saved position is selected; selectedPerson is also assigned
                // directly below rather than waiting for a callback.
                personSpinner.setOnItemSelectedListener(itemSelectedListener);
                personSpinner.setSelection(savedPosition);
                // With an empty person list, index 0 is the add-user entry, so no person is
                // selected.
                selectedPerson = personsResponse.get(savedPosition).shouldAddUser()
                        ? null : personsResponse.get(savedPosition);
            }
        }
    }

    private void setupButton(View view) {
        Button sendButton = view.findViewById(R.id.select_button);
        sendButton.setEnabled(true);
        sendButton.setOnClickListener((View v) -> onReportClick(sendButton, v));
    }

    private void onReportClick(Button button, View view) {
        String buttonText = button.getText().toString();
        // The reporting key is read once per click and captured by the posted sendReport call.
        String bugseeReportKey = DateFormatter.Companion.format2("bugsee_reporting", null);
        if (selectedPerson != null) {
            // Sending is deferred through a Handler; sendReport reads selectedPerson when it runs,
            // not at click time.
            new Handler().post(() -> sendReport(buttonText, bugseeReportKey));
        } else {
            // With no person chosen, dialog id 5 shows the select-person error, and the click is
            // then passed to logReportEvent.
            showDialogWithTitle(5,
                    getString(R.string.generic_error_title),
                    getString(R.string.person_association_select_person_error),
                    getResources().getString(R.string.action_ok),
                    null);
            logReportEvent(buttonText);
        }
    }

    private void sendReport(String buttonText, String bugseeReportKey) {
        // The request carries the chosen person's UUID, the button's label and the reporting key.
        EventBus.getDefault().post(new PersonAssociationRequest(
                selectedPerson.getUuid(),
                buttonText,
                bugseeReportKey));
    }

    private void logReportEvent(String buttonText) {
        String description = getString(R.string.log_report_button_description, getString(R.string.log_person_association), buttonText);
        String summary = getString(R.string.log_report_button_summary, getString(R.string.log_person_association), buttonText);
        BugseeEventModel eventModel = new BugseeEventModel(summary, description,
                null, null);
    }

    public void onAlertsLoaded(ArrayList alerts) {
    }

    public void setAccountPersons(AccountPersons persons) {
        accountPersons = persons;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ActionCallback; otherwise attaching fails with a
            // ClassCastException that names the context.
            progressListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ProgressBarListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.fragment_person_association, container, false);
        viewFragment.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        personSpinner = viewFragment.findViewById(R.id.person_spinner);
        BugseeTracker.Companion.logView(personSpinner);
        setupHeader(viewFragment);

        // VisibleFlag(false) is posted through the handler queue, so it is delivered after this
        // method returns.
        new Handler().post(PersonAssociationFragment::notifyScreenShown);

        // Records this screen's id in the app preferences.
        AppPrefs.setScreenToShow(
                AddressConstants.ScreenId.PERSON_ASSOCIATION.name());
        // The list is copied so that the add-user entry appended by populateSpinner does not go
        // into the list returned by getPersons().
        if (accountPersons != null) {
            populateSpinner(new ArrayList<>(accountPersons.getPersons()));
        } else {
            loadPersons();
        }
        setupButton(viewFragment);

        return viewFragment;
    }

    /**
     * ItemList events arrive on the main thread only while the fragment is registered, between
     * onStart and onStop, and are handed to onAlertsLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertGeneratorDataEvent(ItemList alertsWrapper) {
        onAlertsLoaded(alertsWrapper.getItems());
    }

    private void setupHeader(View view) {
        // Without getActivity() the header keeps its text, but the sub header below is always set.
        if (getActivity() != null) {
            // The header lives in the activity's layout, not in this fragment's view.
            TextView headerTextView = getActivity().findViewById(R.id.headerTextView);
            headerTextView.setText(getString(R.string.select_phone_header_text_string));
        }

        // The sub header string is parsed as HTML in legacy mode and wrapped as a Spannable before
        // it is shown.
        Spannable finalSubText = Spannable.Factory.getInstance()
                .newSpannable(Html.fromHtml(
                        getString(R.string.select_phone_sub_header_text_string),
                        Html.FROM_HTML_MODE_LEGACY));

        TextView subHeaderTextView = view.findViewById(R.id.sub_header_textView);
        subHeaderTextView.setText(finalSubText);

    }

    private static void notifyScreenShown() {
        EventBus.getDefault().post(new VisibleFlag(false));
    }

    @Override
    public void onStart() {
        // Paired with unregister(this) in onStop(); keep super.onStart() after registration and super.onStop() before
        // unregistration.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
