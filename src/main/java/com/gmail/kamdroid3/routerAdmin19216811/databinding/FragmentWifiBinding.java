/*
 * Holds typed references to the views of the fragment_wifi layout, whose root is a ScrollView. The
 * layout embeds a section bound by FragmentWifiMainSectionBinding, whose views are reached through
 * fragmentMainSection. Both inflate overloads pass the inflated root to bind. bind first binds
 * that section, then looks up the icon and title views, and builds the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could not
 * find, which may come from inside the section.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class FragmentWifiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentWifiMainSectionBinding fragmentMainSection;

  /**
   * Same object as the root returned by getRoot; bind assigns the root view to both.
   */
  @NonNull
  public final ScrollView mainFragScrollView;

  @NonNull
  public final TextView networkNameText;

  @NonNull
  public final ImageView passwordGeneIcon;

  @NonNull
  public final TextView passwordGeneTitle;

  @NonNull
  public final ImageView shareAppIcon;

  @NonNull
  public final TextView shareAppTitle;

  @NonNull
  public final ImageView wifiInfoIcon;

  @NonNull
  public final TextView wifiInfoTitle;

  private FragmentWifiBinding(@NonNull ScrollView rootView,
      @NonNull FragmentWifiMainSectionBinding fragmentMainSection,
      @NonNull ScrollView mainFragScrollView, @NonNull TextView networkNameText,
      @NonNull ImageView passwordGeneIcon, @NonNull TextView passwordGeneTitle,
      @NonNull ImageView shareAppIcon, @NonNull TextView shareAppTitle,
      @NonNull ImageView wifiInfoIcon, @NonNull TextView wifiInfoTitle) {
    this.rootView = rootView;
    this.fragmentMainSection = fragmentMainSection;
    this.mainFragScrollView = mainFragScrollView;
    this.networkNameText = networkNameText;
    this.passwordGeneIcon = passwordGeneIcon;
    this.passwordGeneTitle = passwordGeneTitle;
    this.shareAppIcon = shareAppIcon;
    this.shareAppTitle = shareAppTitle;
    this.wifiInfoIcon = wifiInfoIcon;
    this.wifiInfoTitle = wifiInfoTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below so bind gets the root and not
    // the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. Only the
    // first missing view is reported: with share_app_icon and wifi_info_title both absent, the
    // message names share_app_icon.
    missingId: {
      id = R.id.fragment_main_section;
      View fragmentMainSection = rootView.findViewById(id);
      if (fragmentMainSection == null) {
        break missingId;
      }
      // The nested bind checks graphTitle, progressiveGauge, strengthTitle and trafficGraphViw
      // before networkNameText here. Any of those that is missing throws from
      // FragmentWifiMainSectionBinding.
      FragmentWifiMainSectionBinding binding_fragmentMainSection = FragmentWifiMainSectionBinding.bind(fragmentMainSection);

      // The root is cast here, before the remaining lookups, so a root that is not a ScrollView
      // throws ClassCastException before networkNameText is searched.
      ScrollView mainFragScrollView = (ScrollView) rootView;

      id = R.id.networkNameText;
      TextView networkNameText = rootView.findViewById(id);
      if (networkNameText == null) {
        break missingId;
      }

      id = R.id.password_gene_icon;
      ImageView passwordGeneIcon = rootView.findViewById(id);
      if (passwordGeneIcon == null) {
        break missingId;
      }

      id = R.id.password_gene_title;
      TextView passwordGeneTitle = rootView.findViewById(id);
      if (passwordGeneTitle == null) {
        break missingId;
      }

      id = R.id.share_app_icon;
      ImageView shareAppIcon = rootView.findViewById(id);
      if (shareAppIcon == null) {
        break missingId;
      }

      id = R.id.shareAppTitle;
      TextView shareAppTitle = rootView.findViewById(id);
      if (shareAppTitle == null) {
        break missingId;
      }

      id = R.id.wifi_info_icon;
      ImageView wifiInfoIcon = rootView.findViewById(id);
      if (wifiInfoIcon == null) {
        break missingId;
      }

      id = R.id.wifi_info_title;
      TextView wifiInfoTitle = rootView.findViewById(id);
      if (wifiInfoTitle == null) {
        break missingId;
      }

      return new FragmentWifiBinding((ScrollView) rootView, binding_fragmentMainSection,
          mainFragScrollView, networkNameText, passwordGeneIcon, passwordGeneTitle, shareAppIcon,
          shareAppTitle, wifiInfoIcon, wifiInfoTitle);
    }
    // id still holds the value assigned before the break, so the message names the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
