/*
 * Runs one of two UI updates, chosen by the integer action and applied to three captured objects.
 * Action 0 rounds an upload test's final rate and shows it in the speed test screen's upload text.
 * Any other action calls a JavaScript function in a WebView, passing comma-joined arguments. What
 * each of f$0 to f$2 holds depends on the action, and run casts them to match.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.WebView;

import com.velbevel.devplayer.activities.SpeedTestActivity;

import app.binding.ActivitySpeedTestBinding;
import app.speedtest.HttpUploadTest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    private final int action;
    /**
     * For action 0 these hold the DecimalFormat, HttpUploadTest and SpeedTestActivity; otherwise
     * they hold the WebView, function name and argument list.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;

    /**
     * The action comes last here, after the three captured objects in f$0, f$1, f$2 order.
     */
    public /* synthetic */ DispatchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.f$2;
        Object obj2 = this.f$1;
        Object obj3 = this.f$0;
        switch (i) {
            case 0:
                final DecimalFormat decimalFormat = (DecimalFormat) obj3;
                final HttpUploadTest uploadTest = (HttpUploadTest) obj2;
                SpeedTestActivity speedTestActivity = (SpeedTestActivity) obj;
                Intrinsics.checkNotNullParameter(decimalFormat, "$dec");
                Intrinsics.checkNotNullParameter(uploadTest, "$uploadTest");
                Intrinsics.checkNotNullParameter(speedTestActivity, "this$0");

                StringBuilder sb = new StringBuilder();
                double transferRateBps = 0.0d;
                try {
                    // BigDecimal rejects a NaN or infinite double, which falls into the catch;
                    // otherwise the rate is rounded half-up to two decimals, so 3.14159 becomes
                    // 3.14.
                    transferRateBps = new BigDecimal(uploadTest.finalUploadRate).setScale(2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e2) {
                    // a NaN or infinite rate is shown as 0
                }
                // The rounded value is formatted again by the caller's DecimalFormat before the
                // unit is added.
                sb.append(decimalFormat.format(transferRateBps)).append(" Mbps");
                ((ActivitySpeedTestBinding) speedTestActivity.getBinding()).tvUpload.setText(sb.toString());
                return;
            default:
                final WebView webView = (WebView) obj3;
                String str = (String) obj2;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(webView, "$this_invoke");
                Intrinsics.checkNotNullParameter(str, "$function");
                Intrinsics.checkNotNullParameter(list, "$stringArgs");
                // Elements are joined as they are, with no quoting, so function f with list
                // ["1","2"] loads "javascript:f(1,2)"; string arguments must already carry their
                // own quotes.
                webView.loadUrl("javascript:" + str + '(' + android.text.TextUtils.join(",", list) + ')');
                return;
        }
    }
}
