/*
 * Wraps the native ad layout: it holds the NativeAdView root and seven required child views in
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each child by ID in a fixed order and either builds the binding or throws,
 * naming the first view it could not find. The root must be a NativeAdView, because bind casts it
 * to that type before building the binding.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class MyUnifiedAdViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as NativeAdView rather than plain View so
   * ad setup code needs no cast.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAttrMark;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout nativeParentConstraint;

  /**
   * Private so that instances come only from bind, which has already checked that every child
   * argument is non-null.
   */
  private MyUnifiedAdViewBinding(@NonNull NativeAdView rootView, @NonNull TextView adAttrMark,
      @NonNull TextView bodyText, @NonNull Button callToActionButton, @NonNull Button closeBtn,
      @NonNull TextView headlineTextView, @NonNull MediaView mediaView,
      @NonNull ConstraintLayout nativeParentConstraint) {
    this.rootView = rootView;
    this.adAttrMark = adAttrMark;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.closeBtn = closeBtn;
    this.headlineTextView = headlineTextView;
    this.mediaView = mediaView;
    this.nativeParentConstraint = nativeParentConstraint;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyUnifiedAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyUnifiedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false, so the root still receives layout params built
    // from parent while the adding is done separately below. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.my_unified_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyUnifiedAdViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup. For example, if ad_attr_mark is found but bodyText is
    // not, the break leaves id as R.id.bodyText and the message names that resource.
    missingId: {
      id = R.id.ad_attr_mark;
      // findViewById checks rootView itself and then its descendants.
      TextView adAttrMark = rootView.findViewById(id);
      if (adAttrMark == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      Button callToActionButton = rootView.findViewById(id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = rootView.findViewById(id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.mediaView;
      MediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.nativeParentConstraint;
      ConstraintLayout nativeParentConstraint = rootView.findViewById(id);
      if (nativeParentConstraint == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a NativeAdView.
      return new MyUnifiedAdViewBinding((NativeAdView) rootView, adAttrMark, bodyText,
          callToActionButton, closeBtn, headlineTextView, mediaView, nativeParentConstraint);
    }
    // Converts the numeric ID into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
