/*
 * Drives the plug-in over REST to check the change log, the page watchers, the notices sent to
 * other watchers and the licence check. All tests share one host for the class, which starts
 * unlicensed, and each test gets a valid licence beforehand because two of the tests change it.
 */
package pl.com.tt.staffing.timeline.core;

import static org.junit.Assert.assertEquals;

import com.atlassian.confluence.mail.notification.Notification;
import com.atlassian.confluence.mail.notification.NotificationManager;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.mywork.service.LocalNotificationService;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.LicenseError;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

import pl.com.tt.staffing.timeline.TestHost;
import pl.com.tt.staffing.timeline.TestHost.Response;
import pl.com.tt.staffing.timeline.model.STLog;

public class AuditAndLicenseTest {

    @ClassRule
    public static final TestHost host = new TestHost(false);

    @Before
    public void validLicence() {
        host.licence(null);
    }

    private static void addMarker(String user, String macro, String description) throws Exception {
        assertEquals(200, host.rest(user, "POST", macro + "/markers/", "{\"date\":\"2026-03-02\",\"description\":\"" + description + "\"}").status());
    }

    /**
     * Names of the users watching the page, in the order the notification manager gives them.
     */
    private static List<String> watchers(String pageId) {
        PageManager pages = host.service(PageManager.class);
        return host.service(NotificationManager.class).getNotificationsByContent(pages.getAbstractPage(Long.parseLong(pageId))).stream()
                .map(Notification::getReceiver).map(user -> user.getName()).collect(Collectors.toList());
    }

    private static List<String> changeLog(String macro) throws Exception {
        // Each entry as "user: operation", in the order the REST call returns them.
        return Arrays.stream(host.get("anna", macro + "/changeLogs/", STLog[].class)).map(log -> log.getUser() + ": " + log.getOperation())
                .collect(Collectors.toList());
    }

    @Test
    public void changesAddTheActorAsWatcherLogNewestFirstAndNotifyTheOtherWatchers() throws Exception {
        String pageId = host.pageWithMacro("anna", "Plan");
        String macro = "/pages/" + pageId + "/macros/m1";
        LocalNotificationService notifications = host.service(LocalNotificationService.class);
        addMarker("jan", macro, "Kick-off");
        // Counted after jan's change, so only a notice caused by anna's own change could alter it.
        int annasNotices = notifications.getNotifications("anna").size();
        // More than a second between the changes gives the two log entries different times, so the
        // newest-first order checked below is settled.
        Thread.sleep(1100);
        addMarker("anna", macro, "Release");

        // Both actors are watchers, with jan listed first even though anna created the page.
        assertEquals(List.of("jan", "anna"), watchers(pageId));
        assertEquals(List.of("anna: Add Marker Release (<b>2026-03-02</b>).", "jan: Add Marker Kick-off (<b>2026-03-02</b>)."), changeLog(macro));
        // The actor gets no notice of her own change.
        assertEquals(annasNotices, notifications.getNotifications("anna").size());
        List<com.atlassian.mywork.model.Notification> jansNotices = notifications.getNotifications("jan");
        com.atlassian.mywork.model.Notification notice = jansNotices.get(jansNotices.size() - 1);
        // The title names the actor, the macro and the page title; the description is the log text
        // with the date in bold; the link is the page path under the /wiki context.
        assertEquals(List.of("anna edited m1 macro on Plan", "Add Marker Release (<b>2026-03-02</b>).", "/wiki/pages/" + pageId),
                List.of(notice.getItemTitle(), notice.getDescription(), notice.getUrl()));
    }

    @Test
    public void withAuditLogOffChangesAreNotLoggedButWatchersAreStillNotified() throws Exception {
        String pageId = host.pageWithMacro("anna", "Plan");
        String macro = "/pages/" + pageId + "/macros/m1";
        assertEquals(200, host.rest("anna", "PUT", macro + "/globalConfiguration/auditLog", "{\"auditLog\":\"OFF\"}").status());
        addMarker("jan", macro, "Kick-off");
        int before = host.service(LocalNotificationService.class).getNotifications("jan").size();

        addMarker("anna", macro, "Release");

        // Only the switch itself is logged; neither marker is.
        assertEquals(List.of("anna: Disable audit log."), changeLog(macro));
        // Watchers are still notified with the log off: jan gets one notice for anna's change.
        assertEquals(before + 1, host.service(LocalNotificationService.class).getNotifications("jan").size());
    }

    @Test
    public void withoutLicenceChangesAnswer420() throws Exception {
        // No licence at all, not just a licence with an error.
        host.service(PluginLicenseManager.class).setLicense(null);
        String macro = "/pages/" + host.pageWithMacro("anna", "Plan") + "/macros/m1";

        assertEquals(new Response(420, "Invalid License"), host.rest("anna", "POST", macro + "/activities/", "{\"name\":\"Dev\",\"color\":\"#336699\"}"));
        // The refused POST created nothing: looking the activity up by name answers 404.
        assertEquals(404, host.rest("anna", "GET", macro + "/activities/activities?name=Dev", null).status());
    }

    @Test
    public void everyLicenceErrorAnswers420() throws Exception {
        String macro = "/pages/" + host.pageWithMacro("anna", "Plan") + "/macros/m1";
        for (LicenseError error : LicenseError.values()) {
            host.licence(error);
            // The error name is the assertion message, so a failure names the licence error that
            // was let through.
            assertEquals(error.name(), new Response(420, "Invalid License"), host.rest("anna", "POST", macro + "/markers/", "{\"date\":\"2026-03-02\"}"));
        }
    }
}
