/*
 * Binds the navigation header layout, whose ConstraintLayout root holds two TextViews and one
 * ImageView. inflate creates the view tree and passes it to bind. bind looks up the three children
 * in order and stops with the resource name of the first one it cannot find.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class NavHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboveAppName;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView imageView2;

  private NavHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboveAppName,
      @NonNull TextView appName, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.aboveAppName = aboveAppName;
    this.appName = appName;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the header detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that attaching happens only through the explicit addView; a
    // null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.nav_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in the order aboveAppName, appName, imageView2. If the first two exist but
    // imageView2 does not, id is R.id.imageView2 when control leaves the block.
    missingId: {
      id = R.id.aboveAppName;
      TextView aboveAppName = rootView.findViewById(id);
      if (aboveAppName == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new NavHeaderViewBinding((ConstraintLayout) rootView, aboveAppName, appName,
          imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
