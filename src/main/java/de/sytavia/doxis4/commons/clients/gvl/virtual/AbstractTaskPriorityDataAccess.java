package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class AbstractTaskPriorityDataAccess<CONTEXT extends MetaDataContext> extends AbstractVirtualDataAccess<Map.Entry<String, String>, CONTEXT>
{
   //legt die Spalten für Taskprioritäten an
   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context)
   {
      //addKeyColumn legt eine Schlüsselspalte an
      addKeyColumn(matrix, "NAME_COLUMN_VALUE", "TOOLTIP_TASK_PRIORITY_VALUE", context);
      // Two columns, key first, which is the order buildRow fills each row.
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_TASK_PRIORITY_DESCRIPTION", context);
   }

   /**
    * Liste aller Taskprioritäten
    */
   Map<String, String> taskPriorities = new TreeMap<String, String>()
   {{
      // The keys are strings, so TreeMap sorts them as text. '-' sorts before digits, giving -2,
      // 0, 2, 5, but a key like "10" would land between "0" and "2".
      put("-2", "TASK_PRIORITY_LOW");
      put("0", "TASK_PRIORITY_NORMAL");
      put("2", "TASK_PRIORITY_HIGH");
      put("5", "TASK_PRIORITY_URGENT");
   }};

   //lädt die Liste aller Taskprioritäten
   @Override
   public Set<Map.Entry<String, String>> load(CONTEXT context)
   {
      // This returns the live entry set of the map, in key order, not a copy.
      return taskPriorities.entrySet();
   }

   //fügt die übergebene Taskpriorität der Liste von Spalten (-werten) hinzu
   @Override
   public void buildRow(StringMatrix matrix, Map.Entry<String, String> taskPriority, CONTEXT context)
   {
      // The key is shown as is, while the value is a message key translated for the context
      // locale. An unknown key throws, and loadData wraps that in GlobalValueListException.
      matrix.addRow(new Translatable[]{new Translatable(taskPriority.getKey()), new Translatable(getMessage(taskPriority.getValue(), context))});
   }

   /**
    * @return name of the GVL
    */
   @Override
   public String getGVLName()
   {
      // This fixed German name is not localized; getDisplayName supplies the translated one.
      return "Aufgabe: Priorität (virtuell)";
   }

   /**
    * Guid of the <b>virtual</b> GlobalValueList<br>
    *
    * @return guid of the virtual GlobalValueList ({@link GlobalValueListType#TASK_PRIORITIES})
    */
   @Override
   public String getGuid()
   {
      return GlobalValueListType.TASK_PRIORITIES.getId();
   }
}
