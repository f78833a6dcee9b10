/*
 * Manages timeline activities for one page and macro by combining the activities DAO, the assignee
 * activity facade and the audit log. Each write goes to the DAO first. Update and remove then pass
 * the activity's stored name to the assignee facade so that linked assignments follow, and they
 * finish with an HTML audit entry. Reads turn entities into models with the assembler. Copy and
 * page-wide removal use page-only DAO calls with no macro id.
 */
package pl.com.tt.staffing.timeline.facade;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STProjectsEntity;
import pl.com.tt.staffing.timeline.core.STAuditLogsManager;
import pl.com.tt.staffing.timeline.dao.STActivitiesDao;
import pl.com.tt.staffing.timeline.model.STActivity;
import pl.com.tt.staffing.timeline.model.assemblers.STActivityAssembler;
import pl.com.tt.staffing.timeline.utils.STColorUtil;

@Component
public class STActivityFacadeImpl implements STActivityFacade {

    private final STActivitiesDao stActivitiesDao;
    private final STAuditLogsManager stAuditLogsManager;
    private final STAssigneeActivityFacade stAssigneeActivityFacade;
    private final STActivityAssembler stActivityAssembler;

    @Autowired
    public STActivityFacadeImpl(STActivitiesDao stActivitiesDao,
                                STAuditLogsManager stAuditLogsManager,
                                STAssigneeActivityFacade stAssigneeActivityFacade,
                                STActivityAssembler stActivityAssembler) {
        this.stActivitiesDao = stActivitiesDao;
        this.stAuditLogsManager = stAuditLogsManager;
        this.stAssigneeActivityFacade = stAssigneeActivityFacade;
        this.stActivityAssembler = stActivityAssembler;
    }

    @Override
    public STActivity createActivity(String pageId, String macroId, STActivity activity) {
        // The stored entity, not the argument, is converted and returned, so the caller sees the
        // values as the DAO saved them.
        STProjectsEntity stActivityEntity = stActivitiesDao.create(pageId, macroId, activity);
        // The label background is the activity colour, and its text colour is the one STColorUtil
        // returns for that background; every inserted value is escaped because it lands inside an
        // attribute or element body.
        stAuditLogsManager.logAudit(pageId, macroId, "Add activity " +
                "<span class=aui-label style=\"background-color:" + escapeHtml(activity.getColor()) + ";color:" + escapeHtml(STColorUtil.getMostReadableFontColor(activity.getColor())) + "\">" + escapeHtml(activity.getName()) + "</span>.");
        return stActivityAssembler.convertToModel(stActivityEntity);
    }

    @Override
    public void updateActivity(String pageId, String macroId, STActivity activity) {
        // This must be read before the update: the old name locates the assignee rows that carry
        // it, and the old colour and name feed the audit message. The id must match a stored row,
        // because the result is dereferenced with no check.
        STProjectsEntity oldActivity = stActivitiesDao.selectActivityById(activity.getId());
        stActivitiesDao.update(activity.getId(), activity);
        // For example, renaming "Dev" to "Development" passes "Dev" together with the new
        // activity, so assignee rows holding "Dev" can be matched and rewritten.
        stAssigneeActivityFacade.updateActivityInAssigneeActivities(pageId, macroId, oldActivity.getProject(), activity);
        stAuditLogsManager.logAudit(pageId, macroId, "Update activity " +
                "<span class=aui-label style=\"background-color:" + escapeHtml(oldActivity.getCol()) + ";color:" + escapeHtml(STColorUtil.getMostReadableFontColor(oldActivity.getCol())) + "\">" + escapeHtml(oldActivity.getProject()) + "</span>" + " to " +
                "<span class=aui-label style=\"background-color:" + escapeHtml(activity.getColor()) + ";color:" + escapeHtml(STColorUtil.getMostReadableFontColor(activity.getColor())) + "\">" + escapeHtml(activity.getName()) + "</span>.");
    }

    @Override
    public void removeActivity(String pageId, String macroId, int activityId) {
        // remove hands back the deleted entity, and its name drives the assignee cleanup and the
        // audit entry after the row is gone.
        STProjectsEntity stActivity = stActivitiesDao.remove(activityId);
        stAssigneeActivityFacade.deleteAssigneeActivitiesByActivity(pageId, macroId, stActivity.getProject());
        stAuditLogsManager.logAudit(pageId, macroId, "Delete activity " + "<b>" + escapeHtml(stActivity.getProject()) + "</b>.");
    }

    /**
     * Minimal HTML escaping for audit markup. Null passes through and string concatenation renders
     * it as "null". The ampersand must be handled as its own case so entities are never
     * double-escaped within one pass. Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public List<STActivity> getActivities(String pageId, String macroId) {
        // Each entity becomes a model, kept in DAO order.
        return stActivitiesDao.selectActivities(pageId, macroId)
                .stream()
                .map(stActivityAssembler::convertToModel)
                .collect(Collectors.toList());
    }

    @Override
    public Optional<STProjectsEntity> getActivityByName(String pageId, String macroId, String name) {
        // Unlike getActivities, this returns the entity without assembler conversion.
        return stActivitiesDao.selectActivityByName(pageId, macroId, name);
    }

    @Override
    public void copyActivities(String copiedPageId, String newPageId) {
        // Reads the source page without a macro filter and recreates each activity under
        // newPageId, keeping its macro id so that the macros on both pages line up.
        stActivitiesDao.selectActivities(copiedPageId)
                .forEach(activityEntity ->
                        stActivitiesDao.create(
                                newPageId, activityEntity.getMacroid(), stActivityAssembler.convertToModel(activityEntity)));
    }

    @Override
    public void removeActivities(String pageId) {
        // Deletes activities only; assignments, change logs and configurations have their own
        // page-wide removal methods in the other facades.
        stActivitiesDao.deleteActivitiesFromPage(pageId);
    }
}
