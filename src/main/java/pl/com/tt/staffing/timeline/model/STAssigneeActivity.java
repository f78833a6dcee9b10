/*
 * Holds one activity assigned to a resource over a start and end date, with a colour and a
 * comment, as a Lombok data and builder bean. JSON reading skips unknown properties, and the dates
 * stay plain strings.
 */
package pl.com.tt.staffing.timeline.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class STAssigneeActivity {

  private int id;
  private String activity;
  private String resourceKey;
  private String resourceFullName;
  private String startDate;
  private String endDate;
  private String activityColor;
  private String comment;

}
