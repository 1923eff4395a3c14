/*
 * Static setter that assigns the given FileManager directly to PersonActivity's fileManager field.
 */
package com.ixvirio.mysmart911.views.person;

import com.ixvirio.mysmart911.data.storage.FileManager;

import dagger.MembersInjector;

// Injects dependencies into PersonActivity.
public abstract class PersonActivityInjector implements MembersInjector<PersonActivity> {

    public static void injectFileManager(PersonActivity person, FileManager fileManager) {
        person.fileManager = fileManager;
    }
}
