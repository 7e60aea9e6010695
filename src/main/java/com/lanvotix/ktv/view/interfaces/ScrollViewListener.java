/*
 * Implement this to follow an ObservableScrollView's scrolling. Work done in it runs as often as
 * the view scrolls.
 */
package com.lanvotix.ktv.view.interfaces;

import com.lanvotix.ktv.view.ObservableScrollView;

/**
 * Told of each scroll of an ObservableScrollView, with the new and old scroll origin.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
