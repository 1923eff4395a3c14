/*
 * Stand-in for Play Integrity's IntegrityManagerFactory (not on this machine: the real managers ask
 * the Play Store). Its standard integrity manager prepares a token provider at once, and each
 * token it gives is "stub-integrity:" followed by the request hash the app passed, which the
 * stand-in server checks.
 */
package com.google.android.play.core.integrity;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public class IntegrityManagerFactory {
    static final String TOKEN_PREFIX = "stub-integrity:";

    private IntegrityManagerFactory() {
    }

    public static StandardIntegrityManager createStandard(Context context) {
        return prepareRequest -> Tasks.forResult(tokenRequest -> Tasks.forResult(
                new StandardIntegrityManager.StandardIntegrityToken(TOKEN_PREFIX + (tokenRequest.requestHash() == null ? "" : tokenRequest.requestHash()))));
    }
}
