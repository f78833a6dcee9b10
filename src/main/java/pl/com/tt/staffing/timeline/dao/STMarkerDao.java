/*
 * Stores timeline markers, each a date with a description, for a page and macro through Active
 * Objects. Rows are created under a page id and macro id, listed by page alone or by page and
 * macro with LIKE matching, and changed or removed by numeric id. Each by-id operation loads the
 * row through selectMarkerById, which throws STMarkerEntityNotFoundException for an unknown id.
 * Removing by page deletes every marker whose page id matches, across all macros.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.java.ao.DBParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STMarkersEntity;
import pl.com.tt.staffing.timeline.exceptions.STMarkerEntityNotFoundException;
import pl.com.tt.staffing.timeline.model.STMarker;

@Component
public class STMarkerDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STMarkerDao(@ComponentImport ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    public STMarkersEntity create(String pageId, String macroId, STMarker marker) {
        // Page and macro ids come from the caller, while date and description come from the
        // marker; the marker's own id is not used.
        DBParam[] markersDbParams = new DBParam[]{
                new DBParam("PAGE_ID", pageId),
                new DBParam("MACRO_ID", macroId),
                new DBParam("DATE", marker.getDate()),
                new DBParam("DESCRIPTION", marker.getDescription())
        };

        STMarkersEntity stMarkersEntity = activeObjects.create(STMarkersEntity.class, markersDbParams);
        stMarkersEntity.save();

        return stMarkersEntity;
    }

    public List<STMarkersEntity> selectMarkers(String pageId) {
        // Matches on page id alone, so markers from every macro on the page are returned.
        return Arrays.asList(activeObjects.find(STMarkersEntity.class, "PAGE_ID LIKE ?", pageId));
    }

    public List<STMarkersEntity> selectMarkers(String pageId, String macroId) {
        return Arrays.asList(activeObjects.find(STMarkersEntity.class, "PAGE_ID LIKE ? AND " +
                "MACRO_ID LIKE ?", pageId, macroId));
    }

    public STMarkersEntity selectMarkerById(int id) {
        return Optional.ofNullable(activeObjects.get(STMarkersEntity.class, id))
                .orElseThrow(() -> new STMarkerEntityNotFoundException("Custom non-working day entity with id='"+id+"' not found."));
    }

    public STMarkersEntity remove(int id) {
        // The entity is loaded before deletion and returned, so callers can still read the fields
        // of the removed row.
        STMarkersEntity stMarkersEntity = selectMarkerById(id);
        activeObjects.delete(stMarkersEntity);
        return stMarkersEntity;
    }

    public STMarkersEntity updateMarker(int id, STMarker marker) {
        // Only date and description change; page and macro ids stay as they were at creation.
        STMarkersEntity stMarkersEntity = selectMarkerById(id);
        stMarkersEntity.setDate(marker.getDate());
        stMarkersEntity.setDescription(marker.getDescription());
        stMarkersEntity.save();

        return stMarkersEntity;
    }

    public void removeMarkersFromPage(String pageId) {
        // Deletes rows one at a time; a LIKE pattern such as % would match and remove the markers
        // of every page.
        selectMarkers(pageId).forEach(activeObjects::delete);
    }
}
