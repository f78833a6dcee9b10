/*
 * Declares marker operations. The three per-macro writes run in an Active Objects transaction,
 * while the read and the whole-page copy and removal carry no such annotation.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;

import pl.com.tt.staffing.timeline.model.STMarker;

public interface STMarkerFacade {

    @Transactional
    STMarker createMarker(String pageId, String macroId, STMarker stMarker);

    @Transactional
    void updateMarker(String pageId, String macroId, STMarker stMarker);

    @Transactional
    void removeMarker(String pageId, String macroId, int markerId);

    List<STMarker> getMarkers(String pageId, String macroId);

    void copyMarkers(String copiedPageId, String newPageId);

    void removeMarkers(String pageId);
}
