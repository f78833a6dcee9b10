/*
 * Copies a project entity's name, identifier and color into an activity model through its builder;
 * only these three fields are set, and the entity must not be null.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STProjectsEntity;
import pl.com.tt.staffing.timeline.model.STActivity;

@Component
public class STActivityAssembler {

    public STActivity convertToModel(STProjectsEntity stProjectsEntity) {
        return STActivity.builder()
                .name(stProjectsEntity.getProject())
                .id(stProjectsEntity.getID())
                .color(stProjectsEntity.getCol())
                .build();
    }
}
