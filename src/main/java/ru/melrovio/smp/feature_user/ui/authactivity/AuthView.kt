/*
 * View contract for the auth screen; under OneExecution, tenant-selector navigation is delivered
 * once and is not kept for views that attach later.
 */
package ru.melrovio.smp.feature_user.ui.authactivity

import moxy.viewstate.strategy.alias.OneExecution

import ru.melrovio.smp.core.ui.base.BaseView

interface AuthView : BaseView {

    @OneExecution
    fun navigateToTenantSelector()

}
