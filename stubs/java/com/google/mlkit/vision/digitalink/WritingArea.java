// A stand-in for ML Kit digital ink recognition's WritingArea, which no registry serves: the size of the
// area written in.
package com.google.mlkit.vision.digitalink;

public class WritingArea {
    private final float width;
    private final float height;

    public WritingArea(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
