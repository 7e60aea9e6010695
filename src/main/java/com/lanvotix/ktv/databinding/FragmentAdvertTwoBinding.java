/*
 * Declares typed handles to the views of the advert-two fragment layout and two bindable
 * variables, a holder fragment and a click listener. The setters for those variables are left to a
 * subclass. A subclass passes each view in once through the constructor, so every handle is final
 * and fixed for the binding's lifetime. The static inflate overloads inflate
 * R.layout.fragment_advert_two through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to a view already inflated from that layout. Overloads without a component argument
 * forward DataBindingUtil's default component.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;

public abstract class FragmentAdvertTwoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivFour;
    @NonNull
    public final android.widget.ImageView ivOne;
    @NonNull
    public final android.widget.ImageView ivThree;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvFour;
    @NonNull
    public final android.widget.TextView tvFourDesc;
    @NonNull
    public final android.widget.TextView tvOne;
    @NonNull
    public final android.widget.TextView tvOneDesc;
    @NonNull
    public final android.widget.TextView tvThree;
    @NonNull
    public final android.widget.TextView tvThreeDesc;
    @NonNull
    public final android.widget.TextView tvTwo;
    @NonNull
    public final android.widget.TextView tvTwoDesc;
    @NonNull
    public final com.lanvotix.ktv.view.BackTopView viewBackTop;

    /**
     * Holds whatever setHolder or setVariable with id 1 last stored, possibly null; getHolder
     * returns this field unchanged.
     */
    @Bindable
    protected com.lanvotix.ktv.ui.fragment.advert.AdvertTwoFragment mHolder;
    /**
     * Holds the listener last stored by setOnClick or setVariable with id 2, possibly null.
     */
    @Bindable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The view arguments
     * arrive in the order of the fields declared above, which a subclass must match when reading
     * its mapped array.
     */
    protected FragmentAdvertTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFour
        , android.widget.ImageView ivOne
        , android.widget.ImageView ivThree
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView tvFour
        , android.widget.TextView tvFourDesc
        , android.widget.TextView tvOne
        , android.widget.TextView tvOneDesc
        , android.widget.TextView tvThree
        , android.widget.TextView tvThreeDesc
        , android.widget.TextView tvTwo
        , android.widget.TextView tvTwoDesc
        , com.lanvotix.ktv.view.BackTopView viewBackTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFour = ivFour;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.scrollView = scrollView;
        this.tvFour = tvFour;
        this.tvFourDesc = tvFourDesc;
        this.tvOne = tvOne;
        this.tvOneDesc = tvOneDesc;
        this.tvThree = tvThree;
        this.tvThreeDesc = tvThreeDesc;
        this.tvTwo = tvTwo;
        this.tvTwoDesc = tvTwoDesc;
        this.viewBackTop = viewBackTop;
    }
    /**
     * Abstract so the implementation decides what storing a holder involves; the getter below only
     * reads the protected field.
     */
    public abstract void setHolder(@Nullable com.lanvotix.ktv.ui.fragment.advert.AdvertTwoFragment Holder);
    @Nullable
    public com.lanvotix.ktv.ui.fragment.advert.AdvertTwoFragment getHolder() {
        return mHolder;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static FragmentAdvertTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the root's layout attributes are resolved against
        // that parent without adding it. With true, the inflated root is also added to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAdvertTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAdvertTwoBinding>inflateInternal(inflater, R.layout.fragment_advert_two, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAdvertTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAdvertTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout attributes are not turned into layout
        // parameters until the view is added to a container.
        return ViewDataBinding.<FragmentAdvertTwoBinding>inflateInternal(inflater, R.layout.fragment_advert_two, null, false, component);
    }
    @NonNull
    public static FragmentAdvertTwoBinding bind(@NonNull View view) {
        // Use this for a view already inflated from fragment_advert_two, for example one returned
        // from an inflater call that did not go through these methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAdvertTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding class registered for this layout
        // id.
        return (FragmentAdvertTwoBinding)bind(component, view, R.layout.fragment_advert_two);
    }
}
