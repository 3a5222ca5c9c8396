package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.common.AbstractDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.common.LockableColumn;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * generische Elternklasse für andere Datenzugriffsklassen, die virtuelle Globale Wertelisten laden
 *
 * @param <T>
 * @param <CONTEXT>
 */
public abstract class AbstractVirtualDataAccess<T, CONTEXT extends MetaDataContext> extends AbstractDataAccess<CONTEXT>
{
	//RB Resourcebundle, in dem die eigentlichen Texte stehen
	private static String RESOURCE_BUNDLE_NAME = "de.sytavia.doxis4.commons.clients.gvl.messages";

	//ruft die als messageKey übergebene Nachricht in der (vom Client im Kontext übergebenen) Sprache ab
	protected String getMessage(String messageKey, CONTEXT context)
	{
		// A null locale falls back to the bundle for the JVM default locale. A key missing from
		// the bundle throws MissingResourceException.
		final Locale locale = getLocale(context);
		if (locale != null)
		{
			return ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, locale).getString(messageKey);
		}
		return ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME).getString(messageKey);
	}

	//fügt eine neue Spalte mit übergebenem Namen und zugehöriger Beschreibung hinzu
	protected void addColumn(StringMatrix stringMatrix, String name, String descriptionKey, CONTEXT context)
	{
		// Both name and description are message keys, resolved in the context locale before the
		// column is created.
		stringMatrix.addColumn(new LockableColumn(getMessage(name, context), getMessage(descriptionKey, context)));
	}

	//fügt eine neue Schlüsselspalte mit übergebenem Namen und zugehöriger Beschreibung hinzu
	protected void addKeyColumn(StringMatrix stringMatrix, String name, String descriptionKey, CONTEXT context)
	{
		 LockableColumn column = new LockableColumn(getMessage(name, context), getMessage(descriptionKey, context));
		 // Marks the column as the key column. Every subclass here adds exactly one key column, as
		 // its first column.
		 column.setKey(true);
		 stringMatrix.addColumn(column);
	}
	
	/**
	 * Rebuilds the whole matrix on each call, and force is not used.
	 */
	@Override
	public void loadData(StringMatrix matrix, boolean force, CONTEXT context)
	{
		// Clearing first keeps repeated loads from appending to earlier columns and rows.
		matrix.clearColumnsAndRows();
		// Columns must exist before any row, so each row's values line up with them.
		buildColumns(matrix, context);
		Collection<T> data = load(context);
		// If data is null or empty, the matrix keeps its columns but has no rows.
		if (data == null)
			return;
		// Rows follow the collection's iteration order. A failing row aborts the load and leaves
		// the rows added so far in the matrix.
		data.stream().forEach(element ->
		{
			try
			{
				buildRow(matrix, element, context);
			} catch (Exception e)
			{
				throw new GlobalValueListException(e);
			}
		});
	}

	/**
	 * Virtual lists are read-only, so storing always fails, which matches isMutable returning
	 * false.
	 */
	@Override
	public void storeData(StringMatrix matrix, CONTEXT context)
	{
		throw new UnsupportedOperationException("Virtual matrices can not be stored.");
	}

	@Override
	public DataStoreType getDataStoreType()
	{
		return DataStoreType.VIRTUAL;
	}

	@Override
	public boolean isMutable()
	{
		return false;
	}

	/**
	 * Builds the columns of the matrix
	 *
	 * @param matrix
	 * @param context
	 */
	protected abstract void buildColumns(StringMatrix matrix, CONTEXT context);

	/**
	 * Adds a row for the given data to the matrix.
	 *
	 * @param matrix
	 * @param data
	 * @param context
	 */
	protected abstract void buildRow(StringMatrix matrix, T data, CONTEXT context) throws Exception;
	
	/**
	 * Loads the data to build the matrix from
	 * @param context
	 * @return data to build the matrix from
	 */
	protected abstract Collection<T> load(CONTEXT context);	
	
	/**
	 * Returns the locale to handle multi language messages.
	 *
	 * @param context
	 * @return locale of the current context
	 */
	protected abstract Locale getLocale(CONTEXT context);

	/**
	 * Returns the name of this valuelist.
	 *
	 * @return name of the valuelist.
	 */
	public abstract String getGVLName();

	/**
	 * The message key is built from the GUID, so a GUID of "X" looks up
	 * "VIRTUAL_GLOBAL_VALUE_LIST.X.NAME". A missing entry throws.
	 */
	public String getDisplayName(CONTEXT context)
	{
		return getMessage("VIRTUAL_GLOBAL_VALUE_LIST." + getGuid() + ".NAME", context);
	}

	/**
	 * Returns the guid of this valuelist.
	 *
	 * @return guid of the valuelist.
	 */
	public abstract String getGuid();
}
