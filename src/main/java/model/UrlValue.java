/*
 * Carries one URL string, set at construction and read by getUrl.
 */
package model;

public class UrlValue {
    private String url = "";
    public UrlValue(String url) {
        this.url = url;
    }
    public String getUrl() {
        return this.url;
    }
}
