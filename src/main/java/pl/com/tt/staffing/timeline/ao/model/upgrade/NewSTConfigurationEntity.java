/*
 * Active Objects entity mapped to table ST_CONFIG4_V1, holding timeline macro settings that are
 * keyed by page id and macro id. It holds the same columns as OldSTConfigurationEntity plus
 * CHART_ZOOM, and UpgradeTask copies old rows into it. The column-name constants let queries refer
 * to columns without repeating literals.
 */
package pl.com.tt.staffing.timeline.ao.model.upgrade;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * Columns listed here are loaded together when a row is fetched; HOLIDAY_CHOICE is not listed, so
 * it is read only when its getter is called.
 */
@Preload({"PAGE_ID","MACRO_ID","IS_TABLE_HIDE","CHART_VIEW","IS_HOLIDAY","LOGGED_IN_USER","AUDIT_LOG","WORKING_HOURS_FROM","WORKING_HOURS_TO","CHART_ZOOM"})
@Table("ST_CONFIG4_V1")
public interface NewSTConfigurationEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGE_ID";
    String MACRO_ID_COLUMN = "MACRO_ID";
    String IS_TABLE_HIDE_COLUMN = "IS_TABLE_HIDE";
    String CHART_VIEW_COLUMN = "CHART_VIEW";
    String IS_HOLIDAY_COLUMN = "IS_HOLIDAY";
    String LOGGED_IN_USER_COLUMN = "LOGGED_IN_USER";
    String HOLIDAY_CHOICE_COLUMN = "HOLIDAY_CHOICE";
    String AUDIT_LOG_COLUMN = "AUDIT_LOG";
    String WORKING_HOURS_FROM_COLUMN = "WORKING_HOURS_FROM";
    String WORKING_HOURS_TO_COLUMN = "WORKING_HOURS_TO";
    // CHART_ZOOM is the one column OldSTConfigurationEntity lacks; UpgradeTask gives it a fixed
    // value for every copied row.
    String CHART_ZOOM_COLUMN = "CHART_ZOOM";

    // @NotNull makes the column non-nullable in the generated schema, so a row cannot be created
    // without a page id.
    @NotNull
    String getPageId();

    void setPageid(String pageId);

    @NotNull
    String getMacroId();

    void setMacroid(String macroId);

    // The primitive boolean getters are also declared @NotNull, so their columns never hold null.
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
}
