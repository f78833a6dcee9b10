/*
 * Query-parameter choice forwarded with assignee-activity creates and edits.
 */
package pl.com.tt.staffing.timeline.model.enums;

public enum EndDateChoice {
    DATE_PICKER, HOUR_PICKER;
}
