/*
 * Audit-log setting; configuration parsing falls back to OFF on bad input.
 */
package pl.com.tt.staffing.timeline.model.enums;

public enum AuditLogStatus {
    ON,
    OFF;
}
