/*
 * Holds the views of the activity_web_view layout: its FrameLayout root and the
 * webFragmentContainerFrame container. Both inflate overloads end in bind, which looks up the
 * container and builds the binding, or throws if the layout lacks it.
 */
package sib.melrovio.ru.feature_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_web.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webFragmentContainerFrame;

  private ActivityWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webFragmentContainerFrame) {
    this.rootView = rootView;
    this.webFragmentContainerFrame = webFragmentContainerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still naming the view
    // that was missing.
    missingId: {
      id = R.id.webFragmentContainerFrame;
      FrameLayout webFragmentContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentContainerFrame == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast fails.
      return new ActivityWebViewBinding((FrameLayout) rootView, webFragmentContainerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
