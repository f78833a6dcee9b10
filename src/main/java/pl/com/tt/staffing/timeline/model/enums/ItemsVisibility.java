/*
 * Filter for assignee-activity listings, also derived from the show-from-today flag.
 */
package pl.com.tt.staffing.timeline.model.enums;

public enum ItemsVisibility {
    FROM_TODAY, ALL;
}
