/*
 * Gives typed access to the fragment_list_html screen, which sits in a ConstraintLayout root. It
 * holds a toolbar with a menu button, a RecyclerView, a loading bar, a data-state view, a menu
 * container and a shadow view. Both inflate overloads funnel into bind. bind looks up all seven
 * children by id in a fixed order and returns a binding only when every one is found; otherwise it
 * throws, naming the first one missing. All fields are final, so a binding stays tied to the views
 * found at bind time.
 */
package sib.melrovio.ru.feature_list_html.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_html.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentListHtmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final ImageView htmlMenuButton;

  @NonNull
  public final CircleLoadingBar listHtmlLoadingView;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final RecyclerView rvHtml;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final View vShadowConnector;

  private FragmentListHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureDataStateView dataStateView, @NonNull ImageView htmlMenuButton,
      @NonNull CircleLoadingBar listHtmlLoadingView, @NonNull FrameLayout menuContainer,
      @NonNull RecyclerView rvHtml, @NonNull Toolbar topToolbar, @NonNull View vShadowConnector) {
    this.rootView = rootView;
    this.dataStateView = dataStateView;
    this.htmlMenuButton = htmlMenuButton;
    this.listHtmlLoadingView = listHtmlLoadingView;
    this.menuContainer = menuContainer;
    this.rvHtml = rvHtml;
    this.topToolbar = topToolbar;
    this.vShadowConnector = vShadowConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the view gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_list_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListHtmlBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and names the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run from dataStateView through vShadowConnector. Reordering them changes which id
      // is reported when several are absent.
      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.htmlMenuButton;
      ImageView htmlMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (htmlMenuButton == null) {
        break missingId;
      }

      id = R.id.listHtmlLoadingView;
      CircleLoadingBar listHtmlLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (listHtmlLoadingView == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.rvHtml;
      RecyclerView rvHtml = ViewBindings.findChildViewById(rootView, id);
      if (rvHtml == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.vShadowConnector;
      View vShadowConnector = ViewBindings.findChildViewById(rootView, id);
      if (vShadowConnector == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view error.
      return new FragmentListHtmlBinding((ConstraintLayout) rootView, dataStateView, htmlMenuButton,
          listHtmlLoadingView, menuContainer, rvHtml, topToolbar, vShadowConnector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException whose text ends with the resource name. For
    // example, a layout without rvHtml yields a message naming rvHtml's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
