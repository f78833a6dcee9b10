/*
 * Keeps the resources of a timeline page and macro as STUsersEntity rows in Active Objects.
 * STResource key, full name and type map onto the login, name and type columns. Rows are found by
 * LIKE on page and macro ids, by exact key, or by numeric id. The by-id read throws
 * STResourceEntityNotFoundException when the row is absent, and update and delete both go through
 * it first. Removing by page deletes the matching rows of every macro.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.java.ao.DBParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STUsersEntity;
import pl.com.tt.staffing.timeline.exceptions.STResourceEntityNotFoundException;
import pl.com.tt.staffing.timeline.model.STResource;

@Component
public class STResourcesDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STResourcesDao(ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    public STUsersEntity create(String pageId, String macroId, STResource resource) {
        // Type is stored as the enum name, so a resource with a null type throws
        // NullPointerException before any row is created.
        DBParam[] userDbParams = new DBParam[]{
                new DBParam("PAGEID", pageId),
                new DBParam("MACROID", macroId),
                new DBParam("USERLOGIN", resource.getKey()),
                new DBParam("USERNAME", resource.getFullName()),
                new DBParam("TYPE", resource.getType().name())
        };

        STUsersEntity stUsersEntity = activeObjects.create(STUsersEntity.class, userDbParams);
        stUsersEntity.save();

        return stUsersEntity;
    }

    /**
     * Page and macro ids are LIKE patterns; the user key must match exactly. Empty when none match.
     */
    public Optional<STUsersEntity> selectResourceByKey(String pageId, String macroId, String userKey) {
       return  Arrays.stream(activeObjects.find(STUsersEntity.class,
                "PAGEID LIKE ? AND MACROID LIKE ? AND USERLOGIN = ?",
                pageId, macroId, userKey))
               .findFirst();
    }

    public STUsersEntity selectResourceById(int id) {
        // Update and delete rely on this throwing instead of returning null.
        return Optional.ofNullable(activeObjects.get(STUsersEntity.class, id))
                .orElseThrow(() -> new STResourceEntityNotFoundException("Resource entity with id='"+id+"'not found."));
    }

    public List<STUsersEntity> selectResources(String pageId) {
        return Arrays.asList(activeObjects.find(STUsersEntity.class, "PAGEID LIKE ?", pageId));
    }

    public List<STUsersEntity> selectResources(String pageId, String macroId) {
        return Arrays.asList(activeObjects.find(STUsersEntity.class,
                "PAGEID LIKE ? AND MACROID LIKE ?",
                pageId,
                macroId));
    }

    public STUsersEntity update(STResource stResource) {
        // Only login, name and type change; page and macro ids stay as created. For example, an
        // STResource with id 7 overwrites those three columns of row 7, or throws if row 7 does
        // not exist.
        STUsersEntity stUsersEntity = selectResourceById(stResource.getId());
        stUsersEntity.setUserlogin(stResource.getKey());
        stUsersEntity.setUsername(stResource.getFullName());
        stUsersEntity.setType(stResource.getType().name());
        stUsersEntity.save();

        return stUsersEntity;
    }

    public STUsersEntity delete(int resourceId) {
        // Returns the deleted entity so callers can still read what was removed.
        STUsersEntity stUsersEntity = selectResourceById(resourceId);
        activeObjects.delete(stUsersEntity);
        return stUsersEntity;
    }

    public void removeResourcesFromPage(String pageId) {
        // The page id is a LIKE pattern, so the resources of every matching page are deleted,
        // across all macros.
        selectResources(pageId).forEach(activeObjects::delete);
    }
}
