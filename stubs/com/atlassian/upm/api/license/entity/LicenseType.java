// Stand-in for the kinds of a plug-in licence.
package com.atlassian.upm.api.license.entity;

public enum LicenseType {
    COMMERCIAL, EVALUATION
}
