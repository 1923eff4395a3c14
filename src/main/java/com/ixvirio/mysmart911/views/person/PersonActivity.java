/*
 * Hosts the person-management flow on one screen, swapping three fragments in a single
 * placeholder: choosing which person on the account to link to, adding a new person, and choosing
 * who gets profile-update reminders. Fragments talk back through two channels, EventBus events
 * received while the activity is started and local broadcasts received while it is resumed. Both
 * channels set selectedFragment and call showFragment, or start photo picking, the person-select
 * request or the reminder request. Network callbacks record errors in errorMessage, and
 * pendingError defers any dialog that cannot be shown yet until onPostResume.
 */
package com.ixvirio.mysmart911.views.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.util.messaging.CustomToastMessage;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.AccountPersons;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminder;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderEmail;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderObject;
import com.ixvirio.mysmart911.util.networking_management.response.ProfileReminderPhone;
import com.ixvirio.mysmart911.util.networking_management.response.SelectedObjectPerson;
import com.ixvirio.mysmart911.util.networking_management.response.SelectedPerson;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;
import com.ixvirio.mysmart911.views.MySmart911Activity;

import app.ui3.ActionBarStyler;
import analytics.BugseeTracker;
import app.ui2.ActionCallback;
import app.ui2.AddressConstants;
import app.ui2.AlertDialogFragment;
import app.ui2.AppPrefs;
import app.contacts.Contact;
import app.contacts.ContactAdapter;
import app.di.AppComponent2;
import model.EmptyModelB;
import model.EnabledFlag;
import events.FirstNameEvent;
import model.NameValue;
import events.PersonListEvent;
import model.PhotoPickEvent;
import model.ResultHolder;
import model.PersonAssociationRequest;
import events.ShowPersonListEvent;
import model.TitleValue;
import model.VisibleFlag;
import app.ui.AddPersonFragment;
import app.ui.PersonAssociationFragment;
import app.ui.PersonUpdateReminderFragment;
import util.KeyboardUtils;
import util.StringUtils;
import image.ImageChooser;
import image.ImageChooserListener;
import logging.Logger2;
import network.ApiError;
import app.storage.AppPreferences;
import app.util.AndroidVersion;
import app.util.BitmapUtils;
import app.util.SdkVersionKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the ActionCallback whose onDismiss2 and onConfirm2 show and hide the progress bar
 * around each request, and as a touch listener that turns presses into clicks.
 */
public class PersonActivity extends MySmart911Activity implements ActionCallback, View.OnTouchListener {

    /**
     * Created on the first setLoading(true) and reused after that, so the action bar is styled by
     * the same instance each time.
     */
    private ActionBarStyler loadingDialog;
    /**
     * Picks the background drawable in initViews: 1 and 2 select the numbered images, and any
     * other value selects the default one.
     */
    private int backgroundImageType;

    private AddPersonFragment addPersonFragment;
    private PersonUpdateReminderFragment profileUpdateFragment;
    private PersonAssociationFragment personAssociationFragment;
    /**
     * Holds the tag key of the fragment showFragment should display, which is one of the
     * association, profile-update or add-person keys; it starts on the association screen.
     */
    private String selectedFragment = "com.ixvirio.mysmart911.person_association";
    /**
     * Passed to showPhoneDialog as the phone choices when onPostResume handles a deferred phone
     * selection.
     */
    private ArrayList phoneList;
    private FragmentTransaction fragmentTransaction;
    private TextView headerView;
    private ContentLoadingProgressBar progressBar;
    private AccountPersons persons;
    private EditText photoField;
    private EditText dateOfBirthField;
    /**
     * Set together with profileUpdateKeys from a profile-update broadcast, which is acted on only
     * when both arrays have the same length.
     */
    private boolean[] profileUpdateFlags;
    private List profileUpdateKeys;
    private File photoFile;
    /**
     * Absolute path of the picked or captured image; it starts from the saved "the_photo_path"
     * preference and is replaced on each successful pick.
     */
    private String photoPath;
    /**
     * Set when an error dialog could not be shown, for example because showError threw while the
     * activity was not in a usable state; onPostResume shows the dialog later and clears the flag.
     */
    private boolean pendingError;
    private String errorMessage;
    /**
     * When true, onPostResume opens the phone-choice dialog once and resets the flag.
     */
    private boolean pendingPhoneSelection;
    private String firstName;
    /**
     * Latest reminder contacts posted by the reminder fragment; sendReminders turns them into the
     * request body.
     */
    private ContactAdapter reminders;
    FileManager fileManager;

