package pl.com.tt.staffing.timeline.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A dated marker shown on the timeline of one macro.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class STMarker {

  private int id;
  /**
   * Kept as text, as posted, for example "2026-03-02"; nothing in this class parses it.
   */
  private String date;
  private String description;

}
