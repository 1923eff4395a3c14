package network;

/**
 * The HTTP answer the legacy client got: status code, message and raw body. The message is the
 * server's status message when the body carries one, else the HTTP reason phrase, or the
 * exception text when no answer arrived (code 0).
 */
public class ApiResponse {
    private final int code;
    private final String message;
    private final String body;

    public ApiResponse(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }
}
