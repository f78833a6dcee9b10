/*
 * Exception with a fixed message that passes status 420 and the text "Invalid License" to the
 * STRestException constructor.
 */
package pl.com.tt.staffing.timeline.exceptions;

public class STInvalidLicenseException extends STRestException {
    private static final int INVALID_LICENSE_HTTP_STATUS = 420;

    public STInvalidLicenseException() {
        super(INVALID_LICENSE_HTTP_STATUS, "Invalid License");
    }
}
