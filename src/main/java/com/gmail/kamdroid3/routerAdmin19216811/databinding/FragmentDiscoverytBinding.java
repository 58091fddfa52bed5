/*
 * Holds typed references to the views of the fragment_discoveryt layout, so callers reach them as
 * fields instead of repeating id lookups. Both inflate overloads inflate the layout and then hand
 * the root to bind. A caller may also pass an already inflated view straight to bind. bind looks
 * up each required view beneath the root and wraps the included layout in its own
 * ButtonShowSubDialogBinding. Only then does it call the private constructor, so an instance
 * exists only when every view was found.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentDiscoverytBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDiscover;

  @NonNull
  public final AVLoadingIndicatorView discoveryPb;

  @NonNull
  public final ButtonShowSubDialogBinding include5;

  @NonNull
  public final TextView infoIn;

  @NonNull
  public final TextView infoIp;

  @NonNull
  public final TextView infoMo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView output;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  private FragmentDiscoverytBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDiscover,
      @NonNull AVLoadingIndicatorView discoveryPb,
      @NonNull ButtonShowSubDialogBinding include5, @NonNull TextView infoIn,
      @NonNull TextView infoIp, @NonNull TextView infoMo, @NonNull LinearLayout linearLayout,
      @NonNull TextView listEmpty, @NonNull ListView output, @NonNull TextView textView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnDiscover = btnDiscover;
    this.discoveryPb = discoveryPb;
    this.include5 = include5;
    this.infoIn = infoIn;
    this.infoIp = infoIp;
    this.infoMo = infoMo;
    this.linearLayout = linearLayout;
    this.listEmpty = listEmpty;
    this.output = output;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverytBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached; the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching is done below, so
    // the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_discoveryt, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; null with true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverytBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so a break out of this labeled block leaves it holding
    // the id that failed. Lookups follow constructor-argument order: if both info_ip and output
    // are missing, info_ip is the one reported.
    missingId: {
      id = R.id.btn_discover;
      Button btnDiscover = rootView.findViewById(id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.discovery_pb;
      AVLoadingIndicatorView discoveryPb = rootView.findViewById(id);
      if (discoveryPb == null) {
        break missingId;
      }

      id = R.id.include5;
      View include5 = rootView.findViewById(id);
      if (include5 == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. A view missing inside the
      // included layout throws from there, naming that layout's id, before info_in is checked.
      ButtonShowSubDialogBinding binding_include5 = ButtonShowSubDialogBinding.bind(include5);

      id = R.id.info_in;
      TextView infoIn = rootView.findViewById(id);
      if (infoIn == null) {
        break missingId;
      }

      id = R.id.info_ip;
      TextView infoIp = rootView.findViewById(id);
      if (infoIp == null) {
        break missingId;
      }

      id = R.id.info_mo;
      TextView infoMo = rootView.findViewById(id);
      if (infoMo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = rootView.findViewById(id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.output;
      ListView output = rootView.findViewById(id);
      if (output == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new FragmentDiscoverytBinding((ConstraintLayout) rootView, btnDiscover, discoveryPb,
          binding_include5, infoIn, infoIp, infoMo, linearLayout, listEmpty, output, textView,
          textView3);
    }
    // getResourceName turns the failing integer id back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
