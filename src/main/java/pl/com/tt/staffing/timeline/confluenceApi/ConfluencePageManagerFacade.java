/*
 * Spring component that looks up Confluence pages by id through PageManager and wraps the result
 * in an Optional.
 */
package pl.com.tt.staffing.timeline.confluenceApi;

import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfluencePageManagerFacade {
    private final PageManager pageManager;


    @Autowired
    public ConfluencePageManagerFacade(@ComponentImport PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Yields an empty Optional when PageManager finds no page for the id, instead of returning
     * null.
     */
    public Optional<AbstractPage> getPage(Long pageId) {
        return Optional.ofNullable(pageManager.getAbstractPage(pageId));
    }
}
