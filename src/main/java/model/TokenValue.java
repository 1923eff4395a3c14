/*
 * Carries one token string, set at construction and read by getToken.
 */
package model;

public class TokenValue {
    private String token = "";
    public TokenValue(String token) {
        this.token = token;
    }
    public String getToken() {
        return this.token;
    }
}
