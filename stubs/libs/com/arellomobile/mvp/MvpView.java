// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// the old view marker, a Moxy 2 view so Moxy 2's delegate can attach it.
package com.arellomobile.mvp;

public interface MvpView extends moxy.MvpView {
}
