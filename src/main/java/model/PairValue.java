/*
 * Holds two strings, first and second, both set by the constructor and read through separate
 * getters.
 */
package model;

public class PairValue {
    private String first = "";
    private String second = "";
    public PairValue(String first, String second) {
        this.first = first;
        this.second = second;
    }
    public String getSecond() {
        return this.second;
    }
    public String getFirst() {
        return this.first;
    }
}
