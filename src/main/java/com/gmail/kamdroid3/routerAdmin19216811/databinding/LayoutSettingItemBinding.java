/*
 * Holds typed references to the icon, title, subtitle and switch of one settings row from the
 * layout_setting_item layout. inflate builds the row and passes it to bind. bind finds each child
 * by id, casts the root to ConstraintLayout and throws naming the first missing id. The settings
 * screen binding calls this bind on each included row, so every row there is checked against the
 * same four ids.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, taken by casting the root instead of by id, so it needs no lookup and
   * cannot raise the missing-id error.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView title;

  private LayoutSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView subTitle,
      @NonNull SwitchCompat switchCompat, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.parentLayout = parentLayout;
    this.subTitle = subTitle;
    this.switchCompat = switchCompat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params are applied to the row's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root itself; attaching, when
    // asked, happens on the next step.
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before
      // sub_title, switchCompat and title are checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = rootView.findViewById(id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutSettingItemBinding((ConstraintLayout) rootView, icon, parentLayout, subTitle,
          switchCompat, title);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
