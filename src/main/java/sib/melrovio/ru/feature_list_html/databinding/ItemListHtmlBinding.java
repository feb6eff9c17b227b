/*
 * Binds layout item_list_html, whose whole content is one LollipopFixedWebView with no children to
 * find. inflate delegates to bind, which null-checks the root and casts it, so webViewFrame and
 * getRoot refer to the same view.
 */
package sib.melrovio.ru.feature_list_html.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sib.melrovio.ru.common.LollipopFixedWebView;
import sib.melrovio.ru.feature_list_html.R;

public final class ItemListHtmlBinding implements ViewBinding {
  @NonNull
  private final LollipopFixedWebView rootView;

  @NonNull
  public final LollipopFixedWebView webViewFrame;

  private ItemListHtmlBinding(@NonNull LollipopFixedWebView rootView,
      @NonNull LollipopFixedWebView webViewFrame) {
    this.rootView = rootView;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public LollipopFixedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the web view itself, not the parent, is returned for bind. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHtmlBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LollipopFixedWebView makes this cast throw ClassCastException.
    LollipopFixedWebView webViewFrame = (LollipopFixedWebView) rootView;

    return new ItemListHtmlBinding((LollipopFixedWebView) rootView, webViewFrame);
  }
}
