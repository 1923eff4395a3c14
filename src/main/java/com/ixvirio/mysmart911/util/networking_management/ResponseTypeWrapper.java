package com.ixvirio.mysmart911.util.networking_management;

import java.lang.reflect.Type;

/**
 * The type the legacy client parses an answer into: a class, or a generic type from a TypeToken.
 */
public class ResponseTypeWrapper {
    private final Type type;

    public ResponseTypeWrapper(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
