/*
 * Stores one named holiday with its date and type in table ST_HOLIDAY3. Unlike the per-macro
 * holiday table it has no page or macro ID, so its rows are not tied to any timeline. All three
 * fields are @NotNull.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * This entity defines all fields used for timeline holidays. */
@Preload({
        STHolidaysEntity.NAME_COLUMN, STHolidaysEntity.DATE_COLUMN, STHolidaysEntity.TYPE_COLUMN
})
@Table("ST_HOLIDAY3")
public interface STHolidaysEntity extends Entity {

    String ID_COLUMN = "ID";
    String NAME_COLUMN = "NAME";
    String DATE_COLUMN = "DATE";
    String TYPE_COLUMN = "TYPE";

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
