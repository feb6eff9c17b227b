/*
 * Integer codes for the pass-list screen, carried between presenters in bundles.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.presenter

object PollListState {
    const val ACTUAL = 0
    const val NO_ATTEMPTS = 1
    const val OUTDATED = 2
}
