/*
 * Binds one discovery row layout to its four required child views: an IP text, a logo image, a MAC
 * text and a vendor text. inflate creates the fragment_discovery_row layout and always passes it
 * through bind, which throws naming the first missing id, so every field of a returned binding is
 * non-null.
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

public final class FragmentDiscoveryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dicoveryIp;

  @NonNull
  public final ImageView discoveryLogo;

  @NonNull
  public final TextView discoveryMAC;

  @NonNull
  public final TextView discoveryVendor;

  /**
   * Private, so only bind creates instances, after checking all four views.
   */
  private FragmentDiscoveryRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView dicoveryIp, @NonNull ImageView discoveryLogo, @NonNull TextView discoveryMAC,
      @NonNull TextView discoveryVendor) {
    this.rootLayout = rootLayout;
    this.dicoveryIp = dicoveryIp;
    this.discoveryLogo = discoveryLogo;
    this.discoveryMAC = discoveryMAC;
    this.discoveryVendor = discoveryVendor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDiscoveryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when parent is given it only supplies layout params, and adding the
    // row happens below only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discovery_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If dicovery_ip and discovery_logo are found but discovery_MAC is not, the break leaves id at
    // R.id.discovery_MAC, and that is the name the exception reports.
    missingId: {
      id = R.id.dicovery_ip;
      TextView dicoveryIp = rootView.findViewById(id);
      if (dicoveryIp == null) {
        break missingId;
      }

      id = R.id.discovery_logo;
      ImageView discoveryLogo = rootView.findViewById(id);
      if (discoveryLogo == null) {
        break missingId;
      }

      id = R.id.discovery_MAC;
      TextView discoveryMAC = rootView.findViewById(id);
      if (discoveryMAC == null) {
        break missingId;
      }

      id = R.id.discovery_vendor;
      TextView discoveryVendor = rootView.findViewById(id);
      if (discoveryVendor == null) {
        break missingId;
      }

      return new FragmentDiscoveryRowBinding((ConstraintLayout) rootView, dicoveryIp, discoveryLogo,
          discoveryMAC, discoveryVendor);
    }
    // The numeric id becomes its resource name so the message names the missing view; a root that
    // is not a ConstraintLayout fails earlier, at the cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
