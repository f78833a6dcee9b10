/*
 * Declares operations on assignments of activities to resources for a page and macro. Create and
 * edit take an EndDateChoice with a number of hours, and the rename, delete and count methods find
 * assignments by activity name or resource key. Copy and removal work per page.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;

import pl.com.tt.staffing.timeline.model.STActivity;
import pl.com.tt.staffing.timeline.model.STAssigneeActivity;
import pl.com.tt.staffing.timeline.model.STResource;
import pl.com.tt.staffing.timeline.model.enums.EndDateChoice;
import pl.com.tt.staffing.timeline.model.enums.ItemsVisibility;

public interface STAssigneeActivityFacade {

    /**
     * In the implementation, HOUR_PICKER makes numberOfHours decide the end date; with any other
     * choice the end date on the given object is kept.
     */
    @Transactional
    STAssigneeActivity createAssigneeActivity(String pageId, String macroId, STAssigneeActivity stAssigneeActivity, EndDateChoice endDateChoice, int numberOfHours);

    @Transactional
    STAssigneeActivity editAssigneeActivity(String pageId, String macroId, STAssigneeActivity stAssigneeActivity, EndDateChoice endDateChoice, int numberOfHours);

    @Transactional
    void removeAssigneeActivity(String pageId, String macroId, int assigneeActivityId);

    void updateResourceInAssigneeActivities(String pageId, String macroId, String resourceKeyBeforeUpdate, STResource resource);

    void updateActivityInAssigneeActivities(String pageId, String macroId, String activityBeforeUpdate, STActivity stActivity);

    List<STAssigneeActivity> getAssigneeActivities(String pageId, String macroId, ItemsVisibility visibility);

    void deleteAssigneeActivitiesByActivity(String pageId, String macroId, String activity);

    void deleteAssigneeActivitiesByResourceKey(String pageId, String macroId, String resourceKey);

    int getNumberOfAssigneeActivitiesToActivity(String pageId, String macroId, String activity);

    int getNumberOfAssigneeActivitiesToResource(String pageId, String macroId, String resourceKey);

    void copyAssigneeActivities(String copiedPageId, String newPageId);

    void removeAssigneeActivities(String pageId);
}
