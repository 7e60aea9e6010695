/*
 * Abstract binding for the question feedback screen from R.layout.activity_question_feed_back. It
 * exposes three PxLinearLayout rows, six LeftRightRadioButtonView choices, an upgrade text view
 * and a submit button as final fields, plus a bindable click listener. Every inflate and bind
 * factory ends in ViewDataBinding, which constructs the concrete subclass and hands the found
 * views to the protected constructor. Callers work on the view fields directly and pass the
 * listener to setOnClick, which the subclass implements.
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
import com.lanvotix.ktv.view.BorderTextView;
import com.lanvotix.ktv.view.LeftRightRadioButtonView;
import com.dorrenor.interfaces.OnClickListener;
import com.dorrenor.view.PxLinearLayout;

public abstract class ActivityQuestionFeedBackBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once in the constructor, so they refer to the same views for
   * the binding's lifetime.
   */
  @NonNull
  public final PxLinearLayout llOne;

  @NonNull
  public final PxLinearLayout llThree;

  @NonNull
  public final PxLinearLayout llTwo;

  @NonNull
  public final BorderTextView tvSubmit;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * The six choice views are typed LeftRightRadioButtonView and are declared in alphabetical
   * order, not in their order on screen.
   */
  @NonNull
  public final LeftRightRadioButtonView viewRbFive;

  @NonNull
  public final LeftRightRadioButtonView viewRbFour;

  @NonNull
  public final LeftRightRadioButtonView viewRbOne;

  @NonNull
  public final LeftRightRadioButtonView viewRbSix;

  @NonNull
  public final LeftRightRadioButtonView viewRbThree;

  @NonNull
  public final LeftRightRadioButtonView viewRbTwo;

  /**
   * Written by the subclass's setOnClick and returned unchanged by getOnClick; it is null until
   * set.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Gets eleven views already found by the subclass, which passes 0 for _localFieldCount.
   */
  protected ActivityQuestionFeedBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PxLinearLayout llOne, PxLinearLayout llThree, PxLinearLayout llTwo,
      BorderTextView tvSubmit, TextView tvUpgrade, LeftRightRadioButtonView viewRbFive,
      LeftRightRadioButtonView viewRbFour, LeftRightRadioButtonView viewRbOne,
      LeftRightRadioButtonView viewRbSix, LeftRightRadioButtonView viewRbThree,
      LeftRightRadioButtonView viewRbTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.tvSubmit = tvSubmit;
    this.tvUpgrade = tvUpgrade;
    this.viewRbFive = viewRbFive;
    this.viewRbFour = viewRbFour;
    this.viewRbOne = viewRbOne;
    this.viewRbSix = viewRbSix;
    this.viewRbThree = viewRbThree;
    this.viewRbTwo = viewRbTwo;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Supplies the default DataBindingComponent from DataBindingUtil for callers that use no custom
   * component.
   */
  @NonNull
  public static ActivityQuestionFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here binds this class to R.layout.activity_question_feed_back; inflateInternal
    // inflates it and wraps the root.
    return ViewDataBinding.<ActivityQuestionFeedBackBinding>inflateInternal(inflater, R.layout.activity_question_feed_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a container.
    return ViewDataBinding.<ActivityQuestionFeedBackBinding>inflateInternal(inflater, R.layout.activity_question_feed_back, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of inflating a new copy.
   */
  public static ActivityQuestionFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionFeedBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view coming from this layout; the layout id tells ViewDataBinding which
    // binding to create.
    return (ActivityQuestionFeedBackBinding)bind(component, view, R.layout.activity_question_feed_back);
  }
}
