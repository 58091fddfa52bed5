/*
 * Binds one row of the saved gateways list: a ConstraintLayout root holding a delete ImageButton,
 * a SwitchCompat and two TextViews. inflate creates the row and hands it to bind, which looks up
 * the four children in order. bind either builds the binding or throws with the name of the first
 * ID it could not find.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class OneRowSavedGatewaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final SwitchCompat favoriteGatewaySwitch;

  @NonNull
  public final TextView gateway;

  @NonNull
  public final TextView savedOn;

  private OneRowSavedGatewaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteBtn, @NonNull SwitchCompat favoriteGatewaySwitch,
      @NonNull TextView gateway, @NonNull TextView savedOn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.favoriteGatewaySwitch = favoriteGatewaySwitch;
    this.gateway = gateway;
    this.savedOn = savedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneRowSavedGatewaysBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneRowSavedGatewaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; the row joins parent only through the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.one_row_saved_gateways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneRowSavedGatewaysBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order is deleteBtn, favoriteGatewaySwitch, gateway, savedOn. If only savedOn is absent,
    // all three earlier checks pass and id ends as R.id.savedOn.
    missingId: {
      id = R.id.deleteBtn;
      ImageButton deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.favoriteGatewaySwitch;
      // The result is cast to SwitchCompat when assigned, so a view of another class under this ID
      // throws ClassCastException rather than taking the missing-view path.
      SwitchCompat favoriteGatewaySwitch = rootView.findViewById(id);
      if (favoriteGatewaySwitch == null) {
        break missingId;
      }

      id = R.id.gateway;
      TextView gateway = rootView.findViewById(id);
      if (gateway == null) {
        break missingId;
      }

      id = R.id.savedOn;
      TextView savedOn = rootView.findViewById(id);
      if (savedOn == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the row's root is of another
      // class.
      return new OneRowSavedGatewaysBinding((ConstraintLayout) rootView, deleteBtn,
          favoriteGatewaySwitch, gateway, savedOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
