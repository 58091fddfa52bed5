/*
 * Gives typed access to the fourteen required views of the password generator dialog, among them
 * edit texts, check boxes, three IndicatorSeekBar sliders with their IndicatorStayLayout wrappers,
 * a strength progress bar and the generate button. inflate builds the dialog_generate_password
 * layout and always hands its root to bind. bind finds each child by id, in the order its fields
 * are declared, and either returns a fully populated binding or throws naming the first id it
 * could not find. The ConstraintLayout root is returned by getRoot for placing the views in a
 * dialog.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

public final class DialogGeneratePasswordBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot; it is the view given to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each public field below is non-null after bind succeeds and is never reassigned, so a holder
   * of the binding may read these widgets at any time without null checks.
   */
  @NonNull
  public final EditText endsWithEditText;

  @NonNull
  public final TextView finalPassword;

  @NonNull
  public final Button generateBtn;

  @NonNull
  public final IndicatorSeekBar howManyNumberSB;

  @NonNull
  public final IndicatorSeekBar howManySpecialsSB;

  @NonNull
  public final IndicatorStayLayout indicatorStayLayout;

  @NonNull
  public final IndicatorStayLayout indicatorStayLayout2;

  @NonNull
  public final IndicatorStayLayout indicatorStayLayout3;

  @NonNull
  public final CheckBox lowerCaseCheckBox;

  @NonNull
  public final IndicatorSeekBar passwordLengthSB;

  @NonNull
  public final TextView passwordLengthTitle;

  @NonNull
  public final EditText startWithEditText;

  @NonNull
  public final ProgressBar strengthPB;

  @NonNull
  public final CheckBox upperCaseCheckBox;

  /**
   * Only bind calls this, after checking every argument, which keeps the non-null guarantee of the
   * fields.
   */
  private DialogGeneratePasswordBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText endsWithEditText, @NonNull TextView finalPassword,
      @NonNull Button generateBtn, @NonNull IndicatorSeekBar howManyNumberSB,
      @NonNull IndicatorSeekBar howManySpecialsSB, @NonNull IndicatorStayLayout indicatorStayLayout,
      @NonNull IndicatorStayLayout indicatorStayLayout2,
      @NonNull IndicatorStayLayout indicatorStayLayout3, @NonNull CheckBox lowerCaseCheckBox,
      @NonNull IndicatorSeekBar passwordLengthSB, @NonNull TextView passwordLengthTitle,
      @NonNull EditText startWithEditText, @NonNull ProgressBar strengthPB,
      @NonNull CheckBox upperCaseCheckBox) {
    this.rootLayout = rootLayout;
    this.endsWithEditText = endsWithEditText;
    this.finalPassword = finalPassword;
    this.generateBtn = generateBtn;
    this.howManyNumberSB = howManyNumberSB;
    this.howManySpecialsSB = howManySpecialsSB;
    this.indicatorStayLayout = indicatorStayLayout;
    this.indicatorStayLayout2 = indicatorStayLayout2;
    this.indicatorStayLayout3 = indicatorStayLayout3;
    this.lowerCaseCheckBox = lowerCaseCheckBox;
    this.passwordLengthSB = passwordLengthSB;
    this.passwordLengthTitle = passwordLengthTitle;
    this.startWithEditText = startWithEditText;
    this.strengthPB = strengthPB;
    this.upperCaseCheckBox = upperCaseCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGeneratePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneratePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is only added to parent by the explicit addView
    // below, and parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.dialog_generate_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView is called on
      // null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneratePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched; for
    // example, if endsWithEditText and finalPassword are found but generateBtn is not, the throw
    // reports R.id.generateBtn.
    missingId: {
      id = R.id.endsWithEditText;
      EditText endsWithEditText = rootView.findViewById(id);
      if (endsWithEditText == null) {
        break missingId;
      }

      id = R.id.finalPassword;
      TextView finalPassword = rootView.findViewById(id);
      if (finalPassword == null) {
        break missingId;
      }

      id = R.id.generateBtn;
      Button generateBtn = rootView.findViewById(id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.howManyNumberSB;
      IndicatorSeekBar howManyNumberSB = rootView.findViewById(id);
      if (howManyNumberSB == null) {
        break missingId;
      }

      id = R.id.howManySpecialsSB;
      IndicatorSeekBar howManySpecialsSB = rootView.findViewById(id);
      if (howManySpecialsSB == null) {
        break missingId;
      }

      id = R.id.indicatorStayLayout;
      IndicatorStayLayout indicatorStayLayout = rootView.findViewById(id);
      if (indicatorStayLayout == null) {
        break missingId;
      }

      id = R.id.indicatorStayLayout2;
      IndicatorStayLayout indicatorStayLayout2 = rootView.findViewById(id);
      if (indicatorStayLayout2 == null) {
        break missingId;
      }

      id = R.id.indicatorStayLayout3;
      IndicatorStayLayout indicatorStayLayout3 = rootView.findViewById(id);
      if (indicatorStayLayout3 == null) {
        break missingId;
      }

      id = R.id.lowerCaseCheckBox;
      CheckBox lowerCaseCheckBox = rootView.findViewById(id);
      if (lowerCaseCheckBox == null) {
        break missingId;
      }

      id = R.id.passwordLengthSB;
      IndicatorSeekBar passwordLengthSB = rootView.findViewById(id);
      if (passwordLengthSB == null) {
        break missingId;
      }

      id = R.id.passwordLengthTitle;
      TextView passwordLengthTitle = rootView.findViewById(id);
      if (passwordLengthTitle == null) {
        break missingId;
      }

      id = R.id.startWithEditText;
      EditText startWithEditText = rootView.findViewById(id);
      if (startWithEditText == null) {
        break missingId;
      }

      id = R.id.strengthPB;
      ProgressBar strengthPB = rootView.findViewById(id);
      if (strengthPB == null) {
        break missingId;
      }

      id = R.id.upperCaseCheckBox;
      CheckBox upperCaseCheckBox = rootView.findViewById(id);
      if (upperCaseCheckBox == null) {
        break missingId;
      }

      // Reached only when every one of the fourteen lookups found a view; the cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogGeneratePasswordBinding((ConstraintLayout) rootView, endsWithEditText,
          finalPassword, generateBtn, howManyNumberSB, howManySpecialsSB, indicatorStayLayout,
          indicatorStayLayout2, indicatorStayLayout3, lowerCaseCheckBox, passwordLengthSB,
          passwordLengthTitle, startWithEditText, strengthPB, upperCaseCheckBox);
    }
    // The id is converted to its full resource name so the thrown message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
