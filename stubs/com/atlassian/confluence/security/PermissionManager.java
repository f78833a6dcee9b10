// Stand-in for the host's permission checks: a user known to the host may edit, anonymous may not.
package com.atlassian.confluence.security;

import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;

public class PermissionManager {

    private final UserAccessor userAccessor;

    public PermissionManager(UserAccessor userAccessor) {
        this.userAccessor = userAccessor;
    }

    /**
     * Permission and target are ignored here, unlike Confluence, which checks the user's right on
     * that target.
     */
    public boolean hasPermission(ConfluenceUser user, Permission permission, Object target) {
        return user != null && userAccessor.getUserByName(user.getName()) != null;
    }
}
