// Stand-in for the reasons the licence service gives for an invalid plug-in licence.
package com.atlassian.upm.api.license.entity;

public enum LicenseError {
    EXPIRED, VERSION_MISMATCH, USER_MISMATCH, TYPE_MISMATCH
}
