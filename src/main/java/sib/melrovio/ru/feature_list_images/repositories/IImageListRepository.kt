/*
 * Contract for the image list data source; it declares no members.
 */
package sib.melrovio.ru.feature_list_images.repositories

interface IImageListRepository
