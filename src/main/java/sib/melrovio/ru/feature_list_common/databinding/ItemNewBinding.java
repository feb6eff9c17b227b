/*
 * Gives typed access to the views of the item_new layout, so callers reach each child without
 * their own lookups. Instances come only from the static factories. inflate builds the tree from
 * R.layout.item_new and hands its root to bind. bind resolves every required child by id, wraps
 * the two included sections in their own binding types, and passes everything to the private
 * constructor. All fields are final, so one instance stays tied to one view tree. A missing child
 * stops binding with an exception naming that child's id, rather than leaving a null field.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureComments;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureDislikes;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureFavorites;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes;

public final class ItemNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind fills it by casting the view it
   * is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusView circleModerationBar;

  @NonNull
  public final FeatureComments commentsContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout contentSocials;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FeatureDislikes dislikeContainer;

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
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageCollectionView imageCollectionNews;

  /**
   * A nested binding rather than a view, so the included section's children are reached one level
   * deeper, through this object's own fields.
   */
  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  @NonNull
  public final FeatureLikes likeContainer;

  /**
   * Private, so every instance comes through bind, which has already null-checked each argument.
   * The parameter order must match the call at the end of bind: several parameters share a type,
   * such as the four ConstraintLayouts, so swapping two of them would still compile.
   */
  private ItemNewBinding(@NonNull LinearLayout rootView, @NonNull StatusView circleModerationBar,
      @NonNull FeatureComments commentsContainer, @NonNull ConstraintLayout contentContainer,
      @NonNull ConstraintLayout contentSocials, @NonNull TextView contentText,
      @NonNull FeatureDislikes dislikeContainer, @NonNull FeatureFavorites favoritesContainer,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView headerSubtitle,
      @NonNull ConstraintLayout headerTextContainer, @NonNull TextView headerTitle,
      @NonNull ConstraintLayout iconContainer, @NonNull ImageCollectionView imageCollectionNews,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull ImageView itemIcon,
      @NonNull ImageView itemIconDecorator, @NonNull FeatureLikes likeContainer) {
    this.rootView = rootView;
    this.circleModerationBar = circleModerationBar;
    this.commentsContainer = commentsContainer;
    this.contentContainer = contentContainer;
    this.contentSocials = contentSocials;
    this.contentText = contentText;
    this.dislikeContainer = dislikeContainer;
    this.favoritesContainer = favoritesContainer;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.iconContainer = iconContainer;
    this.imageCollectionNews = imageCollectionNews;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
    this.likeContainer = likeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so a non-null parent only supplies layout
    // params here. The addView below does the attaching, which keeps root as the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the view has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw below. id is set
    // before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      // The lookups run in a fixed order, and that order decides the error text. If contentText
      // and likeContainer were both absent, the exception would name contentText, because it is
      // checked first.
      id = R.id.circleModerationBar;
      // findChildViewById is generic. A view found under this id but of another class fails here
      // with ClassCastException, not with the missing-id message.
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

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dislikeContainer;
      FeatureDislikes dislikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dislikeContainer == null) {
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

      id = R.id.iconContainer;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.imageCollectionNews;
      ImageCollectionView imageCollectionNews = ViewBindings.findChildViewById(rootView, id);
      if (imageCollectionNews == null) {
        break missingId;
      }

      id = R.id.includeBottomHeaders;
      View includeBottomHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomHeaders == null) {
        break missingId;
      }
      // The included root is found like any other child, then handed to the nested binding's bind.
      // The binding object, not the raw view, is what reaches the constructor.
      IncludeBottomHeadersBinding binding_includeBottomHeaders = IncludeBottomHeadersBinding.bind(includeBottomHeaders);

      id = R.id.includeTopHeaders;
      View includeTopHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeTopHeaders == null) {
        break missingId;
      }
      IncludeTopHeadersBinding binding_includeTopHeaders = IncludeTopHeadersBinding.bind(includeTopHeaders);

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

      // Reached only when all eighteen lookups succeed. The cast requires the root passed in to be
      // a LinearLayout; any other view type fails here.
      return new ItemNewBinding((LinearLayout) rootView, circleModerationBar, commentsContainer,
          contentContainer, contentSocials, contentText, dislikeContainer, favoritesContainer,
          headerContainer, headerSubtitle, headerTextContainer, headerTitle, iconContainer,
          imageCollectionNews, binding_includeBottomHeaders, binding_includeTopHeaders, itemIcon,
          itemIconDecorator, likeContainer);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
