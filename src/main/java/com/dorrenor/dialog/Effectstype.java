/*
 * Each constant builds a set of ObjectAnimators that start the view from an offset, rotated or
 * scaled state and end it at its resting value, while fading alpha from 0 to 1. All animators run
 * together for the same duration.
 */
package com.dorrenor.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * @description 弹框进场动画: how NiftyDialogBuilder brings its content in
 */
public enum Effectstype {
    Fadein, Slideright, Slideleft, Slidetop, SlideBottom, Newspager, Fall, Sidefill, Fliph, Flipv,
    RotateBottom, RotateLeft, Slit, Shake;

    /** Runs this entrance on view over duration milliseconds. */
    public void animate(View view, long duration) {
        // An unmeasured view reports 0, for example when the dialog has just been shown, so 300 px
        // stands in for the slide distance.
        float w = view.getWidth() > 0 ? view.getWidth() : 300;
        float h = view.getHeight() > 0 ? view.getHeight() : 300;
        Animator[] animators;
        switch (this) {
            case Slideright:
                animators = new Animator[]{move(view, "translationX", -w), fade(view)};
                break;
            case Slideleft:
                animators = new Animator[]{move(view, "translationX", w), fade(view)};
                break;
            case Slidetop:
                animators = new Animator[]{move(view, "translationY", -h), fade(view)};
                break;
            case SlideBottom:
                animators = new Animator[]{move(view, "translationY", h), fade(view)};
                break;
            case Newspager:
                // The view makes three full turns (1080 degrees) while growing from 0.1 to 1 in
                // both axes.
                animators = new Animator[]{move(view, "rotation", 1080), move(view, "scaleX", 0.1f),
                        move(view, "scaleY", 0.1f), fade(view)};
                break;
            case Fall:
                // Starts at double size and shrinks to 1 while fading in.
                animators = new Animator[]{move(view, "scaleX", 2f), move(view, "scaleY", 2f), fade(view)};
                break;
            case Sidefill:
                animators = new Animator[]{move(view, "rotationY", 90), fade(view)};
                break;
            case Fliph:
                animators = new Animator[]{move(view, "rotationY", -90), fade(view)};
                break;
            case Flipv:
                animators = new Animator[]{move(view, "rotationX", -90), fade(view)};
                break;
            case RotateBottom:
                // Tips forward from 90 degrees about the X axis and rises by half the height to
                // its place.
                animators = new Animator[]{move(view, "rotationX", 90), move(view, "translationY", h / 2), fade(view)};
                break;
            case RotateLeft:
                animators = new Animator[]{move(view, "rotationY", 90), move(view, "translationX", -w / 2), fade(view)};
                break;
            case Slit:
                animators = new Animator[]{move(view, "rotationY", 90), move(view, "scaleX", 0.5f),
                        move(view, "scaleY", 0.5f), fade(view)};
                break;
            case Shake:
                // The only effect with no fade. The view swings left and right with shrinking
                // amplitude (25 down to 6 px) and stops at 0.
                animators = new Animator[]{ObjectAnimator.ofFloat(view, "translationX",
                        0, 25, -25, 25, -25, 15, -15, 6, -6, 0)};
                break;
            // Covers Fadein, which is just the alpha animator.
            default:
                animators = new Animator[]{fade(view)};
                break;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // setDuration rejects a negative value, so -500 is turned into 500 here.
        set.setDuration(Math.abs(duration));
        set.start();
    }

    /** From the given value of a property to its resting value. */
    private static Animator move(View view, String property, float from) {
        // Scale properties rest at 1 and translation and rotation rest at 0. For example, scaleX
        // from 0.1 animates 0.1 to 1, and translationY from 300 animates 300 to 0.
        float to = property.startsWith("scale") ? 1f : 0f;
        return ObjectAnimator.ofFloat(view, property, from, to);
    }

    private static Animator fade(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    }
}
