/*
 * Builds the navigation host in code from three pieces: a container view carrying the registration
 * host's id, a NavHostFragment inside it, and the registration graph started at the join-account
 * destination. The graph always gets the "userName" and "userProfileUrl" arguments, which are
 * empty strings when the extra is missing or of another type.
 */
package com.ixvirio.mysmart911.views.join_account;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.response.PhoneConfirmationResponse;

/**
 * Hosts the join-account screen of the registration graph for the older flow: the account holder
 * comes as the phone confirmation answer in the extra "...confirmation_join_account_user" (name and
 * photo); without it the screen opens with empty ones.
 */
public class JoinAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view gets a fixed id so the fragment manager can find the container again and
        // restore the host after recreation.
        FragmentContainerView container = new FragmentContainerView(this);
        container.setId(R.id.navRegistrationHostFragmentContainer);
        setContentView(container);
        // On recreation the restored NavHostFragment keeps its graph and back stack, and building
        // a new host here would throw away the user's place.
        if (savedInstanceState != null) {
            return;
        }
        NavHostFragment host = new NavHostFragment();
        // commitNow, not commit, attaches the host synchronously so getNavController works on the
        // next line. setPrimaryNavigationFragment lets the host handle back presses.
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), host)
                .setPrimaryNavigationFragment(host)
                .commitNow();
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.registration_navigation);
        // This changes the start destination only in this inflated copy of the graph; the XML
        // resource itself is not modified.
        graph.setStartDestination(R.id.navJoinAccount);
        String userName = "";
        String userProfileUrl = "";
        // The call returns null when the extra is absent, and the instanceof test then fails,
        // leaving both strings empty.
        Object user = getIntent().getSerializableExtra("com.ixvirio.mysmart911.confirmation_join_account_user");
        if (user instanceof PhoneConfirmationResponse) {
            PhoneConfirmationResponse holder = (PhoneConfirmationResponse) user;
            // Nulls become empty strings before the trim. For example, first "Ann" and last null
            // give "Ann " and then "Ann", while both null give "".
            userName = (nonNull(holder.getFirstName()) + " " + nonNull(holder.getLastName())).trim();
            userProfileUrl = nonNull(holder.getImageUrl());
        }
        Bundle args = new Bundle();
        args.putString("userName", userName);
        args.putString("userProfileUrl", userProfileUrl);
        navController.setGraph(graph, args);
    }

    private static String nonNull(String text) {
        return text != null ? text : "";
    }
}
