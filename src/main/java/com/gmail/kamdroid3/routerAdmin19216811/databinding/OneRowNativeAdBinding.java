/*
 * Binds a single-row layout whose ConstraintLayout root holds one FrameLayout. inflate creates the
 * row and hands it to bind, which performs one lookup and either returns the binding or throws
 * with the missing resource name.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class OneRowNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nativeAdFrame;

  private OneRowNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nativeAdFrame) {
    this.rootView = rootView;
    this.nativeAdFrame = nativeAdFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneRowNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneRowNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; adding the row happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.one_row_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneRowNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // There is a single required view, so the throw is reached only when nativeAdFrame is absent,
    // and id is then R.id.nativeAdFrame.
    missingId: {
      id = R.id.nativeAdFrame;
      FrameLayout nativeAdFrame = rootView.findViewById(id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OneRowNativeAdBinding((ConstraintLayout) rootView, nativeAdFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
