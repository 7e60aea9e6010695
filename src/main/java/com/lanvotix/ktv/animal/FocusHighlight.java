package com.lanvotix.ktv.animal;

public interface FocusHighlight {
    /**
     * Indicates that item focus zooming should be disabled.
     */
    int ZOOM_FACTOR_NONE = 0;

    /**
     * Indicates that item focus should be zoomed by a small factor.
     */
    int ZOOM_FACTOR_SMALL = 1;

    /**
     * Indicates that item focus should be zoomed by a medium factor.
     */
    int ZOOM_FACTOR_MEDIUM = 2;

    /**
     * Indicates that item focus should be zoomed by a large factor.
     */
    int ZOOM_FACTOR_LARGE = 3;

    /**
     * Extra-small zoom; takes the next free value after LARGE, so the factor values don't run in
     * size order.
     */
    int ZOOM_FACTOR_XSMALL = 4;

}
