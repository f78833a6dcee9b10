/*
 * Keeps one audit entry per row in table ST_LOGS3: which user performed which operation on which
 * page and macro, and when. Every field is @NotNull and every named column except ID is preloaded.
 * The date is stored as a String, so any sort on that column is by text, not by time.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * This entity defines all fields used for audit log.
 */
@Preload({
        STLogsEntity.PAGE_ID_COLUMN, STLogsEntity.MACRO_ID_COLUMN, STLogsEntity.DATE_COLUMN, STLogsEntity.USER_COLUMN, STLogsEntity.OPERATION_COLUMN
})
@Table("ST_LOGS3")
public interface STLogsEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGE_ID";
    String MACRO_ID_COLUMN = "MACRO_ID";
    String DATE_COLUMN = "DATE";
    String USER_COLUMN = "USER";
    String OPERATION_COLUMN = "OPERATION";

    @NotNull
    String getPageId();

    void setPageId(String pageId);

    @NotNull
    String getMacroId();

    void setMacroId(String macroId);

    @NotNull
    String getDate();

    void setDate(String date);

    @NotNull
    String getUser();

    void setUser(String user);

    @NotNull
    String getOperation();

    void setOperation(String operation);
}
