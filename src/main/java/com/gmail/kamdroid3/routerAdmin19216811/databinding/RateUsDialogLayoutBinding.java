/*
 * Holds typed references to the views of the rate-us dialog layout: a constraint-layout root,
 * three text views and three buttons. Both inflate overloads end in bind. Bind looks up each
 * required view by ID under the given root and builds the holder only when all six are found.
 * Otherwise it throws, naming the first ID it could not find. Once built, the holder's fields
 * never change.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class RateUsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button mayBeBtn;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msgTwo;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView title;

  private RateUsDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button mayBeBtn,
      @NonNull TextView msg, @NonNull TextView msgTwo, @NonNull Button noBtn, @NonNull Button okBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mayBeBtn = mayBeBtn;
    this.msg = msg;
    this.msgTwo = msgTwo;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly.
   * The parent is still passed to the inflater with attach set to false, so its layout params
   * apply to the root, and the adding happens separately below.
   */
  @NonNull
  public static RateUsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_us_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break id holds the ID of the first view
    // not found. The lookup order is mayBeBtn, msg, msgTwo, noBtn, okBtn, title.
    missingId: {
      id = R.id.mayBeBtn;
      Button mayBeBtn = rootView.findViewById(id);
      if (mayBeBtn == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msgTwo;
      TextView msgTwo = rootView.findViewById(id);
      if (msgTwo == null) {
        break missingId;
      }

      id = R.id.noBtn;
      Button noBtn = rootView.findViewById(id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, the root of this layout; any other view type fails
      // the cast here.
      return new RateUsDialogLayoutBinding((ConstraintLayout) rootView, mayBeBtn, msg, msgTwo,
          noBtn, okBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
