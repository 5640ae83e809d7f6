/*
 * Binds the player screen layout: a FrameLayout root with an IJKPlayerHelper video view,
 * LinearLayout overlays for brightness, volume, seek, rewind, forward and centre, an error panel
 * with text, a lock button and an included controls layout. The controls layout gets its own
 * IjkControlsBinding. bind resolves eleven ids in alphabetical order and builds the nested
 * controls binding when it reaches controls. It throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

/** The IJK player screen: the player view and its gesture overlays. */
public final class ExoPlayerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout brightnessBox;

  public final LinearLayout centerOverlay;

  /**
   * Built by IjkControlsBinding.bind on the included view, so the control widgets are reached
   * through this nested object rather than through fields here.
   */
  public final IjkControlsBinding controls;

  public final LinearLayout errorLayout;

  public final TextView errorText;

  public final LinearLayout forwardOverlay;

  public final ImageView lockButton;

  public final LinearLayout rewindOverlay;

  public final LinearLayout seekOverlay;

  /**
   * Same object as playerHelper. Its type is a View subclass, since findChildViewById only returns
   * views.
   */
  public final IJKPlayerHelper videoView;

  public final IJKPlayerHelper playerHelper;

  public final LinearLayout volumeBox;

  public ExoPlayerBinding(FrameLayout rootView, LinearLayout brightnessBox, LinearLayout centerOverlay, IjkControlsBinding controls, LinearLayout errorLayout, TextView errorText, LinearLayout forwardOverlay, ImageView lockButton, LinearLayout rewindOverlay, LinearLayout seekOverlay, IJKPlayerHelper videoView, LinearLayout volumeBox) {
    this.rootView = rootView;
    this.brightnessBox = brightnessBox;
    this.centerOverlay = centerOverlay;
    this.controls = controls;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.forwardOverlay = forwardOverlay;
    this.lockButton = lockButton;
    this.rewindOverlay = rewindOverlay;
    this.seekOverlay = seekOverlay;
    this.videoView = videoView;
    this.playerHelper = videoView;
    this.volumeBox = volumeBox;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ExoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind expects. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExoPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.brightnessBox;
      LinearLayout brightnessBox = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBox == null) {
        break missingId;
      }

      id = R.id.centerOverlay;
      LinearLayout centerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (centerOverlay == null) {
        break missingId;
      }

      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so a view absent inside controls
      // raises that binding's exception before errorLayout through volumeBox are checked.
      IjkControlsBinding binding_controls = IjkControlsBinding.bind(controls);

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forwardOverlay;
      LinearLayout forwardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (forwardOverlay == null) {
        break missingId;
      }

      id = R.id.lockButton;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.rewindOverlay;
      LinearLayout rewindOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rewindOverlay == null) {
        break missingId;
      }

      id = R.id.seekOverlay;
      LinearLayout seekOverlay = ViewBindings.findChildViewById(rootView, id);
      if (seekOverlay == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The generic result is cast to IJKPlayerHelper at runtime, so another view type under the
      // videoView id throws ClassCastException.
      IJKPlayerHelper videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.volumeBox;
      LinearLayout volumeBox = ViewBindings.findChildViewById(rootView, id);
      if (volumeBox == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws before the binding is returned.
      return new ExoPlayerBinding((FrameLayout) rootView, brightnessBox, centerOverlay, binding_controls, errorLayout, errorText, forwardOverlay, lockButton, rewindOverlay, seekOverlay, videoView, volumeBox);
    }
    // id still holds the lookup that broke out, which is the first absent one in alphabetical
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
