/*
 * Two timeline view modes, each carrying a stored alias.
 */
package pl.com.tt.staffing.timeline.model.enums;

import java.util.Arrays;

public enum TimelineView {
    RESOURCES("users"),
    ACTIVITIES("projects");

    private final String value;

    TimelineView(String value) {
        this.value = value;
    }

    /**
     * Accepts either the alias or the constant name, case-sensitively: "users" and "RESOURCES"
     * both give RESOURCES, while "Users" or null throw IllegalArgumentException.
     */
    public static TimelineView getTimelineViewByString(String value){
        return Arrays.stream(values())
                .filter(timelineView -> timelineView.value.equals(value) || timelineView.name().equals(value))
                .findFirst()
                .orElseThrow(IllegalArgumentException::new);
    }
}
