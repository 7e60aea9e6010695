/*
 * Abstract base binding for R.layout.activity_download_instructions. It exposes the instruction
 * image and title views as fields and holds the click listener that subclasses set. The static
 * inflate and bind methods all end in the library's inflateInternal or bind with this layout ID,
 * using the default component unless one is passed, and cast the result to this type.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public abstract class ActivityDownloadInstructionsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivInstruction;
    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * The views arrive already cast by the subclass from its bindings array; this constructor only
     * stores them.
     */
    protected ActivityDownloadInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivInstruction, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivInstruction = ivInstruction;
        this.tvTitle = tvTitle;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);

    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityDownloadInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDownloadInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDownloadInstructionsBinding>inflateInternal(inflater, R.layout.activity_download_instructions, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDownloadInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDownloadInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no parent layout params and is not attached.
        return ViewDataBinding.<ActivityDownloadInstructionsBinding>inflateInternal(inflater, R.layout.activity_download_instructions, null, false, component);
    }
    public static ActivityDownloadInstructionsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDownloadInstructionsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of activity_download_instructions for the lookup to return
        // this type.
        return (ActivityDownloadInstructionsBinding)bind(component, view, R.layout.activity_download_instructions);
    }
}
