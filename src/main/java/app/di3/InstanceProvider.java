/*
 * Lazily builds one shared ProvidedInstance with a no-op thread checker; synchronization keeps
 * concurrent first calls from building two.
 */
package app.di3;

import eventbus.ThreadChecker;

public abstract class InstanceProvider {

    private static ProvidedInstance instance;

    public static synchronized ProvidedInstance getInstance() {
        if (instance == null) {
            instance = new ProvidedInstance(ThreadChecker.NO_OP);
        }
        return instance;
    }

}
