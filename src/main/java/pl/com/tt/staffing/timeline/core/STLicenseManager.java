package pl.com.tt.staffing.timeline.core;

/**
 * Tells whether the installed plugin license allows use of the add-on.
 */
public interface STLicenseManager {
    /**
     * Method checks if license is valid.
     *
     * @return true if license is valid, false otherwise.
     */
    boolean isLicenseValid();
}
