/*
 * Submit handler for a parental-control password dialog with two modes. When isNewPassword is set,
 * it validates a password and a confirmation and stores the password as a CategoryModel entry;
 * otherwise it compares the typed password with savedPassword. Every failed check marks one field
 * with an error, plays the shake animation and moves focus there, leaving the dialog open. Every
 * success calls onSuccess on the callback and only then dismisses the dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.models.CategoryModel;

import app.interfaces.MovieDetailCallback;
import app.database.ParentalControlDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordSubmitListener implements View.OnClickListener {
    public final EditText passwordInput;
    /**
     * Selects the mode: true to create a password from two entries, false to check one entry
     * against savedPassword.
     */
    public final boolean isNewPassword;
    public final EditText confirmInput;
    public final Context context;
    public final ParentalControlDatabase parentalControlDatabase;
    public final MovieDetailCallback callBack;
    public final Dialog dialog;
    /**
     * Password to match in check mode; not read when isNewPassword is true.
     */
    public final String savedPassword;

    public PasswordSubmitListener(EditText passwordInput, boolean isNewPassword, EditText confirmInput, Context context, ParentalControlDatabase parentalControlDatabase, MovieDetailCallback callBack, Dialog dialog, String savedPassword) {
        this.passwordInput = passwordInput;
        this.isNewPassword = isNewPassword;
        this.confirmInput = confirmInput;
        this.context = context;
        this.parentalControlDatabase = parentalControlDatabase;
        this.callBack = callBack;
        this.dialog = dialog;
        this.savedPassword = savedPassword;
    }

    @Override
    public final void onClick(View view) {
        ParentalControlDatabase parentalControlDatabase = this.parentalControlDatabase;
        Intrinsics.checkNotNullParameter(parentalControlDatabase, "$parentalControlDataBase");
        MovieDetailCallback movieDetailCallback = this.callBack;
        Intrinsics.checkNotNullParameter(movieDetailCallback, "$callBack");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        EditText passwordInput = this.passwordInput;
        String password = passwordInput.getText().toString();
        boolean isNewPassword = this.isNewPassword;
        Context context = this.context;
        // In create mode the checks run in order: empty password, empty confirmation, then
        // mismatch, and only the first failure is shown; for example "1234" with an empty
        // confirmation flags the confirmation as required.
        if (isNewPassword) {
            EditText confirmInput = this.confirmInput;
            String confirmPassword = confirmInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                passwordInput.setError(context.getString(R.string.required));
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(activity, R.anim.shake)");
                passwordInput.startAnimation(animation);
                passwordInput.requestFocus();
                passwordInput.requestFocusFromTouch();
            } else if (TextUtils.isEmpty(confirmPassword)) {
                confirmInput.setError(context.getString(R.string.required));
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(activity, R.anim.shake)");
                confirmInput.startAnimation(animation);
                confirmInput.requestFocus();
                confirmInput.requestFocusFromTouch();
            } else if (!Intrinsics.areEqual(password, confirmPassword)) {
                confirmInput.setError(context.getString(R.string.mismatch));
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(activity, R.anim.shake)");
                confirmInput.startAnimation(animation);
                confirmInput.requestFocus();
                confirmInput.requestFocusFromTouch();
            } else {
                // A fresh CategoryModel carries only the password, in its extra info field, into
                // the database.
                CategoryModel categoryModel = new CategoryModel();
                categoryModel.setExtraInfo(password);
                parentalControlDatabase.insertEntry(categoryModel, true);
                // onSuccess runs before dismiss in both modes, so the callback runs while the
                // dialog is still showing.
                movieDetailCallback.onSuccess();
                dialog.dismiss();
            }
        } else if (TextUtils.isEmpty(password)) {
            passwordInput.setError(context.getString(R.string.required));
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
            Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(activity, R.anim.shake)");
            passwordInput.startAnimation(animation);
            passwordInput.requestFocus();
            passwordInput.requestFocusFromTouch();
        } else if (!Intrinsics.areEqual(password, this.savedPassword)) {
            passwordInput.setError(context.getString(R.string.invalid_password));
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
            Intrinsics.checkNotNullExpressionValue(animation, "loadAnimation(activity, R.anim.shake)");
            passwordInput.startAnimation(animation);
            passwordInput.requestFocus();
            passwordInput.requestFocusFromTouch();
        } else {
            movieDetailCallback.onSuccess();
            dialog.dismiss();
        }
    }
}
