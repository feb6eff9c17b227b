/*
 * Sealed base for pager pages: a view and the item it shows.
 */
package sib.melrovio.ru.feature_viewer_image.ui

import android.view.View
import sib.melrovio.ru.mediator_models.item.Item

internal sealed class MediaPage {
    abstract val view: View

    abstract var media: Item?

}
