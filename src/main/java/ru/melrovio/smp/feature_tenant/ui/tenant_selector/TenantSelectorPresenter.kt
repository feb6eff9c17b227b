/*
 * The presenter contract behind TenantSelectorView: it loads, refreshes and selects tenants, and
 * re-enters the current tenant.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

import ru.melrovio.smp.core.ui.base.BasePresenter

abstract class TenantSelectorPresenter : BasePresenter<TenantSelectorView>() {
    abstract fun getTenantList()
    abstract fun onTenantSelect(tenantGuid: String)
    abstract fun reEnterInSelectedTenant()
    abstract fun updateData()
}
