/*
 * Binds the web view screen: an included header, an included progress layout, and a WebView.
 * inflate builds the tree and bind looks up each child by id. The two includes go through
 * HeaderBinding.bind and ProgressBinding.bind, and bind throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityWebViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HeaderBinding header;

  public final ProgressBinding progressLayout;

  public final WebView webView;

  public ActivityWebViewBinding(LinearLayout rootView, HeaderBinding header, ProgressBinding progressLayout, WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.progressLayout = progressLayout;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Each include is found as a plain View and then bound through its own binding class, so the
      // field holds a binding object rather than the raw view.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressBinding binding_progressLayout = ProgressBinding.bind(progressLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, binding_header, binding_progressLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
