/*
 * Binds TenantContainerActivity's presenter property for the Moxy framework. It declares one field
 * named "presenter" with a null tag. Its instance comes from the activity's providePresenter, and
 * bind writes it back.
 */
package ru.melrovio.smp.feature_tenant.ui

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TenantContainerActivity$$PresentersBinder` : moxy.PresenterBinder<TenantContainerActivity>() {
    override fun getPresenterFields() =
        mutableListOf(
            PresenterBinder()
        )

    inner class PresenterBinder :
        PresenterField<TenantContainerActivity>(
            "presenter",
            null,
            TenantContainerPresenter::class.java,
        ) {
        override fun bind(
            target: TenantContainerActivity,
            presenter: MvpPresenter<*>?,
        ) {
            // The cast assumes Moxy passes the presenter that this field provided.
            target.presenter = presenter as TenantContainerPresenter
        }

        override fun providePresenter(delegated: TenantContainerActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
