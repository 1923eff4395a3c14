/*
 * Shows and edits a signed-in user's account settings: user id, email, a password-change link,
 * profile-reminder contacts, two sharing preferences and an account-removal link. The lifecycle
 * sets things up in order: onAttach takes the host as an ActionCallback, onCreateView inflates
 * rootView, and onViewCreated runs bindViews and then loadAccountSettings. The settings arrive
 * through ApiManager, and bindSettings stores them in the settings field and fills each widget.
 * User changes go out as EventBus posts (AccountSettingsState, NavigateEvent, CodeValue) rather
 * than direct calls. When the device is offline, each action posts a 503 CodeValue, and checkbox
 * taps are undone.
 */
package app.account;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.checklist.CheckboxListAdapter;
import app.ui2.ActionCallback;
import app.ui2.SimpleTextWatcher;
import app.util.NetworkUtils;
import app.mvp.view.MessageDialogFragment;
import app.contacts.Contact;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettings;
import com.ixvirio.mysmart911.util.networking_management.response.AccountSettingsObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderEmail;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderPhone;
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller;

import model.EnabledFlag;
import model.NavigateEvent;
import model.AccountSettingsState;
import model.CodeValue;

import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import util.StringUtils;
import app.validation.EmailValidator;
import helpers.InputValidator;

/**
 * Extends MessageDialogFragment so that showErrorDialog can call the inherited
 * showDialogWithTitle.
 */
public class AccountSettingsFragment extends MessageDialogFragment {

    /**
     * Root of the settings content. It is made visible only at the end of bindSettings, so the
     * form appears once data has been bound.
     */
    private ConstraintLayout settingsLayout;
    private TextView infoTitle;
    private TableLayout infoTable;
    private TextView userIdLabel;
    private EditText userIdInput;
    private TableRow userIdRow;
    private TextView passwordLabel;
    private TextView passwordText;
    private TextView emailLabel;
    private EditText emailInput;
    private TableRow emailRow;
    private TextView emailErrorText;
    private RecyclerView remindersRecycler;
    private TextView preferencesTitle;
    private TextView shareCustomerText;
    private TextView share911Text;
    private AppCompatCheckBox shareCustomerCheckBox;
    private AppCompatCheckBox share911CheckBox;
    private TextView remindersTitle;
    private TextView removeTitle;
    private TextView removeDescription;

    // for reminder recycler
    private CheckboxListAdapter adapter;
    /**
     * Host activity cast in onAttach. loadAccountSettings calls onDismiss2 before the request and
     * onConfirm2 once the callback finishes.
     */
    private ActionCallback progressListener;
    /**
     * Set in onCreateView. bindViews reads every widget from it, so it must not be null when
     * onViewCreated runs.
     */
    private View rootView;
    private TextView userIdErrorText;
    /**
     * Last settings received from the server. The click handlers copy its unchanged fields into
     * each AccountSettingsState they post, so they rely on bindSettings having run first.
     */
    private AccountSettings settings;
    /**
     * Message shown by showErrorDialog. It is filled in just before each call, from the response
     * body or from the ApiResponse.
     */
    private String errorMessage;

    /**
     * Starts the request and signals the host through onDismiss2 first. Every path through the
     * callback ends in onConfirm2: directly on failure, and after handleResponse on success.
     */
    private void loadAccountSettings() {
        progressListener.onDismiss2();
        ApiManager.getInstance().getAccountSettings(new ResponseCallback() {
            @Override
            public void onFailure(int code, String url, ApiResponse response, ApiError error) {
                progressListener.onConfirm2();
                // Failures are not shown here; the code and url are posted so an EventBus
                // subscriber can react.
                EventBus.getDefault().post(new CodeValue(code, url));
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResponse response, Object data) {
                // The ResponseCallback contract passes the parsed body as Object, so it is cast to
                // the response type this request produces.
                AccountSettingsObjectResponse accountSettingsObjectResponse = (AccountSettingsObjectResponse) data;
                handleResponse(request, response, accountSettingsObjectResponse);
            }

            public void handleResponse(ApiRequest request, ApiResponse response, AccountSettingsObjectResponse accountSettingsObjectResponse) {

                // Three outcomes: a successful body is bound, a failed body with a message shows
                // that message, and anything else (null body or empty message) falls back to the
                // ApiResponse message.
                if ((accountSettingsObjectResponse != null) && accountSettingsObjectResponse.isSuccess()) {
                    bindSettings(accountSettingsObjectResponse.getAccountSettingsResponse());
                } else if((accountSettingsObjectResponse != null) && !StringUtils.isEmpty(accountSettingsObjectResponse.getMessage())){
                    errorMessage = accountSettingsObjectResponse.getMessage();
                    try {
                        // If showing the dialog throws, EnabledFlag(true) is posted instead of
                        // letting the exception escape the callback.
                        showErrorDialog();
                    } catch (Exception ex) {
                        EventBus.getDefault().post(new EnabledFlag(true));
                    }
                }
                else {
                    errorMessage = response.getMessage();
                    try {
                        showErrorDialog();
                    } catch (Exception ex) {
                        EventBus.getDefault().post(new EnabledFlag(true));
                    }
                }
                // Runs after every branch, so the host's onConfirm2 is reached whether the data
                // was bound or an error was shown.
                progressListener.onConfirm2();
            }
        });
    }

