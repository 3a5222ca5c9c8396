/*
 * Carries one column's name and description in public fields set by the constructor.
 */
package de.sytavia.doxis4.commons.clients.gvl.transfer;

public class ColumnDefinitionTransfer {

   public String name;

   public String description;

   public ColumnDefinitionTransfer(String name, String description) {
      this.name = name;
      this.description = description;
   }


}
