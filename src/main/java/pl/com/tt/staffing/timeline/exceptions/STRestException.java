package pl.com.tt.staffing.timeline.exceptions;

/**
 * Unchecked exception that carries the HTTP status STRestExceptionHandler answers with.
 */
public class STRestException extends RuntimeException {

    /**
     * Any int is accepted here; nothing checks that it is a valid HTTP status.
     */
    private final int httpStatusCode;

    public STRestException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
