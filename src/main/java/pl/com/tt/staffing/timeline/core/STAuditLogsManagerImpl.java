/*
 * Records a user's edit of a timeline macro on a page. logAudit subscribes the acting user to the
 * page, writes a change-log entry when that macro's configuration has audit logging switched on,
 * and then notifies the page's other watchers. Pages are looked up through the page facade, and
 * users through the user and authentication facades. The change log goes through
 * STChangeLogsFacade with a timestamp from the shared per-thread formatter. Each notification is
 * built once as an STNotification and then delivered through the local notification service to
 * each watcher by user name.
 */
package pl.com.tt.staffing.timeline.core;

import com.atlassian.confluence.mail.notification.NotificationManager;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.setup.BootstrapManager;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.mywork.model.NotificationBuilder;
import com.atlassian.mywork.service.LocalNotificationService;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Date;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.confluenceApi.ConfluenceAuthenticationServiceFacade;
import pl.com.tt.staffing.timeline.confluenceApi.ConfluencePageManagerFacade;
import pl.com.tt.staffing.timeline.confluenceApi.ConfluenceUserAccessorFacade;
import pl.com.tt.staffing.timeline.dao.STGlobalConfigurationDao;
import pl.com.tt.staffing.timeline.facade.STChangeLogsFacade;
import pl.com.tt.staffing.timeline.model.STLog;
import pl.com.tt.staffing.timeline.model.STNotification;
import pl.com.tt.staffing.timeline.model.enums.AuditLogStatus;

@Component
public class STAuditLogsManagerImpl implements STAuditLogsManager {

    /**
     * Holds per-page, per-macro configuration whose audit-log flag decides whether logAudit writes
     * a change log.
     */
    private final STGlobalConfigurationDao stGlobalConfigurationDao;
    private final STChangeLogsFacade stChangeLogsFacade;
    /**
     * Used both to register the acting user as a content watcher and to list the page's watchers
     * when notifying.
     */
    private final NotificationManager notificationManager;
    private final ConfluenceUserAccessorFacade confluenceUserAccessorFacade;
    private final LocalNotificationService notificationService;
    private final ConfluencePageManagerFacade confluencePageManagerFacade;
    /**
     * Supplies the web-app context path that is prefixed to the page's relative URL in
     * notifications.
     */
    private final BootstrapManager bootstrapManager;
    private final ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade;


    @Autowired
    public STAuditLogsManagerImpl(STGlobalConfigurationDao stGlobalConfigurationDao,
                                  STChangeLogsFacade stChangeLogsFacade, @ComponentImport NotificationManager notificationManager,
                                  ConfluenceUserAccessorFacade confluenceUserAccessorFacade,
                                  @ComponentImport LocalNotificationService notificationService,
                                  ConfluencePageManagerFacade confluencePageManagerFacade,
                                  @ComponentImport BootstrapManager bootstrapManager,
                                  ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade) {
        this.stGlobalConfigurationDao = stGlobalConfigurationDao;
        this.stChangeLogsFacade = stChangeLogsFacade;
        this.confluenceUserAccessorFacade = confluenceUserAccessorFacade;
        this.notificationManager = notificationManager;
        this.notificationService = notificationService;
        this.confluencePageManagerFacade = confluencePageManagerFacade;
        this.bootstrapManager = bootstrapManager;
        this.confluenceAuthenticationServiceFacade = confluenceAuthenticationServiceFacade;
    }

    /**
     * The order matters: the actor is added as a watcher before the watcher list is read, so the
     * actor is always in that list and is filtered out again by name in
     * sendNotificationToPageWatchers.
     */
    public void logAudit(String pageId, String macroId, String operation) {
        // Read once and reused for the watcher, change-log and notification steps, so all three
        // refer to the same user.
        final String loggedInUserName = confluenceAuthenticationServiceFacade.getLoggedInUserName();

        // Long.valueOf throws NumberFormatException for a non-numeric pageId, so in that case
        // nothing is watched, logged or sent.
        addCurrentUserToPageWatchers(loggedInUserName, Long.valueOf(pageId));

        // With no stored configuration for this page and macro, no change log is written, but
        // notifications still go out.
        stGlobalConfigurationDao.selectGlobalConfiguration(pageId, macroId).ifPresent(stGlobalConfigurationEntity -> {
            // The flag is upper-cased before valueOf, so "on" maps to ON and enables logging. A
            // null flag skips logging. A string naming no AuditLogStatus constant makes valueOf
            // throw IllegalArgumentException, which leaves logAudit before any notification is
            // sent.
            if (stGlobalConfigurationEntity.getAuditLog() != null
                    && AuditLogStatus.valueOf(stGlobalConfigurationEntity.getAuditLog().toUpperCase()) == AuditLogStatus.ON) {
                createChangeLog(pageId, macroId, operation, loggedInUserName);
            }
        });

        // The page is fetched again here; if it is absent, no watcher is notified.
        confluencePageManagerFacade.getPage(Long.valueOf(pageId)).ifPresent(confluencePage ->
                sendNotificationToPageWatchers(confluencePage, macroId, operation, loggedInUserName));
    }

