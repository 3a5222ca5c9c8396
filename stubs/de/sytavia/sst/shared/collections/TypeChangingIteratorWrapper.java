// Small replacement for the maker's shared library (not served by any registry): written from its
// callers in this project.
package de.sytavia.sst.shared.collections;

import java.util.Iterator;

/**
 * An iterator of T over an iterator of W; subclasses turn each wrapped element into a T in next().
 */
public abstract class TypeChangingIteratorWrapper<T, W> implements Iterator<T> {
    private final Iterator<W> wrapped;

    public TypeChangingIteratorWrapper(Iterator<W> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean hasNext() {
        return wrapped.hasNext();
    }

    protected W nextWrapped() {
        return wrapped.next();
    }
}
