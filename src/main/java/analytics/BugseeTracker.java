/*
 * Provides one shared tracker reached through static Companion helpers. Its log, logFragment and
 * logView methods fetch INSTANCE and pass their arguments to the instance method of the same name.
 * Each tracker holds its own CompositeDisposable, which is created before setup runs in the
 * constructor.
 */
package analytics;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvirio.mysmart911.viewmodels.BugseeEventModel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class BugseeTracker {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Built eagerly when the class loads, so the constructor and setup have already run for the
     * shared tracker that getInstance returns.
     */
    private static final BugseeTracker INSTANCE = new BugseeTracker();
    private final CompositeDisposable events;

    public BugseeTracker() {
        // Assigned before setup() is called, so the final field is already set while setup runs.
        this.events = new CompositeDisposable();
        this.setup();
    }

    public static final BugseeTracker getInstance() {
        return INSTANCE;
    }

    private final void setup() {
    }

    public final void logMessage(String message) {
    }

    public final void logFragment(Fragment fragment, Activity activity) {
    }

    public final void logView(View view) {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the constructor gives the static Companion field a
         * public way to reach the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void log(String content) {
            BugseeTracker.getInstance().logMessage(content);
        }

        public final void logFragment(Fragment frgament, Activity activity) {
            BugseeTracker.getInstance().logFragment(frgament, activity);
        }

        public final void logView(View view) {
            BugseeTracker.getInstance().logView(view);
        }

        public final void logEvent(BugseeEventModel model) {
        }

        public final void logList(List items) {
        }
    }
}
