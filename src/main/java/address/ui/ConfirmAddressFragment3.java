/*
 * Shows a chosen address as text and as a draggable marker on a map, and saves it to the server
 * when the user confirms. The address and an incident id arrive through the bundle built by
 * newInstance, and onCreateView binds the views before showAddress wires the listeners and asks
 * for the map. MarkerDragListener writes the dropped marker position into selectedLocation, and
 * the confirm click copies that point into the address before saving. The host activity must
 * implement ActionCallback: onDismiss2 is called before the save request and onConfirm2 after its
 * response has been handled. Every MapView lifecycle call is forwarded from the matching fragment
 * callback.
 */
package address.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.DeviceInfo;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.networking_management.ApiManager;
import network.ApiCallback;
import com.ixvirio.mysmart911.util.networking_management.request.SaveAddressRequest;
import com.ixvirio.mysmart911.util.networking_management.response.GenericObjectResponse;
import com.ixvirio.mysmart911.util.networking_management.response.GeoAddress;
import com.ixvirio.mysmart911.util.networking_management.response.LocationResponse;
import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;
import com.ixvirio.mysmart911.views.person.PersonActivity;

import app.mvp.view.MessageDialogFragment;

import analytics.BugseeTracker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import util.KeyboardUtils;
import util.StringUtils;

import app.ui2.ActionCallback;
import app.ui2.DateFormatter;

import network.ApiError;

public class ConfirmAddressFragment3 extends MessageDialogFragment {
    /**
     * Set in onAttach from the host context. saveAddress calls its onDismiss2 before sending the
     * request, and the response handlers call onConfirm2 once they have handled the result.
     */
    private ActionCallback progressListener;

    // working with map
    private MapView mapView;
    private TextView locationText;
    private TextView selectedAddressText;

    private Button confirmButton;

    /**
     * Stays null until a marker drag ends. While it is null, the confirm click saves the address
     * with the location point it already had.
     */
    private LatLng selectedLocation;  //used in the marker listener
    /**
     * Read from the arguments in onCreateView and passed into the tracking event that saveAddress
     * builds.
     */
    private String incidentId = null;

