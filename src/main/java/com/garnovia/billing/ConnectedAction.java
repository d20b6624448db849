/*
 * Lets runWhenConnected hand an action to connect; onConnected calls its a() every time it fires.
 */
package com.garnovia.billing;

public final class ConnectedAction extends BillingCallback {
    final i.u.b.a action;

    ConnectedAction(i.u.b.a action) {
        this.action = action;
    }

    @Override
    public void onConnected() {
        this.action.a();
    }
}
