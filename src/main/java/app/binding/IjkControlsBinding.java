/*
 * Wraps the ijk_controls layout: a seek bar, time, duration, title and decoder labels, cast, back,
 * next, shuffle, play/pause and repeat buttons, an EPG label, a live-stream icon and two focus
 * views. Both inflate overloads end in bind, which finds the sixteen required children in a fixed
 * order and throws naming the first one missing. bind does not look up controlsLayout; it passes
 * the root view for it, so controlsLayout and rootView are one view held at two types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The control bar of the IJK player screen (its `controls` include). */
public final class IjkControlsBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The same view as rootView, typed as plain View; hiding or showing it affects the whole control
   * bar.
   */
  public final View controlsLayout;

  /**
   * Plain View looked up by id; the buttons below are ImageButtons, but these two focus views and
   * the root are not checked for a type.
   */
  public final View defaultFocusView;

  public final View liveFocusView;

  public final SeekBar seekBar;

  public final TextView tvCurrentTime;

  public final TextView tvDecoder;

  public final TextView tvDuration;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final ImageButton castButton;

  public final ImageButton backButton;

  public final ImageButton nextButton;

  public final ImageButton shuffleButton;

  public final ImageButton playPauseButton;

  public final ImageButton repeatButton;

  /**
   * Held as a TextView, not an ImageButton, so it takes text and click listeners but not an image
   * source.
   */
  public final TextView btnEpg;

  public final ImageView liveStreamIcon;

  public IjkControlsBinding(LinearLayout rootView, View controlsLayout, View defaultFocusView, View liveFocusView, SeekBar seekBar, TextView tvCurrentTime, TextView tvDecoder, TextView tvDuration, TextView tvTime, TextView tvTitle, ImageButton castButton, ImageButton backButton, ImageButton nextButton, ImageButton shuffleButton, ImageButton playPauseButton, ImageButton repeatButton, TextView btnEpg, ImageView liveStreamIcon) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.defaultFocusView = defaultFocusView;
    this.liveFocusView = liveFocusView;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDecoder = tvDecoder;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.castButton = castButton;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.shuffleButton = shuffleButton;
    this.playPauseButton = playPauseButton;
    this.repeatButton = repeatButton;
    this.btnEpg = btnEpg;
    this.liveStreamIcon = liveStreamIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IjkControlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IjkControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates the ijk_controls layout detached and adds it afterwards, so bind gets the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.ijk_controls, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IjkControlsBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, so a break reports the first absent child, checking
    // defaultFocusView first and liveStreamIcon last.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.castButton;
      // The assignment casts the found view, so a view with this id that is not an ImageButton
      // throws ClassCastException.
      ImageButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      ImageButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.btnEpg;
      TextView btnEpg = ViewBindings.findChildViewById(rootView, id);
      if (btnEpg == null) {
        break missingId;
      }

      id = R.id.liveStreamIcon;
      ImageView liveStreamIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamIcon == null) {
        break missingId;
      }

      // rootView is passed twice, once cast to LinearLayout for getRoot and once as
      // controlsLayout; the cast fails if the layout root is not a LinearLayout.
      return new IjkControlsBinding((LinearLayout) rootView, rootView, defaultFocusView, liveFocusView, seekBar, tvCurrentTime, tvDecoder, tvDuration, tvTime, tvTitle, castButton, backButton, nextButton, shuffleButton, playPauseButton, repeatButton, btnEpg, liveStreamIcon);
    }
    // Only reached after a break; the resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
