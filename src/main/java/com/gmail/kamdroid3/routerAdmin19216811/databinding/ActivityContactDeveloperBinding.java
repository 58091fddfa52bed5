/*
 * Binds the views of the contact form layout to typed final fields. inflate creates the layout and
 * passes its root to bind, which finds each required view by id and hands them all to the private
 * constructor. bind checks thirteen ids in a fixed order and stops at the first one that is
 * missing, then throws NullPointerException with that id's resource name. The toolbar view is
 * wrapped in its own MainToolbarBinding, so the toolbar's child views are checked as well. The
 * root must be a ScrollView, because bind casts it.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class ActivityContactDeveloperBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button contDevCancelButton;

  @NonNull
  public final TextView contDevMayNeededOptions;

  @NonNull
  public final TextView contDevMsgTypeTitle;

  /**
   * The send control is an ImageView rather than a Button, so click handling is attached to the
   * image.
   */
  @NonNull
  public final ImageView contDevSendButton;

  @NonNull
  public final RadioButton msgOption1;

  @NonNull
  public final RadioButton msgOption2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText routerBrandEditText;

  @NonNull
  public final EditText routerModelEditText;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * A nested binding, so the toolbar's own views are reached through this object's fields.
   */
  @NonNull
  public final MainToolbarBinding toolbarLayout;

  @NonNull
  public final EditText userMsgEditText;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityContactDeveloperBinding(@NonNull ScrollView rootView,
      @NonNull Button contDevCancelButton, @NonNull TextView contDevMayNeededOptions,
      @NonNull TextView contDevMsgTypeTitle, @NonNull ImageView contDevSendButton,
      @NonNull RadioButton msgOption1, @NonNull RadioButton msgOption2,
      @NonNull RadioGroup radioGroup, @NonNull EditText routerBrandEditText,
      @NonNull EditText routerModelEditText, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull MainToolbarBinding toolbarLayout,
      @NonNull EditText userMsgEditText) {
    this.rootView = rootView;
    this.contDevCancelButton = contDevCancelButton;
    this.contDevMayNeededOptions = contDevMayNeededOptions;
    this.contDevMsgTypeTitle = contDevMsgTypeTitle;
    this.contDevSendButton = contDevSendButton;
    this.msgOption1 = msgOption1;
    this.msgOption2 = msgOption2;
    this.radioGroup = radioGroup;
    this.routerBrandEditText = routerBrandEditText;
    this.routerModelEditText = routerModelEditText;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.toolbarLayout = toolbarLayout;
    this.userMsgEditText = userMsgEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view stays detached and its root layout attributes have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null or addView throws, and a parent passed with false still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_contact_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityContactDeveloperBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cont_dev_cancel_button;
      Button contDevCancelButton = rootView.findViewById(id);
      if (contDevCancelButton == null) {
        break missingId;
      }

      id = R.id.cont_Dev_may_needed_options;
      TextView contDevMayNeededOptions = rootView.findViewById(id);
      if (contDevMayNeededOptions == null) {
        break missingId;
      }

      id = R.id.cont_Dev_msg_type_title;
      TextView contDevMsgTypeTitle = rootView.findViewById(id);
      if (contDevMsgTypeTitle == null) {
        break missingId;
      }

      id = R.id.cont_dev_send_button;
      ImageView contDevSendButton = rootView.findViewById(id);
      if (contDevSendButton == null) {
        break missingId;
      }

      id = R.id.msg_option_1;
      RadioButton msgOption1 = rootView.findViewById(id);
      if (msgOption1 == null) {
        break missingId;
      }

      id = R.id.msg_option_2;
      RadioButton msgOption2 = rootView.findViewById(id);
      if (msgOption2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.router_brand_edit_text;
      EditText routerBrandEditText = rootView.findViewById(id);
      if (routerBrandEditText == null) {
        break missingId;
      }

      id = R.id.router_model_edit_text;
      EditText routerModelEditText = rootView.findViewById(id);
      if (routerModelEditText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // MainToolbarBinding.bind can throw its own missing-view error, and it does so before
      // userMsgEditText is checked.
      MainToolbarBinding binding_toolbarLayout = MainToolbarBinding.bind(toolbarLayout);

      id = R.id.user_msg_edit_text;
      EditText userMsgEditText = rootView.findViewById(id);
      if (userMsgEditText == null) {
        break missingId;
      }

      // If the root is not a ScrollView, this cast throws ClassCastException instead of the
      // missing-view error.
      return new ActivityContactDeveloperBinding((ScrollView) rootView, contDevCancelButton,
          contDevMayNeededOptions, contDevMsgTypeTitle, contDevSendButton, msgOption1, msgOption2,
          radioGroup, routerBrandEditText, routerModelEditText, textView2, textView4,
          binding_toolbarLayout, userMsgEditText);
    }
    // getResourceName turns the numeric id into its package:type/name form. If radioGroup is
    // missing, for example, the message ends with id/radioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
