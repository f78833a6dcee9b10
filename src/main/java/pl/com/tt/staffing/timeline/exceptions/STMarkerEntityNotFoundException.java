/*
 * Unchecked exception thrown by STMarkerDao.selectMarkerById when no row has the id.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STMarkerEntityNotFoundException extends RuntimeException {

    public STMarkerEntityNotFoundException(String message) {
        super(message);
    }
}
