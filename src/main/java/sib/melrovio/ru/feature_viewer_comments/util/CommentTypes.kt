/*
 * Maps the two comment kinds, root and answer, to fixed integer codes.
 */
package sib.melrovio.ru.feature_viewer_comments.util

enum class CommentTypes(val value: Int) {
    ROOT(1),
    ANSWER(11)
}
