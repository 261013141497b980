package common;

/** Takes one event. */
public interface Acceptor {
    /**
     * Called with each event. What the event holds is up to the caller.
     */
    void accept(Object event);
}
