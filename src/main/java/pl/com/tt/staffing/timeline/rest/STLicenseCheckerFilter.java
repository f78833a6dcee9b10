/*
 * Gates resource methods on the plugin license: any method annotated with
 * @ResourceFilters(STLicenseCheckerFilter.class) gets this object as both its request filter and
 * its response filter. The request side lets the call through only when STManager's license
 * manager reports a valid license. Otherwise it throws STInvalidLicenseException before the
 * resource method runs. The response side returns the response unchanged.
 */
package pl.com.tt.staffing.timeline.rest;

import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.ContainerResponseFilter;
import com.sun.jersey.spi.container.ResourceFilter;

import pl.com.tt.staffing.timeline.core.STManager;
import pl.com.tt.staffing.timeline.exceptions.STInvalidLicenseException;

public class STLicenseCheckerFilter implements ResourceFilter, ContainerRequestFilter, ContainerResponseFilter {

    @Override
    public ContainerRequest filter(ContainerRequest containerRequest) {
        if (STManager.getStLicenseManager().isLicenseValid()) {
            return containerRequest;
        }
        throw new STInvalidLicenseException();
    }

    @Override
    public ContainerResponse filter(ContainerRequest containerRequest, ContainerResponse containerResponse) {
        return containerResponse;
    }


    @Override
    public ContainerRequestFilter getRequestFilter() {
        return this;
    }


    @Override
    public ContainerResponseFilter getResponseFilter() {
        return this;
    }
}
