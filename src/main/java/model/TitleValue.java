/*
 * Carries one title string, set at construction and read by getTitle.
 */
package model;

public class TitleValue {
    private String title = "";
    public TitleValue(String title) {
        this.title = title;
    }
    public String getTitle() {
        return this.title;
    }
}
