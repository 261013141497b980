/*
 * Runs seven handler types through one Acceptor contract. Each must take an Item without error,
 * throw NullPointerException on null, and throw ClassCastException on any other object, here a
 * String.
 */
package app.dispatch;

import static org.junit.Assert.assertThrows;

import common.Acceptor;

import org.junit.Test;

public class HandlersTest {

    private final Acceptor[] handlers = {
            new PrimaryHandler(null, null, 0), new QueueHandler(null, 0, 3), new RetryHandler(2, null, false),
            new StringHandler(null, "", 1), new TimerHandler(null, false, 0, 1), new UpdateHandler(null, null, null, 0),
            new VoidHandler()};

    @Test
    public void itemIsAcceptedAndOthersAreRefused() {
        for (Acceptor handler : handlers) {
            handler.accept(new Item());
            assertThrows(NullPointerException.class, () -> handler.accept(null));
            assertThrows(ClassCastException.class, () -> handler.accept("event"));
        }
    }
}
