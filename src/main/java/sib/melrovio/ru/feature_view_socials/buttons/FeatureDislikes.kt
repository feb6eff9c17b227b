/*
 * Dislike toggle button that changes its count and state locally at once and then sends the
 * request for guid; the error callback only logs and leaves the local change in place. It
 * implements ILikesListener so a paired button held in inverseFeature can clear this dislike, and
 * it notifies that partner when a dislike is set. Each request's subscription is handed to
 * addDisposable.
 */
package sib.melrovio.ru.feature_view_socials.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sib.melrovio.ru.R
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.feature_view_socials.ILikesListener

class FeatureDislikes : BaseSocialButton, ILikesListener {

    /**
     * Paired opposite button; while it is null, setting a dislike simply skips the notification.
     */
    var inverseFeature: ILikesListener? = null

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {

        setOnClickListener {
            // State is compared with false and true explicitly, so a null state falls into neither
            // branch, yet refreshData still runs afterwards.
            if (feature.state == false) {
                // The safe call leaves a null count null; otherwise, e.g., a count of 3 becomes 4.
                feature.count = feature.count?.plus(1)

                feature.state = true

                // The partner is told before the request is sent so it can drop its own active
                // state, keeping the two buttons mutually exclusive.
                inverseFeature?.onInverseFeatureClick()

                SocialFeatures.dislikeSet()

                requestAddDislike()
            } else if (feature.state == true) {
                feature.count = feature.count?.minus(1)

                feature.state = false

                SocialFeatures.dislikeUnset()

                requestRemoveDislike()
            }

            refreshData()
        }
    }

    override fun refreshData() {

        if (feature.count == 0)
            findViewById<TextView>(R.id.featureCounter).text = ""
        else
            findViewById<TextView>(R.id.featureCounter).text = feature.count.toString()

        // Both flags are forced non-null here, so a null isClickable or state throws; when the
        // button is not clickable, the grey look is shown whatever the state.
        if (customClickable && feature.isClickable!!) {
            if (feature.state!!) {
                setDislikeButtonRed()
            } else {
                setDislikeButtonGrey()
            }
        } else {
            setDislikeButtonGrey()
        }

        refreshClickabilityListener()
    }

    /**
     * Called by the partner button. Only an active dislike is undone, e.g. state true with count 5
     * becomes false with 4, and SocialFeatures is told through dislikeInverse rather than
     * dislikeUnset.
     */
    override fun onInverseFeatureClick() {
        if (feature.state!!) {
            feature.count = feature.count?.minus(1)

            feature.state = false
            SocialFeatures.dislikeInverse()

            refreshData()
        }
    }

    private fun requestAddDislike() {
        val dispo = api.postDislike(guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result -> },
                        { error -> Logger.log(" Error : ${Log.getStackTraceString(error)}") }
                )

        addDisposable(dispo)

    }

    private fun requestRemoveDislike() {
        val dispo = api.deleteLike(guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result -> },
                        { error -> Logger.log(" Error : ${Log.getStackTraceString(error)}") }
                )

        addDisposable(dispo)

    }

    private fun setDislikeButtonGrey() {
        findViewById<TextView>(R.id.featureCounter).setTextColor(ContextCompat.getColor(context, R.color.colorGrey))
        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dislike_24))
    }

    private fun setDislikeButtonRed() {
        findViewById<TextView>(R.id.featureCounter).setTextColor(ContextCompat.getColor(context, R.color.colorAccentRed))
        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dislike_active_24))
    }

    private fun getDislikesCount(): Int {
        var countLikes = 0
        try {
            countLikes = findViewById<TextView>(R.id.featureCounter).text.toString().toInt()
        } catch (ex: Exception) {}

        return countLikes
    }

    /**
     * Changes only the displayed counter and colour, not feature, starting from the number parsed
     * from the text (0 when the text is empty).
     */
    fun updateDislikesCount(isDisliked: Boolean) {
        val currentDislikesCount = getDislikesCount()

        if (isDisliked) {
            findViewById<TextView>(R.id.featureCounter).text = (currentDislikesCount + 1).toString()

            setDislikeButtonRed()
        } else {
            // A result of 0 is shown as empty text, matching refreshData; e.g. "1" becomes "".
            findViewById<TextView>(R.id.featureCounter).text = if ((currentDislikesCount - 1) != 0) (currentDislikesCount - 1).toString() else ""

            setDislikeButtonGrey()
        }
    }

}
