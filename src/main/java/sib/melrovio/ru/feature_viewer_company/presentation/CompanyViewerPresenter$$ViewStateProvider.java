/*
 * Gives Moxy a fresh view-state proxy for the company viewer presenter, so view commands are
 * recorded and replayed whenever a view reattaches.
 */
package sib.melrovio.ru.feature_viewer_company.presentation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CompanyViewerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ICompanyViewerView$$State();
    }
}
