/*
 * Pairs an integer code with a text label, both fixed at construction and read through getters.
 */
package model;

public class CodeValue {
    private String label = "";
    private int code = 0;
    public CodeValue(int code, String label) {
        this.code = code;
        this.label = label;
    }
    public String getLabel() {
        return this.label;
    }
    public int getCode() {
        return this.code;
    }
}
