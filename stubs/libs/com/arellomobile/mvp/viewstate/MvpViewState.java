// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// Moxy 2's view state (queue, attach with replay, detach), with the command queue and the attached
// views also under their old names.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.Set;

import moxy.viewstate.ViewCommands;

public abstract class MvpViewState<View extends MvpView> extends moxy.viewstate.MvpViewState<View> {
    protected final ViewCommands<View> mViewCommands = viewCommands;
    protected final Set<View> mViews = views;
}
