/*
 * Wraps the inflated circle_loading_bar layout, whose root must be a ConstraintLayout. The binding
 * exposes only that root because no child views are looked up, and inflate builds the view tree
 * and then hands it to bind, which checks and casts it.
 */
package sib.melrovio.ru.feature_view_circle_loading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sib.melrovio.ru.feature_view_circle_loading.R;

public final class CircleLoadingBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CircleLoadingBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleLoadingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleLoadingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout
    // parameters; attaching happens below, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.circle_loading_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleLoadingBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CircleLoadingBarBinding((ConstraintLayout) rootView);
  }
}
