/*
 * Gson-parsed continent entry: a code looked up from country data, plus its display name.
 */
package com.ixvirio.mysmart911.util.json;

public class ContinentData {
    public String code;
    public String name;
}
