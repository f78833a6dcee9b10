/*
 * Tests the plug-in's REST API for one macro on a page: activities, resources, assignments
 * (assignee activities), markers, per-macro non-working days and global non-working days. All
 * calls go through a TestHost as user anna. Most tests build their paths from macro(), while
 * global non-working days sit at a root path that does not depend on the macro. send() covers
 * calls that must answer 200 and decodes the JSON body. Direct host.rest calls check the other
 * answers: 204 after a delete, 404 from an exists-lookup, and 500 with the error message.
 */
package pl.com.tt.staffing.timeline.rest;

import static org.junit.Assert.assertEquals;
import static pl.com.tt.staffing.timeline.TestHost.GSON;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Test;

import pl.com.tt.staffing.timeline.TestHost;
import pl.com.tt.staffing.timeline.TestHost.Response;
import pl.com.tt.staffing.timeline.model.STActivity;
import pl.com.tt.staffing.timeline.model.STAssigneeActivity;
import pl.com.tt.staffing.timeline.model.STMarker;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;
import pl.com.tt.staffing.timeline.model.STResource;

public class PlanningRestTest {

    /**
     * A class rule, so one host serves every test in this class, and anything a test stores, such
     * as a global non-working day, can outlast that test.
     */
    @ClassRule
    public static final TestHost host = new TestHost(true);

    /**
     * Builds the REST base path of macro m1 from the page id that host.pageWithMacro returns. Each
     * test calls it once and builds every macro-scoped path from the result.
     */
    private static String macro() throws Exception {
        return "/pages/" + host.pageWithMacro("anna", "Plan") + "/macros/m1";
    }

    /**
     * The failure message carries the path and the body, so a non-200 answer shows the server's
     * error text. Void.class is passed where the answer's body is not needed.
     */
    private static <T> T send(String method, String path, String json, Class<T> type) throws Exception {
        Response response = host.rest("anna", method, path, json);
        assertEquals(path + " " + response.body(), 200, response.status());
        return GSON.fromJson(response.body(), type);
    }

    /**
     * Posts one assignment whose full name is copied from the resource key. The query string picks
     * how the end is set: DATE_PICKER keeps the given endDate, while HOUR_PICKER&hours=n computes
     * it, so end may be null there.
     */
    private static STAssigneeActivity assign(String macro, String query, String activity, String resourceKey, String start, String end) throws Exception {
        return send("POST", macro + "/assigneeActivities/?" + query, GSON.toJson(STAssigneeActivity.builder().activity(activity)
                .resourceKey(resourceKey).resourceFullName(resourceKey).startDate(start).endDate(end).build()), STAssigneeActivity.class);
    }

    @Test
    public void activitiesAreCreatedEditedListedAndDeleted() throws Exception {
        String macro = macro();
        String activities = macro + "/activities";
        // The answer carries the id the server gave, and the later PUT and DELETE calls need it.
        STActivity dev = send("POST", activities + "/", "{\"name\":\"Dev\",\"color\":\"#336699\"}", STActivity.class);
        // Lookup by name answers 200 while a match exists; once Design is deleted, the same kind
        // of lookup answers 404.
        assertEquals(200, host.rest("anna", "GET", activities + "/activities?name=Dev", null).status());

        // Edits go to the collection path with the id inside the JSON body, not in the URL.
        send("PUT", activities + "/", "{\"id\":" + dev.getId() + ",\"name\":\"Design\",\"color\":\"#ffcc00\"}", Void.class);
        // Compares the whole listing by value (id, name, colour), so the listing must hold exactly
        // the renamed activity.
        assertEquals(List.of(new STActivity(dev.getId(), "Design", "#ffcc00")), List.of(host.get("anna", activities + "/", STActivity[].class)));

        // "D_sign" matches "Design" only as a LIKE pattern: renaming and deleting it leaves Design's assignment alone.
        STActivity similar = send("POST", activities + "/", "{\"name\":\"D_sign\",\"color\":\"#000000\"}", STActivity.class);
        // This assignment to Design is what the counts below watch, with 1 meaning it survived.
        assign(macro, "endDateChoice=DATE_PICKER", "Design", "anna", "2026-03-02", "2026-03-06");
        send("PUT", activities + "/", "{\"id\":" + similar.getId() + ",\"name\":\"Ops\",\"color\":\"#000000\"}", Void.class);
        assertEquals(Integer.valueOf(1), host.get("anna", macro + "/assigneeActivities/assigneeActivitiesToActivity/Design", Integer.class));
        assertEquals(204, host.rest("anna", "DELETE", activities + "/" + similar.getId(), null).status());
        assertEquals(Integer.valueOf(1), host.get("anna", macro + "/assigneeActivities/assigneeActivitiesToActivity/Design", Integer.class));

        // Deleting answers 204 with no content.
        assertEquals(204, host.rest("anna", "DELETE", activities + "/" + dev.getId(), null).status());
        assertEquals(404, host.rest("anna", "GET", activities + "/activities?name=Design", null).status());
    }

