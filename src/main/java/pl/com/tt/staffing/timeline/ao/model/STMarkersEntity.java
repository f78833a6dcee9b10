/*
 * Stores a marker on one timeline, identified by page ID and macro ID, at a given date with a
 * description, in table ST_MARKERS through Active Objects.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * This entity defines all fields used for timeline markers.
 */
@Preload({
        STMarkersEntity.PAGE_ID_COLUMN, STMarkersEntity.MACRO_ID_COLUMN, STMarkersEntity.DATE_COLUMN,
        STMarkersEntity.DESCRIPTION_COLUMN
})
@Table("ST_MARKERS")
public interface STMarkersEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGE_ID";
    String MACRO_ID_COLUMN = "MACRO_ID";
    String DATE_COLUMN = "DATE";
    String DESCRIPTION_COLUMN = "DESCRIPTION";

    @NotNull
    String getPageId();

    void setPageId(String pageId);

    @NotNull
    String getMacroId();

    void setMacroId(String macroId);

    @NotNull
    String getDate();

    void setDate(String date);

    // Description is the one field without @NotNull, so a marker may be saved with no text.
    String getDescription();

    void setDescription(String description);
}
