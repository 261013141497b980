/*
 * Acceptor whose accept throws unless the event is a non-null Item; the switch reads spaceLeft,
 * kept from the constructor's last argument, and both branches do the same.
 */
package app.dispatch;

import common.Acceptor;

public final class StringHandler implements Acceptor {
    public final int spaceLeft;

    public StringHandler(Owner holder, String data, int spaceLeft) {
        this.spaceLeft = spaceLeft;
    }

    @Override
    public final void accept(Object event) {
        // The callbacks do nothing beyond checking the event's type and non-null.
        switch (spaceLeft) {
            case 0:
                {
                    ((Item) event).getClass();
                    return;
                }
            // Every nonzero spaceLeft comes here.
            default:
                {
                    ((Item) event).getClass();
                    return;
                }
        }
    }
}
