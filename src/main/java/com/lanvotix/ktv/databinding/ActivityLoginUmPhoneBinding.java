/*
 * Abstract binding for the activity_login_um_phone layout. It exposes eight views as public final
 * fields, including a LoginPhoneView, a BorderScanRelativeLayoutRc, two BorderTextViews, an
 * ImageView and a plain View. It also holds a bindable click listener. The static factories
 * inflate or bind with this layout's resource id and cast the result, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass supplies the mapped
 * views to the constructor and implements setOnClick.
 */
package com.lanvotix.ktv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanvotix.ktv.R;
import com.lanvotix.ktv.ui.view.login.LoginPhoneView;
import com.lanvotix.ktv.view.BorderScanRelativeLayoutRc;
import com.lanvotix.ktv.view.BorderTextView;

public abstract class ActivityLoginUmPhoneBinding extends ViewDataBinding {
    /**
     * Every view field is set once by the constructor and never reassigned.
     */
    @NonNull
    public final ImageView imgTitle;
    @NonNull
    public final LoginPhoneView loginPhoneView;
    @NonNull
    public final BorderScanRelativeLayoutRc rlLoginPhone;
    @NonNull
    public final BorderTextView tvContact;
    @NonNull
    public final BorderTextView tvLookAgreement;
    @NonNull
    public final TextView tvPhoneContactInfo;
    @NonNull
    public final TextView tvPhoneDesc;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewLine;


    /**
     * Listener kept for the subclass's setOnClick and returned by getOnClick; null until set.
     */
    @Bindable
    @Nullable
    protected com.dorrenor.interfaces.OnClickListener mOnClick;


    protected ActivityLoginUmPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgTitle
        , LoginPhoneView loginPhoneView
        , BorderScanRelativeLayoutRc rlLoginPhone
        , BorderTextView tvContact
        , BorderTextView tvLookAgreement
        , TextView tvPhoneContactInfo
        , TextView tvPhoneDesc
        , View viewLine
    ) {
        // Fields are filled by parameter position, so callers must pass imgTitle first and
        // viewLine last, in the declared order.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgTitle = imgTitle;
        this.loginPhoneView = loginPhoneView;
        this.rlLoginPhone = rlLoginPhone;
        this.tvContact = tvContact;
        this.tvLookAgreement = tvLookAgreement;
        this.tvPhoneContactInfo = tvPhoneContactInfo;
        this.tvPhoneDesc = tvPhoneDesc;
        this.viewLine = viewLine;
    }
    public abstract void setOnClick(@Nullable com.dorrenor.interfaces.OnClickListener OnClick);
    @Nullable
    public com.dorrenor.interfaces.OnClickListener getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static ActivityLoginUmPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginUmPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns its binding, which is cast here because
        // the resource is this binding's own layout.
        return ((ActivityLoginUmPhoneBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_um_phone, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static ActivityLoginUmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginUmPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the inflated view detached.
        return ((ActivityLoginUmPhoneBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_um_phone, null, false, bindingComponent));
    }
    @NonNull
    public static ActivityLoginUmPhoneBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginUmPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from activity_login_um_phone, since the result is cast to this type.
        return (ActivityLoginUmPhoneBinding)bind(bindingComponent, view, R.layout.activity_login_um_phone);
    }

}
