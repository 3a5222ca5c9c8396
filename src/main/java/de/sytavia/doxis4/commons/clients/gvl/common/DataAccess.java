package de.sytavia.doxis4.commons.clients.gvl.common;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

/**
 * This interface defines the methods being necessary for the data access to arbitrary resources.
 *
 * All implementations must provide a way to clone the DataAccess implementation.
 *
 * @param <CONTEXT> the context used by the resolve client
 */
public interface DataAccess<CONTEXT extends MetaDataContext> extends Cloneable {

  /**
   * Populates the provided data object with values. An implementation of this method should get its data from the
   * appropriate data store and use the given parameter or force or ignore existing data.
   *
   * @param data the data object to to be used or null
   * @param forceDataCreation set to true to force data creation or false to ignore existing data
   * @param context the context to be used depending on the implementation, might be null
   * @throws GlobalValueListException if the GVL data could not be fully loaded
   */
  void loadData(StringMatrix data, boolean forceDataCreation, CONTEXT context)
      throws GlobalValueListException;

  /**
   * Stores the given data object into the appropriate data store understood by the implementation.
   *
   * @param data the data object to be used
   * @param context the context to be used depending on the implementation, might be null
   * @throws GlobalValueListException if the GVL data could not be stored
   */
  void storeData(StringMatrix data, CONTEXT context) throws GlobalValueListException;

  /**
   * Gets the agent type of this data access that selects the appropriate data store.
   *
   * @return the type of the data agent
   * @see DataStoreType
   */
  DataStoreType getDataStoreType();

  /** returns true if GVL/StringMatrix created with this DataAccess can be modified
   * 
   * @return true if StringMatrix can be modified and committed
   */
  boolean isMutable();

  /**
   * Gets metadata about a {@link StringMatrix}. The concrete functionality of this method depends on what the
   * {@link DataAccess} does.
   *
   * @param parameterName name of the metadata
   *
   * @return value of the metadata, may be null
   */
  String getProperty(String parameterName);

  /**
   * Creates a DataAccess instance for the given context.
   *
   * The created DataAccess shall be able to be used in a concurrent fashion to other entries of <CONTEXT> and with respect to
   * {@link #loadData(StringMatrix, boolean, MetaDataContext)} and
   * {@link #storeData(StringMatrix, MetaDataContext)}.
   *
   * @param context context parameter for {@link #loadData(StringMatrix, boolean, MetaDataContext)} and
   *        {@link #storeData(StringMatrix, MetaDataContext)}
   * @return DataAccess instance for the given context
   * @throws GlobalValueListException in case of errors
   */
  default DataAccess create(final CONTEXT context) throws GlobalValueListException {
    // The default ignores the context and returns a clone. Isolation between contexts then rests
    // entirely on clone() returning a separate instance that does not share mutable state.
    // GlobalValueListImpl relies on this for its modifiable copies, which must load and store
    // independently of the list they were copied from.
    return clone();
  }

  /**
   * Returns a clone of this instance.
   * <p>
   * The method must ensure that clones are equal with respect to
   * <ol>
   * <li>they use the exact same parameters as the current instance</li>
   * <li>calls to {@link #loadData(StringMatrix, boolean, MetaDataContext)} deliver same results (requires deep clones
   * of used objects)</li>
   * <li>calls to {@link #storeData(StringMatrix, MetaDataContext)} do the same (requires deep clones of used objects)</li>
   * </ol>
   * </p>
   *
   * @return <b>ALWAYS</b> a clone of this instance, <b>NEVER</b> the instance itself
   * @throws GlobalValueListException if the clone operation failed
   */
  DataAccess clone() throws GlobalValueListException;

}
