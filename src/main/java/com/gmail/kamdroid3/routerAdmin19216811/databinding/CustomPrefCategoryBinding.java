/*
 * Binds the custom_pref_category layout, whose root is a LinearLayout, to a single title TextView.
 * inflate builds the tree and calls bind. bind looks up the platform's android.R.id.title rather
 * than an app id, and throws a NullPointerException naming that id if it is absent.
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

public final class CustomPrefCategoryBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, so a different root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private CustomPrefCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPrefCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPrefCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached manually, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_pref_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPrefCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The platform id is used here, so the layout must declare its title view with
      // android:id/title for binding to succeed.
      id = android.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CustomPrefCategoryBinding((LinearLayout) rootView, title);
    }
    // Only reached when title is missing. The exception carries the resource name of the platform
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
