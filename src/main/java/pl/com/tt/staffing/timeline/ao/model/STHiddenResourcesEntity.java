/*
 * Records, for one page and macro, a single resource ID hidden from the timeline, stored in table
 * ST_HIDDEN_RESOURCES through Active Objects. Several rows with the same page and macro make up
 * the list of hidden resources; configPerUser has no @NotNull, so it may be null.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

@Preload({
        STHiddenResourcesEntity.PAGE_ID_COLUMN, STHiddenResourcesEntity.MACRO_ID_COLUMN, STHiddenResourcesEntity.RESOURCE_ID_COLUMN,
        STHiddenResourcesEntity.CONFIG_PER_USER_COLUMN
})
@Table("ST_HIDDEN_RESOURCES")
public interface STHiddenResourcesEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGE_ID";
    String MACRO_ID_COLUMN = "MACRO_ID";
    String RESOURCE_ID_COLUMN = "RESOURCE_ID";
    String CONFIG_PER_USER_COLUMN = "CONFIG_PER_USER";

    @NotNull
    String getPageId();

    void setPageid(String pageId);

    @NotNull
    String getMacroId();

    void setMacroid(String macroId);

    int getResourceId();

    void setResourceId(int resourceId);

    String getConfigPerUser();

    void setConfigPerUser(String configPerUser);
}
