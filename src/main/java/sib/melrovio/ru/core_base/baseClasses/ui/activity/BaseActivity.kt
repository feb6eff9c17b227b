/*
 * Base Moxy MVP activity built on a ViewBinding. It sets the subclass's inflated binding as its
 * content and implements IBaseView by showing or hiding loading and refresh views that the
 * subclass supplies. onCreate loads a Koin module and takes navigator from it, and onDestroy
 * unloads that module.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.arellomobile.mvp.MvpAppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.providers.INavigationProvider
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseView

abstract class BaseActivity<VB : ViewBinding>(
    bindingInflater: (LayoutInflater) -> VB,
) : MvpAppCompatActivity(), IBaseView {
    override fun showLoading(value: Boolean) {
        // A null view makes this a no-op.
        baseLoadingView?.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showRefreshingBar(value: Boolean) {
        baseRefreshBar?.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Inflated on first access, which happens in onCreate; NONE skips locking, so it must only be
     * touched from the main thread.
     */
    protected val binding: VB by lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }

    abstract var baseLoadingView: View?
    abstract var baseRefreshBar: View?
    lateinit var navigator: INavigationProvider

    /**
     * Resolved lazily on first use, so it only works once the module loaded in onCreate is
     * registered.
     */
    private val di: BaseActivityDependencies by inject(named("baseActivityModule"))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // This must run before the next line, whose access to di triggers the Koin lookup.
        loadKoinModules(baseActivityModule)
        navigator = di.navigator
        with(UITools) { setStatusAndTextIfMIUI(resources.getBoolean(R.bool.windowLightStatusBar)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragments = supportFragmentManager.fragments
        // Each attached fragment receives the result before the activity's own handling.
        for (fragment in fragments) fragment.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        unloadKoinModules(baseActivityModule)
        super.onDestroy()
    }

}