    /**
     * Handles broadcasts on the basic intent action, which this activity registers only between
     * onResume and onPause.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Extras are checked in a fixed order and only the first key present is acted on, so a
            // broadcast carrying two of these keys triggers only the earlier branch.
            if (extras != null) {
                if (addPersonFragment != null) {
                    // The date-of-birth field is fetched again from the add-person fragment on
                    // every broadcast, so it follows a fragment whose view has been recreated.
                    dateOfBirthField = addPersonFragment.getDobEditText();
                }
                if (extras.containsKey("com.ixvirio.mysmart911.person_management")) {
                    selectedFragment = extras.getString("com.ixvirio.mysmart911.person_management");
                    showFragment();
                } else if (extras.containsKey("com.ixvirio.mysmart911.user_selected_date") && (dateOfBirthField != null)) {
                    List<Integer> mInteger = extras.getIntegerArrayList("com.ixvirio.mysmart911.user_selected_date");
                    // Only a list of exactly three numbers writes a date. Its first and third
                    // entries are written with a slash, so [4, 12, 1990] becomes "4/1990". Any
                    // other size or a null list only sets the hint.
                    if ((mInteger != null) && (mInteger.size() == 3)) {
                        dateOfBirthField.setText(String.format("%s/%s", mInteger.get(0), mInteger.get(2)));
                    } else {
                        dateOfBirthField.setHint(getString(R.string.date_of_birth_hint));
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.profile_update")) {
                    profileUpdateKeys = extras.getStringArrayList("com.ixvirio.mysmart911.profile_update");
                    profileUpdateFlags = extras.getBooleanArray("BOOL");
                    // The keys and flags are paired by position, so three keys need three flags
                    // before the reminder screen is shown. A null or mismatched array leaves the
                    // current fragment in place.
                    if ((profileUpdateKeys != null) && (profileUpdateFlags != null) && (profileUpdateKeys.size() == profileUpdateFlags.length)) {
                        selectedFragment = "com.ixvirio.mysmart911.profile_update";
                        showFragment();
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.person_photo_management")) {
                    String source = extras.getString("com.ixvirio.mysmart911.person_photo_management");
                    if (source != null) {
                        // Only GALLERY, CAMERA and DELETE do anything; any other source string is
                        // ignored.
                        switch (source) {
                            case "GALLERY":
                                launchGallery();
                                break;
                            case "CAMERA":
                                capturePhoto();
                                break;
                            case "DELETE":
                                resetPhotoField();
                                break;
                        }
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.update_reminders")) {
                    // The reminder request is sent only when this extra is true, and likewise the
                    // main screen opens only for a true alert action.
                    if (extras.getBoolean("com.ixvirio.mysmart911.update_reminders")) {
                        sendReminders();
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.generic_alert_action")) {
                    if (extras.getBoolean("com.ixvirio.mysmart911.generic_alert_action")) {
                        openMainActivity();
                    }
                } else if (extras.containsKey("com.ixvirio.mysmart911.delete_photo")) {
                    resetPhotoField();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fades between this and the previous screen instead of using the default window
        // animation.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        setContentView(R.layout.activity_person);
        // Injection runs before anything reads fileManager or other injected members.
        injectDependencies();
        backgroundImageType = (AppPreferences.getIntPref("com.ixvirio.mysmart911.background_image", 0));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("persons_reponse"))
            persons = (AccountPersons) bundle.getSerializable("persons_reponse");
        // Saved state takes priority over the launching intent, so after a rotation the fragment
        // last shown and its background come back rather than the original extras. With no saved
        // state and no extras the background falls back to type 0.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("SELECTED_FRAGMENT") && (savedInstanceState.getString("SELECTED_FRAGMENT") != null)) {
                selectedFragment = savedInstanceState.getString("SELECTED_FRAGMENT");
            }
            backgroundImageType = savedInstanceState.getInt("com.ixvirio.mysmart911.background_image", 0);
        } else if (bundle != null) {
            backgroundImageType = bundle.getInt("com.ixvirio.mysmart911.background_image");
            // An empty or missing fragment extra keeps the default association key.
            if (!StringUtils.isEmpty(bundle.getString("EXTRA_FRAGMENT_TO_LOAD")))
                selectedFragment = bundle.getString("EXTRA_FRAGMENT_TO_LOAD");
        } else {
            backgroundImageType = 0;
        }
        // initViews runs before the fragment is chosen because it can switch selectedFragment to
        // the profile-update key when the stored screen to show asks for it.
        initViews();
        // A null key falls back to adding the association fragment, while any other key goes
        // through showFragment.
        if (selectedFragment == null) {
            showInitialFragment();
        } else {
            showFragment();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_navigate_back));
        }
    }

    /**
     * Draws the chosen photo as the left drawable of the add-person fragment's photo field, so
     * addPersonFragment must already exist when this runs.
     */
    private void displayPhoto() {
        photoField = addPersonFragment.getUserDataEditText();
        BugseeTracker.Companion.logView(photoField);
        // The field's height is used as the size bound, so the image fits the row and does not set
        // its height.
        int maxWidth = photoField.getHeight();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = false;
        // A plain decode is kept as the fallback. If loading with EXIF orientation throws, the
        // unrotated bitmap is still shown.
        Bitmap sourceBitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
        try {
            sourceBitmap = BitmapUtils.loadOrientedBitmap(this, Uri.fromFile(new File(photoPath)));
        } catch (Exception e) {
            Logger2.debug("%s", e.getLocalizedMessage());
        }
        // Scaled to 0.9 of the bound, which leaves a margin inside the field.
        photoField.setCompoundDrawablesWithIntrinsicBounds(BitmapUtils.scaleBitmapByRatio(sourceBitmap, 0.9, maxWidth, false), null, null, null);
    }

