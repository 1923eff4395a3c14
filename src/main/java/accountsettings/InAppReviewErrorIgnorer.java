/*
 * Stateless Rx error handler that takes a Throwable, checks it is not null and discards it;
 * checkInAppReview subscribes with the shared INSTANCE.
 */
package accountsettings;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class InAppReviewErrorIgnorer implements Consumer {
    public static final InAppReviewErrorIgnorer INSTANCE = new InAppReviewErrorIgnorer();

    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public void accept(Object obj) {
        ignoreError((Throwable) obj);
    }
}
