/*
 * Binds the header_template layout: a ConstraintLayout root with a title and a description text
 * view. The checkbox, radio button, selector and textarea bindings call its bind on their nested
 * header view, so its missing-ID errors can surface from those bindings. bind checks
 * headDescription before headTitle and throws a NullPointerException naming the first absent one.
 * pollHeaderTemplateRoot and getRoot are the same object.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class HeaderTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headDescription;

  @NonNull
  public final TextView headTitle;

  /**
   * Same object as the root returned by getRoot, only exposed under another name.
   */
  @NonNull
  public final ConstraintLayout pollHeaderTemplateRoot;

  private HeaderTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headDescription, @NonNull TextView headTitle,
      @NonNull ConstraintLayout pollHeaderTemplateRoot) {
    this.rootView = rootView;
    this.headDescription = headDescription;
    this.headTitle = headTitle;
    this.pollHeaderTemplateRoot = pollHeaderTemplateRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_template, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it after a
    // detached inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTemplateBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved. If headDescription is found but headTitle is not, the message
    // names headTitle.
    int id;
    missingId: {
      id = R.id.headDescription;
      TextView headDescription = ViewBindings.findChildViewById(rootView, id);
      if (headDescription == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // Cast happens only after both lookups succeed. A root of another type then throws
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout pollHeaderTemplateRoot = (ConstraintLayout) rootView;

      return new HeaderTemplateBinding((ConstraintLayout) rootView, headDescription, headTitle,
          pollHeaderTemplateRoot);
    }
    // getResourceName yields a name such as package:id/headTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
