/*
 * Unchecked exception thrown by STResourcesDao.selectResourceById for an id without a row.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STResourceEntityNotFoundException extends RuntimeException {

    public STResourceEntityNotFoundException(String message) {
        super(message);
    }

}
