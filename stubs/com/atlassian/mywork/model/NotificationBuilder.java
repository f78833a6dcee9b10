// Stand-in for the builder of the host's notices.
package com.atlassian.mywork.model;

public class NotificationBuilder {

    private String application;
    private String title;
    private String itemTitle;
    private String description;
    private String url;

    public NotificationBuilder application(String application) {
        this.application = application;
        return this;
    }

    public NotificationBuilder title(String title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder itemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
        return this;
    }

    public NotificationBuilder description(String description) {
        this.description = description;
        return this;
    }

    public NotificationBuilder url(String url) {
        this.url = url;
        return this;
    }

    public Notification createNotification() {
        return new Notification(application, title, itemTitle, description, url);
    }
}
