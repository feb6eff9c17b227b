/*
 * Wraps the image_viewer layout and exposes its loading bar, background view, bar area, data-state
 * view, drag layout, moderation bar, socials bar, toolbar, pager and YouTube player view as typed
 * final fields. inflate builds the view tree and hands it to bind, which looks up all ten children
 * by id in a fixed order. It constructs the binding only if every child is present. The first
 * absent child stops the lookups and is reported by resource name in a NullPointerException.
 */
package sib.melrovio.ru.feature_viewer_image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.SocialsView;
import sib.melrovio.ru.feature_viewer_image.R;
import sib.melrovio.ru.feature_viewer_image.ui.custom.MultiTouchViewPager;
import sib.melrovio.ru.feature_viewer_image.ui.custom.VerticalDragLayout;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name matches the layout id R.id.ImageViewerLoadingView exactly, capital letter
   * included, unlike the other fields.
   */
  @NonNull
  public final CircleLoadingBar ImageViewerLoadingView;

  @NonNull
  public final View backgroundColorView;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final VerticalDragLayout dragLayout;

  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final SocialsView svSocialsImage;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final MultiTouchViewPager viewPagerView;

  /**
   * Found through R.id.youtube_player_view, so the field name differs from its layout id. Search
   * the layout for the snake-case id, not for this name.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleLoadingBar ImageViewerLoadingView, @NonNull View backgroundColorView,
      @NonNull ConstraintLayout barArea, @NonNull FeatureDataStateView dataStateView,
      @NonNull VerticalDragLayout dragLayout, @NonNull ModerationStateView onModerationBar,
      @NonNull SocialsView svSocialsImage, @NonNull Toolbar topToolbar,
      @NonNull MultiTouchViewPager viewPagerView, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.ImageViewerLoadingView = ImageViewerLoadingView;
    this.backgroundColorView = backgroundColorView;
    this.barArea = barArea;
    this.dataStateView = dataStateView;
    this.dragLayout = dragLayout;
    this.onModerationBar = onModerationBar;
    this.svSocialsImage = svSocialsImage;
    this.topToolbar = topToolbar;
    this.viewPagerView = viewPagerView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned tree is detached and its root has no
    // container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added manually below. If attachToParent is
    // true, the nullable parent must still be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching. A break therefore leaves id naming the view that
    // was missing, and the code after the block reads it.
    missingId: {
      id = R.id.ImageViewerLoadingView;
      // findChildViewById searches under rootView for the id. A null result means the layout lacks
      // that view and sends control to the error path.
      CircleLoadingBar ImageViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.backgroundColorView;
      View backgroundColorView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorView == null) {
        break missingId;
      }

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

      id = R.id.dragLayout;
      VerticalDragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.svSocialsImage;
      SocialsView svSocialsImage = ViewBindings.findChildViewById(rootView, id);
      if (svSocialsImage == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerView;
      MultiTouchViewPager viewPagerView = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerView == null) {
        break missingId;
      }

      // This is the last lookup, so a layout without the player view fails here even when the nine
      // views before it were found.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Runs only after all ten views are found. The root must be a ConstraintLayout, or this cast
      // throws a ClassCastException.
      return new ImageViewerBinding((ConstraintLayout) rootView, ImageViewerLoadingView,
          backgroundColorView, barArea, dataStateView, dragLayout, onModerationBar, svSocialsImage,
          topToolbar, viewPagerView, youtubePlayerView);
    }
    // Example: if dragLayout is missing, the break happens with id equal to R.id.dragLayout. The
    // message becomes "Missing required view with ID: " followed by its package:id/dragLayout
    // name, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
