package accessibility;

/**
 * An accessibility node's info; the pages report none.
 */
public final class NodeInfo {
}
