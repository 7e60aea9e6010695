// A stand-in for ML Kit digital ink recognition's DigitalInkRecognizer, which no registry serves. It
// carries no recognition engine, so every recognition succeeds with no candidates; after close() it fails.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.io.Closeable;
import java.util.Collections;

public class DigitalInkRecognizer implements Closeable {
    private final DigitalInkRecognizerOptions options;
    private boolean closed;

    DigitalInkRecognizer(DigitalInkRecognizerOptions options) {
        this.options = options;
    }

    public Task<RecognitionResult> recognize(Ink ink, RecognitionContext context) {
        if (closed) {
            return Tasks.forException(new MlKitException("Recognizer for "
                    + options.model.getModelIdentifier().getLanguageTag() + " is closed", MlKitException.UNAVAILABLE));
        }
        // ML Kit fills this with recognized candidates, best first; this stub's list is always
        // empty.
        return Tasks.forResult(new RecognitionResult(Collections.emptyList()));
    }

    @Override
    public void close() {
        closed = true;
    }
}
