/*
 * Shows a bar of social counters for one item, built from a list of Feature records. setData first
 * hides every child, its guideline and the root, and unlinks the likes and dislikes views, then
 * walks the list and hands each known entry and the guid to the child whose type matches, showing
 * that child, its guideline and the root. The likes and dislikes children point at each other
 * through inverseFeature only when both types appear in the same list. The remaining methods pass
 * counter, position and favorite changes to the child views, which they find by id on every call.
 */
package sib.melrovio.ru.feature_view_socials

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import sib.melrovio.ru.R
import sib.melrovio.ru.feature_view_socials.buttons.FeatureComments
import sib.melrovio.ru.feature_view_socials.buttons.FeatureDislikes
import sib.melrovio.ru.feature_view_socials.buttons.FeatureEye
import sib.melrovio.ru.feature_view_socials.buttons.FeatureFavorites
import sib.melrovio.ru.feature_view_socials.buttons.FeatureLikes
import sib.melrovio.ru.mediator_models.item.Feature

/**
 * Children are looked up by id on every call and never cached. The root lookup uses a safe call,
 * so a layout without socialsRootView only skips those visibility changes, while the child lookups
 * have no such guard.
 */
class SocialsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * setData resets these flags on every call, so they only reflect the current list.
     */
    private var likesEnabled = false
    private var dislikesEnabled = false
    init {
        // Passing true for attachToRoot adds the inflated views as children of this view, which is
        // why findViewById on this view finds them later.
        LayoutInflater.from(context).inflate(R.layout.socials_bottom_bar, this, true)
    }

    fun setData(
        list: List<Feature>?,
        guid: String,
        isViews: Boolean = false,
        setSocialsVisible: (() -> Unit)? = null,
    ) {
        // Everything is hidden first, so features missing from a reused view's new list stay
        // hidden. A null or empty list leaves the whole bar hidden.
        findViewById<ConstraintLayout>(R.id.socialsRootView)?.visibility = GONE
        likesEnabled = false
        dislikesEnabled = false
        // Both links are cleared before the loop, so a list holding likes but no dislikes, or the
        // reverse, leaves that child with no inverse at all.
        findViewById<FeatureDislikes>(R.id.dislikeContainer).inverseFeature = null
        findViewById<FeatureLikes>(R.id.likeContainer).inverseFeature = null
        findViewById<View>(R.id.likeGuideline).visibility = GONE
        findViewById<FeatureLikes>(R.id.likeContainer).visibility = GONE
        findViewById<View>(R.id.dislikeGuideline).visibility = GONE
        findViewById<FeatureDislikes>(R.id.dislikeContainer).visibility = GONE
        findViewById<View>(R.id.favoritesGuideline).visibility = GONE
        findViewById<FeatureFavorites>(R.id.favoritesContainer).visibility = GONE
        findViewById<View>(R.id.eyeGuideline).visibility = GONE
        findViewById<FeatureEye>(R.id.eyeContainer).visibility = GONE
        findViewById<View>(R.id.commentsGuideline).visibility = GONE
        findViewById<FeatureComments>(R.id.commentsContainer).visibility = GONE
        // isNullOrEmpty has a contract, so after this return the compiler treats list as non-null
        // in the loop.
        if (list.isNullOrEmpty()) return
        list.forEach {
            // Unknown types are skipped. If a type appears twice, the later entry's data wins.
            when (it.type) {
                "feature:comments" -> {
                    findViewById<FeatureComments>(R.id.commentsContainer).setData(it, guid)
                    // This runs once for each comments, favorites, likes or dislikes entry, so a
                    // list with comments and likes calls it twice.
                    setSocialsVisible?.invoke()
                    findViewById<View>(R.id.commentsGuideline).visibility = VISIBLE
                    findViewById<FeatureComments>(R.id.commentsContainer).visibility = VISIBLE
                    findViewById<ConstraintLayout>(R.id.socialsRootView)?.visibility = VISIBLE
                }
                "feature:favorites" -> {
                    findViewById<FeatureFavorites>(R.id.favoritesContainer).setData(it, guid)
                    setSocialsVisible?.invoke()
                    findViewById<View>(R.id.favoritesGuideline).visibility = VISIBLE
                    findViewById<FeatureFavorites>(R.id.favoritesContainer).visibility = VISIBLE
                    findViewById<ConstraintLayout>(R.id.socialsRootView)?.visibility = VISIBLE
                }
                "feature:likes" -> {
                    // The flag is set in the same iteration as its entry, so the check after the
                    // when can link the pair right away. For the list likes, comments, dislikes,
                    // the link happens after the third entry.
                    likesEnabled = true
                    findViewById<FeatureLikes>(R.id.likeContainer).setData(it, guid)
                    setSocialsVisible?.invoke()
                    findViewById<View>(R.id.likeGuideline).visibility = VISIBLE
                    findViewById<FeatureLikes>(R.id.likeContainer).visibility = VISIBLE
                    findViewById<ConstraintLayout>(R.id.socialsRootView)?.visibility = VISIBLE
                }
                "feature:dislikes" -> {
                    dislikesEnabled = true
                    findViewById<FeatureDislikes>(R.id.dislikeContainer).setData(it, guid)
                    setSocialsVisible?.invoke()
                    findViewById<View>(R.id.dislikeGuideline).visibility = VISIBLE
                    findViewById<FeatureDislikes>(R.id.dislikeContainer).visibility = VISIBLE
                    findViewById<ConstraintLayout>(R.id.socialsRootView)?.visibility = VISIBLE
                }
                "feature:views" -> {
                    // Views appear only when isViews is set, and unlike the other types they never
                    // invoke setSocialsVisible.
                    if (isViews) {
                        // When isViews is false, a views entry changes nothing, and the root stays
                        // hidden if it is the only entry.
                        findViewById<FeatureEye>(R.id.eyeContainer).setData(it, guid)
                        findViewById<View>(R.id.eyeGuideline).visibility = VISIBLE
                        findViewById<FeatureEye>(R.id.eyeContainer).visibility = VISIBLE
                        findViewById<ConstraintLayout>(R.id.socialsRootView)?.visibility = VISIBLE
                    }
                }
            }
            // This check runs inside the loop. The pair is linked once both have appeared, and
            // linked again for every following entry.
            if (likesEnabled && dislikesEnabled) {
                findViewById<FeatureDislikes>(R.id.dislikeContainer).inverseFeature = findViewById<FeatureLikes>(R.id.likeContainer)
                findViewById<FeatureLikes>(R.id.likeContainer).inverseFeature = findViewById<FeatureDislikes>(R.id.dislikeContainer)
            }
        }
    }

    /**
     * The position goes to the comments child unchanged, and the expression body returns whatever
     * that call returns.
     */
    fun setCommentsAdapterPosition(adapterPosition: Int) =
        findViewById<FeatureComments>(R.id.commentsContainer).setAdapterPosition(adapterPosition)

    fun addCommentsCount(value: Int) =
        findViewById<FeatureComments>(R.id.commentsContainer).addCommentsCount(value)

    /**
     * With isInverse, the dislikes counter receives the opposite value. For example, value true
     * passes false to updateDislikesCount.
     */
    fun updateLikesCount(value: Boolean, isInverse: Boolean) {
        findViewById<FeatureLikes>(R.id.likeContainer).updateLikesCount(value)
        if (isInverse) findViewById<FeatureDislikes>(R.id.dislikeContainer).updateDislikesCount(!value)
    }

    fun updateDislikesCount(value: Boolean, isInverse: Boolean) {
        findViewById<FeatureDislikes>(R.id.dislikeContainer).updateDislikesCount(value)
        // This mirrors updateLikesCount. With isInverse, value false for dislikes passes true to
        // updateLikesCount.
        if (isInverse) findViewById<FeatureLikes>(R.id.likeContainer).updateLikesCount(!value)
    }

    fun updateFavorite(isSet: Boolean) {
        // Only the favorites child is told. No flag on this view records the favorite state.
        findViewById<FeatureFavorites>(R.id.favoritesContainer).updateFavorite(isSet)
    }

    /**
     * Only the root is hidden and child visibilities are kept. The next setData recomputes all of
     * them.
     */
    fun hide() {
        findViewById<ConstraintLayout>(R.id.socialsRootView)?.visibility = GONE
    }

}
