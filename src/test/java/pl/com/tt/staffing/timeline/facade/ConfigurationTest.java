/*
 * Checks over REST that configuration changes are stored and read back. These cover the macro-wide
 * working hours, the global non-working days option and the audit log, each with its change-log
 * text, and the settings each user keeps for themself. Both tests share one licensed host and act
 * as anna on a fresh page.
 */
package pl.com.tt.staffing.timeline.facade;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Test;

import pl.com.tt.staffing.timeline.TestHost;
import pl.com.tt.staffing.timeline.model.STConfiguration;
import pl.com.tt.staffing.timeline.model.STLog;
import pl.com.tt.staffing.timeline.model.enums.AuditLogStatus;
import pl.com.tt.staffing.timeline.model.enums.ItemsVisibility;
import pl.com.tt.staffing.timeline.model.enums.TimelineView;

public class ConfigurationTest {

    @ClassRule
    public static final TestHost host = new TestHost(true);

    /**
     * Uses the path as the failure message, so a refused setting names itself.
     */
    private static void put(String path, String json) throws Exception {
        assertEquals(path, 200, host.rest("anna", "PUT", path, json).status());
    }

    @Test
    public void macroConfigurationSetsWorkingHoursGlobalDaysOptionAndAuditLog() throws Exception {
        String macro = "/pages/" + host.pageWithMacro("anna", "Plan") + "/macros/m1";
        // The two hours travel in the path, joined by "&".
        put(macro + "/globalConfiguration/workingHoursConfig/09:00&17:00", null);
        put(macro + "/globalConfiguration/useGlobalHolidaysAlso/false", null);
        put(macro + "/globalConfiguration/auditLog", "{\"auditLog\":\"OFF\"}");

        STConfiguration configuration = host.get("anna", macro + "/configuration/", STConfiguration.class);
        assertEquals(List.of("09:00", "17:00", false, AuditLogStatus.OFF), List.of(configuration.getWorkingHoursFrom(),
                configuration.getWorkingHoursTo(), configuration.isUseGlobalHolidaysAlso(), configuration.getAuditLog()));
        // Compared as a set, so the order in which the log lists the entries does not matter.
        Set<String> operations = Arrays.stream(host.get("anna", macro + "/changeLogs/", STLog[].class)).map(STLog::getOperation).collect(Collectors.toSet());
        // The old hours are the default 08:00-16:00 and the new ones are in bold; the switch that
        // turns the log off is itself logged.
        assertEquals(Set.of("Change working hours from 08:00-16:00 to <b>09:00-17:00</b>.",
                "Disable option: use global non-working days also.", "Disable audit log."), operations);

        put(macro + "/globalConfiguration/useGlobalHolidaysAlso/true", null);
        put(macro + "/globalConfiguration/auditLog", "{\"auditLog\":\"ON\"}");
        Set<String> laterOperations = Arrays.stream(host.get("anna", macro + "/changeLogs/", STLog[].class)).map(STLog::getOperation).collect(Collectors.toSet());
        // Filtered to the audit texts: after the log is turned back on, both of its switches are
        // in the log.
        assertEquals(Set.of("Disable audit log.", "Enable audit log."), laterOperations.stream().filter(text -> text.contains("audit")).collect(Collectors.toSet()));
        // The option change made while the log was off still took effect.
        assertEquals(true, host.get("anna", macro + "/configuration/", STConfiguration.class).isUseGlobalHolidaysAlso());
    }

    @Test
    public void everyPerUserSettingIsStoredForThatUser() throws Exception {
        String pageId = host.pageWithMacro("anna", "Plan");
        String configuration = "/pages/" + pageId + "/macros/m1/configuration/";
        put(configuration + "zoom", "{\"chartZoom\":\"5677032960\"}");
        // Some values are sent as JSON booleans and others as strings, and each comes back in the
        // type the configuration exposes.
        put(configuration + "showTable", "{\"isTableHide\":true}");
        put(configuration + "timelineView", "{\"timelineView\":\"ACTIVITIES\"}");
        put(configuration + "showWeekends", "{\"showWeekends\":false}");
        put(configuration + "numberOfRows", "{\"numberOfRows\":\"25\"}");
        put(configuration + "axisOrientation", "{\"axisOrientation\":\"top\"}");
        put(configuration + "highlightWeekends", "{\"highlightWeekends\":\"true\"}");
        put(configuration + "itemsVisibility", "{\"itemsVisibility\":\"FROM_TODAY\"}");

        STConfiguration anna = host.get("anna", configuration, STConfiguration.class);
        // All eight settings come back as anna set them.
        assertEquals(List.of("5677032960", true, TimelineView.ACTIVITIES, false, "25", "top", "true", ItemsVisibility.FROM_TODAY),
                List.of(anna.getChartZoom(), anna.isTableHide(), anna.getTimelineView(), anna.isShowWeekends(), anna.getNumberOfRows(),
                        anna.getAxisOrientation(), anna.getHighlightWeekends(), anna.getItemsVisibility()));

        // "a_na" matches "anna" only as a LIKE pattern, and gets a configuration of its own.
        host.page("a_na", "GET", "/pages/" + pageId + "/macro?name=m1", null);
        STConfiguration lookAlike = host.get("a_na", configuration, STConfiguration.class);
        // The look-alike user gets default values, none of anna's.
        assertEquals(List.of("7445696599", TimelineView.RESOURCES, ItemsVisibility.ALL), List.of(lookAlike.getChartZoom(), lookAlike.getTimelineView(), lookAlike.getItemsVisibility()));
    }
}
