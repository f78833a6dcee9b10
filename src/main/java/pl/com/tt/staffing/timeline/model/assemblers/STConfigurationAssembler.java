/*
 * Builds the configuration model from a stored configuration entity, copying most settings
 * directly and decoding three of them: the chart view string into a TimelineView, the audit-log
 * string into an AuditLogStatus, and the show-from-today flag into an ItemsVisibility.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STConfigurationEntity;
import pl.com.tt.staffing.timeline.model.STConfiguration;
import pl.com.tt.staffing.timeline.model.enums.AuditLogStatus;
import pl.com.tt.staffing.timeline.model.enums.ItemsVisibility;
import pl.com.tt.staffing.timeline.model.enums.TimelineView;

@Component
public class STConfigurationAssembler {

    private static final Logger log = LoggerFactory.getLogger(STConfigurationAssembler.class);

    public STConfiguration convertToModel(STConfigurationEntity stConfigurationEntity) {
        return STConfiguration.builder()
                .id(stConfigurationEntity.getID())
                .isTableHide(stConfigurationEntity.getIsTableHide())
                .timelineView(parseTimelineView(stConfigurationEntity.getChartView()))
                .confluenceUserName(stConfigurationEntity.getLoggedInUser())
                .auditLog(parseAuditLogStatus(stConfigurationEntity.getAuditLog()))
                .workingHoursFrom(stConfigurationEntity.getWorkingHoursFrom())
                .workingHoursTo(stConfigurationEntity.getWorkingHoursTo())
                .chartZoom(stConfigurationEntity.getChartZoom())
                .itemsVisibility(parseItemsVisibility(stConfigurationEntity.getShowEntriesFromToday()))
                .numberOfRows(stConfigurationEntity.getNumberOfRows())
                .showWeekends(stConfigurationEntity.getShowWeekends())
                .useGlobalHolidaysAlso(stConfigurationEntity.getUseGlobalHolidaysAlso())
                .axisOrientation(stConfigurationEntity.getAxisOrientation())
                .highlightWeekends(stConfigurationEntity.getHighlightWeekends())
                .build();
    }

    /**
     * Unlike the audit-log parse, an unknown or null view is not caught here: the enum lookup
     * throws IllegalArgumentException and conversion of the whole entity fails.
     */
    private TimelineView parseTimelineView(String timelineView) {
        return TimelineView.getTimelineViewByString(timelineView);
    }

    private AuditLogStatus parseAuditLogStatus(String auditLogStatus) {
        try {
            // Null falls back to OFF; other text is upper-cased first, so "on" or "On" give ON,
            // while anything else such as "yes" makes valueOf throw and ends in the catch below,
            // which also yields OFF.
            return auditLogStatus != null ? AuditLogStatus.valueOf(auditLogStatus.toUpperCase()) : AuditLogStatus.OFF;
        } catch (Exception e) {
            log.warn("Unexpected exception while parse Audit Log status: ", e);
            return AuditLogStatus.OFF;
        }
    }

    /**
     * True gives FROM_TODAY and false gives ALL, with no third state.
     */
    private ItemsVisibility parseItemsVisibility(boolean showEntriesFromToday) {
        return showEntriesFromToday ? ItemsVisibility.FROM_TODAY : ItemsVisibility.ALL;
    }
}
