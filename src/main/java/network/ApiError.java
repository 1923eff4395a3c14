package network;

import com.ixvirio.mysmart911.util.networking_management.response.GenericResponse;

/**
 * A failed legacy call: the status code (0 when no answer arrived) and the error as a
 * GenericResponse, whose message is never null.
 */
public class ApiError {
    private final int code;
    private final GenericResponse errorResponse;

    public ApiError(int code, GenericResponse errorResponse) {
        this.code = code;
        this.errorResponse = errorResponse;
    }

    public int getCode() {
        return code;
    }

    public GenericResponse getErrorResponse() {
        return errorResponse;
    }
}
