/*
 * Creates, updates, deletes and lists the markers of one macro on a page. The three writes pass
 * STLicenseCheckerFilter first; listing does not. Every call forwards pageId, macroId and the
 * marker or its id to STMarkerFacade. Create and list return the facade's result as Gson JSON,
 * update returns an empty 200, and delete returns a 204.
 */
package pl.com.tt.staffing.timeline.rest;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.google.gson.Gson;
import com.sun.jersey.spi.container.ResourceFilters;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.facade.STMarkerFacade;
import pl.com.tt.staffing.timeline.model.STMarker;

@Path("/pages/{pageId}/macros/{macroId}/markers")
@Scanned
public class STMarkerController {

    private final STMarkerFacade stMarkerFacade;

    private final Gson gson;

    @Autowired
    public STMarkerController(STMarkerFacade stMarkerFacade, Gson gson) {
        this.stMarkerFacade = stMarkerFacade;
        this.gson = gson;
    }


    @POST
    @Produces(MediaType.TEXT_PLAIN)
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response addMarker(@PathParam("pageId") String pageId,
                              @PathParam("macroId") String macroId,
                              STMarker stMarker) {

        // The body is the Gson JSON text of the created marker, sent under the text/plain type
        // declared above.
        return Response.ok(gson.toJson(stMarkerFacade.createMarker(pageId, macroId, stMarker))).build();
    }

    @PUT
    @Path("/")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response updateMarker(@PathParam("pageId") String pageId,
                                 @PathParam("macroId") String macroId,
                                 STMarker stMarker) {

        // The path has no marker id, so the marker to change is identified only through the posted
        // body. The updated marker is not echoed back.
        stMarkerFacade.updateMarker(pageId, macroId, stMarker);
        return Response.ok().build();
    }

    /**
     * A non-numeric markerId fails int conversion, and JAX-RS answers 404 without calling the
     * facade.
     */
    @DELETE
    @Path("/{markerId}")
    @ResourceFilters(STLicenseCheckerFilter.class)
    public Response deleteMarker(@PathParam("pageId") String pageId,
                                 @PathParam("macroId") String macroId,
                                 @PathParam("markerId") int markerId) {

        stMarkerFacade.removeMarker(pageId, macroId, markerId);
        return Response.noContent().build();
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/")
    public Response getMarkers(@PathParam("pageId") String pageId,
                                     @PathParam("macroId") String macroId) {

        // The list is returned without the license check, so reads keep working when writes are
        // rejected.
        return Response.ok(gson.toJson(stMarkerFacade.getMarkers(pageId, macroId))).build();
    }

}
