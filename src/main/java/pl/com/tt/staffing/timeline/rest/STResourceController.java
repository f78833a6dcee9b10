/*
 * Exposes the resources of one macro on a page: create, update, delete, list, and a lookup by key.
 * Writes go through STLicenseCheckerFilter; the two reads do not. Create and update both return
 * the facade's result as Gson JSON, and delete answers 204. The key lookup returns no data, just
 * 200 when the facade finds the key and 404 when its Optional is empty.
 */
package pl.com.tt.staffing.timeline.rest;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.google.gson.Gson;
import com.sun.jersey.api.NotFoundException;
import com.sun.jersey.spi.container.ResourceFilters;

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

import pl.com.tt.staffing.timeline.facade.STResourceFacade;
import pl.com.tt.staffing.timeline.model.STResource;

@Path("/pages/{pageId}/macros/{macroId}/resources")
@Scanned
public class STResourceController {

    private final STResourceFacade stResourceFacade;

    private final Gson gson;

    @Autowired
    public STResourceController(STResourceFacade stResourceFacade, Gson gson) {
        this.stResourceFacade = stResourceFacade;
        this.gson = gson;
    }


    @POST
    @Path("/")
    @Produces(MediaType.TEXT_PLAIN)
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response addResource(@PathParam("pageId") String pageId,
                                @PathParam("macroId") String macroId,
                                STResource stResourceModel) {

        // The body is the Gson JSON text of what createResource returns, sent under the text/plain
        // type declared above.
        return Response.ok(gson.toJson(stResourceFacade.createResource(pageId, macroId, stResourceModel))).build();
    }

    @PUT
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response updateResource(@PathParam("pageId") String pageId,
                                   @PathParam("macroId") String macroId,
                                   STResource stResourceModel) {

        // Unlike marker updates, the updated resource is echoed back: the facade's return value is
        // serialized into the 200 body.
        return Response.ok(gson.toJson(stResourceFacade.updateResource(pageId, macroId, stResourceModel))).build();
    }

    /**
     * resourceId must parse as an int; otherwise JAX-RS answers 404 before removeResource runs.
     */
    @DELETE
    @Path("/{resourceId}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response removeResource(@PathParam("pageId") String pageId,
                                   @PathParam("macroId") String macroId,
                                   @PathParam("resourceId") int resourceId) {

        stResourceFacade.removeResource(pageId, macroId, resourceId);
        return Response.noContent().build();
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/")
    public Response getResources(@PathParam("pageId") String pageId,
                                 @PathParam("macroId") String macroId) {

        return Response.ok(gson.toJson(stResourceFacade.getResources(pageId, macroId))).build();
    }

    /**
     * This segment is appended to the class path, which already ends in resources, so the full
     * path ends in /resources/resources?key=... A missing key query parameter reaches the facade
     * as null.
     */
    @GET
    @Path("/resources")
    public Response getResourceByKey(@PathParam("pageId") String pageId,
                                     @PathParam("macroId") String macroId,
                                     @QueryParam("key") String key) {

        if (!stResourceFacade.getResourceByKey(pageId, macroId, key).isPresent()) {
            throw new NotFoundException("Resource with key='" + key + "' not found.");
        }
        return Response.ok().build();
    }

}
