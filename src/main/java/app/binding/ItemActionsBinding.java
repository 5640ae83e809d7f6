/*
 * Wraps an already inflated action row whose root is a LinearLayout. bind checks the required
 * children by id, throws a NullPointerException naming the first missing one, and passes the found
 * views to the constructor. The constructor also looks up an optional trailer-focus child itself,
 * so that field is filled even when the binding is built without bind. getTvCurrentEpisodeName
 * exposes the TextView held in textPlay.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altvmobile.xtream.R;

public final class ItemActionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivHeart;

  public final LinearLayout layoutDownload;

  public final LinearLayout layoutFavourite;

  public final LinearLayout layoutInfo;

  public final LinearLayout layoutPlay;

  public final LinearLayout layoutPlaylist;

  public final LinearLayout layoutWatchTrailer;

  public final TextView textPlay;

  public final TextView tvFavourite;

  /** Optional focus frame of the series screen's inline trailer; null where the layout has none. */
  public View layoutTrailerFocus;

  /**
   * Stores the views as given; layoutPlay and textPlay may be null because bind does not require
   * them.
   */
  public ItemActionsBinding(LinearLayout rootView, ImageView ivHeart,
      LinearLayout layoutDownload, LinearLayout layoutFavourite,
      LinearLayout layoutInfo, LinearLayout layoutPlay,
      LinearLayout layoutPlaylist, LinearLayout layoutWatchTrailer,
      TextView textPlay, TextView tvFavourite) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.layoutDownload = layoutDownload;
    this.layoutFavourite = layoutFavourite;
    this.layoutInfo = layoutInfo;
    this.layoutPlay = layoutPlay;
    this.layoutPlaylist = layoutPlaylist;
    this.layoutWatchTrailer = layoutWatchTrailer;
    this.textPlay = textPlay;
    this.tvFavourite = tvFavourite;
    // Looked up from the root with no null check, so a layout without this id leaves the field
    // null. The field is non-final, so callers may replace it later.
    this.layoutTrailerFocus = ViewBindings.findChildViewById(rootView, R.id.layoutTrailerFocus);
  }

  /**
   * Returns textPlay, so it is null when the layout has no textPlay view.
   */
  public TextView getTvCurrentEpisodeName() { return textPlay; }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Takes a view that is already inflated. id tracks the lookup in progress, so the exception
   * after the block names the absent view.
   */
  public static ItemActionsBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of a missing-view message.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ivHeart;
      ImageView ivHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      LinearLayout layoutDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutFavourite;
      LinearLayout layoutFavourite = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFavourite == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // Optional: there is no null check, so layoutPlay may reach the binding as null.
      LinearLayout layoutPlay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutPlay);

      id = R.id.layoutPlaylist;
      LinearLayout layoutPlaylist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylist == null) {
        break missingId;
      }

      id = R.id.layoutWatchTrailer;
      LinearLayout layoutWatchTrailer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchTrailer == null) {
        break missingId;
      }

      TextView textPlay = (TextView) ViewBindings.findChildViewById(rootView, R.id.textPlay);

      // tv_download and tvWatchTrailer must exist for bind to succeed, though the constructor
      // takes neither.
      id = R.id.tv_download;
      TextView tvDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvFavourite;
      TextView tvFavourite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFavourite == null) {
        break missingId;
      }

      id = R.id.tvWatchTrailer;
      TextView tvWatchTrailer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTrailer == null) {
        break missingId;
      }

      return new ItemActionsBinding(rootView_, ivHeart, layoutDownload,
          layoutFavourite, layoutInfo, layoutPlay, layoutPlaylist, layoutWatchTrailer, textPlay,
          tvFavourite);
    }
    // getResourceName gives the full name of the failing id, e.g. a missing ivHeart yields a
    // message ending in id/ivHeart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
