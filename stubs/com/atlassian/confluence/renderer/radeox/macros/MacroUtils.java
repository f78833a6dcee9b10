// Stand-in for the host's macro helper: a fresh, empty template context.
package com.atlassian.confluence.renderer.radeox.macros;

import java.util.HashMap;
import java.util.Map;

public final class MacroUtils {

    private MacroUtils() {
    }

    public static Map<String, Object> defaultVelocityContext() {
        return new HashMap<>();
    }
}
