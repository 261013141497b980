package collect;

import java.util.Iterator;
import java.util.List;

/**
 * Stands in for Guava's UnmodifiableListIterator: walks a list without changing it.
 */
public final class ListCursor<E> implements Iterator<E> {

    public final List<E> list;
    public int index;

    public ListCursor(List<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        return list.get(index++);
    }
}
