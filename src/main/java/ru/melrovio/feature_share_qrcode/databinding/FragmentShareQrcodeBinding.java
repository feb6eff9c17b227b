/*
 * Binds the views of the fragment_share_qrcode layout to typed final fields: a LinearLayout root,
 * a QR code collection view, a circular loading bar and a toolbar. Either inflate overload ends in
 * bind. bind looks up each child by id and builds the holder only once all three are found.
 * Otherwise it throws with the resource name of the missing view.
 */
package ru.melrovio.feature_share_qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrovio.feature_share_qrcode.R;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_form_components.viewer.QRCodeCollectionView;

public final class FragmentShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QRCodeCollectionView qrcodeContainer;

  @NonNull
  public final CircleLoadingBar qrcodeLoadingView;

  @NonNull
  public final Toolbar qrcodeToolbar;

  private FragmentShareQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull QRCodeCollectionView qrcodeContainer, @NonNull CircleLoadingBar qrcodeLoadingView,
      @NonNull Toolbar qrcodeToolbar) {
    this.rootView = rootView;
    this.qrcodeContainer = qrcodeContainer;
    this.qrcodeLoadingView = qrcodeLoadingView;
    this.qrcodeToolbar = qrcodeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here, so the parent only supplies layout params. Attaching happens below,
    // and a true attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_share_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this block therefore leaves id
    // holding the first missing view, which the code after the block reports.
    missingId: {
      id = R.id.qrcodeContainer;
      QRCodeCollectionView qrcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.qrcodeLoadingView;
      CircleLoadingBar qrcodeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLoadingView == null) {
        break missingId;
      }

      id = R.id.qrcodeToolbar;
      Toolbar qrcodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeToolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentShareQrcodeBinding((LinearLayout) rootView, qrcodeContainer,
          qrcodeLoadingView, qrcodeToolbar);
    }
    // getResourceName turns the numeric id into its package-qualified name. For example, the
    // message ends in :id/qrcodeToolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
