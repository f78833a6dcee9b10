/*
 * Copies or removes all timeline data of a page by calling each per-type facade in a fixed order:
 * activities, resources, assignee activities, markers, configuration, then change logs. Both
 * methods take only page ids and return nothing.
 */
package pl.com.tt.staffing.timeline.facade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class STPageMacroService {

    private final STActivityFacade stActivityFacade;
    private final STResourceFacade stResourceFacade;
    private final STAssigneeActivityFacade stAssigneeActivityFacade;
    private final STMarkerFacade stMarkerFacade;
    private final STChangeLogsFacade stChangeLogsFacade;
    private final STConfigurationFacade stConfigurationFacade;

    @Autowired
    public STPageMacroService(STActivityFacade stActivityFacade, STResourceFacade stResourceFacade,
                              STAssigneeActivityFacade stAssigneeActivityFacade, STMarkerFacade stMarkerFacade,
                              STChangeLogsFacade stChangeLogsFacade, STConfigurationFacade stConfigurationFacade) {
        this.stActivityFacade = stActivityFacade;
        this.stResourceFacade = stResourceFacade;
        this.stAssigneeActivityFacade = stAssigneeActivityFacade;
        this.stMarkerFacade = stMarkerFacade;
        this.stChangeLogsFacade = stChangeLogsFacade;
        this.stConfigurationFacade = stConfigurationFacade;
    }

    /**
     * Each facade reads from fromPageId and writes under toPageId. An exception from one call
     * stops the calls after it.
     */
    public void copyMacros(String fromPageId, String toPageId) {
        stActivityFacade.copyActivities(fromPageId, toPageId);
        stResourceFacade.copyResources(fromPageId, toPageId);
        stAssigneeActivityFacade.copyAssigneeActivities(fromPageId, toPageId);
        stMarkerFacade.copyMarkers(fromPageId, toPageId);
        stConfigurationFacade.copyConfiguration(fromPageId, toPageId);
        stChangeLogsFacade.copyChangeLogs(fromPageId, toPageId);
    }

    /**
     * Runs in the same order as copyMacros. An exception from any facade stops the removals that
     * follow it.
     */
    public void removeMacrosFromPage(String pageId) {
        stActivityFacade.removeActivities(pageId);
        stResourceFacade.removeResources(pageId);
        stAssigneeActivityFacade.removeAssigneeActivities(pageId);
        stMarkerFacade.removeMarkers(pageId);
        stConfigurationFacade.removeConfigurations(pageId);
        stChangeLogsFacade.removeChangeLogs(pageId);
    }
}
