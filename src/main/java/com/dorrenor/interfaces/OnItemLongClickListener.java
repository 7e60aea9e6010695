/*
 * Single-method callback taking an int position and the long-pressed View.
 */
package com.dorrenor.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(int position, View v);
}
