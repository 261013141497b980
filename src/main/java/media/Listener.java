package media;

/** Listener handed to the dispatch handlers. */
public interface Listener {
}
