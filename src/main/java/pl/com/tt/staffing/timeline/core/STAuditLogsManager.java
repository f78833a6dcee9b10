package pl.com.tt.staffing.timeline.core;

/**
 * Contract for recording timeline operations: optionally to the change log and always as watch and
 * notification side effects on the page.
 */
public interface STAuditLogsManager {

    /**
     * Method logs user operation, it adds watchers to page where the macro is located and sends notification to
     * confluence watchers.
     */
    void logAudit(String pageId, String macroId, String operation);

    /**
     * Logs user operation to ST change logs.
     */
    void createChangeLog(String pageId, String macroId, String operation, String loggedInUserName);
}
