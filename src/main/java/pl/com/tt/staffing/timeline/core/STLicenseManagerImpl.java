/*
 * Decides whether the plugin's own license, as reported by the plugin license manager, allows use.
 * When no license is present, the result is false and nothing is logged. When the license carries
 * an error, the result is false after one error message chosen by the error type. When the license
 * has no error, the result is true. The two private helpers only supply figures for those
 * messages: the plugin version comes from the plugin accessor, and the user count comes from the
 * host application's license registry.
 */
package pl.com.tt.staffing.timeline.core;

import com.atlassian.license.License;
import com.atlassian.license.LicenseManager;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.LicenseError;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class STLicenseManagerImpl implements STLicenseManager {
    private static final Logger LOG = LoggerFactory.getLogger(STLicenseManagerImpl.class.getName());
    /**
     * Registry key under which the host application's own license is looked up, to compare its
     * user count with the plugin's.
     */
    private static final String DEFAULT_LICENSE_REGISTRY_KEY = "CONF";
    /**
     * Product name used only inside the log messages.
     */
    private static final String APPLICATION_TYPE = "Confluence";

    private final PluginLicenseManager pluginLicenseManager;
    private final PluginAccessor pluginAccessor;


    @Autowired
    public STLicenseManagerImpl(@ComponentImport PluginLicenseManager pluginLicenseManager, @ComponentImport PluginAccessor pluginAccessor) {
        this.pluginLicenseManager = pluginLicenseManager;
        this.pluginAccessor = pluginAccessor;
    }

    /**
     * Validity is not computed here; the method only reads whether the license manager attached an
     * error to the plugin license.
     */
    public boolean isLicenseValid() {
        Option<PluginLicense> license = pluginLicenseManager.getLicense();

        if (license.isDefined()) {
            if (license.get().getError().isDefined()) {
                LicenseError errorType = license.get().getError().get();

                switch (errorType) {
                    case EXPIRED:
                        LOG.error("Invalid license: Your evaluation license of " + STConstants.ADD_ON_NAME + " expired. Please use the 'Buy' button to purchase a new license.");
                        break;
                    case VERSION_MISMATCH:
                        LOG.error("Invalid license: Your license for maintenance of " + STConstants.ADD_ON_NAME + " is not valid for version " + getPluginVersion() + ". Please use the 'Renew' button to renew your " + STConstants.ADD_ON_NAME + " license.");
                        break;
                    case USER_MISMATCH:
                        // For example, a plugin license for 10 users on an installation licensed
                        // for 25 logs both numbers and asks for a 25-user plugin license.
                        Integer pluginMaximumNumberOfUsers = license.get().getMaximumNumberOfUsers().get();
                        // The helper returns 0 when the host license is not found, and the message
                        // then reports 0 required users.
                        int applicationMaximumNumberOfUsers = getLicensedConfluenceUsers();
                        LOG.error("Invalid license: Your " + STConstants.ADD_ON_NAME + " is only licensed for " + pluginMaximumNumberOfUsers + " users. Your " + APPLICATION_TYPE + " installation requires a license for " + applicationMaximumNumberOfUsers + " users. Please get a " + STConstants.ADD_ON_NAME + " license for " + applicationMaximumNumberOfUsers + " users and try again.");
                        break;
                    case TYPE_MISMATCH:
                        String licenseType = license.get().getLicenseType().name();
                        LOG.error("Invalid license: Your " + STConstants.ADD_ON_NAME + " license does not match the " + licenseType + " license on this " + APPLICATION_TYPE + " installation. Please get a COMMERCIAL license for " + STConstants.ADD_ON_NAME + " and try again.");
                        break;
                    // Any other error type gets a generic message; every error branch falls
                    // through to the same false result.
                    default:
                        LOG.error("Invalid license.");
                }
                return false;
            }
        } else {
            // An absent license counts as invalid and writes no log line.
            return false;
        }

        return true;
    }

    private int getLicensedConfluenceUsers() {
        // The host license is read through LicenseManager's static singleton rather than through
        // an injected bean.
        final License confluenceLicense = LicenseManager.getInstance().getLicense(DEFAULT_LICENSE_REGISTRY_KEY);
        if (confluenceLicense == null) {
            return 0;
        }

        return confluenceLicense.getUsers();
    }

    private String getPluginVersion() {
        // Reads the version of the plugin registered under ST_PLUGIN_KEY; it is used only in the
        // VERSION_MISMATCH message.
        return pluginAccessor.getPlugin(STConstants.ST_PLUGIN_KEY).getPluginInformation().getVersion();
    }
}
