/*
 * Declares the viewer-specific view calls for file paths, photo index, file flag and video link on
 * top of the base item view.
 */
package sib.melrovio.ru.feature_viewer_image.presentation

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.item.Item

interface IImageViewerView : IBaseRepositoryItemView<Item> {

    fun showImageFromFilePath(pathList: List<String>)

    fun setPhotoIndex(index: Int)

    fun setFlagFromFile(flag: Boolean)

    fun showVideo(link: String)

}
