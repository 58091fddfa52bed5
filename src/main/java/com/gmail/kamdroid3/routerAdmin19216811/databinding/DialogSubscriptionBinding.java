/*
 * Holds the ten required views of the subscription dialog: the title and info text, a loading
 * progress bar, a RadioGroup with four period radio buttons, and positive and negative buttons.
 * inflate creates the dialog_subscription layout and passes it to bind; bind may also be called on
 * an existing view. bind throws at the first missing id, so a returned binding never holds a null
 * field.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class DialogSubscriptionBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Fields for ids written with underscores take camel-case names, so month_sub becomes monthSub
   * and negative_btn becomes negativeBtn.
   */
  @NonNull
  public final RadioButton monthSub;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioButton sixMonthsSub;

  @NonNull
  public final RadioButton threeMonthsSub;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton yearSub;

  private DialogSubscriptionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView infoText, @NonNull ProgressBar loadingProgress,
      @NonNull RadioButton monthSub, @NonNull Button negativeBtn, @NonNull Button positiveBtn,
      @NonNull RadioGroup radioGroup2, @NonNull RadioButton sixMonthsSub,
      @NonNull RadioButton threeMonthsSub, @NonNull TextView title, @NonNull RadioButton yearSub) {
    this.rootLayout = rootLayout;
    this.infoText = infoText;
    this.loadingProgress = loadingProgress;
    this.monthSub = monthSub;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.radioGroup2 = radioGroup2;
    this.sixMonthsSub = sixMonthsSub;
    this.threeMonthsSub = threeMonthsSub;
    this.title = title;
    this.yearSub = yearSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; attaching happens only through the addView below
    // when asked.
    View root = inflater.inflate(R.layout.dialog_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, and id keeps the last id tried, so with title missing the error
    // reports R.id.title even though the nine lookups before it succeeded.
    missingId: {
      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.month_sub;
      RadioButton monthSub = rootView.findViewById(id);
      if (monthSub == null) {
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

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = rootView.findViewById(id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.six_months_sub;
      RadioButton sixMonthsSub = rootView.findViewById(id);
      if (sixMonthsSub == null) {
        break missingId;
      }

      id = R.id.three_months_sub;
      RadioButton threeMonthsSub = rootView.findViewById(id);
      if (threeMonthsSub == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year_sub;
      RadioButton yearSub = rootView.findViewById(id);
      if (yearSub == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new DialogSubscriptionBinding((ConstraintLayout) rootView, infoText, loadingProgress,
          monthSub, negativeBtn, positiveBtn, radioGroup2, sixMonthsSub, threeMonthsSub, title,
          yearSub);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
