/*
 * PIN entry contract: entered, cleared, submitted and locked callbacks, plus a boolean setter.
 */
package app.mvp.view;

public interface PinView extends BaseView {
    void onPinEntered();

    void onPinCleared();

    void onPinSubmitted();

    void setPinFrequency(boolean enabled);

    void onPinLocked();

    abstract class PinViewDefaults {
        /**
         * Forwards to the empty BaseViewDefaults.noopDefault and has no effect.
         */
        public static void noopDefault(PinView pinView, int textResId) {
            BaseViewDefaults.noopDefault(pinView, textResId);
        }
    }
}
