/*
 * Gives typed access to the views of the poll answers list layout: the answers list, toolbar,
 * loading bar, data state view, state text, bottom shadow and the pass-again button with its
 * image. Both inflate overloads end in bind, which finds each required child by id in a fixed
 * order and then either builds the object or throws, naming the first view it could not find. Only
 * bind calls the constructor, so every public field is non-null on any instance a caller holds.
 * The references are final, and the class keeps no other state.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_viewer_poll.R;

public final class PollAnswersListFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView answersListView;

  @NonNull
  public final View bottomNavBarShadow;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final ConstraintLayout passAgainButton;

  @NonNull
  public final ImageView passAgainButtonImg;

  @NonNull
  public final CircleLoadingBar pollListLoadingView;

  @NonNull
  public final Toolbar pollListToolbar;

  @NonNull
  public final TextView pollStateTextView;

  /**
   * Private so that bind is the only caller, and bind has already checked every argument against
   * null.
   */
  private PollAnswersListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView answersListView, @NonNull View bottomNavBarShadow,
      @NonNull FeatureDataStateView dataStateView, @NonNull ConstraintLayout passAgainButton,
      @NonNull ImageView passAgainButtonImg, @NonNull CircleLoadingBar pollListLoadingView,
      @NonNull Toolbar pollListToolbar, @NonNull TextView pollStateTextView) {
    this.rootView = rootView;
    this.answersListView = answersListView;
    this.bottomNavBarShadow = bottomNavBarShadow;
    this.dataStateView = dataStateView;
    this.passAgainButton = passAgainButton;
    this.passAgainButtonImg = passAgainButtonImg;
    this.pollListLoadingView = pollListLoadingView;
    this.pollListToolbar = pollListToolbar;
    this.pollStateTextView = pollStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the layout
   * file are not applied; use the three-argument form to keep them.
   */
  @NonNull
  public static PollAnswersListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollAnswersListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent still supplies layout parameters but the
    // call returns the inflated root rather than the parent; the attaching is then done by hand.
    View root = inflater.inflate(R.layout.poll_answers_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollAnswersListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searches only below the root. If answersListView is present but bottomNavBarShadow is not,
      // the block is left with id set to R.id.bottomNavBarShadow, and the remaining six views are
      // never looked up.
      id = R.id.answersListView;
      RecyclerView answersListView = ViewBindings.findChildViewById(rootView, id);
      if (answersListView == null) {
        break missingId;
      }

      id = R.id.bottomNavBarShadow;
      View bottomNavBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBarShadow == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.passAgainButton;
      ConstraintLayout passAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (passAgainButton == null) {
        break missingId;
      }

      id = R.id.passAgainButtonImg;
      ImageView passAgainButtonImg = ViewBindings.findChildViewById(rootView, id);
      if (passAgainButtonImg == null) {
        break missingId;
      }

      id = R.id.pollListLoadingView;
      CircleLoadingBar pollListLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pollListLoadingView == null) {
        break missingId;
      }

      id = R.id.pollListToolbar;
      Toolbar pollListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pollListToolbar == null) {
        break missingId;
      }

      id = R.id.pollStateTextView;
      TextView pollStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (pollStateTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new PollAnswersListFragmentBinding((ConstraintLayout) rootView, answersListView,
          bottomNavBarShadow, dataStateView, passAgainButton, passAgainButtonImg,
          pollListLoadingView, pollListToolbar, pollStateTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
