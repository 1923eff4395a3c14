/*
 * Inflates the home-image layout as a fragment view, unattached to the container.
 */
package com.ixvirio.mysmart911.views.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvirio.mysmart911.R;

public class HomeImageFragment extends Fragment {
    public HomeImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_home_image, container, false);
        // The root is marked important for accessibility only when it is non-null, and it is then
        // returned as is.
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        return rootView;
    }
}
