/*
 * Gson-parsed country entry; code is compared with an address country code, and continent_code
 * links to a continent.
 */
package com.ixvirio.mysmart911.util.json;

public class CountryData {
    public String code;
    public String name;
    public String full_name;
    public String iso3;
    public String number;
    public String continent_code;
}
