/*
 * Checks how the end date is computed from a start and a number of hours, using hour-picker
 * assignments posted over REST and reading endDate back from the answer. Each test first calls
 * macro() to get a macro path with a Dev activity, then varies the start time, the non-working
 * days and the global-holiday setting.
 */
package pl.com.tt.staffing.timeline.utils;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;

import pl.com.tt.staffing.timeline.TestHost;
import pl.com.tt.staffing.timeline.TestHost.Response;
import pl.com.tt.staffing.timeline.model.STAssigneeActivity;

/**
 * End dates from hours, through assignments made with the hour picker; working hours 08:00-16:00.
 */
public class STCustomDateUtilTest {

    /**
     * One host serves all the tests here, so the global holiday added in one test stays stored for
     * the others.
     */
    @ClassRule
    public static final TestHost host = new TestHost(true);

    private static String macro() throws Exception {
        String macro = "/pages/" + host.pageWithMacro("anna", "Plan") + "/macros/m1";
        // An assignment needs an existing activity, so Dev is created first; the answer is not
        // checked.
        host.rest("anna", "POST", macro + "/activities/", "{\"name\":\"Dev\",\"color\":\"#336699\"}");
        return macro;
    }

    /**
     * No endDate is sent, because the hour picker computes it. The raw answer is returned so the
     * error test can compare it.
     */
    private static Response assign(String macro, String start, int hours) throws Exception {
        return host.rest("anna", "POST", macro + "/assigneeActivities/?endDateChoice=HOUR_PICKER&hours=" + hours,
                "{\"activity\":\"Dev\",\"resourceKey\":\"anna\",\"resourceFullName\":\"Anna\",\"startDate\":\"" + start + "\"}");
    }

    private static String end(String macro, String start, int hours) throws Exception {
        Response response = assign(macro, start, hours);
        assertEquals(response.body(), 200, response.status());
        return TestHost.GSON.fromJson(response.body(), STAssigneeActivity.class).getEndDate();
    }

    @Test
    public void startsOutsideWorkingTimeCountFromTheNextWorkingStart() throws Exception {
        String macro = macro();
        // 2026-03-07 is a Saturday, so counting starts Monday 08:00 and 2 hours later gives 10:00.
        assertEquals("2026-03-09 10:00", end(macro, "2026-03-07 10:00", 2));
        // 18:00 is past 16:00, so counting starts Friday 08:00 and ends at 10:00.
        assertEquals("2026-03-06 10:00", end(macro, "2026-03-05 18:00", 2));
        // 06:00 is before 08:00, so counting starts at 08:00 the same day.
        assertEquals("2026-03-05 10:00", end(macro, "2026-03-05 06:00", 2));
        // A date with no time starts at 08:00, so 8 hours fill the day to 16:00.
        assertEquals("2026-03-05 16:00", end(macro, "2026-03-05", 8));
    }

    @Test
    public void customNonWorkingDaysAreSkippedAndGlobalOnesOnlyWhenUsedAlso() throws Exception {
        String macro = macro();
        host.rest("anna", "POST", macro + "/customNonWorkingDays/", "{\"name\":\"Trip\",\"date\":\"2026-03-10\",\"type\":\"CUSTOM\"}");
        // Monday 14:00-16:00 gives 2 hours, Tuesday 10th (the custom day) is skipped, and
        // Wednesday 08:00-10:00 gives the other 2.
        assertEquals("2026-03-11 10:00", end(macro, "2026-03-09 14:00", 4));

        host.rest("anna", "POST", "/globalNonWorkingDays/", "{\"name\":\"Holiday\",\"date\":\"2026-03-16\",\"type\":\"HOLIDAY\"}");
        // Friday the 13th gives 2 hours and Monday the 16th is skipped, which shows global
        // holidays count by default, so the end is Tuesday 10:00.
        assertEquals("2026-03-17 10:00", end(macro, "2026-03-13 14:00", 4));
        host.rest("anna", "PUT", macro + "/globalConfiguration/useGlobalHolidaysAlso/false", null);
        // With global holidays switched off for this macro, Monday the 16th counts as a working
        // day.
        assertEquals("2026-03-16 10:00", end(macro, "2026-03-13 14:00", 4));
    }

    @Test
    public void anUnparseableStartIsAnErrorAnswer() throws Exception {
        assertEquals(new Response(500, "Cannot parse date 'next week'."), assign(macro(), "next week", 2));
    }
}
