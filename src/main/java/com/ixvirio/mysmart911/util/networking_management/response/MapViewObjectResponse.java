/*
 * Wraps a map view payload for Gson: the JSON object under the "mapViewResponse" key becomes a
 * MapViewResponse, next to the fields GenericResponse declares.
 */
package com.ixvirio.mysmart911.util.networking_management.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapViewObjectResponse extends GenericResponse {

    @Expose
    @SerializedName("mapViewResponse")
    private MapViewResponse mMapViewResponse;

    /**
     * Returns null when the JSON had no "mapViewResponse" key.
     */
    public MapViewResponse getMapViewResponse() {
        return mMapViewResponse;
    }

    public void setMapViewResponse(MapViewResponse mapViewResponse) {
        mMapViewResponse = mapViewResponse;
    }
}
