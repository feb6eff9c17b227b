/*
 * Gives typed access to the view_item_story layout: a FrameLayout root, a ConstraintLayout, an
 * inner FrameLayout, three ImageViews and a title TextView. The root is also published as
 * flStoryContainer. inflate always goes through bind, which resolves each child by id in a fixed
 * order. The holder is built only when every child is present; the first missing id stops the
 * lookups and becomes the text of a NullPointerException.
 */
package ru.melrovio.feature_story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.feature_story.R;

public final class ViewItemStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout containerStoryItem;

  @NonNull
  public final FrameLayout flItemStory;

  /**
   * Same object as rootView; bind casts the root to fill it.
   */
  @NonNull
  public final FrameLayout flStoryContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImageUnderlay;

  @NonNull
  public final TextView tvTitle;

  private ViewItemStoryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout containerStoryItem, @NonNull FrameLayout flItemStory,
      @NonNull FrameLayout flStoryContainer, @NonNull ImageView ivBackground,
      @NonNull ImageView ivIcon, @NonNull ImageView ivImageUnderlay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerStoryItem = containerStoryItem;
    this.flItemStory = flItemStory;
    this.flStoryContainer = flStoryContainer;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.ivImageUnderlay = ivImageUnderlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created unattached, so the parent only supplies layout params. addView below
    // runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemStoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break id names whichever view failed. The order
    // here therefore decides which view is named when several are absent.
    missingId: {
      id = R.id.containerStoryItem;
      ConstraintLayout containerStoryItem = ViewBindings.findChildViewById(rootView, id);
      if (containerStoryItem == null) {
        break missingId;
      }

      id = R.id.flItemStory;
      FrameLayout flItemStory = ViewBindings.findChildViewById(rootView, id);
      if (flItemStory == null) {
        break missingId;
      }

      // Taken from the root by a cast, placed between lookups without touching id.
      // findChildViewById searches only descendants and would not find the root's own id.
      FrameLayout flStoryContainer = (FrameLayout) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUnderlay;
      ImageView ivImageUnderlay = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUnderlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewItemStoryBinding((FrameLayout) rootView, containerStoryItem, flItemStory,
          flStoryContainer, ivBackground, ivIcon, ivImageUnderlay, tvTitle);
    }
    // For example, a layout without tvTitle yields a message ending in :id/tvTitle, after all five
    // earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
