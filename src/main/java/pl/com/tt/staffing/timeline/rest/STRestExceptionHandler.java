/*
 * Maps each RuntimeException handed to it by Jersey into an HTTP response whose body is the
 * exception message. An STRestException supplies its own status code and is not logged. Any other
 * exception is logged with its stack trace and answered with 500.
 */
package pl.com.tt.staffing.timeline.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.com.tt.staffing.timeline.exceptions.STRestException;

@Provider
public class STRestExceptionHandler implements ExceptionMapper<RuntimeException> {

    private static final Logger log = LoggerFactory.getLogger(STRestExceptionHandler.class);

    @Override
    public Response toResponse(RuntimeException runtimeException) {
        if (runtimeException instanceof STRestException) {
            // After the instanceof check, the cast gives access to the status code the exception
            // carries. The message becomes the body without further wrapping.
            return Response.status(((STRestException) runtimeException).getHttpStatusCode())
                           .entity(runtimeException.getMessage()).build();
        }

        // The message is concatenated into the log text and may be null, which gives a 500 with an
        // empty body. The stack trace is kept only in the log.
        log.error("Unexpected exception occurred: " + runtimeException.getMessage(), runtimeException);
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(runtimeException.getMessage()).build();
    }
}
