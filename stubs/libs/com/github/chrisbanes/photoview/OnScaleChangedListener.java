// Stand-in for PhotoView: told each time a pinch changes the scale.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    /** @param scaleFactor the factor applied by this step; focusX/focusY the pinch centre in view pixels */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
