/*
 * Binds view_custom_item, a ConstraintLayout that holds one ImageView under alert_icon. Both
 * inflate variants build the tree and call bind. bind throws NullPointerException naming
 * alert_icon if that view is absent, and otherwise wraps the root and the icon.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class CustomItemBinding {

    private final ConstraintLayout rootView;

    public final ImageView alertIcon;

    private CustomItemBinding(ConstraintLayout rootView, ImageView alertIcon) {
        this.rootView = rootView;
        this.alertIcon = alertIcon;
    }

    /**
     * With no parent, the root carries no parent-derived layout params.
     */
    @NonNull
    public static CustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent for the addView call.
     */
    @NonNull
    public static CustomItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_custom_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CustomItemBinding bind(@NonNull View view) {
        // With a single lookup, the constant is used directly in both the search and the error
        // message, with no id variable.
        ImageView alertIcon = ViewBindings.findChildViewById(view, R.id.alert_icon);
        if (alertIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.alert_icon));
        }
        // The root cast throws ClassCastException if view is not a ConstraintLayout.
        return new CustomItemBinding((ConstraintLayout) view, alertIcon);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
