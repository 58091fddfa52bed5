/*
 * Binds the certificate_error_dialog layout, giving typed fields for a checkbox, two buttons and
 * three text views. inflate builds the tree and passes its root to bind. bind searches for
 * checkbox, msg, negBtn, posBtn, textView5 and title in that fixed order. Only when all six are
 * found does it construct the instance around the ConstraintLayout root, with fields that never
 * change afterwards. The first absent view ends the search with a NullPointerException naming its
 * id, so later views are not checked.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class CertificateErrorDialogBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null after a successful bind, filled from the lookup with
   * the matching id.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView msg;

  @NonNull
  public final Button negBtn;

  @NonNull
  public final Button posBtn;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  private CertificateErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView msg, @NonNull Button negBtn,
      @NonNull Button posBtn, @NonNull TextView textView5, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.msg = msg;
    this.negBtn = negBtn;
    this.posBtn = posBtn;
    this.textView5 = textView5;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent only influences layout params, and the root is
    // added manually afterwards. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.certificate_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so a break leaves it on the failing one.
    // For example, if checkbox, msg and negBtn resolve but posBtn does not, the message names
    // posBtn, and textView5 and title are never searched.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.negBtn;
      Button negBtn = rootView.findViewById(id);
      if (negBtn == null) {
        break missingId;
      }

      id = R.id.posBtn;
      Button posBtn = rootView.findViewById(id);
      if (posBtn == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // title is the layout's own R.id.title, not a platform id.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CertificateErrorDialogBinding((ConstraintLayout) rootView, checkbox, msg, negBtn,
          posBtn, textView5, title);
    }
    // Reached only through a break. The remembered id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
