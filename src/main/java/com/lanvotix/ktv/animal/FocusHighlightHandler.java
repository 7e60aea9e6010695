/*
 * Callbacks a view uses to set up its focus highlight and to react to focus changes.
 */
package com.lanvotix.ktv.animal;

import android.view.View;

public interface FocusHighlightHandler {
    void onInitializeView(View view);

    void onItemFocused(View view, boolean hasFocus);
}