    /**
     * Adding current logged in user to page watchers, to get notifications about edit timeline.
     */
    private void addCurrentUserToPageWatchers(String userName, Long pageId) {
        // Both the page and the user must be found; if either is absent, the watch is silently not
        // added.
        confluencePageManagerFacade.getPage(pageId)
                .ifPresent(confluencePage -> confluenceUserAccessorFacade.getConfluenceUser(userName)
                        .ifPresent(confluenceUser -> notificationManager.addContentNotification(confluenceUser, confluencePage.getEntity())));
    }

    /**
     * Unlike logAudit, this does not check the audit-log flag and does not touch watchers or
     * notifications. It only stores an entry with the user, the operation and a second-precision
     * timestamp in the JVM's default time zone.
     */
    public void createChangeLog(String pageId, String macroId, String operation, String loggedInUserName) {

        // The formatter comes from a ThreadLocal, so concurrent requests each format with their
        // own SimpleDateFormat instance.
        final STLog stLog = STLog.builder()
                .user(loggedInUserName)
                .date(STConstants.DATE_TIME_SECONDS_FORMATTER.get().format(new Date()))
                .operation(operation)
                .build();

        stChangeLogsFacade.createChangeLog(pageId, macroId, stLog);
    }


    private void sendNotificationToPageWatchers(AbstractPage confluencePage, String macroId, String
            message, String loggedInUser) {
        // The context path and the page's URL path are concatenated, so a context of "/wiki" and a
        // path of "/display/X/Page" give "/wiki/display/X/Page".
        String contextPath = bootstrapManager.getWebAppContextPath();
        STNotification stNotification = STNotification.builder()
                .macroId(macroId)
                .pageTitle(confluencePage.getTitle())
                .message(message)
                .pageUrl(contextPath + confluencePage.getUrlPath())
                .createdBy(loggedInUser)
                .build();

        // The actor's ConfluenceUser supplies the full name used in the title; if it cannot be
        // resolved, no watcher receives a notification.
        final Optional<ConfluenceUser> loggedInConfluenceUser = confluenceAuthenticationServiceFacade.getLoggedInUser();

        notificationManager.getNotificationsByContent(confluencePage.getEntity()).forEach(e -> {
            ConfluenceUser userToNotify = e.getReceiver();
            // Watchers are compared with the actor by user name, so the actor does not get a
            // notification about their own edit.
            if (!loggedInUser.equals(userToNotify.getName())) {
                loggedInConfluenceUser.ifPresent(user -> sendNotification(userToNotify, stNotification, user));
            }
        });
    }

    /**
     * The item title reads full name + " edited " + macro id + " macro on " + page title, while
     * the operation text becomes the description.
     */
    private void sendNotification(ConfluenceUser userToNotify, STNotification stNotification, ConfluenceUser loggedInUser) {
        String title = loggedInUser.getFullName() + " edited " + stNotification.getMacroId() + " macro on " + stNotification
                .getPageTitle();
        com.atlassian.mywork.model.Notification notification = new NotificationBuilder()
                .application(STConstants.ST_PLUGIN_KEY)
                .title("Operation")
                .itemTitle(title)
                .description(stNotification.getMessage())
                .url(stNotification.getPageUrl())
                .createNotification();
        // One call is made per watcher, so a page with three other watchers produces three calls,
        // each keyed by that watcher's user name.
        notificationService.createOrUpdate(userToNotify.getName(), notification);
    }
}
