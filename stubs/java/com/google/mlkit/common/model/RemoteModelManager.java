// A stand-in for ML Kit's RemoteModelManager (see MlKitException). The stand-in's models come with it:
// each counts as downloaded, and a download succeeds at once.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        // Fixed true; ML Kit checks whether the model is on the device.
        return Tasks.forResult(true);
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        return Tasks.forResult(null);
    }
}
