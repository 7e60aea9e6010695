/*
 * Listener interface whose one method receives the clicked View.
 */
package com.dorrenor.interfaces

import android.view.View

interface OnClickListener {
    fun onViewClick(view: View)
}
