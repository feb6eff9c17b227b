/*
 * Wraps the fragment_services layout as typed references to a loading bar, a data-state view, a
 * search field, a shadow view, a swipe-refresh container, a recycler and a toolbar, plus a nested
 * binding for the profile footer. inflate creates the view tree and hands it to bind. bind
 * resolves the eight children in a fixed order and returns the binding, or throws for the first id
 * it cannot find. The root must be a ConstraintLayout, because bind casts it.
 */
package ru.melrovio.smp.feature_service.databinding;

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

import ru.melrovio.smp.feature_service.R;
import ru.melrovio.smp.feature_tenant.databinding.TenantFooterProfileViewBinding;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleLoadingBar blockLoading;

  @NonNull
  public final FeatureDataStateView dataStateView;

  /**
   * A binding over the footer view, not the view itself; the footer's inner views are reached
   * through this object's fields.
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

  private FragmentServicesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. Adding the root to parent happens
    // below when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this labeled block bypasses the return and reaches the throw, so the
    // exception path runs only for a missing child.
    missingId: {
      // id is updated before every lookup, so a break leaves it naming the failing view; if the
      // first six lookups succeed and tenantsRecycleView is absent, the message names
      // tenantsRecycleView.
      id = R.id.blockLoading;
      // The generic lookup casts to the declared variable type, so a view with this id but the
      // wrong class throws ClassCastException rather than yielding null.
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
      // Wrapping happens only once the footer view is known to be non-null, so
      // TenantFooterProfileViewBinding.bind is never handed null.
      TenantFooterProfileViewBinding binding_footerProfileView = TenantFooterProfileViewBinding.bind(footerProfileView);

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

      return new FragmentServicesBinding((ConstraintLayout) rootView, blockLoading, dataStateView,
          binding_footerProfileView, searchInputEditText, shadow, strTenants, tenantsRecycleView,
          topToolbar);
    }
    // The numeric id is converted to its resource name for a readable message, and the failure
    // surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
