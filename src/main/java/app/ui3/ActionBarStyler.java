/*
 * Gives an action bar a flat, titleless look with a back-arrow home indicator, and colors the
 * window's status bar; the two methods are independent and can be called in either order.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import com.ixvirio.mysmart911.R;

public class ActionBarStyler {
    public void styleActionBar(Activity activity, ActionBar actionBar, int backgroundColor) {
        // A null action bar is skipped without error, since an activity without one passes null
        // here.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setTitle("");
            actionBar.show();
            // Zero elevation removes the shadow under the bar.
            actionBar.setElevation(0.0f);
        }
    }

    public void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The status bar color set next only takes effect while the window draws its own system
        // bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
