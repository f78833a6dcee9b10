/*
 * Stores and reads change-log entries through the change-log DAO and converts entities to STLog
 * models with the assembler. Copy reads every entry of a page and recreates it under another page.
 */
package pl.com.tt.staffing.timeline.facade;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.dao.STChangeLogsDao;
import pl.com.tt.staffing.timeline.model.STLog;
import pl.com.tt.staffing.timeline.model.assemblers.STLogAssembler;

@Component
public class STChangeLogsFacadeImpl implements STChangeLogsFacade {

    private final STChangeLogsDao stChangeLogsDao;
    private final STLogAssembler stLogAssembler;

    @Autowired
    public STChangeLogsFacadeImpl(STChangeLogsDao stChangeLogsDao, STLogAssembler stLogAssembler) {
        this.stChangeLogsDao = stChangeLogsDao;
        this.stLogAssembler = stLogAssembler;
    }

    @Override
    public void createChangeLog(String pageId, String macroId, STLog stLog) {
        // Stores the log as given; no audit or validation happens here.
        stChangeLogsDao.create(pageId, macroId, stLog);
    }

    @Override
    public List<STLog> getChangeLogs(String pageId, String macroId) {
        return stChangeLogsDao.selectLogs(pageId, macroId)
                .stream()
                .map(stLogAssembler::convertToModel)
                .collect(Collectors.toList());
    }

    @Override
    public void copyChangeLogs(String copiedPageId, String newPageId) {
        // Reads the source page with no macro filter and recreates each entry under newPageId,
        // keeping the macro id it was stored with.
        stChangeLogsDao.selectLogs(copiedPageId)
                .forEach(changeLogEntity -> stChangeLogsDao.create(
                        newPageId, changeLogEntity.getMacroId(), stLogAssembler.convertToModel(changeLogEntity)));
    }

    @Override
    public void removeChangeLogs(String pageId) {
        stChangeLogsDao.removeChangeLogsFromPage(pageId);
    }
}
