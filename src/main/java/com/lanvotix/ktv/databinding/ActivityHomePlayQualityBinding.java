/*
 * Abstract binding for the activity_home_play_quality layout. It exposes eight views as public
 * final fields: two BorderRelativeLayouts, two RadioButtons, two BorderTextViews and two
 * TextViews. It also holds a bindable click listener. The static factories inflate or bind with
 * this layout's resource id and cast the result, filling in DataBindingUtil.getDefaultComponent()
 * when no component is passed. A subclass decides which mapped view goes into each field and
 * implements setOnClick.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public abstract class ActivityHomePlayQualityBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor; which layout view fills it depends on
     * the index the subclass passes.
     */
    @NonNull
    public final com.lanvotix.ktv.view.BorderTextView btvConfig;
    @NonNull
    public final com.lanvotix.ktv.view.BorderTextView btvExit;
    @NonNull
    public final com.lanvotix.ktv.view.BorderRelativeLayout llLeft;
    @NonNull
    public final com.lanvotix.ktv.view.BorderRelativeLayout llRight;
    @NonNull
    public final com.lanvotix.ktv.view.RadioButton rbLeft;
    @NonNull
    public final com.lanvotix.ktv.view.RadioButton rbRight;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;


    /**
     * Bindable listener written by the subclass's setOnClick and read through getOnClick; null
     * until set.
     */
    @Bindable
    @Nullable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;


    protected ActivityHomePlayQualityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lanvotix.ktv.view.BorderTextView btvConfig
        , com.lanvotix.ktv.view.BorderTextView btvExit
        , com.lanvotix.ktv.view.BorderRelativeLayout llLeft
        , com.lanvotix.ktv.view.BorderRelativeLayout llRight
        , com.lanvotix.ktv.view.RadioButton rbLeft
        , com.lanvotix.ktv.view.RadioButton rbRight
        , TextView tvDesc
        , TextView tvTitle
    ) {
        // Fields are assigned by parameter position, so callers must pass views in the declared
        // order (btvConfig first, tvTitle last) regardless of their indices in the layout map.
        super(_bindingComponent, _root, _localFieldCount);
        this.btvConfig = btvConfig;
        this.btvExit = btvExit;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static ActivityHomePlayQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomePlayQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns its generated binding, which is cast
        // here.
        return ((ActivityHomePlayQualityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_play_quality, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ActivityHomePlayQualityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as below with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomePlayQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the view is returned unattached.
        return ((ActivityHomePlayQualityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_play_quality, null, false, bindingComponent));
    }
    @NonNull
    public static ActivityHomePlayQualityBinding bind(@NonNull View view) {
        // Uses the default component to bind an already inflated view.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomePlayQualityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from activity_home_play_quality for the cast to this type to hold.
        return (ActivityHomePlayQualityBinding)bind(bindingComponent, view, R.layout.activity_home_play_quality);
    }

}
