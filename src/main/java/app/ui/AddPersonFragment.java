/*
 * Collects a new person's first name, last name, optional email and date of birth, sends them to
 * the account API, and, if a photo file was supplied through setImage, uploads that photo for the
 * person the server returns. onCreateView binds the views and installs text watchers that enable
 * the save button only while both names are filled and formValid holds. It also wires the date,
 * photo and save clicks to child dialogs or to the request. The hosting context must implement
 * ActionCallback, whose onDismiss2 and onConfirm2 bracket each network call. Results go out as
 * event-bus posts and error dialogs, with formValid, errorMessage, imageFile and imagePath as the
 * state shared between callbacks.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.request.AddPersonObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.AddPersonRequest;
import com.ixvirio.mysmart911.util.networking_management.response.AccountObjectResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import model.NameValue;
import model.EnabledFlag;
import model.VisibleFlag;
import model.TitleValue;
import model.PhotoPickEvent;

import app.storage.AppPreferences;

import network.ApiError;
import network.ApiCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.mvp.view.MessageDialogFragment;

import util.SwipeGestureListener;
import util.KeyboardUtils;
import util.StringUtils;
import app.validation.EmailValidator;

import app.ui2.DrawableResources;
import app.ui2.Placeholder;
import app.ui2.ActionCallback;
import app.ui2.AlertDialogFragment;
import app.ui2.DateFormatter;
import app.ui2.DatePickerFragment;

import analytics.BugseeTracker;

import app.util.BitmapUtils;

public class AddPersonFragment extends MessageDialogFragment
{

    //TextViews
    private TextView subHeaderView;
    private TextView emailErrorView;

    //EditTexts
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private EditText dobField;
    private EditText userDataField;

    //Buttons
    private Button saveButton;

    //ImageButtons
    private ImageButton userImageButton;

    //OTHER
    private ActionCallback progressListener;
    /**
     * Email part of form validity. It is cleared at view creation when a non-empty invalid email
     * is present and set again by any email edit; isFormValid combines it with the name checks.
     */
    private boolean formValid;
    /**
     * Created only in the branch that also installs touchListener on the scroll view, so onTouch
     * never sees it null.
     */
    private GestureDetector gestureDetector;
    /**
     * Photo to upload after a successful add; set by setImage and replaced by its compressed copy
     * in uploadPhoto.
     */
    private File imageFile;
    /**
     * Text read by showErrorDialog; an empty string selects the generic connection error instead
     * of a titled dialog.
     */
    private String errorMessage;
    private Placeholder photoDialogHelper;

    // Table Rows
    private TableRow emailRow;

    //Scroll View
    private NestedScrollView scrollView;
    /**
     * Path given with setImage. At view creation, an existing file at this path makes the fragment
     * post a PhotoPickEvent; each photo click clears it.
     */
    private String imagePath;

    /**
     * Checks if a photo has been selected
     *
     * @return true if the photo field shows a selected image
     */
    private boolean hasPhotoSelected()
    {
        // Index 0 of getCompoundDrawables is the left drawable, so a photo counts as selected only
        // when the field shows an icon on that side.
        if (userDataField == null || userDataField.getCompoundDrawables()[0] == null)
            return false;

        return true;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host must implement ActionCallback, because the progress calls around every
            // request go through it; a failing cast is rethrown with the context's description in
            // the message.
            progressListener = (ActionCallback) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }

    private void onViewsReady()
    {
    }
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            // performClick keeps accessibility click handling working for the touch; the event is
            // then handed to the swipe detector, whose result says whether it was consumed.
            view.performClick();
            return gestureDetector.onTouchEvent(event);
        }
    };

    //================================= Private Methods ==========================================
    private void configureNonEditable(EditText dobEditText)
    {
        // The field stays focusable and clickable but cannot take focus from touch, so a tap runs
        // its click listener instead of opening the keyboard; long clicks are off so no text menu
        // appears.
        dobEditText.setFocusable(true);
        dobEditText.setClickable(true);
        dobEditText.setLongClickable(false);
        dobEditText.setFocusableInTouchMode(false);
    }

    //================================= POST EVENT ===============================================
    private static void postProfileEvent()
    {
        // Broadcasts VisibleFlag(true) on the default event bus; callers post it through a Handler
        // so it runs after the current callback returns.
        org.greenrobot.eventbus.EventBus.getDefault().post(new VisibleFlag(true));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v;

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_person_add_new, container, false);

        if (v != null)
        {
            v.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        //============================= WIdgets ======================================================
        scrollView = v.findViewById(R.id.add_person_fragment_parent);

        BugseeTracker.Companion.logView(scrollView);
        //============================= FORM FIELDS =================================================

        //scroll view listener to hide the keyboard when scrolling
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // A negative difference means the content is taller than the viewport, e.g. 800 px
                // viewport and 1200 px content gives -400, so scrolling exists and each scroll
                // hides the keyboard; otherwise nothing scrolls and swipes are read by a gesture
                // detector instead.
                if( scrollView.getMeasuredHeight() - (scrollView.getChildAt(0).getHeight()) < 0 )
                {
                    scrollView.setOnScrollChangeListener( (NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) ->
                    {
                        KeyboardUtils.hideKeyboard( getActivity() );
                    } );
                }
                else
                {
                    gestureDetector = new GestureDetector( getContext(), new SwipeGestureListener( getActivity() ) );
                    scrollView.setOnTouchListener( touchListener );
                }

                // The listener removes itself after its first run, so the choice between scroll
                // and swipe handling is made once; isAlive avoids calling a dead observer.
                if(scrollView.getViewTreeObserver().isAlive()) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        subHeaderView = v.findViewById( R.id.sub_header_textView );
        firstNameField = v.findViewById( R.id.first_name_editText );
        lastNameField = v.findViewById( R.id.last_name_editText );
        // email layout
        emailErrorView = v.findViewById( R.id.email_error_textView );
        emailRow = v.findViewById( R.id.email_tableRow );
        emailField = v.findViewById( R.id.email_editText );
        dobField = v.findViewById( R.id.dobEditText );
        userDataField = v.findViewById( R.id.user_data );

        // The date and photo fields are filled by dialogs rather than typing, so both are made
        // tap-only.
        configureNonEditable(dobField);
        configureNonEditable(userDataField);
        // Watchers are attached here, before the save button is looked up, so their saveButton use
        // relies on the button being assigned before any text change fires.
        setupTextWatchers();
        onViewsReady();

        userImageButton = v.findViewById( R.id.user_imageButton );
        if (getContext() != null && userImageButton != null ) {
            userImageButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_profile_upload));
            userImageButton.setContentDescription(getString(R.string.description_add_image_button));
        }

        //============================ BUTTONS =====================================================
        saveButton = v.findViewById( R.id.saveButton );
        // Evaluated before formValid is set below, so on a fresh instance the button starts
        // disabled; later text changes recompute it with the updated flag.
        saveButton.setEnabled(isFormValid());

        // ensure that the save button is enabled property if a previous error occurred
        if( emailField.getText().length() > 0 && !EmailValidator.isValid(emailField.getText().toString() )) {
            formValid = false;
        }
        else {
            formValid = true;
        }

        // The Handler post delays the visibility event until after onCreateView has returned.
        new Handler().post(AddPersonFragment::postProfileEvent);
        if (saveButton != null) {
            saveButton.setText(getString(R.string.action_save));
            saveButton.setOnClickListener(this::onSaveClicked);
        }

        //============================= COLOR CODE =======================================================
        // Colour of the hint
        String hex = String.format("%X", Color.RED);
        // Color.RED formats as FFFF0000; dropping the first two characters removes the alpha byte,
        // leaving FF0000 for StringUtils.colorText.
        hex = hex.substring( 2 );

        // Populate the header text view
        TextView headerTextView = getActivity().findViewById( R.id.headerTextView );
        headerTextView.setText(getString(R.string.add_new_person_header_text_string));

        //Populate text views
        subHeaderView.setText(getString(R.string.add_new_person_sub_header_text_string));
        // Only the two required name hints are colored; the email, date and photo hints stay
        // plain.
        firstNameField.setHint(StringUtils.colorText(getString(R.string.first_name_hint), hex));
        lastNameField.setHint(StringUtils.colorText(getString(R.string.last_name_hint), hex));
        emailErrorView.setText(getString(R.string.error_email_invalid));
        emailField.setHint(getString(R.string.email_hint));
        dobField.setHint(getString(R.string.date_of_birth_hint));
        BugseeTracker.Companion.logList(Arrays.asList(new View[]{firstNameField, lastNameField, emailErrorView, dobField}));
        dobField.setOnClickListener(this::onDobClicked);
        userDataField.setHint(getString(R.string.photo_hint));
        // A photo chosen earlier is re-announced as a PhotoPickEvent when the view is recreated,
        // but only if its file still exists on disk.
        if (imagePath != null &&  imagePath.length() > 0 && new File(imagePath).exists() && userDataField != null) {
            new Handler().post(AddPersonFragment::postPhotoEvent);
        }
        userImageButton.setOnClickListener(this::onPhotoClicked);

        return v;
    }

    private static void postPhotoEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PhotoPickEvent());
    }
    // OnClick Methods
    private void onPhotoClicked(View view)
    {
        if (photoDialogHelper == null)
            photoDialogHelper = new Placeholder();

        // Clearing imagePath stops a later view recreation from re-posting the earlier photo; the
        // dialog is told whether a photo is shown, so it can offer to delete it.
        imagePath = null;
        showPhotoDialog(4, hasPhotoSelected());
    }

    private void onDobClicked(View view)
    {
        // With no text, or a slash count other than one, the picker opens without initial data.
        // Otherwise the text is split, e.g. "07/1985" gives [07, 1985], and "1" is appended,
        // giving [07, 1985, 1].
        if( dobField.length() == 0 || StringUtils.countOccurrences( dobField.getText().toString(), '/') != 1 )
            showDatePickerDialog( 3, getString(R.string.date_of_birth_hint), null );
        else
        {
            String[] split = dobField.getText().toString().split( "/" );
            ArrayList<String> days = new ArrayList<>(Arrays.asList(split));
            days.add( "1" );

            showDatePickerDialog( 3, getString(R.string.date_of_birth_hint), days );
        }
    }

    private void onSaveClicked(View view)
    {
        // An empty email is allowed and goes straight to submission; a non-empty invalid one
        // outlines the email row in red and shows the error text instead of sending anything.
        if( !StringUtils.isEmpty(emailField.getText().toString()) && !EmailValidator.isValid(emailField.getText().toString()) )
        {
            emailField.setBackground(null);
            lastNameField.setBackground(null);
            emailRow.setBackground(DrawableResources.redOutlineDrawable(getContext()));
            emailErrorView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Field text is read at click time, so whatever the date dialog last wrote into
            // dobField is what gets sent.
            submitNewPerson(firstNameField.getText().toString(), lastNameField.getText().toString(), emailField.getText().toString(), dobField.getText().toString());
        }
    }

    //============================== NEW PERSON POST CALL ==========================================
    private void submitNewPerson(String firstName, String lastName, String email, String dateOfBirth)
    {

        // log start
        String description = getString(R.string.log_report_button_description, getString(R.string.log_person_add_new), saveButton.getText().toString());
        // Summary and description both embed the save button's current label; the event model is
        // built from them and not kept.
        String summary = getString(R.string.log_report_button_summary, getString(R.string.log_person_add_new), saveButton.getText().toString());
        String prefKey = DateFormatter.Companion.format2("bugsee_reporting", null);
        new BugseeEventModel(summary, description, null, prefKey);

        KeyboardUtils.hideKeyboard(getActivity());
        // onDismiss2 runs before the request, and each outcome of the callback below calls
        // onConfirm2, giving the host one of each per request.
        progressListener.onDismiss2();

        // The request carries the four field strings as typed, with no trimming or date
        // conversion.
        AddPersonRequest addPersonRequest = new AddPersonRequest();
        addPersonRequest.setFirstName(firstName);
        addPersonRequest.setLastName(lastName);
        addPersonRequest.setEmail(email);
        addPersonRequest.setDateOfBirth(dateOfBirth);

        ApiManager.getInstance().addPerson(new AddPersonObjectRequest(addPersonRequest), new ApiCallback()
        {
            @Override
            public void onError(ApiError error)
            {
                // The server message becomes errorMessage, which must be non-null for
                // showErrorDialog's length check.
                errorMessage = error.getErrorResponse().getMessage();

                try
                {
                    showErrorDialog();
                }
                catch (Exception e)
                {
                    // If showing the dialog throws, for example because the fragment is no longer
                    // attached and getString fails, an EnabledFlag(true) event is posted instead.
                    new Handler().post( () -> postEnabledEvent() );
                }
                // Runs whether or not the error dialog could be shown.
                progressListener.onConfirm2();
            }

            @Override
            public void onSuccess(Object responseData)
            {
                // The response is cast to AccountObjectResponse; any other type throws
                // ClassCastException here.
                handleResponse( (AccountObjectResponse) responseData );
            }

            private static void postProfileUpdateEvent() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new TitleValue("com.ixvirio.mysmart911.profile_update"));
            }

            public void handleResponse(AccountObjectResponse responseData)
            {
                // Success saves the returned account settings first; the photo upload then uses
                // the new person's uuid from the same response.
                if (responseData.getAccountResponse().isSuccess())
                {
                    AppPreferences.saveUserSettings(responseData.getAccountResponse());

                    // imageFile is only set through setImage, so without a supplied photo no
                    // upload call is made.
                    if(imageFile != null)
                    {
                        uploadPhoto(responseData.getAccountResponse().getPersonProfile().getUuid());
                    }

                    // The profile update is posted without waiting for the photo upload, which
                    // finishes in its own callback.
                    new Handler().post( () -> postProfileUpdateEvent() );
                    progressListener.onConfirm2();
                }
                else if (!StringUtils.isEmpty(responseData.getAccountResponse().getMessage()))
                {
                    // A failure that carries a message shows that text in a titled dialog.
                    errorMessage = responseData.getAccountResponse().getMessage();
                    try
                    {
                        {
                            showErrorDialog();
                        }
                    }
                    catch (Exception e)
                    {
                        new Handler().post( () -> postEnabledEvent() );
                    }
                    progressListener.onConfirm2();
                }
                else
                {
                    // A failure without a message uses the empty string so showErrorDialog shows
                    // the generic connection error.
                    errorMessage = "";
                    try
                    {
                        {
                            showErrorDialog();
                        }
                    }
                    catch (Exception e)
                    {
                        new Handler().post( () -> postEnabledEvent() );
                    }
                    progressListener.onConfirm2();
                }
            }

            private static void postEnabledEvent()
            {
                // Tells event-bus subscribers to enable again when no error dialog could be shown.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledFlag(true));
            }
        });
    }

    private void setupTextWatchers()
    {
        // Any email edit clears the red outline and error text set by onSaveClicked and marks the
        // email part valid; the address itself is rechecked only on the next save.
        emailField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (s.length() > 0)
                {
                    lastNameField.setBackground(DrawableResources.editTextBorderDrawable(getContext()));
                    emailField.setBackground(DrawableResources.editTextBorderDrawable(getContext()));
                    emailRow.setBackground(null);
                    emailErrorView.setVisibility(View.GONE);
                    formValid = true;
                }
                else
                {
                    lastNameField.setBackground(DrawableResources.editTextBorderDrawable(getContext()));
                    emailField.setBackground(DrawableResources.editTextBorderDrawable(getContext()));
                    emailRow.setBackground(null);
                    emailErrorView.setVisibility(View.GONE);
                    formValid = true;
                }
                // Recomputed after each keystroke, so clearing a name disables the button
                // immediately.
                saveButton.setEnabled(isFormValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
               
            }
        });
        firstNameField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Name edits only recompute the button from the current formValid and the two name
                // lengths.
                saveButton.setEnabled(isFormValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
              
            }
        });
        lastNameField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                saveButton.setEnabled(isFormValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
               
            }
        });
    }

    private boolean isFormValid()
    {
        // Example: formValid true with first name "Ana" and empty last name gives false; both
        // names non-empty gives true.
        return formValid && firstNameField.getText().length() > 0 && lastNameField.getText().length() > 0;
    }

    /**
     * Creates a date picker dialog
     *
     * @param requestCode The request code for the dialog
     * @param hint        The hint for the dialog
     * @param initData    The array of initial data
     */
    private void showDatePickerDialog(int requestCode, String hint, ArrayList<String> initData)
    {
        if (getChildFragmentManager() != null)
        {
            // Any fragment already tagged "dialog" is removed first, so only one dialog with that
            // tag is shown. When getChildFragmentManager() returns null, nothing is shown.
            Fragment prev = getChildFragmentManager().findFragmentByTag("dialog");
            if (prev != null)
            {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(prev);
                ft.commitAllowingStateLoss();
            }

            // Request code 3 is passed through unchanged; initData may be null, meaning the picker
            // starts without a preset date.
            DatePickerFragment.newInstance(requestCode, hint, initData).show(getChildFragmentManager().beginTransaction(), "dialog");
        }
    }

    /**
     * Creates a dialog to pick if the image user wants to add a photo or delete current photo
     *
     * @param requestCode  The request code for the dialog
     * @param hasSelection Whether or not there is currently a photo
     */
    private void showPhotoDialog(int requestCode, boolean hasSelection)
    {
        // IllegalStateException from the fragment manager, such as showing a dialog after state
        // has been saved, is logged instead of crashing.
        try
        {
            if (getChildFragmentManager() != null)
            {
                Fragment prev = getChildFragmentManager().findFragmentByTag("dialog");
                if (prev != null)
                {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.remove(prev);
                    ft.commitAllowingStateLoss();
                }

                // Uses the same "dialog" tag as the date picker, so opening one replaces the
                // other.
                AlertDialogFragment.newPhotoInstance(requestCode, hasSelection).show(getChildFragmentManager().beginTransaction(), "dialog");
            }
        }
        catch (IllegalStateException e)
        {
            logging.Logger2.log("%s", e.getMessage());
        }
    }

    /**
     * Creates error message dialog
     */
    private void showErrorDialog()
    {
        // An empty message falls back to the generic connection error; any other text is shown
        // with the generic error title and an OK button.
        if (errorMessage.length() > 0)
            showDialogWithTitle(5, getString(R.string.generic_error_title), errorMessage, getResources().getString(R.string.action_ok), null);
        else
            showGenericError(getString(R.string.internet_connection_error));
    }

    /**
     * Uploads the users photo
     */
    private void uploadPhoto(String uuid)
    {
        // A second onDismiss2 and onConfirm2 pair brackets the upload, separate from the one
        // around the add request.
        progressListener.onDismiss2();

        // When compression returns null, the original file is uploaded unchanged.
        File compressedImage = BitmapUtils.compressImageFile(imageFile, getContext());
        if (compressedImage != null)
            imageFile = compressedImage;

        // The upload is tied to the uuid of the person just created by submitNewPerson.
        ApiManager.getInstance().setUploadHeaders(uuid, imageFile, new ApiCallback()
        {
            @Override
            public void onError(ApiError error)
            {
                // The upload error text is posted as a NameValue event and is also shown in the
                // dialog, falling back to the generic error when it is missing.
                new Handler().post( () -> postNameValue(error) );
                String uploadMessage = error.getErrorResponse().getMessage();
                // A null message becomes an empty string, so showErrorDialog falls back to the
                // generic error instead of failing.
                errorMessage = uploadMessage != null ? uploadMessage : "";

                try
                {
                    {
                        showErrorDialog();
                    }
                }
                catch (Exception e)
                {
                    new Handler().post( () -> postEnabledEvent() );
                }
                // Runs after both the dialog attempt and its EnabledFlag fallback.
                progressListener.onConfirm2();
            }

            private static void postNameValue(ApiError error)
            {
                // Publishes the upload error text as a NameValue event for subscribers.
                org.greenrobot.eventbus.EventBus.getDefault().post(new NameValue(error.getErrorResponse().getMessage()));
            }

            private static void postEnabledEvent()
            {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledFlag(true));
            }

            private static void postProfileUpdateEvent() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new TitleValue("com.ixvirio.mysmart911.profile_update"));
            }

            @Override
            public void onSuccess(Object responseData)
            {
                handleResponse( (AccountObjectResponse) responseData );
            }

            public void handleResponse(AccountObjectResponse accountObject)
            {
                // Success saves settings and announces the profile update; failures show the
                // server message or the generic error, as for the add request.
                if (accountObject.getAccountResponse().isSuccess())
                {
                    AppPreferences.saveUserSettings(accountObject.getAccountResponse());

                    new Handler().post( () -> postProfileUpdateEvent() );
                }
                else if (!StringUtils.isEmpty(accountObject.getAccountResponse().getMessage()))
                {
                    errorMessage = accountObject.getAccountResponse().getMessage();
                    try
                    {
                        {
                            showErrorDialog();
                        }
                    }
                    catch (Exception e)
                    {
                        new Handler().post( () -> postEnabledEvent() );
                    }
                }
                else
                {
                    errorMessage = "";
                    try
                    {
                        {
                            showErrorDialog();
                        }
                    }
                    catch (Exception e)
                    {
                        new Handler().post( () -> postEnabledEvent() );
                    }
                }

                // Reached by all three branches, so the upload's progress bracket is always
                // closed.
                progressListener.onConfirm2();
            }
        });
    }

    /**
     * Must be called before save for the photo to be uploaded; imagePath affects only the event
     * posted on the next view creation.
     */
    public void setImage(File imageFile, String pathToImage)
    {
        this.imageFile = imageFile;
        this.imagePath = pathToImage;
    }

    public EditText getDobEditText() {
        // Returns the date field so code outside this fragment can read or fill it.
        return dobField;
    }

    public EditText getUserDataEditText() {
        // Returns the photo field; its left drawable is what hasPhotoSelected checks.
        return userDataField;
    }
}
