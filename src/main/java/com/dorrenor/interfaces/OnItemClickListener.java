/*
 * Single-method callback taking an int position and the clicked View.
 */
package com.dorrenor.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View v);
}
