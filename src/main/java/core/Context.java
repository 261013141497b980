package core;

/** Target handed to the dispatch handlers. */
public interface Context {
}
