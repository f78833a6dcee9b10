package pl.com.tt.staffing.timeline.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A non-working day, global or of one macro; the date is kept as yyyy-MM-dd text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class STNonWorkingDay {

  private int id;
  private String name;
  /**
   * Matched against the yyyy-MM-dd text that STCustomDateUtil formats, so it has to use that same
   * format.
   */
  private String date;
  private String type;

}
