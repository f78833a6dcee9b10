/*
 * Holds the display and behavior settings of one timeline, keyed by a page ID and a macro ID, as a
 * row of table ST_CONFIG4_V1 managed by Active Objects. Each getter and setter pair maps to one
 * column, and the String constants name those columns for the @Preload list so most settings are
 * fetched together with the row. Fields marked @Default take that value in the database when a row
 * is created without them. The page ID, macro ID, table-hide flag, chart view and holiday flag are
 * @NotNull and must be set before saving.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Default;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * This entity defines all fields used for timeline configuration.
 */
@Preload({
        STConfigurationEntity.PAGE_ID_COLUMN, STConfigurationEntity.MACRO_ID_COLUMN, STConfigurationEntity.IS_TABLE_HIDE_COLUMN,
        STConfigurationEntity.CHART_VIEW_COLUMN, STConfigurationEntity.IS_HOLIDAY_COLUMN, STConfigurationEntity.LOGGED_IN_USER_COLUMN,
        STConfigurationEntity.AUDIT_LOG_COLUMN, STConfigurationEntity.WORKING_HOURS_FROM_COLUMN, STConfigurationEntity.WORKING_HOURS_TO_COLUMN,
        STConfigurationEntity.CHART_ZOOM_COLUMN, STConfigurationEntity.SHOW_ENTRIES_FROM_TODAY_COLUMN, STConfigurationEntity.NUMBER_OF_ROWS_COLUMN,
        STConfigurationEntity.SHOW_WEEKENDS_COLUMN, STConfigurationEntity.USE_GLOBAL_HOLIDAYS_ALSO_COLUMN, STConfigurationEntity.AXIS_ORIENTATION_COLUMN,
        STConfigurationEntity.HIGHLIGHT_WEEKENDS_COLUMN, STConfigurationEntity.IS_ACTIVITIES_VISIBLE_COLUMN, STConfigurationEntity.IS_RESOURCES_VISIBLE_COLUMN
})
@Table("ST_CONFIG4_V1")
public interface STConfigurationEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGE_ID";
    String MACRO_ID_COLUMN = "MACRO_ID";
    String IS_TABLE_HIDE_COLUMN = "IS_TABLE_HIDE";
    String CHART_VIEW_COLUMN = "CHART_VIEW";
    String IS_HOLIDAY_COLUMN = "IS_HOLIDAY";
    String LOGGED_IN_USER_COLUMN = "LOGGED_IN_USER";
    // HOLIDAY_CHOICE_COLUMN is the one named column left out of the @Preload list above, so
    // holidayChoice is not among the columns loaded up front with the row.
    String HOLIDAY_CHOICE_COLUMN = "HOLIDAY_CHOICE";
    String AUDIT_LOG_COLUMN = "AUDIT_LOG";
    String WORKING_HOURS_FROM_COLUMN = "WORKING_HOURS_FROM";
    String WORKING_HOURS_TO_COLUMN = "WORKING_HOURS_TO";
    String CHART_ZOOM_COLUMN = "CHART_ZOOM";
    String SHOW_ENTRIES_FROM_TODAY_COLUMN = "SHOW_ENTRIES_FROM_TODAY";
    String NUMBER_OF_ROWS_COLUMN = "NUMBER_OF_ROWS";
    String SHOW_WEEKENDS_COLUMN = "SHOW_WEEKENDS";
    String USE_GLOBAL_HOLIDAYS_ALSO_COLUMN = "USE_GLOBAL_HOLIDAYS_ALSO";
    String AXIS_ORIENTATION_COLUMN = "AXIS_ORIENTATION";
    String HIGHLIGHT_WEEKENDS_COLUMN = "HIGHLIGHT_WEEKENDS";
    // The column string is ACTIVITIES_VISIBLE_COLUMN, not the constant's own name without the IS_
    // prefix; the resources constant below follows the same pattern.
    String IS_ACTIVITIES_VISIBLE_COLUMN = "ACTIVITIES_VISIBLE_COLUMN";
    String IS_RESOURCES_VISIBLE_COLUMN = "RESOURCES_VISIBLE_COLUMN";

    @NotNull
    String getPageId();

    void setPageid(String pageId);

    @NotNull
    String getMacroId();

    void setMacroid(String macroId);

    // A primitive boolean can never return null; @NotNull makes the column itself reject nulls.
    @NotNull
    boolean getIsTableHide();

    void setIsTableHide(boolean isTableHide);

    @NotNull
    String getChartView();

    void setChartView(String chartView);

    @NotNull
    boolean getIsHoliday();

    void setIsHoliday(boolean isHoliday);

    String getLoggedInUser();

    void setLoggedInUser(String loggedInUser);

    String getAuditLog();

    void setAuditLog(String auditLog);

    String getHolidayChoice();

    void setHolidayChoice(String holidayChoice);

    String getWorkingHoursFrom();

    void setWorkingHoursFrom(String workingHoursFrom);

    String getWorkingHoursTo();

    void setWorkingHoursTo(String workingHoursTo);

    String getChartZoom();

    void setChartZoom(String chartZoom);

    @Default("false")
    boolean getShowEntriesFromToday();

    void setShowEntriesFromToday(boolean showEntriesFromToday);

    // The row count is stored as text, so its default is the string "10" rather than a number.
    @Default("10")
    String getNumberOfRows();

    void setNumberOfRows(String numberOfRows);

    @Default("true")
    boolean getShowWeekends();

    void setShowWeekends(boolean showWeekends);

    @Default("false")
    boolean getUseGlobalHolidaysAlso();

    void setUseGlobalHolidaysAlso(boolean useGlobalHolidaysAlso);

    @Default("bottom")
    String getAxisOrientation();

    void setAxisOrientation(String axisOrientation);

    // Unlike the other weekend flag this one is a String, so its default is the text "false" and
    // any value read back is a string, not a boolean.
    @Default("false")
    String getHighlightWeekends();

    void setHighlightWeekends(String highlightWeekends);

    @Default("false")
    boolean getActivitiesVisibleColumn();

    void setActivitiesVisibleColumn(boolean activitiesVisibleColumn);

    @Default("false")
    boolean getResourcesVisibleColumn();

    void setResourcesVisibleColumn(boolean resourcesVisibleColumn);
}
