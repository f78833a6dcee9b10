/*
 * Changes and reads the configuration of one page and macro pair, and records each change for the
 * history. Toggling global holidays and changing working hours go through logAudit. Switching the
 * audit log itself goes through createChangeLog with the logged-in user's name. Texts for the two
 * toggles come from i18n keys, while the working-hours text is built here as HTML with escaped
 * values. setWorkingHours reads the current configuration first, so it throws when none exists.
 */
package pl.com.tt.staffing.timeline.facade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.confluenceApi.ConfluenceAuthenticationServiceFacade;
import pl.com.tt.staffing.timeline.confluenceApi.ConfluenceI18nFacade;
import pl.com.tt.staffing.timeline.core.STAuditLogsManager;
import pl.com.tt.staffing.timeline.dao.STGlobalConfigurationDao;
import pl.com.tt.staffing.timeline.exceptions.STConfigurationNotFoundException;
import pl.com.tt.staffing.timeline.model.STConfiguration;
import pl.com.tt.staffing.timeline.model.assemblers.STConfigurationAssembler;
import pl.com.tt.staffing.timeline.model.enums.AuditLogStatus;

@Component
public class STGlobalConfigurationFacadeImpl implements STGlobalConfigurationFacade {

    private final STGlobalConfigurationDao stGlobalConfigurationDao;
    private final STAuditLogsManager stAuditLogsManager;
    private final STConfigurationAssembler stConfigurationAssembler;
    private final ConfluenceI18nFacade confluenceI18nFacade;
    private final ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade;

    @Autowired
    public STGlobalConfigurationFacadeImpl(STGlobalConfigurationDao stGlobalConfigurationDao,
                                           STAuditLogsManager stAuditLogsManager,
                                           STConfigurationAssembler stConfigurationAssembler,
                                           ConfluenceI18nFacade confluenceI18nFacade,
                                           ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade) {
        this.stGlobalConfigurationDao = stGlobalConfigurationDao;
        this.stAuditLogsManager = stAuditLogsManager;
        this.stConfigurationAssembler = stConfigurationAssembler;
        this.confluenceI18nFacade = confluenceI18nFacade;
        this.confluenceAuthenticationServiceFacade = confluenceAuthenticationServiceFacade;
    }

    @Override
    public void updateUseGlobalHolidaysAlsoOption(String pageId, String macroId, boolean isEnable) {
        // The flag is stored before the audit, and the same boolean picks which translated message
        // is logged.
        stGlobalConfigurationDao.updateUseGlobalHolidaysAlso(pageId, macroId, isEnable);
        String operation = isEnable ?
                confluenceI18nFacade.getText("pl.com.tt.staffingtimeline.enable.option.use.global.non.working.days.also") :
                confluenceI18nFacade.getText("pl.com.tt.staffingtimeline.disable.option.use.global.non.working.days.also");
        stAuditLogsManager.logAudit(pageId, macroId, operation);
    }

    @Override
    public STConfiguration getGlobalConfiguration(String pageId, String macroId) {
        // A missing configuration is treated as an error, not an empty result. The DAO's Optional
        // is either converted or turned into STConfigurationNotFoundException.
        return stGlobalConfigurationDao.selectGlobalConfiguration(pageId, macroId)
                .map(stConfigurationAssembler::convertToModel)
                .orElseThrow(() -> new STConfigurationNotFoundException(
                        "Configuration for pageId=" + pageId + "and macroId=" + macroId + "not found."));
    }

    @Override
    public void updateAuditLog(String pageId, String macroId, STConfiguration stConfiguration) {
        // Only the audit log status is taken from the passed configuration; its other fields are
        // not written by this call.
        stGlobalConfigurationDao.updateAuditLog(pageId, macroId, stConfiguration.getAuditLog());

        // Any value other than ON selects the disable text, null included, since == on an enum
        // reference does not dereference it.
        String operation = stConfiguration.getAuditLog() == AuditLogStatus.ON ?
                confluenceI18nFacade.getText("pl.com.tt.staffingtimeline.change.history.dialog.enable.audit.button") :
                confluenceI18nFacade.getText("pl.com.tt.staffingtimeline.change.history.dialog.disable.audit.button");
        // Unlike the other updates, this one records through createChangeLog and passes the
        // current user name explicitly.
        stAuditLogsManager.createChangeLog(pageId, macroId, operation,
                confluenceAuthenticationServiceFacade.getLoggedInUserName());
    }

    @Override
    public void setWorkingHours(String pageId, String macroId, String workingHoursFrom, String workingHoursTo) {
        // Reading the stored configuration first captures the old range for the message. When the
        // pair has no configuration, it throws STConfigurationNotFoundException before anything is
        // logged or written.
        STConfiguration stConfig = getGlobalConfiguration(pageId, macroId);
        String oldWorkingHoursRange = escapeHtml(stConfig.getWorkingHoursFrom()) + "-" + escapeHtml(stConfig.getWorkingHoursTo());
        // Only the new range is bold. Stored 08:00 and 16:00 with new 09:00 and 17:00 give Change
        // working hours from 08:00-16:00 to <b>09:00-17:00</b>.
        String operation = "Change working hours from " + oldWorkingHoursRange + " to " +
                "<b>" + escapeHtml(workingHoursFrom) + "-" + escapeHtml(workingHoursTo) + "</b>.";
        stAuditLogsManager.logAudit(pageId, macroId, operation);
        // The write comes after the audit call, so the old range in the message was read before
        // this update.
        stGlobalConfigurationDao.updateWorkingHours(pageId, macroId, workingHoursFrom, workingHoursTo);
    }

    /**
     * Replaces < > & " and ' with entities and copies every other character. Because
     * String.valueOf is used, a null working-hours value prints as null.
     */
    private static String escapeHtml(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
