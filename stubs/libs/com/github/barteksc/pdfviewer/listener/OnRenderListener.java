// Stand-in for AndroidPdfViewer: told once a document has loaded and can be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
