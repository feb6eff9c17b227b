/*
 * Binds the views of the activity_viewer_common_element layout to typed final fields, so callers
 * reach them without their own ID lookups. A caller gets an instance either from inflate, which
 * builds the view tree and passes its root to bind, or from bind directly when it already holds an
 * inflated tree. bind resolves the fields in a fixed order and either returns a fully populated
 * instance or throws at the first ID it can't find, so no field of a returned instance is null.
 * The root must be a ConstraintLayout, and getRoot hands that same view back to the caller.
 */
package sib.melrovio.ru.feature_viewer_common_element.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.FeatureEyeCount;
import sib.melrovio.ru.feature_view_socials.SocialsView;
import sib.melrovio.ru.feature_viewer_common_element.R;

/**
 * Holds one field per required view, and the constructor is private, so instances come only from
 * bind, either directly or through inflate.
 */
public final class ActivityViewerCommonElementBinding implements ViewBinding {
  /**
   * This is the root of the bound tree and is what getRoot returns. bind passes the same object in
   * again as newsRootContainer, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barAreaNews;

  @NonNull
  public final ConstraintLayout clDateTimePeriod;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final RecyclerView dynamicAttrViewerContainer;

  @NonNull
  public final Guideline guidlineHorizontal1;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ConstraintLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout iconContainerBase;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llBottomBarCommandButtonsContainer;

  @NonNull
  public final LinearLayout llBottomBarNewContainer;

  /**
   * llItemsContainer, rvScheduleContainer, tvItemsHeader and tvShowAll share their names with the
   * fields of IncludeItemsContainerSectionBinding. Here each one is found by its own ID search
   * from this root, and nothing in this class builds or uses that other binding.
   */
  @NonNull
  public final LinearLayout llItemsContainer;

  @NonNull
  public final LinearLayout llStatusSection;

  @NonNull
  public final NestedScrollView newsDataContainer;

  @NonNull
  public final FrameLayout newsFragmentContainerFrame;

  @NonNull
  public final ConstraintLayout newsHeader;

  @NonNull
  public final TextView newsHeaderDate;

  @NonNull
  public final ImageView newsHeaderImage;

  @NonNull
  public final TextView newsHeaderName;

  @NonNull
  public final ImageCollectionView newsImage;

