/*
 * Runs the first-launch welcome screen. onCreate injects FileManager and DataCache, binds views,
 * sets the texts, and installs a page listener that keeps currentPage, the sub-header and three
 * position dots in step with the pager. The shared currentPage picks the overlay image that Get
 * Started grows and fades, and it is saved as the background image index before the next screen
 * opens. Skip fills a device registration request and calls ApiManager.registerAnonymous. A
 * successful anonymous response writes the user state to both FileManager and AppPreferences. Back
 * also launches the device home screen.
 */
package com.ixvirio.mysmart911.views.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.di.AppComponent2;
import app.storage.AppPreferences;
import app.util.AndroidVersion;
import app.util.DeviceInfo;
import app.util.SdkVersionKt;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixvirio.mysmart911.MySmart911Application2;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.data.storage.FileManager;
import com.ixvirio.mysmart911.data.storage.cache.DataCache;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import com.ixvirio.mysmart911.util.networking_management.ResponseCallback;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterAnonymousObjectRequest;
import com.ixvirio.mysmart911.util.networking_management.request.RegisterPhoneNumberRequest;
import com.ixvirio.mysmart911.util.networking_management.response.RegisterAninymousObjectResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;
import com.ixvirio.mysmart911.views.MySmart911Activity;
import com.ixvirio.mysmart911.views.phone_setup.VeltaVoActivity;

import network.ApiError;
import network.ApiRequest;
import network.ApiResponse;

import app.ui2.ActionCallback;
import app.ui2.AppPrefs;
import app.ui2.DateFormatter;

/**
 * Three-page welcome carousel. Get Started plays two overlay animations and then opens
 * VeltaVoActivity, while skip registers an anonymous user and opens MainActivity.
 */
public class WelcomeActivity extends MySmart911Activity implements ActionCallback {
    /**
     * Hidden while the overlay animation plays, and shown again in onResume once the current
     * page's fragment has a view.
     */
    private WelcomeViewPager mViewPager;
    /**
     * Position dots for pages 0, 1 and 2. onPageSelected gives exactly one of them the active
     * drawable.
     */
    private ImageView imageView1, imageView2, imageView3;
    /**
     * Holds a drawable resource ID rather than a view, assigned in bindViews and swapped into the
     * dots.
     */
    private int mActiveDot;
    private int mInactiveDot;
    private Button mGetStartedButton;
    private TextView textViewHeaderText, textViewSubHeaderText;
    /**
     * Boxed index of the selected page, seeded with 0 in bindViews. The switch in
     * onGetStartedClicked unboxes it, so it must hold a value before any click.
     */
    private Integer currentPage;
    private WelcomePagerAdapter welcomePagerAdapter;
    /**
     * Full-screen image that plays the grow and fade animations. It stays GONE except during the
     * Get Started sequence.
     */
    private ImageView mOverlayImage;
    /**
     * Shown while the anonymous registration request is pending.
     */
    private ContentLoadingProgressBar progressBar;
    /**
     * Set by WelcomeActivityInjector during injectDependencies.
     */
    DataCache cache;
    /**
     * Package-private so the same-package injector can assign it. onCreate writes through it, so
     * injection must happen first.
     */
    FileManager fileManager;

    //region Activity life cycle (Android)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before bindViews, whose findViewById lookups depend on it.
        setContentView(R.layout.activity_welcome);

        // Injection runs before the preference writes at the end of onCreate, which need
        // fileManager.
        injectDependencies();

        bindViews();
        // Must follow bindViews, because it writes to the text views and the button that bindViews
        // assigns.
        applyHeaderTexts();
        setupViewPager();

