/*
 * Hosts the services screen: it inflates its layout, places a ServicesFragment in the container
 * frame on first creation, and gets its Moxy presenter from ServiceActivityComponent through
 * providePresenter.
 */
package com.example.feature_service.ui.base

import android.os.Bundle
import com.arellomobile.mvp.MvpAppCompatActivity
import com.example.feature_service.di.ServiceActivityComponent
import com.example.feature_service.ui.services.ServicesFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.melrovio.smp.feature_service.databinding.ActivityServiceBinding

class ServiceActivity : MvpAppCompatActivity(), ServiceActivityView {

    @InjectPresenter
    lateinit var presenter: ServiceActivityPresenter

    /**
     * Inflated on first access, which is setContentView in onCreate; LazyThreadSafetyMode.NONE
     * does no locking.
     */
    private val binding: ActivityServiceBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityServiceBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The fragment is added under "TAG_SERVICE" only on first creation and is not put on
        // the back stack, so Back leaves the activity.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.tenantFragmentContainerFrame.id,
                    ServicesFragment.newInstance(),
                    "TAG_SERVICE"
                )
                .commit()
        }
    }

    /**
     * Called by the presenter binder when Moxy needs a new presenter; one component both injects
     * this activity and supplies the presenter, so both come from the same graph.
     */
    @ProvidePresenter
    fun providePresenter(): ServiceActivityPresenter {
        val component = ServiceActivityComponent.build()
        component.inject(this)

        return component.getPresenter()
    }

}
