/*
 * Tells Moxy how to fill TenantSelectorFragment's presenter: a single field named "presenter" with
 * a null tag. It gets its instance from the fragment's providePresenter and assigns it back with a
 * cast.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TenantSelectorFragment$$PresentersBinder` : moxy.PresenterBinder<TenantSelectorFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TenantSelectorFragment>> {
        val presenters: MutableList<PresenterField<in TenantSelectorFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<TenantSelectorFragment>(
        "presenter", null, TenantSelectorPresenter::class.java
    ) {

        override fun bind(target: TenantSelectorFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter is declared to return
            // TenantSelectorPresenter.
            target.presenter = presenter as TenantSelectorPresenter
        }

        override fun providePresenter(delegated: TenantSelectorFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
