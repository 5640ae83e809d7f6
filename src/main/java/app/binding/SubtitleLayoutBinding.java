/*
 * Holds the views of the subtitle_layout screen. Its ConstraintLayout root holds a back icon,
 * three RadioGroups for audio, subtitle and video tracks, a TextView for each of them, a Spinner
 * for subtitle font size, and a startingLayout typed only as View. bind resolves all nine children
 * in a fixed order and builds the holder. If a child is missing, it throws a NullPointerException
 * naming the first id it could not find. inflate creates the tree and always goes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class SubtitleLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final RadioGroup radioGroupAudioTrack;

  public final RadioGroup radioGroupSubtitleTrack;

  public final RadioGroup radioGroupVideoTrack;

  public final Spinner spinnerSubtitleFontSize;

  /**
   * Declared as plain View, so any view type carrying that id is accepted. Using type-specific
   * methods on it needs a cast.
   */
  public final View startingLayout;

  public final TextView tvNoAudioTrack;

  public final TextView tvNoSubtitleTrack;

  public final TextView tvNoVideoTrack;

  public SubtitleLayoutBinding(ConstraintLayout rootView, ImageView ivBack, RadioGroup radioGroupAudioTrack, RadioGroup radioGroupSubtitleTrack, RadioGroup radioGroupVideoTrack, Spinner spinnerSubtitleFontSize, View startingLayout, TextView tvNoAudioTrack, TextView tvNoSubtitleTrack, TextView tvNoVideoTrack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.radioGroupAudioTrack = radioGroupAudioTrack;
    this.radioGroupSubtitleTrack = radioGroupSubtitleTrack;
    this.radioGroupVideoTrack = radioGroupVideoTrack;
    this.spinnerSubtitleFontSize = spinnerSubtitleFontSize;
    this.startingLayout = startingLayout;
    this.tvNoAudioTrack = tvNoAudioTrack;
    this.tvNoSubtitleTrack = tvNoSubtitleTrack;
    this.tvNoVideoTrack = tvNoVideoTrack;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SubtitleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the ConstraintLayout root. It attaches the root only
   * when asked, and a null parent then throws.
   */
  public static SubtitleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subtitle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubtitleLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The back icon is checked first, then the three RadioGroups, the spinner, startingLayout
      // and the three TextViews. The message names the first absent view in that order.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.radioGroupAudioTrack;
      RadioGroup radioGroupAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAudioTrack == null) {
        break missingId;
      }

      id = R.id.radioGroupSubtitleTrack;
      RadioGroup radioGroupSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSubtitleTrack == null) {
        break missingId;
      }

      id = R.id.radioGroupVideoTrack;
      RadioGroup radioGroupVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVideoTrack == null) {
        break missingId;
      }

      id = R.id.spinnerSubtitleFontSize;
      Spinner spinnerSubtitleFontSize = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubtitleFontSize == null) {
        break missingId;
      }

      id = R.id.startingLayout;
      // Fetched with View as its target type, so the lookup succeeds for whatever widget carries
      // the startingLayout id.
      View startingLayout = ViewBindings.findChildViewById(rootView, id);
      if (startingLayout == null) {
        break missingId;
      }

      id = R.id.tvNoAudioTrack;
      TextView tvNoAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAudioTrack == null) {
        break missingId;
      }

      id = R.id.tvNoSubtitleTrack;
      TextView tvNoSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubtitleTrack == null) {
        break missingId;
      }

      id = R.id.tvNoVideoTrack;
      TextView tvNoVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVideoTrack == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast. Any other root raises ClassCastException
      // here, after all nine lookups succeeded.
      return new SubtitleLayoutBinding((ConstraintLayout) rootView, ivBack, radioGroupAudioTrack, radioGroupSubtitleTrack, radioGroupVideoTrack, spinnerSubtitleFontSize, startingLayout, tvNoAudioTrack, tvNoSubtitleTrack, tvNoVideoTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
