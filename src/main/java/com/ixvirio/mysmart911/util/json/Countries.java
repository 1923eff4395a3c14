/*
 * Top-level Gson shape of the countries resource: one list of country entries.
 */
package com.ixvirio.mysmart911.util.json;

import java.util.List;

public class Countries {
    public List<CountryData> countries;
}
