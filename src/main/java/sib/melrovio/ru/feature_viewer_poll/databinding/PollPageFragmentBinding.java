/*
 * Wraps the poll page layout and exposes as typed fields its toolbar, scroll view, description
 * text, the linear container for poll components, the loading bar and the data state view. Each
 * inflate overload inflates the layout and hands the root to bind. bind looks up the six children
 * one after another, then either returns an instance with every field filled or throws, naming the
 * first child it could not find. The object keeps no state beyond these final references.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_viewer_poll.R;

public final class PollPageFragmentBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot and typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final LinearLayout pollComponentsContainer;

  @NonNull
  public final TextView pollDescription;

  @NonNull
  public final CircleLoadingBar pollLoadingView;

  @NonNull
  public final ScrollView pollScrollView;

  @NonNull
  public final Toolbar pollToolbar;

  /**
   * Private; bind calls it only after every child lookup has succeeded.
   */
  private PollPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureDataStateView dataStateView,
      @NonNull LinearLayout pollComponentsContainer, @NonNull TextView pollDescription,
      @NonNull CircleLoadingBar pollLoadingView, @NonNull ScrollView pollScrollView,
      @NonNull Toolbar pollToolbar) {
    this.rootView = rootView;
    this.dataStateView = dataStateView;
    this.pollComponentsContainer = pollComponentsContainer;
    this.pollDescription = pollDescription;
    this.pollLoadingView = pollLoadingView;
    this.pollScrollView = pollScrollView;
    this.pollToolbar = pollToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root's layout parameters from the layout file are
   * dropped.
   */
  @NonNull
  public static PollPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so the returned view is the layout root, not the
    // parent; parent is still used to build layout parameters, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.poll_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure. If pollDescription is absent, the block is left with id
      // equal to R.id.pollDescription, and pollLoadingView, pollScrollView and pollToolbar are
      // never searched.
      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.pollComponentsContainer;
      LinearLayout pollComponentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollComponentsContainer == null) {
        break missingId;
      }

      id = R.id.pollDescription;
      TextView pollDescription = ViewBindings.findChildViewById(rootView, id);
      if (pollDescription == null) {
        break missingId;
      }

      id = R.id.pollLoadingView;
      CircleLoadingBar pollLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pollLoadingView == null) {
        break missingId;
      }

      id = R.id.pollScrollView;
      ScrollView pollScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pollScrollView == null) {
        break missingId;
      }

      id = R.id.pollToolbar;
      Toolbar pollToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pollToolbar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new PollPageFragmentBinding((ConstraintLayout) rootView, dataStateView,
          pollComponentsContainer, pollDescription, pollLoadingView, pollScrollView, pollToolbar);
    }
    // Only a failed lookup reaches this point; the resource name makes the exception message
    // readable where a bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
