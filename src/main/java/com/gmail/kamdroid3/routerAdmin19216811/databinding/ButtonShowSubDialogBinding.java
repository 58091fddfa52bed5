/*
 * Exposes the single button of the button_show_sub_dialog layout through a typed field. inflate
 * creates the tree and passes its root to bind. bind looks up btn_no_ads and, if it is present,
 * wraps the ConstraintLayout root and the button. Otherwise it throws a NullPointerException
 * naming that id.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class ButtonShowSubDialogBinding implements ViewBinding {
  /**
   * Layout root. The cast in bind requires a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoAds;

  private ButtonShowSubDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoAds) {
    this.rootView = rootView;
    this.btnNoAds = btnNoAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShowSubDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShowSubDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is manual and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.button_show_sub_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShowSubDialogBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the only id that can reach the error path is btn_no_ads.
    missingId: {
      id = R.id.btn_no_ads;
      Button btnNoAds = rootView.findViewById(id);
      if (btnNoAds == null) {
        break missingId;
      }

      return new ButtonShowSubDialogBinding((ConstraintLayout) rootView, btnNoAds);
    }
    // Reached only when the button lookup returns null. The id's resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
