// Stand-in for the host's page: a content object with a title, reached at /pages/<id> on the host.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.ContentEntityObject;

public class AbstractPage extends ContentEntityObject {

    private final String title;

    public AbstractPage(long id, String title) {
        super(id);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getIdAsString() {
        return String.valueOf(getId());
    }

    public String getUrlPath() {
        return "/pages/" + getId();
    }
}
