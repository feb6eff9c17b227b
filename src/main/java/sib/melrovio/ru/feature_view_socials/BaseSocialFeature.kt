/*
 * Abstract layout base for social feature views: setData maps an incoming Feature to a
 * DataFeature, normalizes its state and clickability flags, stores it with the guid and grid flag,
 * then hands off to the subclass's refreshData. Subclasses call refreshClickabilityListener from
 * refreshData and register subscriptions through addDisposable, which are cleared when the view
 * leaves the window.
 */
package sib.melrovio.ru.feature_view_socials

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.inject
import org.koin.core.qualifier.named
import sib.melrovio.ru.core_network_api.retrofit.ISocialsApi
import sib.melrovio.ru.feature_view_socials.di.SocialsViewDependencies
import sib.melrovio.ru.feature_view_socials.di.socialsViewModule
import sib.melrovio.ru.mediator_models.data_item.DataFeature
import sib.melrovio.ru.mediator_models.data_item.mapToDataFeature
import sib.melrovio.ru.mediator_models.item.Feature

abstract class BaseSocialFeature(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), KoinComponent {
    private val di: SocialsViewDependencies by inject(named("socialsViewModule"))

    /**
     * Runs before the api initializer below, since initializers execute in declaration order, so
     * the module is registered before di is first resolved.
     */
    init {
        loadKoinModules(socialsViewModule)
    }

    private val compositeDisposable = CompositeDisposable()
    var api: ISocialsApi = di.coreNetwork.getFeatureApiImpl(ISocialsApi::class.java)
    abstract var customClickable: Boolean
    var isExtGrid: Boolean = false
    lateinit var guid: String
    lateinit var feature: DataFeature
    open fun setData(f: Feature, guid: String, isExtGrid: Boolean = false) {
        val inputFeature = f.mapToDataFeature()
        feature = inputFeature
        this.guid = guid
        this.isExtGrid = isExtGrid
        // A null or false state becomes false, and a null or true isClickable becomes true, so
        // isClickable is never null after this method.
        if (f.state != true) {
            feature = inputFeature.copy(
                state = false
            )
        }
        if (f.isClickable != false) {
            feature = feature.copy(
                isClickable = true
            )
        }
        refreshData()
    }

    abstract fun refreshData()

    fun refreshClickabilityListener() {
        // Needs setData first, because feature is lateinit; the view is clickable only when both
        // flags are true.
        this.isClickable = customClickable && feature.isClickable!! == true
    }

    fun setClickability(b: Boolean) {
        customClickable = b
        refreshData()
    }
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

}
