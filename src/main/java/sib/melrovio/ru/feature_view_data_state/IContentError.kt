/*
 * Supplies the title, subtitle and image shown by FeatureDataStateView.
 */
package sib.melrovio.ru.feature_view_data_state

import android.graphics.drawable.Drawable

interface IContentError {

    var title: String?
    var subtitle: String?
    var image: Drawable?

}
