/*
 * Adapts a Kotlin one-argument function to Android's Animator.AnimatorListener. The function is
 * invoked with the animator when an animation ends, and the start, repeat and cancel callbacks do
 * nothing.
 */
package app.ui2;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class AnimationEndListener implements Animator.AnimatorListener {
    private final Function1 onEnd;

    public AnimationEndListener(Function1 onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also delivers onAnimationEnd after a cancel, so a cancelled animation still
        // reaches the function here.
        this.onEnd.invoke(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
