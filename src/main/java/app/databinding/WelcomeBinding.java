/*
 * Binds the fragment_welcome layout and exposes its header texts, buttons, pager, tabs, three
 * position images, a custom scroll view and an included loading view as typed fields. inflate
 * builds the tree, attaches it only on request, and passes it to bind. bind performs fifteen
 * lookups in a fixed order, turns the included loading view into a LoadingViewBinding, and casts
 * the root to RelativeLayout. The first missing id ends the lookups and is named in a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.views.welcome.WelcomeScrollView;

public final class WelcomeBinding {
    /**
     * Returned by getRoot. It is the object passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView animationOverlay;

    public final Button getStartedButton;

    public final TextView headerText;

    /**
     * Typed as the WelcomeScrollView subclass. A plain ScrollView under layout_scrollview would
     * fail the cast in bind.
     */
    public final WelcomeScrollView scrollView;

    /**
     * A nested binding for the included loading view rather than a view. Its inner fields come
     * from LoadingViewBinding.
     */
    public final LoadingViewBinding loadingView;

    /**
     * One of three image fields for position_1 to position_3. They are looked up one by one, so a
     * layout that has only the first two fails with position_3's name.
     */
    public final ImageView position1;

    public final ImageView position2;

    public final ImageView position3;

    public final LinearLayout positionLayout;

    public final TextView qaSelectedServerText;

    public final LinearLayout selectEnvironmentLayout;

    public final Button skipRegistrationButton;

    public final TextView subHeaderText;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    private WelcomeBinding(RelativeLayout rootView, ImageView animationOverlay,
            Button getStartedButton, TextView headerText,
            WelcomeScrollView scrollView, LoadingViewBinding loadingView,
            ImageView position1, ImageView position2, ImageView position3,
            LinearLayout positionLayout, TextView qaSelectedServerText,
            LinearLayout selectEnvironmentLayout, Button skipRegistrationButton,
            TextView subHeaderText, TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.animationOverlay = animationOverlay;
        this.getStartedButton = getStartedButton;
        this.headerText = headerText;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.position1 = position1;
        this.position2 = position2;
        this.position3 = position3;
        this.positionLayout = positionLayout;
        this.qaSelectedServerText = qaSelectedServerText;
        this.selectEnvironmentLayout = selectEnvironmentLayout;
        this.skipRegistrationButton = skipRegistrationButton;
        this.subHeaderText = subHeaderText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WelcomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with parent supplying layout parameters only. addView
        // attaches it when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeBinding bind(View rootView) {
        int id;
        missingId: {
            // id always holds the last id tried. For example, if get_started_button is absent,
            // animationOverlayImageView has already been found, id holds R.id.get_started_button
            // at the break, the message ends with that id's resource name, and nothing after it is
            // searched.
            id = R.id.animationOverlayImageView;
            ImageView animationOverlay = ViewBindings.findChildViewById(rootView, R.id.animationOverlayImageView);
            if (animationOverlay == null) {
                break missingId;
            }

            id = R.id.get_started_button;
            Button getStartedButton = ViewBindings.findChildViewById(rootView, R.id.get_started_button);
            if (getStartedButton == null) {
                break missingId;
            }

            id = R.id.header_textView;
            TextView headerText = ViewBindings.findChildViewById(rootView, R.id.header_textView);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.layout_scrollview;
            // The generic result is cast to WelcomeScrollView. A view of another class under this
            // id throws ClassCastException before the null check.
            WelcomeScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.layout_scrollview);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            // Found as a plain View first. The null check has to come before
            // LoadingViewBinding.bind, so a missing include is reported under loadingView's own
            // name.
            View loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
            if (loadingView == null) {
                break missingId;
            }
            // Runs before position_1 and the later lookups. If LoadingViewBinding.bind throws, its
            // exception propagates ahead of any missing-id error for those views.
            LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

            id = R.id.position_1;
            ImageView position1 = ViewBindings.findChildViewById(rootView, R.id.position_1);
            if (position1 == null) {
                break missingId;
            }

            id = R.id.position_2;
            ImageView position2 = ViewBindings.findChildViewById(rootView, R.id.position_2);
            if (position2 == null) {
                break missingId;
            }

            id = R.id.position_3;
            ImageView position3 = ViewBindings.findChildViewById(rootView, R.id.position_3);
            if (position3 == null) {
                break missingId;
            }

            id = R.id.position_layout;
            LinearLayout positionLayout = ViewBindings.findChildViewById(rootView, R.id.position_layout);
            if (positionLayout == null) {
                break missingId;
            }

            id = R.id.qaSelectedServerTextView;
            TextView qaSelectedServerText = ViewBindings.findChildViewById(rootView, R.id.qaSelectedServerTextView);
            if (qaSelectedServerText == null) {
                break missingId;
            }

            id = R.id.select_environment_layout;
            LinearLayout selectEnvironmentLayout = ViewBindings.findChildViewById(rootView, R.id.select_environment_layout);
            if (selectEnvironmentLayout == null) {
                break missingId;
            }

            id = R.id.skip_registration_button;
            Button skipRegistrationButton = ViewBindings.findChildViewById(rootView, R.id.skip_registration_button);
            if (skipRegistrationButton == null) {
                break missingId;
            }

            id = R.id.sub_header_textView;
            // The same id as the sub-header in WelcomeAssistanceImageBinding. Only views under
            // this root are searched, so the welcome screen's own text is found.
            TextView subHeaderText = ViewBindings.findChildViewById(rootView, R.id.sub_header_textView);
            if (subHeaderText == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            // The last of the fifteen lookups. Getting past this check means every required view
            // was present.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
            if (viewPager == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after all lookups. A root of another class throws
            // ClassCastException only once every child has been found.
            return new WelcomeBinding((RelativeLayout) rootView, animationOverlay, getStartedButton,
                    headerText, scrollView, binding_loadingView, position1, position2, position3,
                    positionLayout, qaSelectedServerText, selectEnvironmentLayout,
                    skipRegistrationButton, subHeaderText, tabLayout, viewPager);
        }
        // getResourceName turns the int in id into its package:id/entry name, so the message
        // identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
