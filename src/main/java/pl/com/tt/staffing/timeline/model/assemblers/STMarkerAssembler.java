/*
 * Converts a stored marker entity into a marker model, copying its identifier, date and
 * description through the builder with no conversion or check on the date.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STMarkersEntity;
import pl.com.tt.staffing.timeline.model.STMarker;

@Component
public class STMarkerAssembler {

    public STMarker convertToModel(STMarkersEntity stMarkersEntity) {
        return STMarker.builder()
                .id(stMarkersEntity.getID())
                .date(stMarkersEntity.getDate())
                .description(stMarkersEntity.getDescription())
                .build();
    }
}
