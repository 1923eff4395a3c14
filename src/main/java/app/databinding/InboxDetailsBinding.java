/*
 * Binds the fragment_inbox_details layout. inflate creates the view tree and passes it to bind.
 * bind finds seventeen child views and one included layout, then stores them in public final
 * fields for the screen's code. Lookups run in a fixed order and stop at the first missing id,
 * which is reported by its resource name in a NullPointerException. The included audio section is
 * exposed as an AudioPlaybackBinding built from its own sub-tree, not as a raw view. The root must
 * be a ConstraintLayout, because both the final cast in bind and getRoot depend on it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.util.CustomMapView;

public final class InboxDetailsBinding {
    /**
     * Returned by getRoot. It is the top of the tree passed to bind, not one of the looked-up ids.
     */
    private final ConstraintLayout rootView;

    public final TextView alertSubjectText;

    /**
     * Typed as a binding rather than a view. Callers reach the audio section's inner views through
     * this object, whose fields come from AudioPlaybackBinding.
     */
    public final AudioPlaybackBinding audioPlayerLayout;

    public final ConstraintLayout container;

    public final ShapeableImageView domainIcon;

    public final FrameLayout frameLayout;

    public final CoordinatorLayout inboxDetailsParent;

    /**
     * One of three separate ContentLoadingProgressBar fields. This one, progressBar and
     * pushProgressBar are each resolved from their own id, so each refers to its own view.
     */
    public final ContentLoadingProgressBar inboxProgress;

    public final FloatingActionButton mailBoxDetailsFab;

    /**
     * Declared as CustomMapView, so bind casts the found view to that subclass. If the layout
     * places a view of another class under messageDetailsMap, bind fails with ClassCastException.
     */
    public final CustomMapView messageDetailsMap;

    public final WebView messageDetailsWebView;

    public final LinearLayout messageHeaderLayout;

    public final ContentLoadingProgressBar progressBar;

    /**
     * Typed as a ConstraintLayout even though its id is progressBarRelativeLayoutParent. The
     * declared type decides the cast, so the layout must use a ConstraintLayout under that id.
     */
    public final ConstraintLayout progressBarParent;

    public final TextView progressBarText;

    public final ContentLoadingProgressBar pushProgressBar;

    public final NestedScrollView scrollView;

    public final TextView senderText;

    public final ConstraintLayout toolbarParentLayout;

    private InboxDetailsBinding(ConstraintLayout rootView, TextView alertSubjectText,
            AudioPlaybackBinding audioPlayerLayout, ConstraintLayout container,
            ShapeableImageView domainIcon, FrameLayout frameLayout,
            CoordinatorLayout inboxDetailsParent, ContentLoadingProgressBar inboxProgress,
            FloatingActionButton mailBoxDetailsFab, CustomMapView messageDetailsMap,
            WebView messageDetailsWebView, LinearLayout messageHeaderLayout,
            ContentLoadingProgressBar progressBar, ConstraintLayout progressBarParent,
            TextView progressBarText, ContentLoadingProgressBar pushProgressBar,
            NestedScrollView scrollView, TextView senderText,
            ConstraintLayout toolbarParentLayout) {
        this.rootView = rootView;
        this.alertSubjectText = alertSubjectText;
        this.audioPlayerLayout = audioPlayerLayout;
        this.container = container;
        this.domainIcon = domainIcon;
        this.frameLayout = frameLayout;
        this.inboxDetailsParent = inboxDetailsParent;
        this.inboxProgress = inboxProgress;
        this.mailBoxDetailsFab = mailBoxDetailsFab;
        this.messageDetailsMap = messageDetailsMap;
        this.messageDetailsWebView = messageDetailsWebView;
        this.messageHeaderLayout = messageHeaderLayout;
        this.progressBar = progressBar;
        this.progressBarParent = progressBarParent;
        this.progressBarText = progressBarText;
        this.pushProgressBar = pushProgressBar;
        this.scrollView = scrollView;
        this.senderText = senderText;
        this.toolbarParentLayout = toolbarParentLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InboxDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with parent but without attaching, so layout parameters come from parent.
        // addView then attaches only on request, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_inbox_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxDetailsBinding bind(View rootView) {
        int id;
        // Every lookup sets id first and breaks out on null, so the code after this block always
        // knows which view was missing. For example, if only frame_layout is absent, the four
        // earlier lookups succeed, id becomes R.id.frame_layout, and nothing after it is searched.
        missingId: {
            id = R.id.alertSubjectTextView;
            // The generic result is cast to TextView here. A different widget class under this id
            // throws ClassCastException before the null check can run.
            TextView alertSubjectText = ViewBindings.findChildViewById(rootView, R.id.alertSubjectTextView);
            if (alertSubjectText == null) {
                break missingId;
            }

            id = R.id.audio_player_layout;
            // Located only as a plain View. The null check must come before
            // AudioPlaybackBinding.bind, so that a missing include is reported under
            // audio_player_layout's own name.
            View audioPlayerLayout = ViewBindings.findChildViewById(rootView, R.id.audio_player_layout);
            if (audioPlayerLayout == null) {
                break missingId;
            }
            // Runs before the remaining lookups. If AudioPlaybackBinding.bind throws, that
            // exception propagates ahead of any missing-id error for the views after it.
            AudioPlaybackBinding binding_audioPlayerLayout = AudioPlaybackBinding.bind(audioPlayerLayout);

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.domainIconCircleImageView;
            ShapeableImageView domainIcon = ViewBindings.findChildViewById(rootView, R.id.domainIconCircleImageView);
            if (domainIcon == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.inbox_details_parent_view;
            // Shares no state with the root: it is a separate child found by id, even though its
            // name suggests a parent view.
            CoordinatorLayout inboxDetailsParent = ViewBindings.findChildViewById(rootView, R.id.inbox_details_parent_view);
            if (inboxDetailsParent == null) {
                break missingId;
            }

            id = R.id.inboxProgress;
            ContentLoadingProgressBar inboxProgress = ViewBindings.findChildViewById(rootView, R.id.inboxProgress);
            if (inboxProgress == null) {
                break missingId;
            }

            id = R.id.mailBoxDetailsFab;
            FloatingActionButton mailBoxDetailsFab = ViewBindings.findChildViewById(rootView, R.id.mailBoxDetailsFab);
            if (mailBoxDetailsFab == null) {
                break missingId;
            }

            id = R.id.messageDetailsMap;
            CustomMapView messageDetailsMap = ViewBindings.findChildViewById(rootView, R.id.messageDetailsMap);
            if (messageDetailsMap == null) {
                break missingId;
            }

            id = R.id.messageDetailsWebView;
            WebView messageDetailsWebView = ViewBindings.findChildViewById(rootView, R.id.messageDetailsWebView);
            if (messageDetailsWebView == null) {
                break missingId;
            }

            id = R.id.message_header_layout;
            LinearLayout messageHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.message_header_layout);
            if (messageHeaderLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarRelativeLayoutParent;
            ConstraintLayout progressBarParent = ViewBindings.findChildViewById(rootView, R.id.progressBarRelativeLayoutParent);
            if (progressBarParent == null) {
                break missingId;
            }

            id = R.id.progress_bar_text_view;
            TextView progressBarText = ViewBindings.findChildViewById(rootView, R.id.progress_bar_text_view);
            if (progressBarText == null) {
                break missingId;
            }

            id = R.id.pushProgressBar;
            ContentLoadingProgressBar pushProgressBar = ViewBindings.findChildViewById(rootView, R.id.pushProgressBar);
            if (pushProgressBar == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.senderTextView;
            TextView senderText = ViewBindings.findChildViewById(rootView, R.id.senderTextView);
            if (senderText == null) {
                break missingId;
            }

            id = R.id.toolbar_parent_layout;
            ConstraintLayout toolbarParentLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_parent_layout);
            if (toolbarParentLayout == null) {
                break missingId;
            }

            // Reached only after every lookup has succeeded. The cast throws ClassCastException if
            // the layout's top view is not a ConstraintLayout.
            return new InboxDetailsBinding((ConstraintLayout) rootView, alertSubjectText,
                    binding_audioPlayerLayout, container, domainIcon, frameLayout,
                    inboxDetailsParent, inboxProgress, mailBoxDetailsFab, messageDetailsMap,
                    messageDetailsWebView, messageHeaderLayout, progressBar, progressBarParent,
                    progressBarText, pushProgressBar, scrollView, senderText, toolbarParentLayout);
        }
        // id still holds the failed lookup's value. getResourceName turns it into its
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
