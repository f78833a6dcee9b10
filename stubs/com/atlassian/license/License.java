// Stand-in for a licence of the host application.
package com.atlassian.license;

public interface License {

    int getUsers();
}
