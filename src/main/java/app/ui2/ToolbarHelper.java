/*
 * Fills a Toolbar's title view and its left and right LinearLayout slots, which the constructor
 * looks up once by id. setup applies a title and optional side views, then returns the same
 * toolbar. A null side view clears its slot, while a non-null view is appended after any views
 * already there rather than replacing them.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixvirio.mysmart911.R;

import util.StringUtils;

public class ToolbarHelper {

    private Toolbar toolbar;
    private TextView titleView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    public ToolbarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
        // These ids must exist in the toolbar's layout; a missing id leaves the field null, and
        // later calls on it throw NullPointerException.
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_view_title);
        leftContainer = (LinearLayout) this.toolbar.findViewById(R.id.toolbar_view_left);
        rightContainer = (LinearLayout) this.toolbar.findViewById(R.id.toolbar_view_right);
    }

    private void addLeftView(View view) {
        if (view != null) leftContainer.addView(view);
    }

    private void addRightView(View view) {
        if (view != null) rightContainer.addView(view);
    }

    private void clearLeftViews() {
        leftContainer.removeAllViews();
    }

    private void clearRightViews() {
        rightContainer.removeAllViews();
    }

    public Toolbar setup(String title, View leftView, View rightView) {

        // Both branches go through setTitle, which writes only text that passes the same
        // StringUtils.isEmpty check. A title that fails the check leaves the current text shown.
        if (!StringUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("");
        }
        if (leftView != null) {
            addLeftView(leftView);
        } else {
            clearLeftViews();
        }
        if (rightView != null) {
            addRightView(rightView);
        } else {
            clearRightViews();
        }

        return toolbar;
    }

    public void setTitle(String title) {
        // An empty title leaves the previous text in place rather than blanking it.
        if (!StringUtils.isEmpty(title)) titleView.setText(title);
    }
}
