/*
 * Checks that copying a page copies all the data of its macro, and that deleting a page removes
 * that data while the copy keeps its own. Macro data is compared as the raw JSON of six REST
 * reads.
 */
package pl.com.tt.staffing.timeline.listeners;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

import pl.com.tt.staffing.timeline.TestHost;

public class STPageListenersTest {

    @ClassRule
    public static final TestHost host = new TestHost(true);

    private static List<String> macroData(String pageId) throws Exception {
        String macro = "/pages/" + pageId + "/macros/m1";
        // Generated ids are stripped, since the copy's records get ids of their own; change logs
        // carry no id and are compared whole.
        return List.of(host.rest("anna", "GET", macro + "/activities/", null).body().replaceAll("\"id\":\\d+,", ""),
                host.rest("anna", "GET", macro + "/resources/", null).body().replaceAll("\"id\":\\d+,", ""),
                host.rest("anna", "GET", macro + "/assigneeActivities/ALL", null).body().replaceAll("\"id\":\\d+,", ""),
                host.rest("anna", "GET", macro + "/markers/", null).body().replaceAll("\"id\":\\d+,", ""),
                host.rest("anna", "GET", macro + "/changeLogs/", null).body(),
                host.rest("anna", "GET", macro + "/configuration/", null).body().replaceAll("\"id\":\\d+,", ""));
    }

    @Test
    public void pageCopyCopiesTheMacroDataAndPageRemovalDeletesIt() throws Exception {
        String source = host.pageWithMacro("anna", "Plan");
        String macro = "/pages/" + source + "/macros/m1";
        host.rest("anna", "POST", macro + "/activities/", "{\"name\":\"Dev\",\"color\":\"#336699\"}");
        host.rest("anna", "POST", macro + "/resources/", "{\"key\":\"anna\",\"fullName\":\"Anna Nowak\",\"type\":\"USER\"}");
        host.rest("anna", "POST", macro + "/assigneeActivities/?endDateChoice=DATE_PICKER",
                "{\"activity\":\"Dev\",\"resourceKey\":\"anna\",\"resourceFullName\":\"Anna Nowak\",\"startDate\":\"2026-03-02\",\"endDate\":\"2026-03-06\"}");
        host.rest("anna", "POST", macro + "/markers/", "{\"date\":\"2026-03-02\",\"description\":\"Release\"}");
        List<String> sourceData = macroData(source);

        // The host's page route copies the page and answers with the new page id.
        String copy = host.page("anna", "POST", "/pages?copyOf=" + source, "Plan copy").body();
        assertEquals(sourceData, macroData(copy));

        assertEquals(204, host.page("anna", "DELETE", "/pages/" + source, null).status());
        // Every list is empty, and the configuration read reports anna's configuration as missing.
        assertEquals(List.of("[]", "[]", "[]", "[]", "[]", "Configuration of='anna' not found."), macroData(source));
        // Removing the source leaves the copy's data as it was.
        assertEquals(sourceData, macroData(copy));
    }
}
