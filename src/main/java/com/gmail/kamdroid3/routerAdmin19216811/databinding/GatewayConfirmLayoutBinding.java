/*
 * Holds typed references to the title and two buttons of the gateway_confirm_layout layout.
 * FragmentGatewayBinding.bind builds it from the view found under gatewayConfirmLayout. It can
 * also be inflated alone through either inflate overload. bind uses the root as
 * gatewayConfirmConstraint, finds the other three views, and throws a NullPointerException naming
 * the first missing one.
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

public final class GatewayConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns the root view to both.
   */
  @NonNull
  public final ConstraintLayout gatewayConfirmConstraint;

  @NonNull
  public final Button negBtn;

  @NonNull
  public final Button posBtn;

  @NonNull
  public final TextView title;

  private GatewayConfirmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gatewayConfirmConstraint, @NonNull Button negBtn,
      @NonNull Button posBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.gatewayConfirmConstraint = gatewayConfirmConstraint;
    this.negBtn = negBtn;
    this.posBtn = posBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gateway_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayConfirmLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before negBtn is searched.
      ConstraintLayout gatewayConfirmConstraint = (ConstraintLayout) rootView;

      id = R.id.negBtn;
      Button negBtn = rootView.findViewById(id);
      if (negBtn == null) {
        break missingId;
      }

      id = R.id.posBtn;
      Button posBtn = rootView.findViewById(id);
      if (posBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new GatewayConfirmLayoutBinding((ConstraintLayout) rootView,
          gatewayConfirmConstraint, negBtn, posBtn, title);
    }
    // id holds the value assigned just before the break, so the message names the failed view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
