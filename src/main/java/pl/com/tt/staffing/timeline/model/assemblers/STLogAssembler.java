/*
 * Converts a stored log entry into a log model holding the user, date and operation; the entity's
 * identifier is not carried over.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STLogsEntity;
import pl.com.tt.staffing.timeline.model.STLog;

@Component
public class STLogAssembler {

    public STLog convertToModel(STLogsEntity stLogsEntity) {
        return STLog.builder()
                .user(stLogsEntity.getUser())
                .date(stLogsEntity.getDate())
                .operation(stLogsEntity.getOperation())
                .build();
        }
}
