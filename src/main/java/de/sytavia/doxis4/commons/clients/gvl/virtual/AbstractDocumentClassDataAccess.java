/*
 * Supplies the column layout, a fixed display name and the list identifier for a virtual list of
 * document classes; loading and row building are inherited or left to subclasses.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

public abstract class AbstractDocumentClassDataAccess<T, CONTEXT extends MetaDataContext>
   extends AbstractVirtualDataAccess<T, CONTEXT> {

   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context) {
      // The class ID goes in through addKeyColumn, while name and display string are added as
      // plain columns after it.
      addKeyColumn(matrix, "NAME_COLUMN_CLASS_ID", "TOOLTIP_DOCUMENTCLASS_ID", context);
      addColumn(matrix, "NAME_COLUMN_CLASS_NAME", "TOOLTIP_DOCUMENTCLASS_NAME", context);
      addColumn(matrix, "NAME_COLUMN_CLASS_DISPLAYSTRING", "TOOLTIP_DOCUMENTCLASS_DISPLAYSTRING", context);
   }

   @Override
   public String getGVLName() {
      return "Dokumentklassen (virtuell)";
   }

   @Override
   public String getGuid() {
      return GlobalValueListType.DOCUMENT_CLASSES.getId();
   }

}
