// Stand-in for the host's Active Objects upgrade task contract; the host runs each task whose
// model version is newer than the stored one.
package com.atlassian.activeobjects.external;

public interface ActiveObjectsUpgradeTask {

    ModelVersion getModelVersion();

    void upgrade(ModelVersion currentVersion, ActiveObjects ao);
}
