// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// Moxy 2's presenter gets its view state from P$$ViewStateProvider, calls onFirstViewAttach on the
// first attach and onDestroy when its owner is finally destroyed.
package com.arellomobile.mvp;

public abstract class MvpPresenter<View extends MvpView> extends moxy.MvpPresenter<View> {
}
