/*
 * Holds typed references to the views of the fragment_new_speed_test layout, whose root is a
 * ScrollView. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * twelve views in a fixed order, including a Gauge, an IndicatorSeekBar, a ProgressBar and an
 * included layout wrapped in ButtonShowSubDialogBinding. It builds the binding through the private
 * constructor only when all are present, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.warkiz.widget.IndicatorSeekBar;

import de.nitri.gauge.Gauge;

public final class FragmentNewSpeedTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bandWidthImageView;

  @NonNull
  public final TextView bandwidthText;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final Gauge gaugeView;

  @NonNull
  public final ImageView imageView3;

  /**
   * Nested binding over the included layout found under R.id.include7; its own views are reached
   * through this field.
   */
  @NonNull
  public final ButtonShowSubDialogBinding include7;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separationView;

  @NonNull
  public final Button showHistoryBtn;

  @NonNull
  public final Button startTestBtn;

  @NonNull
  public final IndicatorSeekBar testLengthSeekBar;

  @NonNull
  public final ProgressBar testProgressBar;

  private FragmentNewSpeedTestBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bandWidthImageView, @NonNull TextView bandwidthText,
      @NonNull TextView downloadSpeedText, @NonNull TextView durationText,
      @NonNull Gauge gaugeView, @NonNull ImageView imageView3,
      @NonNull ButtonShowSubDialogBinding include7, @NonNull View separationView,
      @NonNull Button showHistoryBtn, @NonNull Button startTestBtn,
      @NonNull IndicatorSeekBar testLengthSeekBar, @NonNull ProgressBar testProgressBar) {
    this.rootView = rootView;
    this.bandWidthImageView = bandWidthImageView;
    this.bandwidthText = bandwidthText;
    this.downloadSpeedText = downloadSpeedText;
    this.durationText = durationText;
    this.gaugeView = gaugeView;
    this.imageView3 = imageView3;
    this.include7 = include7;
    this.separationView = separationView;
    this.showHistoryBtn = showHistoryBtn;
    this.startTestBtn = startTestBtn;
    this.testLengthSeekBar = testLengthSeekBar;
    this.testProgressBar = testProgressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and is not attached; the caller
    // adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the new root instead of the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_new_speed_test, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSpeedTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so on break id is the failing one. Order matters for
    // the report: with imageView3 and startTestBtn both absent, the message names imageView3, and
    // startTestBtn is never searched.
    missingId: {
      id = R.id.bandWidthImageView;
      ImageView bandWidthImageView = rootView.findViewById(id);
      if (bandWidthImageView == null) {
        break missingId;
      }

      id = R.id.bandwidthText;
      TextView bandwidthText = rootView.findViewById(id);
      if (bandwidthText == null) {
        break missingId;
      }

      id = R.id.downloadSpeedText;
      TextView downloadSpeedText = rootView.findViewById(id);
      if (downloadSpeedText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.gaugeView;
      Gauge gaugeView = rootView.findViewById(id);
      if (gaugeView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.include7;
      View include7 = rootView.findViewById(id);
      if (include7 == null) {
        break missingId;
      }
      // Runs the included layout's own bind before separationView is checked, so a view missing
      // inside the include is reported first, under that layout's id.
      ButtonShowSubDialogBinding binding_include7 = ButtonShowSubDialogBinding.bind(include7);

      id = R.id.separationView;
      View separationView = rootView.findViewById(id);
      if (separationView == null) {
        break missingId;
      }

      id = R.id.showHistoryBtn;
      Button showHistoryBtn = rootView.findViewById(id);
      if (showHistoryBtn == null) {
        break missingId;
      }

      id = R.id.startTestBtn;
      Button startTestBtn = rootView.findViewById(id);
      if (startTestBtn == null) {
        break missingId;
      }

      id = R.id.testLengthSeekBar;
      IndicatorSeekBar testLengthSeekBar = rootView.findViewById(id);
      if (testLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.testProgressBar;
      ProgressBar testProgressBar = rootView.findViewById(id);
      if (testProgressBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a ScrollView.
      return new FragmentNewSpeedTestBinding((ScrollView) rootView, bandWidthImageView,
          bandwidthText, downloadSpeedText, durationText, gaugeView, imageView3, binding_include7,
          separationView, showHistoryBtn, startTestBtn, testLengthSeekBar, testProgressBar);
    }
    // getResourceName maps the integer id back to its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
