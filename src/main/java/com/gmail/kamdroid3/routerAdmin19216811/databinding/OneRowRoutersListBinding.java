/*
 * Binds one row of a list of routers: a LinearLayout root with four TextViews for brand, default
 * password, default user name and model. inflate produces the row and passes it to bind, which
 * resolves the four children in a fixed order. bind either returns the binding or throws with the
 * name of the first missing ID. Some resource IDs use underscores while the matching fields are
 * camelCase.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class OneRowRoutersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView defaultPassword;

  @NonNull
  public final TextView defaultUserName;

  @NonNull
  public final TextView model;

  private OneRowRoutersListBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull TextView defaultPassword, @NonNull TextView defaultUserName,
      @NonNull TextView model) {
    this.rootView = rootView;
    this.brand = brand;
    this.defaultPassword = defaultPassword;
    this.defaultUserName = defaultUserName;
    this.model = model;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneRowRoutersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneRowRoutersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that parent supplies layout params only; the explicit addView handles
    // attaching.
    View root = inflater.inflate(R.layout.one_row_routers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneRowRoutersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If brand is found but default_password is not, id is R.id.default_password after the break,
    // so the error reports that ID even when later views are also absent.
    missingId: {
      id = R.id.brand;
      TextView brand = rootView.findViewById(id);
      if (brand == null) {
        break missingId;
      }

      // The resource ID default_password maps to the field defaultPassword; the error message
      // shows the resource name, not the field name.
      id = R.id.default_password;
      TextView defaultPassword = rootView.findViewById(id);
      if (defaultPassword == null) {
        break missingId;
      }

      id = R.id.default_userName;
      TextView defaultUserName = rootView.findViewById(id);
      if (defaultUserName == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new OneRowRoutersListBinding((LinearLayout) rootView, brand, defaultPassword,
          defaultUserName, model);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
