/*
 * A single callback fired when something is selected; it carries no data.
 */
package listeners;

public interface SelectionListener {
    void onSelected();
}
