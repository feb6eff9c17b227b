// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// marks a presenter whose view state is generated (its P$$ViewStateProvider is in the tree).
package com.arellomobile.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface InjectViewState {
}
