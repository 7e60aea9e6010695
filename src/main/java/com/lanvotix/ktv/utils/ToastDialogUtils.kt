/*
 * Shows a toast-like custom dialog, inflated from dialog_toast, through NiftyDialogBuilder, and
 * dismisses any dialog of this instance that is still showing first. show(context, Boolean) stores
 * the context and posts a delayed message to a weakly referencing DelayHandler, which dismisses
 * the dialog after TIME_DELAY unless the activity is finishing. On Back it can also finish the
 * activity. show(context, String) only sets the text and shows the dialog; it neither stores the
 * context nor schedules a dismissal. Both overloads go through dialogShow with position 1, and
 * onDestroy clears the context so that a pending message then does nothing.
 */
package com.lanvotix.ktv.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanvotix.ktv.R
import com.dorrenor.dialog.Effectstype
import com.dorrenor.dialog.NiftyDialogBuilder
import java.lang.ref.WeakReference

class ToastDialogUtils {

    /**
     * Set only by show(context, Boolean) and cleared by onDestroy; DelayHandler reads it to decide
     * whether to dismiss.
     */
    private var mContext: Context? = null
    private var mTvContent: TextView? = null
    private var effect: Effectstype? = null
    /**
     * Builder of the current dialog, replaced on every show and used by dismiss.
     */
    private var mNiftyDialogBuilder: NiftyDialogBuilder? = null

    /**
     * Created on the first show(context, Boolean) and reused afterwards, so messages from earlier
     * calls stay queued and dismiss whichever dialog is current when they fire.
     */
    private var mHandler: DelayHandler? = null

    fun show(context: Context, isFinishActivity: Boolean) {
        if (mNiftyDialogBuilder != null && mNiftyDialogBuilder!!.isShowing()) {
            mNiftyDialogBuilder!!.dismiss()
        }
        mContext = context
        if (mHandler == null) {
            mHandler = DelayHandler(this)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null)
        mNiftyDialogBuilder = dialogShow(context, 1, view, true)
        // Acts only when isFinishActivity is true, and only on Back key-down. It clears queued
        // messages before finishing so the timer cannot fire on a finished screen. Returning false
        // leaves the dialog's default key handling in place.
        mNiftyDialogBuilder?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && isFinishActivity) {
                dismiss()
                mHandler?.removeCallbacksAndMessages(null)
                if (context is AppCompatActivity) {
                    context.finish()
                } else if (context is Fragment) {
                    context.activity?.finish()
                }
                onDestroy()
            }
            false
        })
        // DelayHandler ignores the message code, so 2 only identifies the message; it fires 3000
        // ms later.
        mHandler?.sendEmptyMessageDelayed(2, TIME_DELAY)
    }

    fun show(context: Context, content: String?) {
        if (mNiftyDialogBuilder != null && mNiftyDialogBuilder!!.isShowing()) {
            mNiftyDialogBuilder!!.dismiss()
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null)
        mTvContent = view.findViewById(R.id.tv_content)
        // Null or empty content keeps the text defined in the layout.
        if (!TextUtils.isEmpty(content)) {
            mTvContent?.text = content
        }
        mNiftyDialogBuilder = dialogShow(context, 1, view, true)
    }

    fun dismiss() {
        if (mNiftyDialogBuilder != null) {
            mNiftyDialogBuilder!!.dismiss()
        }
    }

    /**
     * Maps position 1 to 14 onto an effect, so 1 gives Fadein. Any other value keeps the effect
     * stored in the field by the previous call, which is null on the first call. Returns the
     * builder after showing it.
     */
    fun dialogShow(
        context: Context,
        position: Int,
        view: View?,
        cancel: Boolean
    ): NiftyDialogBuilder {
        val dialogBuilder = NiftyDialogBuilder.getInstance(context)
        when (position) {
            1 -> effect = Effectstype.Fadein
            2 -> effect = Effectstype.Slideright
            3 -> effect = Effectstype.Slideleft
            4 -> effect = Effectstype.Slidetop
            5 -> effect = Effectstype.SlideBottom
            6 -> effect = Effectstype.Newspager
            7 -> effect = Effectstype.Fall
            8 -> effect = Effectstype.Sidefill
            9 -> effect = Effectstype.Fliph
            10 -> effect = Effectstype.Flipv
            11 -> effect = Effectstype.RotateBottom
            12 -> effect = Effectstype.RotateLeft
            13 -> effect = Effectstype.Slit
            14 -> effect = Effectstype.Shake
        }
        dialogBuilder
            .withDuration(400)
            .withEffect(effect)
            .isCancelableOnTouchOutside(cancel)
            .setCustomView(view, context)
            .show()
        return dialogBuilder
    }

    /**
     * Handler() binds to the Looper of the constructing thread, and the weak reference keeps a
     * queued message from holding this ToastDialogUtils alive.
     */
    private class DelayHandler(baseActivity: ToastDialogUtils) : Handler() {
        private val mBaseActivityWeakReference: WeakReference<ToastDialogUtils?>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Nothing to do once the owner has been collected.
            val baseActivity = mBaseActivityWeakReference.get() ?: return
            val context = baseActivity.mContext
            if (context != null) {
                // Dismisses only while the activity is still alive.
                if (context is AppCompatActivity && !context.isFinishing) {
                    baseActivity.dismiss()
                } else if (context is Fragment) {
                    val activity = context.activity
                    if (activity != null && !activity.isFinishing) {
                        baseActivity.dismiss()
                    }
                }
            }
        }

        init {
            mBaseActivityWeakReference = WeakReference(baseActivity)
        }
    }

    /**
     * After this, handleMessage finds a null context and skips dismissal.
     */
    fun onDestroy() {
        mContext = null
    }

    companion object {
        const val TIME_DELAY = 3000L
    }

}
