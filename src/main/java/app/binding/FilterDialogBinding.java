/*
 * Binds the filter_dialog layout to typed fields. inflate inflates the layout, optionally attaches
 * it to a parent, and calls bind. bind looks up every child by id in a fixed order and throws a
 * NullPointerException naming the first one missing. It then passes the found views to the
 * constructor, which stores them in numbered final fields, and copies the same views into
 * non-final fields named after their purpose. Which view each numbered field holds follows the
 * argument order of the constructor call in bind, not the lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altvmobile.xtream.R;

/**
 * Each instance wraps one inflated filter_dialog tree, with the header include held as a nested
 * HeaderBinding.
 */
public final class FilterDialogBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any class without a cast.
   */
  public final View rootView;

  public final Button applyButton;

  public final Button resetButton;

  /**
   * Receives autoBootCheckBox. bind passes the check boxes sorted by their local names, so
   * checkBox1 through checkBox41 run from autoBootCheckBox to useUserAgentCheckBox.
   */
  public final CheckBox checkBox1;

  /**
   * Same view as autoDataUpdateCheckBox.
   */
  public final CheckBox checkBox2;

  /**
   * Same view as autoPlayLiveCheckBox.
   */
  public final CheckBox checkBox3;

  /**
   * Same view as autoPlayMovieTrailerCheckBox.
   */
  public final CheckBox checkBox4;

  /**
   * Same view as autoPlayNextMovieCheckBox.
   */
  public final CheckBox checkBox5;

  /**
   * Same view as autoPlayNextSeriesCheckBox.
   */
  public final CheckBox checkBox6;

  /**
   * Same view as autoPlaySeriesTrailerCheckBox.
   */
  public final CheckBox checkBox7;

  /**
   * Same view as enableMovieTrailerCheckBox.
   */
  public final CheckBox checkBox8;

  /**
   * Same view as enableSeriesTrailerCheckBox.
   */
  public final CheckBox checkBox9;

  /**
   * Same view as fingerprintLockCheckBox, the tenth box in the sorted argument list.
   */
  public final CheckBox checkBox10;

  /**
   * Same view as hideAllLiveCatCheckBox.
   */
  public final CheckBox checkBox11;

  /**
   * Same view as hideAllMovieCatCheckBox.
   */
  public final CheckBox checkBox12;

  /**
   * Same view as hideAllSeriesCatCheckBox.
   */
  public final CheckBox checkBox13;

  /**
   * Same view as hideEpgCheckBox.
   */
  public final CheckBox checkBox14;

  /**
   * Same view as hideEpgProgressbarCheckBox.
   */
  public final CheckBox checkBox15;

  /**
   * Same view as hideFavLiveCheckBox.
   */
  public final CheckBox checkBox16;

  /**
   * Same view as hideFavMovieCheckBox.
   */
  public final CheckBox checkBox17;

  /**
   * Same view as hideFavSeriesCheckBox.
   */
  public final CheckBox checkBox18;

  /**
   * Same view as hideItemCountsCheckBox.
   */
  public final CheckBox checkBox19;

  /**
   * Same view as hideLiveNameCheckBox.
   */
  public final CheckBox checkBox20;

  /**
   * Same view as hideLiveTvCheckBox.
   */
  public final CheckBox checkBox21;

  /**
   * Same view as hideMovieNameCheckBox.
   */
  public final CheckBox checkBox22;

  /**
   * Same view as hideParentalCatCheckBox, although bind looks that box up third.
   */
  public final CheckBox checkBox23;

  /**
   * Same view as hideRecentLiveCheckBox.
   */
  public final CheckBox checkBox24;

  /**
   * Same view as hideRecentMovieCheckBox.
   */
  public final CheckBox checkBox25;

  /**
   * Same view as hideRecentSeriesCheckBox.
   */
  public final CheckBox checkBox26;

  /**
   * Same view as hideSeriesNameCheckBox.
   */
  public final CheckBox checkBox27;

  /**
   * Same view as hideUncategorizedLiveCheckBox.
   */
  public final CheckBox checkBox28;

  /**
   * Same view as hideUncategorizedMovieCheckBox.
   */
  public final CheckBox checkBox29;

  /**
   * Same view as hideUncategorizedSeriesCheckBox.
   */
  public final CheckBox checkBox30;

  /**
   * Same view as liveTypeCheckBox.
   */
  public final CheckBox checkBox31;

  /**
   * Same view as movieTrailerControlsCheckBox.
   */
  public final CheckBox checkBox32;

  /**
   * Same view as movieTypeCheckBox.
   */
  public final CheckBox checkBox33;

  /**
   * Same view as openGlPixelFormatCheckBox.
   */
  public final CheckBox checkBox34;

  /**
   * Same view as openSlesCheckBox.
   */
  public final CheckBox checkBox35;

  /**
   * Same view as redirectionCastCheckBox.
   */
  public final CheckBox checkBox36;

  /**
   * Same view as resumeCheckBox.
   */
  public final CheckBox checkBox37;

  /**
   * Same view as seriesTrailerControlsCheckBox.
   */
  public final CheckBox checkBox38;

  /**
   * Same view as seriesTypeCheckBox.
   */
  public final CheckBox checkBox39;

  /**
   * Same view as subtitleCheckBox.
   */
  public final CheckBox checkBox40;

  /**
   * Same view as useUserAgentCheckBox, which bind looks up first among the check boxes but passes
   * last.
   */
  public final CheckBox checkBox41;

  /**
   * Same view as userAgentLayout.
   */
  public final ConstraintLayout constraintLayout1;

  /**
   * Same view as userAgentEditText.
   */
  public final EditText editText1;

  /**
   * Same view as epgUrlEditText and editEpgUrl; bind passes the two edit texts between the two
   * constraint layouts.
   */
  public final EditText editText2;

  /**
   * Same view as epgUrlLayout.
   */
  public final ConstraintLayout constraintLayout2;

  /**
   * Binding that HeaderBinding.bind returns for the included header view, which bind checks before
   * any other child.
   */
  public final HeaderBinding includeBinding;

  /**
   * Same view as liveDashboardLayout; the five numbered LinearLayouts follow the alphabetical
   * order of their local names.
   */
  public final LinearLayout linearLayout1;

  /**
   * Same view as liveFormatLayout.
   */
  public final LinearLayout linearLayout2;

  /**
   * Same view as liveOptionsLayout.
   */
  public final LinearLayout linearLayout3;

  /**
   * Same view as movieTrailerLayout.
   */
  public final LinearLayout linearLayout4;

  /**
   * Same view as seriesTrailerLayout.
   */
  public final LinearLayout linearLayout5;

  /**
   * Same view as castFormatDefaultRadio. Numbered radio buttons and groups are interleaved by
   * argument position, so a group's buttons need not sit next to it.
   */
  public final RadioButton radioButton1;

  /**
   * Same view as castFormatM3u8Radio.
   */
  public final RadioButton radioButton2;

  /**
   * Same view as castFormatRadioGroup.
   */
  public final RadioGroup radioGroup1;

  /**
   * Same view as castFormatMpdRadio.
   */
  public final RadioButton radioButton3;

  /**
   * Same view as castFormatTsRadio.
   */
  public final RadioButton radioButton4;

  /**
   * Same view as castTypePrimaryRadio.
   */
  public final RadioButton radioButton5;

  /**
   * Same view as castTypeRadioGroup.
   */
  public final RadioGroup radioGroup2;

  /**
   * Same view as castTypeSecondaryRadio.
   */
  public final RadioButton radioButton6;

  /**
   * Same view as decoderDisabledRadio.
   */
  public final RadioButton radioButton7;

  /**
   * Same view as decoderEnabledRadio.
   */
  public final RadioButton radioButton8;

  /**
   * Same view as epgExternalRadio.
   */
  public final RadioButton radioButton9;

  /**
   * Same view as decoderRadioGroup.
   */
  public final RadioGroup radioGroup3;

  /**
   * Same view as epgSourceRadioGroup.
   */
  public final RadioGroup radioGroup4;

  /**
   * Same view as liveDashboardRadioGroup.
   */
  public final RadioGroup radioGroup5;

  /**
   * Same view as liveFormatRadioGroup.
   */
  public final RadioGroup radioGroup6;

  /**
   * Same view as epgInternalRadio, which sits apart from epgExternalRadio in radioButton9.
   */
  public final RadioButton radioButton10;

  /**
   * Same view as liveDashboardView1Radio.
   */
  public final RadioButton radioButton11;

  /**
   * Same view as movieDashboardRadioGroup.
   */
  public final RadioGroup radioGroup7;

  /**
   * Same view as liveDashboardView2Radio.
   */
  public final RadioButton radioButton12;

  /**
   * Same view as liveDashboardView3Radio.
   */
  public final RadioButton radioButton13;

  /**
   * Same view as liveFormatDefaultRadio.
   */
  public final RadioButton radioButton14;

  /**
   * Same view as liveFormatM3u8Radio.
   */
  public final RadioButton radioButton15;

  /**
   * Same view as seriesDashboardRadioGroup.
   */
  public final RadioGroup radioGroup8;

  /**
   * Same view as liveFormatMpdRadio.
   */
  public final RadioButton radioButton16;

  /**
   * Same view as liveFormatTsRadio.
   */
  public final RadioButton radioButton17;

  /**
   * Same view as movieDashboardView1Radio.
   */
  public final RadioButton radioButton18;

  /**
   * Same view as movieDashboardView2Radio.
   */
  public final RadioButton radioButton19;

  /**
   * Same view as movieDashboardView3Radio.
   */
  public final RadioButton radioButton20;

  /**
   * Same view as timeFormatRadioGroup.
   */
  public final RadioGroup radioGroup9;

  /**
   * Same view as seriesDashboardView1Radio.
   */
  public final RadioButton radioButton21;

  /**
   * Same view as seriesDashboardView2Radio.
   */
  public final RadioButton radioButton22;

  /**
   * Same view as seriesDashboardView3Radio.
   */
  public final RadioButton radioButton23;

  /**
   * Same view as timeFormat12Radio.
   */
  public final RadioButton radioButton24;

  /**
   * Same view as timeFormat24Radio.
   */
  public final RadioButton radioButton25;

  /**
   * Same view as backgroundView.
   */
  public final RelativeLayout relativeLayout1;

  /**
   * Same view as mainLayout.
   */
  public final RelativeLayout relativeLayout2;

  /**
   * Same view as castTypeTitle.
   */
  public final TextView titleText;

  /**
   * Has no named counterpart, so this is the only field through which the binding exposes the
   * spinner.
   */
  public final Spinner spinner;

  /**
   * Like spinner, it has no named counterpart; bind requires it to exist.
   */
  public final TextView footerText;

  /**
   * Only stores references. Arguments are matched by position, as bind does, and every named field
   * below stays null for a binding built by calling this directly.
   */
  public FilterDialogBinding(View rootView, Button applyButton, Button resetButton,
      CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4,
      CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8,
      CheckBox checkBox9, CheckBox checkBox10, CheckBox checkBox11, CheckBox checkBox12,
      CheckBox checkBox13, CheckBox checkBox14, CheckBox checkBox15, CheckBox checkBox16,
      CheckBox checkBox17, CheckBox checkBox18, CheckBox checkBox19, CheckBox checkBox20,
      CheckBox checkBox21, CheckBox checkBox22, CheckBox checkBox23, CheckBox checkBox24,
      CheckBox checkBox25, CheckBox checkBox26, CheckBox checkBox27, CheckBox checkBox28,
      CheckBox checkBox29, CheckBox checkBox30, CheckBox checkBox31, CheckBox checkBox32,
      CheckBox checkBox33, CheckBox checkBox34, CheckBox checkBox35, CheckBox checkBox36,
      CheckBox checkBox37, CheckBox checkBox38, CheckBox checkBox39, CheckBox checkBox40,
      CheckBox checkBox41, ConstraintLayout constraintLayout1, EditText editText1,
      EditText editText2, ConstraintLayout constraintLayout2, HeaderBinding includeBinding,
      LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, LinearLayout linearLayout5, RadioButton radioButton1,
      RadioButton radioButton2, RadioGroup radioGroup1, RadioButton radioButton3,
      RadioButton radioButton4, RadioButton radioButton5, RadioGroup radioGroup2,
      RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8,
      RadioButton radioButton9, RadioGroup radioGroup3, RadioGroup radioGroup4,
      RadioGroup radioGroup5, RadioGroup radioGroup6, RadioButton radioButton10,
      RadioButton radioButton11, RadioGroup radioGroup7, RadioButton radioButton12,
      RadioButton radioButton13, RadioButton radioButton14, RadioButton radioButton15,
      RadioGroup radioGroup8, RadioButton radioButton16, RadioButton radioButton17,
      RadioButton radioButton18, RadioButton radioButton19, RadioButton radioButton20,
      RadioGroup radioGroup9, RadioButton radioButton21, RadioButton radioButton22,
      RadioButton radioButton23, RadioButton radioButton24, RadioButton radioButton25,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, TextView titleText,
      Spinner spinner, TextView footerText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.checkBox12 = checkBox12;
    this.checkBox13 = checkBox13;
    this.checkBox14 = checkBox14;
    this.checkBox15 = checkBox15;
    this.checkBox16 = checkBox16;
    this.checkBox17 = checkBox17;
    this.checkBox18 = checkBox18;
    this.checkBox19 = checkBox19;
    this.checkBox20 = checkBox20;
    this.checkBox21 = checkBox21;
    this.checkBox22 = checkBox22;
    this.checkBox23 = checkBox23;
    this.checkBox24 = checkBox24;
    this.checkBox25 = checkBox25;
    this.checkBox26 = checkBox26;
    this.checkBox27 = checkBox27;
    this.checkBox28 = checkBox28;
    this.checkBox29 = checkBox29;
    this.checkBox30 = checkBox30;
    this.checkBox31 = checkBox31;
    this.checkBox32 = checkBox32;
    this.checkBox33 = checkBox33;
    this.checkBox34 = checkBox34;
    this.checkBox35 = checkBox35;
    this.checkBox36 = checkBox36;
    this.checkBox37 = checkBox37;
    this.checkBox38 = checkBox38;
    this.checkBox39 = checkBox39;
    this.checkBox40 = checkBox40;
    this.checkBox41 = checkBox41;
    this.constraintLayout1 = constraintLayout1;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.constraintLayout2 = constraintLayout2;
    this.includeBinding = includeBinding;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup1 = radioGroup1;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroup2 = radioGroup2;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioGroup3 = radioGroup3;
    this.radioGroup4 = radioGroup4;
    this.radioGroup5 = radioGroup5;
    this.radioGroup6 = radioGroup6;
    this.radioButton10 = radioButton10;
    this.radioButton11 = radioButton11;
    this.radioGroup7 = radioGroup7;
    this.radioButton12 = radioButton12;
    this.radioButton13 = radioButton13;
    this.radioButton14 = radioButton14;
    this.radioButton15 = radioButton15;
    this.radioGroup8 = radioGroup8;
    this.radioButton16 = radioButton16;
    this.radioButton17 = radioButton17;
    this.radioButton18 = radioButton18;
    this.radioButton19 = radioButton19;
    this.radioButton20 = radioButton20;
    this.radioGroup9 = radioGroup9;
    this.radioButton21 = radioButton21;
    this.radioButton22 = radioButton22;
    this.radioButton23 = radioButton23;
    this.radioButton24 = radioButton24;
    this.radioButton25 = radioButton25;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.titleText = titleText;
    this.spinner = spinner;
    this.footerText = footerText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
  // The Settings screen's views under the names SettingActivity uses (the same views as the
  // numbered fields above, which the constructor fills).
  public CheckBox useUserAgentCheckBox;
  /**
   * Like the rest of this group, non-final and null unless the binding came from bind, which
   * assigns these fields after construction.
   */
  public CheckBox autoBootCheckBox;
  public CheckBox hideParentalCatCheckBox;
  public CheckBox autoDataUpdateCheckBox;
  public CheckBox hideItemCountsCheckBox;
  public CheckBox fingerprintLockCheckBox;
  public CheckBox hideEpgCheckBox;
  public CheckBox hideEpgProgressbarCheckBox;
  public CheckBox resumeCheckBox;
  public CheckBox redirectionCastCheckBox;
  public CheckBox openSlesCheckBox;
  public CheckBox openGlPixelFormatCheckBox;
  public CheckBox subtitleCheckBox;
  public CheckBox liveTypeCheckBox;
  public CheckBox hideLiveTvCheckBox;
  public CheckBox hideAllLiveCatCheckBox;
  public CheckBox hideUncategorizedLiveCheckBox;
  public CheckBox autoPlayLiveCheckBox;
  public CheckBox hideRecentLiveCheckBox;
  public CheckBox hideFavLiveCheckBox;
  public CheckBox hideLiveNameCheckBox;
  public CheckBox seriesTypeCheckBox;
  public CheckBox hideAllSeriesCatCheckBox;
  public CheckBox hideUncategorizedSeriesCheckBox;
  public CheckBox hideRecentSeriesCheckBox;
  public CheckBox hideFavSeriesCheckBox;
  public CheckBox hideSeriesNameCheckBox;
  public CheckBox autoPlayNextSeriesCheckBox;
  public CheckBox enableSeriesTrailerCheckBox;
  public CheckBox autoPlaySeriesTrailerCheckBox;
  public CheckBox seriesTrailerControlsCheckBox;
  public CheckBox movieTypeCheckBox;
  public CheckBox hideAllMovieCatCheckBox;
  public CheckBox hideRecentMovieCheckBox;
  public CheckBox hideUncategorizedMovieCheckBox;
  public CheckBox hideFavMovieCheckBox;
  public CheckBox hideMovieNameCheckBox;
  public CheckBox autoPlayNextMovieCheckBox;
  public CheckBox enableMovieTrailerCheckBox;
  public CheckBox autoPlayMovieTrailerCheckBox;
  public CheckBox movieTrailerControlsCheckBox;
  /**
   * userAgentLayout and userAgentEditText are the same views as constraintLayout1 and editText1;
   * epgUrlLayout matches constraintLayout2.
   */
  public ConstraintLayout userAgentLayout;
  public ConstraintLayout epgUrlLayout;
  public EditText userAgentEditText;
  public EditText epgUrlEditText;
  // The same field under the name app.ui.ClickDispatcher uses
  public EditText editEpgUrl;
  /**
   * These five match linearLayout1 to linearLayout5 in a different order: liveDashboardLayout is
   * linearLayout1, liveFormatLayout linearLayout2, liveOptionsLayout linearLayout3,
   * movieTrailerLayout linearLayout4 and seriesTrailerLayout linearLayout5.
   */
  public LinearLayout liveFormatLayout;
  public LinearLayout liveOptionsLayout;
  public LinearLayout liveDashboardLayout;
  public LinearLayout seriesTrailerLayout;
  public LinearLayout movieTrailerLayout;
  /**
   * Each radio button here is also held in a numbered radioButton field, e.g. timeFormat12Radio is
   * radioButton24 and timeFormat24Radio is radioButton25.
   */
  public RadioButton timeFormat12Radio;
  public RadioButton timeFormat24Radio;
  public RadioButton epgInternalRadio;
  public RadioButton epgExternalRadio;
  public RadioButton castFormatDefaultRadio;
  public RadioButton castFormatTsRadio;
  public RadioButton castFormatM3u8Radio;
  public RadioButton castFormatMpdRadio;
  public RadioButton castTypePrimaryRadio;
  public RadioButton castTypeSecondaryRadio;
  public RadioButton liveFormatDefaultRadio;
  public RadioButton liveFormatTsRadio;
  public RadioButton liveFormatM3u8Radio;
  public RadioButton liveFormatMpdRadio;
  public RadioButton decoderEnabledRadio;
  public RadioButton decoderDisabledRadio;
  public RadioButton liveDashboardView1Radio;
  public RadioButton liveDashboardView2Radio;
  public RadioButton liveDashboardView3Radio;
  public RadioButton seriesDashboardView1Radio;
  public RadioButton seriesDashboardView2Radio;
  public RadioButton seriesDashboardView3Radio;
  public RadioButton movieDashboardView1Radio;
  public RadioButton movieDashboardView2Radio;
  public RadioButton movieDashboardView3Radio;
  /**
   * Numbered counterparts: castFormat is radioGroup1, castType 2, decoder 3, epgSource 4,
   * liveDashboard 5, liveFormat 6, movieDashboard 7, seriesDashboard 8, timeFormat 9.
   */
  public RadioGroup timeFormatRadioGroup;
  public RadioGroup epgSourceRadioGroup;
  public RadioGroup castFormatRadioGroup;
  public RadioGroup castTypeRadioGroup;
  public RadioGroup liveFormatRadioGroup;
  public RadioGroup decoderRadioGroup;
  public RadioGroup liveDashboardRadioGroup;
  public RadioGroup seriesDashboardRadioGroup;
  public RadioGroup movieDashboardRadioGroup;
  /**
   * backgroundView and mainLayout are relativeLayout1 and relativeLayout2.
   */
  public RelativeLayout backgroundView;
  public RelativeLayout mainLayout;
  /**
   * Same TextView as titleText.
   */
  public TextView castTypeTitle;

  /**
   * Delegates with no parent and no attachment, so the inflater has no container from which to
   * build the root's layout parameters.
   */
  public static FilterDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater even though attaching is done by addView, so the root gets
   * layout parameters from it. attachToParent true with a null parent throws from addView.
   */
  public static FilterDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a child is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and stops at the first absent one. id always holds
   * the id being checked, so the exception names that view.
   */
  public static FilterDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // The header include is checked first, so a layout without it fails on includeBinding before
      // any other view is looked up.
      id = R.id.includeBinding;
      View includeBinding = ViewBindings.findChildViewById(rootView, id);
      if (includeBinding == null) {
        break missingId;
      }
      HeaderBinding binding_includeBinding = HeaderBinding.bind(includeBinding);
      id = R.id.applyButton;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id fails with ClassCastException rather than reaching the null check.
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      // useUserAgentCheckBox is the first check box checked, yet bind hands it to the constructor
      // last, as checkBox41.
      id = R.id.useUserAgentCheckBox;
      CheckBox useUserAgentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (useUserAgentCheckBox == null) {
        break missingId;
      }
      id = R.id.autoBootCheckBox;
      CheckBox autoBootCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoBootCheckBox == null) {
        break missingId;
      }
      id = R.id.hideParentalCatCheckBox;
      CheckBox hideParentalCatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideParentalCatCheckBox == null) {
        break missingId;
      }
      id = R.id.autoDataUpdateCheckBox;
      CheckBox autoDataUpdateCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoDataUpdateCheckBox == null) {
        break missingId;
      }
      id = R.id.hideItemCountsCheckBox;
      CheckBox hideItemCountsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideItemCountsCheckBox == null) {
        break missingId;
      }
      id = R.id.fingerprintLockCheckBox;
      CheckBox fingerprintLockCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLockCheckBox == null) {
        break missingId;
      }
      id = R.id.hideEpgCheckBox;
      CheckBox hideEpgCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideEpgCheckBox == null) {
        break missingId;
      }
      id = R.id.hideEpgProgressbarCheckBox;
      CheckBox hideEpgProgressbarCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideEpgProgressbarCheckBox == null) {
        break missingId;
      }
      id = R.id.resumeCheckBox;
      CheckBox resumeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (resumeCheckBox == null) {
        break missingId;
      }
      id = R.id.redirectionCastCheckBox;
      CheckBox redirectionCastCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (redirectionCastCheckBox == null) {
        break missingId;
      }
      id = R.id.openSlesCheckBox;
      CheckBox openSlesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (openSlesCheckBox == null) {
        break missingId;
      }
      id = R.id.openGlPixelFormatCheckBox;
      CheckBox openGlPixelFormatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (openGlPixelFormatCheckBox == null) {
        break missingId;
      }
      id = R.id.subtitleCheckBox;
      CheckBox subtitleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCheckBox == null) {
        break missingId;
      }
      id = R.id.liveTypeCheckBox;
      CheckBox liveTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeCheckBox == null) {
        break missingId;
      }
      id = R.id.hideLiveTvCheckBox;
      CheckBox hideLiveTvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideLiveTvCheckBox == null) {
        break missingId;
      }
      id = R.id.hideAllLiveCatCheckBox;
      CheckBox hideAllLiveCatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideAllLiveCatCheckBox == null) {
        break missingId;
      }
      id = R.id.hideUncategorizedLiveCheckBox;
      CheckBox hideUncategorizedLiveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideUncategorizedLiveCheckBox == null) {
        break missingId;
      }
      id = R.id.autoPlayLiveCheckBox;
      CheckBox autoPlayLiveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayLiveCheckBox == null) {
        break missingId;
      }
      id = R.id.hideRecentLiveCheckBox;
      CheckBox hideRecentLiveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideRecentLiveCheckBox == null) {
        break missingId;
      }
      id = R.id.hideFavLiveCheckBox;
      CheckBox hideFavLiveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideFavLiveCheckBox == null) {
        break missingId;
      }
      id = R.id.hideLiveNameCheckBox;
      CheckBox hideLiveNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideLiveNameCheckBox == null) {
        break missingId;
      }
      id = R.id.seriesTypeCheckBox;
      CheckBox seriesTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (seriesTypeCheckBox == null) {
        break missingId;
      }
      id = R.id.hideAllSeriesCatCheckBox;
      CheckBox hideAllSeriesCatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideAllSeriesCatCheckBox == null) {
        break missingId;
      }
      id = R.id.hideUncategorizedSeriesCheckBox;
      CheckBox hideUncategorizedSeriesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideUncategorizedSeriesCheckBox == null) {
        break missingId;
      }
      id = R.id.hideRecentSeriesCheckBox;
      CheckBox hideRecentSeriesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideRecentSeriesCheckBox == null) {
        break missingId;
      }
      id = R.id.hideFavSeriesCheckBox;
      CheckBox hideFavSeriesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideFavSeriesCheckBox == null) {
        break missingId;
      }
      id = R.id.hideSeriesNameCheckBox;
      CheckBox hideSeriesNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideSeriesNameCheckBox == null) {
        break missingId;
      }
      id = R.id.autoPlayNextSeriesCheckBox;
      CheckBox autoPlayNextSeriesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextSeriesCheckBox == null) {
        break missingId;
      }
      id = R.id.enableSeriesTrailerCheckBox;
      CheckBox enableSeriesTrailerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (enableSeriesTrailerCheckBox == null) {
        break missingId;
      }
      id = R.id.autoPlaySeriesTrailerCheckBox;
      CheckBox autoPlaySeriesTrailerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySeriesTrailerCheckBox == null) {
        break missingId;
      }
      id = R.id.seriesTrailerControlsCheckBox;
      CheckBox seriesTrailerControlsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (seriesTrailerControlsCheckBox == null) {
        break missingId;
      }
      id = R.id.movieTypeCheckBox;
      CheckBox movieTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (movieTypeCheckBox == null) {
        break missingId;
      }
      id = R.id.hideAllMovieCatCheckBox;
      CheckBox hideAllMovieCatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideAllMovieCatCheckBox == null) {
        break missingId;
      }
      id = R.id.hideRecentMovieCheckBox;
      CheckBox hideRecentMovieCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideRecentMovieCheckBox == null) {
        break missingId;
      }
      id = R.id.hideUncategorizedMovieCheckBox;
      CheckBox hideUncategorizedMovieCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideUncategorizedMovieCheckBox == null) {
        break missingId;
      }
      id = R.id.hideFavMovieCheckBox;
      CheckBox hideFavMovieCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideFavMovieCheckBox == null) {
        break missingId;
      }
      id = R.id.hideMovieNameCheckBox;
      CheckBox hideMovieNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideMovieNameCheckBox == null) {
        break missingId;
      }
      id = R.id.autoPlayNextMovieCheckBox;
      CheckBox autoPlayNextMovieCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextMovieCheckBox == null) {
        break missingId;
      }
      id = R.id.enableMovieTrailerCheckBox;
      CheckBox enableMovieTrailerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (enableMovieTrailerCheckBox == null) {
        break missingId;
      }
      id = R.id.autoPlayMovieTrailerCheckBox;
      CheckBox autoPlayMovieTrailerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayMovieTrailerCheckBox == null) {
        break missingId;
      }
      id = R.id.movieTrailerControlsCheckBox;
      CheckBox movieTrailerControlsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (movieTrailerControlsCheckBox == null) {
        break missingId;
      }
      // The two constraint layouts, two edit texts and five linear layouts follow the 41 check
      // boxes; all of them are required.
      id = R.id.userAgentLayout;
      ConstraintLayout userAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgentLayout == null) {
        break missingId;
      }
      id = R.id.epgUrlLayout;
      ConstraintLayout epgUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (epgUrlLayout == null) {
        break missingId;
      }
      id = R.id.userAgentEditText;
      EditText userAgentEditText = ViewBindings.findChildViewById(rootView, id);
      if (userAgentEditText == null) {
        break missingId;
      }
      id = R.id.epgUrlEditText;
      EditText epgUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (epgUrlEditText == null) {
        break missingId;
      }
      id = R.id.liveFormatLayout;
      LinearLayout liveFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveFormatLayout == null) {
        break missingId;
      }
      id = R.id.liveOptionsLayout;
      LinearLayout liveOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveOptionsLayout == null) {
        break missingId;
      }
      id = R.id.liveDashboardLayout;
      LinearLayout liveDashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveDashboardLayout == null) {
        break missingId;
      }
      id = R.id.seriesTrailerLayout;
      LinearLayout seriesTrailerLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesTrailerLayout == null) {
        break missingId;
      }
      id = R.id.movieTrailerLayout;
      LinearLayout movieTrailerLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieTrailerLayout == null) {
        break missingId;
      }
      // The radio buttons are found under ids whose names differ from the fields, e.g.
      // timeFormat12Radio under radio12, so an exception here names radio12.
      id = R.id.radio12;
      RadioButton timeFormat12Radio = ViewBindings.findChildViewById(rootView, id);
      if (timeFormat12Radio == null) {
        break missingId;
      }
      id = R.id.radio24;
      RadioButton timeFormat24Radio = ViewBindings.findChildViewById(rootView, id);
      if (timeFormat24Radio == null) {
        break missingId;
      }
      id = R.id.radioInternal;
      RadioButton epgInternalRadio = ViewBindings.findChildViewById(rootView, id);
      if (epgInternalRadio == null) {
        break missingId;
      }
      id = R.id.radioExternalEpg;
      RadioButton epgExternalRadio = ViewBindings.findChildViewById(rootView, id);
      if (epgExternalRadio == null) {
        break missingId;
      }
      id = R.id.radioCastDefault;
      RadioButton castFormatDefaultRadio = ViewBindings.findChildViewById(rootView, id);
      if (castFormatDefaultRadio == null) {
        break missingId;
      }
      id = R.id.radioCastTs;
      RadioButton castFormatTsRadio = ViewBindings.findChildViewById(rootView, id);
      if (castFormatTsRadio == null) {
        break missingId;
      }
      id = R.id.radioCastM3u8;
      RadioButton castFormatM3u8Radio = ViewBindings.findChildViewById(rootView, id);
      if (castFormatM3u8Radio == null) {
        break missingId;
      }
      id = R.id.radioCastMpd;
      RadioButton castFormatMpdRadio = ViewBindings.findChildViewById(rootView, id);
      if (castFormatMpdRadio == null) {
        break missingId;
      }
      id = R.id.radioChromeCastOnly;
      RadioButton castTypePrimaryRadio = ViewBindings.findChildViewById(rootView, id);
      if (castTypePrimaryRadio == null) {
        break missingId;
      }
      id = R.id.radioOtherCast;
      RadioButton castTypeSecondaryRadio = ViewBindings.findChildViewById(rootView, id);
      if (castTypeSecondaryRadio == null) {
        break missingId;
      }
      // Found under radioDefault, so a failure is reported as radioDefault, not
      // liveFormatDefaultRadio; the four cast-format radios use ids with a radioCast prefix
      // instead.
      id = R.id.radioDefault;
      RadioButton liveFormatDefaultRadio = ViewBindings.findChildViewById(rootView, id);
      if (liveFormatDefaultRadio == null) {
        break missingId;
      }
      id = R.id.radioTs;
      RadioButton liveFormatTsRadio = ViewBindings.findChildViewById(rootView, id);
      if (liveFormatTsRadio == null) {
        break missingId;
      }
      id = R.id.radioM3u8;
      RadioButton liveFormatM3u8Radio = ViewBindings.findChildViewById(rootView, id);
      if (liveFormatM3u8Radio == null) {
        break missingId;
      }
      id = R.id.radioMpd;
      RadioButton liveFormatMpdRadio = ViewBindings.findChildViewById(rootView, id);
      if (liveFormatMpdRadio == null) {
        break missingId;
      }
      // decoderEnabledRadio is found under radioHardwareDecode and decoderDisabledRadio under
      // radioSoftwareDecode.
      id = R.id.radioHardwareDecode;
      RadioButton decoderEnabledRadio = ViewBindings.findChildViewById(rootView, id);
      if (decoderEnabledRadio == null) {
        break missingId;
      }
      id = R.id.radioSoftwareDecode;
      RadioButton decoderDisabledRadio = ViewBindings.findChildViewById(rootView, id);
      if (decoderDisabledRadio == null) {
        break missingId;
      }
      // Each dashboard set maps view 1, 2 and 3 to ids ending in Horizontally, Vertically and
      // OnlyCat, e.g. radioLiveHorizontally for liveDashboardView1Radio.
      id = R.id.radioLiveHorizontally;
      RadioButton liveDashboardView1Radio = ViewBindings.findChildViewById(rootView, id);
      if (liveDashboardView1Radio == null) {
        break missingId;
      }
      id = R.id.radioLiveVertically;
      RadioButton liveDashboardView2Radio = ViewBindings.findChildViewById(rootView, id);
      if (liveDashboardView2Radio == null) {
        break missingId;
      }
      id = R.id.radioLiveOnlyCat;
      RadioButton liveDashboardView3Radio = ViewBindings.findChildViewById(rootView, id);
      if (liveDashboardView3Radio == null) {
        break missingId;
      }
      id = R.id.radioSeriesHorizontally;
      RadioButton seriesDashboardView1Radio = ViewBindings.findChildViewById(rootView, id);
      if (seriesDashboardView1Radio == null) {
        break missingId;
      }
      id = R.id.radioSeriesVertically;
      RadioButton seriesDashboardView2Radio = ViewBindings.findChildViewById(rootView, id);
      if (seriesDashboardView2Radio == null) {
        break missingId;
      }
      id = R.id.radioSeriesOnlyCat;
      RadioButton seriesDashboardView3Radio = ViewBindings.findChildViewById(rootView, id);
      if (seriesDashboardView3Radio == null) {
        break missingId;
      }
      id = R.id.radioMovieHorizontally;
      RadioButton movieDashboardView1Radio = ViewBindings.findChildViewById(rootView, id);
      if (movieDashboardView1Radio == null) {
        break missingId;
      }
      id = R.id.radioMovieVertically;
      RadioButton movieDashboardView2Radio = ViewBindings.findChildViewById(rootView, id);
      if (movieDashboardView2Radio == null) {
        break missingId;
      }
      id = R.id.radioMovieOnlyCat;
      RadioButton movieDashboardView3Radio = ViewBindings.findChildViewById(rootView, id);
      if (movieDashboardView3Radio == null) {
        break missingId;
      }
      // Unlike the radio buttons, the nine radio groups are found under ids that match their field
      // names.
      id = R.id.timeFormatRadioGroup;
      RadioGroup timeFormatRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatRadioGroup == null) {
        break missingId;
      }
      id = R.id.epgSourceRadioGroup;
      RadioGroup epgSourceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (epgSourceRadioGroup == null) {
        break missingId;
      }
      id = R.id.castFormatRadioGroup;
      RadioGroup castFormatRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (castFormatRadioGroup == null) {
        break missingId;
      }
      id = R.id.castTypeRadioGroup;
      RadioGroup castTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (castTypeRadioGroup == null) {
        break missingId;
      }
      id = R.id.liveFormatRadioGroup;
      RadioGroup liveFormatRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveFormatRadioGroup == null) {
        break missingId;
      }
      id = R.id.decoderRadioGroup;
      RadioGroup decoderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (decoderRadioGroup == null) {
        break missingId;
      }
      id = R.id.liveDashboardRadioGroup;
      RadioGroup liveDashboardRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveDashboardRadioGroup == null) {
        break missingId;
      }
      id = R.id.seriesDashboardRadioGroup;
      RadioGroup seriesDashboardRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (seriesDashboardRadioGroup == null) {
        break missingId;
      }
      id = R.id.movieDashboardRadioGroup;
      RadioGroup movieDashboardRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (movieDashboardRadioGroup == null) {
        break missingId;
      }
      // backgroundView and mainLayout go to the constructor as relativeLayout1 and
      // relativeLayout2.
      id = R.id.backgroundView;
      RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.castTypeTitle;
      TextView castTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (castTypeTitle == null) {
        break missingId;
      }
      // spinner and footerText are required and are stored only in the constructor's fields of the
      // same names.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments mostly follow the alphabetical order of the local names, and that order fixes
      // each numbered field's view. Reordering views of the same type here rebinds numbered fields
      // without any compile error.
      FilterDialogBinding binding = new FilterDialogBinding(rootView, applyButton, resetButton, autoBootCheckBox, autoDataUpdateCheckBox, autoPlayLiveCheckBox, autoPlayMovieTrailerCheckBox, autoPlayNextMovieCheckBox, autoPlayNextSeriesCheckBox, autoPlaySeriesTrailerCheckBox, enableMovieTrailerCheckBox, enableSeriesTrailerCheckBox, fingerprintLockCheckBox, hideAllLiveCatCheckBox, hideAllMovieCatCheckBox, hideAllSeriesCatCheckBox, hideEpgCheckBox, hideEpgProgressbarCheckBox, hideFavLiveCheckBox, hideFavMovieCheckBox, hideFavSeriesCheckBox, hideItemCountsCheckBox, hideLiveNameCheckBox, hideLiveTvCheckBox, hideMovieNameCheckBox, hideParentalCatCheckBox, hideRecentLiveCheckBox, hideRecentMovieCheckBox, hideRecentSeriesCheckBox, hideSeriesNameCheckBox, hideUncategorizedLiveCheckBox, hideUncategorizedMovieCheckBox, hideUncategorizedSeriesCheckBox, liveTypeCheckBox, movieTrailerControlsCheckBox, movieTypeCheckBox, openGlPixelFormatCheckBox, openSlesCheckBox, redirectionCastCheckBox, resumeCheckBox, seriesTrailerControlsCheckBox, seriesTypeCheckBox, subtitleCheckBox, useUserAgentCheckBox, userAgentLayout, userAgentEditText, epgUrlEditText, epgUrlLayout, binding_includeBinding, liveDashboardLayout, liveFormatLayout, liveOptionsLayout, movieTrailerLayout, seriesTrailerLayout, castFormatDefaultRadio, castFormatM3u8Radio, castFormatRadioGroup, castFormatMpdRadio, castFormatTsRadio, castTypePrimaryRadio, castTypeRadioGroup, castTypeSecondaryRadio, decoderDisabledRadio, decoderEnabledRadio, epgExternalRadio, decoderRadioGroup, epgSourceRadioGroup, liveDashboardRadioGroup, liveFormatRadioGroup, epgInternalRadio, liveDashboardView1Radio, movieDashboardRadioGroup, liveDashboardView2Radio, liveDashboardView3Radio, liveFormatDefaultRadio, liveFormatM3u8Radio, seriesDashboardRadioGroup, liveFormatMpdRadio, liveFormatTsRadio, movieDashboardView1Radio, movieDashboardView2Radio, movieDashboardView3Radio, timeFormatRadioGroup, seriesDashboardView1Radio, seriesDashboardView2Radio, seriesDashboardView3Radio, timeFormat12Radio, timeFormat24Radio, backgroundView, mainLayout, castTypeTitle, spinner, footerText);
      // The constructor does not take the named fields, so they are filled afterwards, each with
      // the view just looked up under its own name.
      binding.useUserAgentCheckBox = useUserAgentCheckBox;
      binding.autoBootCheckBox = autoBootCheckBox;
      binding.hideParentalCatCheckBox = hideParentalCatCheckBox;
      binding.autoDataUpdateCheckBox = autoDataUpdateCheckBox;
      binding.hideItemCountsCheckBox = hideItemCountsCheckBox;
      binding.fingerprintLockCheckBox = fingerprintLockCheckBox;
      binding.hideEpgCheckBox = hideEpgCheckBox;
      binding.hideEpgProgressbarCheckBox = hideEpgProgressbarCheckBox;
      binding.resumeCheckBox = resumeCheckBox;
      binding.redirectionCastCheckBox = redirectionCastCheckBox;
      binding.openSlesCheckBox = openSlesCheckBox;
      binding.openGlPixelFormatCheckBox = openGlPixelFormatCheckBox;
      binding.subtitleCheckBox = subtitleCheckBox;
      binding.liveTypeCheckBox = liveTypeCheckBox;
      binding.hideLiveTvCheckBox = hideLiveTvCheckBox;
      binding.hideAllLiveCatCheckBox = hideAllLiveCatCheckBox;
      binding.hideUncategorizedLiveCheckBox = hideUncategorizedLiveCheckBox;
      binding.autoPlayLiveCheckBox = autoPlayLiveCheckBox;
      binding.hideRecentLiveCheckBox = hideRecentLiveCheckBox;
      binding.hideFavLiveCheckBox = hideFavLiveCheckBox;
      binding.hideLiveNameCheckBox = hideLiveNameCheckBox;
      binding.seriesTypeCheckBox = seriesTypeCheckBox;
      binding.hideAllSeriesCatCheckBox = hideAllSeriesCatCheckBox;
      binding.hideUncategorizedSeriesCheckBox = hideUncategorizedSeriesCheckBox;
      binding.hideRecentSeriesCheckBox = hideRecentSeriesCheckBox;
      binding.hideFavSeriesCheckBox = hideFavSeriesCheckBox;
      binding.hideSeriesNameCheckBox = hideSeriesNameCheckBox;
      binding.autoPlayNextSeriesCheckBox = autoPlayNextSeriesCheckBox;
      binding.enableSeriesTrailerCheckBox = enableSeriesTrailerCheckBox;
      binding.autoPlaySeriesTrailerCheckBox = autoPlaySeriesTrailerCheckBox;
      binding.seriesTrailerControlsCheckBox = seriesTrailerControlsCheckBox;
      binding.movieTypeCheckBox = movieTypeCheckBox;
      binding.hideAllMovieCatCheckBox = hideAllMovieCatCheckBox;
      binding.hideRecentMovieCheckBox = hideRecentMovieCheckBox;
      binding.hideUncategorizedMovieCheckBox = hideUncategorizedMovieCheckBox;
      binding.hideFavMovieCheckBox = hideFavMovieCheckBox;
      binding.hideMovieNameCheckBox = hideMovieNameCheckBox;
      binding.autoPlayNextMovieCheckBox = autoPlayNextMovieCheckBox;
      binding.enableMovieTrailerCheckBox = enableMovieTrailerCheckBox;
      binding.autoPlayMovieTrailerCheckBox = autoPlayMovieTrailerCheckBox;
      binding.movieTrailerControlsCheckBox = movieTrailerControlsCheckBox;
      binding.userAgentLayout = userAgentLayout;
      binding.epgUrlLayout = epgUrlLayout;
      binding.userAgentEditText = userAgentEditText;
      binding.epgUrlEditText = epgUrlEditText;
      // editEpgUrl, epgUrlEditText and editText2 all end up pointing at the same EditText.
      binding.editEpgUrl = epgUrlEditText;
      binding.liveFormatLayout = liveFormatLayout;
      binding.liveOptionsLayout = liveOptionsLayout;
      binding.liveDashboardLayout = liveDashboardLayout;
      binding.seriesTrailerLayout = seriesTrailerLayout;
      binding.movieTrailerLayout = movieTrailerLayout;
      binding.timeFormat12Radio = timeFormat12Radio;
      binding.timeFormat24Radio = timeFormat24Radio;
      binding.epgInternalRadio = epgInternalRadio;
      binding.epgExternalRadio = epgExternalRadio;
      binding.castFormatDefaultRadio = castFormatDefaultRadio;
      binding.castFormatTsRadio = castFormatTsRadio;
      binding.castFormatM3u8Radio = castFormatM3u8Radio;
      binding.castFormatMpdRadio = castFormatMpdRadio;
      binding.castTypePrimaryRadio = castTypePrimaryRadio;
      binding.castTypeSecondaryRadio = castTypeSecondaryRadio;
      binding.liveFormatDefaultRadio = liveFormatDefaultRadio;
      binding.liveFormatTsRadio = liveFormatTsRadio;
      binding.liveFormatM3u8Radio = liveFormatM3u8Radio;
      binding.liveFormatMpdRadio = liveFormatMpdRadio;
      binding.decoderEnabledRadio = decoderEnabledRadio;
      binding.decoderDisabledRadio = decoderDisabledRadio;
      binding.liveDashboardView1Radio = liveDashboardView1Radio;
      binding.liveDashboardView2Radio = liveDashboardView2Radio;
      binding.liveDashboardView3Radio = liveDashboardView3Radio;
      binding.seriesDashboardView1Radio = seriesDashboardView1Radio;
      binding.seriesDashboardView2Radio = seriesDashboardView2Radio;
      binding.seriesDashboardView3Radio = seriesDashboardView3Radio;
      binding.movieDashboardView1Radio = movieDashboardView1Radio;
      binding.movieDashboardView2Radio = movieDashboardView2Radio;
      binding.movieDashboardView3Radio = movieDashboardView3Radio;
      binding.timeFormatRadioGroup = timeFormatRadioGroup;
      binding.epgSourceRadioGroup = epgSourceRadioGroup;
      binding.castFormatRadioGroup = castFormatRadioGroup;
      binding.castTypeRadioGroup = castTypeRadioGroup;
      binding.liveFormatRadioGroup = liveFormatRadioGroup;
      binding.decoderRadioGroup = decoderRadioGroup;
      binding.liveDashboardRadioGroup = liveDashboardRadioGroup;
      binding.seriesDashboardRadioGroup = seriesDashboardRadioGroup;
      binding.movieDashboardRadioGroup = movieDashboardRadioGroup;
      binding.backgroundView = backgroundView;
      binding.mainLayout = mainLayout;
      // castTypeTitle is the same TextView the constructor stored as titleText.
      binding.castTypeTitle = castTypeTitle;
      return binding;
    }
    // Reached only through a break. getResourceName gives the full name, e.g. a missing footerText
    // yields a message ending in id/footerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
