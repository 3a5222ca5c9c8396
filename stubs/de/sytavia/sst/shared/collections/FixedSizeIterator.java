// Small replacement for the maker's shared library (not served by any registry): written from its
// callers in this project.
package de.sytavia.sst.shared.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields next(0) ... next(size - 1).
 */
public abstract class FixedSizeIterator<T> implements Iterator<T> {
    private final int size;
    private int position;

    public FixedSizeIterator(int size) {
        this.size = size;
    }

    protected abstract T next(int position);

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return next(position++);
    }
}
