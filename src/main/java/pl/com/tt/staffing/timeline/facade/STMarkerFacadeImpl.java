/*
 * Manages timeline markers for a page and macro. Markers are stored through the DAO, entities are
 * converted with the assembler, and each single-marker change is audited as HTML text with escaped
 * user values. Whole-page copy and removal work on page ids alone and write no audit entries.
 */
package pl.com.tt.staffing.timeline.facade;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STMarkersEntity;
import pl.com.tt.staffing.timeline.core.STAuditLogsManager;
import pl.com.tt.staffing.timeline.dao.STMarkerDao;
import pl.com.tt.staffing.timeline.model.STMarker;
import pl.com.tt.staffing.timeline.model.assemblers.STMarkerAssembler;

@Component
public class STMarkerFacadeImpl implements STMarkerFacade {

    private final STMarkerDao stMarkerDao;
    private final STAuditLogsManager stAuditLogsManager;
    private final STMarkerAssembler stMarkerAssembler;

    @Autowired
    public STMarkerFacadeImpl(STMarkerDao stMarkerDao, STAuditLogsManager stAuditLogsManager,
                              STMarkerAssembler stMarkerAssembler) {
        this.stMarkerDao = stMarkerDao;
        this.stAuditLogsManager = stAuditLogsManager;
        this.stMarkerAssembler = stMarkerAssembler;
    }

    @Override
    public STMarker createMarker(String pageId, String macroId, STMarker stMarker) {
        // The entity is stored before the audit here, and the returned model is converted from
        // that stored entity.
        STMarkersEntity stMarkers = stMarkerDao.create(pageId, macroId, stMarker);
        // Only the date is bold. Description Release and date D give Add Marker Release
        // (<b>D</b>).
        stAuditLogsManager.logAudit(pageId, macroId, "Add Marker " +
                escapeHtml(stMarker.getDescription()) + " (" + "<b>" + escapeHtml(stMarker.getDate()) + "</b>)" + ".");
        return stMarkerAssembler.convertToModel(stMarkers);
    }

    @Override
    public void updateMarker(String pageId, String macroId, STMarker stMarker) {
        // The previous entity is read before the update, because the audit needs the description
        // and date that the update replaces.
        STMarkersEntity oldMarkerEntry = stMarkerDao.selectMarkerById(stMarker.getId());
        stMarkerDao.updateMarker(stMarker.getId(), stMarker);
        // The message shows the old description and the old and new dates. A changed description
        // in stMarker does not appear in it.
        stAuditLogsManager.logAudit(pageId, macroId, "Update marker " +
                escapeHtml(oldMarkerEntry.getDescription())
                + " (" + escapeHtml(oldMarkerEntry.getDate()) + ") "
                + "to new date " + "(" + "<b>" + escapeHtml(stMarker.getDate()) + "</b>)" + ".");
    }

    @Override
    public void removeMarker(String pageId, String macroId, int markerId) {
        // Only the id is passed in, so the removed entity returned by the DAO supplies the
        // description and date for the audit.
        STMarkersEntity stMarker = stMarkerDao.remove(markerId);
        stAuditLogsManager.logAudit(pageId, macroId, "Delete marker "
                + escapeHtml(stMarker.getDescription())
                + " (" + "<b>" + escapeHtml(stMarker.getDate()) + "</b>)" + ".");
    }

    @Override
    public List<STMarker> getMarkers(String pageId, String macroId) {
        // Entities keep the DAO's order, and an empty selection yields an empty list.
        return stMarkerDao.selectMarkers(pageId, macroId)
                .stream()
                .map(stMarkerAssembler::convertToModel)
                .collect(Collectors.toList());
    }

    @Override
    public void copyMarkers(String copiedPageId, String newPageId) {
        // Each marker the DAO selects for the source page is recreated under newPageId and keeps
        // its own macro id. Going through the model lets the regular create path build the new
        // entity.
        stMarkerDao.selectMarkers(copiedPageId)
                .forEach(markersEntity -> stMarkerDao.create(
                        newPageId, markersEntity.getMacroId(),
                        stMarkerAssembler.convertToModel(markersEntity))
                );
    }

    @Override
    public void removeMarkers(String pageId) {
        // The whole page is cleared in one DAO call, with no per-marker audit.
        stMarkerDao.removeMarkersFromPage(pageId);
    }

    /**
     * Replaces < > & " and ' with entities and copies other characters. A null description or date
     * is rendered as the text null.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
