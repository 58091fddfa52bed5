/*
 * Binds the settings screen from layout_settings_activity: two section titles, a toolbar and eight
 * setting rows, each row an included layout_setting_item. bind finds the root of each included
 * layout by id and passes it to that layout's own bind. A lookup failure anywhere in the tree
 * therefore surfaces as a NullPointerException naming the missing id. Lookups run in field order,
 * and each nested bind runs as soon as its container is found. An error inside an earlier row is
 * thrown before later ids on this screen are checked.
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

public final class LayoutSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTitle;

  /**
   * Each LayoutSettingItemBinding field wraps one included row; its icon, title, subTitle and
   * switchCompat are reached through it, not through this class.
   */
  @NonNull
  public final LayoutSettingItemBinding appPermissionLayout;

  @NonNull
  public final LayoutSettingItemBinding contactUsLayout;

  @NonNull
  public final LayoutSettingItemBinding dataSwitchLayout;

  @NonNull
  public final TextView generalTitle;

  @NonNull
  public final LayoutSettingItemBinding nightModeLayout;

  @NonNull
  public final LayoutSettingItemBinding privacyPolicyLayout;

  @NonNull
  public final LayoutSettingItemBinding savedGatewaysLayout;

  @NonNull
  public final LayoutSettingItemBinding savedSSLSLayout;

  /**
   * Bound with MainToolbarBinding, which requires a CoordinatorLayout root that holds myToolbar.
   */
  @NonNull
  public final MainToolbarBinding toolbarLayout;

  @NonNull
  public final LayoutSettingItemBinding versionLayout;

  private LayoutSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutTitle, @NonNull LayoutSettingItemBinding appPermissionLayout,
      @NonNull LayoutSettingItemBinding contactUsLayout,
      @NonNull LayoutSettingItemBinding dataSwitchLayout, @NonNull TextView generalTitle,
      @NonNull LayoutSettingItemBinding nightModeLayout,
      @NonNull LayoutSettingItemBinding privacyPolicyLayout,
      @NonNull LayoutSettingItemBinding savedGatewaysLayout,
      @NonNull LayoutSettingItemBinding savedSSLSLayout, @NonNull MainToolbarBinding toolbarLayout,
      @NonNull LayoutSettingItemBinding versionLayout) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.appPermissionLayout = appPermissionLayout;
    this.contactUsLayout = contactUsLayout;
    this.dataSwitchLayout = dataSwitchLayout;
    this.generalTitle = generalTitle;
    this.nightModeLayout = nightModeLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.savedGatewaysLayout = savedGatewaysLayout;
    this.savedSSLSLayout = savedSSLSLayout;
    this.toolbarLayout = toolbarLayout;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the screen root; adding it to the parent is done
    // separately on the next step.
    View root = inflater.inflate(R.layout.layout_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the message after the labeled block names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.aboutTitle;
      TextView aboutTitle = rootView.findViewById(id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.appPermissionLayout;
      // Looked up as a plain View because only its presence matters here; the typed children come
      // from the nested bind on the next step.
      View appPermissionLayout = rootView.findViewById(id);
      if (appPermissionLayout == null) {
        break missingId;
      }
      // May throw for a missing icon, sub_title, switchCompat or title inside this row, or
      // ClassCastException if the row root is not a ConstraintLayout.
      LayoutSettingItemBinding binding_appPermissionLayout = LayoutSettingItemBinding.bind(appPermissionLayout);

      id = R.id.contactUsLayout;
      View contactUsLayout = rootView.findViewById(id);
      if (contactUsLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_contactUsLayout = LayoutSettingItemBinding.bind(contactUsLayout);

      id = R.id.dataSwitchLayout;
      View dataSwitchLayout = rootView.findViewById(id);
      if (dataSwitchLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_dataSwitchLayout = LayoutSettingItemBinding.bind(dataSwitchLayout);

      id = R.id.generalTitle;
      TextView generalTitle = rootView.findViewById(id);
      if (generalTitle == null) {
        break missingId;
      }

      id = R.id.nightModeLayout;
      View nightModeLayout = rootView.findViewById(id);
      if (nightModeLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_nightModeLayout = LayoutSettingItemBinding.bind(nightModeLayout);

      id = R.id.privacyPolicyLayout;
      View privacyPolicyLayout = rootView.findViewById(id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_privacyPolicyLayout = LayoutSettingItemBinding.bind(privacyPolicyLayout);

      id = R.id.savedGatewaysLayout;
      View savedGatewaysLayout = rootView.findViewById(id);
      if (savedGatewaysLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_savedGatewaysLayout = LayoutSettingItemBinding.bind(savedGatewaysLayout);

      id = R.id.savedSSLSLayout;
      View savedSSLSLayout = rootView.findViewById(id);
      if (savedSSLSLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_savedSSLSLayout = LayoutSettingItemBinding.bind(savedSSLSLayout);

      // The id here is toolbar_layout while the field is toolbarLayout; the lookup follows the
      // layout's id, not the field name.
      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // MainToolbarBinding.bind casts its root to CoordinatorLayout, so the included toolbar
      // layout must keep that root type.
      MainToolbarBinding binding_toolbarLayout = MainToolbarBinding.bind(toolbarLayout);

      id = R.id.versionLayout;
      View versionLayout = rootView.findViewById(id);
      if (versionLayout == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_versionLayout = LayoutSettingItemBinding.bind(versionLayout);

      // The root cast assumes the settings screen's root is a ConstraintLayout.
      return new LayoutSettingsActivityBinding((ConstraintLayout) rootView, aboutTitle,
          binding_appPermissionLayout, binding_contactUsLayout, binding_dataSwitchLayout,
          generalTitle, binding_nightModeLayout, binding_privacyPolicyLayout,
          binding_savedGatewaysLayout, binding_savedSSLSLayout, binding_toolbarLayout,
          binding_versionLayout);
    }
    // When a child inside a nested layout is missing, the nested bind throws first and its message
    // names that child's id, not one of this screen's ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
