/*
 * Shows a household invite screen. It loads invitees from ApiManager into a RecyclerView and sends
 * the user's selection back. onAttach requires the host context to implement both
 * InviteHouseholdFragmentListener and ActionCallback. onCreateView and onViewCreated then inflate
 * the layout, wire the buttons and start loading. Every request calls progressListener.onDismiss2
 * before it starts and onConfirm2 once its outcome is handled. Send and skip results are reported
 * to the host listener. The adapter built from the load response holds the selection state that
 * the send button uses.
 */
package app.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.view.MessageDialogFragment;
import app.ui2.ActionCallback;

import adapters.InviteeAdapter;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.InviteeListObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.InviteeListResponse;
import com.ixvirio.mysmart911.util.networking_management.response.InviteeResponse;

import network.ApiError;

import java.util.ArrayList;

import util.StringUtils;

public class InviteHouseholdFragment extends MessageDialogFragment {

    /**
     * Host context cast in onAttach; it is notified of inflation, skip requests and a successful
     * send.
     */
    private InviteHouseholdFragmentListener listener;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Host context cast in onAttach; it brackets each network request with onDismiss2 and
     * onConfirm2.
     */
    private ActionCallback progressListener;
    private Button sendButton;
    /**
     * Built only after a successful load while still attached; sendInvitations reads its
     * selection.
     */
    private InviteeAdapter adapter;

    public interface InviteHouseholdFragmentListener {
        public void onInvitationsSent();
        public void onSkipRequested();
        public void onViewInflated();
    }


    /**
     * Starts the invitee request; the result is handled asynchronously in the callback below.
     */
    private void loadInvitees() {
        progressListener.onDismiss2();

        ApiManager.getInstance().getInvitees(new ApiCallback() {
            @Override
            public void onError(ApiError error) {
                // The fragment may be detached by the time the callback runs, so dialogs are shown
                // only while a context exists; onConfirm2 is called in both cases.
                if (getContext() != null) {
                    showDialog(5, getString(R.string.generic_error_title), error.getErrorResponse().getMessage(), getResources().getString(R.string.action_ok));
                }
                progressListener.onConfirm2();
            }

            @Override
            public void onSuccess(Object o) {
                handleInviteeResponse((InviteeListObjectResponse) o);
            }

            public void handleInviteeResponse(InviteeListObjectResponse response) {
                if (response.getInviteeData().isSuccess()) {
                    ArrayList<InviteeResponse> list = new ArrayList<InviteeResponse>();
                    // Only invitees with a non-empty phone UUID are kept, and each kept one starts
                    // selected.
                    for (InviteeResponse inviteeResponce : response.getInviteeData().getInvitees()) {
                        if (!StringUtils.isEmpty(inviteeResponce.getPhoneUuid())) {
                            inviteeResponce.setSelected(true);
                            list.add(inviteeResponce);
                        }
                    }
                    // If getContext() returns null, no adapter is built for this request.
                    if (getContext() == null) {
                        progressListener.onConfirm2();
                        return;
                    }

                    adapter = new InviteeAdapter(getContext(), list, new InviteeAdapter.SelectionChangeListener() {
                        @Override
                        public void onSelectionChanged() {
                            // The send button is enabled exactly while at least one invitee is
                            // selected, for example disabled after the last checkbox is cleared.
                            if (adapter.getSelectedCount() > 0) {
                                sendButton.setEnabled(true);
                            } else {
                                sendButton.setEnabled(false);
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else if (getContext() != null) {
                    if (!StringUtils.isEmpty(response.getInviteeData().getMessage())) {
                        showDialog(5, getString(R.string.generic_error_title), response.getInviteeData().getMessage(), getResources().getString(R.string.action_ok));
                    } else {
                        showGenericError(getString(R.string.internet_connection_error));
                    }
                }
                // Reached after both a displayed list and a reported failure, so the progress
                // callbacks stay paired.
                progressListener.onConfirm2();
            }
        });

    }


    /**
     * Requires rootView, set in onCreateView. loadInvitees starts before sendButton is looked up;
     * the selection listener reads sendButton only when the selection changes.
     */
    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.inviteHouseholdRecyclerView);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        loadInvitees();

        sendButton = (Button) rootView.findViewById(R.id.sendInvitationsButton);
        sendButton.setOnClickListener((view) -> onSendClicked(view));

        Button skipButton = (Button) rootView.findViewById(R.id.skipButton);
        skipButton.setOnClickListener((view) -> onSkipClicked(view));
    }

    private void onSendClicked(View view) {
        sendInvitations();
    }

    private void onSkipClicked(View view) {
        listener.onSkipRequested();
    }

    /**
     * Uses the adapter's current selection, wrapped in the same list and object response types
     * that the load returns.
     */
    private void sendInvitations() {
        progressListener.onDismiss2();

        ArrayList<InviteeResponse> responceList = adapter.getSelectedInvitees();
        InviteeListResponse list = new InviteeListResponse(responceList);
        InviteeListObjectResponse response = new InviteeListObjectResponse(list);

        ApiManager.getInstance().updateInvitees(response, new ApiCallback() {
            @Override
            public void onError(ApiError error) {
                if (getContext() != null) {
                    showDialog(5, getString(R.string.generic_error_title), error.getErrorResponse().getMessage(), getResources().getString(R.string.action_ok));
                }
                progressListener.onConfirm2();
            }

            @Override
            public void onSuccess(Object o) {
                handleSendResponse((GenericObjectResponse) o);
            }

            public void handleSendResponse(GenericObjectResponse response) {
                // Only a successful status tells the host; a failure leaves the fragment in place
                // with a dialog.
                if (response.getStatus().isSuccess()) {
                    listener.onInvitationsSent();
                } else if (getContext() != null) {
                    if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                        showDialog(5, getString(R.string.generic_error_title), response.getStatus().getMessage(), getResources().getString(R.string.action_ok));
                    } else {
                        showGenericError(getString(R.string.internet_connection_error));
                    }
                }
                progressListener.onConfirm2();
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }

    /**
     * The context must implement both listener interfaces; a mismatch is rethrown as a
     * ClassCastException that names the missing interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (InviteHouseholdFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement  InviteHouseholdFragmentListener");
        }

        try {
            progressListener = (ActionCallback) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString()
                    + " must implement ProgressBarListener");
        }
    }

    /**
     * Inflates fragment_invite_household_old and tells the host before returning the view;
     * listener is already set because onAttach runs before onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_invite_household_old, container, false);
        if(rootView!=null)
        {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        listener.onViewInflated();
        return rootView;
    }


}
