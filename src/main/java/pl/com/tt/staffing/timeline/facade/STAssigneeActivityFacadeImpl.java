/*
 * Creates, edits, removes, lists and copies assignments of activities to resources for a page and
 * macro. Create and edit first copy the named activity's colour onto the assignment and may derive
 * the end date from hours. They then write an audit entry and save through the assignee DAO. Bulk
 * renames and deletes keyed by activity name or resource key go straight to the DAO;
 * STActivityFacadeImpl calls them when an activity is renamed or removed.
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
import pl.com.tt.staffing.timeline.dao.STAssigneeActivitiesDao;
import pl.com.tt.staffing.timeline.exceptions.STActivityEntityNotFoundException;
import pl.com.tt.staffing.timeline.model.STActivity;
import pl.com.tt.staffing.timeline.model.STAssigneeActivity;
import pl.com.tt.staffing.timeline.model.STResource;
import pl.com.tt.staffing.timeline.model.assemblers.STAssigneeActivityAssembler;
import pl.com.tt.staffing.timeline.model.enums.EndDateChoice;
import pl.com.tt.staffing.timeline.model.enums.ItemsVisibility;
import pl.com.tt.staffing.timeline.utils.STColorUtil;
import pl.com.tt.staffing.timeline.utils.STCustomDateUtil;

@Component
public class STAssigneeActivityFacadeImpl implements STAssigneeActivityFacade {

    private final STAssigneeActivitiesDao stAssigneeActivitiesDao;
    private final STActivitiesDao stActivitiesDao;
    private final STAuditLogsManager stAuditLogsManager;
    private final STCustomDateUtil stCustomDateUtil;
    private final STAssigneeActivityAssembler stAssigneeActivityAssembler;

    @Autowired
    public STAssigneeActivityFacadeImpl(STAssigneeActivitiesDao stAssigneeActivitiesDao,
                                        STActivitiesDao stActivitiesDao,
                                        STAuditLogsManager stAuditLogsManager,
                                        STCustomDateUtil stCustomDateUtil,
                                        STAssigneeActivityAssembler stAssigneeActivityAssembler) {
        this.stAssigneeActivitiesDao = stAssigneeActivitiesDao;
        this.stActivitiesDao = stActivitiesDao;
        this.stAuditLogsManager = stAuditLogsManager;
        this.stCustomDateUtil = stCustomDateUtil;
        this.stAssigneeActivityAssembler = stAssigneeActivityAssembler;
    }

    @Override
    public STAssigneeActivity createAssigneeActivity(String pageId, String macroId, STAssigneeActivity stAssigneeActivity, EndDateChoice endDateChoice, int hours) {
        // Throws STActivityEntityNotFoundException before any audit or insert when no activity of
        // that name exists in this page and macro.
        stAssigneeActivity.setActivityColor(getActivityColor(pageId, macroId, stAssigneeActivity.getActivity()));
        // Only HOUR_PICKER replaces the end date, computing it from the start date and hours; any
        // other choice keeps the incoming end date and ignores hours.
        if (endDateChoice == EndDateChoice.HOUR_PICKER) {
            stAssigneeActivity.setEndDate(stCustomDateUtil.calculateEndDateFromHours(pageId, macroId, stAssigneeActivity.getStartDate(), hours));
        }
        // The message uses the end date after the hour calculation; names and keys are escaped,
        // dates are printed in their own string form.
        String operation = "Assign activity " + "<b>" + escapeHtml(stAssigneeActivity.getActivity()) + "</b>"
                + " to " + "<b>" + escapeHtml(stAssigneeActivity.getResourceKey()) + "</b>"
                + " (" + stAssigneeActivity.getStartDate() + " - " + stAssigneeActivity.getEndDate() + ").";
        // The audit entry is written before the row is created.
        stAuditLogsManager.logAudit(pageId,macroId, operation);
        return stAssigneeActivityAssembler.convertToModel(stAssigneeActivitiesDao.create(pageId, macroId, stAssigneeActivity));
    }

    @Override
    public STAssigneeActivity editAssigneeActivity(String pageId, String macroId, STAssigneeActivity stAssigneeActivity, EndDateChoice endDateChoice, int hours) {
        stAssigneeActivity.setActivityColor(getActivityColor(pageId, macroId, stAssigneeActivity.getActivity()));
        // The stored row is read before anything changes so that its old values can be shown
        // beside the new ones.
        STAssigneeActivity oldEntity = stAssigneeActivityAssembler.convertToModel(stAssigneeActivitiesDao.selectAssigneeActivityById(stAssigneeActivity.getId()));

        if (endDateChoice == EndDateChoice.HOUR_PICKER) {
            stAssigneeActivity.setEndDate(stCustomDateUtil.calculateEndDateFromHours(pageId, macroId, stAssigneeActivity.getStartDate(), hours));
        }

        // Each old/new pair is formatted by STColorUtil.markUpdatedParam; names and resource keys
        // are escaped before the call, dates are not.
        String updatedProjectName = STColorUtil.markUpdatedParam(escapeHtml(oldEntity.getActivity()), escapeHtml(stAssigneeActivity.getActivity()));
        String updatedStartDate = STColorUtil.markUpdatedParam(oldEntity.getStartDate(), stAssigneeActivity.getStartDate());
        String updatedEndDate = STColorUtil.markUpdatedParam(oldEntity.getEndDate(), stAssigneeActivity.getEndDate());
        String updatedResource = STColorUtil.markUpdatedParam(escapeHtml(oldEntity.getResourceKey()), escapeHtml(stAssigneeActivity.getResourceKey()));

        String operation = "Update assigned activity "
                + escapeHtml(oldEntity.getActivity()) + " to " + escapeHtml(oldEntity.getResourceKey()) + " (" + oldEntity.getStartDate() + " - " + oldEntity.getEndDate() + ") to "
                + updatedProjectName + " to " + updatedResource + " (" + updatedStartDate + " - " + updatedEndDate + ").";
        stAuditLogsManager.logAudit(pageId,macroId, operation);

        // The returned model is built from the DAO's updated entity, not from the argument.
        return stAssigneeActivityAssembler.convertToModel(stAssigneeActivitiesDao.updateAssigneeActivity(stAssigneeActivity));
    }

    @Override
    public void removeAssigneeActivity(String pageId, String macroId, int assigneeActivityId) {
        // Read first, because the audit message needs the row's activity, resource key and dates,
        // which are gone once deleteAssigneeActivity runs.
        STAssigneeActivity stAssigneeActivity = stAssigneeActivityAssembler.convertToModel(stAssigneeActivitiesDao.selectAssigneeActivityById(assigneeActivityId));
        stAuditLogsManager.logAudit(pageId,macroId, "Delete assigned activity " +
                "<b>" + escapeHtml(stAssigneeActivity.getActivity()) + "</b>"
                + " to " + "<b>" + escapeHtml(stAssigneeActivity.getResourceKey()) + "</b>"
                + " (" + stAssigneeActivity.getStartDate() + " - " + stAssigneeActivity.getEndDate() + ").");
        stAssigneeActivitiesDao.deleteAssigneeActivity(assigneeActivityId);
    }

    /**
     * Same escaping as the helper in STActivityFacadeImpl; here only activity names and resource
     * keys pass through it.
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
    public List<STAssigneeActivity> getAssigneeActivities(String pageId, String macroId, ItemsVisibility filter) {
        // FROM_TODAY selects the DAO's from-today query; any other value, including null, returns
        // the full list.
        return filter == ItemsVisibility.FROM_TODAY ?
                stAssigneeActivitiesDao.selectAssigneeActivitiesFromToday(pageId, macroId)
                        .stream()
                        .map(stAssigneeActivityAssembler::convertToModel)
                        .collect(Collectors.toList()) :
                stAssigneeActivitiesDao.selectAssigneeActivities(pageId, macroId)
                        .stream()
                        .map(stAssigneeActivityAssembler::convertToModel)
                        .collect(Collectors.toList());
    }

    @Override
    public void deleteAssigneeActivitiesByActivity(String pageId, String macroId, String activity) {
        // No audit entry is written here; STActivityFacadeImpl.removeActivity logs the activity
        // deletion itself.
        stAssigneeActivitiesDao.deleteAssigneeActivitiesByActivity(pageId, macroId, activity);
    }

    @Override
    public void deleteAssigneeActivitiesByResourceKey(String pageId, String macroId, String resourceKey) {
        stAssigneeActivitiesDao.deleteAssigneeActivitiesByResourceKey(pageId, macroId, resourceKey);
    }

    @Override
    public int getNumberOfAssigneeActivitiesToActivity(String pageId, String macroId, String activity) {
        return stAssigneeActivitiesDao.selectCountOfAssigneeActivitiesRelatedWithActivity(pageId, macroId, activity);
    }

    @Override
    public int getNumberOfAssigneeActivitiesToResource(String pageId, String macroId, String resourceKey) {
        return stAssigneeActivitiesDao.selectCountOfAssigneeActivitiesRelatedWithResourceKey(pageId, macroId, resourceKey);
    }

    @Override
    public void updateResourceInAssigneeActivities(String pageId, String macroId, String resourceKeyBeforeUpdate, STResource resource) {
        stAssigneeActivitiesDao.updateResourceInAssigneeActivities(pageId, macroId, resourceKeyBeforeUpdate, resource);
    }

    @Override
    public void updateActivityInAssigneeActivities(String pageId, String macroId, String activityBeforeUpdate, STActivity stActivity) {
        // Receives the activity name as it was before the update, so rows that still carry the old
        // name can be matched.
        stAssigneeActivitiesDao.updateActivityInAssigneeActivities(pageId, macroId, activityBeforeUpdate, stActivity);
    }

    /**
     * Returns the stored colour of the activity with this name in this page and macro. For
     * example, "Dev" stored with "#ff0000" yields "#ff0000". An unknown name throws instead of
     * yielding null, which blocks create and edit.
     */
    private String getActivityColor(String pageId, String macroId, String activityName) {
        Optional<STProjectsEntity> activityByName = stActivitiesDao.selectActivityByName(pageId, macroId, activityName);
        if (activityByName.isPresent()) {
            return activityByName.get().getCol();
        } else {
            throw new STActivityEntityNotFoundException("Activity entity with name '" + activityName + "' not found");
        }
    }

    @Override
    public void copyAssigneeActivities(String copiedPageId, String newPageId) {
        // Recreates each assignment of the source page under newPageId, keeping its macro id.
        stAssigneeActivitiesDao.selectAssigneeActivities(copiedPageId)
                .forEach(assigneeProjectsEntity ->
                        stAssigneeActivitiesDao.create(
                                newPageId, assigneeProjectsEntity.getMacroid(), stAssigneeActivityAssembler.convertToModel(assigneeProjectsEntity)));
    }

    @Override
    public void removeAssigneeActivities(String pageId) {
        stAssigneeActivitiesDao.removeAssigneeActivitiesFromPage(pageId);
    }
}
