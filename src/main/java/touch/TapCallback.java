package touch;

import android.view.View;

/**
 * Told by RecyclerTapListener which view was tapped and at which adapter position.
 */
public interface TapCallback {
    void onTap(View view, int position);
}