  /**
   * This field is not looked up by ID. bind fills it with the root view itself, so it is identical
   * to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout newsRootContainer;

  @NonNull
  public final CircleLoadingBar newsViewerLoadingView;

  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final FeatureEyeCount projectEyeCounter;

  @NonNull
  public final RecyclerView rvScheduleContainer;

  /**
   * Typed as plain View, so only View methods apply to it unless the caller casts it.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final SocialsView svSocialsCommon;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final TextView tvBottomPost;

  @NonNull
  public final TextView tvDatePeriod;

  @NonNull
  public final TextView tvItemsHeader;

  @NonNull
  public final TextView tvNewsText;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTopPost;

  /**
   * Only stores its arguments and checks nothing itself, relying on bind having rejected every
   * null. Many neighbouring parameters share a type (for example the run of TextViews at the end),
   * so a swapped argument in bind's call would still compile and bind the wrong view.
   */
  private ActivityViewerCommonElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barAreaNews, @NonNull ConstraintLayout clDateTimePeriod,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull ConstraintLayout contentContainer,
      @NonNull FeatureDataStateView dataStateView,
      @NonNull RecyclerView dynamicAttrViewerContainer, @NonNull Guideline guidlineHorizontal1,
      @NonNull TextView headerSubtitle, @NonNull ConstraintLayout headerTextContainer,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout iconContainerBase,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconDecorator,
      @NonNull ImageView ivStatusIcon, @NonNull LinearLayout llBottomBarCommandButtonsContainer,
      @NonNull LinearLayout llBottomBarNewContainer, @NonNull LinearLayout llItemsContainer,
      @NonNull LinearLayout llStatusSection, @NonNull NestedScrollView newsDataContainer,
      @NonNull FrameLayout newsFragmentContainerFrame, @NonNull ConstraintLayout newsHeader,
      @NonNull TextView newsHeaderDate, @NonNull ImageView newsHeaderImage,
      @NonNull TextView newsHeaderName, @NonNull ImageCollectionView newsImage,
      @NonNull ConstraintLayout newsRootContainer, @NonNull CircleLoadingBar newsViewerLoadingView,
      @NonNull ModerationStateView onModerationBar, @NonNull FeatureEyeCount projectEyeCounter,
      @NonNull RecyclerView rvScheduleContainer, @NonNull View shadow,
      @NonNull SocialsView svSocialsCommon, @NonNull Toolbar topToolbar,
      @NonNull TextView tvBottomPost, @NonNull TextView tvDatePeriod,
      @NonNull TextView tvItemsHeader, @NonNull TextView tvNewsText, @NonNull TextView tvNewsTitle,
      @NonNull TextView tvShowAll, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvTimePeriod, @NonNull TextView tvTopPost) {
    this.rootView = rootView;
    this.barAreaNews = barAreaNews;
    this.clDateTimePeriod = clDateTimePeriod;
    this.clHeaderContainer = clHeaderContainer;
    this.contentContainer = contentContainer;
    this.dataStateView = dataStateView;
    this.dynamicAttrViewerContainer = dynamicAttrViewerContainer;
    this.guidlineHorizontal1 = guidlineHorizontal1;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.iconContainerBase = iconContainerBase;
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
    this.ivStatusIcon = ivStatusIcon;
    this.llBottomBarCommandButtonsContainer = llBottomBarCommandButtonsContainer;
    this.llBottomBarNewContainer = llBottomBarNewContainer;
    this.llItemsContainer = llItemsContainer;
    this.llStatusSection = llStatusSection;
    this.newsDataContainer = newsDataContainer;
    this.newsFragmentContainerFrame = newsFragmentContainerFrame;
    this.newsHeader = newsHeader;
    this.newsHeaderDate = newsHeaderDate;
    this.newsHeaderImage = newsHeaderImage;
    this.newsHeaderName = newsHeaderName;
    this.newsImage = newsImage;
    this.newsRootContainer = newsRootContainer;
    this.newsViewerLoadingView = newsViewerLoadingView;
    this.onModerationBar = onModerationBar;
    this.projectEyeCounter = projectEyeCounter;
    this.rvScheduleContainer = rvScheduleContainer;
    this.shadow = shadow;
    this.svSocialsCommon = svSocialsCommon;
    this.topToolbar = topToolbar;
    this.tvBottomPost = tvBottomPost;
    this.tvDatePeriod = tvDatePeriod;
    this.tvItemsHeader = tvItemsHeader;
    this.tvNewsText = tvNewsText;
    this.tvNewsTitle = tvNewsTitle;
    this.tvShowAll = tvShowAll;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTopPost = tvTopPost;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, never one of its children. The caller
   * places this view on screen or in a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, LayoutInflater applies none of the
   * root's layout_ attributes as LayoutParams until the caller places the view.
   */
  @NonNull
  public static ActivityViewerCommonElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only to build the root's LayoutParams during inflation, and attaching is done by
   * hand afterwards. When attachToParent is true, parent is dereferenced, so it must not be null.
   */
  @NonNull
  public static ActivityViewerCommonElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root. With true, LayoutInflater would
    // return parent instead, and bind would check the wrong view as the root.
    View root = inflater.inflate(R.layout.activity_viewer_common_element, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws on a missing ID, the inflated tree
      // stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by ID in the order of the fields and constructs the binding only
   * after all 41 lookups succeed. Any failure means the tree does not hold a view this class
   * needs, and the method throws instead of returning a partly filled binding.
   */
  @NonNull
  public static ActivityViewerCommonElementBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names exactly the view that was missing.
    int id;
    // This labeled block acts as an early exit: every lookup breaks out on null, which skips the
    // return, so the throw below is reached only on failure. For example, if tvShowAll is absent,
    // id was last set to R.id.tvShowAll and that name is reported, and the views after it are
    // never looked up.
    missingId: {
      id = R.id.barAreaNews;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // and it returns null when nothing matches. The result is cast to the variable's type, so a
      // view of another class under this ID throws ClassCastException instead of yielding null. If
      // rootView is not a ViewGroup, this first lookup already fails and barAreaNews is reported.
      ConstraintLayout barAreaNews = ViewBindings.findChildViewById(rootView, id);
      if (barAreaNews == null) {
        break missingId;
      }

      id = R.id.clDateTimePeriod;
      ConstraintLayout clDateTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (clDateTimePeriod == null) {
        break missingId;
      }

      id = R.id.clHeaderContainer;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.dynamicAttrViewerContainer;
      RecyclerView dynamicAttrViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicAttrViewerContainer == null) {
        break missingId;
      }

      id = R.id.guidlineHorizontal1;
      Guideline guidlineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (guidlineHorizontal1 == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerTextContainer;
      ConstraintLayout headerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTextContainer == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iconContainerBase;
      ConstraintLayout iconContainerBase = ViewBindings.findChildViewById(rootView, id);
      if (iconContainerBase == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemIconDecorator;
      ImageView itemIconDecorator = ViewBindings.findChildViewById(rootView, id);
      if (itemIconDecorator == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.llBottomBarCommandButtonsContainer;
      LinearLayout llBottomBarCommandButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarCommandButtonsContainer == null) {
        break missingId;
      }

      id = R.id.llBottomBarNewContainer;
      LinearLayout llBottomBarNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarNewContainer == null) {
        break missingId;
      }

      id = R.id.llItemsContainer;
      LinearLayout llItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemsContainer == null) {
        break missingId;
      }

      id = R.id.llStatusSection;
      LinearLayout llStatusSection = ViewBindings.findChildViewById(rootView, id);
      if (llStatusSection == null) {
        break missingId;
      }

      id = R.id.newsDataContainer;
      NestedScrollView newsDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsDataContainer == null) {
        break missingId;
      }

      id = R.id.newsFragmentContainerFrame;
      FrameLayout newsFragmentContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (newsFragmentContainerFrame == null) {
        break missingId;
      }

      id = R.id.newsHeader;
      ConstraintLayout newsHeader = ViewBindings.findChildViewById(rootView, id);
      if (newsHeader == null) {
        break missingId;
      }

      id = R.id.newsHeaderDate;
      TextView newsHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderDate == null) {
        break missingId;
      }

      id = R.id.newsHeaderImage;
      ImageView newsHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderImage == null) {
        break missingId;
      }

      id = R.id.newsHeaderName;
      TextView newsHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderName == null) {
        break missingId;
      }

      id = R.id.newsImage;
      ImageCollectionView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // Because the search skips the root, the root's field is taken from rootView directly. A
      // root that is not a ConstraintLayout throws ClassCastException here, even after the first
      // 25 lookups have passed.
      ConstraintLayout newsRootContainer = (ConstraintLayout) rootView;

      id = R.id.newsViewerLoadingView;
      CircleLoadingBar newsViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (newsViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.projectEyeCounter;
      FeatureEyeCount projectEyeCounter = ViewBindings.findChildViewById(rootView, id);
      if (projectEyeCounter == null) {
        break missingId;
      }

      id = R.id.rvScheduleContainer;
      RecyclerView rvScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.svSocialsCommon;
      SocialsView svSocialsCommon = ViewBindings.findChildViewById(rootView, id);
      if (svSocialsCommon == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tvBottomPost;
      TextView tvBottomPost = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPost == null) {
        break missingId;
      }

      id = R.id.tvDatePeriod;
      TextView tvDatePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePeriod == null) {
        break missingId;
      }

      id = R.id.tvItemsHeader;
      TextView tvItemsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsHeader == null) {
        break missingId;
      }

      id = R.id.tvNewsText;
      TextView tvNewsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsText == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvShowAll;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvTimePeriod;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvTopPost;
      TextView tvTopPost = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPost == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // parameter, giving the same object as newsRootContainer.
      return new ActivityViewerCommonElementBinding((ConstraintLayout) rootView, barAreaNews,
          clDateTimePeriod, clHeaderContainer, contentContainer, dataStateView,
          dynamicAttrViewerContainer, guidlineHorizontal1, headerSubtitle, headerTextContainer,
          headerTitle, iconContainerBase, itemIcon, itemIconDecorator, ivStatusIcon,
          llBottomBarCommandButtonsContainer, llBottomBarNewContainer, llItemsContainer,
          llStatusSection, newsDataContainer, newsFragmentContainerFrame, newsHeader,
          newsHeaderDate, newsHeaderImage, newsHeaderName, newsImage, newsRootContainer,
          newsViewerLoadingView, onModerationBar, projectEyeCounter, rvScheduleContainer, shadow,
          svSocialsCommon, topToolbar, tvBottomPost, tvDatePeriod, tvItemsHeader, tvNewsText,
          tvNewsTitle, tvShowAll, tvStatusTitle, tvTimePeriod, tvTopPost);
    }
    // getResourceName turns the numeric ID left in id into its full resource name of the form
    // package:type/name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended, so the caller sees which view the
    // tree lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
