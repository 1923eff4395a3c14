package toggles;

import android.widget.ImageView;

/**
 * The three-state toggle of one alert channel (text, email or voice): state 0 is off, 1 is on and
 * 2 is disabled (no contact for the channel). It shows the icon of its state on the ImageView it is
 * bound to; tapping toggles between 0 and 1, a disabled toggle stays disabled.
 */
public class PendingDialog {

    private final int offIcon;
    private final int onIcon;
    private final int disabledIcon;
    // 0 text, 1 email, 2 voice
    private final int alertType;
    private int state;
    /**
     * The bound icon; not serialized with the toggle.
     */
    public transient ImageView icon;

    public PendingDialog(int offIcon, int onIcon, int disabledIcon, int alertType) {
        this.offIcon = offIcon;
        this.onIcon = onIcon;
        this.disabledIcon = disabledIcon;
        this.alertType = alertType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        showState();
    }

    public int getAlertType() {
        return alertType;
    }

    /**
     * Off becomes on and on becomes off; a disabled toggle is left as it is.
     */
    public void toggle() {
        if (state != 2) {
            setState(state == 1 ? 0 : 1);
        }
    }

    /**
     * Binds the toggle to the icon view and shows its state there.
     */
    public void setIcon(ImageView view) {
        this.icon = view;
        showState();
    }

    public ImageView getView() {
        return icon;
    }

    /**
     * The bound icon, where a tooltip about the channel is anchored.
     */
    public ImageView getAnchorView() {
        return icon;
    }

    private void showState() {
        if (icon != null) {
            icon.setImageResource(state == 1 ? onIcon : state == 2 ? disabledIcon : offIcon);
        }
    }

    // The short forms the subscription section adapter calls.

    public ImageView a() {
        return getView();
    }

    public int b() {
        return getState();
    }

    public void d(ImageView view) {
        setIcon(view);
    }

    public void f(int state) {
        setState(state);
    }

    public void g() {
        toggle();
    }
}
