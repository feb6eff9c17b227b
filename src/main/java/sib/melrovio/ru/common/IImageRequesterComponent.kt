/*
 * Callbacks for gallery results with a path and camera results with a success flag.
 */
package sib.melrovio.ru.common

interface IImageRequesterComponent {
    fun imageGalleryIncoming(code: Boolean, path: String)
    fun imageCameraIncoming(code: Boolean)
}
