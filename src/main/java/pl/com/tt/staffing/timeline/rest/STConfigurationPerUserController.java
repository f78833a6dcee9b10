/*
 * Exposes the current user's view settings for one macro on one page over REST. Every call takes
 * the user's identity from the authentication facade, never from the request, so each read or
 * write is keyed by the logged-in user plus the pageId and macroId path values. The GET turns the
 * facade's Optional into JSON or a Jersey NotFoundException. Each PUT stamps the caller's name
 * onto the posted STConfiguration, hands it to one facade update method, and returns an empty 200.
 * No method in this class declares the license filter that the other controllers use.
 */
package pl.com.tt.staffing.timeline.rest;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.google.gson.Gson;
import com.sun.jersey.api.NotFoundException;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.confluenceApi.ConfluenceAuthenticationServiceFacade;
import pl.com.tt.staffing.timeline.facade.STConfigurationFacade;
import pl.com.tt.staffing.timeline.model.STConfiguration;

@Path("/pages/{pageId}/macros/{macroId}/configuration")
@Scanned
public class STConfigurationPerUserController {

    /**
     * Reads and writes the stored per-user configurations; every endpoint delegates its real work
     * here.
     */
    private final STConfigurationFacade stConfigurationFacade;

    /**
     * Supplies the logged-in user name that keys each configuration lookup and update.
     */
    private final ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade;

    /**
     * Serializes a found configuration into the GET response body.
     */
    private final Gson gson;

    @Autowired
    public STConfigurationPerUserController(STConfigurationFacade stConfigurationFacade,
                                            ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade, Gson gson) {
        this.stConfigurationFacade = stConfigurationFacade;
        this.confluenceAuthenticationServiceFacade = confluenceAuthenticationServiceFacade;
        this.gson = gson;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/")
    public Response getUserConfiguration(@PathParam("pageId") String pageId,
                                         @PathParam("macroId") String macroId) {
        // A present Optional becomes a 200 with the Gson JSON, and an empty one becomes a
        // NotFoundException. The user name is fetched a second time only to build that error
        // message.
        return stConfigurationFacade.getUserConfiguration(pageId, macroId, confluenceAuthenticationServiceFacade.getLoggedInUserName())
                .map(stConfiguration -> Response.ok(gson.toJson(stConfiguration)).build())
                .orElseThrow(() -> new NotFoundException("Configuration of='" + confluenceAuthenticationServiceFacade.getLoggedInUserName() + "' not found."));
    }

    @PUT
    @Path("/zoom")
    public Response setZoom(@PathParam("pageId") String pageId,
                            @PathParam("macroId") String macroId,
                            STConfiguration stConfiguration) {

        // Any user name sent in the body is overwritten, so the update is stored under the
        // authenticated caller and not under whatever name the client supplied. Every PUT below
        // repeats this step before its own facade call.
        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        // The facade decides which fields of the posted configuration this endpoint applies. The
        // response is an empty 200 unless the facade throws.
        stConfigurationFacade.setZoom(pageId, macroId, stConfiguration);

        return Response.ok().build();
    }

    @PUT
    @Path("/showTable")
    public Response updateConfigurationView(@PathParam("pageId") String pageId,
                                            @PathParam("macroId") String macroId,
                                            STConfiguration stConfiguration) {

        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        // The body may carry other configuration fields as well. This endpoint passes the whole
        // object to the facade method for table visibility, which chooses what to apply.
        stConfigurationFacade.setVisibleOfMacroTable(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }

    @PUT
    @Path("/timelineView")
    public Response updateChartView(@PathParam("pageId") String pageId,
                                    @PathParam("macroId") String macroId,
                                    STConfiguration stConfiguration) {

        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        stConfigurationFacade.updateTimelineView(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }

    @PUT
    @Path("/showWeekends")
    public Response updateShowWeekendsOnTimeline(@PathParam("pageId") String pageId,
                                                 @PathParam("macroId") String macroId,
                                                 STConfiguration stConfiguration) {

        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        stConfigurationFacade.updateShowWeekends(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }

    @PUT
    @Path("/numberOfRows")
    public Response updateNumberOfRowsConfig(@PathParam("pageId") String pageId,
                                             @PathParam("macroId") String macroId,
                                             STConfiguration stConfiguration) {

        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        stConfigurationFacade.updateNumbersOfRows(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }

    @PUT
    @Path("/axisOrientation")
    public Response updateAxisOrientation(@PathParam("pageId") String pageId,
                                          @PathParam("macroId") String macroId,
                                          STConfiguration stConfiguration) {

        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        stConfigurationFacade.updateAxisOrientation(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }

    @PUT
    @Path("/highlightWeekends")
    public Response updateHighlightWeekends(@PathParam("pageId") String pageId,
                                            @PathParam("macroId") String macroId,
                                            STConfiguration stConfiguration) {

        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        stConfigurationFacade.updateHighlightWeekends(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }

    @PUT
    @Path("/itemsVisibility")
    public Response updateItemsVisibility(@PathParam("pageId") String pageId,
                                          @PathParam("macroId") String macroId,
                                          STConfiguration stConfiguration) {

        stConfiguration.setConfluenceUserName(confluenceAuthenticationServiceFacade.getLoggedInUserName());
        stConfigurationFacade.updateItemsVisibility(pageId, macroId, stConfiguration);
        return Response.ok().build();
    }

}
