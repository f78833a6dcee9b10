/*
 * Turns one stored assignment row into an assignee-activity model, copying each field one-to-one
 * with no conversion or validation.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STAssigneeProjectsEntity;
import pl.com.tt.staffing.timeline.model.STAssigneeActivity;

@Component
public class STAssigneeActivityAssembler {

    /**
     * The user login becomes resourceKey, the user name becomes resourceFullName and the project
     * becomes activity; start and end dates are copied as they are, without any range check.
     */
    public STAssigneeActivity convertToModel(STAssigneeProjectsEntity assigneeProjectsEntity) {
        return STAssigneeActivity.builder()
                .id(assigneeProjectsEntity.getID())
                .resourceKey(assigneeProjectsEntity.getUserlogin())
                .resourceFullName(assigneeProjectsEntity.getUsername())
                .activity(assigneeProjectsEntity.getProject())
                .startDate(assigneeProjectsEntity.getStartdate())
                .endDate(assigneeProjectsEntity.getEnddate())
                .activityColor(assigneeProjectsEntity.getProjectColor())
                .comment(assigneeProjectsEntity.getComment())
                .build();
    }
}
