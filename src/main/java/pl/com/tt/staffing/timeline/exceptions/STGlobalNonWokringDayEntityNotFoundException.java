/*
 * Unchecked exception thrown by STGlobalNonWorkingDaysDao when no holiday row has the requested
 * id.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STGlobalNonWokringDayEntityNotFoundException extends RuntimeException {

    public STGlobalNonWokringDayEntityNotFoundException(String message) {
        super(message);
    }
}
