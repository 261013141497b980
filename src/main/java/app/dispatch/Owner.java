package app.dispatch;

/** Holder handed to the dispatch handlers. */
public interface Owner {
}
