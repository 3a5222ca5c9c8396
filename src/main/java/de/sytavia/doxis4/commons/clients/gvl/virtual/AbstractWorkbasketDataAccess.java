/*
 * Sets up the virtual workbasket value list. It defines eight localized columns with the ID as
 * key, a fixed German label and the WORKBASKETS identifier, while subclasses load the data, build
 * the rows and choose the locale.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

public abstract class AbstractWorkbasketDataAccess<T, CONTEXT extends MetaDataContext> extends AbstractVirtualDataAccess<T, CONTEXT>
{
   //legt die Spalten für Postkörbe an
   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context)
   {
      // Column labels and tooltips come from the shared message bundle, so every key here must
      // exist there, or getMessage throws before any row is built. Rows must follow this order of
      // eight columns.
      addKeyColumn(matrix, "NAME_COLUMN_ID", "TOOLTIP_WORKBASKET_ID", context);
      addColumn(matrix, "NAME_COLUMN_NAME", "TOOLTIP_WORKBASKET_NAME", context);
      addColumn(matrix, "NAME_COLUMN_FULLNAME", "TOOLTIP_WORKBASKET_FULLNAME", context);
      addColumn(matrix, "NAME_COLUMN_ACTIVE", "TOOLTIP_WORKBASKET_ACTIVE", context);
      addColumn(matrix, "NAME_COLUMN_VISIBLE", "TOOLTIP_WORKBASKET_VISIBLE", context);
      addColumn(matrix, "NAME_COLUMN_TYPE", "TOOLTIP_WORKBASKET_TYPE", context);
      addColumn(matrix, "NAME_COLUMN_ORGANIZATIONAL_ID", "TOOLTIP_WORKBASKET_ORGANIZATIONAL_ID", context);
      addColumn(matrix, "NAME_COLUMN_ACCESS", "TOOLTIP_WORKBASKET_ACCESS", context);
   }

   /**
    * @return name of the GVL
    */
   @Override
   public String getGVLName()
   {
      return "Postkörbe (virtuell)";
   }

   /**
    * Guid of the <b>virtual</b> GlobalValueList<br>
    *
    * @return guid of the virtual GlobalValueList ({@link GlobalValueListType#WORKBASKETS})
    */
   @Override
   public String getGuid()
   {
      // Also feeds getDisplayName, which reads "VIRTUAL_GLOBAL_VALUE_LIST.<id>.NAME".
      return GlobalValueListType.WORKBASKETS.getId();
   }
}
