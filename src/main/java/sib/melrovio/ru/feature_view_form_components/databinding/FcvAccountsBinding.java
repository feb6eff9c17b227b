/*
 * Gives typed access to the views of the fcv_accounts layout: a title, a list container, an
 * empty-list text and a go-to button, all inside a ConstraintLayout root. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves each child by id and builds the immutable
 * holder, and it can also wrap a tree inflated elsewhere. The root is kept twice, as the private
 * rootView returned by getRoot and as the public listRoot, and both point to the same object.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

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

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonGoToSibmarket;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Not looked up by id: bind sets it to the root view itself, so changes made through it affect
   * getRoot() too.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView listTitle;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after every lookup
   * has returned a view.
   */
  private FcvAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonGoToSibmarket,
      @NonNull TextView emptyListTextView, @NonNull LinearLayout listContainer,
      @NonNull ConstraintLayout listRoot, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.buttonGoToSibmarket = buttonGoToSibmarket;
    this.emptyListTextView = emptyListTextView;
    this.listContainer = listContainer;
    this.listRoot = listRoot;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater applies the parent's layout
    // params to root without adding it; the optional add happens next. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fcv_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvAccountsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    // Lookups follow field order and stop at the first absent view. If rootView is not a
    // ViewGroup, the library finds no children and the first id is reported.
    missingId: {
      id = R.id.buttonGoToSibmarket;
      TextView buttonGoToSibmarket = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToSibmarket == null) {
        break missingId;
      }

      id = R.id.emptyListTextView;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, which
      // skips the missing-id message.
      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      return new FcvAccountsBinding((ConstraintLayout) rootView, buttonGoToSibmarket,
          emptyListTextView, listContainer, listRoot, listTitle);
    }
    // getResourceName gives a full resource name. If listTitle were absent, the message would end
    // in "id/listTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
