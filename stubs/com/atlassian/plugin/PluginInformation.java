// Stand-in for an installed plug-in's information, from its descriptor.
package com.atlassian.plugin;

public class PluginInformation {

    private final String version;

    public PluginInformation(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
