/*
 * Binds the poll viewer layout, exposing its bar area, moderation state bar, toolbar, the frame
 * container for poll fragments, the loading bar, the data state view and a shadow view. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves all seven
 * children by id in a fixed order; if one is absent it stops at once and throws with that view's
 * resource name. Because bind is the only way to construct an instance, a caller never sees a
 * partly filled binding.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_viewer_poll.R;

public final class PollViewerActivityBinding implements ViewBinding {
  /**
   * The top-level view, kept private and returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final Toolbar pollActivityToolbar;

  @NonNull
  public final FrameLayout pollFragmentsContainer;

  @NonNull
  public final CircleLoadingBar pollViewerLoadingView;

  @NonNull
  public final View shadow;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private PollViewerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barArea, @NonNull FeatureDataStateView dataStateView,
      @NonNull ModerationStateView onModerationBar, @NonNull Toolbar pollActivityToolbar,
      @NonNull FrameLayout pollFragmentsContainer, @NonNull CircleLoadingBar pollViewerLoadingView,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.barArea = barArea;
    this.dataStateView = dataStateView;
    this.onModerationBar = onModerationBar;
    this.pollActivityToolbar = pollActivityToolbar;
    this.pollFragmentsContainer = pollFragmentsContainer;
    this.pollViewerLoadingView = pollViewerLoadingView;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, which leaves the root without parent-derived layout
   * parameters.
   */
  @NonNull
  public static PollViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflate call returns the layout root rather than parent;
    // parent, when given, still shapes the layout parameters, and attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.poll_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollViewerActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // barArea is checked first and shadow last, so when several views are missing, the exception
      // names whichever comes earliest here; for example, a layout missing both onModerationBar
      // and shadow reports onModerationBar.
      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.pollActivityToolbar;
      Toolbar pollActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pollActivityToolbar == null) {
        break missingId;
      }

      id = R.id.pollFragmentsContainer;
      FrameLayout pollFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pollFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.pollViewerLoadingView;
      CircleLoadingBar pollViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pollViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root view itself is cast to ConstraintLayout rather than searched for; a root of
      // another type throws ClassCastException.
      return new PollViewerActivityBinding((ConstraintLayout) rootView, barArea, dataStateView,
          onModerationBar, pollActivityToolbar, pollFragmentsContainer, pollViewerLoadingView,
          shadow);
    }
    // Reached only after a break, with id holding the first missing view; getResourceName converts
    // it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
