// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// a strategy that queues nothing, so only attached views get the call.
package com.arellomobile.mvp.viewstate.strategy;

public class SkipStrategy extends moxy.viewstate.strategy.SkipStrategy implements StateStrategy {
}
