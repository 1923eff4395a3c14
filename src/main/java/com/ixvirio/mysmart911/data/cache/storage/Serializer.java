/*
 * Wraps one Gson instance to turn objects into JSON and back. The Type overload covers generic
 * types such as lists, which a Class cannot describe.
 */
package com.ixvirio.mysmart911.data.cache.storage;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class Serializer {
    private final Gson gson = new Gson();

    public final String serialize(Object objectToSerialize) {
        // Uses the runtime class so subclass fields are written. A null argument throws
        // NullPointerException at getClass.
        return gson.toJson(objectToSerialize, objectToSerialize.getClass());
    }

    public final <C> C deserialize(String data, Class<C> entity) {
        return gson.fromJson(data, entity);
    }

    public final <C> C deserialize(String data, Type type) {
        return gson.fromJson(data, type);
    }
}
