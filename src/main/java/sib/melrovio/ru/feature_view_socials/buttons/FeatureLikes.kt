/*
 * Implements a like toggle view. A click flips the liked state and shifts the count by one on the
 * spot, records the change through SocialFeatures and then sends the add or delete request. If
 * that request fails, its error handler reverses the change. refreshData redraws the counter and
 * heart colour from the feature, and inverseFeature links this button to an opposite button so
 * that only one of them stays active. updateLikesCount changes only the shown text and colours,
 * not the feature.
 */
package sib.melrovio.ru.feature_view_socials.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sib.melrovio.ru.R
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.feature_view_socials.ILikesListener

class FeatureLikes(context: Context, attrs: AttributeSet) : BaseSocialButton(context, attrs),
    ILikesListener {

    /**
     * Told only when this button goes from unliked to liked, so the paired button can drop its own
     * active state.
     */
    var inverseFeature: ILikesListener? = null


    init {
        setOnClickListener {

            // A null state changes nothing, but the view is still redrawn below.
            when (feature.state) {
                false -> {
                    // A null count stays null through the safe call.
                    feature.count = feature.count?.plus(1)
                    feature.state = true
                    inverseFeature?.onInverseFeatureClick()
                    SocialFeatures.likeSet()
                    // Local state and the opposite button change before the request, so the view
                    // updates at once; the request's error handler undoes the change.
                    requestAddLike()
                }
                true -> {
                    feature.count = feature.count?.minus(1)
                    feature.state = false
                    SocialFeatures.likeUnset()
                    requestRemoveLike()
                }
                null -> {

                }
            }


            refreshData()

        }



    }


    override fun refreshData() {
        // A zero count hides the counter instead of showing 0.
        if (feature.count != 0) {
            findViewById<TextView>(R.id.featureCounter).visibility = VISIBLE
            findViewById<TextView>(R.id.featureCounter).text = feature.count.toString()
        } else {
            findViewById<TextView>(R.id.featureCounter).visibility = GONE
        }


        // Red only when customClickable, isClickable and state are all true; every other case
        // draws grey.
        if (!customClickable) {
            setLikeButtonGrey()
        } else {
            if (feature.isClickable!!) {
                if (feature.state!!) {
                    setLikeButtonRed()
                } else {
                    setLikeButtonGrey()
                }
            } else {
                setLikeButtonGrey()
            }
        }
        refreshClickabilityListener()

    }

    // The opposite button was pressed: drop this button's active like locally.
    override fun onInverseFeatureClick() {

        // Only an active like is dropped, and no request is sent from here; an unliked button
        // stays as it is.
        if (feature.state!!) {
            feature.count = feature.count?.minus(1)
            feature.state = false
            SocialFeatures.likeInverse()
            refreshData()
        }


    }


    /**
     * Success does nothing; on error the optimistic +1 is reverted, e.g. 5 becomes 6 on click,
     * then back to 5 on failure.
     */
    private fun requestAddLike() {
        addDisposable(
                api.postLike(guid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {
                            it.printStackTrace()
                            Logger.log(" Error : $it")
                            feature.count = feature.count?.minus(1)
                            feature.state = false
                            refreshData()
                        })
        )
    }

    /**
     * Mirror of requestAddLike: on error the -1 is reverted and the like is shown as set again.
     */
    private fun requestRemoveLike() {
        addDisposable(
                api.deleteLike(guid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {
                            it.printStackTrace()
                            Logger.log(" Error : $it")
                            feature.count = feature.count?.plus(1)
                            feature.state = true
                            refreshData()
                        })
        )
    }


    private fun setLikeButtonGrey() {
        findViewById<TextView>(R.id.featureCounter).setTextColor(ContextCompat.getColor(context, R.color.colorGrey))
        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart_gray_24))
    }

    private fun setLikeButtonRed() {
        findViewById<TextView>(R.id.featureCounter).setTextColor(ContextCompat.getColor(context, R.color.colorAccentRed))
        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart_red_24))
    }

    /**
     * Reads the number from the shown counter text; any text that does not parse, such as empty
     * text, gives 0.
     */
    private fun getLikesCount(): Int {
        var count = 0
        try {
            count = findViewById<TextView>(R.id.featureCounter).text.toString().toInt()
        } catch (e: Exception) {
        }
        return count
    }


    /**
     * Works only on the displayed text and colours; feature.count and state stay as they are, so
     * the next refreshData redraws from the feature.
     */
    fun updateLikesCount(isLiked: Boolean) {
        val currentLikesCount = getLikesCount()
        if (isLiked) {
            findViewById<TextView>(R.id.featureCounter).text = (currentLikesCount.inc()).toString()
            findViewById<TextView>(R.id.featureCounter).visibility = VISIBLE
            setLikeButtonRed()
        } else {
            // For example, "1" with isLiked false gives empty text instead of "0"; visibility is
            // not changed here.
            findViewById<TextView>(R.id.featureCounter).text = if (currentLikesCount.dec()==0) "" else (currentLikesCount.dec()).toString()
            setLikeButtonGrey()
        }
    }


}
