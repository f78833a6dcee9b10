// Stand-in for the host's lifecycle callback: onStart runs once the host has started.
package com.atlassian.sal.api.lifecycle;

public interface LifecycleAware {

    void onStart();
}
