/*
 * Wraps the speed test layout. inflate builds the view tree and passes its root to bind, which
 * fetches nine required children by id and stores them in public final fields. The three chart
 * containers are plain LinearLayouts, and the four TextViews sit next to a ProgressBar and a start
 * Button. A missing child makes bind throw a NullPointerException that names the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivitySpeedTestBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout chartDownload;

  public final LinearLayout chartPing;

  public final LinearLayout chartUpload;

  public final ProgressBar progressBar;

  public final Button startButton;

  public final TextView tvDownload;

  public final TextView tvHostLocation;

  public final TextView tvPing;

  public final TextView tvUpload;

  /**
   * Stores the views in the given order. Seven of them share a type in pairs or groups, so
   * argument order decides which field gets which view.
   */
  public ActivitySpeedTestBinding(LinearLayout rootView, LinearLayout chartDownload, LinearLayout chartPing, LinearLayout chartUpload, ProgressBar progressBar, Button startButton, TextView tvDownload, TextView tvHostLocation, TextView tvPing, TextView tvUpload) {
    this.rootView = rootView;
    this.chartDownload = chartDownload;
    this.chartPing = chartPing;
    this.chartUpload = chartUpload;
    this.progressBar = progressBar;
    this.startButton = startButton;
    this.tvDownload = tvDownload;
    this.tvHostLocation = tvHostLocation;
    this.tvPing = tvPing;
    this.tvUpload = tvUpload;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySpeedTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySpeedTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching is done by the addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block exits early on the first null lookup. id keeps that lookup's resource id for
   * the error message after the block.
   */
  public static ActivitySpeedTestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chartDownload;
      LinearLayout chartDownload = ViewBindings.findChildViewById(rootView, id);
      if (chartDownload == null) {
        break missingId;
      }

      id = R.id.chartPing;
      LinearLayout chartPing = ViewBindings.findChildViewById(rootView, id);
      if (chartPing == null) {
        break missingId;
      }

      id = R.id.chartUpload;
      LinearLayout chartUpload = ViewBindings.findChildViewById(rootView, id);
      if (chartUpload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvHostLocation;
      TextView tvHostLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHostLocation == null) {
        break missingId;
      }

      id = R.id.tvPing;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new ActivitySpeedTestBinding((LinearLayout) rootView, chartDownload, chartPing, chartUpload, progressBar, startButton, tvDownload, tvHostLocation, tvPing, tvUpload);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
