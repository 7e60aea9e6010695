// A stand-in for ML Kit digital ink recognition's DigitalInkRecognition, which no registry serves.
package com.google.mlkit.vision.digitalink;

public final class DigitalInkRecognition {
    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return new DigitalInkRecognizer(options);
    }
}
