/*
 * Holds typed references to the four views of the fragment_wifi_main_section layout: two titles, a
 * ProgressiveGauge and a GraphView. FragmentWifiBinding.bind builds it from the included view
 * found under fragment_main_section. It can also be inflated alone through either inflate
 * overload. bind finds the views in a fixed order and throws a NullPointerException naming the
 * first missing id.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.anastr.speedviewlib.ProgressiveGauge;
import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.jjoe64.graphview.GraphView;

public final class FragmentWifiMainSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView graphTitle;

  @NonNull
  public final ProgressiveGauge progressiveGauge;

  @NonNull
  public final TextView strengthTitle;

  @NonNull
  public final GraphView trafficGraphViw;

  private FragmentWifiMainSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView graphTitle, @NonNull ProgressiveGauge progressiveGauge,
      @NonNull TextView strengthTitle, @NonNull GraphView trafficGraphViw) {
    this.rootView = rootView;
    this.graphTitle = graphTitle;
    this.progressiveGauge = progressiveGauge;
    this.strengthTitle = strengthTitle;
    this.trafficGraphViw = trafficGraphViw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiMainSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiMainSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wifi_main_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiMainSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failed id. If
    // graphTitle and trafficGraphViw are both missing, graphTitle is reported.
    missingId: {
      id = R.id.graphTitle;
      TextView graphTitle = rootView.findViewById(id);
      if (graphTitle == null) {
        break missingId;
      }

      id = R.id.progressiveGauge;
      ProgressiveGauge progressiveGauge = rootView.findViewById(id);
      if (progressiveGauge == null) {
        break missingId;
      }

      id = R.id.strengthTitle;
      TextView strengthTitle = rootView.findViewById(id);
      if (strengthTitle == null) {
        break missingId;
      }

      id = R.id.trafficGraphViw;
      GraphView trafficGraphViw = rootView.findViewById(id);
      if (trafficGraphViw == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new FragmentWifiMainSectionBinding((ConstraintLayout) rootView, graphTitle,
          progressiveGauge, strengthTitle, trafficGraphViw);
    }
    // getResourceName maps the failed integer id back to its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
