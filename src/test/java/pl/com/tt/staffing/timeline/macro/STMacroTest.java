/*
 * Checks that the plug-in starts and answers REST, and that rendering the macro on a page writes
 * the page's values into the HTML and creates the viewer's configuration.
 */
package pl.com.tt.staffing.timeline.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;

import pl.com.tt.staffing.timeline.TestHost;
import pl.com.tt.staffing.timeline.model.STConfiguration;

public class STMacroTest {

    @ClassRule
    public static final TestHost host = new TestHost(false);

    @Test
    public void startedPluginAnswersRest() throws Exception {
        // With no licence and no user, reading the global non-working days of a fresh database
        // gives an empty list.
        assertEquals(new TestHost.Response(200, "[]"), host.rest(null, "GET", "/globalNonWorkingDays/", null));
    }

    @Test
    public void macroRendersPageValuesAndCreatesTheViewersConfiguration() throws Exception {
        String pageId = host.page("anna", "POST", "/pages", "Plan").body();

        String html = host.page("anna", "GET", "/pages/" + pageId + "/macro?name=m1", null).body();

        assertTrue(html, html.contains("data-macro-id=\"m1\""));
        assertTrue(html, html.contains("data-page-id=\"" + pageId + "\""));
        assertTrue(html, html.contains("data-has-permission=\"true\""));
        assertTrue(html, html.contains("Plan"));
        STConfiguration configuration = host.get("anna", "/pages/" + pageId + "/macros/m1/configuration/", STConfiguration.class);
        // The configuration exists right after the view, with working hours starting at 08:00.
        assertEquals("08:00", configuration.getWorkingHoursFrom());

        TestHost.Response anonymous = host.page(null, "GET", "/pages/" + pageId + "/macro?name=m1", null);
        assertEquals(200, anonymous.status());
        // An anonymous viewer still gets the page, marked as having no permission.
        assertTrue(anonymous.body(), anonymous.body().contains("data-has-permission=\"false\""));
    }
}
