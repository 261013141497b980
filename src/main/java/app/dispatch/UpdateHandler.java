/*
 * Acceptor that verifies each event is a non-null Item, throwing otherwise; the constructor keeps
 * only offset, which the switch uses to choose between two branches with the same check.
 */
package app.dispatch;

import media.Listener;
import common.Acceptor;
import config.Settings;

public final class UpdateHandler implements Acceptor {
    public final int offset;

    public UpdateHandler(Owner target, Listener listener, Settings update, int offset) {
        this.offset = offset;
    }

    @Override
    public final void accept(Object event) {
        // The callbacks do nothing beyond checking the event's type and non-null.
        switch (offset) {
            case 0:
                {
                    ((Item) event).getClass();
                    return;
                }
            // Any nonzero offset lands here.
            default:
                {
                    ((Item) event).getClass();
                    return;
                }
        }
    }
}
