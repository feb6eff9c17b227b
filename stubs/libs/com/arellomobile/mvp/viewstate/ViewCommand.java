// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// a recorded view call; Moxy 2's queue keeps or drops it by its strategy class.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import moxy.viewstate.strategy.StateStrategy;

public abstract class ViewCommand<View extends MvpView> extends moxy.viewstate.ViewCommand<View> {
    protected ViewCommand(String tag, Class<? extends StateStrategy> strategyType) {
        super(tag, strategyType);
    }
}
