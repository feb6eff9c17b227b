// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// the androidx fragment whose Moxy 2 delegate binds @InjectPresenter fields through
// X$$PresentersBinder and attaches/detaches/destroys the presenters with the fragment.
package com.arellomobile.mvp;

public class MvpAppCompatFragment extends moxy.MvpAppCompatFragment {
}
