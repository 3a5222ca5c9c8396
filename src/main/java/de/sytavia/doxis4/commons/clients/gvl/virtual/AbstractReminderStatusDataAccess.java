/*
 * Provides a virtual reminder status list whose content is fixed in code: three status values,
 * each paired with a message key. load returns the map's entries, and buildRow turns each entry
 * into a row of the raw value and the text getMessage returns for its key.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class AbstractReminderStatusDataAccess<CONTEXT extends MetaDataContext>
   extends AbstractVirtualDataAccess<Map.Entry<String, String>, CONTEXT> {

   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context) {
      addKeyColumn(matrix, "NAME_COLUMN_VALUE", "TOOLTIP_REMINDER_STATUS_VALUE", context);
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_REMINDER_STATUS_DESCRIPTION", context);
   }

   /**
    * A TreeMap orders keys as strings, so entries come out as 1, 2, 4; a key such as 10 would sort
    * before 2.
    */
   Map<String, String> reminderStatus = new TreeMap<String, String>() {
      {
         put("1", "REMINDER_STATUS_NOT_ACTIVE");
         put("2", "REMINDER_STATUS_ACTIVE");
         put("4", "REMINDER_STATUS_OCCURRED");
      }
   };

   @Override
   public Set<Map.Entry<String, String>> load(CONTEXT context) {
      return reminderStatus.entrySet();
   }

   @Override
   public void buildRow(StringMatrix matrix, Map.Entry<String, String> reminderStatus, CONTEXT context) {
      // The first cell keeps the status value as is, and only the second cell goes through
      // getMessage.
      matrix.addRow(new Translatable[] {
            new Translatable(reminderStatus.getKey()),
            new Translatable(getMessage(reminderStatus.getValue(), context)) });
   }

   @Override
   public String getGVLName() {
      return "Aufgabe: Wiedervorlagestatus (virtuell)";
   }

   @Override
   public String getGuid() {
      return GlobalValueListType.REMINDER_STATUSES.getId();
   }

}
