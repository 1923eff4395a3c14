package app.ui2;

import android.animation.Animator;

import xe.l_2;

/**
 * Forwards only the end event to onEnd. A cancelled animator also reaches onAnimationEnd, after
 * onAnimationCancel.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    private final l_2 onEnd;

    public AnimationEndListener(l_2 onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.onEnd.m(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
