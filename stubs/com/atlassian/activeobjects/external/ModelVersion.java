// Stand-in for the host's Active Objects model version: a whole number, compared as one.
package com.atlassian.activeobjects.external;

public final class ModelVersion {

    private final int version;

    private ModelVersion(int version) {
        this.version = version;
    }

    public static ModelVersion valueOf(String version) {
        return new ModelVersion(Integer.parseInt(version));
    }

    public boolean isOlderThan(ModelVersion other) {
        return version < other.version;
    }

    @Override
    public String toString() {
        return String.valueOf(version);
    }
}
