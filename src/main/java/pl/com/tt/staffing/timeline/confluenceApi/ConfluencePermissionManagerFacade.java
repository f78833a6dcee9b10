/*
 * Spring component that answers whether a given user may edit a given page, by delegating to
 * Confluence's PermissionManager.
 */
package pl.com.tt.staffing.timeline.confluenceApi;

import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfluencePermissionManagerFacade {
    private final PermissionManager permissionManager;

    @Autowired
    public ConfluencePermissionManagerFacade(@ComponentImport PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    /**
     * Checks only Permission.EDIT against the page; view and other permissions are not consulted.
     */
    public boolean hasPermissionToEditPage(ConfluenceUser confluenceUser, AbstractPage page) {
        return permissionManager.hasPermission(confluenceUser, Permission.EDIT, page);
    }
}
