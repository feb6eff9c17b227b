/*
 * Drives the tenant selector through TenantSelectorUseCase with RxJava chains run through
 * performOnIO, and each subscription is added to the presenter's disposables. Loaded tenants are
 * mapped into list items with a title. Exactly one DIffItemData makes the presenter select that
 * tenant at once instead of showing the list. Selection asks the use case whether the user may
 * proceed, then routes to the next screen or to the profile editor. reEnterInSelectedTenant sends
 * the stored tenant guid down the same selection path.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

import moxy.InjectViewState
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_tenant.domain.TenantSelectorUseCase
import sib.melrovio.ru.feature_list_common.ui.adapter.ListsTools
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class TenantSelectorPresenterImpl @Inject constructor(
    private val tenantSelectorUseCase: TenantSelectorUseCase,
) : TenantSelectorPresenter() {

    /**
     * Moxy calls this once per presenter, when the first view attaches.
     */
    override fun onFirstViewAttach() {
        tenantSelectorUseCase.onInitScreen()
        getTenantList()
    }

    override fun getTenantList() {
        viewState.showLoading(true)
        // The title becomes an empty string when null. The mapped list may hold rows other than
        // DIffItemData, so only DIffItemData entries count as tenants below.
        val disposable = tenantSelectorUseCase.getTenants().performOnIO({ Pair(it.title?: "",
            ListsTools.mapListData(it)
        ) }).subscribe({
            if (it.second.filterIsInstance<DIffItemData>().isNotEmpty()) {
                // A single available tenant is entered without showing the list
                if (it.second.filterIsInstance<DIffItemData>().size == 1){
                   onTenantSelect(it.second.filterIsInstance<DIffItemData>().first().item.guid)
                }else {
                    viewState.showTenants(it.second, it.first)
                }
            } else {
                viewState.showEmptyState()
            }
            // With exactly one tenant, loading stays on because onTenantSelect has shown it again
            // and hides it on its own result. With 0 or 3 tenants, it is hidden here.
            if (it.second.filterIsInstance<DIffItemData>().size != 1) viewState.showLoading(false)
        }, {
            viewState.showLoading(false)
            viewState.showError()
            it.printStackTrace()
        })
        addDisposable(disposable)
    }

    override fun updateData() {
        viewState.showLoading(true)
        val disposable = tenantSelectorUseCase.updateTenants().performOnIO({ Pair(it.title?: "",
            ListsTools.mapListData(it)
        ) }).subscribe({
            if (it.second.filterIsInstance<DIffItemData>().isNotEmpty()) {
                // A single available tenant is entered without showing the list
                if (it.second.filterIsInstance<DIffItemData>().size == 1){
                    onTenantSelect(it.second.filterIsInstance<DIffItemData>().first().item.guid)
                }else {
                    viewState.showTenants(it.second, it.first)
                }
            } else {
                // Unlike getTenantList, an empty refresh result is reported as an unknown error,
                // not as an empty state.
                viewState.showUnknownError()
            }
            if (it.second.filterIsInstance<DIffItemData>().size != 1) viewState.showLoading(false)
        }, {
            viewState.showLoading(false)
            viewState.showUnknownError()
            it.printStackTrace()
        })
        addDisposable(disposable)
    }

    /**
     * The view moves to the next screen when the profile has its required fields, and to the
     * profile editor otherwise; only an error keeps the user here.
     */
    override fun onTenantSelect(tenantGuid: String) {
        viewState.showLoading(true)
        // The use case emits a Boolean: true navigates onward, and false opens the profile editor.
        // Loading is hidden after either navigation.
        val disposable = tenantSelectorUseCase.onTenantSelected(tenantGuid).performOnIO()
            .subscribe({
                if (it){
                    Timber.i("Success: checkUserOnTenantSelected")
                    viewState.navigateOnTenantSelected()
                }else {
                    viewState.navigateToProfileEditor()
                }
                viewState.showLoading(false)
            }, {
                viewState.showLoading(false)
                Timber.e(it)
                viewState.showError()
            })
        addDisposable(disposable)
    }

    override fun reEnterInSelectedTenant() {
        viewState.showLoading(true)
        val disposable = tenantSelectorUseCase.getCurrentTenantGuid().performOnIO()
            .subscribe({
                // Loading is hidden before onTenantSelect shows it again for its own request. A
                // failure to read the current guid is only logged, and the view gets no error.
                viewState.showLoading(false)
                onTenantSelect(tenantGuid = it)
            }, {
                viewState.showLoading(false)
                Timber.e(it)
            })
        addDisposable(disposable)
    }
}
