/*
 * Checks that each thread the factory makes takes the given name and daemon flag, and that a null
 * name makes newThread throw NullPointerException.
 */
package util.threads;

import static org.junit.Assert.*;

import org.junit.Test;

public class NamedThreadFactoryTest {

    @Test
    public void threadsCarryNameAndDaemonFlag() {
        Thread thread = new NamedThreadFactory("io", true).newThread(() -> {});
        assertEquals("io", thread.getName());
        assertTrue(thread.isDaemon());
        assertFalse(new NamedThreadFactory("io", false).newThread(() -> {}).isDaemon());
        assertThrows(NullPointerException.class, () -> new NamedThreadFactory(null, true).newThread(() -> {}));
    }
}