    @Test
    public void resourcesGetAvatarsAndCarryKeyChangesAndDeletesToAssignments() throws Exception {
        String macro = macro();
        send("POST", macro + "/activities/", "{\"name\":\"Dev\",\"color\":\"#336699\"}", STActivity.class);
        // anna is a USER resource, while room below is a CUSTOM one. The type decides the avatar
        // path checked below.
        send("POST", macro + "/resources/", "{\"key\":\"anna\",\"fullName\":\"Anna Nowak\",\"type\":\"USER\"}", STResource.class);
        STResource room = send("POST", macro + "/resources/", "{\"key\":\"room\",\"fullName\":\"Room\",\"type\":\"CUSTOM\"}", STResource.class);
        assign(macro, "endDateChoice=DATE_PICKER", "Dev", "room", "2026-03-02", "2026-03-06");

        // The listing comes back in creation order. The USER gets the host's profile picture path
        // built from its key, and the CUSTOM resource gets the anonymous icon.
        assertEquals(List.of("/download/attachments/profilepics/anna.png", "/images/icons/profilepics/anonymous.png"),
                Arrays.stream(host.get("anna", macro + "/resources/", STResource[].class)).map(STResource::getPathToAvatar).collect(Collectors.toList()));

        // "r_om" matches "room" only as a LIKE pattern: changing and deleting it leaves room's assignment alone.
        STResource similar = send("POST", macro + "/resources/", "{\"key\":\"r_om\",\"fullName\":\"Store\",\"type\":\"CUSTOM\"}", STResource.class);
        send("PUT", macro + "/resources/", "{\"id\":" + similar.getId() + ",\"key\":\"store\",\"fullName\":\"Store\",\"type\":\"CUSTOM\"}", STResource.class);
        assertEquals(Integer.valueOf(1), host.get("anna", macro + "/assigneeActivities/assigneeActivitiesToResource/room", Integer.class));
        assertEquals(204, host.rest("anna", "DELETE", macro + "/resources/" + similar.getId(), null).status());
        assertEquals(Integer.valueOf(1), host.get("anna", macro + "/assigneeActivities/assigneeActivitiesToResource/room", Integer.class));

        // Changing room's key to hall must also rewrite the key and full name on the assignment
        // that pointed at room.
        send("PUT", macro + "/resources/", "{\"id\":" + room.getId() + ",\"key\":\"hall\",\"fullName\":\"Hall\",\"type\":\"CUSTOM\"}", STResource.class);
        // Index 0 is used because the Dev-to-room assignment is the only assignment made in this
        // test.
        STAssigneeActivity moved = host.get("anna", macro + "/assigneeActivities/ALL", STAssigneeActivity[].class)[0];
        assertEquals(List.of("hall", "Hall"), List.of(moved.getResourceKey(), moved.getResourceFullName()));
        assertEquals(200, host.rest("anna", "GET", macro + "/resources/resources?key=hall", null).status());

        // Deleting a resource removes its assignments too: ALL drops from 1 to 0, and lookup by
        // key answers 404.
        assertEquals(204, host.rest("anna", "DELETE", macro + "/resources/" + room.getId(), null).status());
        assertEquals(0, host.get("anna", macro + "/assigneeActivities/ALL", STAssigneeActivity[].class).length);
        assertEquals(404, host.rest("anna", "GET", macro + "/resources/resources?key=hall", null).status());
    }

