package app.dispatch;

import common.Acceptor;

/**
 * Stateless: the instance holds nothing and any instance behaves the same.
 */
public final class VoidHandler implements Acceptor {
    @Override
    public final void accept(Object event) {
        // Only checks the event's type and non-null.
        ((Item) event).getClass();
    }
}
