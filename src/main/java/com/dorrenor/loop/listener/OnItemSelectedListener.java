/*
 * Callback interface fired with an item's integer index and its View.
 */
package com.dorrenor.loop.listener;

import android.view.View;

public interface OnItemSelectedListener {
    /**
     *
     * @param position 获取position位置的View
     */
    void selected(int index, View position);
}
