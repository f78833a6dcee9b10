/*
 * Declares operations on timeline activities scoped by page id and macro id. Create, update and
 * single removal are declared with ActiveObjects @Transactional, while the reads, the copy and the
 * page-wide removal are not.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;
import java.util.Optional;

import pl.com.tt.staffing.timeline.ao.model.STProjectsEntity;
import pl.com.tt.staffing.timeline.model.STActivity;

public interface STActivityFacade {
    @Transactional
    STActivity createActivity(String pageId, String macroId, STActivity activity);

    @Transactional
    void updateActivity(String pageId, String macroId, STActivity activity);

    @Transactional
    void removeActivity(String pageId, String macroId, int activityId);

    List<STActivity> getActivities(String pageId, String macroId);

    Optional<STProjectsEntity> getActivityByName(String pageId, String macroId, String activityName);

    void copyActivities(String copiedPageId, String newPageId);

    void removeActivities(String pageId);
}
