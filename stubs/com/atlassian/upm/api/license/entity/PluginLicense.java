// Stand-in for a plug-in licence held by the licence service.
package com.atlassian.upm.api.license.entity;

import com.atlassian.upm.api.util.Option;

/**
 * Only three accessors exist here, while the real PluginLicense offers many more, such as expiry
 * and licensee details.
 */
public interface PluginLicense {

    Option<LicenseError> getError();

    Option<Integer> getMaximumNumberOfUsers();

    LicenseType getLicenseType();
}
