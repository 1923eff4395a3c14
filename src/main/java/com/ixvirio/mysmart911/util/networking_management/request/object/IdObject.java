/*
 * Holds one int id that only the constructor sets, so the value given at construction is the one
 * serialized. A missing key reads as 0.
 */
package com.ixvirio.mysmart911.util.networking_management.request.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selected id, sent as {"id": n}.
 */
public class IdObject {

    @SerializedName("id")
    @Expose
    private int id;

    public IdObject(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
