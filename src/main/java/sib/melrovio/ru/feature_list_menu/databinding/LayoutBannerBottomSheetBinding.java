/*
 * Binds the layout_banner_bottom_sheet layout, whose CoordinatorLayout root holds a close
 * ImageView, a title TextView and a WebView. Both inflate overloads pass the root to bind. bind
 * finds the three children by id and throws a NullPointerException naming the first one that is
 * absent.
 */
package sib.melrovio.ru.feature_list_menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_list_menu.R;

public final class LayoutBannerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root by cast, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout bannerBottomSheet;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView wbContainer;

  private LayoutBannerBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bannerBottomSheet, @NonNull ImageView closeButton,
      @NonNull TextView toolbarTitle, @NonNull WebView wbContainer) {
    this.rootView = rootView;
    this.bannerBottomSheet = bannerBottomSheet;
    this.closeButton = closeButton;
    this.toolbarTitle = toolbarTitle;
    this.wbContainer = wbContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // even when every child exists. Once it passes, the second cast in the constructor call
      // cannot fail.
      CoordinatorLayout bannerBottomSheet = (CoordinatorLayout) rootView;

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.wb_container;
      WebView wbContainer = ViewBindings.findChildViewById(rootView, id);
      if (wbContainer == null) {
        break missingId;
      }

      return new LayoutBannerBottomSheetBinding((CoordinatorLayout) rootView, bannerBottomSheet,
          closeButton, toolbarTitle, wbContainer);
    }
    // id holds whichever of close_button, toolbar_title or wb_container was searched last, and
    // that is the missing one. For example, a layout without toolbar_title yields a message naming
    // it, and wb_container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
