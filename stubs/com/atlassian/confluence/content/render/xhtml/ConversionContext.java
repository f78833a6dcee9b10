// Stand-in for the host's render context: it names the content the macro is rendered on.
package com.atlassian.confluence.content.render.xhtml;

import com.atlassian.confluence.core.ContentEntityObject;

public interface ConversionContext {

    ContentEntityObject getEntity();
}
