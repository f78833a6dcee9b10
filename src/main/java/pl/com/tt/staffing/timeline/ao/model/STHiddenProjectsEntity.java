/*
 * Records, for one page and macro, a single project ID hidden from the timeline, stored in table
 * ST_HIDDEN_PROJECTS through Active Objects. Several rows with the same page and macro make up the
 * list of hidden projects; configPerUser has no @NotNull, so it may be null.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

@Preload({
        STHiddenProjectsEntity.PAGE_ID_COLUMN, STHiddenProjectsEntity.MACRO_ID_COLUMN, STHiddenProjectsEntity.PROJECT_ID_COLUMN,
        STHiddenProjectsEntity.CONFIG_PER_USER_COLUMN
})
@Table("ST_HIDDEN_PROJECTS")
public interface STHiddenProjectsEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGE_ID";
    String MACRO_ID_COLUMN = "MACRO_ID";
    String PROJECT_ID_COLUMN = "PROJECT_ID";
    String CONFIG_PER_USER_COLUMN = "CONFIG_PER_USER";

    @NotNull
    String getPageId();

    void setPageid(String pageId);

    @NotNull
    String getMacroId();

    void setMacroid(String macroId);

    int getProjectId();

    void setProjectId(int projectId);

    String getConfigPerUser();

    void setConfigPerUser(String configPerUser);
}
