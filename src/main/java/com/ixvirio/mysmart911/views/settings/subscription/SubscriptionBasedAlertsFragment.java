/*
 * Shows and edits a user's alert settings: the alert language, which phone numbers and email
 * addresses get alerts, and per-agency subscription lists with text, email and voice toggles.
 * onViewCreated fetches the saved preferences through ApiManager, and populatePreferences builds a
 * language spinner and two SectionAdapter trees: contact-method sections keyed "SECTION_TEXT" and
 * "SECTION_EMAIL", and one SubscribeAdapter section per agency that has a primary list. Contact
 * changes arrive through MethodSettingsAdapter.SelectionListener and agency toggles through
 * SubscribeAdapter.SubscribeListener. Both recompute toggle states from counts of selected
 * contacts, and the prev*Count fields carry those counts from one change to the next. A host calls
 * validateSelections and submitPreferences, and the latter sends the whole selection back.
 */
package com.ixvirio.mysmart911.views.settings.subscription;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;

import app.mvp.view.MessageDialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.ui.checklist.MethodSettingsAdapter;

import com.google.gson.reflect.TypeToken;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;
import com.ixvirio.mysmart911.util.json.JSON;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.request.UpdateAlertPreferencesRequest;
import com.ixvirio.mysmart911.util.networking_management.request.object.AlertPreferencesUpdate;
import com.ixvirio.mysmart911.util.networking_management.request.object.IdObject;
import com.ixvirio.mysmart911.util.networking_management.response.AccountAlertPreferences;
import com.ixvirio.mysmart911.util.networking_management.response.AlertPreference;
import com.ixvirio.mysmart911.util.networking_management.response.AlertPreferences;
import com.ixvirio.mysmart911.domain.models.preferences.EmailPreferencesListModel;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.domain.models.LanguageModel;
import com.ixvirio.mysmart911.util.networking_management.response.ListPreferencesByAgency;
import com.ixvirio.mysmart911.util.networking_management.response.PhonePreferencesList;
import com.ixvirio.mysmart911.util.recycler.RecyclerViewSmoothScroller;
import com.ixvirio.mysmart911.views.pin.PinActivity;
import com.ixvirio.mysmart911.views.user.UserActivity;

import app.contacts.Contact;

import app.di.AppComponent2;

import model.CodeValue;
import model.EnabledFlag;
import model.LockedFlag;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import adapters.LanguageSpinnerAdapter;


import app.util.NetworkUtils;

import scrolling.ScrollAnimation;

import sections.SectionAdapter;

import util.StringUtils;

import app.subscribe.SubscribeAdapter;
import app.subscribe.SubscriptionItem;

import toggles.PendingDialog;

/**
 * The attaching Context must implement ProgressBarListener or onAttach throws, and the base class
 * supplies showDialogWithTitle for the error dialogs.
 */
public class SubscriptionBasedAlertsFragment extends MessageDialogFragment implements MethodSettingsAdapter.SelectionListener, SubscribeAdapter.SubscribeListener {

    private View rootView;
    private LinearLayout parentLayout, subscribeLayout;
    private AppCompatSpinner languageSpinner;
    private TextView languageTitle, methodsTitle, subscribeTitle;
    private RecyclerView contactMethodsRecycler, subscribeRecycler;
    private NestedScrollView alertsScrollView;
    /**
     * contactMethodsAdapter holds MethodSettingsAdapter sections keyed "SECTION_TEXT" or
     * "SECTION_EMAIL". subscribeAdapter holds SubscribeAdapter sections keyed by
     * String.valueOf(headerItem.getCount()). Both stay null until populatePreferences runs.
     */
    private SectionAdapter contactMethodsAdapter, subscribeAdapter;
    /**
     * Set just before each showGenericErrorDialog call, because that method reads it for the
     * dialog body.
     */
    private String errorMessage;
    /**
     * The host activity, cast in onAttach. It is used without a null check.
     */
    private ProgressBarListener loadingDialog;

    /**
     * Numbers of selected text, mobile and email contacts as of the last populate or selection
     * change. onSelectionChanged compares fresh counts against these to spot a change from none to
     * some.
     */
    private int prevTextCount = 0, prevMobileCount = 0, prevEmailCount = 0;

