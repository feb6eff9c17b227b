/*
 * Holds, in one process-wide object, the pending like, dislike, favorite and comment state for a
 * single clicked list item. setAdapterPosition gives every pair the item's position, and the set
 * and unset methods record a change only while that position is not -1. The clear methods put
 * pairs back to -1. A like or dislike change that returns to its start state is stored as null.
 * The like and dislike sides share thumbInverse.
 */
package sib.melrovio.ru.common.tools

object SocialFeatures {

    /**
     * Stays null until a start state is set, and the inverse methods flip it only when it is
     * non-null.
     */
    var likesStartState: Boolean? = null
    var dislikesStartState: Boolean? = null
    var thumbInverse = false
        private set

    /**
     * First is the adapter position, where -1 means no item; second is the pending change, where
     * null means none.
     */
    var clickedViewLikesPair: Pair<Int, Boolean?> = Pair(-1, null)
    var clickedViewDislikesPair: Pair<Int, Boolean?> = Pair(-1, null)
    var clickedViewFavoritePair: Pair<Int, Boolean?> = Pair(-1, false)
    var clickedViewCommentsPair: Pair<Int, Int> = Pair(-1, 0)

    fun likeSetStartState(state: Boolean) {
        likesStartState = state
    }

    /**
     * The first call flips the start state and then unsets. A call made while already inverted
     * clears both the like and the dislike data and resets the shared flag.
     */
    fun likeInverse() {
        if (thumbInverse) {
            clearDislikesClickedData()
            clearLikesClickedData()
        } else {
            thumbInverse = true
            likesStartState = likesStartState?.let { !it }
            likeUnset()
        }
    }

    fun likeSet() {
        if (clickedViewLikesPair.first != -1) {
            clickedViewLikesPair = Pair(clickedViewLikesPair.first, true)
        }
    }

    fun likeUnset() {
        if (clickedViewLikesPair.first != -1) {
            clickedViewLikesPair = Pair(clickedViewLikesPair.first, false)
            // An unset that matches the start state cancels out: with a start state of false, the
            // pair becomes (position, null).
            if (likesStartState == clickedViewLikesPair.second) {
                clickedViewLikesPair = Pair(clickedViewLikesPair.first, null)
            }
        }
    }

    fun clearLikesClickedData() {
        thumbInverse = false
        clickedViewLikesPair = Pair(-1, null)
    }

    fun dislikeSetStartState(state: Boolean) {
        dislikesStartState = state
    }

    fun dislikeInverse() {
        if (thumbInverse) {
            clearDislikesClickedData()
            clearLikesClickedData()
        } else {
            thumbInverse = true
            dislikesStartState = dislikesStartState?.let { !it }
            dislikeUnset()
        }
    }

    fun dislikeSet() {
        if (clickedViewDislikesPair.first != -1) {
            clickedViewDislikesPair = Pair(clickedViewDislikesPair.first, true)
        }
    }

    fun dislikeUnset() {
        if (clickedViewDislikesPair.first != -1) {
            clickedViewDislikesPair = Pair(clickedViewDislikesPair.first, false)
            if (dislikesStartState == clickedViewDislikesPair.second) {
                clickedViewDislikesPair = Pair(clickedViewDislikesPair.first, null)
            }
        }
    }

    fun clearDislikesClickedData() {
        thumbInverse = false
        clickedViewDislikesPair = Pair(-1, null)
    }

    fun favoriteSet() {
        if (clickedViewFavoritePair.first != -1) {
            clickedViewFavoritePair = Pair(clickedViewFavoritePair.first, true)
        }
    }

    fun favoriteUnset() {
        if (clickedViewFavoritePair.first != -1) {
            clickedViewFavoritePair = Pair(clickedViewFavoritePair.first, false)
        }
    }

    fun clearFavoriteClickedData() {
        clickedViewFavoritePair = Pair(-1, false)
    }

    /**
     * Must run before any set or unset, because those do nothing while the position is -1.
     */
    fun setAdapterPosition(value: Int) {
        clickedViewLikesPair = Pair(value, null)
        clickedViewDislikesPair = Pair(value, null)
        clickedViewCommentsPair = Pair(value, 0)
        clickedViewFavoritePair = Pair(value, false)
    }

    fun clearCommentsClickedPair() {
        clickedViewDislikesPair = Pair(-1, null)
        clickedViewCommentsPair = Pair(-1, 0)
        clickedViewFavoritePair = Pair(-1, false)
    }

}
