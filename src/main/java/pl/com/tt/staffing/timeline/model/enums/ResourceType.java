/*
 * Resource kinds; USER gets a profile avatar, CUSTOM the anonymous one.
 */
package pl.com.tt.staffing.timeline.model.enums;

public enum ResourceType {
    USER, CUSTOM;
}
