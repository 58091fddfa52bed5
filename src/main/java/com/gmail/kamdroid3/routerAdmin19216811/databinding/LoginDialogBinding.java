/*
 * Binds the login_dialog layout: a user-name field, a password field, login and cancel buttons,
 * and one text view. inflate creates the view tree, and bind finds each of the five children by id
 * in order. bind throws NullPointerException with the resource name of the first child that is
 * absent. The fields are final and set once in the private constructor, so a caller gets either a
 * fully filled binding or the exception.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button authCancelBtn;

  @NonNull
  public final Button authLoginBtn;

  /**
   * The EditText fields give access to the typed text; this class reads and checks none of it.
   */
  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText loginUserName;

  /**
   * The field name follows the layout id textView6.
   */
  @NonNull
  public final TextView textView6;

  private LoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button authCancelBtn,
      @NonNull Button authLoginBtn, @NonNull EditText loginPassword, @NonNull EditText loginUserName,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.authCancelBtn = authCancelBtn;
    this.authLoginBtn = authLoginBtn;
    this.loginPassword = loginPassword;
    this.loginUserName = loginUserName;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here supplies layout params to the root without adding it yet; adding
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.auth_cancel_btn;
      Button authCancelBtn = rootView.findViewById(id);
      if (authCancelBtn == null) {
        break missingId;
      }

      id = R.id.auth_login_btn;
      Button authLoginBtn = rootView.findViewById(id);
      if (authLoginBtn == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_user_name;
      EditText loginUserName = rootView.findViewById(id);
      if (loginUserName == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new LoginDialogBinding((ConstraintLayout) rootView, authCancelBtn, authLoginBtn,
          loginPassword, loginUserName, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
