package sib.melrovio.ru.feature_viewer_generic_api

import android.content.Context

interface IViewerGenericStarter{
    /**
     * itemIndex defaults to 0 and isFromPush to false.
     */
    fun startViewer(
        context: Context,
        itemGuid: String,
        itemIndex: Int = 0,
        isFromPush: Boolean = false
    )
}
