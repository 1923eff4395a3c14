/*
 * Fills a navigation header with a salutation and a profile photo taken from a map of user data.
 * The caller builds the binder with a context, a root view and the map, then calls initViews,
 * which finds the views inside the included popup layout and populates them. Until initViews runs,
 * the view fields are null and getRadioGroup returns null. The click listener is only attached to
 * the photo on the path that shows the default photo. A remote photo is loaded by Glide only while
 * the context belongs to a live activity.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.ixvirio.mysmart911.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.input.AndroidUtilsKt;
import util.StringUtils;

import java.util.Map;

public class NavigationHeaderBinder {

    private Context context;
    private View view;
    /**
     * Raw map keyed by string constants; the photo value is cast to String, so a value of any
     * other type throws ClassCastException when the photo is loaded.
     */
    private Map userData;
    private TextView nameTextView;
    /**
     * Stays null until initViews has run.
     */
    public CircleImageView photoView;
    private RadioGroup radioGroup;
    private OnHeaderClickListener listener;

    public NavigationHeaderBinder(Context context, View view, Map userData) {
        this.context = context;
        this.view = view;
        this.userData = userData;
    }

    /**
     * A null or empty map clears the name and shows the launcher icon; otherwise the photo and the
     * name are each set independently from whether their key is present.
     */
    private void updateContent() {
        if (userData == null || userData.size() <= 0) {
            if (hasNameView()) {
                nameTextView.setText("");
            }
            setDefaultPhoto();
            return;
        }

        if (userData.containsKey("com.ixvirio.mysmart911.user_photo")) {
            loadUserPhoto();
        } else {
            if (hasPhotoView()) {
                this.photoView.setImageResource(R.drawable.ic_profile_portal);
            }
        }

        if (userData.containsKey("com.ixvirio.mysmart911.first_name")) {
            if (hasNameView()) {
                nameTextView.setText(String.format(context.getString(R.string.navigation_main_page_salutation), userData.get("com.ixvirio.mysmart911.first_name")));
            }
        } else {
            if (hasNameView()) {
                this.nameTextView.setText("");
            }
        }

    }

    private boolean hasPhotoView() {
        return this.photoView != null;
    }

    private boolean hasNameView() {
        return this.nameTextView != null;
    }

    /**
     * The clicked view is ignored, and a click before setListener has been called does nothing.
     */
    private void onHeaderClick(View view) {
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Only this path zeroes the border and makes the photo clickable.
     */
    private void setDefaultPhoto() {
        if (hasPhotoView()) {
            photoView.setImageResource(R.mipmap.ic_launcher_round);
            photoView.setBorderWidth(0);
            photoView.setOnClickListener(this::onHeaderClick);
        }
    }

    private void loadUserPhoto() {
        if (hasPhotoView()) {

            // An empty URL falls back to the portal drawable without starting a load.
            if (StringUtils.isEmpty((String) userData.get("com.ixvirio.mysmart911.user_photo"))) {
                photoView.setImageResource(R.drawable.ic_profile_portal);
            } else {
                // When the activity is no longer alive no load is started, so the view keeps
                // whatever image it already had.
                if (context != null && AndroidUtilsKt.isActivityAlive(context)) {
                    Glide.with(context).load((String) userData.get("com.ixvirio.mysmart911.user_photo"))
                            .placeholder(R.drawable.ic_profile_portal)
                            .error(R.drawable.ic_profile_portal)
                            .into(photoView);
                }
            }
        }
    }

    public Toolbar initViews() {

        // With no root view nothing is bound and the caller gets no toolbar; a root view lacking
        // the popup_include child would instead throw a NullPointerException on the next line.
        if (view == null) {
            return null;
        }

        View header = view.findViewById(R.id.popup_include);
        radioGroup = header.findViewById(R.id.radioGroup);
        Toolbar toolbar = header.findViewById(R.id.toolbar);
        nameTextView = header.findViewById(R.id.account_holder_name_textView);
        photoView = header.findViewById(R.id.user_photo);

        // Must come after the lookups, because updateContent only touches views that are non-null.
        updateContent();
        return toolbar;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public void setListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by the caller to react to taps on the default photo.
     */
    public static interface OnHeaderClickListener {
        void onClick();
    }
}
