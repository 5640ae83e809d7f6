/*
 * Binds the welcome layout: four Buttons, a back ImageView, and one RelativeLayout. inflate builds
 * the tree and passes the root to bind, which looks up every child by id. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Declared as View, so the root is stored without a cast whatever its concrete type.
   */
  public final View rootView;

  public final Button buttonVpn;

  public final ImageView ivBack;

  public final RelativeLayout rlAds;

  /**
   * The tv prefix here names a Button, not a TextView, and the same holds for tvLocalMedia and
   * tvLoginWithXtreamCodeApi.
   */
  public final Button tvLoadYourPlaylistUrl;

  public final Button tvLocalMedia;

  public final Button tvLoginWithXtreamCodeApi;

  /**
   * Four parameters are Buttons, so their order decides which button each field holds.
   */
  public ActivityWelcomeBinding(View rootView, Button buttonVpn, ImageView ivBack, RelativeLayout rlAds, Button tvLoadYourPlaylistUrl, Button tvLocalMedia, Button tvLoginWithXtreamCodeApi) {
    this.rootView = rootView;
    this.buttonVpn = buttonVpn;
    this.ivBack = ivBack;
    this.rlAds = rlAds;
    this.tvLoadYourPlaylistUrl = tvLoadYourPlaylistUrl;
    this.tvLocalMedia = tvLocalMedia;
    this.tvLoginWithXtreamCodeApi = tvLoginWithXtreamCodeApi;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonVpn;
      Button buttonVpn = ViewBindings.findChildViewById(rootView, id);
      if (buttonVpn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.tvLoadYourPlaylistUrl;
      Button tvLoadYourPlaylistUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadYourPlaylistUrl == null) {
        break missingId;
      }

      id = R.id.tvLocalMedia;
      Button tvLocalMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalMedia == null) {
        break missingId;
      }

      id = R.id.tvLoginWithXtreamCodeApi;
      Button tvLoginWithXtreamCodeApi = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithXtreamCodeApi == null) {
        break missingId;
      }

      // No cast is applied to rootView, so this path cannot throw ClassCastException for the root.
      return new ActivityWelcomeBinding(rootView, buttonVpn, ivBack, rlAds, tvLoadYourPlaylistUrl, tvLocalMedia, tvLoginWithXtreamCodeApi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
