/*
 * Marker interface, with no members, for the image viewer repository.
 */
package sib.melrovio.ru.feature_viewer_image.repositories

interface IImageViewerRepository
