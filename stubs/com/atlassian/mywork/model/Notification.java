// Stand-in for a notice of the host's notification service.
package com.atlassian.mywork.model;

public class Notification {

    private final String application;
    private final String title;
    private final String itemTitle;
    private final String description;
    private final String url;

    Notification(String application, String title, String itemTitle, String description, String url) {
        this.application = application;
        this.title = title;
        this.itemTitle = itemTitle;
        this.description = description;
        this.url = url;
    }

    public String getApplication() {
        return application;
    }

    public String getTitle() {
        return title;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
