/*
 * Binds the fragment_gratitude_primitive layout to typed view fields. inflate builds the view tree
 * and passes its root to bind. bind checks each required child id in turn and creates the binding
 * only when all of them are found. The root ConstraintLayout is exposed through getRoot() and
 * again as gratitudeDialog. If a child is missing, binding fails with an exception that names that
 * child's resource.
 */
package sib.melrovio.ru.feature_dialog_gratitude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_dialog_gratitude.R;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;

public final class FragmentGratitudePrimitiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout componentsLinearLayout;

  @NonNull
  public final NestedScrollView componentsScrollView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  /**
   * This holds the root view, the same instance as rootView, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout gratitudeDialog;

  @NonNull
  public final CircleLoadingBar gratitudeLoadingView;

  @NonNull
  public final Toolbar gratitudeToolbar;

  private FragmentGratitudePrimitiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout componentsLinearLayout, @NonNull NestedScrollView componentsScrollView,
      @NonNull FeatureDataStateView dataStateView, @NonNull ConstraintLayout gratitudeDialog,
      @NonNull CircleLoadingBar gratitudeLoadingView, @NonNull Toolbar gratitudeToolbar) {
    this.rootView = rootView;
    this.componentsLinearLayout = componentsLinearLayout;
    this.componentsScrollView = componentsScrollView;
    this.dataStateView = dataStateView;
    this.gratitudeDialog = gratitudeDialog;
    this.gratitudeLoadingView = gratitudeLoadingView;
    this.gratitudeToolbar = gratitudeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGratitudePrimitiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGratitudePrimitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while the false flag keeps the returned view
    // as the inflated root. Attaching happens only on request, in the lines below.
    View root = inflater.inflate(R.layout.fragment_gratitude_primitive, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGratitudePrimitiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.componentsLinearLayout;
      LinearLayout componentsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentsLinearLayout == null) {
        break missingId;
      }

      id = R.id.componentsScrollView;
      NestedScrollView componentsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (componentsScrollView == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      // The root is cast only after dataStateView is found. A missing earlier child is thus
      // reported before a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout gratitudeDialog = (ConstraintLayout) rootView;

      id = R.id.gratitudeLoadingView;
      CircleLoadingBar gratitudeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (gratitudeLoadingView == null) {
        break missingId;
      }

      id = R.id.gratitudeToolbar;
      Toolbar gratitudeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gratitudeToolbar == null) {
        break missingId;
      }

      // This runs only when all five child lookups succeeded. The root is passed as both rootView
      // and gratitudeDialog.
      return new FragmentGratitudePrimitiveBinding((ConstraintLayout) rootView,
          componentsLinearLayout, componentsScrollView, dataStateView, gratitudeDialog,
          gratitudeLoadingView, gratitudeToolbar);
    }
    // id keeps the id of the failed lookup. For example, if the loading view and the toolbar are
    // both missing, only gratitudeLoadingView appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
