// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// one presenter field of a binder. Moxy 2 asks it for the presenter and binds it; the binding is
// handed to the old-typed bind below.
package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

public abstract class PresenterField<PresentersContainer> extends moxy.presenter.PresenterField<PresentersContainer> {
    protected PresenterField(String tag, String presenterId, Class<? extends moxy.MvpPresenter> presenterClass) {
        super(tag, presenterId, presenterClass);
    }

    public abstract void bind(PresentersContainer target, MvpPresenter<?> presenter);

    @Override
    public final void bind(PresentersContainer target, moxy.MvpPresenter presenter) {
        bind(target, (MvpPresenter<?>) presenter);
    }
}
