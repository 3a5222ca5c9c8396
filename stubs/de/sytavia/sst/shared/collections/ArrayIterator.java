// Small replacement for the maker's shared library (not served by any registry): written from its
// callers in this project.
package de.sytavia.sst.shared.collections;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Iterates the elements of an array in order.
 */
public class ArrayIterator<T> implements Iterator<T> {
    private final Iterator<T> iterator;

    public ArrayIterator(T[] array) {
        this.iterator = Arrays.asList(array).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        return iterator.next();
    }
}
