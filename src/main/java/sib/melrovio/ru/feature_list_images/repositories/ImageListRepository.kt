/*
 * Image list data source that reuses BaseItemListViewerRepository unchanged and is typed as
 * IImageListRepository.
 */
package sib.melrovio.ru.feature_list_images.repositories

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository

class ImageListRepository : BaseItemListViewerRepository(), IImageListRepository
