/*
 * Favorite toggle button whose icon reflects feature.state, using one of two icon sets depending
 * on isExtGrid. A click sends the add or remove request for guid, and only the success callback
 * changes state, notifies SocialFeatures and swaps the icon; on failure the error is logged and
 * nothing changes. No counter is shown. updateFavorite lets outside code set the icon without
 * touching feature or the server.
 */
package sib.melrovio.ru.feature_view_socials.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sib.melrovio.ru.R
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.SocialFeatures

class FeatureFavorites : BaseSocialButton {

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs){

        setOnClickListener {
            // state is changed only after the server confirms the request
            if (feature.state == false) {
                requestAddFavorite()
            } else if (feature.state == true) {
                requestRemoveFavorite()
            }
        }

    }

    override fun refreshData() {
        initFavoriteIcon()

        // isClickable is compared with true, so null counts as not clickable, but state is forced
        // non-null and throws if it is null.
        if (customClickable && feature.isClickable == true) {

            if (feature.state!!) {
                setButtonActive()
            } else {
                setButtonInactive()
            }

        } else {
            // When not clickable, the plain icon is shown even if the item is a favorite.
            findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, icFavorite))
        }

        refreshClickabilityListener()
    }

    /**
     * Drawable ids filled in by initFavoriteIcon.
     */
    private var icFavorite: Int = 0
    private var icFavoriteActive: Int = 0

    /**
     * Picks the icon pair by isExtGrid. It must run before either icon is used, because both
     * start as 0.
     */
    private fun initFavoriteIcon() {

        if (isExtGrid) {
            icFavorite = R.drawable.ic_favorite_white_back
            icFavoriteActive = R.drawable.ic_favorite_active_white_back
        } else {
            icFavorite = R.drawable.ic_favorite_24
            icFavoriteActive = R.drawable.ic_favorite_active_24
        }
    }

    private fun requestAddFavorite() {
        val dispo = api.postFavorite(guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            feature.state = true
                            // Because of observeOn this callback runs on the main thread, so it
                            // can update views directly.
                            SocialFeatures.favoriteSet()
                            setButtonActive()
                        },
                        { error -> Logger.log(" Error : ${Log.getStackTraceString(error)}") }
                )

        addDisposable(dispo)
    }

    private fun requestRemoveFavorite() {
        val dispo = api.deleteFavorite(guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            feature.state = false
                            SocialFeatures.favoriteUnset()
                            setButtonInactive()
                        },
                        { error -> Logger.log(" Error : ${Log.getStackTraceString(error)}") }
                )

        addDisposable(dispo)
    }

    private fun setButtonInactive() {
        initFavoriteIcon()

        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, icFavorite))
    }

    /**
     * Re-running initFavoriteIcon here lets updateFavorite work even before refreshData has picked
     * the icons.
     */
    private fun setButtonActive() {
        initFavoriteIcon()

        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, icFavoriteActive))
    }

    /**
     * Changes only the icon; feature.state and the server are left as they are.
     */
    fun updateFavorite(isSet: Boolean) {
        if (isSet)
            setButtonActive()
        else
            setButtonInactive()
    }

}
