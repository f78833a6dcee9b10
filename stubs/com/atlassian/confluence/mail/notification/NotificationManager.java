// Stand-in for the host's watch store: the watchers of each page, kept in memory.
package com.atlassian.confluence.mail.notification;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationManager {

    private final Map<Long, List<Notification>> watchesByContentId = new ConcurrentHashMap<>();

    /**
     * A user watches a page once, however often this is called.
     */
    public void addContentNotification(ConfluenceUser user, ContentEntityObject content) {
        List<Notification> watches = watchesByContentId.computeIfAbsent(content.getId(), id -> new CopyOnWriteArrayList<>());
        if (watches.stream().noneMatch(watch -> watch.getReceiver().getName().equals(user.getName()))) {
            watches.add(new Notification(user));
        }
    }

    public List<Notification> getNotificationsByContent(ContentEntityObject content) {
        return watchesByContentId.getOrDefault(content.getId(), List.of());
    }
}
