/*
 * Exposes REST endpoints for assignments of resources to activities within a macro on a page, all
 * delegating to the assignee-activity facade and serializing results with Gson. Listing is
 * filtered by an ItemsVisibility path segment, while creation and editing forward an hours count
 * and an EndDateChoice from the query string. Two counting endpoints report how many assignments
 * reference a given resource key or activity name. Create, edit and delete run through the
 * license-checking filter; the reads do not.
 */
package pl.com.tt.staffing.timeline.rest;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.google.gson.Gson;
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

import pl.com.tt.staffing.timeline.facade.STAssigneeActivityFacade;
import pl.com.tt.staffing.timeline.model.STAssigneeActivity;
import pl.com.tt.staffing.timeline.model.enums.EndDateChoice;
import pl.com.tt.staffing.timeline.model.enums.ItemsVisibility;

@Path("/pages/{pageId}/macros/{macroId}/assigneeActivities")
@Scanned
public class STAssigneeActivityController {

    private final STAssigneeActivityFacade stAssigneeActivityFacade;
    private final Gson gson;

    @Autowired
    public STAssigneeActivityController(STAssigneeActivityFacade stAssigneeActivityFacade, Gson gson) {
        this.stAssigneeActivityFacade = stAssigneeActivityFacade;
        this.gson = gson;
    }

    @GET
    @Produces(APPLICATION_JSON)
    @Path("/{filter}")
    public Response getAssigneeActivities(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, @PathParam("filter") ItemsVisibility filter) {
        return Response.ok(gson.toJson(stAssigneeActivityFacade.getAssigneeActivities(pageId, macroId, filter))).build();
    }

    @POST
    @Produces(APPLICATION_JSON)
    @Consumes(APPLICATION_JSON)
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response createAssigneeActivity(STAssigneeActivity assigneeActivity,
                                           @PathParam("pageId") String pageId,
                                           @PathParam("macroId") String macroId,
                                           @QueryParam("hours") int hours,
                                           @QueryParam("endDateChoice") EndDateChoice endDateChoice) {
        return Response.ok(gson.toJson(stAssigneeActivityFacade.createAssigneeActivity(pageId, macroId, assigneeActivity, endDateChoice, hours))).build();
    }

    @PUT
    @Produces(APPLICATION_JSON)
    @Consumes(APPLICATION_JSON)
    @Path("/{id}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response editAssigneeProject(STAssigneeActivity assigneeActivity,
                                        @PathParam("id") int id,
                                        @PathParam("pageId") String pageId,
                                        @PathParam("macroId") String macroId,
                                        @QueryParam("hours") int hours,
                                        @QueryParam("endDateChoice") EndDateChoice endDateChoice) {
        // The path id overwrites any id sent in the request body, so the facade edits the record
        // named in the URL.
        assigneeActivity.setId(id);
        return Response.ok(gson.toJson(stAssigneeActivityFacade.editAssigneeActivity(pageId, macroId, assigneeActivity, endDateChoice, hours))).build();
    }

    @DELETE
    @Path("/{assigneeActivityId}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response removeAssigneeActivity(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, @PathParam("assigneeActivityId") int assigneeActivityId) {
        // Replies 204 No Content once the facade call returns without throwing.
        stAssigneeActivityFacade.removeAssigneeActivity(pageId, macroId, assigneeActivityId);
        return Response.noContent().build();
    }

    @GET
    @Produces(APPLICATION_JSON)
    @Path("/assigneeActivitiesToResource/{resourceKey}")
    public Response getAssigneeActivitiesToResource(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, @PathParam("resourceKey") String resourceKey) {
        // Responds with a bare JSON number, for example 3, rather than with the assignments
        // themselves.
        int numberOfAssigneeActivities = stAssigneeActivityFacade.getNumberOfAssigneeActivitiesToResource(pageId, macroId, resourceKey);
        return Response.ok(gson.toJson(numberOfAssigneeActivities)).build();
    }

    @GET
    @Produces(APPLICATION_JSON)
    @Path("/assigneeActivitiesToActivity/{activityName}")
    public Response getAssigneeActivitiesToActivity(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId, @PathParam("activityName") String activityName) {
        // Gives the same bare-number reply as the resource count, keyed here by the activity name
        // taken from the path.
        int numberOfAssigneeActivities = stAssigneeActivityFacade.getNumberOfAssigneeActivitiesToActivity(pageId, macroId, activityName);
        return Response.ok(gson.toJson(numberOfAssigneeActivities)).build();
    }
}
