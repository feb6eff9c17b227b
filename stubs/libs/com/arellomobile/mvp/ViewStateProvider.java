// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// Moxy 2 instantiates P$$ViewStateProvider by name and asks it for the presenter's view state.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class ViewStateProvider extends moxy.ViewStateProvider {
    @Override
    public abstract MvpViewState<? extends MvpView> getViewState();
}
