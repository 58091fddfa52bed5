/*
 * Binds the routers list layout: a search field, a progress bar, a RecyclerView, and an included
 * button layout wrapped in ButtonShowSubDialogBinding. bind checks four ids in order and throws
 * NullPointerException naming the first one missing. The root must be a LinearLayout.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class ActivityRoutersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included button. Its ids are checked first, so a fault inside it is
   * reported before any of the other three views.
   */
  @NonNull
  public final ButtonShowSubDialogBinding layoutRemoveAdsBtn;

  @NonNull
  public final ProgressBar recProgBar;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final SearchView searchViewRec;

  private ActivityRoutersListBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonShowSubDialogBinding layoutRemoveAdsBtn, @NonNull ProgressBar recProgBar,
      @NonNull RecyclerView recView, @NonNull SearchView searchViewRec) {
    this.rootView = rootView;
    this.layoutRemoveAdsBtn = layoutRemoveAdsBtn;
    this.recProgBar = recProgBar;
    this.recView = recView;
    this.searchViewRec = searchViewRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_routers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutersListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutRemoveAdsBtn;
      View layoutRemoveAdsBtn = rootView.findViewById(id);
      if (layoutRemoveAdsBtn == null) {
        break missingId;
      }
      ButtonShowSubDialogBinding binding_layoutRemoveAdsBtn = ButtonShowSubDialogBinding.bind(layoutRemoveAdsBtn);

      id = R.id.recProgBar;
      ProgressBar recProgBar = rootView.findViewById(id);
      if (recProgBar == null) {
        break missingId;
      }

      id = R.id.recView;
      // The RecyclerView is only located here. Its adapter and layout manager are not set by this
      // class.
      RecyclerView recView = rootView.findViewById(id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.searchViewRec;
      SearchView searchViewRec = rootView.findViewById(id);
      if (searchViewRec == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityRoutersListBinding((LinearLayout) rootView, binding_layoutRemoveAdsBtn,
          recProgBar, recView, searchViewRec);
    }
    // The id that was current when the block was left is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
