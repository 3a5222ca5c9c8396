/*
 * Dictionary-specific MetaDataException, built either from a message or from an underlying cause,
 * each passed straight to the superclass.
 */
package de.sytavia.doxis4.commons.clients.dictionary;

import de.sytavia.doxis4.commons.clients.MetaDataException;

public class DictionaryException extends MetaDataException
{
    public DictionaryException(String message)
    {
        super(message);
    }

    public DictionaryException(Throwable cause)
    {
        super(cause);
    }
}
