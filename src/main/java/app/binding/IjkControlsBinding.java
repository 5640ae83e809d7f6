package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The control bar of the IJK player screen (its `controls` include). */
public final class IjkControlsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View controlsLayout;

  public final View defaultFocusView;

  public final View liveFocusView;

  public final SeekBar seekBar;

  public final TextView tvCurrentTime;

  public final TextView tvDecoder;

  public final TextView tvDuration;

  public final TextView tvTime;

  public IjkControlsBinding(LinearLayout rootView, View controlsLayout, View defaultFocusView, View liveFocusView, SeekBar seekBar, TextView tvCurrentTime, TextView tvDecoder, TextView tvDuration, TextView tvTime) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.defaultFocusView = defaultFocusView;
    this.liveFocusView = liveFocusView;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDecoder = tvDecoder;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IjkControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IjkControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ijk_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IjkControlsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.defaultFocusView;
      View defaultFocusView = ViewBindings.findChildViewById(rootView, id);
      if (defaultFocusView == null) {
        break missingId;
      }

      id = R.id.liveFocusView;
      View liveFocusView = ViewBindings.findChildViewById(rootView, id);
      if (liveFocusView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDecoder;
      TextView tvDecoder = ViewBindings.findChildViewById(rootView, id);
      if (tvDecoder == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new IjkControlsBinding((LinearLayout) rootView, rootView, defaultFocusView, liveFocusView, seekBar, tvCurrentTime, tvDecoder, tvDuration, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
