/*
 * Acceptor whose accept rejects any event that is null or not an Item by letting the cast or
 * getClass call throw; callbackId selects the switch branch.
 */
package app.dispatch;

import core.Context;
import common.Acceptor;

public final class PrimaryHandler implements Acceptor {
    public final int callbackId;

    public PrimaryHandler(Owner holder, Context target, int callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public final void accept(Object event) {
        // The callbacks do nothing beyond checking the event's type and non-null.
        switch (callbackId) {
            case 0:
                {
                    ((Item) event).getClass();
                    return;
                }
            // Any callbackId other than 0 lands here.
            default:
                {
                    ((Item) event).getClass();
                    return;
                }
        }
    }
}
