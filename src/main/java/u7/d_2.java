/*
 * Keeps the component handed over through the deferred o8.a_2 in an AtomicReference and answers
 * queries from it. The constructor registers a callback on a that passes the provider to g, which
 * stores provider.get() in b. Until that happens, a returns the shared fallback c, and b and c
 * return false. d never reads b: it always registers another callback on a, so the open call
 * reaches provider.get() through h instead of being dropped.
 */
package u7;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import z7.b0_2;
import z7.d0_2;

/**
 * Forwards calls to the native component once it becomes available, and falls back to empty
 * session files until then.
 */
public final class d_2 implements a_2 {
    /**
     * Written by g and read by a, b and c; the AtomicReference makes the stored component visible
     * across threads.
     */
    private final AtomicReference b = new AtomicReference<>(null);
    private final o8.a_2 a;

    private static final d_2.b_2 c = new d_2.b_2();

    public d_2(o8.a_2 deferred) {
        this.a = deferred;
        deferred.a(provider -> {
            g(provider);
        });
    }

    /**
     * Called when the native component becomes available.
     */
    private void g(o8.b_2 provider) {
        f_2.f().b("Crashlytics native component now available.");
        this.b.set((a_2) provider.get());
    }

    private static void h(
            String sessionId, String info, long timestamp, d0_2 sessionData, o8.b_2 provider) {
        ((a_2) provider.get()).d(sessionId, info, timestamp, sessionData);
    }

    @Override
    public g_2 a(String sessionId) {
        a_2 component = (a_2) this.b.get();
        // Before the component arrives, every session id gets the same fallback instance, whose
        // getters all return null.
        return component == null ? c : component.a(sessionId);
    }

    @Override
    public boolean b() {
        a_2 component = (a_2) this.b.get();
        return component != null && component.b();
    }

    @Override
    public boolean c(String sessionId) {
        a_2 component = (a_2) this.b.get();
        return component != null && component.c(sessionId);
    }

    @Override
    public void d(String sessionId, String info, long timestamp, d0_2 sessionData) {
        f_2.f().i("Deferring native open session: " + sessionId);
        this.a.a(provider ->
                h(sessionId, info, timestamp, sessionData, provider));
    }

    // Provides no session files while the native component is missing.
    private static final class b_2 implements g_2 {

        @Override
        public b0_2.a_2 d() {
            return null;
        }

        @Override
        public File f() {
            return null;
        }

        @Override
        public File b() {
            return null;
        }

        @Override
        public File c() {
            return null;
        }

        @Override
        public File a() {
            return null;
        }

        @Override
        public File e() {
            return null;
        }

        @Override
        public File g() {
            return null;
        }
    }
}