    /**
     * Filled by the Dagger injection that onCreate runs. getEnvironmentSwitchData reads it, so
     * injection must finish before the preferences are populated.
     */
    @Inject
    DataCache dataCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; bindViews runs later in onViewCreated and looks up every view
        // through rootView.
        rootView = inflater.inflate(R.layout.fragment_alert_settings, container, false);
        if (null != rootView) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        return rootView;
    }

    /**
     * Reads the model cached under "Smart911App"/"environment_switch_key". It falls back to a
     * fresh default model when no entry is cached or reading throws. Only its getUrl() is used, as
     * an argument to each SubscribeAdapter.
     */
    private SwitchQaServerModelData getEnvironmentSwitchData() {
        try {
            if (dataCache.isCached("Smart911App", "environment_switch_key")) {
                // The anonymous TypeToken subclass keeps the generic type so the cache can
                // deserialize into SwitchQaServerModelData.
                Type type = new TypeToken<SwitchQaServerModelData>() {
                }.getType();
                return dataCache.get("Smart911App", "environment_switch_key", type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // default if anything goes bad
        return new SwitchQaServerModelData("https://www.service.example", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite its name, registerEventBus performs the Dagger injection. It must run here,
        // before onViewCreated, so that dataCache is set.
        registerEventBus();
    }

    private void registerEventBus() {
        // Dagger injection of this fragment's dependencies
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build().inject(this);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Views must be bound before the request goes out, because the success callback fills them
        // through populatePreferences.
        bindViews();

        loadingDialog.showProgress();

        // The request is asynchronous. Progress is hidden on both the failure path and the success
        // path.
        ApiManager.getInstance().getAlertPreferences(new ResponseCallback<AlertPreferences>() {
            @Override
            public void onFailure(int errorCode,
                                  String message,
                                  ApiResponse response,
                                  ApiError apiError) {
                loadingDialog.hideProgress();

                // Failures are not shown here. They go out as a CodeValue event on the default
                // EventBus with the error code and message.
                EventBus.getDefault().post(new CodeValue(errorCode, message));
            }

            @Override
            public void onSuccess(ApiRequest apiRequest,
                                  ApiResponse response,
                                  AlertPreferences object) {
                AlertPreferences responseModel = object;

                // Data is populated only when the model exists, carries account preferences and
                // reports success. Otherwise the error text comes from the model's message if it
                // is non-empty, and from the ApiResponse's message if not.
                if (responseModel != null && responseModel.getAccountAlertPreferences() != null && responseModel.isSuccess()) {
                    populatePreferences(responseModel.getAccountAlertPreferences());
                } else if (responseModel != null && !StringUtils.isEmpty(responseModel.getMessage())) {
                    errorMessage = responseModel.getMessage();

                    try {
                        // If showing the dialog throws, an EnabledFlag(true) event is posted
                        // instead and the exception is swallowed.
                        showGenericErrorDialog();
                    } catch (Exception e) {
                        EventBus.getDefault().post(new EnabledFlag(true));
                    }
                } else {
                    // This branch is reached when the model is null, or when it has no usable data
                    // and an empty message.
                    errorMessage = response.getMessage();

                    try {
                        showGenericErrorDialog();
                    } catch (Exception e) {
                        EventBus.getDefault().post(new EnabledFlag(true));
                    }
                }
                // Runs after every success branch, including the error-dialog branches.
                loadingDialog.hideProgress();
            }
        });
    }

    private void bindViews() {
        alertsScrollView = rootView.findViewById(R.id.alerts_scroll);
        parentLayout = rootView.findViewById(R.id.parent_view);
        subscribeLayout = rootView.findViewById(R.id.settings_subscribe_layout);
        languageTitle = rootView.findViewById(R.id.settings_language_title);
        languageSpinner = rootView.findViewById(R.id.settingsLanguagSpinner);
        methodsTitle = rootView.findViewById(R.id.settings_methods_title);
        contactMethodsRecycler = rootView.findViewById(R.id.contactMethodsRecycler);
        subscribeTitle = rootView.findViewById(R.id.settings_subscribe_title);
        subscribeRecycler = rootView.findViewById(R.id.subscribeRecycleView);

        // Each title's content description starts with the KSection string so screen readers
        // announce it as a section heading.
        languageTitle.setContentDescription(getString(R.string.KSection) + " " + getString(R.string.language_settings_title));
        methodsTitle.setContentDescription(getString(R.string.KSection) + " " + getString(R.string.methods_settings_title));
        subscribeTitle.setContentDescription(getString(R.string.KSection) + " " + getString(R.string.subscribe_settings_title));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement ProgressBarListener. onViewCreated and saveAlertPreferences use
            // loadingDialog without checks.
            loadingDialog = (ProgressBarListener) context;
        } catch (final ClassCastException e) {
            // Rethrows with a message that names the offending context.
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }

    /**
     * Builds the screen in three steps: language spinner, contact-method sections, then agency
     * subscriptions. The order matters because the subscription toggle states are derived from
     * counts over contactMethodsAdapter, which must already hold the new sections. It finishes by
     * storing the baseline counts.
     */
    private void populatePreferences(AccountAlertPreferences preferences) {
        Context context = getContext();

        final LanguageSpinnerAdapter languageAdapter = new LanguageSpinnerAdapter(context, R.layout.fragment_spinner_row_item, preferences.getLanguageList());

        if (languageSpinner != null) {
            languageAdapter.setDropDownViewResource(R.layout.fragment_spinner_dropdown_item);
            languageSpinner.setAdapter(languageAdapter);

            // Preselects the saved language when its code matches a list entry. Otherwise the
            // spinner keeps its default position.
            LanguageModel language = preferences.findItemByCode(preferences.getAlertLangPref());
            if (language != null) {
                languageSpinner.setSelection(languageAdapter.positionOf(language));
            }

            // The listener only checks connectivity. The chosen language stays in the spinner
            // until submitPreferences reads getSelectedItem.
            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View v, int position, long id) {
                    if (!NetworkUtils.isConnected()) {
                        // without a connection the language change is reverted
                        EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
                        // Reverts to the language captured at populate time. If no saved language
                        // matched, the offline notice is still posted but nothing is reverted.
                        if (null != language) {
                            EventBus.getDefault().post(new LockedFlag(true));
                            languageSpinner.setSelection(languageAdapter.positionOf(language));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });
        }

        if (contactMethodsRecycler != null) {
            contactMethodsRecycler.setLayoutManager(new RecyclerViewSmoothScroller(context));
            contactMethodsRecycler.setItemAnimator(new DefaultItemAnimator());
            contactMethodsRecycler.setHasFixedSize(true);
            contactMethodsRecycler.setClickable(true);
            contactMethodsRecycler.setNestedScrollingEnabled(false);
            ArrayList<Contact> phoneContacts = new ArrayList<Contact>();
            ArrayList<Contact> emailContacts = new ArrayList<Contact>();

            if (preferences.getPhonePreferencesList() != null) {
                for (PhonePreferencesList preferencesList : preferences.getPhonePreferencesList()) {
                    Contact contact;
                    // The title is the formatted number followed by " (mobile)" or " (landline)",
                    // depending on getMobile().
                    String title = JSON.formatAmericanPhoneNumber(preferencesList.getPhoneNumber()) + " (" + (preferencesList.getMobile() ? "mobile" : "landline") + ")";
                    // The phone id becomes the Contact's id, and the PhoneType set here is what
                    // countMobileContacts later checks.
                    contact = new Contact(preferencesList.getEnabledForAlert(), title, Contact.ContactType.PHONE, preferencesList.getPhoneId(), (preferencesList.getMobile() ? Contact.PhoneType.MOBILE : Contact.PhoneType.LANDLINE));
                    phoneContacts.add(contact);
                }
            }

            if (preferences.getEmailPreferencesList() != null) {
                for (EmailPreferencesListModel preferencesList : preferences.getEmailPreferencesList()) {
                    // Email contacts get PhoneType.NONE, so they never count as mobile.
                    emailContacts.add(new Contact(preferencesList.getEnabledForAlerts(), preferencesList.getEmail(), Contact.ContactType.EMAIL, preferencesList.getEmailAlertPrefId(), Contact.PhoneType.NONE));
                }
            }

            // A section is added only when it has at least one contact. So hasTextSection and
            // hasEmailSection report whether the user has any phone or email at all, which decides
            // between the "add" and "select" tooltips.
            contactMethodsAdapter = new SectionAdapter();
            if (phoneContacts.size() > 0) {
                MethodSettingsAdapter methodSettingsAdapter = new MethodSettingsAdapter(context, "SECTION_TEXT", getString(R.string.methods_settings_via_text), false, phoneContacts, this);
                contactMethodsAdapter.addSection("SECTION_TEXT", methodSettingsAdapter);
            }

            if (emailContacts.size() > 0) {
                MethodSettingsAdapter methodSettingsAdapter = new MethodSettingsAdapter(context, "SECTION_EMAIL", getString(R.string.methods_settings_via_email), false, emailContacts, this);
                contactMethodsAdapter.addSection("SECTION_EMAIL", methodSettingsAdapter);
            }
            contactMethodsRecycler.setAdapter(contactMethodsAdapter);
        }

        // Nested scrolling is off, as for the contact list, so the outer NestedScrollView scrolls
        // the whole page.
        subscribeRecycler.setLayoutManager(new RecyclerViewSmoothScroller(context));
        subscribeRecycler.setItemAnimator(new DefaultItemAnimator());
        subscribeRecycler.setHasFixedSize(true);
        subscribeRecycler.setClickable(true);
        subscribeRecycler.setNestedScrollingEnabled(false);
        subscribeAdapter = new SectionAdapter();

        // These counts cover selected contacts, not all contacts. For example, two phones with one
        // selected give textCount 1.
        int textCount = countTextContacts();
        int emailCount = countEmailContacts();
        int mobileCount = countMobileContacts();

        if (preferences.getListPreferencesByAgencies() != null) {
            for (ListPreferencesByAgency listPreferencesByAgency : preferences.getListPreferencesByAgencies()) {
                if (listPreferencesByAgency.getAlertPreferences() != null) {
                    ArrayList<SubscriptionItem> subListItems = new ArrayList<>();
                    SubscriptionItem headerItem = null;

                    // Each preference gets three toggles whose last constructor argument is 0 for
                    // text, 1 for email and 2 for voice, matching the alertType that the tooltip
                    // callers pass. State 1 means on and state 2 means disabled.
                    for (AlertPreference alertPreference : listPreferencesByAgency.getAlertPreferences()) {
                        PendingDialog s = new PendingDialog(2131231027, 2131231026, 2131231028, 0);
                        PendingDialog e = new PendingDialog(2131230977, 2131230976, 2131230978, 1);
                        PendingDialog v = new PendingDialog(2131231035, 2131231034, 2131231036, 2);

                        // The server flags can only turn a toggle on. Unflagged toggles keep the
                        // state they were constructed with.
                        if (alertPreference.isEnabledForSMSAlerts()) {
                            s.setState(1);
                        }

                        if (alertPreference.isEnabledForEmailAlerts()) {
                            e.setState(1);
                        }

                        if (alertPreference.isEnabledForVoiceAlerts()) {
                            v.setState(1);
                        }

                        // if no text contacts, disable the text and voice methods
                        if (textCount == 0) {
                            s.setState(2);
                            v.setState(2);
                        // else if no mobile numbers, disable the text method
                        } else if (mobileCount == 0) {
                            s.setState(2);
                        }

                        // if no email contacts, set email method as disabled
                        if (emailCount == 0) {
                            e.setState(2);
                        }

                        // Counts toggles still on after the overrides. For example, text 1, email
                        // 2 and voice 1 give count 2, so a primary header item starts enabled.
                        int count = 0;
                        if (s.getState() == 1) {
                            count++;
                        }

                        if (e.getState() == 1) {
                            count++;
                        }

                        if (v.getState() == 1) {
                            count++;
                        }

                        // The primary preference becomes the level-0 header, enabled when any
                        // toggle is on. Each other preference becomes a level-1 item created with
                        // false. If several are primary, the last one replaces the header.
                        if (alertPreference.getPrimary()) {
                            headerItem = new SubscriptionItem(alertPreference.getListId(),
                                    listPreferencesByAgency.getAgencyId(),
                                    0,
                                    alertPreference.formatHeaderTitle(),
                                    count > 0,
                                    s, e, v);
                        } else {
                            subListItems.add(new SubscriptionItem(alertPreference.getListId(),
                                    listPreferencesByAgency.getAgencyId(),
                                    1,
                                    alertPreference.formatSubItemTitle(),
                                    false,
                                    s, e, v));
                        }
                    }

                    // Agencies with no primary preference add no section. The key
                    // String.valueOf(headerItem.getCount()) is also handed to the
                    // SubscribeAdapter, and the listener callbacks look sections up by the string
                    // they receive.
                    if (headerItem != null) {
                        SubscribeAdapter a = new SubscribeAdapter(String.valueOf(headerItem.getCount()), headerItem, subListItems, this, getEnvironmentSwitchData().getUrl());
                        subscribeAdapter.addSection(String.valueOf(headerItem.getCount()), a);
                    }
                }
            }
        }

        // The adapter is attached to the recycler 200 ms later through a Handler on the current
        // thread's looper. The visibility check below reads the already built subscribeAdapter, so
        // it does not wait for that.
        new Handler().postDelayed(() -> applySubscribeAdapter(), 200);

        // Shows or hides the subscription block depending on whether any agency section was built.
        if (subscribeAdapter.getSections().size() == 0) {
            if (subscribeLayout != null && subscribeLayout.getVisibility() == View.VISIBLE) {
                subscribeLayout.setVisibility(View.GONE);
            }
        } else {
            if (subscribeLayout != null && subscribeLayout.getVisibility() == View.GONE) {
                subscribeLayout.setVisibility(View.VISIBLE);
            }
        }

        // The content becomes visible only once it is populated.
        parentLayout.setVisibility(View.VISIBLE);
        // Baseline counts for the next onSelectionChanged.
        prevTextCount = countTextContacts();
        prevMobileCount = countMobileContacts();
        prevEmailCount = countEmailContacts();
    }

    private void applySubscribeAdapter() {
        subscribeRecycler.setAdapter(subscribeAdapter);
    }

    /**
     * Uses the errorMessage field, so callers assign it first. The code 5 and the null last
     * argument are passed through to the base class unchanged.
     */
    private void showGenericErrorDialog() {
        showDialogWithTitle(5,
                getString(R.string.generic_error_title),
                errorMessage,
                getResources().getString(R.string.action_ok),
                null);
    }

    /**
     * Runs when a primary-list toggle changes. It finds the agency section by listId and acts only
     * if that section has a primary item. It asks to unsubscribe once no toggle is selected. If
     * the text toggle is disabled, it shows a tooltip that leads to the PIN screen when there are
     * no phones, or scrolls to the contact list otherwise.
     */
    @Override
    public void onSmsChanged(boolean enabled, String listId, SubscriptionItem item) {
        SubscribeAdapter agencyAdapter = (SubscribeAdapter) subscribeAdapter.getSection(listId);
        if (agencyAdapter.getPrimaryItem() != null) {
            if (agencyAdapter.getSelectedCount() == 0) {
                showUnsubscribeDialog(agencyAdapter, item.getSmsToggle());
            }

            // State 2 marks a disabled toggle, as set in populatePreferences.
            if (item.getSmsToggle().getState() == 2) {
                if (!hasTextSection()) {
                    showTooltip(item.getSmsToggle().icon, getString(R.string.tooltip_add_text),
                            0, index -> openPinForAddSmsFromSmsChanged(index));
                } else {
                    showTooltip(item.getSmsToggle().icon, getString(R.string.tooltip_select_text),
                            0, index -> scrollForSelectSmsFromSmsChanged(index));
                }
            }
        }
    }

    /**
     * Tooltip callback that scrolls to the contact methods. The index is the alertType that
     * showTooltip passes back.
     */
    private void scrollForSelectSmsFromSmsChanged(int index) {
        scrollToContactMethods();
    }

    private void openPinForAddSmsFromSmsChanged(int index) {
        openPinActivity();
    }

    // "No thanks": turn the method back on
    private static void restoreSubscriptionAndDismiss(PendingDialog t, DialogInterface dialog, int which) {
        t.setState(1);
        dialog.dismiss();
    }

    /**
     * Clears the agency header, then announces the unsubscription with the agency's subscription
     * title, so screen-reader users hear the result.
     */
    private void unsubscribeFromAgency(SubscribeAdapter a, PendingDialog t, DialogInterface dialog, int which) {
        a.setHeaderEnabled(false);
        dialog.dismiss();
        t.icon.announceForAccessibility(getString(R.string.you_have_been_unsubscribed_from) + " " + a.getSubscription().getTitle());
    }

    /**
     * The sub-item path only shows the tooltip for a disabled text toggle. Unlike onSmsChanged, it
     * never offers to unsubscribe.
     */
    @Override
    public void onSmsItemToggled(boolean enabled, SubscriptionItem item) {
        if (item.getSmsToggle().getState() == 2) {
            if (!hasTextSection()) {
                showTooltip(item.getSmsToggle().icon, getString(R.string.tooltip_add_text),
                        0, index -> openPinForAddSmsFromSmsItemToggled(index));
            } else {
                showTooltip(item.getSmsToggle().icon, getString(R.string.tooltip_select_text),
                        0, index -> scrollForSelectSmsFromSmsItemToggled(index));
            }
        }
    }

    private void scrollForSelectSmsFromSmsItemToggled(int index) {
        scrollToContactMethods();
    }

    private void openPinForAddSmsFromSmsItemToggled(int index) {
        openPinActivity();
    }

    /**
     * Voice availability is checked against the text section because voice, like text, depends on
     * phone contacts in populatePreferences.
     */
    @Override
    public void onVoiceItemToggled(boolean enabled, SubscriptionItem item) {
        if (item.getVoiceToggle().getState() == 2) {
            if (!hasTextSection()) {
                showTooltip(item.getVoiceToggle().icon, getString(R.string.tooltip_add_voice),
                        2, index -> openPinForAddVoiceFromVoiceItemToggled(index));
            } else {
                showTooltip(item.getVoiceToggle().icon, getString(R.string.tooltip_select_voice),
                        2, index -> scrollForSelectVoiceFromVoiceItemToggled(index));
            }
        }
    }

    private void scrollForSelectVoiceFromVoiceItemToggled(int index) {
        scrollToContactMethods();
    }

    private void openPinForAddVoiceFromVoiceItemToggled(int index) {
        openPinActivity();
    }

    /**
     * Same flow as onSmsChanged, applied to the email toggle and the email section.
     */
    @Override
    public void onEmailChanged(boolean enabled, String listId, SubscriptionItem item) {
        SubscribeAdapter agencyAdapter = (SubscribeAdapter) subscribeAdapter.getSection(listId);
        if (agencyAdapter.getPrimaryItem() != null) {
            if (agencyAdapter.getSelectedCount() == 0) {
                showUnsubscribeDialog(agencyAdapter, item.getEmailToggle());
            }

            if (item.getEmailToggle().getState() == 2) {
                if (!hasEmailSection()) {
                    showTooltip(item.getEmailToggle().icon, getString(R.string.tooltip_add_email),
                            1, index -> openPinForAddEmailFromEmailChanged(index));
                } else {
                    showTooltip(item.getEmailToggle().icon, getString(R.string.tooltip_select_email),
                            1, index -> scrollForSelectEmailFromEmailChanged(index));
                }
            }
        }
    }

    private void scrollForSelectEmailFromEmailChanged(int index) {
        scrollToContactMethods();
    }

    private void openPinForAddEmailFromEmailChanged(int index) {
        openPinActivity();
    }

    /**
     * Sub-item email path: tooltip only, no unsubscribe check.
     */
    @Override
    public void onEmailItemToggled(boolean enabled, SubscriptionItem item) {
        if (item.getEmailToggle().getState() == 2) {
            if (!hasEmailSection()) {
                showTooltip(item.getEmailToggle().icon, getString(R.string.tooltip_add_email),
                        1, index -> openPinForAddEmailFromEmailItemToggled(index));
            } else {
                showTooltip(item.getEmailToggle().icon, getString(R.string.tooltip_select_email),
                        1, index -> scrollForSelectEmailFromEmailItemToggled(index));
            }
        }
    }

    private void scrollForSelectEmailFromEmailItemToggled(int index) {
        scrollToContactMethods();
    }

    private void openPinForAddEmailFromEmailItemToggled(int index) {
        openPinActivity();
    }

    /**
     * Same flow as onSmsChanged for voice, again gated on the text section.
     */
    @Override
    public void onVoiceChanged(boolean enabled, String listId, SubscriptionItem item) {
        SubscribeAdapter agencyAdapter = (SubscribeAdapter) subscribeAdapter.getSection(listId);
        if (agencyAdapter.getPrimaryItem() != null) {
            if (agencyAdapter.getSelectedCount() == 0) {
                showUnsubscribeDialog(agencyAdapter, item.getVoiceToggle());
            }

            if (item.getVoiceToggle().getState() == 2) {
                if (!hasTextSection()) {
                    showTooltip(item.getVoiceToggle().icon, getString(R.string.tooltip_add_voice),
                            2, index -> openPinForAddVoiceFromVoiceChanged(index));
                } else {
                    showTooltip(item.getVoiceToggle().icon, getString(R.string.tooltip_select_voice),
                            2, index -> scrollForSelectVoiceFromVoiceChanged(index));
                }
            }
        }
    }

    private void scrollForSelectVoiceFromVoiceChanged(int index) {
        scrollToContactMethods();
    }

    private void openPinForAddVoiceFromVoiceChanged(int index) {
        openPinActivity();
    }

    /**
     * Shows a tooltip above the icon with overlay and arrow. A touch inside or outside closes it,
     * and it also closes on its own after 4000 ms. The callback gets alertType back (0 text, 1
     * email, 2 voice as passed by callers), which routes it to add-or-scroll handling.
     */
    public void showTooltip(ImageView icon, String text, int alertType, final SelectionListener callback) {
        Tooltip.make(getContext(), new Tooltip.Builder(101)
                .anchor(icon, Tooltip.Gravity.TOP)
                .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true,true).outsidePolicy(true,false), 4000)
                .activateDelay(200)
                .showDelay(400)
                .text(text)
                .maxWidth(640)
                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                .withArrow(true)
                .withOverlay(true)
                .withCallback(new Tooltip.Callback() {
                    @Override
                    public void onTooltipClose(Tooltip.TooltipView view, boolean fromUser, boolean containsTouch) {
                        // Only a close caused by a touch on the tooltip itself triggers the
                        // action. A timeout or an outside tap does not.
                        if (null != callback && containsTouch) {
                            callback.onIndexSelected(alertType);
                        }
                    }

                    @Override
                    public void onTooltipFailed(Tooltip.TooltipView view) {

                    }

                    @Override
                    public void onTooltipShown(Tooltip.TooltipView view) {

                    }

                    @Override
                    public void onTooltipHidden(Tooltip.TooltipView view) {

                    }
                })
                .build()).show();
    }

    /**
     * Offline, the change is reverted and a notice is delayed, but the recount below still runs on
     * the reverted state. The recount then re-derives toggle states for each primary agency.
     * Example for text: prevTextCount 0 and prevMobileCount 0, then one mobile is selected. The
     * counts become 1 and 1, so text is set to 1 by the mobile branch, and then text and voice are
     * set to 1 by the rise-to-one check.
     */
    @Override
    public void onSelectionChanged(String key, Contact selectedContact) {
        // if not connected to any network
        if (!NetworkUtils.isConnected()) {
            // revert the toggle; if contact was null - the section header was selected
            if (null == selectedContact) {
                // A null contact means the section header checkbox was toggled, so the whole
                // section's checked state is inverted back.
                MethodSettingsAdapter a = (MethodSettingsAdapter) contactMethodsAdapter.getSection(key);
                a.setChecked(!a.isChecked());
            } else {
                selectedContact.setSelected(!selectedContact.isSelected());
            }

            // The no-internet event goes out 250 ms later, after the reverted state has been
            // redrawn.
            new Handler().postDelayed(() -> showNoInternetErrorFromSelect(), 250);
        }

        if (contactMethodsAdapter != null) {
            contactMethodsAdapter.notifyDataSetChanged();
        }

        // getSections() is untyped here, hence the raw Map.Entry and the casts.
        for (Map.Entry subscribeAdapterEntry : (Set<Map.Entry>) subscribeAdapter.getSections().entrySet()) {
            SubscribeAdapter t = (SubscribeAdapter) subscribeAdapterEntry.getValue();
            if (t.getPrimaryItem() != null) {
                switch (key) {
                    case "SECTION_TEXT":
                        if (countTextContacts() == 0) {
                            t.setSmsState(2); //disable
                            t.setVoiceState(2); //disable
                        } else if (countMobileContacts() == 0) {
                            t.setSmsState(2); //disable
                        } else if (countMobileContacts() > 0 && prevMobileCount == 0) {
                            t.setSmsState(1); //enable and turn on
                        }

                        // True when the count rose and is now 1, or rose from 0. Going from 0 to 3
                        // (header select) fires through the second test. Going from 1 to 2 fires
                        // neither, so existing states stay untouched.
                        if (((countTextContacts() == 1) && (countTextContacts() > prevTextCount)) ||
                                ((prevTextCount == 0) && (countTextContacts() > prevTextCount))) {
                            t.setSmsState(1); //enable
                            t.setVoiceState(1); //enable
                        }
                        break;
                    case "SECTION_EMAIL":
                        // No email left selected disables email. It is re-enabled only on a rise
                        // to one or from zero, like text.
                        if (countEmailContacts() == 0) {
                            t.setEmailState(2); //disable
                        } else if (((countEmailContacts() == 1) && (countEmailContacts() > prevEmailCount)) ||
                                ((prevEmailCount == 0) && (countEmailContacts() > prevEmailCount))) {
                            t.setEmailState(1); //enable
                        }
                        break;
                }
            }
        }

        // Redraws every agency section after the state changes.
        subscribeAdapter.notifyDataSetChanged();

        // remember the counts for the next change
        prevTextCount = countTextContacts();
        prevMobileCount = countMobileContacts();
        prevEmailCount = countEmailContacts();
    }

    /**
     * Offline, the toggle is reverted and a notice is delayed, then states are recomputed anyway.
     * For a primary agency, a checked header with two phones, none mobile, and one email gives
     * voice 1, text 2 and email 1. An unchecked header sets the available methods to 0, which the
     * code labels enabled but unchecked.
     */
    @Override
    public void onHeaderToggled(String key, SubscriptionItem headerItem) {
        // if not connected to any network
        if (!NetworkUtils.isConnected()) {
            // revert the toggle; if the item was null - the header of the agency list was selected
            if (null == headerItem) {
                // A null item means the agency header itself was toggled, so every item is set to
                // the opposite of the header's current check.
                SubscribeAdapter a = (SubscribeAdapter) subscribeAdapter.getSection(key);

                if (null != a) {
                    a.setAllEnabled(!a.isHeaderChecked());
                }
            } else {
                headerItem.setEnabled(!headerItem.isEnabled());
            }

            new Handler().postDelayed(() -> showNoInternetErrorFromToggle(), 250);
        }

        // The section is looked up again here because the offline branch may not have fetched it.
        SubscribeAdapter t = (SubscribeAdapter) subscribeAdapter.getSection(key);
        if (t.getPrimaryItem() != null) {
            if (countTextContacts() == 0) {
                t.setSmsState(2); //disable
                t.setVoiceState(2); //disable
            } else if (t.isHeaderChecked()) {
                t.setVoiceState(1); //turn on

                if (countMobileContacts() > 0) {
                    t.setSmsState(1); //enable
                } else {
                    t.setSmsState(2); //disable
                }
            } else {
                t.setSmsState(0); //enabled, unchecked
                t.setVoiceState(0); //enabled, unchecked
            }

            if (countEmailContacts() == 0) {
                t.setEmailState(2); //disable
            } else if (t.isHeaderChecked()) {
                t.setEmailState(1);
            } else {
                t.setEmailState(0);
            }
        } else {
            // Agencies without a primary item get all their levels reset instead of per-method
            // states.
            t.resetAllLevels();
        }

        subscribeAdapter.notifyDataSetChanged();
    }

    /**
     * True when populatePreferences created an email section, meaning the user has at least one
     * email whether or not it is selected. Requires contactMethodsAdapter to be set.
     */
    public boolean hasEmailSection() {
        for (Map.Entry methodSettingsAdapterEntry : (Set<Map.Entry>) contactMethodsAdapter.getSections().entrySet()) {
            if (((String) methodSettingsAdapterEntry.getKey()).equals("SECTION_EMAIL")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same test for the phone section, which both the text and voice tooltips use.
     */
    public boolean hasTextSection() {
        for (Map.Entry methodSettingsAdapterEntry : (Set<Map.Entry>) contactMethodsAdapter.getSections().entrySet()) {
            if (((String) methodSettingsAdapterEntry.getKey()).equals("SECTION_TEXT")) {
                return true;
            }
        }

        return false;
    }

    /**
     * The dialog cannot be cancelled, so the user must choose between unsubscribing the agency and
     * restoring toggle t. It is skipped while the activity is finishing.
     */
    public void showUnsubscribeDialog(SubscribeAdapter a, PendingDialog t) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.confirm_alert_unsubscribe);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.action_sure, (dialog, which) -> unsubscribeFromAgency(a, t, dialog, which));
        builder.setNegativeButton(R.string.action_no_thanks, (dialog, which) -> restoreSubscriptionAndDismiss(t, dialog, which));
        Dialog d = builder.create();
        if (!getActivity().isFinishing()) {
            d.show();
        }
    }

    public void scrollToContactMethods() {
        // Scrolls to the recycler's top offset within the scroll view's content, which brings the
        // contact methods into view.
        ScrollAnimation.with(alertsScrollView).scrollTo(contactMethodsRecycler.getTop()).start();
    }

    /**
     * Offline always passes. Otherwise both zero, or at least one contact with at least one
     * primary agency, passes only if every primary agency has a selection. Contacts with no
     * primary agency pass silently. A primary agency with no contacts shows the no-methods error
     * and fails.
     */
    public boolean validateSelections() {
        if (!NetworkUtils.isConnected()) {
            // no connection: treated as valid
            return true;
        }

        // Despite its name, this sums selected phones and selected emails.
        int textCount = countTextContacts() + countEmailContacts();

        int primaryCount = countPrimaryAgencies();

        if ((0 == textCount && 0 == primaryCount) || (textCount >= 1 && primaryCount >= 1)) {
            if (subscribeAdapter != null) {
                for (Map.Entry subscribeAdapterEntry : (Set<Map.Entry>) subscribeAdapter.getSections().entrySet()) {
                    SubscribeAdapter t = (SubscribeAdapter) subscribeAdapterEntry.getValue();
                    // The first primary agency with nothing selected stops validation with an
                    // error naming its title.
                    if (t.getPrimaryItem() != null && t.getSelectedCount() == 0) {
                        showDialogWithTitle(5,
                                getString(R.string.generic_error_title),
                                String.format(getString(R.string.error_no_option_selected_in_primary_list), t.getSubscription().getTitle()),
                                getString(R.string.action_ok),
                                null
                        );
                        return false;
                    }
                }
                return true;
            }
        }

        // Reached when both counts are nonzero but the first branch could not check, or when
        // exactly one of them is zero. The dialog shows only when no contact is selected.
        if (textCount == 0) {
            showDialogWithTitle(5,
                    getString(R.string.generic_error_title),
                    getString(R.string.error_no_methods_selected),
                    getString(R.string.action_ok),
                    null
            );
        }

        // Passes only when there are no primary agencies.
        return primaryCount == 0;
    }

    /**
     * Returns 0 before populatePreferences has built subscribeAdapter.
     */
    public int countPrimaryAgencies() {
        int primaryAgencyCount = 0;

        if (subscribeAdapter != null) {
            for (Map.Entry subscribeAdapterEntry : (Set<Map.Entry>) subscribeAdapter.getSections().entrySet()) {
                SubscribeAdapter t = (SubscribeAdapter) subscribeAdapterEntry.getValue();
                if (t.getPrimaryItem() != null) {
                    primaryAgencyCount++;
                }
            }
        }

        return primaryAgencyCount;
    }

    /**
     * Returns the size of the text section's selected ids. It is 0 when the adapter is missing,
     * the section is absent, or getSelectedIds() returns null.
     */
    public int countTextContacts() {
        int phoneCount = 0;

        if (contactMethodsAdapter == null) {
            return phoneCount;
        }

        for (Map.Entry methodSettingsAdapterEntry : (Set<Map.Entry>) contactMethodsAdapter.getSections().entrySet()) {
            boolean shouldContinue = true;
            String key = (String) methodSettingsAdapterEntry.getKey();
            MethodSettingsAdapter s = (MethodSettingsAdapter) methodSettingsAdapterEntry.getValue();

            switch (key) {
                case "SECTION_TEXT":
                    // A null id list keeps the previous value. A nonzero count stops the loop
                    // early through shouldContinue.
                    phoneCount = s.getSelectedIds() == null ? phoneCount : s.getSelectedIds().size();
                    shouldContinue = phoneCount == 0;
                    break;
            }

            if (!shouldContinue) {
                break;
            }
        }

        return phoneCount;
    }

    /**
     * Same as countTextContacts, for the "SECTION_EMAIL" section.
     */
    public int countEmailContacts() {
        int emailCount = 0;
        if (contactMethodsAdapter == null) {
            return emailCount;
        }

        for (Map.Entry methodSettingsAdapterEntry : (Set<Map.Entry>) contactMethodsAdapter.getSections().entrySet()) {
            boolean shouldContinue = true;
            String key = (String) methodSettingsAdapterEntry.getKey();
            MethodSettingsAdapter s = (MethodSettingsAdapter) methodSettingsAdapterEntry.getValue();

            switch (key) {
                case "SECTION_EMAIL":
                    emailCount = s.getSelectedIds() == null ? emailCount : s.getSelectedIds().size();
                    shouldContinue = emailCount == 0;
                    break;
            }

            if (!shouldContinue) {
                break;
            }
        }

        return emailCount;
    }

    /**
     * Expects contactMethodsAdapter to be set. For each selected id it finds the Contact whose
     * getRank() equals that id and counts it if MOBILE. For example, selected ids A and B, with A
     * mobile and B landline, give 1.
     */
    public int countMobileContacts() {
        int mobileCount = 0;
        for (Map.Entry methodSettingsAdapterEntry : (Set<Map.Entry>) contactMethodsAdapter.getSections().entrySet()) {
            boolean shouldContinue = true;
            String key = (String) methodSettingsAdapterEntry.getKey();
            MethodSettingsAdapter s = (MethodSettingsAdapter) methodSettingsAdapterEntry.getValue();

            switch (key) {
                case "SECTION_TEXT":
                    if (s.getSelectedIds() == null) {
                        // A text section with no selection list is skipped and the loop moves to
                        // the next section.
                        continue;
                    }
                    ArrayList<Contact> phones = s.getItems();

                    for (IdObject selectedPhone : (ArrayList<IdObject>) s.getSelectedIds()) {
                        for (Contact contact : phones) {
                            if (contact.getRank().equals(selectedPhone.getId())) {
                                if (contact.getPhoneType() == Contact.PhoneType.MOBILE) {
                                    mobileCount++;
                                }
                                // Stops at the first matching contact, so each selected id is
                                // counted at most once.
                                break;
                            }
                        }
                    }
                    shouldContinue = mobileCount == 0;
                    break;
            }

            if (!shouldContinue) {
                break;
            }
        }

        return mobileCount;
    }

    /**
     * Sends nothing when no language is selected. Phone and email id lists stay null when their
     * section is absent. For each agency with any selection, the request gets its subscription
     * update plus every item's update when the agency has a primary item.
     */
    public void submitPreferences() {
        ArrayList<AlertPreferencesUpdate> listFlags = new ArrayList<>();

        LanguageModel language = (LanguageModel) languageSpinner.getSelectedItem();

        if (language == null) {
            return;
        }

        String languageCode = language.getCode();
        ArrayList<IdObject> phoneObjects = null, emailObjects = null;

        for (Map.Entry methodSettingsAdapterEntry : (Set<Map.Entry>) contactMethodsAdapter.getSections().entrySet()) {
            String key = (String) methodSettingsAdapterEntry.getKey();
            MethodSettingsAdapter t = (MethodSettingsAdapter) methodSettingsAdapterEntry.getValue();
            switch (key) {
                case "SECTION_TEXT":
                    phoneObjects = t.getSelectedIds();

                    break;
                case "SECTION_EMAIL":
                    emailObjects = t.getSelectedIds();
                    break;
            }
        }

        // Agencies with nothing selected add no entry at all.
        for (Map.Entry t : (Set<Map.Entry>) subscribeAdapter.getSections().entrySet()) {
            SubscribeAdapter a = (SubscribeAdapter) t.getValue();
            if (a.getSelectedCount() > 0) {
                listFlags.add(a.getSubscription().getPreferencesUpdate());
                if (a.getPrimaryItem() != null) {
                    for (SubscriptionItem item : (ArrayList<SubscriptionItem>) a.getItems()) {
                        listFlags.add(item.getPreferencesUpdate());
                    }
                }
            }
        }

        // Language code, email ids, phone ids and list flags go into one request.
        saveAlertPreferences(new UpdateAlertPreferencesRequest(languageCode, emailObjects, phoneObjects, listFlags));
    }

    /**
     * A transport failure is published on the EventBus as in onViewCreated. On a response, only a
     * non-success status shows an error, using the status message if non-empty and otherwise the
     * response message. Success shows nothing beyond hiding progress.
     */
    private void saveAlertPreferences(UpdateAlertPreferencesRequest request) {
        loadingDialog.showProgress();
        ApiManager.getInstance().updateAlertPreferences(request, new ResponseCallback<GenericObjectResponse>() {
            @Override
            public void onFailure(int errorCode,
                                  String message,
                                  ApiResponse response,
                                  ApiError apiError) {
                loadingDialog.hideProgress();
                EventBus.getDefault().post(new CodeValue(errorCode, message));
            }

            @Override
            public void onSuccess(ApiRequest apiRequest,
                                  ApiResponse response,
                                  GenericObjectResponse object) {
                GenericObjectResponse responseModel = (GenericObjectResponse) object;

                if (!responseModel.getStatus().isSuccess()) {
                    if (!StringUtils.isEmpty(responseModel.getStatus().getMessage())) {
                        errorMessage = responseModel.getStatus().getMessage();

                        try {
                            showGenericErrorDialog();
                        } catch (Exception e) {
                            EventBus.getDefault().post(new EnabledFlag(true));
                        }
                    } else {
                        errorMessage = response.getMessage();
                        try {
                            showGenericErrorDialog();
                        } catch (Exception e) {
                            EventBus.getDefault().post(new EnabledFlag(true));
                        }
                    }
                }

                loadingDialog.hideProgress();
            }
        });
    }

    private void showNoInternetErrorFromToggle() {
        // Both no-internet helpers post the same 503 CodeValue with the no-connection text.
        EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
    }

    private void showNoInternetErrorFromSelect() {
        EventBus.getDefault().post(new CodeValue(503, getString(R.string.no_internet_connection_message)));
    }

    /**
     * Opens the PIN screen for a result under UserActivity.PIN_REQUEST_CODE, which the "add
     * text/email/voice" tooltips use.
     */
    public void openPinActivity() {
        Intent intent = new Intent(getContext(), PinActivity.class);
        startActivityForResult(intent, UserActivity.PIN_REQUEST_CODE);
    }
}
