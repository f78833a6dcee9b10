/*
 * Maps a global holiday entity into the non-working-day model field for field, using identifier,
 * name, date and type, and produces the same model type as the per-macro holiday mapping.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STHolidaysEntity;
import pl.com.tt.staffing.timeline.model.STNonWorkingDay;

@Component
public class STGlobalNonWorkingDayAssembler {

    public STNonWorkingDay convertToModel(STHolidaysEntity stHolidayEntity) {
        return STNonWorkingDay.builder()
                .id(stHolidayEntity.getID())
                .name(stHolidayEntity.getName())
                .date(stHolidayEntity.getDate())
                .type(stHolidayEntity.getType())
                .build();
    }
}
