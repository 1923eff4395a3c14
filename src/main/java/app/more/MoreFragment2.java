package app.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.device_state.Smart911LifecycleObserver;

import app.storage.AppPreferences;

import app.ui2.AppPrefs;

import info.AppInfo;

import model.SignInEvent;

public class MoreFragment2 extends Fragment {

    private View rootView;
    private TextView privacyPolicyTitle;
    private TextView signInOutTitle;
    private TextView copyrightTitle;
    private TextView versionTitle;

    /**
     * Sends a local-only broadcast on one fixed action with a single boolean extra whose key names
     * the setting, for example "privacy_policy" mapped to true; requireContext() throws if the
     * fragment is detached.
     */
    private void createSettingIntent(String key, boolean value) {
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("com.ixvirio.mysmart911.basic_intent").putExtra(key, value));
    }

    private void bindViews() {
        // Returns before any lookup when getContext() is null. The view fields are assigned only past this
        // check.
        if (getContext() == null) {
            return;
        }
        // Alerts are switched off through the lifecycle observer each time views are bound, and
        // nothing in this class switches them back on.
        Smart911LifecycleObserver.setCanShowAlert(false);
        privacyPolicyTitle = (TextView) rootView.findViewById(R.id.privacy_policy_title);
        signInOutTitle = (TextView) rootView.findViewById(R.id.sign_in_out_title);
        copyrightTitle = (TextView) rootView.findViewById(R.id.copyright_title);
        versionTitle = (TextView) rootView.findViewById(R.id.version_title);
        View divider = rootView.findViewById(R.id.separator_4);

        // The "user_invitee" preference, false when unset, hides the sign-in/out row and its
        // separator together; each branch sets both views, so they always match.
        if (AppPreferences.getBooleanPref("user_invitee", false)) {
            signInOutTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            signInOutTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    private void onPrivacyPolicyClicked(View view) {
        createSettingIntent("privacy_policy", true);
    }

    private void onSignOutClicked(boolean isAnonymous, View view) {
        if (isAnonymous) {
            // Anonymous users get a new SignInEvent passed to org.greenrobot.eventbus.EventBus.getDefault().post; other users only build
            // the sign-out intent.
            org.greenrobot.eventbus.EventBus.getDefault().post(new SignInEvent());
        } else {
            createSettingIntent("com.ixvirio.mysmart911.sign_out", true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // bindViews must run first, because the listener and text calls below dereference the
        // fields it assigns.
        bindViews();
        privacyPolicyTitle.setOnClickListener(clickedView -> onPrivacyPolicyClicked(clickedView));

        // Read once per view creation and captured by the listener, so the title and the click
        // action stay paired even if the preference changes later.
        boolean isAnonymous = AppPrefs.isUserAnonymous();
        if (isAnonymous) {
            signInOutTitle.setText(getString(R.string.sign_in_title));
        } else {
            signInOutTitle.setText(getString(R.string.sign_out_title));
        }
        signInOutTitle.setOnClickListener(clickedView -> onSignOutClicked(isAnonymous, clickedView));

        copyrightTitle.setText(String.format(getString(
                R.string.copyright_title),
                AppInfo.getCopyrightInfo())
        );

        // The version shown is this literal, put into the resource's format string.
        versionTitle.setText(String.format(getString(R.string.version_title),
                "4.0.2")
        );
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false for attachToRoot leaves attaching to the fragment manager; the root is
        // kept for bindViews.
        rootView = layoutInflater.inflate(R.layout.fragment_more, viewGroup, false);
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        return rootView;
    }
}
