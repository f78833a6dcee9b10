// Stand-in for the host's page watch: the user who receives notices about the page.
package com.atlassian.confluence.mail.notification;

import com.atlassian.confluence.user.ConfluenceUser;

public class Notification {

    private final ConfluenceUser receiver;

    public Notification(ConfluenceUser receiver) {
        this.receiver = receiver;
    }

    public ConfluenceUser getReceiver() {
        return receiver;
    }
}
