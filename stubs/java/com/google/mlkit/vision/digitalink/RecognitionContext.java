// A stand-in for ML Kit digital ink recognition's RecognitionContext, which no registry serves: the text
// before the ink and the writing area, hints to the recognizer.
package com.google.mlkit.vision.digitalink;

public class RecognitionContext {
    private final String preContext;
    private final WritingArea writingArea;

    private RecognitionContext(Builder builder) {
        preContext = builder.preContext;
        writingArea = builder.writingArea;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String preContext = "";
        private WritingArea writingArea;

        public Builder setPreContext(String preContext) {
            this.preContext = preContext;
            return this;
        }

        public Builder setWritingArea(WritingArea writingArea) {
            this.writingArea = writingArea;
            return this;
        }

        public RecognitionContext build() {
            return new RecognitionContext(this);
        }
    }
}
