// Stand-in for the old Moxy package (com.arellomobile.mvp), handing on to Moxy 2.2.2 (moxy.*):
// a strategy that queues every command.
package com.arellomobile.mvp.viewstate.strategy;

public class AddToEndStrategy extends moxy.viewstate.strategy.AddToEndStrategy implements StateStrategy {
}
