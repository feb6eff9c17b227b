/*
 * Binds the views of the product card layout to typed fields, so callers can reach each view
 * without repeated lookups. Callers either use an inflate overload, which inflates
 * R.layout.product_card and then hands the root to bind, or call bind on a root they already
 * inflated. bind looks up each required child by resource id and throws on the first id it cannot
 * find. When every view is found, it passes them all to the private constructor, which stores them
 * in final fields. The top element of the layout must be a CoordinatorLayout, and that one object
 * is exposed both by getRoot and by projectRootContainer.
 */
package sib.melrovio.ru.feature_viewer_project.databinding;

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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sib.melrovio.ru.feature_list_common.ui.custom_view.TwoStateValueCounterButton;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes;
import sib.melrovio.ru.feature_viewer_project.R;
import sib.melrovio.ru.feature_viewer_project.ui.custom_view.CartButton;

@SuppressWarnings("all")
public final class ProductCardBinding implements ViewBinding {
  /**
   * Holds the object returned by getRoot. bind casts the passed view to CoordinatorLayout, so the
   * layout's top element has to be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is final and assigned once by the constructor. Each is non-null when
   * the instance came from bind, because bind returns only after every lookup has found a view.
   */
  @NonNull
  public final TwoStateValueCounterButton addToCartBtn;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView avatarFadeBottom;

  @NonNull
  public final ImageView avatarFadeTop;

  /**
   * Its id is R.id.b_barrier, the only field here whose id name differs from the field name, so
   * searching the layout for "bBarrier" will not find it.
   */
  @NonNull
  public final Barrier bBarrier;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final CartButton btnOrderTransaction;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout flButtonContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final CircleLoadingBar personViewerLoadingView;

  @NonNull
  public final TextView productCaloriesTv;

  @NonNull
  public final FeatureLikes productLikeBtn;

  @NonNull
  public final TextView productPriceTv;

  @NonNull
  public final TextView productTitleTv;

  @NonNull
  public final TextView productWeightTv;

  @NonNull
  public final ConstraintLayout profileDataContainer;

  @NonNull
  public final ConstraintLayout projectContentContainer;

  @NonNull
  public final RecyclerView projectFcvContainer;

