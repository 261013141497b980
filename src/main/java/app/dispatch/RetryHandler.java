/*
 * Acceptor that checks each event is a non-null Item, throwing ClassCastException or
 * NullPointerException otherwise; the final handlerType field, set from the constructor's first
 * argument, selects among four branches that run the same check.
 */
package app.dispatch;

import common.Acceptor;

public final class RetryHandler implements Acceptor {
    public final int handlerType;

    public RetryHandler(int handlerType, Owner holder, boolean allowPrivate) {
        this.handlerType = handlerType;
    }

    @Override
    public final void accept(Object event) {
        // The callbacks do nothing beyond checking the event's type and non-null.
        switch (handlerType) {
            // Example: handlerType 0 with a null event passes the cast, then getClass throws.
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
            default:
                {
                    ((Item) event).getClass();
                    return;
                }
        }
    }
}