    private void launchCamera() {
        try {
            // Request code 1 marks camera results, matching the type check in onActivityResult.
            ImageChooser.openCamera(this, 1);
        } catch (Exception e) {
            Logger2.debug("%s", e.getLocalizedMessage());
        }
    }


    private void injectDependencies() {
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build().inject(this);
    }

    private void initViews() {
        // An empty default means no previous photo path is known.
        photoPath = AppPreferences.getStringPref("the_photo_path", "");
        headerView = findViewById(R.id.headerTextView);
        progressBar = findViewById(R.id.progress_bar);
        BitmapDrawable backgroundImage;
        switch (backgroundImageType) {
            case 1:
                backgroundImage = (BitmapDrawable) getResources().getDrawable(R.drawable.welcome_background_1);
                break;
            case 2:
                backgroundImage = (BitmapDrawable) getResources().getDrawable(R.drawable.welcome_background_2);
                break;
            default:
                backgroundImage = (BitmapDrawable) getResources().getDrawable(R.drawable.welcome_background_default);
                break;
        }
        RelativeLayout parentLayout = findViewById(R.id.phone_setup_parent_view);
        // A tap on the background or any scroll of the content hides the soft keyboard, so it does
        // not cover fields while the user moves around the form.
        if (parentLayout != null) {
            parentLayout.setBackground(backgroundImage);
            parentLayout.setOnClickListener(v -> onParentViewClick(v));
        }
        NestedScrollView personScrollView = findViewById(R.id.person_scroll_view);
        personScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Only a stored screen id that matches UPDATE_REMINDER redirects to the reminder fragment;
        // other ids leave the key chosen in onCreate.
        if (!StringUtils.isEmpty(AppPrefs.getScreenToShow())) {
            if (AddressConstants.ScreenId.UPDATE_REMINDER.matches(AppPrefs.getScreenToShow())) {
                selectedFragment = "com.ixvirio.mysmart911.profile_update";
            }
        }
    }

    private void hideProgressBar() {
        progressBar.hide();
    }

    private void onParentViewClick(View v) {
        KeyboardUtils.hideKeyboard(this);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        KeyboardUtils.hideKeyboard(this);
    }

    private void showProgressBar() {
        progressBar.show();
    }

    private void launchGallery() {
        // Request code 0 marks gallery results in onActivityResult.
        ImageChooser.openGallery(this, 0);
    }

    /**
     * Adds the association fragment without a back-stack entry, so Back from it leaves the
     * activity. The action bar is styled first.
     */
    private void showInitialFragment() {
        setLoading(true);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (personAssociationFragment == null) {
            personAssociationFragment = new PersonAssociationFragment();
        }
        personAssociationFragment.setAccountPersons(persons);
        fragmentTransaction.add(R.id.person_placeholder, personAssociationFragment, "com.ixvirio.mysmart911.add_new_person");
        fragmentTransaction.commit();
    }

