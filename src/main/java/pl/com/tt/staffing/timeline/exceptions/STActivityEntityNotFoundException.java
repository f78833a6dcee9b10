/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STActivityEntityNotFoundException extends RuntimeException {

    public STActivityEntityNotFoundException(String message) {
        super(message);
    }
}
