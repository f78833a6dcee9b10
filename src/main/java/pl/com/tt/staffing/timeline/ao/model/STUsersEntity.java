package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Default;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 *  This entity is used for storing users assigned to the specific macro, without any information about projects to which they have assignments.
 */
@Preload({
        // Users here belong to a page and macro pair, apart from any project assignment.
        STUsersEntity.PAGE_ID_COLUMN, STUsersEntity.MACRO_ID_COLUMN, STUsersEntity.USER_LOGIN_COLUMN, STUsersEntity.USER_NAME_COLUMN, STUsersEntity.TYPE_COLUMN
})
@Table("ST_USERS2")
public interface STUsersEntity extends Entity {

    // These constants match the getter-derived names without underscores, such as USERLOGIN.
    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGEID";
    String MACRO_ID_COLUMN = "MACROID";
    String USER_LOGIN_COLUMN = "USERLOGIN";
    String USER_NAME_COLUMN = "USERNAME";
    String TYPE_COLUMN = "TYPE";

    @NotNull
    String getPageid();

    void setPageid(String pageid);

    @NotNull
    String getMacroid();

    void setMacroid(String macroid);

    @NotNull
    String getUserlogin();

    void setUserlogin(String userlogin);

    @NotNull
    String getUsername();

    void setUsername(String username);

    // Rows created without a type get the text "USER" from the database.
    @Default("USER")
    String getType();

    void setType(String type);
}
