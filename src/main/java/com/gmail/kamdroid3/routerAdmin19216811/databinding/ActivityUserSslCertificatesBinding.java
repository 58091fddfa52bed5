/*
 * Provides typed handles to the views of the activity_user_ssl_certificates layout. inflate
 * produces the view tree, optionally adds it to a parent, and calls bind on the root. bind looks
 * up the include, list and no_items_text views in turn and converts include into a
 * MainToolbarBinding. It then builds the object around a ConstraintLayout root. The first required
 * view that cannot be found causes a NullPointerException whose message carries that id's resource
 * name, and the lookups after it are skipped.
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

public final class ActivityUserSslCertificatesBinding implements ViewBinding {
  /**
   * Layout root. bind casts the passed view to ConstraintLayout, which fails with a
   * ClassCastException for other root types.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainToolbarBinding include;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noItemsText;

  private ActivityUserSslCertificatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainToolbarBinding include, @NonNull RecyclerView list,
      @NonNull TextView noItemsText) {
    this.rootView = rootView;
    this.include = include;
    this.list = list;
    this.noItemsText = noItemsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSslCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSslCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, when given, only shapes the root's layout params.
    // The root is then added manually, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_ssl_certificates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSslCertificatesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves it naming the missing view. With
    // include and list found but no_items_text absent, the message names no_items_text.
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // include is exposed as a MainToolbarBinding created from the found view, not as a plain
      // View.
      MainToolbarBinding binding_include = MainToolbarBinding.bind(include);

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

      return new ActivityUserSslCertificatesBinding((ConstraintLayout) rootView, binding_include,
          list, noItemsText);
    }
    // Reached only via break. The numeric id is converted to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
