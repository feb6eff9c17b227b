/*
 * Base fragment that inflates its layout from layoutId and exposes a view binding built by
 * bindingInflater. Subclasses must implement injectDependencies, which runs on attach.
 */
package ru.melrovio.smp.core.ui.base

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.MvpAppCompatFragment

abstract class BaseFragment<VB : ViewBinding>(
    @LayoutRes val layoutId: Int,
    bindingInflater: (view: View) -> VB
) : MvpAppCompatFragment(layoutId) {

    val binding: VB by viewBinding(bindingInflater)

    /**
     * Injection runs in onAttach, so dependencies are set before onCreate and any view code use
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    abstract fun injectDependencies()
}
