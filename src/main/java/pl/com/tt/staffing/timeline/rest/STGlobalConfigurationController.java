/*
 * Updates settings that apply to a macro as a whole rather than to one user. Every method is
 * guarded by STLicenseCheckerFilter, so each update is rejected when the license check fails.
 * Values arrive as path segments or as a posted STConfiguration and are passed unchanged to the
 * facade. Every success is an empty 200.
 */
package pl.com.tt.staffing.timeline.rest;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.sun.jersey.spi.container.ResourceFilters;

import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.facade.STGlobalConfigurationFacade;
import pl.com.tt.staffing.timeline.model.STConfiguration;

@Path("/pages/{pageId}/macros/{macroId}/globalConfiguration")
@Scanned
public class STGlobalConfigurationController {

    private final STGlobalConfigurationFacade stGlobalConfigurationFacade;

    @Autowired
    public STGlobalConfigurationController(STGlobalConfigurationFacade stGlobalConfigurationFacade) {
        this.stGlobalConfigurationFacade = stGlobalConfigurationFacade;
    }

    /**
     * JAX-RS converts isEnable through Boolean.valueOf. Only "true", in any letter case, enables
     * the option; any other text, such as "yes", disables it.
     */
    @PUT
    @Path("/useGlobalHolidaysAlso/{isEnable}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response updateUseGlobalHolidaysAlso(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId,
                                                @PathParam("isEnable") boolean isEnable) {

        stGlobalConfigurationFacade.updateUseGlobalHolidaysAlsoOption(pageId, macroId, isEnable);
        return Response.ok().build();
    }

    /**
     * Both bounds share one path segment, split at the literal ampersand. For example,
     * /workingHoursConfig/8&16 binds from="8" and to="16". Neither string is parsed or checked
     * here.
     */
    @PUT
    @Path("/workingHoursConfig/{from}&{to}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response setWorkingHoursConfig(@PathParam("pageId") String pageId,
                                          @PathParam("macroId") String macroId,
                                          @PathParam("from") String from,
                                          @PathParam("to") String to) {

        stGlobalConfigurationFacade.setWorkingHours(pageId, macroId, from, to);
        return Response.ok().build();
    }

    @PUT
    @Path("/auditLog")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response updateAuditLogConfig(@PathParam("pageId") String pageId,
                                         @PathParam("macroId") String macroId,
                                         STConfiguration stConfiguration) {

        // Unlike the per-user controller, this method sets no user name on the configuration
        // before handing it over.
        stGlobalConfigurationFacade.updateAuditLog(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }


}
