/*
 * Binds the address-location confirmation screen: a RelativeLayout root with a confirm Button, a
 * CustomMapView, four TextViews and an included loading indicator. inflate builds the tree from
 * fragment_confirm_address_location and passes it to bind. bind resolves the seven IDs in nested
 * order and throws NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.CustomMapView;

public final class ConfirmAddressLocationBinding {

    private final RelativeLayout rootView;

    public final Button confirmAddressButton;
    /**
     * Typed as CustomMapView, so the view under confirm_address_location_map must be that class or
     * a subclass, or bind throws ClassCastException on assignment.
     */
    public final CustomMapView locationMap;
    public final TextView locationMessage;
    public final TextView locationSelected;
    public final TextView locationText;
    /**
     * header_textView is also used in the confirm-address layout. Each binding searches only under
     * the root it was given, so the shared ID does not mix the two screens.
     */
    public final TextView headerTextView;
    public final LoadingViewBinding loadingView;

    private ConfirmAddressLocationBinding(RelativeLayout rootView, Button confirmAddressButton,
            CustomMapView locationMap, TextView locationMessage,
            TextView locationSelected, TextView locationText,
            TextView headerTextView,
            LoadingViewBinding loadingView) {
        this.rootView = rootView;
        this.confirmAddressButton = confirmAddressButton;
        this.locationMap = locationMap;
        this.locationMessage = locationMessage;
        this.locationSelected = locationSelected;
        this.locationText = locationText;
        this.headerTextView = headerTextView;
        this.loadingView = loadingView;
    }

    /**
     * attachToParent true needs a non-null parent, because the view is attached by parent.addView
     * after inflating with attachToRoot false.
     */
    @NonNull
    public static ConfirmAddressLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_confirm_address_location, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The four TextView lookups share one type. If their IDs are mixed up, the code compiles and
     * binds without error, so only the IDs keep message, selected, text and header apart.
     */
    @NonNull
    public static ConfirmAddressLocationBinding bind(@NonNull View view) {
        int id = R.id.confirm_address_button;
        Button confirmAddressButton = ViewBindings.findChildViewById(view, id);
        if (confirmAddressButton != null) {
            id = R.id.confirm_address_location_map;
            CustomMapView locationMap = ViewBindings.findChildViewById(view, id);
            if (locationMap != null) {
                id = R.id.confirm_address_location_message;
                TextView locationMessage = ViewBindings.findChildViewById(view, id);
                if (locationMessage != null) {
                    id = R.id.confirm_address_location_selected;
                    TextView locationSelected = ViewBindings.findChildViewById(view, id);
                    if (locationSelected != null) {
                        id = R.id.confirm_address_location_text;
                        TextView locationText = ViewBindings.findChildViewById(view, id);
                        if (locationText != null) {
                            id = R.id.header_textView;
                            TextView headerTextView = ViewBindings.findChildViewById(view, id);
                            if (headerTextView != null) {
                                id = R.id.loadingView;
                                View loadingView = ViewBindings.findChildViewById(view, id);
                                if (loadingView != null) {
                                    // The include is wrapped last, after every plain view was
                                    // found. A missing or wrong-typed loading indicator is
                                    // therefore the final check before construction.
                                    LoadingViewBinding loadingViewBinding = LoadingViewBinding.bind(loadingView);
                                    // A non-RelativeLayout root throws ClassCastException here,
                                    // after every child lookup has succeeded.
                                    return new ConfirmAddressLocationBinding((RelativeLayout) view,
                                            confirmAddressButton, locationMap,
                                            locationMessage, locationSelected, locationText,
                                            headerTextView, loadingViewBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
