/*
 * Binds one row of the SSL certificate records list: a ConstraintLayout root with six TextViews
 * and one ImageView. inflate creates the row and hands it to bind. bind resolves the seven
 * children in a fixed order and either builds the binding or throws with the resource name of the
 * first one missing. The resource IDs use underscores, while the matching fields are camelCase.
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

public final class OneRowSslCertificateUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView certificateErrorDetail;

  @NonNull
  public final TextView certificateTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView removeRecordBtn;

  @NonNull
  public final TextView statusDetail;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView url;

  private OneRowSslCertificateUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView certificateErrorDetail, @NonNull TextView certificateTitle,
      @NonNull TextView date, @NonNull ImageView removeRecordBtn, @NonNull TextView statusDetail,
      @NonNull TextView statusTitle, @NonNull TextView url) {
    this.rootView = rootView;
    this.certificateErrorDetail = certificateErrorDetail;
    this.certificateTitle = certificateTitle;
    this.date = date;
    this.removeRecordBtn = removeRecordBtn;
    this.statusDetail = statusDetail;
    this.statusTitle = statusTitle;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneRowSslCertificateUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneRowSslCertificateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent contributes layout params only; attaching, when
    // requested, is the separate addView step.
    View root = inflater.inflate(R.layout.one_row_ssl_certificate_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneRowSslCertificateUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If certificate_error_detail and certificate_title are found but date is not, the break
    // leaves id as R.id.date and the remaining four lookups never run.
    missingId: {
      id = R.id.certificate_error_detail;
      TextView certificateErrorDetail = rootView.findViewById(id);
      if (certificateErrorDetail == null) {
        break missingId;
      }

      id = R.id.certificate_title;
      TextView certificateTitle = rootView.findViewById(id);
      if (certificateTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.remove_record_btn;
      // Typed as ImageView, so an ImageButton or any other ImageView subclass under this ID also
      // satisfies the lookup.
      ImageView removeRecordBtn = rootView.findViewById(id);
      if (removeRecordBtn == null) {
        break missingId;
      }

      id = R.id.status_detail;
      TextView statusDetail = rootView.findViewById(id);
      if (statusDetail == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new OneRowSslCertificateUserBinding((ConstraintLayout) rootView,
          certificateErrorDetail, certificateTitle, date, removeRecordBtn, statusDetail, statusTitle,
          url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
