/*
 * Wraps the pdf_viewer layout and exposes its bar area, data-state view, moderation bar, PDF view,
 * loading bar, shadow, socials bar and toolbar as typed final fields. The inflate overloads create
 * the tree and delegate to bind, which checks that each of the eight children exists under the
 * root before building the binding. A missing child aborts binding with a NullPointerException
 * that names its resource id, so the layout's ids and this class must stay in step.
 */
package sib.melrovio.ru.feature_viewer_pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import sib.melrovio.ru.feature_view_circle_loading.CircleLoadingBar;
import sib.melrovio.ru.feature_view_data_state.FeatureDataStateView;
import sib.melrovio.ru.feature_view_on_moderation_bar.ModerationStateView;
import sib.melrovio.ru.feature_view_socials.SocialsView;
import sib.melrovio.ru.feature_viewer_pdf.R;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout barArea;

  @NonNull
  public final FeatureDataStateView dataStateView;

  @NonNull
  public final ModerationStateView onModerationBar;

  /**
   * Holds only a reference to the library's PDFView; nothing in this class loads or configures a
   * document.
   */
  @NonNull
  public final PDFView pdfViewer;

  @NonNull
  public final CircleLoadingBar pdfViewerLoadingView;

  @NonNull
  public final View shadow;

  @NonNull
  public final SocialsView socials;

  @NonNull
  public final Toolbar topToolbar;

  private PdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout barArea,
      @NonNull FeatureDataStateView dataStateView, @NonNull ModerationStateView onModerationBar,
      @NonNull PDFView pdfViewer, @NonNull CircleLoadingBar pdfViewerLoadingView,
      @NonNull View shadow, @NonNull SocialsView socials, @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.barArea = barArea;
    this.dataStateView = dataStateView;
    this.onModerationBar = onModerationBar;
    this.pdfViewer = pdfViewer;
    this.pdfViewerLoadingView = pdfViewerLoadingView;
    this.shadow = shadow;
    this.socials = socials;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree stays detached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view manually if asked. Passing parent
    // still sizes the root's layout params for it. attachToParent set to true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block makes every failed lookup break to the shared error path. id is updated
    // before each search so that the error path knows which one failed.
    missingId: {
      id = R.id.barArea;
      ConstraintLayout barArea = ViewBindings.findChildViewById(rootView, id);
      if (barArea == null) {
        break missingId;
      }

      id = R.id.dataStateView;
      FeatureDataStateView dataStateView = ViewBindings.findChildViewById(rootView, id);
      if (dataStateView == null) {
        break missingId;
      }

      id = R.id.onModerationBar;
      ModerationStateView onModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (onModerationBar == null) {
        break missingId;
      }

      id = R.id.pdfViewer;
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      id = R.id.pdfViewerLoadingView;
      CircleLoadingBar pdfViewerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewerLoadingView == null) {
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

      // Reached only when all eight lookups return views. The cast requires the layout root to be
      // a ConstraintLayout and throws a ClassCastException otherwise.
      return new PdfViewerBinding((ConstraintLayout) rootView, barArea, dataStateView,
          onModerationBar, pdfViewer, pdfViewerLoadingView, shadow, socials, topToolbar);
    }
    // Example: with pdfViewer absent, barArea, dataStateView and onModerationBar are found, and
    // then the break leaves id at R.id.pdfViewer. The exception names package:id/pdfViewer, and
    // the remaining four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
