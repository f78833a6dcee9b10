// Stand-in for the host's template renderer: Apache Velocity 1.7 over templates on the classpath.
package com.atlassian.confluence.util.velocity;

import java.io.StringWriter;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public final class VelocityUtils {

    private static final VelocityEngine ENGINE = new VelocityEngine();

    static {
        ENGINE.setProperty(RuntimeConstants.RESOURCE_LOADER, "classpath");
        ENGINE.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        // Velocity's own log messages are dropped in this stub.
        ENGINE.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, NullLogChute.class.getName());
        ENGINE.init();
    }

    private VelocityUtils() {
    }

    public static String getRenderedTemplate(String templatePath, Map<String, Object> context) {
        StringWriter html = new StringWriter();
        ENGINE.mergeTemplate(templatePath, "UTF-8", new VelocityContext(context), html);
        return html.toString();
    }
}
