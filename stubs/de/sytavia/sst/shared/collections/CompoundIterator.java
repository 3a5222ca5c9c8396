// Small replacement for the maker's shared library (not served by any registry): written from its
// callers in this project.
package de.sytavia.sst.shared.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates several iterators one after the other.
 */
public class CompoundIterator<T> implements Iterator<T> {
    private final Iterator<? extends T>[] iterators;
    private int current;

    @SafeVarargs
    public CompoundIterator(Iterator<? extends T>... iterators) {
        this.iterators = iterators;
    }

    @Override
    public boolean hasNext() {
        while (current < iterators.length && !iterators[current].hasNext()) {
            current++;
        }
        return current < iterators.length;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return iterators[current].next();
    }
}
