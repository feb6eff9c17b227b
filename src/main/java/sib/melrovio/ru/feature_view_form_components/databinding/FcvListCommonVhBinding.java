/*
 * Gives typed access to the views of the fcv_list_common_vh layout: a card whose header has a
 * title, subtitle, item icon, icon decorator and dots indicator, and whose socials area holds
 * comment, dislike, favorites and like views from the socials buttons package. Both inflate
 * overloads create the view and pass it to bind, which finds each child once and forwards them to
 * the private constructor, so a returned binding has every public field set. Callers keep the
 * binding and reach views through these fields instead of repeated lookups; getRoot and
 * cardContainer return one and the same view.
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

import sib.melrovio.ru.feature_view_form_components.R;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureComments;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureDislikes;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureFavorites;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes;

public final class FcvListCommonVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barArea;

  /**
   * Not looked up by ID: bind casts the root to ConstraintLayout, so this is the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * bind's lookup is generic, so a view of another class carrying this ID fails with
   * ClassCastException when it is assigned, not with the missing-ID error.
   */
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
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  @NonNull
  public final FeatureLikes likeContainer;

  /**
   * Only bind calls this, once every lookup has succeeded; the argument order must match the field
   * list exactly, because several parameters share a type and a swap would still compile.
   */
  private FcvListCommonVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout barArea, @NonNull ConstraintLayout cardContainer,
      @NonNull FeatureComments commentsContainer, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout contentSocials, @NonNull FeatureDislikes dislikeContainer,
      @NonNull ImageView dotsIndicator, @NonNull FeatureFavorites favoritesContainer,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView headerSubtitle,
      @NonNull ConstraintLayout headerTextContainer, @NonNull TextView headerTitle,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconDecorator,
      @NonNull FeatureLikes likeContainer) {
    this.rootView = rootView;
    this.barArea = barArea;
    this.cardContainer = cardContainer;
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
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
    this.likeContainer = likeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvListCommonVhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvListCommonVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout params; attaching happens on the
    // next line when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fcv_list_common_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvListCommonVhBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so on a break it still holds the ID that failed; the checks
    // run in field order, barArea first and likeContainer last.
    missingId: {
      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      // Done by cast, so id keeps barArea's value; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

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

      id = R.id.likeContainer;
      FeatureLikes likeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as cardContainer, so both
      // constructor slots receive the same view.
      return new FcvListCommonVhBinding((ConstraintLayout) rootView, barArea, cardContainer,
          commentsContainer, contentContainer, contentSocials, dislikeContainer, dotsIndicator,
          favoritesContainer, headerContainer, headerSubtitle, headerTextContainer, headerTitle,
          itemIcon, itemIconDecorator, likeContainer);
    }
    // getResourceName maps the int back to its package:type/name string; a missing dotsIndicator
    // gives a message ending in :id/dotsIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
