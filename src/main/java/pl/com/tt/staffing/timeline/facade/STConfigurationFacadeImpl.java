/*
 * Reads and updates per-user timeline settings for a page, macro and Confluence user name. Each
 * setter passes one field of the given STConfiguration and its user name to the matching DAO
 * update, so one call changes one setting and ignores the other fields. Reading maps an optional
 * entity to a model. Copy and removal work on the rows found for a whole page.
 */
package pl.com.tt.staffing.timeline.facade;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.dao.STConfigurationPerUserDao;
import pl.com.tt.staffing.timeline.model.STConfiguration;
import pl.com.tt.staffing.timeline.model.assemblers.STConfigurationAssembler;
import pl.com.tt.staffing.timeline.model.enums.ItemsVisibility;

@Component
public class STConfigurationFacadeImpl implements STConfigurationFacade {

    private final STConfigurationPerUserDao stConfigurationPerUserDao;
    private final STConfigurationAssembler stConfigurationAssembler;

    @Autowired
    public STConfigurationFacadeImpl(STConfigurationPerUserDao stConfigurationPerUserDao,
                                     STConfigurationAssembler stConfigurationAssembler) {
        this.stConfigurationPerUserDao = stConfigurationPerUserDao;
        this.stConfigurationAssembler = stConfigurationAssembler;
    }

    @Override
    public Optional<STConfiguration> getUserConfiguration(String pageId, String macroId, String confluenceUserName) {
        // An empty Optional from the DAO stays empty, and no default is created here.
        return stConfigurationPerUserDao.selectConfiguration(pageId, macroId, confluenceUserName).map(stConfigurationAssembler::convertToModel);
    }

    @Override
    public void setZoom(String pageId, String macroId, STConfiguration stConfiguration) {
        // The user name is taken from the configuration object, so it must be set for the right
        // user's row to change.
        stConfigurationPerUserDao.updateZoom(pageId, macroId, stConfiguration.getChartZoom(), stConfiguration.getConfluenceUserName());
    }

    @Override
    public void setVisibleOfMacroTable(String pageId, String macroId, STConfiguration stConfiguration) {
        stConfigurationPerUserDao.updateTableHide(pageId, macroId, stConfiguration.isTableHide(), stConfiguration.getConfluenceUserName());
    }

    @Override
    public void updateTimelineView(String pageId, String macroId, STConfiguration stConfiguration) {
        stConfigurationPerUserDao.updateTimelineView(pageId, macroId, stConfiguration.getTimelineView(), stConfiguration.getConfluenceUserName());
    }

    @Override
    public void updateShowWeekends(String pageId, String macroId, STConfiguration stConfiguration) {
        stConfigurationPerUserDao.updateShowWeekends(pageId, macroId, stConfiguration.isShowWeekends(), stConfiguration.getConfluenceUserName());
    }

    @Override
    public void updateNumbersOfRows(String pageId, String macroId, STConfiguration stConfiguration) {
        stConfigurationPerUserDao.updateNumberOfRows(pageId, macroId, stConfiguration.getNumberOfRows(), stConfiguration.getConfluenceUserName());
    }

    @Override
    public void updateAxisOrientation(String pageId, String macroId, STConfiguration stConfiguration) {
        stConfigurationPerUserDao.updateAxisOrientation(pageId, macroId, stConfiguration.getAxisOrientation(), stConfiguration.getConfluenceUserName());
    }

    @Override
    public void updateHighlightWeekends(String pageId, String macroId, STConfiguration stConfiguration) {
        stConfigurationPerUserDao.updateHighlightWeekends(pageId, macroId, stConfiguration.getHighlightWeekends(), stConfiguration.getConfluenceUserName());
    }

    @Override
    public void updateItemsVisibility(String pageId, String macroId, STConfiguration stConfiguration) {
        // The enum is stored as a flag: FROM_TODAY gives true, and any other value, including
        // null, gives false.
        boolean showFromToday = stConfiguration.getItemsVisibility() == ItemsVisibility.FROM_TODAY;
        stConfigurationPerUserDao.updateItemsVisibility(pageId, macroId, showFromToday, stConfiguration.getConfluenceUserName());
    }

    @Override
    public void createDefaultConfigurationForGivenUser(String pageId, String macroId, String confluenceUserName) {
        // Unlike the setters, this takes the user name directly, because no configuration exists
        // yet.
        stConfigurationPerUserDao.createDefaultConfiguration(pageId, macroId, confluenceUserName);
    }

    @Override
    public void copyConfiguration(String copiedPageId, String newPageId) {
        // Recreates each configuration of the source page under newPageId with its macro id, so
        // every stored user setting is carried to the new page.
        stConfigurationPerUserDao.selectConfigurations(copiedPageId)
                .forEach(configurationEntity -> stConfigurationPerUserDao.create(newPageId, configurationEntity.getMacroId(), stConfigurationAssembler.convertToModel(configurationEntity)));
    }

    @Override
    public void removeConfigurations(String pageId) {
        // Removes the configuration rows of the whole page, across all its macros and users that
        // the DAO matches by page id.
        stConfigurationPerUserDao.removeConfigurationForPage(pageId);
    }
}
