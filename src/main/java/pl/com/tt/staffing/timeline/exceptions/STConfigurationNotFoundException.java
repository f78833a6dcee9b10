/*
 * Unchecked exception with a message only; callers may let it propagate freely.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STConfigurationNotFoundException extends RuntimeException {

    public STConfigurationNotFoundException(String message) {
        super(message);
    }

}
