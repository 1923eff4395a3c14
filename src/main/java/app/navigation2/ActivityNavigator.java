/*
 * Wraps a Context and launches the app's own screens and several system screens through Intents.
 * Most app screens go through startWithFlags, which adds CLEAR_TOP and CLEAR_TASK. The terminal
 * error, welcome, registration, home and system-settings launches also add NEW_TASK. openMain and
 * openPlayStore add no flags.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixvirio.mysmart911.activities.MainActivity;
import com.ixvirio.mysmart911.activities.RegistrationActivity;
import com.ixvirio.mysmart911.activities.TerminalErrorActivity;
import com.ixvirio.mysmart911.views.create_account.CreateAccountActivity;
import com.ixvirio.mysmart911.views.create_account.address.AddAddressActivity;
import com.ixvirio.mysmart911.views.join_account.JoinAccountActivity;
import com.ixvirio.mysmart911.views.person.PersonActivity;
import com.ixvirio.mysmart911.views.phone_setup.VeltaVoActivity;
import com.ixvirio.mysmart911.views.sign_in.SignInActivity;
import com.ixvirio.mysmart911.views.welcome.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNavigator {

    private final Context context;

    /**
     * The Kotlin null check throws at construction if context is null, rather than later when a
     * launch is attempted.
     */
    public ActivityNavigator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Helper that fills in default arguments: each bit of mask marks a parameter the caller
     * omitted. Bit 8 is the fourth parameter, so with mask 8 downloadState becomes -1 whatever was
     * passed. The other bits and handler are ignored.
     */
    public static void showTerminalError$default(ActivityNavigator activityNavigator, String message, int errorType, String state, int downloadState, int mask, Object handler) {
        if ((mask & 8) != 0) {
            downloadState = -1;
        }
        activityNavigator.showTerminalError(message, errorType, state, downloadState);
    }

    /**
     * Shared by the six openAddAddress through openSignIn methods. It clears the back stack above
     * the target and the existing task. Per the Android Intent API, CLEAR_TASK takes effect only
     * when NEW_TASK is also set, as openWelcome does before calling here.
     */
    private final void startWithFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.context.startActivity(intent);
    }

    /**
     * Starts the launcher's home screen, which sends the app to the background without finishing
     * it.
     */
    public final void goHome() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // setFlags replaces any flags already on the intent instead of
        // adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    public final void openAddAddress() {
        startWithFlags(new Intent(this.context, AddAddressActivity.class));
    }

    public final void openCreateAccount() {
        startWithFlags(new Intent(this.context, CreateAccountActivity.class));
    }

    public final void openJoinAccount() {
        startWithFlags(new Intent(this.context, JoinAccountActivity.class));
    }

    public final void openPerson() {
        startWithFlags(new Intent(this.context, PersonActivity.class));
    }

    public final void openVeltaVo() {
        startWithFlags(new Intent(this.context, VeltaVoActivity.class));
    }

    public final void openSignIn() {
        startWithFlags(new Intent(this.context, SignInActivity.class));
    }

    /**
     * message and state must be non-null or the Kotlin check throws. All three flags together make
     * the error screen the only activity in a fresh task. Its four extras are read by key on the
     * receiving side.
     */
    public final void showTerminalError(String message, int errorType, String state, int downloadState) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(state, "state");
        Intent intent = TerminalErrorActivity.Companion.createIntent(this.context);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("terminal_error_message", message);
        intent.putExtra("terminal_error_type", errorType);
        intent.putExtra("terminal_integrity_status", state);
        intent.putExtra("download_state", downloadState);
        this.context.startActivity(intent);
    }

    /**
     * Uses the same two flags as startWithFlags, plus a boolean extra that marks the launch as
     * coming from the splash screen.
     */
    public final void openHomeFromSplash() {
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_USER_HOME_FROM_SPLASH", true);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

    /**
     * Flags are OR'ed, so startWithFlags adding CLEAR_TASK a second time changes nothing. The net
     * flags are NEW_TASK, CLEAR_TASK and CLEAR_TOP.
     */
    public final void openWelcome() {
        Intent welcomeIntent = new Intent(this.context, WelcomeActivity.class);
        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startWithFlags(welcomeIntent);
    }

    /**
     * No flags are set, so MainActivity is pushed onto the current task on top of whatever is
     * already there.
     */
    public final void openMain() {
        Intent mainIntent = new Intent(this.context, MainActivity.class);
        this.context.startActivity(mainIntent);
    }

    public final void openPlayStore() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // setPackage limits resolution to the Play Store app. If that app is missing,
        // startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
        intent.setPackage("com.android.vending");
        this.context.startActivity(intent);
    }

    public final void openDateSettings() {
        Intent intent = new Intent("android.settings.DATE_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    /**
     * The APP_PACKAGE extra makes the system open this app's own notification page rather than a
     * general list.
     */
    public final void openNotificationSettings() {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("android.provider.extra.APP_PACKAGE", this.context.getPackageName());
        this.context.startActivity(intent);
    }

    public final void openRegistration() {
        Intent registrationIntent = new Intent(this.context, RegistrationActivity.class);
        registrationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The route extra tells RegistrationActivity which screen to start on, here "WELCOME".
        bundle.putString("route", "WELCOME");
        registrationIntent.putExtras(bundle);
        this.context.startActivity(registrationIntent);
    }

    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A package: URI built from this app's package name opens this app's details page. The
        // null argument means no URI fragment.
        intent.setData(Uri.fromParts("package", this.context.getPackageName(), (String) null));
        this.context.startActivity(intent);
    }
}
