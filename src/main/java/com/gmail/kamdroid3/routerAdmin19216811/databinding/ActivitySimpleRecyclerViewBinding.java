/*
 * Binds the activity_simple_recycler_view layout to typed fields: a RecyclerView, a no-items
 * TextView and a toolbar held as a MainToolbarBinding. The inflate overloads create the view tree
 * and delegate to bind. bind resolves each view by id in a fixed order: list, then no_items_text,
 * then toolbar_layout. The first lookup that returns null ends binding with a NullPointerException
 * carrying that id's resource name. A successful result keeps its references fixed for its
 * lifetime.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class ActivitySimpleRecyclerViewBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is typed as ConstraintLayout because bind casts the
   * incoming view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final MainToolbarBinding toolbarLayout;

  private ActivitySimpleRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView noItemsText,
      @NonNull MainToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.list = list;
    this.noItemsText = noItemsText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. The manual addView
    // keeps the return value as the layout root. A true attachToParent with a null parent throws
    // on addView.
    View root = inflater.inflate(R.layout.activity_simple_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, while id keeps
    // the value that was just searched. For example, with list and no_items_text present but
    // toolbar_layout absent, id ends as toolbar_layout.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_items_text;
      TextView noItemsText = rootView.findViewById(id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is converted to its own MainToolbarBinding before construction, so the
      // field type differs from the raw lookup.
      MainToolbarBinding binding_toolbarLayout = MainToolbarBinding.bind(toolbarLayout);

      return new ActivitySimpleRecyclerViewBinding((ConstraintLayout) rootView, list, noItemsText,
          binding_toolbarLayout);
    }
    // Only reached after a break. getResourceName maps the int id to a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