    /**
     * Looks up every widget once, from rootView, and sets the spoken section titles. It must run
     * before loadAccountSettings, because the response callback writes into these fields.
     */
    private void bindViews() {
        settingsLayout = rootView.findViewById(R.id.account_settings_layout);

        infoTitle = (TextView) rootView.findViewById(R.id.settings_account_info_title);
        infoTable = rootView.findViewById(R.id.settings_account_info_table);
        userIdLabel = (TextView) rootView.findViewById(R.id.settings_account_info_user_id_label);
        userIdInput = (EditText) rootView.findViewById(R.id.settings_account_info_user_id_text);

        //User Id Row
        userIdRow = rootView.findViewById(R.id.user_id_table_row);
        userIdErrorText = rootView.findViewById(R.id.user_id_error_textView);

        passwordLabel = (TextView) rootView.findViewById(R.id.settings_account_info_password_label);
        passwordText = (TextView) rootView.findViewById(R.id.settings_account_info_password_text);

        emailLabel = (TextView) rootView.findViewById(R.id.settings_account_info_email_label);
        emailInput = (EditText) rootView.findViewById(R.id.settings_account_info_email_text);

        //Email Row
        emailRow = (TableRow) rootView.findViewById(R.id.email_table_row);
        emailErrorText = rootView.findViewById(R.id.email_error_textView);

        remindersTitle = (TextView) rootView.findViewById(R.id.settings_account_profile_reminders_title);
        remindersRecycler = (RecyclerView) rootView.findViewById(R.id.settings_profile_reminders_recycler);
        preferencesTitle = (TextView) rootView.findViewById(R.id.settings_account_preferences_title);

        shareCustomerCheckBox = rootView.findViewById(R.id.preferencesShareCustomerCheckBox);
        shareCustomerText = (TextView) rootView.findViewById(R.id.preferencesShareCustomerText);
        share911CheckBox = rootView.findViewById(R.id.preferencesShare911CheckBox);
        share911Text = (TextView) rootView.findViewById(R.id.preferencesShare911Text);

        removeTitle = (TextView) rootView.findViewById(R.id.settings_account_remove_title);
        removeDescription = (TextView) rootView.findViewById(R.id.settings_account_remove_description);

        // set content description strings
        infoTitle.setContentDescription(getString(R.string.KSection) + " " +
                getString(R.string.account_settings_info_title));
        remindersTitle.setContentDescription(getString(R.string.KSection) + " " +
                getString(R.string.account_settings_profile_reminders_title));
        preferencesTitle.setContentDescription(getString(R.string.KSection) + " " +
                getString(R.string.account_settings_preferences_title));
        removeTitle.setContentDescription(getString(R.string.KSection) + " " +
                getString(R.string.remove_account_title));

        // A placeholder adapter with an empty list. bindSettings replaces it with one holding the
        // reminder contacts.
        adapter = new CheckboxListAdapter(getContext(), new ArrayList<Contact>());
    }

