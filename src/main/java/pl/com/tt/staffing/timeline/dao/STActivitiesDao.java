/*
 * Stores and reads the activities (a project name and a colour) defined in one timeline macro on a
 * page, as ActiveObjects rows of STProjectsEntity keyed by page id and macro id. A lookup by id
 * throws STActivityEntityNotFoundException when no row exists. update and remove both go through
 * that lookup, so they fail the same way for an unknown id. The page-only query and
 * deleteActivitiesFromPage cover every macro on the page at once.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.java.ao.DBParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STProjectsEntity;
import pl.com.tt.staffing.timeline.exceptions.STActivityEntityNotFoundException;
import pl.com.tt.staffing.timeline.model.STActivity;

@Component
public class STActivitiesDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STActivitiesDao(ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    /**
     * Inserts a row whose PROJECT and COL columns take the activity's name and colour, while the
     * page and macro ids tie it to one macro instance.
     */
    public STProjectsEntity create(String pageId, String macroId, STActivity activity) {
        DBParam[] projectDbParams = new DBParam[] {
                new DBParam("PAGEID", pageId),
                new DBParam("MACROID", macroId),
                new DBParam("PROJECT", activity.getName()),
                new DBParam("COL", activity.getColor())
        };

        STProjectsEntity stProjectsEntity = activeObjects.create(STProjectsEntity.class, projectDbParams);
        stProjectsEntity.save();
        return stProjectsEntity;
    }

    public STProjectsEntity selectActivityById(int id) {
        // A null result from get becomes STActivityEntityNotFoundException carrying the id, so
        // callers never receive null.
        return Optional.ofNullable(activeObjects.get(STProjectsEntity.class, id))
                .orElseThrow(() -> new STActivityEntityNotFoundException("Activity entity with id='" + id + "' not found."));
    }

    /**
     * The name must match exactly; when several rows match, the first one the database returns is
     * used.
     */
    public Optional<STProjectsEntity> selectActivityByName(String pageId, String macroId, String name) {
        return Arrays.stream(activeObjects.find(STProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ? AND PROJECT = ?", pageId, macroId, name)).findFirst();
    }

    public List<STProjectsEntity> selectActivities(String pageId, String macroId) {
        // Page and macro ids are matched with LIKE, so the arguments act as patterns. The returned
        // list is a fixed-size view over the result array, so callers cannot add or remove
        // elements.
        return Arrays.asList(activeObjects.find(STProjectsEntity.class, "PAGEID LIKE ? AND MACROID LIKE ?", pageId, macroId));
    }

    public List<STProjectsEntity> selectActivities(String pageId) {
        return Arrays.asList(activeObjects.find(STProjectsEntity.class, "PAGEID LIKE ?", pageId));
    }

    public STProjectsEntity update(int id, STActivity activity) {
        STProjectsEntity stProjectsEntity = selectActivityById(id);
        // Only the name and colour change; the page and macro columns stay as stored.
        stProjectsEntity.setProject(activity.getName());
        stProjectsEntity.setCol(activity.getColor());
        stProjectsEntity.save();
        return stProjectsEntity;
    }

    public STProjectsEntity remove(int id) {
        STProjectsEntity stProjectsEntity = selectActivityById(id);
        activeObjects.delete(stProjectsEntity);
        return stProjectsEntity;
    }

    public void deleteActivitiesFromPage(String pageId){
        // Removes the activities of every macro on the page, deleting one row at a time.
        selectActivities(pageId).forEach(activeObjects::delete);
    }
}
