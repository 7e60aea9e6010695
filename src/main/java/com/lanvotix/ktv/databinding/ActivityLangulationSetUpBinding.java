/*
 * Abstract binding for the activity_langulation_set_up layout. It exposes ten views as public
 * final fields: three BorderRelativeLayouts, three RadioButtons, two BorderTextViews and two
 * TextViews. It also holds a bindable click listener. The static inflate and bind methods pass
 * this layout's resource id to ViewDataBinding and cast the result; the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). A subclass maps the layout's views into the constructor
 * and implements setOnClick.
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

public abstract class ActivityLangulationSetUpBinding extends ViewDataBinding {
    /**
     * Each of these fields is set once in the constructor and never reassigned; which view lands
     * in each depends on the subclass's slot choice.
     */
    @NonNull
    public final com.lanvotix.ktv.view.BorderRelativeLayout llChina;
    @NonNull
    public final com.lanvotix.ktv.view.BorderRelativeLayout llEnglish;
    @NonNull
    public final com.lanvotix.ktv.view.BorderRelativeLayout llTraditional;
    @NonNull
    public final com.lanvotix.ktv.view.RadioButton rbChina;
    @NonNull
    public final com.lanvotix.ktv.view.RadioButton rbEnglish;
    @NonNull
    public final com.lanvotix.ktv.view.RadioButton rbTraditional;
    @NonNull
    public final com.lanvotix.ktv.view.BorderTextView tvConfig;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final com.lanvotix.ktv.view.BorderTextView tvExit;
    @NonNull
    public final TextView tvTitle;


    /**
     * Listener stored by the subclass's setOnClick and read through getOnClick; it stays null
     * until set.
     */
    @Bindable
    @Nullable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;


    protected ActivityLangulationSetUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lanvotix.ktv.view.BorderRelativeLayout llChina
        , com.lanvotix.ktv.view.BorderRelativeLayout llEnglish
        , com.lanvotix.ktv.view.BorderRelativeLayout llTraditional
        , com.lanvotix.ktv.view.RadioButton rbChina
        , com.lanvotix.ktv.view.RadioButton rbEnglish
        , com.lanvotix.ktv.view.RadioButton rbTraditional
        , com.lanvotix.ktv.view.BorderTextView tvConfig
        , TextView tvDesc
        , com.lanvotix.ktv.view.BorderTextView tvExit
        , TextView tvTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track;
        // ActivityLangulationSetUpBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment is by parameter position, so a caller must pass the three layouts, then the
        // three radio buttons, then tvConfig, tvDesc, tvExit and tvTitle in exactly this order.
        this.llChina = llChina;
        this.llEnglish = llEnglish;
        this.llTraditional = llTraditional;
        this.rbChina = rbChina;
        this.rbEnglish = rbEnglish;
        this.rbTraditional = rbTraditional;
        this.tvConfig = tvConfig;
        this.tvDesc = tvDesc;
        this.tvExit = tvExit;
        this.tvTitle = tvTitle;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static ActivityLangulationSetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLangulationSetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout, creates its binding and returns it; the cast holds
        // because the resource is this binding's own layout.
        return ((ActivityLangulationSetUpBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_langulation_set_up, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ActivityLangulationSetUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLangulationSetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the view unattached.
        return ((ActivityLangulationSetUpBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_langulation_set_up, null, false, bindingComponent));
    }
    @NonNull
    public static ActivityLangulationSetUpBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLangulationSetUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view has to come from activity_langulation_set_up, since the result is cast to this
        // type.
        return (ActivityLangulationSetUpBinding)bind(bindingComponent, view, R.layout.activity_langulation_set_up);
    }

}
