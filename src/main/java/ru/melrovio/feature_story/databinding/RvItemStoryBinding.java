/*
 * Binds the rv_item_story layout, whose root is a StoryItemView. The root is exposed both through
 * getRoot and as the public atsiItemStory field, which point to the same object. bind checks for
 * null and casts, with no child lookups.
 */
package ru.melrovio.feature_story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.melrovio.feature_story.R;
import ru.melrovio.feature_story.ui.item.customview.StoryItemView;

public final class RvItemStoryBinding implements ViewBinding {
  @NonNull
  private final StoryItemView rootView;

  /**
   * An alias of rootView rather than a nested view, because the root carries this id.
   */
  @NonNull
  public final StoryItemView atsiItemStory;

  private RvItemStoryBinding(@NonNull StoryItemView rootView,
      @NonNull StoryItemView atsiItemStory) {
    this.rootView = rootView;
    this.atsiItemStory = atsiItemStory;
  }

  @Override
  @NonNull
  public StoryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When a parent is passed, it only supplies layout params until addView
    // runs.
    View root = inflater.inflate(R.layout.rv_item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemStoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a StoryItemView.
    StoryItemView atsiItemStory = (StoryItemView) rootView;

    return new RvItemStoryBinding((StoryItemView) rootView, atsiItemStory);
  }
}
