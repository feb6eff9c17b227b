/*
 * Wraps the html_viewer layout so callers reach its data-state view, loading bar, scroll
 * container, shadow, socials bar, toolbar and web view through typed fields instead of repeated id
 * lookups. Both inflate overloads lead into bind, which finds each child by id and either builds
 * an instance holding all of them or throws, naming the first one that is absent. The fields are
 * final and set once in the constructor, so an instance stays tied to the view tree it was built
 * from.
 */
package sib.melrovio.ru.feature_viewer_html.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.common.LollipopFixedWebView;
import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_socials.SocialsView;
import sib.melrovio.ru.feature_viewer_html.R;

public final class HtmlViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final CircleLoadingBar htmlViewerLoadingView;

  @NonNull
  public final ScrollView newsDataContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final SocialsView socials;

  @NonNull
  public final Toolbar topToolbar;

  @NonNull
  public final LollipopFixedWebView webViewFrame;

  private HtmlViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeatureDataStateView dataStateView, @NonNull CircleLoadingBar htmlViewerLoadingView,
      @NonNull ScrollView newsDataContainer, @NonNull View shadow, @NonNull SocialsView socials,
      @NonNull Toolbar topToolbar, @NonNull LollipopFixedWebView webViewFrame) {
    this.rootView = rootView;
    this.dataStateView = dataStateView;
    this.htmlViewerLoadingView = htmlViewerLoadingView;
    this.newsDataContainer = newsDataContainer;
    this.shadow = shadow;
    this.socials = socials;
    this.topToolbar = topToolbar;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root, and the caller attaches the detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards. Passing parent
    // still lets the inflater create matching layout params. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.html_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlViewerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. Because id
    // is assigned before each lookup, it still holds the id that was not found after a break.
    missingId: {
      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.htmlViewerLoadingView;
      CircleLoadingBar htmlViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (htmlViewerLoadingView == null) {
        break missingId;
      }

      id = R.id.newsDataContainer;
      ScrollView newsDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsDataContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.socials;
      SocialsView socials = ViewBindings.findChildViewById(rootView, id);
      if (socials == null) {
        break missingId;
      }

      id = R.id.topToolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.webViewFrame;
      LollipopFixedWebView webViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webViewFrame == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout and throws a ClassCastException otherwise.
      return new HtmlViewerBinding((ConstraintLayout) rootView, dataStateView,
          htmlViewerLoadingView, newsDataContainer, shadow, socials, topToolbar, webViewFrame);
    }
    // Example: if newsDataContainer is absent, the break leaves id at R.id.newsDataContainer.
    // getResourceName turns it into a package:id/newsDataContainer string, which the exception
    // message ends with, and the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