    /**
     * Validates only when the field loses focus. Text that fails InputValidator.isValid with the
     * argument 6 shows the error text and a red outline. Valid text clears the error only if it is
     * currently shown, which restores the gray bottom outline.
     */
    private void onUserIdFocusChanged(View v, boolean hasFocus) {

        if (!hasFocus) {
            if (!InputValidator.isValid(userIdInput.getText().toString(), 6)) {
                userIdErrorText.setVisibility(View.VISIBLE);

                userIdRow.setBackground(getResources().getDrawable(R.drawable.custom_rectangle_shape_outline_red));
            } else {
                if (userIdErrorText != null && userIdErrorText.getVisibility() == View.VISIBLE) {
                    userIdErrorText.setVisibility(View.GONE);
                    userIdRow.setBackground(getResources().getDrawable(R.drawable.custom_rectangle_shape_outline_gray_bottom));
                }
            }
        }
    }


    /**
     * Offline, a 503 CodeValue with the no-internet message is posted and no navigation happens.
     * Online, a NavigateEvent to the change-password destination is posted.
     */
    private void onChangePasswordClick(View v) {
        if(!NetworkUtils.isConnected()){
            EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
            return;
        }
        EventBus.getDefault().post(new NavigateEvent("com.ixvirio.mysmart911.change_password", getString(R.string.navigation_main_page_change_password_string)));
    }

