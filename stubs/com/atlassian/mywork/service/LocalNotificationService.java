// Stand-in for the host's notification service: it keeps each user's notices in memory and logs
// one line per notice.
package com.atlassian.mywork.service;

import com.atlassian.mywork.model.Notification;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalNotificationService {

    private static final Logger LOG = LoggerFactory.getLogger(LocalNotificationService.class);

    private final Map<String, List<Notification>> notificationsByUser = new ConcurrentHashMap<>();

    public void createOrUpdate(String userName, Notification notification) {
        notificationsByUser.computeIfAbsent(userName, name -> new CopyOnWriteArrayList<>()).add(notification);
        LOG.info("Notification to {}: {} - {}", userName, notification.getItemTitle(), notification.getDescription());
    }

    public List<Notification> getNotifications(String userName) {
        return notificationsByUser.getOrDefault(userName, List.of());
    }
}
