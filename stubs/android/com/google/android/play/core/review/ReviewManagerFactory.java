/*
 * Stand-in for Play In-App Review's ReviewManagerFactory (not on this machine: the real manager
 * asks the Play Store, which is missing here, so every review flow fails). It hands out the served
 * package's own FakeReviewManager, whose review flow completes without showing anything.
 */
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.review.testing.FakeReviewManager;

public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
