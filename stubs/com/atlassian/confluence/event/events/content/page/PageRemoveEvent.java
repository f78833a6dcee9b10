// Stand-in for the host's page-removed event.
package com.atlassian.confluence.event.events.content.page;

import com.atlassian.confluence.pages.AbstractPage;

public class PageRemoveEvent {

    private final AbstractPage page;

    /**
     * Only the page is kept; the host's page events also record a source object.
     */
    public PageRemoveEvent(AbstractPage page) {
        this.page = page;
    }

    public AbstractPage getPage() {
        return page;
    }
}
