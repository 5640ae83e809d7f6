/*
 * Declares an abstract data-binding class for a form layout. The constructor stores each view
 * passed in, then points a second set of fields at the same views, so several names share one
 * widget. It holds a view model reference that this class only reads; assigning it is left to
 * subclasses through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LogFragmentBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button deleteButton;

  public final TextView headerText;

  public final EditText editText1;

  public final EditText editText2;

  public final EditText editText3;

  public final ImageView imageView;

  public final LinearLayout linearLayout1;

  public final LinearLayout linearLayout2;

  public final DialogButtonsBinding dialogButtonsBinding;

  public final ContentWarningBinding buttonsBinding;

  public final TextInputLayout textInputLayout1;

  public final TextInputLayout textInputLayout2;

  public final View childView;

  public final Button saveButton;

  // The names LoginFragment, its listeners, ClickHandler (case 12) and ClickDispatcher (case 3) use
  public final EditText nameInput;

  /**
   * p1Input and usernameInput both refer to editText2.
   */
  public final EditText p1Input;

  /**
   * p2Input and etPassword both refer to editText3.
   */
  public final EditText p2Input;

  /**
   * contentLayout is linearLayout2, while optionLayout and urlInput are both linearLayout1.
   */
  public final LinearLayout contentLayout;

  public final LinearLayout optionLayout;

  /**
   * actionImage and ivPasswordToggle both refer to imageView.
   */
  public final ImageView actionImage;

  public final EditText usernameInput;

  public final TextInputLayout usernameInputLayout;

  /**
   * Typed as View because it is childView, not an EditText.
   */
  public final View passwordInput;

  /**
   * Not final and not set by the constructor, so it stays null until assigned.
   */
  public TextInputLayout passwordInputLayout;

  public final LinearLayout urlInput;

  /**
   * urlLabel is the same TextView as headerText.
   */
  public final TextView urlLabel;

  public final ImageView ivPasswordToggle;

  public final EditText etPassword;

  protected LogViewModel viewModel;

  public LogFragmentBinding(View view, Button cancelButton, Button deleteButton,
      Button saveButton, TextView headerText, EditText editText1, EditText editText2,
      EditText editText3, DialogButtonsBinding dialogButtonsBinding,
      ContentWarningBinding buttonsBinding, TextInputLayout textInputLayout1,
      TextInputLayout textInputLayout2, ImageView imageView, View childView,
      LinearLayout linearLayout1, LinearLayout linearLayout2) {
    // Passes no binding component, the root view and zero local fields to ViewDataBinding, so this
    // base class tracks no observable fields.
    super((Object) null, view, 0);
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.headerText = headerText;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.dialogButtonsBinding = dialogButtonsBinding;
    this.buttonsBinding = buttonsBinding;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.imageView = imageView;
    this.childView = childView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.nameInput = editText1;
    this.p1Input = editText2;
    this.p2Input = editText3;
    this.contentLayout = linearLayout2;
    this.optionLayout = linearLayout1;
    this.actionImage = imageView;
    this.usernameInput = editText2;
    this.usernameInputLayout = textInputLayout2;
    this.passwordInput = childView;
    this.urlInput = linearLayout1;
    this.urlLabel = headerText;
    this.ivPasswordToggle = imageView;
    this.etPassword = editText3;
  }

  /**
   * Returns null until a subclass assigns viewModel; nothing in this class sets it.
   */
  public LogViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(LogViewModel viewModel);
}
