/*
 * Holds column definitions and rows, each row a list of strings; both lists start empty.
 */
package de.sytavia.doxis4.commons.clients.gvl.transfer;

import java.util.ArrayList;
import java.util.List;

public class GlobalValueListTransfer {
   public List<ColumnDefinitionTransfer> columnDefinitions = new ArrayList<>();

   public List<List<String>> data = new ArrayList<>();
}
