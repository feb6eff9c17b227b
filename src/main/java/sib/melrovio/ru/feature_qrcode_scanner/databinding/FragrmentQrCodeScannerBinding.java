/*
 * Binds the scanner fragment layout's views to typed fields so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, which finds every required child and passes them,
 * with the root, to the private constructor. The constructor only stores what bind found. A
 * binding therefore exists only when all four children are present, and its view fields are never
 * null.
 */
package sib.melrovio.ru.feature_qrcode_scanner.databinding;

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

import sib.melrovio.ru.feature_qrcode_scanner.R;

public final class FragrmentQrCodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenGallery;

  @NonNull
  public final ZXingScannerView scanner;

  @NonNull
  public final MaterialCardView scannerContainer;

  @NonNull
  public final Toolbar scannerToolbar;

  private FragrmentQrCodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenGallery, @NonNull ZXingScannerView scanner,
      @NonNull MaterialCardView scannerContainer, @NonNull Toolbar scannerToolbar) {
    this.rootView = rootView;
    this.btnOpenGallery = btnOpenGallery;
    this.scanner = scanner;
    this.scannerContainer = scannerContainer;
    this.scannerToolbar = scannerToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragrmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragrmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it while
    // attaching stays under this method's control. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragrment_qr_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragrmentQrCodeScannerBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup and is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's ID, so
    // the code after the block reports exactly that view.
    missingId: {
      id = R.id.btnOpenGallery;
      MaterialButton btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGallery == null) {
        break missingId;
      }

      id = R.id.scanner;
      ZXingScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragrmentQrCodeScannerBinding((ConstraintLayout) rootView, btnOpenGallery, scanner,
          scannerContainer, scannerToolbar);
    }
    // Turns the numeric ID into its resource name, for example one ending in id/scanner when the
    // scanner view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
