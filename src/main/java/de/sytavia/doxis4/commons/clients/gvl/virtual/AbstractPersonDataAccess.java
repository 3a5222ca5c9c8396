/*
 * Describes a virtual list of persons with twelve columns: the person ID as key, then login name,
 * names, account status, description, email and primary unit. Subclasses get helpers that fetch
 * messages through getMessage for the two primary unit types and for numeric account status codes.
 * Status codes go through a per-instance map from codes 0 to 2 to message keys.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPersonDataAccess<T, CONTEXT extends MetaDataContext>
   extends AbstractVirtualDataAccess<T, CONTEXT> {

   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context) {
      // Status appears twice, once as the raw value and once as its message, and the primary unit
      // is spread over name, ID and type columns.
      addKeyColumn(matrix, "NAME_COLUMN_ID", "TOOLTIP_PERSON_ID", context);
      addColumn(matrix, "NAME_COLUMN_LOGINNAME", "TOOLTIP_PERSON_NAME", context);
      addColumn(matrix, "NAME_COLUMN_SURNAME", "TOOLTIP_PERSON_SURNAME", context);
      addColumn(matrix, "NAME_COLUMN_FORENAME", "TOOLTIP_PERSON_FORENAME", context);
      addColumn(matrix, "NAME_COLUMN_FULLNAME", "TOOLTIP_PERSON_FULLNAME", context);
      addColumn(matrix, "NAME_COLUMN_STATUS_VALUE", "TOOLTIP_PERSON_STATUS_VALUE", context);
      addColumn(matrix, "NAME_COLUMN_STATUS", "TOOLTIP_PERSON_STATUS", context);
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_PERSON_DESCRIPTION", context);
      addColumn(matrix, "NAME_COLUMN_EMAIL", "TOOLTIP_PERSON_EMAIL", context);
      addColumn(matrix, "NAME_COLUMN_PRIMARY_UNIT_NAME", "TOOLTIP_PERSON_PRIMARY_UNIT_NAME", context);
      addColumn(matrix, "NAME_COLUMN_PRIMARY_UNIT_ID", "TOOLTIP_PERSON_PRIMARY_UNIT_ID", context);
      addColumn(matrix, "NAME_COLUMN_PRIMARY_UNIT_TYPE", "TOOLTIP_PERSON_PRIMARY_UNIT_TYPE", context);
   }

   /**
    * The key is fixed, so the result depends only on the context passed to getMessage.
    */
   protected String getLocalizedUserPrimaryTypeUnitMessage(CONTEXT context) {
      return getMessage("USER_PRIMARY_TYPE_UNIT", context);
   }

   protected String getLocalizedUserPrimaryTypeGroupMessage(CONTEXT context) {
      return getMessage("USER_PRIMARY_TYPE_GROUP", context);
   }

   /**
    * Keys are numeric account status codes; values are the message keys handed to getMessage.
    */
   Map<Integer, String> accountStatus = new HashMap<Integer, String>() {
      {
         put(0, "ACCOUNT_STATUS_ACTIVE");
         put(1, "ACCOUNT_STATUS_BLOCKED");
         put(2, "ACCOUNT_STATUS_DISABLED");
      }
   };

   /**
    * Example: code 0 looks up ACCOUNT_STATUS_ACTIVE and returns getMessage of it; any code outside
    * the map, such as -1, returns null.
    */
   protected String getLocalizedAccountStatusMessage(int accountStatusCode, CONTEXT context) {
      String messageCode = accountStatus.get(accountStatusCode);
      if (messageCode != null) {
         return getMessage(messageCode, context);
      }
      return null;
   }

   @Override
   public String getGVLName() {
      return "Personen (virtuell)";
   }

   @Override
   public String getGuid() {
      return GlobalValueListType.PERSONS.getId();
   }

}
