/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding has no child fields, only
 * that root. bind does no id lookups; it rejects a null view and casts it.
 */
package ru.melrovio.feature_story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melrovio.feature_story.R;

public final class RvItemStoriesContainerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private RvItemStoriesContainerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoriesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStoriesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. When attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.rv_item_stories_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemStoriesContainerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is caught here with the message rootView
    // instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new RvItemStoriesContainerBinding((RecyclerView) rootView);
  }
}
