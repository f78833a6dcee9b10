/*
 * Lombok generates accessors, equality and a builder; Jackson skips unknown JSON properties.
 */
package pl.com.tt.staffing.timeline.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One change-log entry: who did what, and when.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class STLog {

  private String user;
  /**
   * The time is plain text; nothing here checks its format.
   */
  private String date;
  private String operation;

}
