/*
 * Active Objects entity for the older table ST_CONFIG4, with the same settings columns as
 * NewSTConfigurationEntity except CHART_ZOOM. UpgradeTask reads all of its rows as the source of
 * the copy into ST_CONFIG4_V1.
 */
package pl.com.tt.staffing.timeline.ao.model.upgrade;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * Eagerly loaded columns; HOLIDAY_CHOICE is left out and is fetched lazily, so UpgradeTask's read
 * of it may cost a separate query per row.
 */
@Preload({"PAGE_ID","MACRO_ID","IS_TABLE_HIDE","CHART_VIEW","IS_HOLIDAY","LOGGED_IN_USER","AUDIT_LOG","WORKING_HOURS_FROM","WORKING_HOURS_TO"})
@Table("ST_CONFIG4")
public interface OldSTConfigurationEntity extends Entity {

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

    // Non-null columns here are page id, macro id, table-hide flag, chart view and holiday flag;
    // the remaining text columns accept null.
    @NotNull
    String getPageId();

    void setPageid(String pageId);

    @NotNull
    String getMacroId();

    void setMacroid(String macroId);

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
}
