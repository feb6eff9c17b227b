/*
 * Binds the scanner layout's views to typed fields. inflate builds the view tree from the layout
 * resource, attaches it to a parent if asked, and passes the root to bind. bind looks up each
 * required child by id and fails at once if one is absent. Callers use getRoot as the screen's
 * content view and the public fields to reach the scanner view, the gallery button, the card and
 * the toolbar.
 */
package ru.melrovio.feature_scanner_qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import ru.melrovio.feature_scanner_qrcode.R;

public final class FragrmentScannerQrcodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZXingScannerView barcodeScannerView;

  @NonNull
  public final MaterialButton btnOpenGallery;

  @NonNull
  public final MaterialCardView scannerContainer;

  @NonNull
  public final Toolbar scannerToolbar;

  private FragrmentScannerQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZXingScannerView barcodeScannerView, @NonNull MaterialButton btnOpenGallery,
      @NonNull MaterialCardView scannerContainer, @NonNull Toolbar scannerToolbar) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.btnOpenGallery = btnOpenGallery;
    this.scannerContainer = scannerContainer;
    this.scannerToolbar = scannerToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragrmentScannerQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragrmentScannerQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent still supplies layout params, then
    // adds the view below if asked. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragrment_scanner_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragrmentScannerQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup stores its id before searching, so after a break id holds the view that was not
    // found. The checks run in a fixed order, so if two views are missing only the earlier one is
    // reported.
    missingId: {
      id = R.id.barcodeScannerView;
      ZXingScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.btnOpenGallery;
      MaterialButton btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGallery == null) {
        break missingId;
      }

      id = R.id.scannerContainer;
      MaterialCardView scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.scannerToolbar;
      Toolbar scannerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbar == null) {
        break missingId;
      }

      // The root is cast without a check, unlike the children, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragrmentScannerQrcodeBinding((ConstraintLayout) rootView, barcodeScannerView,
          btnOpenGallery, scannerContainer, scannerToolbar);
    }
    // Turns the numeric id into its full resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
