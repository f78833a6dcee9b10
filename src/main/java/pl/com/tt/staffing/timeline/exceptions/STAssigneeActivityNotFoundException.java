/*
 * Unchecked exception holding just a message; throwing methods need no throws clause.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STAssigneeActivityNotFoundException extends RuntimeException {

    public STAssigneeActivityNotFoundException(String message) {
        super(message);
    }
}
