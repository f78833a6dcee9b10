// Stand-in for an installed plug-in of the host.
package com.atlassian.plugin;

public interface Plugin {

    /**
     * Only the information is offered here, while the real Plugin interface declares many more
     * methods.
     */
    PluginInformation getPluginInformation();
}
