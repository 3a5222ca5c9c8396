/*
 * Serves the fixed list of task statuses as a virtual value list. load hands loadData the entries
 * of a numeric map, and buildRow turns each entry into a row holding the number and its localized
 * description. The columns are the value, as key column, followed by the description, in the same
 * order buildRow fills them.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class AbstractTaskStatusDataAccess<CONTEXT extends MetaDataContext> extends AbstractVirtualDataAccess<Map.Entry<Integer, String>, CONTEXT>
{
   //legt die Spalten für Taskstati an
   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context)
   {
      //addKeyColumn legt eine Schlüsselspalte an
      addKeyColumn(matrix, "NAME_COLUMN_VALUE", "TOOLTIP_TASK_STATUS_VALUE", context);
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_TASK_STATUS_DESCRIPTION", context);
   }

   /**
    * Liste aller Taskstati
    */
   Map<Integer, String> taskStatuses = new TreeMap<Integer, String>()
   {{
      // A TreeMap with Integer keys sorts numerically, so rows come out as 0, 1, 2, 4 up to 8192;
      // with String keys, "1024" would sort before "128". Each nonzero key is a distinct power of
      // two.
      put(0, "TASK_STATUS_NOT_DEFINED");
      put(1, "TASK_STATUS_DISABLED");
      put(2, "TASK_STATUS_WAITING");
      put(4, "TASK_STATUS_READY");
      put(8, "TASK_STATUS_READY_WITH_MISSING_RECEIVER");
      put(16, "TASK_STATUS_ACTIVE");
      put(32, "TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION");
      put(64, "TASK_STATUS_AGENT_FAILED");
      put(128, "TASK_STATUS_COMPLETED");
      put(256, "TASK_STATUS_COMPLETED_WITH_ERROR");
      put(512, "TASK_STATUS_CANCELED");
      put(1024, "TASK_STATUS_SKIPPED");
      put(2048, "TASK_STATUS_NOT_EXECUTABLE");
      put(4096, "TASK_STATUS_IGNORED");
      put(8192, "TASK_STATUS_NOT_EXECUTABLE_COMPLETED");
   }};

   //lädt die Liste aller Taskstati
   @Override
   public Set<Map.Entry<Integer, String>> load(CONTEXT context)
   {
      // The map's own entry set is returned, which is never null, so loadData always builds
      // fifteen rows.
      return taskStatuses.entrySet();
   }

   //fügt den übergebenen Taskstatus der Liste von Spalten (-werten) hinzu
   @Override
   public void buildRow(StringMatrix matrix, Map.Entry<Integer, String> taskStatus, CONTEXT context)
   {
      // The key becomes its decimal text, e.g. 16 gives "16". The value is a message key resolved
      // in the context locale; a key missing from the bundle makes getMessage throw, and loadData
      // wraps that in a GlobalValueListException.
      matrix.addRow(new Translatable[]{new Translatable(taskStatus.getKey().toString()), new Translatable(getMessage(taskStatus.getValue(), context))});
   }

   /**
    * @return name of the GVL
    */
   @Override
   public String getGVLName()
   {
      return "Aufgabe: Status (virtuell)";
   }

   /**
    * Guid of the <b>virtual</b> GlobalValueList<br>
    *
    * @return guid of the virtual GlobalValueList ({@link GlobalValueListType#TASK_STATUSES})
    */
   @Override
   public String getGuid()
   {
      return GlobalValueListType.TASK_STATUSES.getId();
   }
}
