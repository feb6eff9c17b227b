/*
 * Binds the fragment_tenant_selector layout to typed fields for its loading bar, data-state view,
 * footer profile, search field, shadow, SwipeRefreshLayout, RecyclerView and toolbar. inflate
 * creates the tree and hands the root to bind. bind looks up the eight children in a fixed order,
 * stops at the first one that is absent and throws with that view's resource name. The footer is
 * exposed through its own TenantFooterProfileViewBinding type rather than as a raw View.
 */
package ru.melrovio.smp.feature_tenant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.smp.feature_tenant.R;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentTenantSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleLoadingBar blockLoading;

  @NonNull
  public final FeatureDataStateView dataStateView;

  /**
   * This field holds a nested binding, not a View. bind creates it from the footer child once that
   * child has been found.
   */
  @NonNull
  public final TenantFooterProfileViewBinding footerProfileView;

  @NonNull
  public final EditText searchInputEditText;

  @NonNull
  public final View shadow;

  @NonNull
  public final SwipeRefreshLayout strTenants;

  @NonNull
  public final RecyclerView tenantsRecycleView;

  @NonNull
  public final Toolbar topToolbar;

  private FragmentTenantSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleLoadingBar blockLoading, @NonNull FeatureDataStateView dataStateView,
      @NonNull TenantFooterProfileViewBinding footerProfileView,
      @NonNull EditText searchInputEditText, @NonNull View shadow,
      @NonNull SwipeRefreshLayout strTenants, @NonNull RecyclerView tenantsRecycleView,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.blockLoading = blockLoading;
    this.dataStateView = dataStateView;
    this.footerProfileView = footerProfileView;
    this.searchInputEditText = searchInputEditText;
    this.shadow = shadow;
    this.strTenants = strTenants;
    this.tenantsRecycleView = tenantsRecycleView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenantSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenantSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use the parent to create layout params
    // for the root. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_tenant_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenantSelectorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the failure path after the block can still
    // read which lookup failed.
    int id;
    missingId: {
      id = R.id.blockLoading;
      CircleLoadingBar blockLoading = ViewBindings.findChildViewById(rootView, id);
      if (blockLoading == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.footerProfileView;
      View footerProfileView = ViewBindings.findChildViewById(rootView, id);
      if (footerProfileView == null) {
        break missingId;
      }
      // The footer child is bound only after its null check passes, so the nested bind never
      // receives null. Any exception the nested bind throws propagates as it is, instead of going
      // through the missing-ID path below.
      TenantFooterProfileViewBinding footerProfileViewBinding = TenantFooterProfileViewBinding.bind(footerProfileView);

      id = R.id.searchInputEditText;
      EditText searchInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEditText == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.strTenants;
      SwipeRefreshLayout strTenants = ViewBindings.findChildViewById(rootView, id);
      if (strTenants == null) {
        break missingId;
      }

      id = R.id.tenantsRecycleView;
      RecyclerView tenantsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (tenantsRecycleView == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes that the top element of the
      // layout is a ConstraintLayout.
      return new FragmentTenantSelectorBinding((ConstraintLayout) rootView, blockLoading,
          dataStateView, footerProfileViewBinding, searchInputEditText, shadow, strTenants,
          tenantsRecycleView, topToolbar);
    }
    // Example: if the search field is absent, id equals R.id.searchInputEditText, the checks after
    // it are skipped, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
