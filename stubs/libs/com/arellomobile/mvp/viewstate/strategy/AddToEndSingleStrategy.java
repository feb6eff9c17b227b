// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// a strategy that drops queued commands of the same class, then queues the new one.
package com.arellomobile.mvp.viewstate.strategy;

public class AddToEndSingleStrategy extends moxy.viewstate.strategy.AddToEndSingleStrategy implements StateStrategy {
}
