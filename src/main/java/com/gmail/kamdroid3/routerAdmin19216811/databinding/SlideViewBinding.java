/*
 * Wraps the slide layout: a linear-layout root holding an image view and two text views, each
 * exposed as a final field. inflate creates the view tree and hands it to bind. Bind finds the
 * three required children by ID and throws with the resource name of the first one that is absent.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class SlideViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView slideImage;

  @NonNull
  public final TextView slideSummary;

  @NonNull
  public final TextView slideTitle;

  private SlideViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView slideImage,
      @NonNull TextView slideSummary, @NonNull TextView slideTitle) {
    this.rootView = rootView;
    this.slideImage = slideImage;
    this.slideSummary = slideSummary;
    this.slideTitle = slideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true. In that case parent must be
   * non-null, since the root is added to it directly.
   */
  @NonNull
  public static SlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is image, summary, title. If the summary is missing, id still holds the
    // summary ID when the block is left, so the exception names that view.
    missingId: {
      id = R.id.slide_Image;
      ImageView slideImage = rootView.findViewById(id);
      if (slideImage == null) {
        break missingId;
      }

      id = R.id.slide_summary;
      TextView slideSummary = rootView.findViewById(id);
      if (slideSummary == null) {
        break missingId;
      }

      id = R.id.slide_title;
      TextView slideTitle = rootView.findViewById(id);
      if (slideTitle == null) {
        break missingId;
      }

      return new SlideViewBinding((LinearLayout) rootView, slideImage, slideSummary, slideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
