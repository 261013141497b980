/*
 * Acceptor that accepts only non-null Item events: a wrong type fails the cast with
 * ClassCastException, and null passes the cast but fails getClass with NullPointerException.
 * callbackId, stored once in the constructor, picks one of five branches that run the same check.
 */
package app.dispatch;

import common.Acceptor;

public final class QueueHandler implements Acceptor {
    public final int callbackId;

    public QueueHandler(Owner holder, int handlerType, int callbackId) {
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
            case 1:
                {
                    ((Item) event).getClass();
                    return;
                }
            case 2:
                {
                    ((Item) event).getClass();
                    return;
                }
            case 3:
                {
                    ((Item) event).getClass();
                    return;
                }
            // Reached for callbackId values outside 0 to 3, negatives included.
            default:
                {
                    ((Item) event).getClass();
                    return;
                }
        }
    }
}
