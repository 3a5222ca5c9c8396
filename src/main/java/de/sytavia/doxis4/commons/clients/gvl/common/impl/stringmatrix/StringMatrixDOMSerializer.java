/*
 * Static entry points that read and write a plain StringMatrix with Column columns through a DOM
 * document. Both delegate to the inherited _read and _store of one shared serializer instance, and
 * createColumnInstance supplies the Column objects needed while reading.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix;

import org.w3c.dom.Document;

public class StringMatrixDOMSerializer extends AbstractStringMatrixDOMSerializer<Column> {
    private static StringMatrixDOMSerializer instance;

    /**
     * Created on first use under the class lock, so concurrent first calls get the same instance.
     */
    private static synchronized StringMatrixDOMSerializer getInstance() {
        if(instance == null) {
            instance = new StringMatrixDOMSerializer();
        }

        return instance;
    }

    /**
     * Fills a new, empty matrix.
     */
    public static StringMatrix read(Document domDocument) throws Exception {
        return getInstance()._read(new StringMatrix<>(), domDocument);
    }

    public static void store(StringMatrix stringMatrix, Index index, Document domDocument) throws Exception {
        getInstance()._store(stringMatrix, index, domDocument);
    }

    @Override
    public Column createColumnInstance(int index) {
        return new Column(index);
    }
}
