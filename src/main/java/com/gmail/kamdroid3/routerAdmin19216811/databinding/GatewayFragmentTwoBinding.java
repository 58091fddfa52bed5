/*
 * Gives typed, non-null references to the views of the gateway_fragment_two layout, so callers
 * need not look each one up by id. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind looks up each required child by id in a fixed order
 * and wraps the included confirm layout in its own binding. It throws on the first id it cannot
 * find, so a finished instance has every field set. The root is kept privately and returned
 * through getRoot.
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

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class GatewayFragmentTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by calling the included layout's own bind on the view found under this id, so that
   * layout's children are reached through this nested binding.
   */
  @NonNull
  public final GatewayConfirmLayoutBinding gatewayConfirmLayout;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final TextView infoTextToUser;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  /**
   * Typed only as View, so callers must cast it before using anything beyond the View API.
   */
  @NonNull
  public final View webView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout webViewConstraint;

  private GatewayFragmentTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GatewayConfirmLayoutBinding gatewayConfirmLayout, @NonNull TextView helpTextView,
      @NonNull TextView infoTextToUser, @NonNull AVLoadingIndicatorView progressBar,
      @NonNull View webView, @NonNull ConstraintLayout webViewConstraint) {
    this.rootView = rootView;
    this.gatewayConfirmLayout = gatewayConfirmLayout;
    this.helpTextView = helpTextView;
    this.infoTextToUser = infoTextToUser;
    this.progressBar = progressBar;
    this.webView = webView;
    this.webViewConstraint = webViewConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayFragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayFragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view itself afterward when asked, so inflate returns the
    // layout's own root rather than the parent, and bind searches from that root.
    View root = inflater.inflate(R.layout.gateway_fragment_two, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayFragmentTwoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails the message below names exactly that view.
    int id;
    // Each break jumps past the return to the error code after the block; the block otherwise ends
    // only by returning.
    missingId: {
      id = R.id.gatewayConfirmLayout;
      View gatewayConfirmLayout = rootView.findViewById(id);
      if (gatewayConfirmLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks and may itself throw for a view missing inside the
      // included layout.
      GatewayConfirmLayoutBinding binding_gatewayConfirmLayout = GatewayConfirmLayoutBinding.bind(gatewayConfirmLayout);

      id = R.id.helpTextView;
      TextView helpTextView = rootView.findViewById(id);
      if (helpTextView == null) {
        break missingId;
      }

      id = R.id.infoTextToUser;
      TextView infoTextToUser = rootView.findViewById(id);
      if (infoTextToUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AVLoadingIndicatorView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      View webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      ConstraintLayout webViewConstraint = (ConstraintLayout) rootView;

      return new GatewayFragmentTwoBinding((ConstraintLayout) rootView,
          binding_gatewayConfirmLayout, helpTextView, infoTextToUser, progressBar, webView,
          webViewConstraint);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
