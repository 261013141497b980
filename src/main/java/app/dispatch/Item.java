package app.dispatch;

/** The event that the dispatch handlers accept. */
public class Item {
}
