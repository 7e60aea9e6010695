// A stand-in for Huan pay's HuanPayView, which no registry serves: the web view that shows Huan's
// cashier. Without Huan's service there is no cashier to load, so load() shows a blank page: the order
// is neither sent nor paid.
package tv.huan.huanpay4;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import tv.huan.huanpay4.been.PayInfo;

public class HuanPayView extends WebView {
    public HuanPayView(Context context) {
        super(context);
    }

    public HuanPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuanPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void load(Activity activity, PayInfo payInfo) {
        loadUrl("about:blank");
    }
}
