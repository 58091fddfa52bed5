/*
 * Gives typed access to the views of the activity_saved_gateways layout, so callers avoid repeated
 * id lookups. Both inflate overloads build the view tree and hand its root to bind. bind finds the
 * list, the toolbar and the no-items text by id, and wraps the toolbar view in its own
 * MainToolbarBinding. It returns an instance whose public fields are final and non-null. If any
 * required view is absent, binding stops with a NullPointerException that names the first missing
 * id.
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

public final class ActivitySavedGatewaysBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MainToolbarBinding mainToolbarLayout;

  @NonNull
  public final TextView noItemsText;

  private ActivitySavedGatewaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull MainToolbarBinding mainToolbarLayout,
      @NonNull TextView noItemsText) {
    this.rootView = rootView;
    this.list = list;
    this.mainToolbarLayout = mainToolbarLayout;
    this.noItemsText = noItemsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedGatewaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedGatewaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately below, so the returned view is the layout root and not the parent. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_saved_gateways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedGatewaysBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it still holds the id that failed. For
    // example, if list resolves but mainToolbarLayout does not, the message names
    // mainToolbarLayout and no_items_text is never searched.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mainToolbarLayout;
      View mainToolbarLayout = rootView.findViewById(id);
      if (mainToolbarLayout == null) {
        break missingId;
      }
      // The toolbar is exposed through a MainToolbarBinding built from the view found here, not as
      // a raw View.
      MainToolbarBinding binding_mainToolbarLayout = MainToolbarBinding.bind(mainToolbarLayout);

      id = R.id.no_items_text;
      TextView noItemsText = rootView.findViewById(id);
      if (noItemsText == null) {
        break missingId;
      }

      return new ActivitySavedGatewaysBinding((ConstraintLayout) rootView, list,
          binding_mainToolbarLayout, noItemsText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
