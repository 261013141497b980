package collect;

/**
 * Stands in for Guava's RegularImmutableList: an unchangeable list over an array.
 */
public final class ArrayBackedList<E> extends FixedList<E> {

    public static final ArrayBackedList<Object> EMPTY = new ArrayBackedList<>(new Object[0]);

    public final Object[] items;

    public ArrayBackedList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
