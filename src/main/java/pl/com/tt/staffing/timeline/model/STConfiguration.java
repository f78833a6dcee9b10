/*
 * Mutable bean holding one set of timeline display settings, created through the builder or the
 * no-argument constructor and then setters; equality and toString cover every field.
 */
package pl.com.tt.staffing.timeline.model;

import org.codehaus.jackson.annotate.JsonProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import pl.com.tt.staffing.timeline.model.enums.AuditLogStatus;
import pl.com.tt.staffing.timeline.model.enums.ItemsVisibility;
import pl.com.tt.staffing.timeline.model.enums.TimelineView;

/**
 * The all-arguments constructor is private, so other code creates instances only through the
 * builder or the no-argument constructor.
 */
@Builder
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class STConfiguration {

    @Getter @Setter
    private int id;

    /**
     * Lombok names this field's accessors isTableHide and setTableHide, from which Jackson would
     * infer the property tableHide; the annotation keeps the JSON key isTableHide.
     */
    @Getter @Setter @JsonProperty("isTableHide")
    private boolean isTableHide;

    @Getter @Setter
    private TimelineView timelineView;

    @Getter @Setter
    private String confluenceUserName;

    @Getter @Setter
    private AuditLogStatus auditLog;

    @Getter @Setter
    private String workingHoursFrom;

    @Getter @Setter
    private String workingHoursTo;

    @Getter @Setter
    private String chartZoom;

    @Getter @Setter
    private ItemsVisibility itemsVisibility;

    @Getter @Setter
    private String numberOfRows;

    @Getter @Setter
    private boolean showWeekends;

    @Getter @Setter
    private boolean useGlobalHolidaysAlso;

    @Getter @Setter
    private String axisOrientation;

    @Getter @Setter
    private String highlightWeekends;

}
