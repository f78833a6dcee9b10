package pl.com.tt.staffing.timeline.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An activity of one macro; assignments refer to it by name and take its colour.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class STActivity {

  private int id;
  private String name;
  /**
   * Text such as "#336699"; unknown JSON fields are skipped on reading rather than rejected.
   */
  private String color;

}
