// Stand-in for the host's licence registry: it holds no licence of the host application.
package com.atlassian.license;

public final class LicenseManager {

    private static final LicenseManager INSTANCE = new LicenseManager();

    private LicenseManager() {
    }

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null: no licence is registered under any key.
     */
    public License getLicense(String registryKey) {
        return null;
    }
}
