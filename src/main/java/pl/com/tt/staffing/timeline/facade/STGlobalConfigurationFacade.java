/*
 * Declares per page and macro configuration operations: three updates, each run in an Active
 * Objects transaction, and one read of the stored configuration that has no such annotation.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import pl.com.tt.staffing.timeline.model.STConfiguration;

public interface STGlobalConfigurationFacade {

    @Transactional
    void updateUseGlobalHolidaysAlsoOption(String pageId, String macroId, boolean isEnable);

    @Transactional
    void setWorkingHours(String pageId, String macroId, String workingHoursFrom, String workingHoursTo);

    @Transactional
    void updateAuditLog(String pageId, String macroId, STConfiguration stConfiguration);

    STConfiguration getGlobalConfiguration(String pageId, String macroId);
}
