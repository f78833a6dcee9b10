/*
 * Stores one project entry for a timeline, keyed by page ID and macro ID, with a value in the COL
 * column, in table ST_PROJECTS4. All four fields are @NotNull and preloaded, so a row needs every
 * value set before it is saved.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

@Preload({
        STProjectsEntity.PAGE_ID_COLUMN, STProjectsEntity.MACRO_ID_COLUMN, STProjectsEntity.PROJECT_COLUMN, STProjectsEntity.COL_COLUMN
})
@Table("ST_PROJECTS4")
public interface STProjectsEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGEID";
    String MACRO_ID_COLUMN = "MACROID";
    String PROJECT_COLUMN = "PROJECT";
    String COL_COLUMN = "COL";

    @NotNull
    String getPageid();

    void setPageid(String pageid);

    @NotNull
    String getMacroid();

    void setMacroid(String macroid);

    @NotNull
    String getProject();

    void setProject(String project);

    @NotNull
    String getCol();

    void setCol(String col);
}
