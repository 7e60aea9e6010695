// A stand-in for ML Kit digital ink recognition's RecognitionCandidate, which no registry serves: one text
// the ink may read as.
package com.google.mlkit.vision.digitalink;

public class RecognitionCandidate {
    private final String text;

    RecognitionCandidate(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
