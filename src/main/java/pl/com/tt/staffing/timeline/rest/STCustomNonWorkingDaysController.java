/*
 * Manages the non-working days defined for a single macro on a page, addressed by the pageId and
 * macroId path values. Create and delete pass through STLicenseCheckerFilter first, so they are
 * rejected when the license check fails, while both reads run without it. Facade results are
 * serialized with Gson. The date lookup returns only a status: 200 when a day exists, 404 when the
 * facade's Optional is empty.
 */
package pl.com.tt.staffing.timeline.rest;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.google.gson.Gson;
import com.sun.jersey.api.NotFoundException;
import com.sun.jersey.spi.container.ResourceFilters;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.facade.STCustomNonWorkingDayFacade;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

@Path("/pages/{pageId}/macros/{macroId}/customNonWorkingDays")
@Scanned
public class STCustomNonWorkingDaysController {

    private final STCustomNonWorkingDayFacade stCustomNonWorkingDayFacade;

    private final Gson gson;

    @Autowired
    public STCustomNonWorkingDaysController(STCustomNonWorkingDayFacade stCustomNonWorkingDayFacade, Gson gson) {
        this.stCustomNonWorkingDayFacade = stCustomNonWorkingDayFacade;
        this.gson = gson;
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response addCustomNonWorkingDay(@PathParam("pageId") String pageId,
                                           @PathParam("macroId") String macroId,
                                           STNonWorkingDay stNonWorkingDayModel) {

        // The 200 body is the Gson JSON of whatever create returns for the new day.
        return Response.ok(gson.toJson(stCustomNonWorkingDayFacade.create(pageId, macroId, stNonWorkingDayModel))).build();
    }

    /**
     * customHolidayId is bound as an int, so a non-numeric segment fails JAX-RS conversion and the
     * request ends in 404 before this method runs.
     */
    @DELETE
    @Path("/{customHolidayId}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response deleteCustomNonWorkingDay(@PathParam("pageId") String pageId,
                                              @PathParam("macroId") String macroId,
                                              @PathParam("customHolidayId") int customHolidayId) {

        stCustomNonWorkingDayFacade.remove(pageId, macroId, customHolidayId);
        // Answers 204 with no body once the facade call returns.
        return Response.noContent().build();
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/")
    public Response getListOfCustomNonWorkingDays(@PathParam("pageId") String pageId,
                                                  @PathParam("macroId") String macroId) {

        return Response.ok(gson.toJson(stCustomNonWorkingDayFacade.getCustomNonWorkingDays(pageId, macroId))).build();
    }

    @GET
    @Path("/custom-non-working-days")
    public Response getCustomNonWorkingDays(@PathParam("pageId") String pageId,
                                    @PathParam("macroId") String macroId,
                                    @QueryParam("date") String date) {

        // This is an existence check only: no day data is returned, just an empty 200. A request
        // with no date query parameter reaches the facade with null.
        if (!stCustomNonWorkingDayFacade.getCustomNonWorkingDayByDate(pageId, macroId, date).isPresent()) {
            throw new NotFoundException("Custom Non-working day with date='" + date + "' not found.");
        }

        return Response.ok().build();
    }

}
