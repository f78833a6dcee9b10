/*
 * Unchecked exception that keeps a message together with the cause it wraps.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STParseDateException extends RuntimeException {

    public STParseDateException(String message, Throwable cause){
        super(message, cause);
    }

}
