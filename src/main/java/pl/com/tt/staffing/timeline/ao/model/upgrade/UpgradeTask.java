/*
 * Active Objects upgrade step to model version 1 that copies every ST_CONFIG4 row into
 * ST_CONFIG4_V1. When the stored version is older, it first migrates the schema for both entity
 * classes, then reads all old rows and creates one new row per old row with the same column values
 * plus a constant CHART_ZOOM. Progress is logged every 25 rows, and pending writes are flushed at
 * the end.
 */
package pl.com.tt.staffing.timeline.ao.model.upgrade;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.external.ActiveObjectsUpgradeTask;
import com.atlassian.activeobjects.external.ModelVersion;

import net.java.ao.DBParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeTask implements ActiveObjectsUpgradeTask {

    private static final Logger LOGGER = LoggerFactory.getLogger(UpgradeTask.class);

    // Grab a reference to the current model Version
    private final static ModelVersion modelVersion = ModelVersion.valueOf("1");

    @Override
    public ModelVersion getModelVersion() {
        return modelVersion;
    }

//    Implementation of explicit upgrade/migration from OldSTConfigurationEntity to NewSTConfigurationEntity.
    @Override
    public void upgrade(ModelVersion currentVersion, ActiveObjects ao) {
        // A null currentVersion, or one already at version 1 or later, skips the whole step, so it
        // does nothing on a fresh install or on a rerun.
        if (currentVersion != null && currentVersion.isOlderThan(modelVersion)) {
            LOGGER.debug("Current model version is lower than model version. About to upgrade the schema...");
            // Both classes are passed so both tables exist with their current columns before the
            // old one is read and the new one is written.
            ao.migrate(OldSTConfigurationEntity.class,NewSTConfigurationEntity.class);
            // All old rows are loaded into one array, so memory grows with the size of the old
            // table.
            final OldSTConfigurationEntity[] oldSTConfigurationEntities = ao.find(OldSTConfigurationEntity.class);
            LOGGER.debug("Upgrading 'ParamEntity' table schema...");
            int migratedCount = 0;
            for (OldSTConfigurationEntity oldSTConfigurationEntity : oldSTConfigurationEntities) {
                // Each column is copied under its own name; null text values pass through
                // unchanged into the nullable columns.
                final DBParam[] createParamDbParams = new DBParam[] {
                        new DBParam("PAGE_ID", oldSTConfigurationEntity.getPageId()),
                        new DBParam("MACRO_ID", oldSTConfigurationEntity.getMacroId()),
                        new DBParam("IS_TABLE_HIDE", oldSTConfigurationEntity.getIsTableHide()),
                        new DBParam("CHART_VIEW", oldSTConfigurationEntity.getChartView()),
                        new DBParam("IS_HOLIDAY", oldSTConfigurationEntity.getIsHoliday()),
                        new DBParam("LOGGED_IN_USER", oldSTConfigurationEntity.getLoggedInUser()),
                        new DBParam("AUDIT_LOG", oldSTConfigurationEntity.getAuditLog()),
                        new DBParam("HOLIDAY_CHOICE", oldSTConfigurationEntity.getHolidayChoice()),
                        new DBParam("WORKING_HOURS_FROM", oldSTConfigurationEntity.getWorkingHoursFrom()),
                        new DBParam("WORKING_HOURS_TO", oldSTConfigurationEntity.getWorkingHoursTo()),
                        new DBParam("CHART_ZOOM", "5677032960")
                };
                ao.create(NewSTConfigurationEntity.class, createParamDbParams);
                migratedCount++;
                // Logs at 25, 50, 75 and so on; with 60 rows, messages appear at 25 and 50 but not
                // at 60.
                if (migratedCount % 25  == 0) {
                    LOGGER.debug("Migrated {} of {} entries.", migratedCount, oldSTConfigurationEntities.length);
                }
            }
            ao.flushAll();
            LOGGER.debug("Migration completed.");
        }
    }
}
