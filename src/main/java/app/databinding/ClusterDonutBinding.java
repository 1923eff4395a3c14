/*
 * Binds the donut-style cluster view: four ProgressBars and a TextView found under a
 * ConstraintLayout root and kept in final fields. inflate and inflateWithParent build the tree
 * from view_custom_cluster_donut and pass it to bind. bind checks the five IDs through nested ifs
 * and throws NullPointerException naming the first ID that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class ClusterDonutBinding {

    private final ConstraintLayout rootView;

    public final ProgressBar addressProgressBar;
    public final ProgressBar alertProgressBar;
    public final ProgressBar baseProgressBar;
    public final TextView numberOfAlertsTextView;
    public final ProgressBar weatherProgressBar;

    private ClusterDonutBinding(ConstraintLayout rootView, ProgressBar addressProgressBar,
            ProgressBar alertProgressBar, ProgressBar baseProgressBar,
            TextView numberOfAlertsTextView, ProgressBar weatherProgressBar) {
        this.rootView = rootView;
        this.addressProgressBar = addressProgressBar;
        this.alertProgressBar = alertProgressBar;
        this.baseProgressBar = baseProgressBar;
        this.numberOfAlertsTextView = numberOfAlertsTextView;
        this.weatherProgressBar = weatherProgressBar;
    }

    /**
     * Passes a null parent and no attachment, so the root receives no parent-derived layout
     * params. Use inflateWithParent when those matter.
     */
    @NonNull
    public static ClusterDonutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since the new view is added through
     * parent.addView after inflation.
     */
    @NonNull
    public static ClusterDonutBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_custom_cluster_donut, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each nested if runs only once the previous view was found, and id always holds the last ID
     * tried. For example, if address_progressbar and alert_progressbar exist but base_progressbar
     * does not, control drops to the throw with id set to base_progressbar, and the message names
     * it.
     */
    @NonNull
    public static ClusterDonutBinding bind(@NonNull View view) {
        int id = R.id.address_progressbar;
        ProgressBar addressProgressBar = ViewBindings.findChildViewById(view, id);
        if (addressProgressBar != null) {
            id = R.id.alert_progressbar;
            ProgressBar alertProgressBar = ViewBindings.findChildViewById(view, id);
            if (alertProgressBar != null) {
                id = R.id.base_progressbar;
                ProgressBar baseProgressBar = ViewBindings.findChildViewById(view, id);
                if (baseProgressBar != null) {
                    id = R.id.nuumber_of_alerts;
                    TextView numberOfAlertsTextView = ViewBindings.findChildViewById(view, id);
                    if (numberOfAlertsTextView != null) {
                        id = R.id.weather_progressbar;
                        ProgressBar weatherProgressBar = ViewBindings.findChildViewById(view, id);
                        if (weatherProgressBar != null) {
                            // Reached only when all five lookups succeed. A root that is not a
                            // ConstraintLayout throws ClassCastException at this cast.
                            return new ClusterDonutBinding((ConstraintLayout) view,
                                    addressProgressBar, alertProgressBar, baseProgressBar,
                                    numberOfAlertsTextView, weatherProgressBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
