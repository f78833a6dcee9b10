// Stand-in for the host's content object: an id, and the entity it stands for (itself).
package com.atlassian.confluence.core;

public class ContentEntityObject {

    private final long id;

    public ContentEntityObject(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public ContentEntityObject getEntity() {
        return this;
    }
}
