// Stand-in for AndroidPdfViewer: a scroll indicator that PDFView attaches on load, keeps told of the position and current page, and detaches on recycle.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    /** Called once a document is loaded; the handle adds its own view to {@code pdfView}. */
    void setupLayout(PDFView pdfView);

    /** Called on recycle; the handle removes its view. */
    void destroyLayout();

    /** @param position scroll position from 0 (top) to 1 (bottom) */
    void setScroll(float position);

    /** @param pageNum the page shown at the top, counted from 1 */
    void setPageNum(int pageNum);
}
