/*
 * Supplies a two-column layout keyed by retention rule ID with the name beside it, a fixed display
 * name and the retention rules list identifier; loading and row building are inherited or left to
 * subclasses.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

public abstract class AbstractRetentionRuleDataAccess<T, CONTEXT extends MetaDataContext>
   extends AbstractVirtualDataAccess<T, CONTEXT> {

   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context) {
      addKeyColumn(matrix, "NAME_COLUMN_RETENTION_ID", "TOOLTIP_RETENTIONRULES_ID", context);
      addColumn(matrix, "NAME_COLUMN_RETENTION_NAME", "TOOLTIP_RETENTIONRULES_NAME", context);
   }

   @Override
   public String getGVLName() {
      // The same fixed name is returned whatever the context.
      return "Aufbewahrungsregeln (virtuell)";
   }

   @Override
   public String getGuid() {
      return GlobalValueListType.RETENTION_RULES.getId();
   }

}
