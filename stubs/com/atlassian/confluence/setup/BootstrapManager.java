// Stand-in for the host's bootstrap settings: the web application's context path.
package com.atlassian.confluence.setup;

public class BootstrapManager {

    private final String webAppContextPath;

    public BootstrapManager(String webAppContextPath) {
        this.webAppContextPath = webAppContextPath;
    }

    public String getWebAppContextPath() {
        return webAppContextPath;
    }
}
