/*
 * Binds the viewpager_item_story layout. Its ConstraintLayout root is also exposed as
 * clContentContainer, and it holds a PlayerView, image, title and description views, a progress
 * indicator, two FrameLayouts, three LinearLayouts and a SocialsView. inflate creates the tree,
 * and bind resolves thirteen children by id in alphabetical order before building the holder. If
 * any child is missing, bind stops at that one and throws a NullPointerException naming its
 * resource, so nothing partially bound is returned.
 */
package ru.melrovio.feature_story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melrovio.feature_story.R;

import sib.melrovio.ru.feature_view_socials.SocialsView;

public final class ViewpagerItemStoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view to place in a page or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An alias of rootView. The root carries this id, so bind obtains it by a cast rather than a
   * search.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  /**
   * The ExoPlayer UI view. This binding only stores the reference and never attaches a player.
   */
  @NonNull
  public final PlayerView epvSlideVideo;

  @NonNull
  public final FrameLayout flCloseStories;

  @NonNull
  public final FrameLayout flGesturesSupport;

  @NonNull
  public final ImageView ivCloseStories;

  @NonNull
  public final ImageView ivReloadMedia;

  @NonNull
  public final ImageView ivSlideImage;

  @NonNull
  public final LinearLayout llBottomBarCommandContainer;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llProgressContainer;

  @NonNull
  public final CircularProgressIndicator pbSlideLoad;

  @NonNull
  public final SocialsView svSocialsSlide;

  @NonNull
  public final TextView tvSlideDescription;

  @NonNull
  public final TextView tvSlideTitle;

  /**
   * Takes fifteen views, root included. The parameter order must match the call at the end of
   * bind, because many parameters share a type: two FrameLayouts, three ImageViews, three
   * LinearLayouts and two TextViews. A swap between them would still compile.
   */
  private ViewpagerItemStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull PlayerView epvSlideVideo,
      @NonNull FrameLayout flCloseStories, @NonNull FrameLayout flGesturesSupport,
      @NonNull ImageView ivCloseStories, @NonNull ImageView ivReloadMedia,
      @NonNull ImageView ivSlideImage, @NonNull LinearLayout llBottomBarCommandContainer,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llProgressContainer,
      @NonNull CircularProgressIndicator pbSlideLoad, @NonNull SocialsView svSocialsSlide,
      @NonNull TextView tvSlideDescription, @NonNull TextView tvSlideTitle) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.epvSlideVideo = epvSlideVideo;
    this.flCloseStories = flCloseStories;
    this.flGesturesSupport = flGesturesSupport;
    this.ivCloseStories = ivCloseStories;
    this.ivReloadMedia = ivReloadMedia;
    this.ivSlideImage = ivSlideImage;
    this.llBottomBarCommandContainer = llBottomBarCommandContainer;
    this.llInfo = llInfo;
    this.llProgressContainer = llProgressContainer;
    this.pbSlideLoad = pbSlideLoad;
    this.svSocialsSlide = svSocialsSlide;
    this.tvSlideDescription = tvSlideDescription;
    this.tvSlideTitle = tvSlideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, though the parent's layout params still apply. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.viewpager_item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemStoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup. id is overwritten before each
    // search, so after a break it holds the id of the view that was not found.
    missingId: {
      // Cast first and outside the id bookkeeping, because findChildViewById looks only beneath
      // the root. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clContentContainer = (ConstraintLayout) rootView;

      // Thirteen lookups follow in a fixed order. If both epvSlideVideo and tvSlideTitle were
      // absent, only epvSlideVideo would be reported.
      id = R.id.epvSlideVideo;
      PlayerView epvSlideVideo = ViewBindings.findChildViewById(rootView, id);
      if (epvSlideVideo == null) {
        break missingId;
      }

      id = R.id.flCloseStories;
      FrameLayout flCloseStories = ViewBindings.findChildViewById(rootView, id);
      if (flCloseStories == null) {
        break missingId;
      }

      id = R.id.flGesturesSupport;
      FrameLayout flGesturesSupport = ViewBindings.findChildViewById(rootView, id);
      if (flGesturesSupport == null) {
        break missingId;
      }

      id = R.id.ivCloseStories;
      ImageView ivCloseStories = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseStories == null) {
        break missingId;
      }

      id = R.id.ivReloadMedia;
      ImageView ivReloadMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadMedia == null) {
        break missingId;
      }

      id = R.id.ivSlideImage;
      ImageView ivSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideImage == null) {
        break missingId;
      }

      id = R.id.llBottomBarCommandContainer;
      LinearLayout llBottomBarCommandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarCommandContainer == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llProgressContainer;
      LinearLayout llProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProgressContainer == null) {
        break missingId;
      }

      id = R.id.pbSlideLoad;
      CircularProgressIndicator pbSlideLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbSlideLoad == null) {
        break missingId;
      }

      id = R.id.svSocialsSlide;
      SocialsView svSocialsSlide = ViewBindings.findChildViewById(rootView, id);
      if (svSocialsSlide == null) {
        break missingId;
      }

      id = R.id.tvSlideDescription;
      TextView tvSlideDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideDescription == null) {
        break missingId;
      }

      id = R.id.tvSlideTitle;
      TextView tvSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null, so every public field of the
      // result is set.
      return new ViewpagerItemStoryBinding((ConstraintLayout) rootView, clContentContainer,
          epvSlideVideo, flCloseStories, flGesturesSupport, ivCloseStories, ivReloadMedia,
          ivSlideImage, llBottomBarCommandContainer, llInfo, llProgressContainer, pbSlideLoad,
          svSocialsSlide, tvSlideDescription, tvSlideTitle);
    }
    // getResourceName gives the package-qualified id name. For example, the message ends in
    // :id/svSocialsSlide when the socials view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
