// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// Moxy 2 instantiates X$$PresentersBinder by name and binds the fields it lists.
package com.arellomobile.mvp;

public abstract class PresenterBinder<PresentersContainer> extends moxy.PresenterBinder<PresentersContainer> {
}
