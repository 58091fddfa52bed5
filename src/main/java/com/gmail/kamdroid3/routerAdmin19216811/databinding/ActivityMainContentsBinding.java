/*
 * Binds the main contents layout, which holds ad containers, a tab layout, a ViewPager2 and two
 * included layouts. Each include is wrapped in its own binding. bind checks seven ids in a fixed
 * order and throws NullPointerException naming the first one missing, and the root must be a
 * ConstraintLayout.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gmail.kamdroid3.routerAdmin19216811.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsParentView;

  @NonNull
  public final FrameLayout bannerFrameLayout;

  /**
   * Found by id, and findViewById also tests the view it is called on, so this can be the root
   * itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout mainActConstraint;

  @NonNull
  public final MyNativeBannerBinding nativeBannerInclude;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MainToolbarBinding toolbarLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsParentView, @NonNull FrameLayout bannerFrameLayout,
      @NonNull ConstraintLayout mainActConstraint,
      @NonNull MyNativeBannerBinding nativeBannerInclude, @NonNull TabLayout tabLayout,
      @NonNull MainToolbarBinding toolbarLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.adsParentView = adsParentView;
    this.bannerFrameLayout = bannerFrameLayout;
    this.mainActConstraint = mainActConstraint;
    this.nativeBannerInclude = nativeBannerInclude;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked. Passing true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a bind failure leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainContentsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.adsParentView;
      ConstraintLayout adsParentView = rootView.findViewById(id);
      if (adsParentView == null) {
        break missingId;
      }

      id = R.id.bannerFrameLayout;
      FrameLayout bannerFrameLayout = rootView.findViewById(id);
      if (bannerFrameLayout == null) {
        break missingId;
      }

      id = R.id.main_act_constraint;
      ConstraintLayout mainActConstraint = rootView.findViewById(id);
      if (mainActConstraint == null) {
        break missingId;
      }

      id = R.id.native_banner_include;
      View nativeBannerInclude = rootView.findViewById(id);
      if (nativeBannerInclude == null) {
        break missingId;
      }
      // The nested bind can fail on the banner's own views, and it does so before tabLayout and
      // the later ids are checked.
      MyNativeBannerBinding binding_nativeBannerInclude = MyNativeBannerBinding.bind(nativeBannerInclude);

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The same toolbar binding class used by the contact form, so a view the toolbar layout
      // requires must be present in both places.
      MainToolbarBinding binding_toolbarLayout = MainToolbarBinding.bind(toolbarLayout);

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws ClassCastException rather
      // than the missing-view error.
      return new ActivityMainContentsBinding((ConstraintLayout) rootView, adsParentView,
          bannerFrameLayout, mainActConstraint, binding_nativeBannerInclude, tabLayout,
          binding_toolbarLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
