/*
 * Binds the views of the item_basic_with_components layout, the header, icon, moderation status
 * and include headers plus a components list, to typed public fields. inflate builds the view tree
 * and delegates to bind, which is also usable on its own with an already inflated root. bind
 * resolves fifteen children in a fixed order, binds the two include layouts through their own
 * binding classes, and constructs the object once all are found. A missing child stops the lookups
 * and raises a NullPointerException carrying that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;
import sib.melrovio.ru.feature_view_socials.SocialsView;

public final class ItemBasicWithComponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusView circleModerationBar;

  /**
   * The RecyclerView that holds the item's components; this binding only exposes it and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView componentsContainer;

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
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final ImageView ivBasicIcon;

  @NonNull
  public final ImageView ivBasicIconDecorator;

  @NonNull
  public final LinearLayout llComponents;

  @NonNull
  public final SocialsView svBasicWithComponents;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vComponentsContainerOver;

  /**
   * Reachable only through bind, which supplies non-null views in the order of this parameter
   * list.
   */
  private ItemBasicWithComponentsBinding(@NonNull LinearLayout rootView,
      @NonNull StatusView circleModerationBar, @NonNull RecyclerView componentsContainer,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView headerSubtitle,
      @NonNull ConstraintLayout headerTextContainer, @NonNull TextView headerTitle,
      @NonNull ConstraintLayout iconContainer,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull ImageView ivBasicIcon,
      @NonNull ImageView ivBasicIconDecorator, @NonNull LinearLayout llComponents,
      @NonNull SocialsView svBasicWithComponents, @NonNull View vComponentsContainerOver) {
    this.rootView = rootView;
    this.circleModerationBar = circleModerationBar;
    this.componentsContainer = componentsContainer;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.iconContainer = iconContainer;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.ivBasicIcon = ivBasicIcon;
    this.ivBasicIconDecorator = ivBasicIconDecorator;
    this.llComponents = llComponents;
    this.svBasicWithComponents = svBasicWithComponents;
    this.vComponentsContainerOver = vComponentsContainerOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicWithComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicWithComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the inflater would then
    // return parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_basic_with_components, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicWithComponentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the break below leaves id naming the view that
      // was not found.
      id = R.id.circleModerationBar;
      StatusView circleModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (circleModerationBar == null) {
        break missingId;
      }

      id = R.id.componentsContainer;
      // findChildViewById searches beneath rootView and returns the result cast to the declared
      // type, so a view of another class under this id throws ClassCastException here instead of
      // breaking out.
      RecyclerView componentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentsContainer == null) {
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

      id = R.id.includeBottomHeaders;
      // Found as a plain View since it is the root of an included layout; the nested bind on the
      // next lines may throw its own missing-view error for children inside it.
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

      id = R.id.ivBasicIcon;
      ImageView ivBasicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicIcon == null) {
        break missingId;
      }

      id = R.id.ivBasicIconDecorator;
      ImageView ivBasicIconDecorator = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicIconDecorator == null) {
        break missingId;
      }

      id = R.id.llComponents;
      LinearLayout llComponents = ViewBindings.findChildViewById(rootView, id);
      if (llComponents == null) {
        break missingId;
      }

      id = R.id.svBasicWithComponents;
      SocialsView svBasicWithComponents = ViewBindings.findChildViewById(rootView, id);
      if (svBasicWithComponents == null) {
        break missingId;
      }

      id = R.id.vComponentsContainerOver;
      // Last check; reaching the return below means all fifteen lookups returned non-null.
      View vComponentsContainerOver = ViewBindings.findChildViewById(rootView, id);
      if (vComponentsContainerOver == null) {
        break missingId;
      }

      // rootView is cast only now, after every lookup has passed; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ItemBasicWithComponentsBinding((LinearLayout) rootView, circleModerationBar,
          componentsContainer, headerContainer, headerSubtitle, headerTextContainer, headerTitle,
          iconContainer, binding_includeBottomHeaders, binding_includeTopHeaders, ivBasicIcon,
          ivBasicIconDecorator, llComponents, svBasicWithComponents, vComponentsContainerOver);
    }
    // Runs only after a break; e.g. if llComponents is missing while every earlier view exists, id
    // is R.id.llComponents and the message ends with its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
