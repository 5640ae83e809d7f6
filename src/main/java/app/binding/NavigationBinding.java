/*
 * Wraps the navigation layout, a LinearLayout root holding an audio row and a video row, each made
 * of a LinearLayout with an icon and a label. bind finds the six child views by id in order and
 * builds the holder. If any is missing, it stops with a NullPointerException naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class NavigationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout audioView;

  public final ImageView ivAudio;

  public final ImageView ivVideo;

  /**
   * navigationLayout is never looked up by id: bind passes the root itself, so it is the same
   * object as rootView and the value of getRoot.
   */
  public final LinearLayout navigationLayout;

  public final TextView tvAudio;

  public final TextView tvVideo;

  public final LinearLayout videoView;

  public NavigationBinding(LinearLayout rootView, LinearLayout audioView, ImageView ivAudio, ImageView ivVideo, LinearLayout navigationLayout, TextView tvAudio, TextView tvVideo, LinearLayout videoView) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.ivAudio = ivAudio;
    this.ivVideo = ivVideo;
    this.navigationLayout = navigationLayout;
    this.tvAudio = tvAudio;
    this.tvVideo = tvVideo;
    this.videoView = videoView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the layout root, then attaches it only on request. A
   * true flag with a null parent throws at addView.
   */
  public static NavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.audioView;
      LinearLayout audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.videoView;
      LinearLayout videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed twice, filling both rootView and navigationLayout. The cast fails with
      // ClassCastException only after all six children were found.
      return new NavigationBinding((LinearLayout) rootView, audioView, ivAudio, ivVideo, (LinearLayout) rootView, tvAudio, tvVideo, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
