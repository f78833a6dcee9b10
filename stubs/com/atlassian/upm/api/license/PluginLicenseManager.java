// Stand-in for the host's plug-in licence service. It holds no licence on every start and for
// every setting; only a test's own call to setLicense gives it one (null takes it back).
package com.atlassian.upm.api.license;

import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

public class PluginLicenseManager {

    private volatile Option<PluginLicense> license = Option.none();

    public Option<PluginLicense> getLicense() {
        return license;
    }

    public void setLicense(PluginLicense license) {
        this.license = license == null ? Option.none() : Option.some(license);
    }
}
