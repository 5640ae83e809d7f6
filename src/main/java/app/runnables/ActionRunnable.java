/*
 * Everything here blocks its own thread with sleeps and polling, and every change to the screen is
 * posted with runOnUiThread, in order. The three tests share the host string and the credentials
 * read once from UserPreferences. Each phase starts only after the previous one reports finished.
 * Every exit path ends in finish, whether the test completed, timed out, found no host, was
 * interrupted or failed.
 */
package app.runnables;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.SpeedTestActivity;

import app.binding.ActivitySpeedTestBinding;
import app.database.UserPreferences;
import app.speedtest.HttpDownloadTest;
import app.speedtest.HttpUploadTest;
import app.speedtest.PingTest;
import app.speedtest.SpeedTester;
import app.ui.ChartUpdateTask;
import app.ui.DispatchRunnable;
import app.ui.HostLocationUpdater;
import app.ui.PingChartTask;
import app.ui.SpeedTestChartTask;
import app.ui.UiUpdateTask;
import app.util.CustomToast;

import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Work run on a thread of its own; "action" selects it.
 * 3: the speed test of SpeedTestActivity (its start button, ClickActionHandler 0; payload: the number format).
 * It waits for the activity's SpeedTester to name the host (the signed-in account's server), then measures
 * ping (HTTP round trips to the host), download (HTTP GET of the account's TV guide file, xmltv.php) and
 * upload (HTTP POSTs of a buffer to the panel's player_api.php), one after the other, posting each reading
 * to the screen's texts and charts on the main thread; at the end the start button is enabled again.
 */
public final class ActionRunnable implements Runnable {
    private static final String TAG = "SpeedTest";

    /**
     * run casts target and payload by action; for 3 they must be a SpeedTestActivity and a
     * DecimalFormat, or a ClassCastException is thrown on this thread.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionRunnable(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Any other action does nothing.
        if (action == 3) {
            runSpeedTest((SpeedTestActivity) target, (DecimalFormat) payload);
        }
    }

    private static void runSpeedTest(final SpeedTestActivity activity, final DecimalFormat dec) {
        // Posted before the wait; finish posts the same task type with 1.
        activity.runOnUiThread(new UiUpdateTask(activity, 0));
        try {
            // The host to measure: up to a minute for SpeedTester to name it
            SpeedTester speedTester = activity.speedTester;
            // 600 checks of 100 ms each give at most 60 s. A null tester skips the loop and ends
            // at the no-host message.
            int timeCount = 600;
            while (speedTester != null && !speedTester.isFinished()) {
                timeCount--;
                Thread.sleep(100);
                if (timeCount <= 0) {
                    activity.speedTester = null;
                    finish(activity, activity.getString(R.string.speed_test_no_connection));
                    return;
                }
            }
            String host = speedTester != null ? speedTester.getHostUrl() : null;
            if (host == null || host.isEmpty()) {
                activity.speedTester = null;
                finish(activity, activity.getString(R.string.speed_test_no_host));
                return;
            }
            // The slash lets file names be appended directly, so host + "player_api.php" yields a
            // path under the host rather than a mangled host name.
            if (!host.endsWith("/")) {
                host = host + "/";
            }
            URL hostUrl = new URL(host);
            // getPort gives -1 when the host string names no port, and that -1 is what the host
            // details carry.
            List<String> hostDetails = Arrays.asList(host, String.valueOf(hostUrl.getPort()), hostUrl.getHost());
            activity.runOnUiThread(new HostLocationUpdater(activity, hostDetails, 0.0));

            ActivitySpeedTestBinding binding = activity.getBinding();
            LinearLayout chartPing = binding.chartPing;
            LinearLayout chartDownload = binding.chartDownload;
            LinearLayout chartUpload = binding.chartUpload;
            // One renderer per chart, kept for every redraw of that chart during its phase.
            XYMultipleSeriesRenderer multiPingRenderer = new XYMultipleSeriesRenderer();
            XYMultipleSeriesRenderer multiDownloadRenderer = new XYMultipleSeriesRenderer();
            XYMultipleSeriesRenderer multiUploadRenderer = new XYMultipleSeriesRenderer();
            // Texts to 0, charts emptied
            activity.runOnUiThread(new SpeedTestChartTask(activity, chartPing, chartDownload, chartUpload));

            // Without preferences both credentials are empty strings, and they are still encoded
            // into the guide URL.
            String username = UserPreferences.prefs != null ? UserPreferences.prefs.getString("username", "") : "";
            String password = UserPreferences.prefs != null ? UserPreferences.prefs.getString("password", "") : "";
            PingTest pingTest = new PingTest(host, 5);
            HttpDownloadTest downloadTest = new HttpDownloadTest(host + "xmltv.php?username="
                    + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
            HttpUploadTest uploadTest = new HttpUploadTest(host + "player_api.php");

            // Ping
            ArrayList<Double> pingRateList = new ArrayList<>();
            pingTest.start();
            // The do-while takes at least one sample even when the test ends at once. Each pass
            // posts a copy of the list, so the main thread draws a snapshot while this thread
            // keeps appending.
            do {
                Thread.sleep(300);
                double rtt = pingTest.getInstantRtt();
                pingRateList.add(rtt);
                setText(activity, binding.tvPing, dec.format(rtt) + " ms");
                activity.runOnUiThread(new PingChartTask(new ArrayList<>(pingRateList), activity, multiPingRenderer, chartPing, 0));
            } while (!pingTest.isFinished());
            // An average of exactly 0 counts as no answer: the last instant reading stays shown
            // and only a warning is logged. Download and upload follow the same rule.
            if (pingTest.getAvgRtt() == 0) {
                Log.w(TAG, "Ping error: no answer from " + hostUrl.getHost());
            } else {
                setText(activity, binding.tvPing, dec.format(pingTest.getAvgRtt()) + " ms");
            }

            // Download
            ArrayList<Double> downloadRateList = new ArrayList<>();
            downloadTest.start();
            do {
                // Download and upload sample every 100 ms; ping samples every 300 ms.
                Thread.sleep(100);
                double rate = downloadTest.getInstantDownloadRate();
                downloadRateList.add(rate);
                setText(activity, binding.tvDownload, dec.format(rate) + " Mbps");
                activity.runOnUiThread(new ChartUpdateTask(new ArrayList<>(downloadRateList), activity, multiDownloadRenderer, chartDownload, 0));
            } while (!downloadTest.isFinished());
            if (downloadTest.getFinalDownloadRate() == 0) {
                Log.w(TAG, "Download error");
            } else {
                setText(activity, binding.tvDownload, dec.format(downloadTest.getFinalDownloadRate()) + " Mbps");
            }

            // Upload
            ArrayList<Double> uploadRateList = new ArrayList<>();
            uploadTest.start();
            do {
                Thread.sleep(100);
                double rate = uploadTest.getInstantUploadRate();
                uploadRateList.add(rate);
                setText(activity, binding.tvUpload, dec.format(rate) + " Mbps");
                activity.runOnUiThread(new SpeedTestChartTask(new ArrayList<>(uploadRateList), activity, multiUploadRenderer, chartUpload));
            } while (!uploadTest.isFinished());
            if (uploadTest.finalUploadRate == 0) {
                Log.w(TAG, "Upload error");
            } else {
                // The final upload text is set on the main thread by DispatchRunnable from dec and
                // uploadTest, not by setText.
                activity.runOnUiThread(new DispatchRunnable(dec, uploadTest, activity, 0));
            }
            finish(activity, null);
        } catch (InterruptedException e) {
            // sleep cleared the interrupt flag when it threw; setting it again keeps the
            // interruption visible to the thread's owner. The test ends without a toast.
            Thread.currentThread().interrupt();
            finish(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's message becomes the toast; a null message shows none.
            finish(activity, e.getMessage());
        }
    }

    private static void setText(SpeedTestActivity activity, final TextView view, final String text) {
        // Each call posts its own task, so texts land on the main thread in the order they were
        // set.
        activity.runOnUiThread(() -> view.setText(text));
    }

    /** Ends the test on the main thread: progress hidden, the start button back ("Restart test"), a message if any. */
    private static void finish(final SpeedTestActivity activity, final String message) {
        // Both posts keep their order: the progress bar is hidden and the toast shown first, then
        // UiUpdateTask runs with 1.
        activity.runOnUiThread(() -> {
            activity.getBinding().progressBar.setVisibility(android.view.View.GONE);
            if (message != null && message.length() != 0) {
                CustomToast.ToastFactory.INSTANCE.makeToast(3000, 3, activity, message).show();
            }
        });
        activity.runOnUiThread(new UiUpdateTask(activity, 1));
    }
}
