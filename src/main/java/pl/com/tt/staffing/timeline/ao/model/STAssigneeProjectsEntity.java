/*
 * Describes one stored assignment for the Active Objects layer: a user, known by login and display
 * name, is tied to a project on a given page and macro between a start and an end date, with a
 * project color and a comment. The interface has no body; Active Objects backs each getter and
 * setter pair with a column of table ST_ASSIGNEE_PROJE and supplies the numeric ID through Entity,
 * while the column constants feed the @Preload list so these fields are fetched with each row.
 */
package pl.com.tt.staffing.timeline.ao.model;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;

/**
 * This entity defines all fields describing projects assigned to users: page, macro, project, user login, user name, dates, project color and comment.
 */
@Preload({
        STAssigneeProjectsEntity.PAGE_ID_COLUMN, STAssigneeProjectsEntity.MACRO_ID_COLUMN, STAssigneeProjectsEntity.PROJECT_COLUMN,
        STAssigneeProjectsEntity.USER_LOGIN_COLUMN, STAssigneeProjectsEntity.USER_NAME_COLUMN, STAssigneeProjectsEntity.START_DATE_COLUMN,
        STAssigneeProjectsEntity.END_DATE_COLUMN, STAssigneeProjectsEntity.PROJECT_COLOR_COLUMN, STAssigneeProjectsEntity.COMMENT_COLUMN
})
@Table("ST_ASSIGNEE_PROJE")
public interface STAssigneeProjectsEntity extends Entity {

    String ID_COLUMN = "ID";
    String PAGE_ID_COLUMN = "PAGEID";
    String MACRO_ID_COLUMN = "MACROID";
    String PROJECT_COLUMN = "PROJECT";
    String USER_LOGIN_COLUMN = "USERLOGIN";
    String USER_NAME_COLUMN = "USERNAME";
    String START_DATE_COLUMN = "STARTDATE";
    String END_DATE_COLUMN = "ENDDATE";
    String PROJECT_COLOR_COLUMN = "PROJECT_COLOR";
    String COMMENT_COLUMN = "COMMENT";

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
    String getUserlogin();

    void setUserlogin(String userlogin);

    @NotNull
    String getUsername();

    void setUsername(String username);

    @NotNull
    String getStartdate();

    void setStartdate(String startdate);

    @NotNull
    String getEnddate();

    void setEnddate(String enddate);

    @NotNull
    String getProjectColor();

    void setProjectColor(String projectColor);

    // The comment is the only field here without @NotNull, so it may be null or left unset when a
    // row is created.
    String getComment();

    void setComment(String comment);
}
