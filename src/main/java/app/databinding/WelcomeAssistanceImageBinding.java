/*
 * Binds the fragment_welcome_assistance_image layout, exposing a sub-header text and an image from
 * a RelativeLayout root. inflate builds the tree, attaches it only when asked, and calls bind.
 * bind finds the text first and the image second, and throws a NullPointerException naming
 * whichever is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixvirio.mysmart911.R;

public final class WelcomeAssistanceImageBinding {
    private final RelativeLayout rootView;

    public final TextView subHeaderText;

    public final ImageView welcomeHome;

    private WelcomeAssistanceImageBinding(RelativeLayout rootView,
            TextView subHeaderText, ImageView welcomeHome) {
        this.rootView = rootView;
        this.subHeaderText = subHeaderText;
        this.welcomeHome = welcomeHome;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WelcomeAssistanceImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching supplies layout parameters. addView is the
        // only attach step, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_welcome_assistance_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeAssistanceImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.sub_header_textView;
            // WelcomeBinding looks up the same id. Each lookup searches only under the root it is
            // given, so the two layouts resolve their own views.
            TextView subHeaderText = ViewBindings.findChildViewById(rootView, R.id.sub_header_textView);
            if (subHeaderText == null) {
                break missingId;
            }

            id = R.id.welcome_home;
            ImageView welcomeHome = ViewBindings.findChildViewById(rootView, R.id.welcome_home);
            if (welcomeHome == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Any other class throws ClassCastException here,
            // after both children were found.
            return new WelcomeAssistanceImageBinding((RelativeLayout) rootView, subHeaderText,
                    welcomeHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
