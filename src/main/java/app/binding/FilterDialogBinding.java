package app.binding;

import android.view.View;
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

public final class FilterDialogBinding implements ViewBinding {
  public final View rootView;

  public final Button applyButton;

  public final Button resetButton;

  public final CheckBox checkBox1;

  public final CheckBox checkBox2;

  public final CheckBox checkBox3;

  public final CheckBox checkBox4;

  public final CheckBox checkBox5;

  public final CheckBox checkBox6;

  public final CheckBox checkBox7;

  public final CheckBox checkBox8;

  public final CheckBox checkBox9;

  public final CheckBox checkBox10;

  public final CheckBox checkBox11;

  public final CheckBox checkBox12;

  public final CheckBox checkBox13;

  public final CheckBox checkBox14;

  public final CheckBox checkBox15;

  public final CheckBox checkBox16;

  public final CheckBox checkBox17;

  public final CheckBox checkBox18;

  public final CheckBox checkBox19;

  public final CheckBox checkBox20;

  public final CheckBox checkBox21;

  public final CheckBox checkBox22;

  public final CheckBox checkBox23;

  public final CheckBox checkBox24;

  public final CheckBox checkBox25;

  public final CheckBox checkBox26;

  public final CheckBox checkBox27;

  public final CheckBox checkBox28;

  public final CheckBox checkBox29;

  public final CheckBox checkBox30;

  public final CheckBox checkBox31;

  public final CheckBox checkBox32;

  public final CheckBox checkBox33;

  public final CheckBox checkBox34;

  public final CheckBox checkBox35;

  public final CheckBox checkBox36;

  public final CheckBox checkBox37;

  public final CheckBox checkBox38;

  public final CheckBox checkBox39;

  public final CheckBox checkBox40;

  public final CheckBox checkBox41;

  public final ConstraintLayout constraintLayout1;

  public final EditText editText1;

  public final EditText editText2;

  public final ConstraintLayout constraintLayout2;

  public final HeaderBinding includeBinding;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final LinearLayout linearLayout5;

  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioGroup radioGroup1;

  public final RadioButton radioButton3;

  public final RadioButton radioButton4;

  public final RadioButton radioButton5;

  public final RadioGroup radioGroup2;

  public final RadioButton radioButton6;

  public final RadioButton radioButton7;

  public final RadioButton radioButton8;

  public final RadioButton radioButton9;

  public final RadioGroup radioGroup3;

  public final RadioGroup radioGroup4;

  public final RadioGroup radioGroup5;

  public final RadioGroup radioGroup6;

  public final RadioButton radioButton10;

  public final RadioButton radioButton11;

  public final RadioGroup radioGroup7;

  public final RadioButton radioButton12;

  public final RadioButton radioButton13;

  public final RadioButton radioButton14;

  public final RadioButton radioButton15;

  public final RadioGroup radioGroup8;

  public final RadioButton radioButton16;

  public final RadioButton radioButton17;

  public final RadioButton radioButton18;

  public final RadioButton radioButton19;

  public final RadioButton radioButton20;

  public final RadioGroup radioGroup9;

  public final RadioButton radioButton21;

  public final RadioButton radioButton22;

  public final RadioButton radioButton23;

  public final RadioButton radioButton24;

  public final RadioButton radioButton25;

  public final RelativeLayout relativeLayout1;

  public final RelativeLayout relativeLayout2;

  public final TextView titleText;

  public final Spinner spinner;

  public final TextView footerText;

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
}
