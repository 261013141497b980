/*
 * Acceptor whose accept returns normally only for a non-null Item event; any other input throws
 * from the cast or from getClass. Only the last constructor argument is kept, as callbackId.
 */
package app.dispatch;

import common.Acceptor;

public final class TimerHandler implements Acceptor {
    public final int callbackId;

    public TimerHandler(Owner holder, boolean allowPrivate, int handlerType, int callbackId) {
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
            // Taken for any callbackId except 0 and 1.
            default:
                {
                    ((Item) event).getClass();
                    return;
                }
        }
    }
}
