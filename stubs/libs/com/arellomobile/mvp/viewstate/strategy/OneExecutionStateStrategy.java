// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// a strategy that queues a command until a view has run it once.
package com.arellomobile.mvp.viewstate.strategy;

public class OneExecutionStateStrategy extends moxy.viewstate.strategy.OneExecutionStateStrategy implements StateStrategy {
}
