package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text tooltip shown next to an anchor view in a popup window. It closes on a touch (inside or
 * outside, as its ClosePolicy says) or when its show time runs out, and reports to its Callback.
 * Written here from the calls the app makes: the tooltip library it uses is not served here.
 */
public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    public interface Callback {
        /**
         * fromUser is true when a touch closed the tooltip, containsTouch when that touch fell on
         * the tooltip itself.
         */
        void onTooltipClose(TooltipView view, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView view);

        void onTooltipShown(TooltipView view);

        void onTooltipHidden(TooltipView view);
    }

    public static final class ClosePolicy {
        boolean insideClose;
        boolean insideConsume;
        boolean outsideClose;
        boolean outsideConsume;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            this.insideClose = close;
            this.insideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            this.outsideClose = close;
            this.outsideConsume = consume;
            return this;
        }
    }

    public static final class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        long activateDelay;
        long showDelay;
        CharSequence text;
        int maxWidth;
        int styleId;
        boolean arrow;
        boolean overlay;
        Callback callback;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /**
         * A duration of 0 keeps the tooltip until a touch closes it.
         */
        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        /**
         * Touches are ignored for this long after the tooltip shows.
         */
        public Builder activateDelay(long ms) {
            this.activateDelay = ms;
            return this;
        }

        public Builder showDelay(long ms) {
            this.showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class PopupTooltip implements TooltipView {
        private final Builder builder;
        private final PopupWindow popup;
        private final TextView textView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long shownAt;
        private boolean closing;

        PopupTooltip(Context context, Builder builder) {
            this.builder = builder;
            this.textView = new TextView(context, null, 0, builder.styleId);
            textView.setText(builder.text);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            this.popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setTouchInterceptor((View v, MotionEvent event) -> onTouch(event));
            popup.setOnDismissListener(() -> {
                handler.removeCallbacksAndMessages(null);
                if (builder.callback != null) builder.callback.onTooltipHidden(this);
            });
        }

        private boolean onTouch(MotionEvent event) {
            if (System.currentTimeMillis() - shownAt < builder.activateDelay) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                if (builder.closePolicy.outsideClose) close(true, false);
                return builder.closePolicy.outsideConsume;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (builder.closePolicy.insideClose) close(true, true);
                return builder.closePolicy.insideConsume;
            }
            return false;
        }

        private void close(boolean fromUser, boolean containsTouch) {
            if (closing || !popup.isShowing()) return;
            closing = true;
            if (builder.callback != null) builder.callback.onTooltipClose(this, fromUser, containsTouch);
            popup.dismiss();
        }

        @Override
        public void show() {
            handler.postDelayed(this::showNow, builder.showDelay);
        }

        private void showNow() {
            View anchor = builder.anchor;
            if (anchor == null || anchor.getWindowToken() == null) {
                if (builder.callback != null) builder.callback.onTooltipFailed(this);
                return;
            }
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = textView.getMeasuredWidth();
            int height = textView.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            Rect rect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
            int x;
            int y;
            switch (builder.gravity) {
                case TOP:
                    x = rect.centerX() - width / 2;
                    y = rect.top - height;
                    break;
                case LEFT:
                    x = rect.left - width;
                    y = rect.centerY() - height / 2;
                    break;
                case RIGHT:
                    x = rect.right;
                    y = rect.centerY() - height / 2;
                    break;
                case CENTER:
                    x = rect.centerX() - width / 2;
                    y = rect.centerY() - height / 2;
                    break;
                default:
                    x = rect.centerX() - width / 2;
                    y = rect.bottom;
                    break;
            }
            popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            shownAt = System.currentTimeMillis();
            closing = false;
            if (builder.callback != null) builder.callback.onTooltipShown(this);
            if (builder.showDuration > 0) {
                handler.postDelayed(() -> close(false, false), builder.showDuration);
            }
        }

        @Override
        public void hide() {
            handler.removeCallbacksAndMessages(null);
            close(false, false);
        }

        @Override
        public boolean isShown() {
            return popup.isShowing();
        }
    }
}
