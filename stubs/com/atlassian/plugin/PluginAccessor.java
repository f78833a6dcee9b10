// Stand-in for the host's registry of installed plug-ins, by key.
package com.atlassian.plugin;

import java.util.Map;

public class PluginAccessor {

    private final Map<String, Plugin> plugins;

    public PluginAccessor(Map<String, Plugin> plugins) {
        this.plugins = plugins;
    }

    /**
     * Null when no plug-in has this key.
     */
    public Plugin getPlugin(String key) {
        return plugins.get(key);
    }
}
