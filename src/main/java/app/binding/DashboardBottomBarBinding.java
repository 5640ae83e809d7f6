/*
 * Binds the dashboard bottom bar: a CardView root with six LinearLayout tabs, six icons, six
 * labels and a dot image. bind resolves nineteen child ids in alphabetical order, throws a
 * NullPointerException naming the first absent one, and otherwise hands all of them to the full
 * constructor. The nineteen-argument constructor skips the lookups and leaves the playlist icon
 * unset. Layout ids such as homeView, ivMore and tvMore are stored under homeTab, menuIcon and
 * menuText, and the constructor is the one place where one naming is mapped to the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The bottom tab bar of the dashboard. */
public final class DashboardBottomBarBinding implements ViewBinding {
  public final CardView rootView;

  /**
   * Filled from the homeView id. The other *Tab fields likewise come from the *View ids, with
   * moreView going to menuTab.
   */
  public final LinearLayout homeTab;

  public final ImageView ivDot;

  public final ImageView homeIcon;

  public final ImageView liveIcon;

  /**
   * Filled from the ivMore id, as menuText is from tvMore.
   */
  public final ImageView menuIcon;

  public final ImageView moviesIcon;

  public final ImageView seriesIcon;

  public final LinearLayout liveTab;

  public final LinearLayout menuTab;

  public final LinearLayout moviesTab;

  public final LinearLayout playlistTab;

  public final LinearLayout seriesTab;

  public final TextView homeText;

  public final TextView liveText;

  public final TextView menuText;

  public final TextView moviesText;

  public final TextView playlistText;

  public final TextView seriesText;

  /**
   * playlistIcon and ivTabPlaylist hold the same ImageView. Both are null when the instance comes
   * from the shorter constructor.
   */
  public final ImageView playlistIcon;

  public final ImageView ivTabPlaylist;

  /**
   * Parameter order is not field order: ivPlaylist comes last even though bind finds it between
   * ivMovie and ivSeries. Each more* parameter lands in a menu* field.
   */
  public DashboardBottomBarBinding(CardView rootView, LinearLayout homeView, ImageView ivDot, ImageView ivHome, ImageView ivLive, ImageView ivMore, ImageView ivMovie, ImageView ivSeries, LinearLayout liveView, LinearLayout moreView, LinearLayout movieView, LinearLayout playlistView, LinearLayout seriesView, TextView tvHome, TextView tvLive, TextView tvMore, TextView tvMovie, TextView tvPlaylist, TextView tvSeries, ImageView ivPlaylist) {
    this.rootView = rootView;
    this.homeTab = homeView;
    this.ivDot = ivDot;
    this.homeIcon = ivHome;
    this.liveIcon = ivLive;
    this.menuIcon = ivMore;
    this.moviesIcon = ivMovie;
    this.seriesIcon = ivSeries;
    this.liveTab = liveView;
    this.menuTab = moreView;
    this.moviesTab = movieView;
    this.playlistTab = playlistView;
    this.seriesTab = seriesView;
    this.homeText = tvHome;
    this.liveText = tvLive;
    this.menuText = tvMore;
    this.moviesText = tvMovie;
    this.playlistText = tvPlaylist;
    this.seriesText = tvSeries;
    this.playlistIcon = ivPlaylist;
    this.ivTabPlaylist = ivPlaylist;
  }

  /** The views the dashboard inflater (Inflater) hands over; the playlist icon stays null there. */
  public DashboardBottomBarBinding(CardView rootView, LinearLayout homeView, ImageView ivDot, ImageView ivHome, ImageView ivLive, ImageView ivMore, ImageView ivMovie, ImageView ivSeries, LinearLayout liveView, LinearLayout moreView, LinearLayout movieView, LinearLayout playlistView, LinearLayout seriesView, TextView tvHome, TextView tvLive, TextView tvMore, TextView tvMovie, TextView tvPlaylist, TextView tvSeries) {
    // The trailing null sets both playlist fields at once, because the full constructor copies its
    // last argument into each of them.
    this(rootView, homeView, ivDot, ivHome, ivLive, ivMore, ivMovie, ivSeries, liveView, moreView, movieView, playlistView, seriesView, tvHome, tvLive, tvMore, tvMovie, tvPlaylist, tvSeries, null);
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static DashboardBottomBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used for addView after an unattached inflate, so it may be null only when
   * attachToParent is false.
   */
  public static DashboardBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardBottomBarBinding bind(View rootView) {
    int id;
    // Ids are checked in alphabetical order of their names. For example, if only tvSeries is
    // absent, the other eighteen resolve first and the message names tvSeries.
    missingId: {
      id = R.id.homeView;
      LinearLayout homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMovie;
      ImageView ivMovie = ViewBindings.findChildViewById(rootView, id);
      if (ivMovie == null) {
        break missingId;
      }

      // Looked up at its alphabetical position even though the constructor takes it last. It stays
      // in a local until the final constructor call.
      id = R.id.ivPlaylist;
      ImageView ivPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.ivSeries;
      ImageView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.liveView;
      LinearLayout liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.moreView;
      LinearLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.movieView;
      LinearLayout movieView = ViewBindings.findChildViewById(rootView, id);
      if (movieView == null) {
        break missingId;
      }

      id = R.id.playlistView;
      LinearLayout playlistView = ViewBindings.findChildViewById(rootView, id);
      if (playlistView == null) {
        break missingId;
      }

      // seriesView is checked after playlistView, so when both are absent, only playlistView is
      // reported.
      id = R.id.seriesView;
      LinearLayout seriesView = ViewBindings.findChildViewById(rootView, id);
      if (seriesView == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvMovie;
      TextView tvMovie = ViewBindings.findChildViewById(rootView, id);
      if (tvMovie == null) {
        break missingId;
      }

      id = R.id.tvPlaylist;
      TextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.tvSeries;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException before any binding is
      // returned.
      return new DashboardBottomBarBinding((CardView) rootView, homeView, ivDot, ivHome, ivLive, ivMore, ivMovie, ivSeries, liveView, moreView, movieView, playlistView, seriesView, tvHome, tvLive, tvMore, tvMovie, tvPlaylist, tvSeries, ivPlaylist);
    }
    // Reached only through a break, when id holds the first unresolved lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
