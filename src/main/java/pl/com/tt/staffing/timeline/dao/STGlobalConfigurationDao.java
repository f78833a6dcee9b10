/*
 * Reads and edits stored timeline configuration rows through Active Objects, keyed by page id and
 * macro id. Every method uses one private query that matches both ids with SQL LIKE, so a value
 * holding % or _ can match several rows. The single read returns only the first match. Each update
 * method writes its fields onto every matching row and saves each row separately. When nothing
 * matches, the read is empty and the updates do nothing.
 */
package pl.com.tt.staffing.timeline.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STConfigurationEntity;
import pl.com.tt.staffing.timeline.model.enums.AuditLogStatus;

@Component
public class STGlobalConfigurationDao {

    /**
     * Injected Active Objects handle used by all the queries and saves here.
     */
    private final ActiveObjects activeObjects;

    @Autowired
    public STGlobalConfigurationDao(@ComponentImport ActiveObjects activeObjects) {
        this.activeObjects = activeObjects;
    }

    private Stream<STConfigurationEntity> selectGlobalConfigurations(String pageId, String macroId) {
        // Streams the array that find returns; an empty array gives an empty stream, which callers
        // see as no configuration.
        return Arrays.stream(activeObjects.find(STConfigurationEntity.class, "PAGE_ID LIKE ? AND MACRO_ID LIKE ?", pageId, macroId));
    }

    public Optional<STConfigurationEntity> selectGlobalConfiguration(String pageId, String macroId) {
        // When several rows match, the one returned depends on the order find gives, which nothing
        // here fixes.
        return selectGlobalConfigurations(pageId, macroId).findFirst();
    }

    public void updateWorkingHours(String pageId, String macroId, String workingHoursFrom, String workingHoursTo) {
        selectGlobalConfigurations(pageId, macroId)
                .forEach(stGlobalConfigurationEntity -> {
                    stGlobalConfigurationEntity.setWorkingHoursFrom(workingHoursFrom);
                    stGlobalConfigurationEntity.setWorkingHoursTo(workingHoursTo);
                    stGlobalConfigurationEntity.save();
                });
    }

    public void updateUseGlobalHolidaysAlso(String pageId,
                                            String macroId,
                                            boolean useGlobalHolidaysAlso) {
        selectGlobalConfigurations(pageId, macroId)
                .forEach(stGlobalConfigurationEntity -> {
                    stGlobalConfigurationEntity.setUseGlobalHolidaysAlso(useGlobalHolidaysAlso);
                    stGlobalConfigurationEntity.save();
                });
    }

    public void updateAuditLog(String pageId, String macroId, AuditLogStatus auditLog) {
        selectGlobalConfigurations(pageId, macroId)
                .forEach(stGlobalConfigurationEntity -> {
                    // Stores the enum constant's name, so a null status throws
                    // NullPointerException as soon as one row matches.
                    stGlobalConfigurationEntity.setAuditLog(auditLog.name());
                    stGlobalConfigurationEntity.save();
                });
    }

}