    @Test
    public void assignmentsTakeTheActivityColourComputeHourEndsAndAreFilteredCountedEditedAndDeleted() throws Exception {
        String macro = macro();
        send("POST", macro + "/activities/", "{\"name\":\"Dev\",\"color\":\"#336699\"}", STActivity.class);
        // Dates relative to today let the FROM_TODAY filter be tested however the run date falls.
        LocalDate today = LocalDate.now();
        STAssigneeActivity ended = assign(macro, "endDateChoice=DATE_PICKER", "Dev", "anna", today.minusDays(3).toString(), today.minusDays(1).toString());
        // Worked case with working hours 08:00-16:00: 2026-03-06 is a Friday. Friday 14:00-16:00
        // gives 2 hours, the weekend is skipped, and Monday 08:00-16:00 gives the other 8, so the
        // end is "2026-03-09 16:00".
        STAssigneeActivity byHours = assign(macro, "endDateChoice=HOUR_PICKER&hours=10", "Dev", "anna", "2026-03-06 14:00", null);
        STAssigneeActivity current = assign(macro, "endDateChoice=DATE_PICKER", "Dev", "jan", today.toString(), today.plusDays(1).toString());

        // The assignment takes its colour from the Dev activity, although the request sent none.
        assertEquals("#336699", ended.getActivityColor());
        assertEquals("2026-03-09 16:00", byHours.getEndDate());
        // The assignment that ended yesterday is left out of FROM_TODAY.
        assertEquals(List.of(current), List.of(host.get("anna", macro + "/assigneeActivities/FROM_TODAY", STAssigneeActivity[].class)));
        assertEquals(3, host.get("anna", macro + "/assigneeActivities/ALL", STAssigneeActivity[].class).length);
        // anna holds ended and byHours (2), and jan holds current. All three use Dev, hence the 3
        // below.
        assertEquals(Integer.valueOf(2), host.get("anna", macro + "/assigneeActivities/assigneeActivitiesToResource/anna", Integer.class));
        assertEquals(Integer.valueOf(3), host.get("anna", macro + "/assigneeActivities/assigneeActivitiesToActivity/Dev", Integer.class));

        current.setResourceKey("anna");
        current.setStartDate("2026-03-02 08:00");
        // The id goes in the path, and the query again picks the end rule. Monday 2026-03-02 08:00
        // plus 8 hours gives 16:00 the same day.
        STAssigneeActivity edited = send("PUT", macro + "/assigneeActivities/" + current.getId() + "?endDateChoice=HOUR_PICKER&hours=8",
                GSON.toJson(current), STAssigneeActivity.class);
        assertEquals(List.of("anna", "2026-03-02 16:00"), List.of(edited.getResourceKey(), edited.getEndDate()));
        assertEquals(204, host.rest("anna", "DELETE", macro + "/assigneeActivities/" + ended.getId(), null).status());
        // After the edit anna has 3 assignments; deleting ended brings her back to 2.
        assertEquals(Integer.valueOf(2), host.get("anna", macro + "/assigneeActivities/assigneeActivitiesToResource/anna", Integer.class));

        Response unknownActivity = host.rest("anna", "POST", macro + "/assigneeActivities/?endDateChoice=DATE_PICKER",
                "{\"activity\":\"Ops\",\"resourceKey\":\"anna\",\"startDate\":\"2026-03-02\",\"endDate\":\"2026-03-03\"}");
        // Naming an activity the macro does not have answers 500, and the status and the exact
        // message text are both compared.
        assertEquals(new Response(500, "Activity entity with name 'Ops' not found"), unknownActivity);
    }