    /**
     * Both values go into the fragment's argument bundle under the keys declared at the bottom of
     * the class. onCreateView reads them back, and the address is shown only if the stored value
     * is a GeoAddress.
     */
    public static ConfirmAddressFragment3 newInstance(GeoAddress address, String incidentId) {
        ConfirmAddressFragment3 confirmAddressFragment = new ConfirmAddressFragment3();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENT_ADDRESS, address);
        arguments.putString(INCIDENT_ID, incidentId);
        confirmAddressFragment.setArguments(arguments);
        return confirmAddressFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host does not implement ActionCallback, attaching fails with a
            // ClassCastException whose message includes the host's toString.
            progressListener = (ActionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ProgressBarListener");
        }
    }

    /**
     * Reached only from handleResponse when the save succeeds. It opens PersonActivity, and the
     * string extra names the screen that activity should load.
     */
    private void openProfileUpdate() {
        this.startActivity(new Intent(this.getContext(), PersonActivity.class)
                .putExtra("EXTRA_FRAGMENT_TO_LOAD", "com.ixvirio.mysmart911.profile_update"));
    }

    /* ********************************
     * Overrides
     * ******************************** */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_confirm_address_location, container, false);

        if (root != null) {
            // Initialize text views.
            root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            locationText = root.findViewById(R.id.confirm_address_location_text);
            selectedAddressText = root.findViewById(R.id.confirm_address_location_selected);
            BugseeTracker.Companion.logView(selectedAddressText);
            BugseeTracker.Companion.logView(locationText);
            // Initialize confirm button
            confirmButton = root.findViewById(R.id.confirm_address_button);

            // Initialize map
            mapView = root.findViewById(R.id.confirm_address_location_map);
            BugseeTracker.Companion.logView(selectedAddressText);
            BugseeTracker.Companion.logView(locationText);
            BugseeTracker.Companion.logView(mapView);
            // MapView needs its own onCreate with the saved state before any of the lifecycle
            // calls forwarded below.
            mapView.onCreate(savedInstanceState);

            // Resize the map once it has been laid out.
            if (getActivity() != null) {
                // Posting defers the resize until the view has been laid out, so the map's layout
                // params exist when adjustMapHeight changes them.
                mapView.post(this::adjustMapHeight);
            }

            if (getArguments() != null) {
                // Check to see if there is an address object in the bundle arguments, if so, load it
                if (getArguments().containsKey(ARGUMENT_ADDRESS)
                        && getArguments().getSerializable(ARGUMENT_ADDRESS) instanceof GeoAddress) {
                    // This has to run after the views above are bound, because showAddress writes
                    // into the text views, the button and the map.
                    this.showAddress((GeoAddress) getArguments().getSerializable(ARGUMENT_ADDRESS));
                }

                // Check to see if there is an incident Id in the bundle arguments, if so, load it
                this.incidentId = getArguments().getString(INCIDENT_ID);
            }
        }

        return root;
    }


    /**
     * Sets the map height in pixels to the screen width, so on a screen 1080 pixels wide the map
     * becomes 1080 pixels tall.
     */
    private void adjustMapHeight() {

        // Resize map height to match the screen width
        ViewGroup.LayoutParams mapLayout;
        mapLayout = mapView.getLayoutParams();
        mapLayout.height = DeviceInfo.getScreenWidth(this.getActivity());

        mapView.setLayoutParams(mapLayout);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This and the following lifecycle overrides forward each fragment callback to the
        // MapView, as the Maps SDK requires when a MapView is used directly.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view may not have been created when state is saved, so mapView can still be null
        // here.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /* ********************************
     * Public Methods
     * ******************************** */

    public void showAddress(GeoAddress address) {
        // When the address is null nothing is bound, so the texts stay as inflated and the confirm
        // button has no listener.
        if (address != null) {
            // Build the location message and set the text view
            String resourceHexColor = String.format("%X", this.getResources().getColor(R.color.KColorLinkBlue)).substring(2);
            String locationMessage = getString(R.string.confirm_address_location_message);
            locationMessage = String.format(locationMessage, resourceHexColor);
            locationText.setText(locationMessage);
            // Set the text view click listener
            locationText.setOnClickListener(this::onLocationTextClick);

            // Set the selected address text
            selectedAddressText.setText(address.getFormattedAddress());

            // Set the confirm button click listener
            confirmButton.setOnClickListener(view -> onConfirmButtonClick(address, view));

            // Update map with specified address
            mapView.getMapAsync(map -> configureMap(address, map));
        }
    }

    /**
     * When the address has a location point, the camera centers on it at DEFAULT_ZOOM_LEVEL and a
     * draggable marker is placed there. Without a point, the camera is left where it is and the
     * marker goes to a fixed fallback coordinate.
     */
    private void configureMap(GeoAddress address, GoogleMap map) {
        // set center when map is loaded
        if(address.getLocationPoint() != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLocationPoint().getLatitude(), address.getLocationPoint().getLongitude()), DEFAULT_ZOOM_LEVEL));
        }
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(true);


        LatLng center;
        if(address.getLocationPoint() != null) {
            center = new LatLng(address.getLocationPoint().getLatitude(), address.getLocationPoint().getLongitude());
            map.addMarker(new MarkerOptions().position(center).draggable(true));
        } else {
            center = new LatLng(0, -10);
            map.addMarker(new MarkerOptions().position(center).draggable(true));
        }

        // The listener reports only the position where a drag ends, through setSelectedLocation.
        map.setOnMarkerDragListener(new MarkerDragListener(this));
    }

    /**
     * Package-private so that MarkerDragListener, in the same package, can store where a drag
     * ended.
     */
    void setSelectedLocation(LatLng selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    /* ********************************
     *  Button listeners
     * ******************************** */

    private void onLocationTextClick(View view) {
        getParentFragmentManager().popBackStack();
    }


    /**
     * onConfirmButtonClick
     * <p>
     * Saves the coordinates of the premise by tapping the confirmation button.
     */
    private void onConfirmButtonClick(GeoAddress address, View view) {
        // Set the location point to the final address
        if (selectedLocation != null) address.setLocationPoint(new LocationResponse(selectedLocation.latitude, selectedLocation.longitude));
        // The address is saved with either the dragged point or its original point.
        saveAddress(address);
    }

    /**
     * Save Address
     * <p>
     * Saves the new address that is passed to the function.
     */
    private void saveAddress(GeoAddress address) {
        // The keyboard is hidden and onDismiss2 is called before the asynchronous request starts.
        KeyboardUtils.hide(this.getActivity());
        progressListener.onDismiss2();
        // Track
        String short_desc = getString(R.string.log_report_confirm_address_description_short_alt);
        String short_sum = getString(R.string.log_report_confirm_address_summary_short);
        String category = DateFormatter.Companion.format2("bugsee_reporting", null);
        // The event is built before the request so that either callback can add the server message
        // to its log and then record it.
        BugseeEventModel event = new BugseeEventModel(short_sum, short_desc, incidentId, category);
        ApiManager.getInstance().saveAddress(new SaveAddressRequest(address), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The success callback assumes the response object is a GenericObjectResponse.
                handleResponse((GenericObjectResponse) response);
            }

            @Override
            public void onError(ApiError apiError) {
                try {

                    // Once the fragment is detached there is no context for the dialogs. The
                    // exception thrown here lands in the catch below, which records it, so no
                    // dialog is shown and onConfirm2 is not called.
                    if (getContext() == null){
                        FirebaseCrashlytics.getInstance().log("Save address context Null");
                        throw new RuntimeException("Context Null");
                    }

                    // The message is trimmed, so one made only of spaces counts as empty and leads
                    // to the generic error instead.
                    String errorMessage = apiError.getErrorResponse().getMessage().trim();
                    event.getLogMessages().add(errorMessage);

                    // If there is an error message
                    if (errorMessage.length() > 0) {
                        // Display it to the user
                        showDialogWithTitle(5, getString(R.string.generic_error_title), errorMessage, getResources().getString(R.string.action_ok), null);
                    }
                    // The error message is empty, display generic error
                    else {
                        showGenericError(getString(R.string.internet_connection_error));
                    }
                    //track
                    BugseeTracker.Companion.logEvent(event);
                    progressListener.onConfirm2();
                } catch (Exception e) {
                    // Any failure in this handler is recorded instead of propagating, including a
                    // missing error response or message.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            /**
             * Handle Response
             */
            public void handleResponse(GenericObjectResponse response) {
                try {

                    if (getContext() == null) throw new RuntimeException("Context Null");

                    // Response message is successful
                    if (response.getStatus().isSuccess()) {
                        openProfileUpdate();
                    }
                    else if (!StringUtils.isEmpty(response.getStatus().getMessage())) {
                        // Display alert dialog with message
                        showDialogWithTitle(5, getString(R.string.generic_error_title), response.getStatus().getMessage(), getResources().getString(R.string.action_ok), null);
                    }
                    else {
                        showGenericError(getString(R.string.internet_connection_error));
                    }

                    //track
                    event.getLogMessages().add(response.getStatus().getMessage());
                    BugseeTracker.Companion.logEvent(event);
                    progressListener.onConfirm2();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

    }

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    public static final String ARGUMENT_ADDRESS = "ARGUMENT_ADDRESS";
    public static final String INCIDENT_ID = "INCIDENT_ID";

    /**
     * Zoom level applied by configureMap when it centers the camera on the address.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 16;
}
