// Stand-in for the host's text resolver over the plug-in's i18n properties; an unknown key is
// given back as it is.
package com.atlassian.sal.api.message;

import java.text.MessageFormat;
import java.util.Properties;

public class I18nResolver {

    private final Properties texts;

    public I18nResolver(Properties texts) {
        this.texts = texts;
    }

    public String getText(String key, String... arguments) {
        String text = texts.getProperty(key);
        return text == null ? key : MessageFormat.format(text, (Object[]) arguments);
    }
}
