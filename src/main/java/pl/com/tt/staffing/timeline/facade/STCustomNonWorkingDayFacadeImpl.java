/*
 * Writes and reads non-working days scoped to a page and macro. DAO entities become
 * STNonWorkingDay models through the assembler, and each write is recorded as an HTML audit line.
 * Create audits first and then stores. Remove deletes first, because the name and date for its
 * audit text come from the entity the DAO hands back. User-supplied name and date pass through
 * escapeHtml before they go inside the bold tags.
 */
package pl.com.tt.staffing.timeline.facade;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STHolidaysInMacroEntity;
import pl.com.tt.staffing.timeline.core.STAuditLogsManager;
import pl.com.tt.staffing.timeline.dao.STCustomNonWorkingDaysDao;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;
import pl.com.tt.staffing.timeline.model.assemblers.STCustomNonWorkingDayAssembler;

@Component
public class STCustomNonWorkingDayFacadeImpl implements STCustomNonWorkingDayFacade {

    private final STCustomNonWorkingDaysDao stCustomNonWorkingDaysDao;
    private final STAuditLogsManager stAuditLogsManager;
    private final STCustomNonWorkingDayAssembler stCustomNonWorkingDayAssembler;

    @Autowired
    public STCustomNonWorkingDayFacadeImpl(STCustomNonWorkingDaysDao stCustomNonWorkingDaysDao,
                                           STAuditLogsManager stAuditLogsManager,
                                           STCustomNonWorkingDayAssembler stCustomNonWorkingDayAssembler) {
        this.stCustomNonWorkingDaysDao = stCustomNonWorkingDaysDao;
        this.stAuditLogsManager = stAuditLogsManager;
        this.stCustomNonWorkingDayAssembler = stCustomNonWorkingDayAssembler;
    }

    @Override
    public STNonWorkingDay create(String pageId, String macroId, STNonWorkingDay stNonWorkingDay) {
        // The audit text is built from the incoming model, not the stored entity. For example,
        // name A&B and date x give Add new non-working day <b>A&amp;B (x)</b>.
        stAuditLogsManager.logAudit(pageId, macroId, "Add new non-working day " +
                "<b>" + escapeHtml(stNonWorkingDay.getName()) + " (" + escapeHtml(stNonWorkingDay.getDate()) + ")</b>.");
        // The returned model is converted from the entity the DAO returns, not copied from the
        // argument.
        return stCustomNonWorkingDayAssembler.convertToModel(stCustomNonWorkingDaysDao.create(pageId, macroId, stNonWorkingDay));
    }

    @Override
    public void remove(String pageId, String macroId, int id) {
        // Only the id is passed in, so the entity returned by the DAO's remove is the sole source
        // of the name and date in the audit message below.
        STHolidaysInMacroEntity holidaysInMacroEntity = stCustomNonWorkingDaysDao.remove(id);
        stAuditLogsManager.logAudit(pageId, macroId, "Delete Non-working day " +
                "<b>" + escapeHtml(holidaysInMacroEntity.getName()) + " (" + escapeHtml(holidaysInMacroEntity.getDate()) + ")</b>.");
    }

    @Override
    public List<STNonWorkingDay> getCustomNonWorkingDays(String pageId, String macroId) {
        // Entities are converted in the order the DAO returns them. An empty selection yields an
        // empty list.
        return stCustomNonWorkingDaysDao.selectNonWorkingDays(pageId, macroId)
                .stream()
                .map(stCustomNonWorkingDayAssembler::convertToModel)
                .collect(Collectors.toList());
    }

    @Override
    public Optional<STNonWorkingDay> getCustomNonWorkingDayByDate(String pageId, String macroId, String date) {
        // map converts only a present entity. A date with no match stays Optional.empty.
        return stCustomNonWorkingDaysDao.selectNonWorkingDayByDate(pageId, macroId, date)
                .map(stCustomNonWorkingDayAssembler::convertToModel);
    }

    /**
     * Escapes the five HTML-significant characters, because audit text is built as markup with
     * bold tags around user values. A null value becomes the text "null" through String.valueOf.
     * For example, a<b becomes a&lt;b.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        // The input length is only the starting capacity. Each escaped character grows the output,
        // and one double quote alone becomes six characters.
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Input that is already escaped gets escaped again, so &lt; becomes &amp;lt;.
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                // The apostrophe is written as a numeric character reference.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
