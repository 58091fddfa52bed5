/*
 * Binds one row of the saved test history list: a ConstraintLayout root holding one delete
 * ImageButton and seven TextViews. inflate creates the row and passes it to bind. bind looks up
 * the eight children in a fixed order and either returns a binding with all of them set or throws.
 * The exception names the first ID it could not find.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class OneRowSavedTestHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bandwidthSpeedAndVariation;

  @NonNull
  public final ImageButton deleteTestPoint;

  @NonNull
  public final TextView downloadSpeedData;

  @NonNull
  public final TextView downloadSpeedTitle;

  @NonNull
  public final TextView durationData;

  @NonNull
  public final TextView networkNameAndTestLength;

  @NonNull
  public final TextView testDurationTitle;

  @NonNull
  public final TextView testTimeStamp;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private OneRowSavedTestHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bandwidthSpeedAndVariation, @NonNull ImageButton deleteTestPoint,
      @NonNull TextView downloadSpeedData, @NonNull TextView downloadSpeedTitle,
      @NonNull TextView durationData, @NonNull TextView networkNameAndTestLength,
      @NonNull TextView testDurationTitle, @NonNull TextView testTimeStamp) {
    this.rootView = rootView;
    this.bandwidthSpeedAndVariation = bandwidthSpeedAndVariation;
    this.deleteTestPoint = deleteTestPoint;
    this.downloadSpeedData = downloadSpeedData;
    this.downloadSpeedTitle = downloadSpeedTitle;
    this.durationData = durationData;
    this.networkNameAndTestLength = networkNameAndTestLength;
    this.testDurationTitle = testDurationTitle;
    this.testTimeStamp = testTimeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneRowSavedTestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneRowSavedTestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; the addView below does the attaching and throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.one_row_saved_test_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneRowSavedTestHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Eight lookups run in sequence. For example, if the first seven succeed but testTimeStamp is
    // absent, id is R.id.testTimeStamp after the break. If both downloadSpeedData and durationData
    // are absent, only downloadSpeedData is reported, because it is checked first.
    missingId: {
      id = R.id.bandwidthSpeedAndVariation;
      TextView bandwidthSpeedAndVariation = rootView.findViewById(id);
      if (bandwidthSpeedAndVariation == null) {
        break missingId;
      }

      // The resource ID delete_test_point uses underscores while the field is deleteTestPoint;
      // error messages carry the resource form.
      id = R.id.delete_test_point;
      ImageButton deleteTestPoint = rootView.findViewById(id);
      if (deleteTestPoint == null) {
        break missingId;
      }

      id = R.id.downloadSpeedData;
      TextView downloadSpeedData = rootView.findViewById(id);
      if (downloadSpeedData == null) {
        break missingId;
      }

      id = R.id.downloadSpeedTitle;
      TextView downloadSpeedTitle = rootView.findViewById(id);
      if (downloadSpeedTitle == null) {
        break missingId;
      }

      id = R.id.durationData;
      TextView durationData = rootView.findViewById(id);
      if (durationData == null) {
        break missingId;
      }

      id = R.id.networkNameAndTestLength;
      TextView networkNameAndTestLength = rootView.findViewById(id);
      if (networkNameAndTestLength == null) {
        break missingId;
      }

      id = R.id.testDurationTitle;
      TextView testDurationTitle = rootView.findViewById(id);
      if (testDurationTitle == null) {
        break missingId;
      }

      id = R.id.testTimeStamp;
      TextView testTimeStamp = rootView.findViewById(id);
      if (testTimeStamp == null) {
        break missingId;
      }

      // Reached only after all eight views are found; the cast requires the root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new OneRowSavedTestHistoryBinding((ConstraintLayout) rootView,
          bandwidthSpeedAndVariation, deleteTestPoint, downloadSpeedData, downloadSpeedTitle,
          durationData, networkNameAndTestLength, testDurationTitle, testTimeStamp);
    }
    // Resolves the failing numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
