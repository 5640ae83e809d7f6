/*
 * Collects the views of the player_layout screen. Its FrameLayout root holds a StyledPlayerView, a
 * lock ImageButton, controller, info, seek and skip layouts, and a message text. It also holds
 * brightness and volume overlays, each a layout with a ProgressBar and a text, plus an icon for
 * volume. bind resolves fourteen required children in a fixed order and throws a
 * NullPointerException naming the first missing id. ratioText is filled after construction by a
 * separate lookup that tolerates its absence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** The ExoPlayer screen: the player view, its lock button and the gesture overlays. */
public final class PlayerLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final LinearLayout brightnessLayout;

  public final ProgressBar brightnessProgress;

  public final TextView brightnessText;

  public final LinearLayout controllerLayout;

  public final LinearLayout infoLayout;

  public final ImageButton lockButton;

  public final TextView messageText;

  /** Shows the aspect ratio just chosen (app.ui.ActivityClickListener 13). */
  public TextView ratioText;

  public final StyledPlayerView playerView;

  public final LinearLayout seekLayout;

  public final LinearLayout skipLayout;

  public final ImageView volumeIcon;

  public final LinearLayout volumeLayout;

  public final ProgressBar volumeProgress;

  public final TextView volumeText;

  /**
   * Takes every view except ratioText, which stays null after construction until bind assigns it.
   */
  public PlayerLayoutBinding(FrameLayout rootView, LinearLayout brightnessLayout, ProgressBar brightnessProgress, TextView brightnessText, LinearLayout controllerLayout, LinearLayout infoLayout, ImageButton lockButton, TextView messageText, StyledPlayerView playerView, LinearLayout seekLayout, LinearLayout skipLayout, ImageView volumeIcon, LinearLayout volumeLayout, ProgressBar volumeProgress, TextView volumeText) {
    this.rootView = rootView;
    this.brightnessLayout = brightnessLayout;
    this.brightnessProgress = brightnessProgress;
    this.brightnessText = brightnessText;
    this.controllerLayout = controllerLayout;
    this.infoLayout = infoLayout;
    this.lockButton = lockButton;
    this.messageText = messageText;
    this.playerView = playerView;
    this.seekLayout = seekLayout;
    this.skipLayout = skipLayout;
    this.volumeIcon = volumeIcon;
    this.volumeLayout = volumeLayout;
    this.volumeProgress = volumeProgress;
    this.volumeText = volumeText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlayerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so the returned view is the FrameLayout root. Attaching is a separate,
   * optional step that needs a non-null parent.
   */
  public static PlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run through the brightness views first, then controller, info, lock, message, player,
   * seek and skip, and finally the volume views. When several are absent, only the first in this
   * order is reported.
   */
  public static PlayerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.brightnessLayout;
      LinearLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightnessProgress;
      ProgressBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.brightnessText;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.controllerLayout;
      LinearLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.lockButton;
      ImageButton lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seekLayout;
      LinearLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.skipLayout;
      LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volumeProgress;
      ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      id = R.id.volumeText;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      PlayerLayoutBinding binding = new PlayerLayoutBinding((FrameLayout) rootView, brightnessLayout, brightnessProgress, brightnessText, controllerLayout, infoLayout, lockButton, messageText, playerView, seekLayout, skipLayout, volumeIcon, volumeLayout, volumeProgress, volumeText);
      // Looked up without the null check the other views get, so a layout lacking ratioText leaves
      // the field null instead of making bind throw. Any use of it must allow for null, and since
      // the field is not final it can also be reassigned later.
      binding.ratioText = ViewBindings.findChildViewById(rootView, R.id.ratioText);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
