/*
 * Binds the views of the fragment_list_common layout: toolbar, search field, balance header,
 * swipe-to-refresh list, loading and data-state views, and a bottom bar container. inflate creates
 * the layout and calls bind on its root. bind looks up eleven children by id in a fixed order and
 * leaves a labeled block at the first one missing. It then throws with that id's resource name;
 * otherwise it passes all views to the private constructor. The root must be a ConstraintLayout,
 * since bind casts it without checking.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentListCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBalanceHeader;

  @NonNull
  public final CircleLoadingBar commonListLoadingView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final LinearLayout llBottomBarCommonContainer;

  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final EditText searchInputEditText;

  @NonNull
  public final SwipeRefreshLayout srlCommon;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final TextView tvBalanceHeader;

  @NonNull
  public final View vBalanceDivider;

  @NonNull
  public final View vShadowConnector;

  /**
   * Private; bind is the only caller and passes views it has already checked are present.
   */
  private FragmentListCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBalanceHeader, @NonNull CircleLoadingBar commonListLoadingView,
      @NonNull FeatureDataStateView dataStateView,
      @NonNull LinearLayout llBottomBarCommonContainer, @NonNull RecyclerView rvCommon,
      @NonNull EditText searchInputEditText, @NonNull SwipeRefreshLayout srlCommon,
      @NonNull Toolbar topToolbar, @NonNull TextView tvBalanceHeader, @NonNull View vBalanceDivider,
      @NonNull View vShadowConnector) {
    this.rootView = rootView;
    this.clBalanceHeader = clBalanceHeader;
    this.commonListLoadingView = commonListLoadingView;
    this.dataStateView = dataStateView;
    this.llBottomBarCommonContainer = llBottomBarCommonContainer;
    this.rvCommon = rvCommon;
    this.searchInputEditText = searchInputEditText;
    this.srlCommon = srlCommon;
    this.topToolbar = topToolbar;
    this.tvBalanceHeader = tvBalanceHeader;
    this.vBalanceDivider = vBalanceDivider;
    this.vShadowConnector = vShadowConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params, so the caller
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so inflate returns the layout root rather than parent, keeping
    // bind's input the same in both cases. A true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListCommonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Each step records the id before the lookup, so a break always leaves id naming the view that
    // was not found. The fixed order means that with both rvCommon and srlCommon absent, only
    // rvCommon is reported.
    missingId: {
      id = R.id.clBalanceHeader;
      ConstraintLayout clBalanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (clBalanceHeader == null) {
        break missingId;
      }

      id = R.id.commonListLoadingView;
      CircleLoadingBar commonListLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commonListLoadingView == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.llBottomBarCommonContainer;
      LinearLayout llBottomBarCommonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarCommonContainer == null) {
        break missingId;
      }

      id = R.id.rvCommon;
      RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.searchInputEditText;
      EditText searchInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEditText == null) {
        break missingId;
      }

      id = R.id.srlCommon;
      SwipeRefreshLayout srlCommon = ViewBindings.findChildViewById(rootView, id);
      if (srlCommon == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tvBalanceHeader;
      TextView tvBalanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceHeader == null) {
        break missingId;
      }

      id = R.id.vBalanceDivider;
      // vBalanceDivider and vShadowConnector are typed as plain View, so any view with these ids
      // is accepted. The typed fields above need a view of their declared type.
      View vBalanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBalanceDivider == null) {
        break missingId;
      }

      id = R.id.vShadowConnector;
      View vShadowConnector = ViewBindings.findChildViewById(rootView, id);
      if (vShadowConnector == null) {
        break missingId;
      }

      // The root is cast without an instanceof check, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than through the missing-view
      // path.
      return new FragmentListCommonBinding((ConstraintLayout) rootView, clBalanceHeader,
          commonListLoadingView, dataStateView, llBottomBarCommonContainer, rvCommon,
          searchInputEditText, srlCommon, topToolbar, tvBalanceHeader, vBalanceDivider,
          vShadowConnector);
    }
    // Converts the failing numeric id into its package:type/name form for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
