/*
 * Sets up the virtual unit value list. It defines seven localized columns with the ID as key
 * column, a fixed German label and the UNITS identifier, while subclasses load the rows and choose
 * the locale.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

public abstract class AbstractUnitDataAccess<T, CONTEXT extends MetaDataContext> extends AbstractVirtualDataAccess<T, CONTEXT>
{
   //legt die Spalten für Einheiten an
   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context)
   {
      // Only the first column is a key column. Subclass rows must give seven values in this order,
      // ending with the manager's full name and then the manager's ID.
      addKeyColumn(matrix, "NAME_COLUMN_ID", "TOOLTIP_UNIT_ID", context);
      addColumn(matrix, "NAME_COLUMN_NAME", "TOOLTIP_UNIT_NAME", context);
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_UNIT_DESCRIPTION", context);
      addColumn(matrix, "NAME_COLUMN_PARENT_UNIT_NAME", "TOOLTIP_UNIT_PARENT_UNIT_NAME", context);
      addColumn(matrix, "NAME_COLUMN_PARENT_UNIT_ID", "TOOLTIP_UNIT_PARENT_UNIT_ID", context);
      addColumn(matrix, "NAME_COLUMN_MANAGER_FULLNAME", "TOOLTIP_UNIT_MANAGER_FULLNAME", context);
      addColumn(matrix, "NAME_COLUMN_MANAGER_ID", "TOOLTIP_UNIT_MANAGER_ID", context);
   }

   /**
    * @return name of the GVL
    */
   @Override
   public String getGVLName()
   {
      return "Einheiten (virtuell)";
   }

   /**
    * Guid of the <b>virtual</b> GlobalValueList<br>
    *
    * @return guid of the virtual GlobalValueList ({@link GlobalValueListType#UNITS})
    */
   @Override
   public String getGuid()
   {
      // This identifier also builds the message key that getDisplayName reads.
      return GlobalValueListType.UNITS.getId();
   }
}
