/*
 * Carries one notification for a macro: its page title and link, message and creator, built only
 * through the builder since no public constructor exists.
 */
package pl.com.tt.staffing.timeline.model;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@EqualsAndHashCode
public class STNotification {

    @Getter @Setter
    private String macroId;

    @Getter @Setter
    private String pageTitle;

    @Getter @Setter
    private String message;

    @Getter @Setter
    private String pageUrl;

    @Getter @Setter
    private String createdBy;

}
