/*
 * Maps a holiday entity tied to a macro into the same non-working-day model used for global
 * holidays, copying identifier, name, date and type unchanged; the type value is passed through
 * without checking.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STHolidaysInMacroEntity;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

@Component
public class STCustomNonWorkingDayAssembler {

    public STNonWorkingDay convertToModel(STHolidaysInMacroEntity stHolidaysInMacroEntity) {
        return STNonWorkingDay.builder()
                .id(stHolidaysInMacroEntity.getID())
                .name(stHolidaysInMacroEntity.getName())
                .date(stHolidaysInMacroEntity.getDate())
                .type(stHolidaysInMacroEntity.getType())
                .build();
    }
}
