/*
 * Describes the virtual role value list. It defines five localized columns keyed by ID, a fixed
 * German label and the ROLES identifier, while subclasses load the data, build the rows and pick
 * the locale.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

public abstract class AbstractRoleDataAccess<T, CONTEXT extends MetaDataContext> extends AbstractVirtualDataAccess<T, CONTEXT>
{
   //legt die Spalten für Rollen an
   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context)
   {
      // loadData calls this before buildRow, so subclass rows must supply values in this column
      // order: ID, name, description, parent unit name, parent unit ID.
      addKeyColumn(matrix, "NAME_COLUMN_ID", "TOOLTIP_ROLES_ID", context);
      addColumn(matrix, "NAME_COLUMN_NAME", "TOOLTIP_ROLES_NAME", context);
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_ROLES_DESCRIPTION", context);
      addColumn(matrix, "NAME_COLUMN_PARENT_UNIT_NAME", "TOOLTIP_ROLES_PARENT_UNIT_NAME", context);
      addColumn(matrix, "NAME_COLUMN_PARENT_UNIT_ID", "TOOLTIP_ROLES_PARENT_UNIT_ID", context);
   }

   /**
    * @return name of the GVL
    */
   @Override
   public String getGVLName()
   {
      return "Rollen (virtuell)";
   }

   /**
    * Guid of the <b>virtual</b> GlobalValueList<br>
    *
    * @return guid of the virtual GlobalValueList ({@link GlobalValueListType#ROLES})
    */
   @Override
   public String getGuid()
   {
      // The identifier also forms the message key getDisplayName looks up,
      // "VIRTUAL_GLOBAL_VALUE_LIST." + id + ".NAME".
      return GlobalValueListType.ROLES.getId();
   }
}
