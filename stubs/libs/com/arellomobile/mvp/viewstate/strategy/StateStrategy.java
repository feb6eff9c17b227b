// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// the strategy type of the old package, a Moxy 2 strategy.
package com.arellomobile.mvp.viewstate.strategy;

public interface StateStrategy extends moxy.viewstate.strategy.StateStrategy {
}
