/*
 * Turns the favorites_viewer layout into one object with typed references to its views. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up seven
 * required child views by id and hands them to the private constructor. The references are final
 * and set once, so callers reuse them instead of repeating findViewById calls. If any required
 * child is absent, bind throws and no object is built.
 */
package sib.melrovio.ru.feature_viewer_favorites.databinding;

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

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_viewer_favorites.R;

public final class FavoritesViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final CircleLoadingBar favoritesLoadingView;

  @NonNull
  public final RecyclerView listViewFavorites;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout srlFavorites;

  @NonNull
  public final View systemBarStub;

  @NonNull
  public final Toolbar topToolbar;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded; the
   * arguments are stored without further checks.
   */
  private FavoritesViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureDataStateView dataStateView, @NonNull CircleLoadingBar favoritesLoadingView,
      @NonNull RecyclerView listViewFavorites, @NonNull EditText searchEditText,
      @NonNull SwipeRefreshLayout srlFavorites, @NonNull View systemBarStub,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.dataStateView = dataStateView;
    this.favoritesLoadingView = favoritesLoadingView;
    this.listViewFavorites = listViewFavorites;
    this.searchEditText = searchEditText;
    this.srlFavorites = srlFavorites;
    this.systemBarStub = systemBarStub;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FavoritesViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attach set to false and added here afterwards, so the parent still
   * supplies layout params while this method decides whether to attach. attachToParent true needs
   * a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static FavoritesViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children beneath rootView in field order, and the first one not found ends the
   * search, so later views are never checked. For example, if dataStateView is found but
   * favoritesLoadingView is not, id still holds R.id.favoritesLoadingView at the break, and the
   * message names that view.
   */
  @NonNull
  public static FavoritesViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.favoritesLoadingView;
      CircleLoadingBar favoritesLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLoadingView == null) {
        break missingId;
      }

      id = R.id.listViewFavorites;
      RecyclerView listViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (listViewFavorites == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.srlFavorites;
      SwipeRefreshLayout srlFavorites = ViewBindings.findChildViewById(rootView, id);
      if (srlFavorites == null) {
        break missingId;
      }

      id = R.id.systemBarStub;
      View systemBarStub = ViewBindings.findChildViewById(rootView, id);
      if (systemBarStub == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FavoritesViewerBinding((ConstraintLayout) rootView, dataStateView,
          favoritesLoadingView, listViewFavorites, searchEditText, srlFavorites, systemBarStub,
          topToolbar);
    }
    // Converts the numeric id to its resource name, in package:type/entry form, so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
