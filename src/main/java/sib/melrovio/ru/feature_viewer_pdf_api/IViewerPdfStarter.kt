/*
 * Contract for opening a viewer by item guid and index, by file path, or by path with an optional
 * title.
 */
package sib.melrovio.ru.feature_viewer_pdf_api

import android.content.Context

interface IViewerPdfStarter {
    fun startViewer(context:Context,itemGuid:String,itemIndex:Int,isFromPush:Boolean)
    fun startPdfFileViewer(context: Context,path:String)
    fun startPdfViewerFromComponent(context: Context,path: String,title:String?)
}
