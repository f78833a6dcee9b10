/*
 * Declares creation, listing, copying and page-wide removal of change-log entries per page and
 * macro.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.List;

import pl.com.tt.staffing.timeline.model.STLog;

public interface STChangeLogsFacade {
    @Transactional
    void createChangeLog(String pageId, String macroId, STLog stLog);

    List<STLog> getChangeLogs(String pageId, String macroId);

    void copyChangeLogs(String copiedPageId, String newPageId);

    void removeChangeLogs(String pageId);
}
