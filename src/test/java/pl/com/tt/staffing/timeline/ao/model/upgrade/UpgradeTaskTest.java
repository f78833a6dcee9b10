/*
 * Checks that the plug-in, started on a database that holds only the old configuration table,
 * moves its rows into the new table once and serves them as configuration. The old table is made
 * by hand, then the plug-in is started and stopped twice on that same database, and the new
 * table's row count shows whether the second start moved the row again.
 */
package pl.com.tt.staffing.timeline.ao.model.upgrade;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import pl.com.tt.staffing.timeline.TestHost;
import pl.com.tt.staffing.timeline.model.STConfiguration;
import pl.com.tt.staffing.timeline.model.enums.TimelineView;

public class UpgradeTaskTest {

    @Test
    public void startOnModelVersion0MovesOldConfigurationsOnce() throws Exception {
        String database = "jdbc:h2:mem:" + UUID.randomUUID();
        // This connection stays open across both starts, since an H2 in-memory database is dropped
        // when its last connection closes.
        try (Connection connection = DriverManager.getConnection(database)) {
            connection.createStatement().execute("CREATE TABLE ST_CONFIG4 (ID INT AUTO_INCREMENT PRIMARY KEY, PAGE_ID VARCHAR(255) NOT NULL,"
                    + " MACRO_ID VARCHAR(255) NOT NULL, IS_TABLE_HIDE BOOLEAN NOT NULL, CHART_VIEW VARCHAR(255) NOT NULL, IS_HOLIDAY BOOLEAN NOT NULL,"
                    + " LOGGED_IN_USER VARCHAR(255), AUDIT_LOG VARCHAR(255), HOLIDAY_CHOICE VARCHAR(255), WORKING_HOURS_FROM VARCHAR(255), WORKING_HOURS_TO VARCHAR(255))");
            PreparedStatement insert = connection.prepareStatement("INSERT INTO ST_CONFIG4 (PAGE_ID, MACRO_ID, IS_TABLE_HIDE, CHART_VIEW, IS_HOLIDAY,"
                    + " LOGGED_IN_USER, AUDIT_LOG, HOLIDAY_CHOICE, WORKING_HOURS_FROM, WORKING_HOURS_TO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // One old row for page 7, macro m1 and user anna; CHART_VIEW "users" is expected back
            // as the RESOURCES view, and HOLIDAY_CHOICE "global" is expected in the new table.
            Object[] values = {"7", "m1", true, "users", true, "anna", "ON", "global", "09:00", "17:00"};
            for (int i = 0; i < values.length; i++) {
                insert.setObject(i + 1, values[i]);
            }
            insert.executeUpdate();

            for (int start = 0; start < 2; start++) {
                TestHost host = new TestHost(database, false);
                host.start();
                try {
                    STConfiguration configuration = host.get("anna", "/pages/7/macros/m1/configuration/", STConfiguration.class);
                    // On each start, the old row's flags and hours come back as anna's
                    // configuration.
                    assertEquals(List.of("5677032960", true, TimelineView.RESOURCES, "09:00", "17:00"), List.of(configuration.getChartZoom(),
                            configuration.isTableHide(), configuration.getTimelineView(), configuration.getWorkingHoursFrom(), configuration.getWorkingHoursTo()));
                } finally {
                    host.stop();
                }
            }
            try (ResultSet count = connection.createStatement().executeQuery("SELECT COUNT(*), MAX(HOLIDAY_CHOICE) FROM ST_CONFIG4_V1")) {
                count.next();
                assertEquals(1, count.getInt(1));
                assertEquals("global", count.getString(2));
            }
        }
    }
}
