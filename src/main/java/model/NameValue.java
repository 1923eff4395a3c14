/*
 * Carries one name string, set at construction and read by getName.
 */
package model;

public class NameValue {
    private String name = "";
    public NameValue(String name) {
        this.name = name;
    }
    public String getName() {
        return this.name;
    }
}
