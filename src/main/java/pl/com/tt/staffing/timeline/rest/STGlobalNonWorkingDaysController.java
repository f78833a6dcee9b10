/*
 * Manages non-working days that belong to no page or macro, which is why the base path carries no
 * pageId or macroId. Create, delete and edit run behind STLicenseCheckerFilter; both reads do not.
 * A created day comes back as Gson JSON. Edits and deletes answer 204 with no body, and the date
 * lookup only signals existence through 200 or 404.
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
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.facade.STGlobalNonWorkingDayFacade;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

@Path("/globalNonWorkingDays")
@Scanned
public class STGlobalNonWorkingDaysController {

    private final STGlobalNonWorkingDayFacade stGlobalNonWorkingDayFacade;

    private final Gson gson;

    @Autowired
    public STGlobalNonWorkingDaysController(STGlobalNonWorkingDayFacade stGlobalNonWorkingDayFacade, Gson gson) {
        this.stGlobalNonWorkingDayFacade = stGlobalNonWorkingDayFacade;
        this.gson = gson;
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response addGlobalNonWorkingDay(STNonWorkingDay stNonWorkingDayModel) {

        // The 200 body is the Gson serialization of what create returns.
        return Response.ok(gson.toJson(stGlobalNonWorkingDayFacade.create(stNonWorkingDayModel))).build();
    }

    /**
     * A non-numeric id fails int conversion, and JAX-RS answers 404 without calling the facade.
     */
    @DELETE
    @Path("/{id}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response deleteGlobalNonWorkingDay(@PathParam("id") int id) {

        stGlobalNonWorkingDayFacade.remove(id);
        return Response.noContent().build();
    }

    /**
     * This path has no id segment, so the posted body is all the facade receives to identify which
     * day to change.
     */
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response editGlobalNonWorkingDays(STNonWorkingDay globalNonWorkingDay) {

        stGlobalNonWorkingDayFacade.update(globalNonWorkingDay);
        return Response.noContent().build();
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/")
    public Response getGlobalNonWorkingDays() {
        return Response.ok(gson.toJson(stGlobalNonWorkingDayFacade.getGlobalNonWorkingDays())).build();
    }

    /**
     * This method shares its name with the list method above but is a separate endpoint. A missing
     * date query parameter reaches the facade as null, and the response never carries the day
     * itself.
     */
    @GET
    @Path("/global-non-working-days")
    public Response getGlobalNonWorkingDays(@QueryParam("date") String date) {

        if (!stGlobalNonWorkingDayFacade.getGlobalNonWorkingDayByDate(date).isPresent()) {
            throw new NotFoundException("Global Non-working day with date='" + date + "' not found.");
        }
        return Response.ok().build();
    }

}
