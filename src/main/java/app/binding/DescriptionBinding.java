/*
 * Binds the detail info block: a RelativeLayout root with containers and text views for cast,
 * plot, director, duration, genre and release date, plus a rating container, a RatingBar, a
 * favourite heart, a loading ProgressBar and an inner info layout. Thirteen of the views are
 * exposed under two field names that point to the same object, so a change made through either
 * name affects the same view. bind requires all seventeen child ids and uses the full constructor.
 * The fifteen-argument constructor skips the lookups and leaves three fields null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The info block (director, cast, genre ...) of the movie and series detail screens. */
public final class DescriptionBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout llCast;

  /**
   * Same object as llCast. The ll* and *Layout fields, and the tv* and plainly named text fields,
   * form such pairs throughout.
   */
  public final LinearLayout castLayout;

  /**
   * Typed as plain View because bind looks layoutDescription up as View, so only View methods are
   * available here without a cast. plotLayout is the same object.
   */
  public final View llDescription;

  public final View plotLayout;

  public final LinearLayout llDirector;

  public final LinearLayout directorLayout;

  public final LinearLayout llDuration;

  public final LinearLayout durationLayout;

  public final LinearLayout llGenre;

  public final LinearLayout genreLayout;

  public final LinearLayout llRating;

  /**
   * Same object as llRating, which is the container; the RatingBar itself is ratingBar.
   */
  public final LinearLayout ratingBarLayout;

  public final LinearLayout llReleaseDate;

  public final LinearLayout releaseDateLayout;

  public final RatingBar ratingBar;

  public final TextView tvCast;

  public final TextView cast;

  public final TextView tvDescription;

  public final TextView descriptionText;

  public final TextView tvDirector;

  public final TextView director;

  public final TextView tvDuration;

  public final TextView duration;

  public final TextView tvGenre;

  public final TextView genre;

  public final TextView tvReleaseDate;

  public final TextView releaseDate;

  /**
   * Filled from the infoInnerView id. It is null for instances built by the shorter constructor.
   */
  public final LinearLayout infoLayout;

  public final ImageView ivFavouriteHeart;

  public final ProgressBar progressBarDetailsLoading;

  /**
   * Each container and text parameter is written to two fields. The last three parameters come
   * after the text views, although bind finds them before all the others.
   */
  public DescriptionBinding(RelativeLayout rootView, LinearLayout layoutCast, View layoutDescription, LinearLayout layoutDirector, LinearLayout layoutDuration, LinearLayout layoutGenre, LinearLayout layoutRating, LinearLayout layoutReleaseDate, RatingBar ratingBar, TextView tvCast, TextView tvDescription, TextView tvDirector, TextView tvDuration, TextView tvGenre, TextView tvReleaseDate, LinearLayout infoInnerView, ImageView ivFavouriteHeart, ProgressBar progressBarDetailsLoading) {
    this.rootView = rootView;
    this.llCast = layoutCast;
    this.castLayout = layoutCast;
    this.llDescription = layoutDescription;
    this.plotLayout = layoutDescription;
    this.llDirector = layoutDirector;
    this.directorLayout = layoutDirector;
    this.llDuration = layoutDuration;
    this.durationLayout = layoutDuration;
    this.llGenre = layoutGenre;
    this.genreLayout = layoutGenre;
    this.llRating = layoutRating;
    this.ratingBarLayout = layoutRating;
    this.llReleaseDate = layoutReleaseDate;
    this.releaseDateLayout = layoutReleaseDate;
    this.ratingBar = ratingBar;
    this.tvCast = tvCast;
    this.cast = tvCast;
    this.tvDescription = tvDescription;
    this.descriptionText = tvDescription;
    this.tvDirector = tvDirector;
    this.director = tvDirector;
    this.tvDuration = tvDuration;
    this.duration = tvDuration;
    this.tvGenre = tvGenre;
    this.genre = tvGenre;
    this.tvReleaseDate = tvReleaseDate;
    this.releaseDate = tvReleaseDate;
    this.infoLayout = infoInnerView;
    this.ivFavouriteHeart = ivFavouriteHeart;
    this.progressBarDetailsLoading = progressBarDetailsLoading;
  }

  /** The views the series detail inflater hands over; the others stay null there. */
  public DescriptionBinding(RelativeLayout rootView, LinearLayout layoutCast, View layoutDescription, LinearLayout layoutDirector, LinearLayout layoutDuration, LinearLayout layoutGenre, LinearLayout layoutRating, LinearLayout layoutReleaseDate, RatingBar ratingBar, TextView tvCast, TextView tvDescription, TextView tvDirector, TextView tvDuration, TextView tvGenre, TextView tvReleaseDate) {
    // bind never calls this constructor, so null in the inner info layout, the favourite heart or
    // the progress bar appears only for instances created directly. Code touching those three must
    // check for null there.
    this(rootView, layoutCast, layoutDescription, layoutDirector, layoutDuration, layoutGenre, layoutRating, layoutReleaseDate, ratingBar, tvCast, tvDescription, tvDirector, tvDuration, tvGenre, tvReleaseDate, null, null, null);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DescriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DescriptionBinding bind(View rootView) {
    int id;
    // Ids are checked alphabetically and only the first break counts. For example, an absent
    // ivFavouriteHeart is reported even if tvGenre is absent too.
    missingId: {
      id = R.id.infoInnerView;
      LinearLayout infoInnerView = ViewBindings.findChildViewById(rootView, id);
      if (infoInnerView == null) {
        break missingId;
      }

      id = R.id.ivFavouriteHeart;
      ImageView ivFavouriteHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteHeart == null) {
        break missingId;
      }

      id = R.id.layoutCast;
      LinearLayout layoutCast = ViewBindings.findChildViewById(rootView, id);
      if (layoutCast == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      // Fetched as View rather than a layout class, so any view type with this id passes without a
      // cast failure.
      View layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutDirector;
      LinearLayout layoutDirector = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirector == null) {
        break missingId;
      }

      id = R.id.layoutDuration;
      LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.layoutGenre;
      LinearLayout layoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenre == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutReleaseDate;
      LinearLayout layoutReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReleaseDate == null) {
        break missingId;
      }

      id = R.id.progressBarDetailsLoading;
      ProgressBar progressBarDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDetailsLoading == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The generic return is cast to RatingBar at runtime. A different view type under this id
      // throws ClassCastException rather than breaking out.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvCast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDirector;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvReleaseDate;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. The argument order here mirrors the constructor,
      // not the lookup order above.
      return new DescriptionBinding((RelativeLayout) rootView, layoutCast, layoutDescription, layoutDirector, layoutDuration, layoutGenre, layoutRating, layoutReleaseDate, ratingBar, tvCast, tvDescription, tvDirector, tvDuration, tvGenre, tvReleaseDate, infoInnerView, ivFavouriteHeart, progressBarDetailsLoading);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
