/*
 * Binds the views of the item_content_ext_news layout: a card with header texts, content text, an
 * image collection, a moderation state bar, social actions and the two include headers. inflate
 * produces the root and forwards it to bind, which resolves thirteen children by id in a fixed
 * order and builds the include bindings along the way. If a child is absent, bind leaves its
 * labeled block and throws a NullPointerException naming that id; otherwise every public field is
 * set once and never reassigned.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.SocialsView;

public final class ItemContentExtNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerSubtitle;

  /**
   * A LinearLayout in this layout, unlike the ConstraintLayout with the same id in the other item
   * bindings; the layout XML and this type must agree or the lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageCollectionView imageCollection;

  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  /**
   * Typed as ModerationStateView here, while the sibling item bindings use StatusView for their
   * moderation element.
   */
  @NonNull
  public final ModerationStateView onModerationBar;

  @NonNull
  public final SocialsView svExtNews;

  /**
   * Private, so bind is the only path to an instance and every argument has been null-checked
   * there.
   */
  private ItemContentExtNewsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout barArea, @NonNull ConstraintLayout cardContainer,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView contentText,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView headerSubtitle,
      @NonNull LinearLayout headerTextContainer, @NonNull TextView headerTitle,
      @NonNull ImageCollectionView imageCollection,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders,
      @NonNull ModerationStateView onModerationBar, @NonNull SocialsView svExtNews) {
    this.rootView = rootView;
    this.barArea = barArea;
    this.cardContainer = cardContainer;
    this.contentContainer = contentContainer;
    this.contentText = contentText;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.imageCollection = imageCollection;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.onModerationBar = onModerationBar;
    this.svExtNews = svExtNews;
  }

  /**
   * Returns the LinearLayout passed to bind, not any of the child containers such as
   * cardContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentExtNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root carries no LayoutParams until added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentExtNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams while still
    // returning the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_content_ext_news, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentExtNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report which view was
      // absent; reordering these steps changes which id is named when several are missing.
      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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
      LinearLayout headerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTextContainer == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageCollection;
      // The generic lookup casts to ImageCollectionView; a different view class under this id
      // throws ClassCastException instead of breaking out.
      ImageCollectionView imageCollection = ViewBindings.findChildViewById(rootView, id);
      if (imageCollection == null) {
        break missingId;
      }

      id = R.id.includeBottomHeaders;
      // The root of an included layout, found as a plain View and then handed to that layout's own
      // bind, which checks its inner children.
      View includeBottomHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomHeaders == null) {
        break missingId;
      }
      IncludeBottomHeadersBinding binding_includeBottomHeaders = IncludeBottomHeadersBinding.bind(includeBottomHeaders);

      id = R.id.includeTopHeaders;
      View includeTopHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeTopHeaders == null) {
        break missingId;
      }
      IncludeTopHeadersBinding binding_includeTopHeaders = IncludeTopHeadersBinding.bind(includeTopHeaders);

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.svExtNews;
      SocialsView svExtNews = ViewBindings.findChildViewById(rootView, id);
      if (svExtNews == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the LinearLayout cast can still fail if the layout
      // root is another ViewGroup.
      return new ItemContentExtNewsBinding((LinearLayout) rootView, barArea, cardContainer,
          contentContainer, contentText, headerContainer, headerSubtitle, headerTextContainer,
          headerTitle, imageCollection, binding_includeBottomHeaders, binding_includeTopHeaders,
          onModerationBar, svExtNews);
    }
    // Reached only through a break; e.g. with onModerationBar absent and all earlier views
    // present, id equals R.id.onModerationBar and its package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
