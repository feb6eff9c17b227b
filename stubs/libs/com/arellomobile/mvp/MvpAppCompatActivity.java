// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// the androidx activity whose Moxy 2 delegate binds @InjectPresenter fields through
// X$$PresentersBinder and attaches/detaches/destroys the presenters with the activity.
package com.arellomobile.mvp;

public class MvpAppCompatActivity extends moxy.MvpAppCompatActivity {
}
