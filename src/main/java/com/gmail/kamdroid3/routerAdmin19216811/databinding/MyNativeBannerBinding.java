/*
 * Binds the my_native_banner layout, whose root is a Google Mobile Ads NativeAdView. It exposes
 * typed fields for the headline, body, image, rating bar, call-to-action button, attribution text
 * and inner ConstraintLayout. bind checks seven ids in order and gets the NativeAdView itself by
 * casting the root. It throws NullPointerException naming the first id it cannot find. The fields
 * only expose the views; this class neither fills them with ad content nor registers them with the
 * NativeAdView.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class MyNativeBannerBinding implements ViewBinding {
  /**
   * rootView and nativeViewRoot point to the same NativeAdView.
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
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView headLine;

  @NonNull
  public final ImageView imageView;

  /**
   * Taken by casting the root, not by id, so it adds no lookup.
   */
  @NonNull
  public final NativeAdView nativeViewRoot;

  @NonNull
  public final RatingBar ratingBar;

  private MyNativeBannerBinding(@NonNull NativeAdView rootView, @NonNull TextView adAttrMark,
      @NonNull TextView bodyText, @NonNull Button callToActionButton,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView headLine,
      @NonNull ImageView imageView, @NonNull NativeAdView nativeViewRoot,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adAttrMark = adAttrMark;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.constraintLayout2 = constraintLayout2;
    this.headLine = headLine;
    this.imageView = imageView;
    this.nativeViewRoot = nativeViewRoot;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the NativeAdView root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the NativeAdView root that bind casts.
    View root = inflater.inflate(R.layout.my_native_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNativeBannerBinding bind(@NonNull View rootView) {
    // Reset before every lookup so that leaving the block names the view that failed.
    int id;
    missingId: {
      id = R.id.ad_attr_mark;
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

      id = R.id.constraintLayout2;
      // The lookup's result is cast to ConstraintLayout on assignment, so a different view type
      // under this id fails with ClassCastException.
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.headLine;
      TextView headLine = rootView.findViewById(id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This cast sits between lookups; a root that is not a NativeAdView fails here before
      // ratingBar is checked.
      NativeAdView nativeViewRoot = (NativeAdView) rootView;

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      return new MyNativeBannerBinding((NativeAdView) rootView, adAttrMark, bodyText,
          callToActionButton, constraintLayout2, headLine, imageView, nativeViewRoot, ratingBar);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
