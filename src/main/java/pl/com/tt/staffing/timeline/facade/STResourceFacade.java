/*
 * Declares resource operations for a page and macro. Create, remove and update run in an Active
 * Objects transaction, and create and update return the stored resource. The lookup by key returns
 * an Optional, and whole-page copy and removal take only page ids.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;
import java.util.Optional;

import pl.com.tt.staffing.timeline.model.STResource;

public interface STResourceFacade {

    @Transactional
    STResource createResource(String pageId, String macroId, STResource resource);

    @Transactional
    void removeResource(String pageId, String macroId, int resourceId);

    @Transactional
    STResource updateResource(String pageId, String macroId, STResource resource);

    List<STResource> getResources(String pageId, String macroId);

    Optional<STResource> getResourceByKey(String pageId, String macroId, String key);

    void copyResources(String copiedPageId, String newPageId);

    void removeResources(String pageId);
}