  /**
   * Not looked up like the others: bind takes the root view itself, so this is the same object
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout projectRootContainer;

  @NonNull
  public final NestedScrollView projectScrollContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final View spaseView;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final ImageCollectionView userAvatar;

  @NonNull
  public final View userAvatarStub;

  @NonNull
  public final ConstraintLayout weightContainer;

  /**
   * Only bind calls this. Many parameters share a type (four TextViews, five ConstraintLayouts,
   * four plain Views), so swapping two arguments in the call in bind still compiles but binds the
   * wrong views; the argument order there must match this list.
   */
  private ProductCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TwoStateValueCounterButton addToCartBtn, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView avatarFadeBottom, @NonNull ImageView avatarFadeTop,
      @NonNull Barrier bBarrier, @NonNull ConstraintLayout barArea,
      @NonNull CartButton btnOrderTransaction,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FeatureDataStateView dataStateView, @NonNull View dividerView,
      @NonNull FrameLayout flButtonContainer, @NonNull LinearLayout listContainer,
      @NonNull ModerationStateView onModerationBar,
      @NonNull CircleLoadingBar personViewerLoadingView, @NonNull TextView productCaloriesTv,
      @NonNull FeatureLikes productLikeBtn, @NonNull TextView productPriceTv,
      @NonNull TextView productTitleTv, @NonNull TextView productWeightTv,
      @NonNull ConstraintLayout profileDataContainer,
      @NonNull ConstraintLayout projectContentContainer,
      @NonNull RecyclerView projectFcvContainer, @NonNull CoordinatorLayout projectRootContainer,
      @NonNull NestedScrollView projectScrollContainer, @NonNull View shadow,
      @NonNull View spaseView, @NonNull Toolbar topToolbar, @NonNull ImageCollectionView userAvatar,
      @NonNull View userAvatarStub, @NonNull ConstraintLayout weightContainer) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.appbarLayout = appbarLayout;
    this.avatarFadeBottom = avatarFadeBottom;
    this.avatarFadeTop = avatarFadeTop;
    this.bBarrier = bBarrier;
    this.barArea = barArea;
    this.btnOrderTransaction = btnOrderTransaction;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dataStateView = dataStateView;
    this.dividerView = dividerView;
    this.flButtonContainer = flButtonContainer;
    this.listContainer = listContainer;
    this.onModerationBar = onModerationBar;
    this.personViewerLoadingView = personViewerLoadingView;
    this.productCaloriesTv = productCaloriesTv;
    this.productLikeBtn = productLikeBtn;
    this.productPriceTv = productPriceTv;
    this.productTitleTv = productTitleTv;
    this.productWeightTv = productWeightTv;
    this.profileDataContainer = profileDataContainer;
    this.projectContentContainer = projectContentContainer;
    this.projectFcvContainer = projectFcvContainer;
    this.projectRootContainer = projectRootContainer;
    this.projectScrollContainer = projectScrollContainer;
    this.shadow = shadow;
    this.spaseView = spaseView;
    this.topToolbar = topToolbar;
    this.userAvatar = userAvatar;
    this.userAvatarStub = userAvatarStub;
    this.weightContainer = weightContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The same instance as projectRootContainer, so code may use either one.
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. LayoutInflater then has no parent to build
    // layout params from, so the layout_ attributes on the root element are not applied until the
    // caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the call returns the inflated root rather than the parent. The
    // parent, when given, is still used to build the root's layout params, and attaching is done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.product_card, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, and the lookups search only below root, so attaching does not
    // change which views are found.
    return bind(root);
  }

  /**
   * The lookups search only among the descendants of the passed view, so the root's own id is
   * never matched. A root that is not a CoordinatorLayout gets through all lookups up to
   * projectFcvContainer and fails only at the cast, with a ClassCastException instead of the
   * missing-id exception.
   */
  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label and the String missingId declared after the block share a name but live in
    // separate namespaces. Falling out of this block is possible only through a break, because the
    // successful path returns from inside it.
    missingId: {
      // The lookups stop at the first failure, so their order decides which id is reported. For
      // example, if both addToCartBtn and weightContainer are absent, id still holds
      // R.id.addToCartBtn when the break runs, and weightContainer is never searched for.
      id = R.id.addToCartBtn;
      TwoStateValueCounterButton addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.avatarFadeBottom;
      ImageView avatarFadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (avatarFadeBottom == null) {
        break missingId;
      }

      id = R.id.avatarFadeTop;
      ImageView avatarFadeTop = ViewBindings.findChildViewById(rootView, id);
      if (avatarFadeTop == null) {
        break missingId;
      }

      id = R.id.b_barrier;
      Barrier bBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bBarrier == null) {
        break missingId;
      }

      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      id = R.id.btnOrderTransaction;
      CartButton btnOrderTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderTransaction == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.flButtonContainer;
      FrameLayout flButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flButtonContainer == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.personViewerLoadingView;
      CircleLoadingBar personViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (personViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.productCaloriesTv;
      TextView productCaloriesTv = ViewBindings.findChildViewById(rootView, id);
      if (productCaloriesTv == null) {
        break missingId;
      }

      id = R.id.productLikeBtn;
      FeatureLikes productLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (productLikeBtn == null) {
        break missingId;
      }

      id = R.id.productPriceTv;
      TextView productPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.productTitleTv;
      TextView productTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTv == null) {
        break missingId;
      }

      id = R.id.productWeightTv;
      TextView productWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (productWeightTv == null) {
        break missingId;
      }

      id = R.id.profileDataContainer;
      ConstraintLayout profileDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileDataContainer == null) {
        break missingId;
      }

      id = R.id.projectContentContainer;
      ConstraintLayout projectContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectContentContainer == null) {
        break missingId;
      }

      id = R.id.projectFcvContainer;
      RecyclerView projectFcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectFcvContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, because a search below the root cannot return the root itself.
      // Every lookup before this line has already run by the time the cast can fail.
      CoordinatorLayout projectRootContainer = (CoordinatorLayout) rootView;

      id = R.id.projectScrollContainer;
      NestedScrollView projectScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectScrollContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.spaseView;
      View spaseView = ViewBindings.findChildViewById(rootView, id);
      if (spaseView == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageCollectionView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarStub;
      View userAvatarStub = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarStub == null) {
        break missingId;
      }

      id = R.id.weightContainer;
      ConstraintLayout weightContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. rootView is cast a second time here
      // for the rootView field, so rootView and projectRootContainer end up the same object.
      return new ProductCardBinding((CoordinatorLayout) rootView, addToCartBtn, appbarLayout,
          avatarFadeBottom, avatarFadeTop, bBarrier, barArea, btnOrderTransaction,
          collapsingToolbarLayout, dataStateView, dividerView, flButtonContainer, listContainer,
          onModerationBar, personViewerLoadingView, productCaloriesTv, productLikeBtn,
          productPriceTv, productTitleTv, productWeightTv, profileDataContainer,
          projectContentContainer, projectFcvContainer, projectRootContainer, projectScrollContainer,
          shadow, spaseView, topToolbar, userAvatar, userAvatarStub, weightContainer);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into the
    // package:type/entry form, so a missing app bar is reported with a name ending in
    // id/appbarLayout. That makes the failing view plain without decoding numeric ids.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind, so callers never get
    // back a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
