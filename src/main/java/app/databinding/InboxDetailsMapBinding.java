/*
 * Binds the fragment_inbox_details_map layout, resolving a LinearLayout, a progress bar, a
 * FrameLayout and a map view into typed fields. inflate builds the tree without attaching it,
 * attaches it only on request, and passes it to bind. bind checks the four ids in order and throws
 * on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.ixvirio.mysmart911.R;

public final class InboxDetailsMapBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout changeMapStyleLayout;

    public final ContentLoadingProgressBar inboxProgress;

    public final FrameLayout mapParent;

    /**
     * Typed as the Google Maps MapView. The inbox details binding uses the same id with
     * CustomMapView, but each lookup searches only under the root it is given, so the two layouts
     * are resolved separately.
     */
    public final MapView messageDetailsMap;

    private InboxDetailsMapBinding(ConstraintLayout rootView,
            LinearLayout changeMapStyleLayout,
            ContentLoadingProgressBar inboxProgress, FrameLayout mapParent,
            MapView messageDetailsMap) {
        this.rootView = rootView;
        this.changeMapStyleLayout = changeMapStyleLayout;
        this.inboxProgress = inboxProgress;
        this.mapParent = mapParent;
        this.messageDetailsMap = messageDetailsMap;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InboxDetailsMapBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so addView below is the only place the view joins parent. A null
        // parent is fine only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_inbox_details_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxDetailsMapBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress. A break leaves it pointing at the first missing view;
        // for example, if mapParent is absent, the message names mapParent and messageDetailsMap
        // is never searched.
        missingId: {
            id = R.id.changeMapStyleLayout;
            LinearLayout changeMapStyleLayout = ViewBindings.findChildViewById(rootView, R.id.changeMapStyleLayout);
            if (changeMapStyleLayout == null) {
                break missingId;
            }

            id = R.id.inboxProgress;
            ContentLoadingProgressBar inboxProgress = ViewBindings.findChildViewById(rootView, R.id.inboxProgress);
            if (inboxProgress == null) {
                break missingId;
            }

            id = R.id.mapParent;
            FrameLayout mapParent = ViewBindings.findChildViewById(rootView, R.id.mapParent);
            if (mapParent == null) {
                break missingId;
            }

            id = R.id.messageDetailsMap;
            MapView messageDetailsMap = ViewBindings.findChildViewById(rootView, R.id.messageDetailsMap);
            if (messageDetailsMap == null) {
                break missingId;
            }

            // Reached only when all four views were found. The root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new InboxDetailsMapBinding((ConstraintLayout) rootView, changeMapStyleLayout,
                    inboxProgress, mapParent, messageDetailsMap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
