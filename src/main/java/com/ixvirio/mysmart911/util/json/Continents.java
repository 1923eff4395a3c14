/*
 * Top-level Gson shape of the continents resource: one list of continent entries.
 */
package com.ixvirio.mysmart911.util.json;

import java.util.List;

public class Continents {
    public List<ContinentData> continents;
}
