// Stand-in for the host's profile picture: where it is downloaded from.
package com.atlassian.confluence.user;

public class ProfilePictureInfo {

    private final String downloadPath;

    public ProfilePictureInfo(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }
}
