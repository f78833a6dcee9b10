/*
 * Spring component that passes message lookups through to the SAL I18nResolver so callers do not
 * depend on it directly.
 */
package pl.com.tt.staffing.timeline.confluenceApi;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfluenceI18nFacade {
    private final I18nResolver i18n;

    @Autowired
    public ConfluenceI18nFacade(@ComponentImport I18nResolver i18n) {
        this.i18n = i18n;
    }

    /**
     * The params fill the placeholders of the message found under key.
     */
    public String getText(String key, String... params){
       return i18n.getText(key, params);
    }
}
