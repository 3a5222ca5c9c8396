/*
 * Supplies the column layout, a fixed display name and the list identifier for a virtual list of
 * groups; loading and row building are inherited or left to subclasses.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

public abstract class AbstractGroupDataAccess<T, CONTEXT extends MetaDataContext>
   extends AbstractVirtualDataAccess<T, CONTEXT> {

   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context) {
      // Group ID is the key column, and the third column holds a description rather than a display
      // string.
      addKeyColumn(matrix, "NAME_COLUMN_CLASS_ID", "TOOLTIP_GROUP_ID", context);
      addColumn(matrix, "NAME_COLUMN_CLASS_NAME", "TOOLTIP_GROUP_NAME", context);
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_GROUP_DESCRIPTION", context);
   }

   @Override
   public String getGVLName() {
      return "Gruppen (virtuell)";
   }

   @Override
   public String getGuid() {
      return GlobalValueListType.GROUPS.getId();
   }

}
