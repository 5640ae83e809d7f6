/*
 * Holds views for one of two layouts behind a single type. inflate builds it from sort_alert_box
 * with the first constructor, while the second constructor stores views of a pager layout in the
 * same fields. Field types are widened to Object, View or ViewGroup so both sets fit, and
 * layoutType tells callers which set an instance holds. getButtonsBinding casts includeButtons
 * back to the dialog-buttons binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.altvmobile.xtream.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class SortAlertBoxBinding implements ViewBinding {
  // 1 when built from the sort dialog layout, 0 when built from the pager layout
  public final int layoutType;

  public final RelativeLayout rootView;

  /**
   * A DialogButtonsBinding when layoutType is 1, a RelativeLayout when it is 0.
   */
  public final Object includeButtons;

  public final RelativeLayout rootLayout;

  public final View rbAtoZ;

  /**
   * Holds the ItemActionsBinding when layoutType is 0, hence the Object type.
   */
  public final Object rbChannelAsc;

  public final View rbChannelDesc;

  public final View rbDefault;

  public final TextView rbTopAdded;

  public final View rbZtoA;

  /**
   * A RadioGroup from the sort layout, or the ViewPager from the pager layout.
   */
  public final ViewGroup rgRadioGroup;

  /**
   * Valid only when layoutType is 1; with 0 the field holds a RelativeLayout and the cast throws
   * ClassCastException.
   */
  public DialogButtonsBinding getButtonsBinding() { return (DialogButtonsBinding) includeButtons; }

  public SortAlertBoxBinding(RelativeLayout rootView,
      DialogButtonsBinding includeButtons, RelativeLayout rootLayout,
      RadioButton rbAtoZ, RadioButton rbChannelAsc,
      RadioButton rbChannelDesc, RadioButton rbDefault,
      RadioButton rbTopAdded, RadioButton rbZtoA,
      RadioGroup rgRadioGroup) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.includeButtons = includeButtons;
    this.rootLayout = rootLayout;
    this.rbAtoZ = rbAtoZ;
    this.rbChannelAsc = rbChannelAsc;
    this.rbChannelDesc = rbChannelDesc;
    this.rbDefault = rbDefault;
    this.rbTopAdded = rbTopAdded;
    this.rbZtoA = rbZtoA;
    this.rgRadioGroup = rgRadioGroup;
  }

  /**
   * Pager views go into fields by position, not by name: image into rbDefault, the third layout
   * into rbAtoZ, text into rbTopAdded, progressBar into rbZtoA and the indicator into
   * rbChannelDesc.
   */
  public SortAlertBoxBinding(RelativeLayout rootView, ItemActionsBinding actions,
      ScrollingPagerIndicator indicator, ImageView image, RelativeLayout layout,
      RelativeLayout secondLayout, RelativeLayout thirdLayout, TextView text,
      ProgressBar progressBar, ViewPager viewPager) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.rbChannelAsc = actions;
    this.rbChannelDesc = indicator;
    this.rbDefault = image;
    this.rootLayout = layout;
    this.includeButtons = secondLayout;
    this.rbAtoZ = thirdLayout;
    this.rbTopAdded = text;
    this.rbZtoA = progressBar;
    this.rgRadioGroup = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SortAlertBoxBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and never attached, so the caller must place the returned root
    // itself.
    View rootView = inflater.inflate(R.layout.sort_alert_box, null, false);
    int id;
    missingId: {
      View includeButtons = ViewBindings.findChildViewById(rootView, R.id.includeButtons);
      if (includeButtons == null) {
        // Unlike the other checks, id is set only after this lookup fails; the resulting message
        // is the same.
        id = R.id.includeButtons;
        break missingId;
      }
      DialogButtonsBinding binding_includeButtons = DialogButtonsBinding.bind(includeButtons);

      // The root itself is cast rather than looked up, so it must be a RelativeLayout, and
      // rootView and rootLayout end up as the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rbAtoZ;
      RadioButton rbAtoZ = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAtoZ == null) {
        break missingId;
      }

      id = R.id.rbChannelAsc;
      RadioButton rbChannelAsc = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbChannelAsc == null) {
        break missingId;
      }

      id = R.id.rbChannelDesc;
      RadioButton rbChannelDesc = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbChannelDesc == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      RadioButton rbDefault = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbTopAdded;
      RadioButton rbTopAdded = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTopAdded == null) {
        break missingId;
      }

      id = R.id.rbZtoA;
      RadioButton rbZtoA = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbZtoA == null) {
        break missingId;
      }

      id = R.id.rgRadioGroup;
      RadioGroup rgRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgRadioGroup == null) {
        break missingId;
      }

      return new SortAlertBoxBinding(rootLayout, binding_includeButtons, rootLayout,
          rbAtoZ, rbChannelAsc, rbChannelDesc, rbDefault, rbTopAdded, rbZtoA, rgRadioGroup);
    }
    // getResourceName gives the full name of the failing id, e.g. a missing rbZtoA yields a
    // message ending in id/rbZtoA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