    /**
     * Links the chosen person profile to the account and records a tracker event describing the
     * touch point. On success the next screen depends on whether a persons list came with the
     * launch intent.
     */
    private void associatePerson(String personId, String personLastName, String touchPointType) {
        String title = getString(R.string.log_person_association);
        String description = getString(R.string.log_report_button_description, title, personLastName);
        String summaryMessage = getString(R.string.log_report_button_summary, title, personLastName);
        final BugseeEventModel eventModel = new BugseeEventModel(summaryMessage, description, null, touchPointType);
        // Shows the progress bar until handleResponse or onError calls onConfirm2.
        onDismiss2();
        SelectedPerson selectedPerson = new SelectedPerson();
        selectedPerson.setPersonProfileId(personId);
        SelectedObjectPerson mSelectedObjectPerson = new SelectedObjectPerson(selectedPerson);
        ApiManager.getInstance().selectPerson(mSelectedObjectPerson, new ApiCallback<AccountObjectResponse>() {
            public void handleResponse(AccountObjectResponse response) {
                boolean isInvitee;
                // Invitee status is derived only from whether persons was supplied, not from the
                // response, and is saved to preferences before the result is checked.
                if (persons != null) {
                    AppPreferences.putBooleanPref("user_invitee", true);
                    isInvitee = true;
                } else {
                    AppPreferences.putBooleanPref("user_invitee", false);
                    isInvitee = false;
                }
                // On success the account settings are saved. An invitee goes straight to the main
                // screen; otherwise the key moves to profile update so the user picks reminder
                // recipients next.
                if (response.getAccountResponse().isSuccess()) {
                    AppPreferences.saveUserSettings(response.getAccountResponse());
                    if (isInvitee) {
                        openMainActivity();
                    } else {
                        selectedFragment = "com.ixvirio.mysmart911.profile_update";
                    }
                    showFragment();
                } else {
                    if (!StringUtils.isEmpty(response.getAccountResponse().getMessage())) {
                        errorMessage = response.getAccountResponse().getMessage();
                        eventModel.getLogMessages().add(errorMessage);
                        try {
                            // If the dialog cannot be shown now, the flag lets onPostResume show
                            // it later.
                            showError();
                        } catch (Exception e) {
                            pendingError = true;
                        }
                    } else {
                        errorMessage = response.getAccountResponse().getMessage();
                        eventModel.getLogMessages().add(errorMessage);
                        try {
                            showError();
                        } catch (Exception e) {
                            pendingError = true;
                        }
                    }
                }
                BugseeTracker.Companion.logEvent(eventModel);
                onConfirm2();
            }

            @Override
            public void onSuccess(AccountObjectResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(ApiError error) {
                // A failed request records the server's message and reports it to the tracker the
                // same way a rejected response does.
                errorMessage = error.getErrorResponse().getMessage();
                try {
                    showError();
                } catch (Exception e) {
                    pendingError = true;
                }
                eventModel.getLogMessages().add(errorMessage);
                BugseeTracker.Companion.logEvent(eventModel);
                onConfirm2();
            }
        });
    }

    /**
     * Clears the shown photo, its long-click action and the chosen file, and restores the hint;
     * the file reference is dropped even when the field was never created.
     */
    private void resetPhotoField() {
        if (photoField != null) {
            photoField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            photoField.setOnLongClickListener(null);
            photoField.setLongClickable(false);
            photoField.setHint(getString(R.string.photo_hint));
        }
        photoFile = null;
    }


    /**
     * true styles and shows the action bar through the shared styler, while false hides it;
     * nothing happens when the activity has no action bar.
     */
    private void setLoading(boolean value) {
        if (getSupportActionBar() != null) {
            if (value) {
                if (loadingDialog == null) {
                    loadingDialog = new ActionBarStyler();
                }
                loadingDialog.styleActionBar(this, getSupportActionBar(), -1);
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonListEvent(PersonListEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPersonListEvent(ShowPersonListEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerErrorResponseEvent(NameValue event) {
        // Only stores the message; it is displayed by the next showError call.
        errorMessage = event.getName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstNameEvent(FirstNameEvent event) {
        throw null;
    }


    /**
     * Removes any existing dialog tagged "dialog" before showing a new one, so at most one copy is
     * on screen. The removal allows state loss because it can run after state is saved, and an
     * IllegalStateException from showing is only logged.
     */
    private void showPhoneDialog(int phoneType, String personId, ArrayList phoneList) {
        try {
            if (getSupportFragmentManager() != null) {
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(prev);
                    ft.commitAllowingStateLoss();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("sender", phoneType);
                bundle.putString("title", personId);
                bundle.putSerializable("person_list", phoneList);
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                AlertDialogFragment.newInstanceFromBundle(bundle).show(ft2, "dialog");
            }
        } catch (IllegalStateException e) {
            Logger2.debug("%s", e.getLocalizedMessage());
        }
    }

    private void showError() {
        // A non-empty server message gets the titled error dialog with an OK button, while a null
        // or empty one gets the generic connection-error message.
        if (errorMessage != null && errorMessage.length() > 0) {
            showDialogWithCancel(5
                    , getString(R.string.generic_error_title),
                    errorMessage,
                    getResources().getString(R.string.action_ok)
                    , null);
        } else {
            showGenericError(getString(R.string.internet_connection_error));
        }
    }

    private void openMainActivity() {
        // Sets the stored screen to HOME so the main activity opens on its home view.
        AppPrefs.setScreenToShow(AddressConstants.ScreenId.HOME.name());
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("com.ixvirio.mysmart911.first_name", firstName);
        // Clears the task so Back from the main screen does not return here or to the screens
        // before it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFragmentEvent(TitleValue event) {
        // Any title string can arrive here. A value matching none of the three keys still commits
        // an empty transaction and shows nothing new.
        selectedFragment = event.getTitle();
        showFragment();
    }

    private void showFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Enter and exit animations also apply when a back-stack pop reverses the transaction.
        fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_left,
                R.anim.slide_out_right
        );
        KeyboardUtils.hideKeyboard(this);
        switch (selectedFragment) {
            case "com.ixvirio.mysmart911.person_association":
                if (personAssociationFragment == null) {
                    personAssociationFragment = new PersonAssociationFragment();
                }
                // The association screen replaces without a back-stack entry, so it acts as the
                // root of this activity's navigation.
                personAssociationFragment.setAccountPersons(persons);
                fragmentTransaction.replace(R.id.person_placeholder, personAssociationFragment, "com.ixvirio.mysmart911.person_association");
                break;
            case "com.ixvirio.mysmart911.profile_update":
                if (profileUpdateFragment == null) {
                    profileUpdateFragment = new PersonUpdateReminderFragment();
                }
                fragmentTransaction.replace(R.id.person_placeholder, profileUpdateFragment, "com.ixvirio.mysmart911.profile_update");
                // Profile update and add person are pushed on the back stack so Back returns to
                // the previous fragment.
                fragmentTransaction.addToBackStack(null);
                break;
            case "com.ixvirio.mysmart911.add_new_person":
                if (addPersonFragment == null) {
                    addPersonFragment = new AddPersonFragment();
                }
                fragmentTransaction.replace(R.id.person_placeholder, addPersonFragment, "com.ixvirio.mysmart911.add_new_person");
                fragmentTransaction.addToBackStack(null);
                break;
        }
        fragmentTransaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisplayUserPhotoEvent(PhotoPickEvent event) {
        displayPhoto();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerErrorEvent(EnabledFlag event) {
        // Lets another component mark that an error is waiting to be shown at the next resume.
        pendingError = event.getEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPhoneUserEvent(PersonAssociationRequest event) {
        associatePerson(event.getPersonId(), event.getPersonLastName(), event.getTouchPointType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionBarEvent(VisibleFlag event) {
        setLoading(event.getVisible());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileRemindersEvent(EmptyModelB event) {
        sendReminders();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonUpdateRemindersEvent(ResultHolder event) {
        // Keeps a reference to the adapter, so sendReminders reads the contacts' checked state as
        // it is at send time.
        reminders = event.getResult();
    }

    /**
     * Builds the reminder request from the stored contacts, splitting them into email and phone
     * entries that carry each checked flag. Contacts of other types are dropped, and with no
     * adapter yet both lists go out empty.
     */
    private void sendReminders() {
        onDismiss2();
        ProfileReminder reminder = new ProfileReminder();
        List<ProfileReminderEmail> emails = new ArrayList<>();
        List<ProfileReminderPhone> phones = new ArrayList<>();
        if (reminders != null) {
            for (Contact contact : reminders.getContacts()) {
                if (contact.getType() == Contact.ContactType.EMAIL) {
                    ProfileReminderEmail email = new ProfileReminderEmail(contact.getValue(), contact.isChecked());
                    emails.add(email);
                } else if (contact.getType() == Contact.ContactType.PHONE) {
                    ProfileReminderPhone phone = new ProfileReminderPhone(contact.getValue(), contact.isChecked());
                    phones.add(phone);
                }
            }
        }
        reminder.setEmails(emails);
        reminder.setPhones(phones);
        // Read before the request so the callback acts on the logged-out state at send time.
        final boolean isUserLoggedOut = AppPrefs.isUserLoggedOut();
        ProfileReminderObject mProfileReminderObject = new ProfileReminderObject(reminder);
        ApiManager.getInstance().updateProfileReminder(mProfileReminderObject, new ApiCallback<GenericObjectResponse>() {
            public void handleResponse(GenericObjectResponse response) {
                // On success a user who was logged out is marked as logged in and not anonymous,
                // then the main screen opens.
                if (response.getStatus().isSuccess()) {
                    if (isUserLoggedOut) {
                        AppPrefs.setUserLoggedOut(false);
                        AppPrefs.setUserAnonymous(false);
                    }
                    openMainActivity();
                } else {
                    if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                        errorMessage = response.getStatus().getMessage();
                        try {
                            showError();
                        } catch (Exception e) {
                            pendingError = true;
                        }
                    } else {
                        errorMessage = response.getStatus().getMessage();
                        try {
                            showError();
                        } catch (Exception e) {
                            pendingError = true;
                        }
                    }
                }
                onConfirm2();
            }

            @Override
            public void onSuccess(GenericObjectResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(ApiError error) {
                errorMessage = error.getErrorResponse().getMessage();
                try {
                    showError();
                } catch (Exception e) {
                    pendingError = true;
                }
                onConfirm2();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
            getSupportFragmentManager().popBackStack();
            if (fragmentCount == 1 && Objects.equals(selectedFragment, "com.ixvirio.mysmart911.profile_update")) {
                selectedFragment = "com.ixvirio.mysmart911.person_association";
                showFragment();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDismiss2() {
        // Posting to the progress bar's queue runs the show on the UI thread even when the caller
        // is a network callback.
        progressBar.post(this::showProgressBar);
    }

    @Override
    public void onConfirm2() {
        progressBar.post(this::hideProgressBar);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch sequence is consumed, and only the down event becomes a click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.performClick();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up button behaves exactly like the system Back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, so posts made while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcasts arrive only while the activity
        // is in the foreground.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(receiver);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Errors deferred while the activity could not show dialogs are shown here, and the
        // progress bar is hidden in case the failed request left it running.
        if (pendingError) {
            pendingError = false;
            showError();
            onConfirm2();
        }
        if (pendingPhoneSelection) {
            pendingPhoneSelection = false;
            showPhoneDialog(2, getString(R.string.select_phone_header_text_string), phoneList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            try {
                ImageChooser.handleActivityResult(requestCode, resultCode, data, this, new ImageChooserListener() {
                    @Override
                    public void onImagesPicked(List<File> images, ImageChooser.Source source, int type) {
                        // 1 = camera, 0 = gallery
                        if ((type == 1 || type == 0) && images.size() > 0) {
                            // Only the first image is used, from either the camera (1) or the
                            // gallery (0); an empty list changes nothing.
                            photoPath = images.get(0).getAbsolutePath();
                            photoFile = images.get(0);
                            if (addPersonFragment != null) {
                                // The file and path are also handed to the add-person fragment
                                // before the preview is drawn.
                                addPersonFragment.setImage(photoFile,photoPath);
                            }
                            displayPhoto();
                        }

                    }
                });
            } catch (Exception e) {
                // Errors from result handling are printed and do not close the screen.
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Listens only for the basic intent action that the fragments broadcast locally.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter("com.ixvirio.mysmart911.basic_intent"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The fragment key and the background type are saved.
        outState.putString("SELECTED_FRAGMENT", selectedFragment);
        // Written before the superclass call; onCreate reads these same keys back.
        outState.putInt("com.ixvirio.mysmart911.background_image", backgroundImageType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Warns with a short centered toast and stops when the device has no camera.
     */
    public void capturePhoto() {
        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            CustomToastMessage.displayCustomToastMessage(this, getString(R.string.camera_alert_string),
                    Toast.LENGTH_SHORT, Gravity.CENTER, 0, true);
            return;
        }
        // On Android 11 and later, package-visibility rules can make resolveActivity return null
        // even when a camera app is installed, so the camera is opened without that check there.
        // On older versions it opens only when some activity can take the capture intent.
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            launchCamera();
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                launchCamera();
            }
        }
    }

}
