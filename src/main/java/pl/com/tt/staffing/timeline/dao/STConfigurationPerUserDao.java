/*
 * Keeps per-user display settings for a timeline macro: table visibility, chart view and zoom,
 * audit logging, working hours, weekends, holidays, row count and axis orientation. They are held
 * as STConfigurationEntity rows for each page, macro and logged-in user.
 * createDefaultConfiguration inserts a row only when none exists for that triple. Each update
 * method first looks up that row and does nothing if it is absent, so a default or explicit row
 * must be created before any update takes effect. removeConfigurationForPage drops the settings of
 * all users and macros on a page.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.java.ao.DBParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STConfigurationEntity;
import pl.com.tt.staffing.timeline.core.STConstants;
import pl.com.tt.staffing.timeline.model.STConfiguration;
import pl.com.tt.staffing.timeline.model.enums.AuditLogStatus;
import pl.com.tt.staffing.timeline.model.enums.TimelineView;

@Component
public class STConfigurationPerUserDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STConfigurationPerUserDao(@ComponentImport ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    public void createDefaultConfiguration(String pageId, String macroId, String loggedInUser) {

        // no need to create default configuration when for specific page, macro & user it was previously created
        if (selectConfiguration(pageId, macroId, loggedInUser).isPresent()) {
            return;
        }

        // The defaults are: table shown, RESOURCES view, audit log ON, working hours 08:00 to
        // 16:00, quarter zoom, and holidays together with global holidays on. Highlight weekends,
        // show weekends, row count and axis orientation are not set here, so they take whatever
        // the entity gives unset columns.
        DBParam[] configurationDbParams = new DBParam[] {
                new DBParam("PAGE_ID", pageId),
                new DBParam("MACRO_ID", macroId),
                new DBParam("IS_TABLE_HIDE", false),
                new DBParam("CHART_VIEW", TimelineView.RESOURCES.name()),
                new DBParam("LOGGED_IN_USER", loggedInUser),
                new DBParam("AUDIT_LOG", AuditLogStatus.ON.name()),
                new DBParam("WORKING_HOURS_FROM", "08:00"),
                new DBParam("WORKING_HOURS_TO", "16:00"),
                new DBParam("CHART_ZOOM", STConstants.QUARTER_TIMELINE_ZOOM),
                new DBParam("IS_HOLIDAY", true),
                new DBParam("USE_GLOBAL_HOLIDAYS_ALSO", true),
        };

        STConfigurationEntity configurationEntity = activeObjects.create(STConfigurationEntity.class, configurationDbParams);
        configurationEntity.save();
    }

    /**
     * Unlike createDefaultConfiguration, this does not check for an existing row. Calling it twice
     * for the same page, macro and user leaves two rows, and selectConfiguration then returns
     * whichever one the database yields first.
     */
    public void create(String pageId, String macroId, STConfiguration stConfiguration) {
        // Enum settings are stored by name(), and IS_HOLIDAY is written as true whatever the
        // configuration passed in holds.
        DBParam[] configurationDbParams = new DBParam[] {
                new DBParam("PAGE_ID", pageId),
                new DBParam("MACRO_ID", macroId),
                new DBParam("IS_TABLE_HIDE", stConfiguration.isTableHide()),
                new DBParam("CHART_VIEW", stConfiguration.getTimelineView().name()),
                new DBParam("LOGGED_IN_USER", stConfiguration.getConfluenceUserName()),
                new DBParam("AUDIT_LOG", stConfiguration.getAuditLog().name()),
                new DBParam("WORKING_HOURS_FROM", stConfiguration.getWorkingHoursFrom()),
                new DBParam("WORKING_HOURS_TO", stConfiguration.getWorkingHoursTo()),
                new DBParam("CHART_ZOOM", stConfiguration.getChartZoom()),
                new DBParam("IS_HOLIDAY", true),
                new DBParam("HIGHLIGHT_WEEKENDS", stConfiguration.getHighlightWeekends()),
                new DBParam("SHOW_WEEKENDS", stConfiguration.isShowWeekends()),
                new DBParam("USE_GLOBAL_HOLIDAYS_ALSO", stConfiguration.isUseGlobalHolidaysAlso()),
                new DBParam("NUMBER_OF_ROWS", stConfiguration.getNumberOfRows()),
                new DBParam("AXIS_ORIENTATION", stConfiguration.getAxisOrientation())
        };

        STConfigurationEntity configurationEntity = activeObjects.create(STConfigurationEntity.class, configurationDbParams);
        configurationEntity.save();
    }

    public Optional<STConfigurationEntity> selectConfiguration(String pageId, String macroId, String loggedInUser) {
        // Page and macro are matched with LIKE, while the user name must be equal. Of several
        // matching rows, only the first one returned is used, both here and by every update
        // method.
        return Arrays.stream(activeObjects.find(STConfigurationEntity.class, "PAGE_ID LIKE ? AND MACRO_ID LIKE ? AND LOGGED_IN_USER = ?",
                pageId, macroId, loggedInUser)).findFirst();
    }

    public List<STConfigurationEntity> selectConfigurations(String pageId) {
        return Arrays.asList(activeObjects.find(STConfigurationEntity.class, "PAGE_ID LIKE ?", pageId));
    }

    public void updateTableHide(String pageId, String macroId, boolean isTableHide, String loggedInUser) {
        // The read-modify-save pattern repeated below: a setter changes one column and save()
        // writes it. When no row exists, the call is a no-op that raises no error.
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            stConfigurationEntity.setIsTableHide(isTableHide);
            stConfigurationEntity.save();
        });
    }

    public void updateTimelineView(String pageId, String macroId, TimelineView timelineView, String loggedInUser) {
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            // The view is persisted by enum name, matching how both create methods store it.
            stConfigurationEntity.setChartView(timelineView.name());
            stConfigurationEntity.save();
        });
    }

    public void updateZoom(String pageId, String macroId, String zoom, String loggedInUser) {
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            // Zoom is stored as given, whereas the default row uses
            // STConstants.QUARTER_TIMELINE_ZOOM.
            stConfigurationEntity.setChartZoom(zoom);
            stConfigurationEntity.save();
        });
    }

    public void updateItemsVisibility(String pageId, String macroId, boolean showEntriesFromToday, String loggedInUser) {
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            // Stores the show-entries-from-today flag, which neither create method sets.
            stConfigurationEntity.setShowEntriesFromToday(showEntriesFromToday);
            stConfigurationEntity.save();
        });
    }

    public void updateNumberOfRows(String pageId, String macroId, String numberOfRows, String loggedInUser) {
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            // The row count is kept as text, the same as in the create path.
            stConfigurationEntity.setNumberOfRows(numberOfRows);
            stConfigurationEntity.save();
        });
    }

    public void updateShowWeekends(String pageId, String macroId, boolean showWeekends, String loggedInUser) {
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            stConfigurationEntity.setShowWeekends(showWeekends);
            stConfigurationEntity.save();
        });
    }

    public void updateAxisOrientation(String pageId, String macroId, String axisOrientation, String loggedInUser) {
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            stConfigurationEntity.setAxisOrientation(axisOrientation);
            stConfigurationEntity.save();
        });
    }

    public void updateHighlightWeekends(String pageId, String macroId, String highlightWeekends, String loggedInUser) {
        selectConfiguration(pageId, macroId, loggedInUser).ifPresent(stConfigurationEntity -> {
            stConfigurationEntity.setHighlightWeekends(highlightWeekends);
            stConfigurationEntity.save();
        });
    }

    public void removeConfigurationForPage(String pageId) {
        // Deletes every user's configuration for every macro on the page.
        selectConfigurations(pageId).forEach(activeObjects::delete);
    }
}
