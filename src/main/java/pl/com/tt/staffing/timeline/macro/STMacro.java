/*
 * Renders a Confluence macro through one Velocity template. When the macro sits on a page,
 * rendering first asks the configuration facade to create a default configuration for the macro's
 * name parameter, the page id and the logged-in user name. It then fills the template context with
 * the macro id, page id, page title and whether the current user may edit the page. On any other
 * content the template gets only the default Velocity context.
 */
package pl.com.tt.staffing.timeline.macro;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.renderer.radeox.macros.MacroUtils;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.util.velocity.VelocityUtils;
import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.renderer.v2.RenderMode;

import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;

import pl.com.tt.staffing.timeline.confluenceApi.ConfluenceAuthenticationServiceFacade;
import pl.com.tt.staffing.timeline.confluenceApi.ConfluencePermissionManagerFacade;
import pl.com.tt.staffing.timeline.facade.STConfigurationFacade;

@Scanned
public class STMacro implements Macro {

  /**
   * The macro's "name" parameter acts as its id within a page. If the parameter is absent, the id
   * passed on is null.
   */
  private static final String MACRO_ID_PARAMETER_NAME = "name";
  private static final String PATH_TO_MACRO_VELOCITY = "templates/STMacro.vm";

  private final ConfluencePermissionManagerFacade confluencePermissionManagerFacade;
  private final STConfigurationFacade configurationFacade;
  private final ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade;

  @Autowired
  public STMacro(ConfluencePermissionManagerFacade confluencePermissionManagerFacade,
                 STConfigurationFacade configurationFacade,
                 ConfluenceAuthenticationServiceFacade confluenceAuthenticationServiceFacade
  ) {
    this.confluencePermissionManagerFacade = confluencePermissionManagerFacade;
    this.configurationFacade = configurationFacade;
    this.confluenceAuthenticationServiceFacade = confluenceAuthenticationServiceFacade;
  }

  @Override
  public String execute(Map<String, String> params, String body, ConversionContext context) {
    String macroId = params.get(MACRO_ID_PARAMETER_NAME);
    ContentEntityObject ceo = context.getEntity();

    if (ceo instanceof AbstractPage) {
      AbstractPage page = (AbstractPage) ceo;
      Map<String, Object> contextMap = buildContextMap(macroId, page);
      return VelocityUtils.getRenderedTemplate(PATH_TO_MACRO_VELOCITY, contextMap);
    }
    // Content that is not an AbstractPage falls through to here. The template then sees no
    // macroId, pageId, pageTitle or hasPermission values, and no default configuration is created.
    return VelocityUtils.getRenderedTemplate(PATH_TO_MACRO_VELOCITY, MacroUtils.defaultVelocityContext());
  }

  private Map<String, Object> buildContextMap(String macroId, AbstractPage page) {
    String pageId = page.getIdAsString();
    // This runs on every render of a page, before the context is built, so each view triggers a
    // default configuration request for this page, macro and user.
    configurationFacade.createDefaultConfigurationForGivenUser(pageId, macroId, confluenceAuthenticationServiceFacade.getLoggedInUserName());

    Map<String, Object> contextMap = MacroUtils.defaultVelocityContext();
    contextMap.put("macroId", macroId);
    contextMap.put("pageId", pageId);
    contextMap.put("pageTitle", page.getTitle());
    contextMap.put("hasPermission", hasPermissionToEditPage(page));
    return contextMap;
  }

  private boolean hasPermissionToEditPage(AbstractPage page) {
    Optional<ConfluenceUser> loggedInUser = confluenceAuthenticationServiceFacade.getLoggedInUser();
    // Anonymous viewers, seen as an empty Optional, get false without the permission manager being
    // consulted.
    return loggedInUser.isPresent() && confluencePermissionManagerFacade.hasPermissionToEditPage(loggedInUser.get(), page);
  }

  @Override
  public BodyType getBodyType() {
    return BodyType.NONE;
  }

  @Override
  public OutputType getOutputType() {
    return OutputType.BLOCK;
  }

  @Override
  public RenderMode getBodyRenderMode() {
    return RenderMode.ALL;
  }

  @Override
  public boolean hasBody() {
    return true;
  }

}
