/*
 * Persists assignee activities, each one resource booked on a named activity between a start and
 * an end date with a colour and a comment, as STAssigneeProjectsEntity rows scoped by page id and
 * macro id. Rows refer to activities and resources by copied text (the PROJECT name and the
 * USERLOGIN key) rather than by id. The bulk update methods therefore rewrite those copies when an
 * activity or resource changes, and the delete and count methods find rows by the same text match.
 * A lookup by id throws STAssigneeActivityNotFoundException, so updateAssigneeActivity and
 * deleteAssigneeActivity also fail for an unknown id.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import net.java.ao.DBParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STAssigneeProjectsEntity;
import pl.com.tt.staffing.timeline.core.STConstants;
import pl.com.tt.staffing.timeline.exceptions.STAssigneeActivityNotFoundException;
import pl.com.tt.staffing.timeline.model.STActivity;
import pl.com.tt.staffing.timeline.model.STAssigneeActivity;
import pl.com.tt.staffing.timeline.model.STResource;

@Component
public class STAssigneeActivitiesDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STAssigneeActivitiesDao(@ComponentImport ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    /**
     * USERLOGIN holds the resource key and USERNAME the full name. PROJECT and PROJECT_COLOR copy
     * the activity's name and colour at insert time, so later edits to the activity reach this row
     * only through updateActivityInAssigneeActivities.
     */
    public STAssigneeProjectsEntity create(String pageId, String macroId, STAssigneeActivity stAssigneeActivity) {
        DBParam[] projectDbParams = new DBParam[] {
                new DBParam("PAGEID", pageId),
                new DBParam("MACROID", macroId),
                new DBParam("PROJECT", stAssigneeActivity.getActivity()),
                new DBParam("USERLOGIN", stAssigneeActivity.getResourceKey()),
                new DBParam("USERNAME", stAssigneeActivity.getResourceFullName()),
                new DBParam("STARTDATE", stAssigneeActivity.getStartDate()),
                new DBParam("ENDDATE", stAssigneeActivity.getEndDate()),
                new DBParam("PROJECT_COLOR", stAssigneeActivity.getActivityColor()),
                new DBParam("COMMENT", stAssigneeActivity.getComment())
        };

        STAssigneeProjectsEntity newStAssigneeActivity = activeObjects.create(STAssigneeProjectsEntity.class, projectDbParams);
        newStAssigneeActivity.save();
        return newStAssigneeActivity;
    }

    public List<STAssigneeProjectsEntity> selectAssigneeActivities(String pageId, String macroId) {
        return Arrays.asList(activeObjects.find(STAssigneeProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ?", pageId, macroId));
    }

    public List<STAssigneeProjectsEntity> selectAssigneeActivities(String pageId) {
        return Arrays.asList(activeObjects.find(STAssigneeProjectsEntity.class, "PAGEID LIKE ?", pageId));
    }

    public List<STAssigneeProjectsEntity> selectAssigneeActivitiesFromToday(String pageId, String macroId) {

        Date now = new Date();

        // ENDDATE is compared against today rendered through the shared DATE_FORMATTER, so stored
        // end dates must use that same format. The comparison is >=, so an end date equal to
        // today's text still qualifies.
        return Arrays.asList(activeObjects.find(STAssigneeProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ? AND ENDDATE >= ?", pageId, macroId, STConstants.DATE_FORMATTER.get().format(now)));
    }

    public STAssigneeProjectsEntity selectAssigneeActivityById(int id) {
        // A null result from get becomes the not-found exception, so callers never receive null.
        return Optional.ofNullable(activeObjects.get(STAssigneeProjectsEntity.class, id))
                .orElseThrow(() -> new STAssigneeActivityNotFoundException("Not found assignee activity with id=" + id));
    }

    private List<STAssigneeProjectsEntity> selectAssigneeActivitiesByResource(String pageId, String macroId, String resourceKey) {
        // The resource key must match exactly, while the page and macro are still matched with
        // LIKE.
        return Arrays.asList(activeObjects.find(STAssigneeProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ? AND USERLOGIN = ?", pageId, macroId, resourceKey));
    }

    private List<STAssigneeProjectsEntity> selectAssigneeActivitiesByActivity(String pageId, String macroId, String activity) {
        // The activity name must match exactly, so a booking whose PROJECT differs even in letter
        // case is not included.
        return Arrays.asList(activeObjects.find(STAssigneeProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ? AND PROJECT = ?", pageId, macroId, activity));
    }

    public void deleteAssigneeActivitiesByActivity(String pageId, String macroId, String activity) {
        // Removes every booking in this macro whose PROJECT equals the name. Bookings of the same
        // name in other macros are left in place.
        selectAssigneeActivitiesByActivity(pageId, macroId,activity).forEach(activeObjects::delete);
    }

    public void deleteAssigneeActivitiesByResourceKey(String pageId, String macroId, String resourceKey) {
        selectAssigneeActivitiesByResource(pageId, macroId, resourceKey).forEach(activeObjects::delete);
    }

    public void deleteAssigneeActivity(int id) {
        STAssigneeProjectsEntity stAssigneeProjectsEntity = selectAssigneeActivityById(id);
        activeObjects.delete(stAssigneeProjectsEntity);
    }

    public STAssigneeProjectsEntity updateAssigneeActivity(STAssigneeActivity assigneeActivity) {
        // The row is found by the id carried in assigneeActivity. Every stored field except the
        // page and macro is then overwritten from the input.
        STAssigneeProjectsEntity stAssigneeProjectsEntity = selectAssigneeActivityById(assigneeActivity.getId());
        stAssigneeProjectsEntity.setUserlogin(assigneeActivity.getResourceKey());
        stAssigneeProjectsEntity.setUsername(assigneeActivity.getResourceFullName());
        stAssigneeProjectsEntity.setProject(assigneeActivity.getActivity());
        stAssigneeProjectsEntity.setStartdate(assigneeActivity.getStartDate());
        stAssigneeProjectsEntity.setEnddate(assigneeActivity.getEndDate());
        stAssigneeProjectsEntity.setProjectColor(assigneeActivity.getActivityColor());
        stAssigneeProjectsEntity.setComment(assigneeActivity.getComment());
        stAssigneeProjectsEntity.save();
        return stAssigneeProjectsEntity;
    }

    public void updateResourceInAssigneeActivities(String pageId, String macroId, String resourceKeyBeforeUpdate, STResource resource) {
        // Rows are found by the key they held before the change, so the caller must pass the old
        // key. Each match gets the new key and full name and is saved one by one.
        selectAssigneeActivitiesByResource(pageId, macroId, resourceKeyBeforeUpdate).forEach(stAssigneeProjectsEntity -> {
            stAssigneeProjectsEntity.setUserlogin(resource.getKey());
            stAssigneeProjectsEntity.setUsername(resource.getFullName());
            stAssigneeProjectsEntity.save();
        });
    }

    public void updateActivityInAssigneeActivities(String pageId, String macroId, String activityBeforeUpdate, STActivity activity) {
        // Rows found by the old activity name receive the new name and colour, which keeps
        // bookings attached after an activity is renamed or recoloured.
        selectAssigneeActivitiesByActivity(pageId, macroId, activityBeforeUpdate).forEach(stAssigneeProjectsEntity -> {
            stAssigneeProjectsEntity.setProject(activity.getName());
            stAssigneeProjectsEntity.setProjectColor(activity.getColor());
            stAssigneeProjectsEntity.save();
        });
    }

    public int selectCountOfAssigneeActivitiesRelatedWithActivity(String pageId, String macroId,String activity){
        // Uses the same criteria as deleteAssigneeActivitiesByActivity, so a result of zero means
        // no booking in this macro refers to the activity name.
        return activeObjects.count(STAssigneeProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ? AND PROJECT = ?", pageId, macroId, activity);
    }

    public int selectCountOfAssigneeActivitiesRelatedWithResourceKey(String pageId, String macroId,String resourceKey){
        // Uses the same criteria as deleteAssigneeActivitiesByResourceKey for the resource key.
        return activeObjects.count(STAssigneeProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ? AND USERLOGIN = ?", pageId, macroId, resourceKey);
    }

    public void removeAssigneeActivitiesFromPage(String pageId) {
        // Clears the bookings of all macros on the page.
        selectAssigneeActivities(pageId).forEach(activeObjects::delete);
    }
}
