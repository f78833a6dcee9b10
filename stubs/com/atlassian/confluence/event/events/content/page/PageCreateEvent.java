// Stand-in for the host's page-created event; a copy carries idOfPageToCopy in its context, and
// the string form shows that context.
package com.atlassian.confluence.event.events.content.page;

import com.atlassian.confluence.pages.AbstractPage;

import java.util.Map;

public class PageCreateEvent {

    private final AbstractPage page;
    private final Map<String, ?> context;

    public PageCreateEvent(AbstractPage page, Map<String, ?> context) {
        this.page = page;
        this.context = context;
    }

    public AbstractPage getContent() {
        return page;
    }

    public Map<String, ?> getContext() {
        return context;
    }

    @Override
    public String toString() {
        return "PageCreateEvent[page=" + page.getIdAsString() + ", context=" + context + "]";
    }
}
