/*
 * Binds the item_article row layout, a LinearLayout that combines a header (title, icon with
 * decorator, list indicator and a StatusView) with an answer TextView. inflate hands the new view
 * to bind, which resolves all eight children and passes them to the private constructor in one
 * step. Each field therefore refers to a view inside the same row. A holder that keeps this
 * binding can update the row's views directly instead of searching again on each rebind.
 */
package sib.melrovio.ru.feature_faq.databinding;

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

import sib.melrovio.ru.feature_faq.R;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;

public final class ItemArticleBinding implements ViewBinding {
  /**
   * Row root, typed as LinearLayout because bind casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text view for the article's answer; item_group rows bind the same header IDs but have no such
   * field.
   */
  @NonNull
  public final TextView answer;

  /**
   * Status view from the moderation bar module, bound like the platform widgets through its ID.
   */
  @NonNull
  public final StatusView circleModerationBar;

  /**
   * Both container fields are ConstraintLayouts that hold other bound views, so they can be used
   * to change those groups as a whole.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  @NonNull
  public final ImageView listIndicator;

  private ItemArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull StatusView circleModerationBar, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout iconContainer,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconDecorator,
      @NonNull ImageView listIndicator) {
    this.rootView = rootView;
    this.answer = answer;
    this.circleModerationBar = circleModerationBar;
    this.headerContainer = headerContainer;
    this.headerTitle = headerTitle;
    this.iconContainer = iconContainer;
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
    this.listIndicator = listIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout params are not resolved against a list
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false resolves layout params for the row without adding
    // it. This is the form a list adapter needs, because the list attaches rows itself.
    View root = inflater.inflate(R.layout.item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so after any break the code below can name the specific
    // missing view.
    missingId: {
      // answer is checked first, so a layout missing both answer and listIndicator reports answer.
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.circleModerationBar;
      StatusView circleModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (circleModerationBar == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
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

      id = R.id.listIndicator;
      ImageView listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw.
      return new ItemArticleBinding((LinearLayout) rootView, answer, circleModerationBar,
          headerContainer, headerTitle, iconContainer, itemIcon, itemIconDecorator, listIndicator);
    }
    // Converts the ID of the view that was not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
