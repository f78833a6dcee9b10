/*
 * Manages timeline resources of a page and macro and keeps assignee activities in step with them.
 * Removing a resource deletes the assignee activities that refer to its login. Updating one passes
 * its previous key so assignee activities can be moved to the new resource. Each single-resource
 * change is audited as HTML with escaped values, while whole-page copy and removal are not
 * audited.
 */
package pl.com.tt.staffing.timeline.facade;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STUsersEntity;
import pl.com.tt.staffing.timeline.core.STAuditLogsManager;
import pl.com.tt.staffing.timeline.dao.STResourcesDao;
import pl.com.tt.staffing.timeline.model.STResource;
import pl.com.tt.staffing.timeline.model.assemblers.STResourceAssembler;

@Component
public class STResourceFacadeImpl implements STResourceFacade {

    private final STResourcesDao stResourcesDao;
    private final STAuditLogsManager stAuditLogsManager;
    /**
     * Used only by removeResource and updateResource, which hand it the affected resource key.
     */
    private final STAssigneeActivityFacade stAssigneeActivityFacade;
    private final STResourceAssembler stResourceAssembler;

    @Autowired
    public STResourceFacadeImpl(STResourcesDao stResourcesDao, STAuditLogsManager stAuditLogsManager,
                                STAssigneeActivityFacade stAssigneeActivityFacade, STResourceAssembler stResourceAssembler) {
        this.stResourcesDao = stResourcesDao;
        this.stAuditLogsManager = stAuditLogsManager;
        this.stAssigneeActivityFacade = stAssigneeActivityFacade;
        this.stResourceAssembler = stResourceAssembler;
    }

    @Override
    public STResource createResource(String pageId, String macroId, STResource resource) {
        // The audit is logged before the resource is stored. The type enum's name is lowercased,
        // and the key is escaped inside an aui-label span, so key a<b shows as a&lt;b.
        stAuditLogsManager.logAudit(pageId, macroId, "Add " + resource.getType().name().toLowerCase() + " resource "
                + "<span class=aui-label >"
                + escapeHtml(resource.getKey()) + "</span>"
                + ".");
        // The returned model is converted from the entity the DAO creates, not from the argument.
        return stResourceAssembler.convertToModel(stResourcesDao.create(pageId, macroId, resource));
    }

    @Override
    public void removeResource(String pageId, String macroId, int resourceId) {
        // The removed entity returned by delete supplies the login used to find assignee
        // activities, plus the type and login for the audit.
        STUsersEntity stResource = stResourcesDao.delete(resourceId);
        stAssigneeActivityFacade.deleteAssigneeActivitiesByResourceKey(pageId, macroId, stResource.getUserlogin());

        // Here the type is a String on the entity, so it is lowercased and escaped, whereas
        // createResource uses the model's enum name.
        stAuditLogsManager.logAudit(pageId, macroId, "Delete " + escapeHtml(stResource.getType().toLowerCase()) + " resource "
                + "<b>" + escapeHtml(stResource.getUserlogin()) + "</b>" +
                ".");
    }

    @Override
    public STResource updateResource(String pageId, String macroId, STResource resource) {
        // The stored key is read before the update, because afterwards only the new key remains to
        // find the assignee activities that still hold the old one.
        String resourceKeyBeforeUpdate = stResourcesDao.selectResourceById(resource.getId()).getUserlogin();
        STResource stResource = stResourceAssembler.convertToModel(stResourcesDao.update(resource));
        // Receives the incoming resource, not the converted stResource, together with the key read
        // before the update.
        stAssigneeActivityFacade.updateResourceInAssigneeActivities(pageId, macroId, resourceKeyBeforeUpdate, resource);

        // Only the new key appears in this audit text, without bold or label markup.
        stAuditLogsManager.logAudit(pageId, macroId, "Update " + resource.getType().name().toLowerCase()
                + " resource " + escapeHtml(resource.getKey()));
        return stResource;
    }

    @Override
    public List<STResource> getResources(String pageId, String macroId) {
        // Entities keep the DAO's order, and an empty selection yields an empty list.
        return stResourcesDao.selectResources(pageId, macroId)
                .stream()
                .map(stResourceAssembler::convertToModel)
                .collect(Collectors.toList());
    }

    @Override
    public Optional<STResource> getResourceByKey(String pageId, String macroId, String key) {
        // Only a present entity is converted. A key with no match stays Optional.empty.
        return stResourcesDao.selectResourceByKey(pageId, macroId, key)
                .map(stResourceAssembler::convertToModel);
    }

    @Override
    public void copyResources(String copiedPageId, String newPageId) {
        // Each resource the DAO selects for the source page is recreated under newPageId with its
        // own macro id. It goes through the same DAO create as single resources, but without an
        // audit entry.
        stResourcesDao.selectResources(copiedPageId)
                .forEach(resourceEntity -> stResourcesDao.create(
                        newPageId,
                        resourceEntity.getMacroid(),
                        stResourceAssembler.convertToModel(resourceEntity))
                );
    }

    @Override
    public void removeResources(String pageId) {
        // The whole page is cleared in one DAO call, with no audit entry.
        stResourcesDao.removeResourcesFromPage(pageId);
    }

    /**
     * Applies the same five entity replacements to keys, logins and types before they enter audit
     * markup. A null value prints as null.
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
