// A stand-in for ML Kit's DownloadConditions (see MlKitException). The stand-in's models need no
// download, so there are no conditions to set.
package com.google.mlkit.common.model;

public class DownloadConditions {
    private DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
