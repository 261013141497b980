package collect;

import java.util.AbstractList;
import java.util.Collections;

/**
 * Stands in for Guava's ImmutableList: a list that can't be changed.
 */
public abstract class FixedList<E> extends AbstractList<E> {

    public static final ListCursor<Object> EMPTY_CURSOR = new ListCursor<>(Collections.emptyList());
}
