/*
 * Keeps the timeline macros stored for a page in step with Confluence page events. Removing a page
 * drops its macros, and creating a page as a copy of another copies the source page's macros onto
 * the new page. Both handlers hand all storage work to the macro service given in the constructor.
 */
package pl.com.tt.staffing.timeline.listeners;

import com.atlassian.confluence.event.events.content.page.PageCreateEvent;
import com.atlassian.confluence.event.events.content.page.PageRemoveEvent;
import com.atlassian.event.api.EventListener;

import pl.com.tt.staffing.timeline.facade.STPageMacroService;

public class STPageListeners {

  private final STPageMacroService stPageMacroService;

  public STPageListeners(STPageMacroService stPageMacroService) {
    this.stPageMacroService = stPageMacroService;
  }

  @EventListener
  public void onPageRemoveEvent(PageRemoveEvent event) {
    String pageId = event.getPage().getIdAsString();
    stPageMacroService.removeMacrosFromPage(pageId);
  }

  @EventListener
  public void onPageCreatedEvent(PageCreateEvent event) {
    String source = event.toString();
    // A creation counts as a copy only when the event's string form contains this key. Its value
    // is then read from the event context as the source page id, and any other creation is
    // ignored.
    if(source.contains("idOfPageToCopy")) {
        String idOfPageToCopy = event.getContext().get("idOfPageToCopy").toString();
        String idOfNewPage = String.valueOf(event.getContent().getId());
        stPageMacroService.copyMacros(idOfPageToCopy, idOfNewPage);
    }
  }
}
