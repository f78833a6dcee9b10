package pl.com.tt.staffing.timeline.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pl.com.tt.staffing.timeline.model.enums.ResourceType;

/**
 * A person or custom resource planned in one macro; key is the user name for USER resources.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class STResource {

  private int id;
  /**
   * Assignments point at a resource through this value, as their resourceKey, not through the id.
   */
  private String key;
  private String fullName;
  private ResourceType type;
  private String pathToAvatar;

}
