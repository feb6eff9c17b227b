/*
 * Gives typed access to the views of the fcv_list_company_vh layout: a card with a header title
 * and subtitle, a dots indicator, an AvatarIcon with its own ConstraintLayout container, a
 * StatusView moderation bar, and comment, dislike, favorites and like views from the socials
 * buttons package. Each inflate overload turns the layout into views and passes the root to bind,
 * which finds every child once and passes them to the private constructor, so an existing binding
 * has no unset field. Unlike the common item binding, it has no item icon or decorator and carries
 * the avatar pair and the status bar instead.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;
import sib.melrovio.ru.feature_view_form_components.R;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureComments;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureDislikes;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureFavorites;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes;

public final class FcvListCompanyVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barArea;

  /**
   * Filled by casting the root, not by an ID search, so it is the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Typed as StatusView from the moderation-bar module; a view of another class under this ID
   * throws ClassCastException in bind.
   */
  @NonNull
  public final StatusView circleModerationBar;

  @NonNull
  public final FeatureComments commentsContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout contentSocials;

  @NonNull
  public final FeatureDislikes dislikeContainer;

  @NonNull
  public final ImageView dotsIndicator;

  @NonNull
  public final FeatureFavorites favoritesContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ConstraintLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final FeatureLikes likeContainer;

  /**
   * Looked up before personIconContainer, so if both are absent the error names personIcon.
   */
  @NonNull
  public final AvatarIcon personIcon;

  @NonNull
  public final ConstraintLayout personIconContainer;

  /**
   * Called only from bind with all seventeen views found; several ConstraintLayout parameters sit
   * side by side, so a reordered argument list would still compile yet put views in the wrong
   * fields.
   */
  private FcvListCompanyVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barArea, @NonNull ConstraintLayout cardContainer,
      @NonNull StatusView circleModerationBar, @NonNull FeatureComments commentsContainer,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout contentSocials,
      @NonNull FeatureDislikes dislikeContainer, @NonNull ImageView dotsIndicator,
      @NonNull FeatureFavorites favoritesContainer, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView headerSubtitle, @NonNull ConstraintLayout headerTextContainer,
      @NonNull TextView headerTitle, @NonNull FeatureLikes likeContainer,
      @NonNull AvatarIcon personIcon, @NonNull ConstraintLayout personIconContainer) {
    this.rootView = rootView;
    this.barArea = barArea;
    this.cardContainer = cardContainer;
    this.circleModerationBar = circleModerationBar;
    this.commentsContainer = commentsContainer;
    this.contentContainer = contentContainer;
    this.contentSocials = contentSocials;
    this.dislikeContainer = dislikeContainer;
    this.dotsIndicator = dotsIndicator;
    this.favoritesContainer = favoritesContainer;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.likeContainer = likeContainer;
    this.personIcon = personIcon;
    this.personIconContainer = personIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvListCompanyVhBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvListCompanyVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call always passes false for attaching; parent is used for layout params only,
    // and addView below does the attaching, which fails with a null parent.
    View root = inflater.inflate(R.layout.fcv_list_company_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvListCompanyVhBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id takes the ID being looked for, so a break carries the failing ID out
    // of the block; the first absent view in field order is the one reported.
    missingId: {
      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      // No ID is recorded for this step; if the root is not a ConstraintLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.circleModerationBar;
      StatusView circleModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (circleModerationBar == null) {
        break missingId;
      }

      id = R.id.commentsContainer;
      FeatureComments commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentSocials;
      ConstraintLayout contentSocials = ViewBindings.findChildViewById(rootView, id);
      if (contentSocials == null) {
        break missingId;
      }

      id = R.id.dislikeContainer;
      FeatureDislikes dislikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dislikeContainer == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      ImageView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.favoritesContainer;
      FeatureFavorites favoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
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

      id = R.id.likeContainer;
      FeatureLikes likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.personIcon;
      AvatarIcon personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.personIconContainer;
      ConstraintLayout personIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (personIconContainer == null) {
        break missingId;
      }

      // rootView is cast once more and supplied for both rootView and cardContainer.
      return new FcvListCompanyVhBinding((ConstraintLayout) rootView, barArea, cardContainer,
          circleModerationBar, commentsContainer, contentContainer, contentSocials,
          dislikeContainer, dotsIndicator, favoritesContainer, headerContainer, headerSubtitle,
          headerTextContainer, headerTitle, likeContainer, personIcon, personIconContainer);
    }
    // getResourceName turns the numeric ID into package:type/name, so a missing
    // circleModerationBar gives a message ending in :id/circleModerationBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
