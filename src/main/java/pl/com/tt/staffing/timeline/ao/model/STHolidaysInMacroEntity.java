/*
 * Stores a holiday added to one timeline: the same name, date and type fields as STHolidaysEntity,
 * plus the page ID and macro ID that scope it, in table ST_HOLIDAY_IN_MACRO. All five fields are
 * @NotNull and preloaded, so a row can only be saved with every value set.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * This entity defines all fields used for timeline holidays added to specific page.
 */
@Preload({
        STHolidaysInMacroEntity.PAGE_ID_COLUMN, STHolidaysInMacroEntity.MACRO_ID_COLUMN,
        STHolidaysInMacroEntity.NAME_COLUMN, STHolidaysInMacroEntity.DATE_COLUMN, STHolidaysInMacroEntity.TYPE_COLUMN
})
@Table("ST_HOLIDAY_IN_MACRO")
public interface STHolidaysInMacroEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGE_ID";
    String MACRO_ID_COLUMN = "MACRO_ID";
    String NAME_COLUMN = "NAME";
    String DATE_COLUMN = "DATE";
    String TYPE_COLUMN = "TYPE";

    @NotNull
    String getPageId();

    void setPageid(String pageId);

    @NotNull
    String getMacroId();

    void setMacroid(String macroId);

    @NotNull
    String getName();

    void setName(String name);

    @NotNull
    String getDate();

    void setDate(String date);

    @NotNull
    String getType();

    void setType(String type);
}
