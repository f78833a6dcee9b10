/*
 * Declares reading and updating per-user timeline settings scoped by page, macro and Confluence
 * user name. Each setter changes one setting. Creating defaults, copying and page-wide removal
 * complete the set.
 */
package pl.com.tt.staffing.timeline.facade;

import com.atlassian.activeobjects.tx.Transactional;

import java.util.Optional;

import pl.com.tt.staffing.timeline.model.STConfiguration;

public interface STConfigurationFacade {

    /**
     * An empty result means the user has no stored configuration for this page and macro.
     */
    Optional<STConfiguration> getUserConfiguration(String pageId, String macroId, String confluenceUserName);

    @Transactional
    void setZoom(String pageId, String macroId, STConfiguration stConfiguration);

    @Transactional
    void setVisibleOfMacroTable(String pageId, String macroId, STConfiguration stConfiguration);

    @Transactional
    void updateTimelineView(String pageId, String macroId, STConfiguration stConfiguration);

    @Transactional
    void updateShowWeekends(String pageId, String macroId, STConfiguration stConfiguration);

    @Transactional
    void updateNumbersOfRows(String pageId, String macroId, STConfiguration stConfiguration);

    @Transactional
    void updateAxisOrientation(String pageId, String macroId, STConfiguration stConfiguration);

    @Transactional
    void updateHighlightWeekends(String pageId, String macroId, STConfiguration stConfiguration);

    @Transactional
    void updateItemsVisibility(String pageId, String macroId, STConfiguration stConfiguration);

    /**
     * Adds a default row for one user, for example when getUserConfiguration came back empty.
     */
    @Transactional
    void createDefaultConfigurationForGivenUser(String pageId, String macroId, String confluenceUserName);

    void copyConfiguration(String copiedPageId, String newPageId);

    void removeConfigurations(String pageId);
}
