/*
 * Wraps the root LinearLayout of the answer_selector_fragment layout, which has no child views
 * looked up by ID. Callers either inflate the layout through inflate or wrap an existing view
 * through bind, then reach it through getRoot.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class AnswerSelectorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AnswerSelectorFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached, with no layout parameters taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it supplies layout parameters only and the
    // inflated root itself is returned. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.answer_selector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerSelectorFragmentBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView" before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AnswerSelectorFragmentBinding((LinearLayout) rootView);
  }
}
