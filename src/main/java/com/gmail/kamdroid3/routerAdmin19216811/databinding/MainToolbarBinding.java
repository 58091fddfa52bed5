/*
 * Binds the main_toolbar layout, whose root must be a CoordinatorLayout, to its single Toolbar
 * child found under the id myToolbar. Other bindings here call bind on an included toolbar view
 * instead of inflating this layout.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar myToolbar;

  private MainToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the CoordinatorLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // With only one child to check, the lookup uses the id directly instead of a labeled block and
    // a tracked id variable.
    Toolbar myToolbar = rootView.findViewById(R.id.myToolbar);
    if (myToolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.myToolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the toolbar check, so a wrong root type shows up only when the toolbar
    // is present.
    return new MainToolbarBinding((CoordinatorLayout) rootView, myToolbar);
  }
}
