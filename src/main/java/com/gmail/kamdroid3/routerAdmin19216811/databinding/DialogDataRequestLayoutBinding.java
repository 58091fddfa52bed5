/*
 * Binds the dialog_data_request_layout layout, whose root is a ScrollView, to typed fields for
 * five text views and two buttons. inflate creates the tree and passes its root to bind. bind
 * searches ids in a fixed order: msg_1, msg_2, msg_6, negative_btn, positive_btn, title, title2.
 * Field names drop the underscores in those ids. Only when every lookup succeeds is the instance
 * built around the ScrollView root. The first absent view stops binding with a
 * NullPointerException naming its id, and the ids after it are not searched.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class DialogDataRequestLayoutBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is typed as ScrollView because bind casts the passed view
   * to that class, and any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * msg1, msg2 and msg6 come from the ids msg_1, msg_2 and msg_6. No fields exist for other
   * numbers because bind looks up only these three.
   */
  @NonNull
  public final TextView msg1;

  @NonNull
  public final TextView msg2;

  @NonNull
  public final TextView msg6;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private DialogDataRequestLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView msg1,
      @NonNull TextView msg2, @NonNull TextView msg6, @NonNull Button negativeBtn,
      @NonNull Button positiveBtn, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.msg1 = msg1;
    this.msg2 = msg2;
    this.msg6 = msg6;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the ScrollView root and not the
    // parent. The parent only shapes layout params. Attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_data_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataRequestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports the first failure. For example,
    // with the three messages and negative_btn found but positive_btn absent, the message names
    // positive_btn and neither title is searched.
    missingId: {
      id = R.id.msg_1;
      TextView msg1 = rootView.findViewById(id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.msg_2;
      TextView msg2 = rootView.findViewById(id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.msg_6;
      TextView msg6 = rootView.findViewById(id);
      if (msg6 == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      Button negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      Button positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // title2 is a separate required view; its absence fails binding even when title resolved.
      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      return new DialogDataRequestLayoutBinding((ScrollView) rootView, msg1, msg2, msg6,
          negativeBtn, positiveBtn, title, title2);
    }
    // Reached only through a break. getResourceName converts the remembered int id into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
