/*
 * Read-only REST endpoint that returns a macro's change logs for a page as JSON, fetched through
 * the change-logs facade and serialized with the injected Gson; it has no license filter.
 */
package pl.com.tt.staffing.timeline.rest;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.google.gson.Gson;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.facade.STChangeLogsFacade;

@Path("/pages/{pageId}/macros/{macroId}/changeLogs")
@Scanned
public class STChangeLogsController {

    private final STChangeLogsFacade stChangeLogsFacade;
    private final Gson gson;

    @Autowired
    public STChangeLogsController(STChangeLogsFacade stChangeLogsFacade, Gson gson) {
        this.stChangeLogsFacade = stChangeLogsFacade;
        this.gson = gson;
    }

    @GET
    @Produces(APPLICATION_JSON)
    @Path("/")
    public Response getChangeLogs(@PathParam("pageId") String pageId, @PathParam("macroId") String macroId) {
        // The facade's result is serialized as returned, with no paging or ordering applied here.
        return Response.ok(gson.toJson(stChangeLogsFacade.getChangeLogs(pageId, macroId))).build();
    }
}