    @Test
    public void markersAreAddedUpdatedListedAndDeleted() throws Exception {
        String markers = macro() + "/markers/";
        STMarker release = send("POST", markers, "{\"date\":\"2026-03-02\",\"description\":\"Release\"}", STMarker.class);
        // The marker is moved a week by a PUT that carries its id in the body.
        send("PUT", markers, "{\"id\":" + release.getId() + ",\"date\":\"2026-03-09\",\"description\":\"Release\"}", Void.class);
        assertEquals(List.of(new STMarker(release.getId(), "2026-03-09", "Release")), List.of(host.get("anna", markers, STMarker[].class)));
        assertEquals(204, host.rest("anna", "DELETE", markers + release.getId(), null).status());
        assertEquals(0, host.get("anna", markers, STMarker[].class).length);
    }

    @Test
    public void customNonWorkingDaysAreAddedListedFoundByDateAndDeleted() throws Exception {
        String days = macro() + "/customNonWorkingDays/";
        // These days live under the macro path, unlike the global ones tested below.
        STNonWorkingDay holiday = send("POST", days, "{\"name\":\"Trip\",\"date\":\"2026-03-10\",\"type\":\"CUSTOM\"}", STNonWorkingDay.class);
        assertEquals(List.of(new STNonWorkingDay(holiday.getId(), "Trip", "2026-03-10", "CUSTOM")), List.of(host.get("anna", days, STNonWorkingDay[].class)));
        // Lookup by date answers 200 while a day is stored on that date, and 404 once it is
        // deleted.
        assertEquals(200, host.rest("anna", "GET", days + "custom-non-working-days?date=2026-03-10", null).status());
        assertEquals(204, host.rest("anna", "DELETE", days + holiday.getId(), null).status());
        assertEquals(404, host.rest("anna", "GET", days + "custom-non-working-days?date=2026-03-10", null).status());
    }

    @Test
    public void globalNonWorkingDaysAreAddedEditedListedFoundByDateAndDeleted() throws Exception {
        // The global path has no macro in it.
        String days = "/globalNonWorkingDays/";
        STNonWorkingDay holiday = send("POST", days, "{\"name\":\"Easter\",\"date\":\"2026-04-05\",\"type\":\"HOLIDAY\"}", STNonWorkingDay.class);
        // The assertion requires 204 from this PUT, so it goes through host.rest rather than send,
        // which demands 200.
        assertEquals(204, host.rest("anna", "PUT", days, "{\"id\":" + holiday.getId() + ",\"name\":\"Easter Monday\",\"date\":\"2026-04-06\",\"type\":\"HOLIDAY\"}").status());
        // The listing must hold only this one global day.
        assertEquals(List.of(new STNonWorkingDay(holiday.getId(), "Easter Monday", "2026-04-06", "HOLIDAY")), List.of(host.get("anna", days, STNonWorkingDay[].class)));
        assertEquals(200, host.rest("anna", "GET", days + "global-non-working-days?date=2026-04-06", null).status());
        assertEquals(204, host.rest("anna", "DELETE", days + holiday.getId(), null).status());
        assertEquals(404, host.rest("anna", "GET", days + "global-non-working-days?date=2026-04-06", null).status());
    }

    @Test
    public void unknownIdsAnswer500WithTheMessageAndExistsChecks404() throws Exception {
        String macro = macro();
        // A delete by an unknown id answers 500 with the message, while a failed exists-lookup
        // answers 404.
        assertEquals(new Response(500, "Activity entity with id='999' not found."), host.rest("anna", "DELETE", macro + "/activities/999", null));
        assertEquals(new Response(404, "Resource with key='nobody' not found."), host.rest("anna", "GET", macro + "/resources/resources?key=nobody", null));
    }
}