        // The hibernation flag is written only from Android 11 upward, while the push flag below
        // is written on every version.
        if (SdkVersionKt.isSdkAtLeast(AndroidVersion.ELEVEN)) {
            fileManager.writeBooleanToSharedPreference("KEY_HIBERNATION_MODAL", true);
        }
        fileManager.writeBooleanToSharedPreference("KEY_PUSH_MODAL", true);
    }

    /**
     * Undoes the hiding done by Get Started when the user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Hide the overlay left from the last get started click
        if (mOverlayImage != null) {
            mOverlayImage.clearAnimation();
            mOverlayImage.setVisibility(View.GONE);
        }

        if (welcomePagerAdapter != null) {
            // See if we can get a fragment; if we can, it exists, so we can show the view pager
            Fragment currentFragment =
                    welcomePagerAdapter.getItem(mViewPager.getCurrentItem());
            // The pager and sub-header are shown again only when the fragment already has a view;
            // otherwise their visibility is left as it was.
            if (currentFragment != null && currentFragment.getView() != null) {
                mViewPager.setVisibility(View.VISIBLE);
                if (textViewSubHeaderText != null)
                    textViewSubHeaderText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The default back handling runs first, and then the home launcher is brought forward.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToHome();
    }
    //endregion

    //region Actions
    @Override
    public void onConfirm2() {
        // Hides the progress bar. Every exit from the registration callbacks ends here.
        progressBar.hide();
    }

    /**
     * Shows the progress bar. registerAnonymousUser calls this before sending its request.
     */
    @Override
    public void onDismiss2() {
        progressBar.show();
    }
    //endregion

    //region internal view setup
    private void injectDependencies(){
        // Builds the component from the static applicationComponent on MySmart911Application2 and
        // fills the fileManager and cache fields.
        AppComponent2.builder()
                .applicationComponent(MySmart911Application2.applicationComponent)
                .build()
                .inject(this);
    }

    private void bindViews() {
        AppPrefs.storeAppVersion();

        // ensure that the first screen will know that there is no user is on
        AppPreferences.putBooleanPref("KEY_ACTIVE_USER____", false);


        progressBar = findViewById(R.id.progress_bar);

        final Button buttonSkip = (Button) findViewById(R.id.skip_registration_button);
        // The lambda hands the button itself to onSkipClicked, so its label is read at click time.
        buttonSkip.setOnClickListener(v -> onSkipClicked(buttonSkip, v));

        // Seeds the first page, which matches the sub-header text that applyHeaderTexts sets.
        currentPage = 0;
        imageView1 = (ImageView) findViewById(R.id.position_1);
        imageView2 = (ImageView) findViewById(R.id.position_2);
        imageView3 = (ImageView) findViewById(R.id.position_3);
        mActiveDot = R.drawable.ic_dot_active;
        mInactiveDot = R.drawable.ic_dot_inactive;

        textViewHeaderText = (TextView) findViewById(R.id.headerTextView);
        textViewSubHeaderText = (TextView) findViewById(R.id.sub_header_textView);
        mOverlayImage = (ImageView) findViewById(R.id.animationOverlayImageView);
        // Starts hidden and becomes visible only when Get Started is clicked.
        mOverlayImage.setVisibility(View.GONE);

        mGetStartedButton = (Button) findViewById(R.id.get_started_button);
        mGetStartedButton.setOnClickListener(this::onGetStartedClicked);
    }

    private void setupViewPager() {
        // The page fragments are managed by this activity's support fragment manager.
        welcomePagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager());

        mViewPager = (WelcomeViewPager) findViewById(R.id.viewpager);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(welcomePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only this callback acts. The scroll callbacks are left empty.
            @Override
            public void onPageSelected(int position) {
                // Stored before the switch so Get Started and the saved background index use the
                // last selected page. For example, swiping to the second page sets currentPage to
                // 1, shows the alerts sub-header and activates only imageView2.
                currentPage = position;

                // A position outside 0 to 2 matches no case and leaves the text and dots
                // unchanged.
                switch (position) {

                    case 0:
                        textViewSubHeaderText.setText(R.string.be_prepared_provide_additional_info);
                        imageView1.setImageResource(mActiveDot);
                        imageView2.setImageResource(mInactiveDot);
                        imageView3.setImageResource(mInactiveDot);
                        break;

                    case 1:
                        textViewSubHeaderText.setText(R.string.be_prepared_alerts_keep_you_informed);
                        imageView1.setImageResource(mInactiveDot);
                        imageView2.setImageResource(mActiveDot);
                        imageView3.setImageResource(mInactiveDot);
                        break;

                    case 2:
                        textViewSubHeaderText.setText(R.string.be_prepared_provide_info_on_assistance);
                        imageView1.setImageResource(mInactiveDot);
                        imageView2.setImageResource(mInactiveDot);
                        imageView3.setImageResource(mActiveDot);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    //endregion

    //region Action handler
    private void onSkipClicked(Button button, View view) {
        // The visible label is passed on so it appears in the logged event text.
        String skipButtonText = button.getText().toString();
        registerAnonymousUser(skipButtonText);
    }

    private void onGetStartedClicked(View v) {

        // Hiding the pager and sub-header leaves only the overlay visible during the animation.
        if (mViewPager != null) {
            mViewPager.setVisibility(View.GONE);
        }
        textViewSubHeaderText.setVisibility(View.GONE);
        mOverlayImage.setVisibility(View.VISIBLE);

        // Picks the overlay matching the visible page: 0 is home, 1 is cell phone and 2 is
        // assistance. Any other value keeps whatever image the overlay already shows.
        switch (currentPage) {
            case 0:
                mOverlayImage.setImageResource(R.drawable.welcome_home);
                break;
            case 1:
                mOverlayImage.setImageResource(R.drawable.welcome_cell_phone);
                break;
            case 2:
                mOverlayImage.setImageResource(R.drawable.welcome_assistance);
                break;
        }

        // State 10 marks this as the first, growing animation. Its end listener then starts the
        // fade, which chains the two.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow);
        setAnimationEndListener(animation, 10);
        mOverlayImage.startAnimation(animation);
        // The event is built right after the animation starts, not when it ends.
        logGetStartedEvent();
    }
    //endregion

    //region Internals

    private void setAnimationEndListener(Animation animation, int animationState) {
        // Each call attaches a new listener, whose state value tells onAnimationEnd which step
        // just finished: 10 for grow and 11 for fade. The self reference is needed because this
        // inside the anonymous listener is not the activity.
        final WelcomeActivity self = this;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationState == 10) {
                    // Registers the fade with state 11, so its end runs the navigation branch.
                    Animation secondAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_after_grow);
                    setAnimationEndListener(secondAnimation, 11);
                    mOverlayImage.startAnimation(secondAnimation);
                } else if (animationState == 11) {
                    // Saves the page whose image was animated, for example 2 after the assistance
                    // page, before the next screen opens.
                    AppPreferences.putIntPref("com.ixvirio.mysmart911.background_image", currentPage);
                    AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
                    Intent intent = new Intent(self, VeltaVoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // finish removes this activity, so going back from VeltaVoActivity does not
                    // return to the carousel.
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void goToHome() {
        // ACTION_MAIN with CATEGORY_HOME opens the device home launcher rather than a screen of
        // this app.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void applyHeaderTexts() {

        // Set values to controls
        textViewHeaderText.setText(R.string.be_prepared_for_emergency);
        // Matches the page 0 text that onPageSelected uses, because the listener is not told about
        // the initial page.
        textViewSubHeaderText.setText(R.string.be_prepared_provide_additional_info);
        mGetStartedButton.setText(R.string.be_prepared_get_started);
    }

    /**
     * The progress bar goes up before the request and comes down through onConfirm2 on every
     * success and failure path.
     */
    private void registerAnonymousUser(String buttonTitle) {

        String logMessage = getString(R.string.log_welcome);
        // Title and message both combine the welcome log label with the tapped button's text
        // through format strings.
        String title = getString(R.string.log_report_button_summary, logMessage, buttonTitle);
        String message = getString(R.string.log_report_button_description, logMessage, buttonTitle);
        String category = DateFormatter.Companion.format2("bugsee_reporting", null);
        BugseeEventModel bugseeEventModel = new BugseeEventModel(title, message, null, category);


        // onDismiss2 shows the progress bar, which stays up until a callback calls onConfirm2.
        onDismiss2();

        // Registration request
        RegisterPhoneNumberRequest registrationRequest = new RegisterPhoneNumberRequest();
        // The request carries OS, app, time zone and language details from DeviceInfo plus the
        // Firebase instance ID token, and it is sent wrapped in a RegisterAnonymousObjectRequest.
        registrationRequest.setOsVersion(DeviceInfo.getOsRelease());
        registrationRequest.setOsType(DeviceInfo.getPlatformName());
        registrationRequest.setAppVersionNumber(DeviceInfo.getAppVersion(getApplicationContext()));
        registrationRequest.setAppId(DeviceInfo.getAppId());
        registrationRequest.setTimezone(DeviceInfo.getTimeZoneId());
        registrationRequest.setLanguage(DeviceInfo.getLanguage2());
        registrationRequest.setDeviceToken(FirebaseInstanceId.getInstance().getToken());

        // Registering anonymous user
        ApiManager.getInstance().registerAnonymous(new RegisterAnonymousObjectRequest(registrationRequest), new ResponseCallback<RegisterAninymousObjectResponse>() {

            @Override
            public void onFailure(int i, String s, ApiResponse apiResponse, ApiError apiError) {
                // A non-empty message s is shown in a dialog with an OK action. An empty one falls
                // back to the connection error text.
                if (s.length() > 0) {
                    showDialog(5, getString(R.string.generic_error_title)
                            , s, getResources().getString(R.string.action_ok));
                } else {
                    showGenericError(getString(R.string.internet_connection_error));
                }
                onConfirm2();
            }

            public void onFailure(ApiRequest apiRequest, ApiResponse apiResponse, ApiError apiError) {
                // The message is trimmed first, so text made only of spaces counts as empty and
                // shows the connection error.
                String error = apiResponse.getMessage().trim();
                if (error.length() > 0) {
                    showDialog(5, getString(R.string.generic_error_title)
                            , error, getResources().getString(R.string.action_ok));
                } else {
                    showGenericError(getString(R.string.internet_connection_error));
                }
                onConfirm2();
            }

            @Override
            public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse, RegisterAninymousObjectResponse registerAninymousObjectResponse) {
                // The parent's onSuccess runs first. The checks below then decide whether to stay
                // on this screen or move on.
                super.onSuccess(apiRequest, apiResponse, registerAninymousObjectResponse);
                // A missing response or body, a failed status, or a non-anonymous user only hides
                // the progress bar.
                if (registerAninymousObjectResponse == null ||
                        registerAninymousObjectResponse.getAnonymousResponse() == null ||
                        !registerAninymousObjectResponse.getAnonymousResponse().isSuccess() ||
                        registerAninymousObjectResponse.getAnonymousResponse().getAnonymousUser() == false) {
                    onConfirm2();
                } else {
                    // Update the state of the user
                    fileManager.writeBooleanToSharedPreference("KEY_USER_IS_ANONYMOUS", true);
                    fileManager.writeBooleanToSharedPreference("KEY_ACTIVE_USER____", true);
                    AppPrefs.setUserAnonymous(true);
                    // Both map URLs are taken from the same anonymous response checked above.
                    fileManager.writeStringToSharedPreference("view_map_url", registerAninymousObjectResponse.getAnonymousResponse().getViewMapUrl());
                    fileManager.writeStringToSharedPreference("view_map_content_url", registerAninymousObjectResponse.getAnonymousResponse().getViewMapContentUrl());
                    // The welcome-shown flag is written to FileManager here and to AppPreferences
                    // just below.
                    fileManager.writeBooleanToSharedPreference("KEY_WELCOME_FLOW_SHOWN", true);
                    AppPreferences.putBooleanPref("KEY_WELCOME_FLOW_SHOWN", true);
                    // Overwrites the false stored in bindViews, marking a user as active after a
                    // successful skip.
                    AppPreferences.putBooleanPref("KEY_ACTIVE_USER____", true);
                    AppPreferences.putBooleanPref("KEY_SHOULD_UPDATE_DEVICE_TOKEN", true);
                    AppPreferences.putStringPref("KEY_USER_SCREEN_TO_SHOW", "HOME");


                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task and
                    // removes this activity with it, so this path needs no finish call.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_USER_HOME_FROM_SPLASH", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    onConfirm2();
                }
            }
        });
    }


    /**
     * Builds the Bugsee event for the get started button click.
     */
    private void logGetStartedEvent() {

        // Create the event
        String logMessage = getString(R.string.log_welcome);
        // The Get Started label is read at click time, so the logged text follows whatever
        // applyHeaderTexts set.
        String nameValue = mGetStartedButton.getText().toString();
        String title = getString(R.string.log_report_button_summary, logMessage, nameValue);
        String message = getString(R.string.log_report_button_description, logMessage, nameValue);
        String category = DateFormatter.Companion.format2("bugsee_reporting", null);
        BugseeEventModel bugseeEventModel = new BugseeEventModel(title, message, null, category);
    }
    //endregion
}
