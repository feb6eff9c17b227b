/*
 * Binds layout fragment_menu_html, whose root is itself a RecyclerView, so there are no children
 * to look up. bind only checks the root for null and casts it, which makes rvMenu and getRoot the
 * same object.
 */
package sib.melrovio.ru.feature_list_html.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sib.melrovio.ru.feature_list_html.R;

public final class FragmentMenuHtmlBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMenu;

  private FragmentMenuHtmlBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuHtmlBinding bind(@NonNull View rootView) {
    // This explicit check is needed because @NonNull is not enforced at run time. The exception
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    RecyclerView rvMenu = (RecyclerView) rootView;

    return new FragmentMenuHtmlBinding((RecyclerView) rootView, rvMenu);
  }
}
