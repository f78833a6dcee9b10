/*
 * Unchecked exception carrying a message only, with no cause or extra fields.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STCustomNonWokringDayEntityNotFoundException extends RuntimeException {

    public STCustomNonWokringDayEntityNotFoundException(String message) {
        super(message);
    }
}
