/*
 * Exposes REST endpoints for a macro's activities on a page: create, update, delete, list and a
 * lookup by name, each delegating to the activity facade with the page and macro identifiers taken
 * from the path. Results are serialized to JSON with the injected Gson instance. The create,
 * update and delete endpoints pass through the license-checking filter first, while the two reads
 * do not.
 */
package pl.com.tt.staffing.timeline.rest;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;
import static javax.ws.rs.core.MediaType.TEXT_PLAIN;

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
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.facade.STActivityFacade;
import pl.com.tt.staffing.timeline.model.STActivity;

@Path("/pages/{pageId}/macros/{macroId}/activities")
@Scanned
public class STActivityController {


    private final STActivityFacade stActivityFacade;
    private final Gson gson;

    @Autowired
    public STActivityController(STActivityFacade stActivityFacade, Gson gson) {
        this.stActivityFacade = stActivityFacade;
        this.gson = gson;
    }

    @POST
    @Produces(TEXT_PLAIN)
    @Consumes(APPLICATION_JSON)
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response createActivity(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, STActivity activity) {
        // The facade's create result is serialized to JSON but sent under the text/plain media
        // type declared above.
        return Response.ok(gson.toJson(stActivityFacade.createActivity(pageId, macroId, activity))).build();
    }

    @PUT
    @Consumes(APPLICATION_JSON)
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response editActivity(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, STActivity activity) {
        // Replies 200 with no body, so the caller gets no echo of the updated activity.
        stActivityFacade.updateActivity(pageId, macroId, activity);
        return Response.ok().build();
    }

    @DELETE
    @Produces(TEXT_PLAIN)
    @Path("/{activityId}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response deleteActivity(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, @PathParam("activityId") int activityId) {
        stActivityFacade.removeActivity(pageId, macroId, activityId);
        return Response.noContent().build();
    }

    @GET
    @Produces(APPLICATION_JSON)
    @Path("/")
    public Response getActivities(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId) {
        return Response.ok(gson.toJson(stActivityFacade.getActivities(pageId, macroId))).build();
    }

    @GET
    @Path("/activities")
    public Response getActivityByName(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, @QueryParam("name") String name) {
        // This is an existence check only: it returns 200 with an empty body when an activity of
        // that name is present, and otherwise Jersey's NotFoundException yields a 404 carrying the
        // message. The full path repeats the segment, ending in /activities/activities?name=….
        if (!stActivityFacade.getActivityByName(pageId, macroId, name).isPresent())
            throw new NotFoundException("Activity with name='" + name + "' not found.");
        return Response.ok().build();
    }
}
