/*
 * Spring component, also exported as a LifecycleAware service, that logs the plugin's lifecycle
 * events and gives code that is not wired by Spring static access to two beans. The constructor
 * stores itself in a static field, and the static getters read the beans from that field.
 */
package pl.com.tt.staffing.timeline.core;

import com.atlassian.plugin.spring.scanner.annotation.export.ExportAsService;
import com.atlassian.sal.api.lifecycle.LifecycleAware;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.facade.STAssigneeActivityFacade;

@ExportAsService({LifecycleAware.class})
@Component
public class STManager implements LifecycleAware, DisposableBean, InitializingBean {
    private static final Logger LOG = LoggerFactory.getLogger(STManager.class.getName());

    private final STAssigneeActivityFacade stAssigneeActivityFacade;
    // Points to the most recently constructed bean; calling either static getter before any
    // construction throws NullPointerException because this field is still null.
    private static STManager instance;
    private final STLicenseManager stLicenseManager;


    @Autowired
    STManager(STAssigneeActivityFacade stAssigneeActivityFacade, STLicenseManager stLicenseManager) {
        this.stAssigneeActivityFacade = stAssigneeActivityFacade;
        STManager.instance = this;
        this.stLicenseManager = stLicenseManager;
    }


    // afterPropertiesSet, destroy and onStart only write info log lines; no setup or cleanup
    // happens at these points.
    public void afterPropertiesSet() {
        LOG.info("Staffing Timeline after properties set.");
    }

    public void destroy() {
        LOG.info("The Staffing Timeline destroyed successfully.");
    }

    public void onStart() {
        LOG.info("Staffing Timeline on start.");
    }

    // Static access for callers outside Spring injection, valid only after the constructor has
    // run.
    public static STAssigneeActivityFacade getStAssigneeActivityFacade() {
        return instance.stAssigneeActivityFacade;
    }

    public static STLicenseManager getStLicenseManager() {
        return instance.stLicenseManager;
    }
}
