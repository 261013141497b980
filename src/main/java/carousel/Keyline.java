package carousel;

/** One keyline of a carousel: a place along its axis where items take a set size. */
public final class Keyline {
}
