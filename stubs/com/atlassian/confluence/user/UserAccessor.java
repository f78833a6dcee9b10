// Stand-in for the host's user directory, in memory: a user is known from their first request.
package com.atlassian.confluence.user;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserAccessor {

    private final Map<String, ConfluenceUser> users = new ConcurrentHashMap<>();

    /**
     * Null for a user the host does not know.
     */
    public ConfluenceUser getUserByName(String name) {
        return users.get(name);
    }

    public ConfluenceUser addUser(String name) {
        return users.computeIfAbsent(name, userName -> new ConfluenceUser(userName, userName));
    }

    public ProfilePictureInfo getUserProfilePicture(ConfluenceUser user) {
        return new ProfilePictureInfo("/download/attachments/profilepics/" + user.getName() + ".png");
    }
}