    /**
     * Runs on focus loss. An empty email counts as acceptable and clears any shown error; only
     * non-empty text rejected by EmailValidator turns the row red.
     */
    private void onEmailFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!emailInput.getText().toString().isEmpty() && !EmailValidator.isValid(emailInput.getText().toString())) {
                emailErrorText.setVisibility(View.VISIBLE);

                emailRow.setBackground(getResources().getDrawable(R.drawable.custom_rectangle_shape_outline_red));
            } else {
                if (emailErrorText != null && emailErrorText.getVisibility() == View.VISIBLE) {
                    emailErrorText.setVisibility(View.GONE);

                    emailRow.setBackground(getResources().getDrawable(R.drawable.custom_rectangle_shape_outline_gray_bottom));
                }
            }
        }
    }

    /**
     * By the time the click listener runs, the checkbox has already toggled. Offline, it is
     * flipped back so the box still matches the stored value.
     */
    private void onShareCustomerClick(View v) {
        if(!NetworkUtils.isConnected()){
            shareCustomerCheckBox.setChecked(!shareCustomerCheckBox.isChecked());
            EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
            return;
        }
        // The user has toggled (or tapped) the checkbox; post the updated account settings
        EventBus.getDefault().post(new AccountSettingsState(settings, settings.getAccountEmail(), settings.getUserName(), shareCustomerCheckBox.isChecked(), settings.getS911Accepted(), settings.getEmails(), settings.getPhones(), false));
    }

    private void onShare911Click(View v) {
        if(!NetworkUtils.isConnected()){
            share911CheckBox.setChecked(!share911CheckBox.isChecked());
            EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
            return;
        }
        // Posts the stored settings with only the s911 flag taken from the checkbox. The other
        // fields, including the reminder lists, come from settings and not from the adapter.
        EventBus.getDefault().post(new AccountSettingsState(settings, settings.getAccountEmail(), settings.getUserName(), settings.getSmartPrepareAccepted(), share911CheckBox.isChecked(), settings.getEmails(), settings.getPhones(), false));
    }

    /**
     * Same offline guard as the other actions. Online, it posts a NavigateEvent to the
     * remove-account destination.
     */
    private void onRemoveAccountClick(View v) {
        if(!NetworkUtils.isConnected()){
            EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
            return;
        }
        EventBus.getDefault().post(new NavigateEvent(("com.ixvirio.mysmart911.remove_account"), getString(R.string.navigation_main_page_remove_account_string)));
    }

    /**
     * Returns early if the fragment is no longer attached when the response arrives, because every
     * step below needs getString or getResources.
     */
    private void bindSettings(AccountSettings settings) {
        if (getContext() == null) return;
        this.settings = settings;

        // The inputs are enabled or greyed out according to connectivity at bind time, not updated
        // later.
        setInputsEnabled(NetworkUtils.isConnected());

        // Any edit hides a visible user-id error right away; the field is checked again only on
        // the next focus loss.
        userIdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (userIdErrorText != null && userIdErrorText.getVisibility() == View.VISIBLE) {
                    userIdErrorText.setVisibility(View.GONE);
                    userIdRow.setBackground(getResources().getDrawable(R.drawable.custom_rectangle_shape_outline_gray_bottom));
                }
            }
        });

        // add focus change listener for text view
        userIdInput.setOnFocusChangeListener((v, hasFocus) -> {
            onUserIdFocusChanged(v, hasFocus);
        });

        // The text is set after the watcher is added, so the watcher also fires for this initial
        // value, which only matters if an error is already showing.
        userIdInput.setText(this.settings.getUserName());
        userIdErrorText.setText(getString(R.string.account_settings_info_user_id_error));
        emailErrorText.setText(getString(R.string.error_email_invalid));


        // password change listener
        passwordText.setOnClickListener((v) -> {
            onChangePasswordClick(v);
        });

        // The email listeners and the initial value are only set when all three email views were
        // found.
        if (emailInput != null && emailRow != null && emailErrorText != null) {
            emailInput.setText(this.settings.getAccountEmail());

            //Handled the error message

            emailInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    
                    if (emailErrorText != null && emailErrorText.getVisibility() == View.VISIBLE) {
                        emailErrorText.setVisibility(View.GONE);

                        emailRow.setBackground(getResources().getDrawable(R.drawable.custom_rectangle_shape_outline_gray_bottom));
                    }
                }
            });

            // add focus change listner for  text view
            emailInput.setOnFocusChangeListener((v, hasFocus) -> {
                onEmailFocusChanged(v, hasFocus);
            });
        }
        // Set accessibility strings
        infoTable.setContentDescription(String.format("%s %s, %s %s %s %s", getString(R.string.table_for), userIdLabel.getText(), passwordLabel.getText(), getString(R.string.and), emailLabel.getText(),getString(R.string.account_data)));


        // build adapter to put objects inside recycler
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        // A new adapter replaces the one from bindViews. The list is filled after being passed in,
        // then notifyDataSetChanged is called before the adapter is attached.
        adapter = new CheckboxListAdapter(getContext(), contacts);
        remindersRecycler.setLayoutManager(new RecyclerViewSmoothScroller(getContext()));
        remindersRecycler.setItemAnimator(new DefaultItemAnimator());
        remindersRecycler.setHasFixedSize(true);
        remindersRecycler.setClickable(true);

        // Emails are added before phones, so reminder rows list every email first. A null list
        // from the server adds no rows.
        if (this.settings.getEmails() != null) {
            for (ProfileReminderEmail email : this.settings.getEmails()) {
                contacts.add(new Contact(
                    email.getUpdateReminder(),
                    email.getEmail(),
                    Contact.ContactType.EMAIL,
                    0,
                    Contact.PhoneType.NONE)
                );
            }
        }

        // for phone numbers
        if (this.settings.getPhones() != null) {
            for (ProfileReminderPhone phone : this.settings.getPhones()) {
                // Each phone is formatted with JSON.formatAmericanPhoneNumber for display. Each
                // contact keeps its updateReminder flag as its first constructor argument.
                contacts.add(new Contact(
                    phone.getUpdateReminder(),
                    JSON.formatAmericanPhoneNumber(phone.getPhone()),
                    Contact.ContactType.PHONE,
                    0,
                    Contact.PhoneType.NONE)
                );
            }
        }

        // update list
        adapter.notifyDataSetChanged();
        remindersRecycler.setAdapter(adapter);
        adapter.setListener(new CheckboxListAdapter.Listener() {
            @Override
            public void onItemToggled(CompoundButton v, Contact contact) {
                // Offline, both the contact's selection and the button are flipped back, undoing
                // the tap. Online, the toggle is kept, and this listener posts nothing.
                if (!NetworkUtils.isConnected()) {
                    contact.setSelected(!contact.isChecked());
                    v.toggle();
                }
            }

            @Override
            public void onRowClicked() {
                // The row click is what sends reminder changes. It posts the stored settings with
                // the email and phone reminder lists read back from the adapter.
                if(!NetworkUtils.isConnected()){
                    EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
                } else {
                    EventBus.getDefault().post(new AccountSettingsState(
                            AccountSettingsFragment.this.settings,
                            AccountSettingsFragment.this.settings.getAccountEmail(),
                            AccountSettingsFragment.this.settings.getUserName(),
                            AccountSettingsFragment.this.settings.getSmartPrepareAccepted(),
                            AccountSettingsFragment.this.settings.getS911Accepted(),
                            adapter.getEmailReminders(),
                            adapter.getPhoneReminders(),
                            false)
                    );
                }
            }
        });

        // The checked state is set before the click listener is attached. setChecked does not go
        // through the click listener, so this does not trigger a post.
        shareCustomerCheckBox.setChecked(this.settings.getSmartPrepareAccepted());
        shareCustomerCheckBox.setOnClickListener((v) -> {
            onShareCustomerClick(v);
        });

        // With no associated agency names, the customer-sharing text and checkbox are both hidden.
        // Otherwise the names are placed into the HTML string template and rendered with
        // StringUtils.fromHtml.
        if(StringUtils.isEmpty(this.settings.getAssociatedPrepareAgencyNames())){
            shareCustomerText.setVisibility(View.GONE);
            if(shareCustomerCheckBox != null)
                shareCustomerCheckBox.setVisibility(View.GONE);
        }else {
            shareCustomerText.setVisibility(View.VISIBLE);
            if(shareCustomerCheckBox != null)
                shareCustomerCheckBox.setVisibility(View.VISIBLE);
            shareCustomerText.setText(StringUtils.fromHtml(String.format(getString(R.string.account_settings_preferences_share_customers),
                    this.settings.getAssociatedPrepareAgencyNames())));
        }

        // Once s911 sharing has been accepted, both its checkbox and its text are hidden. When it
        // has not, their visibility is left as the layout defines it.
        share911CheckBox.setChecked(this.settings.getS911Accepted());
        if(this.settings.getS911Accepted())
            share911CheckBox.setVisibility(View.GONE);
        share911CheckBox.setOnClickListener((v) -> {
            onShare911Click(v);
        });
        share911Text.setText(StringUtils.fromHtml(getString(R.string.account_settings_preferences_share_911)));
        if(this.settings.getS911Accepted())
            share911Text.setVisibility(View.GONE);

        String unsubscribeWord = getString(R.string.by_unsubscribing);
        String continueWord = getString(R.string.KContinue);
        // Joins the two strings with one space. The span starts at that space and ends at the end
        // of the string, so only the continue word (and the space before it) turns blue. For
        // example, with lengths 10 and 8, the string has 19 characters and the span covers 10 to
        // 19.
        String completeString = String.format("%1$s %2$s", unsubscribeWord, continueWord);
        SpannableString spannableString = new SpannableString(completeString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(foregroundColorSpan, unsubscribeWord.length(), unsubscribeWord.length() + 1 + continueWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        removeDescription.setText(spannableString);
        // The whole description is clickable, not just the blue part, and it leads to
        // onRemoveAccountClick.
        removeDescription.setOnClickListener((v) -> {
            onRemoveAccountClick(v);
        });

        settingsLayout.setVisibility(View.VISIBLE); // show
    }

    /**
     * Returns early if the fragment is detached. It shows errorMessage under the generic error
     * title, with an OK button and null as the last argument.
     */
    private void showErrorDialog() {


        if (getContext() == null) return;

        showDialogWithTitle(
                5,
                getString(R.string.generic_error_title),
                errorMessage,
                getResources().getString(R.string.action_ok),
                null
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views must be bound before loading, because the response callback writes into them.
        bindViews();
        loadAccountSettings();
    }

    /**
     * The enabled state is always applied. The background colours are skipped if the fragment has
     * no context, because they need resources: white when enabled, lighter gray when disabled.
     */
    public void setInputsEnabled(boolean enabled){
        userIdInput.setEnabled(enabled);
        emailInput.setEnabled(enabled);

        if(getContext() == null || getContext().getResources() == null)
            return;

        Resources res = getContext().getResources();

        if(enabled) {
            userIdInput.setBackgroundColor(res.getColor(R.color.KColorWhite));
            emailInput.setBackgroundColor(res.getColor(R.color.KColorWhite));
        } else {
            userIdInput.setBackgroundColor(res.getColor(R.color.KColorLighterGray));
            emailInput.setBackgroundColor(res.getColor(R.color.KColorLighterGray));
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement ActionCallback. Otherwise attaching fails with a
        // ClassCastException whose message names the activity.
        try {
            progressListener = (ActionCallback) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement ProgressBarListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, since the fragment framework adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_account_settings, container, false);
        // Set the root view as important for accessibility
        if (rootView != null)
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        return rootView;
    }
}
