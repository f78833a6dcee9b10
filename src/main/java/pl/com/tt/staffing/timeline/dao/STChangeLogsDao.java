/*
 * Writes and reads audit-log entries (date, user and operation) for a timeline macro as
 * STLogsEntity rows keyed by page id and macro id. Entries are inserted one at a time, read per
 * page or per macro, and deleted page-wide; this class never updates them.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.util.Arrays;
import java.util.List;

import net.java.ao.DBParam;
import net.java.ao.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STLogsEntity;
import pl.com.tt.staffing.timeline.model.STLog;

@Component
public class STChangeLogsDao {

    private final ActiveObjects activeObjects;

    @Autowired
    public STChangeLogsDao(ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    public void create(String pageId, String macroId, STLog stLog) {

        DBParam[] logsDbParams = new DBParam[] {
                new DBParam("PAGE_ID", pageId),
                new DBParam("MACRO_ID", macroId),
                new DBParam("DATE", stLog.getDate()),
                new DBParam("USER", stLog.getUser()),
                new DBParam("OPERATION", stLog.getOperation())
        };

        STLogsEntity stLogsEntity = activeObjects.create(STLogsEntity.class, logsDbParams);
        stLogsEntity.save();
    }

    public List<STLogsEntity> selectLogs(String pageId) {
        // Has no ordering, so rows come back in database order across all macros on the page;
        // removeChangeLogsFromPage relies on this method.
        return Arrays.asList(activeObjects.find(STLogsEntity.class, Query.select().where("PAGE_ID LIKE ?", pageId)));
    }

    public List<STLogsEntity> selectLogs(String pageId, String macroId) {
        // Ordering by DATE DESC puts the latest entries first.
        return Arrays.asList(activeObjects.find(STLogsEntity.class, Query.select().where("PAGE_ID LIKE ? AND MACRO_ID LIKE ?", pageId, macroId).order("DATE DESC")));
    }

    public void removeChangeLogsFromPage(String pageId){
        selectLogs(pageId).forEach(activeObjects::delete);
    }
}
