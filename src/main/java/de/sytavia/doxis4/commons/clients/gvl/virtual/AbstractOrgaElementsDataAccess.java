/*
 * Describes a virtual list of organizational elements with ten columns, the ID first as key.
 * Subclasses get two helpers that turn numeric codes into messages through getMessage. Account
 * status codes and element type codes (unit, group, person) are looked up in per-instance maps,
 * each with three entries keyed 0 to 2.
 */
package de.sytavia.doxis4.commons.clients.gvl.virtual;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractOrgaElementsDataAccess<T, CONTEXT extends MetaDataContext> extends AbstractVirtualDataAccess<T, CONTEXT> {

   @Override
   public void buildColumns(StringMatrix matrix, CONTEXT context) {
      // Person-specific columns follow the shared ID, name and description, and the type column
      // comes last.
      addKeyColumn(matrix, "NAME_COLUMN_CLASS_ID", "TOOLTIP_ORGAELEMENT_ID", context);
      addColumn(matrix, "NAME_COLUMN_CLASS_NAME", "TOOLTIP_ORGAELEMENT_NAME", context);
      addColumn(matrix, "NAME_COLUMN_DESCRIPTION", "TOOLTIP_ORGAELEMENT_DESCRIPTION", context);
      addColumn(matrix, "NAME_COLUMN_SURNAME", "TOOLTIP_PERSON_SURNAME", context);
      addColumn(matrix, "NAME_COLUMN_FORENAME", "TOOLTIP_PERSON_FORENAME", context);
      addColumn(matrix, "NAME_COLUMN_FULLNAME", "TOOLTIP_PERSON_FULLNAME", context);
      addColumn(matrix, "NAME_COLUMN_STATUS_VALUE", "TOOLTIP_PERSON_STATUS_VALUE", context);
      addColumn(matrix, "NAME_COLUMN_STATUS", "TOOLTIP_PERSON_STATUS", context);
      addColumn(matrix, "NAME_COLUMN_EMAIL", "TOOLTIP_PERSON_EMAIL", context);
      addColumn(matrix, "NAME_COLUMN_TYPE", "TOOLTIP_ORGA_TYPE", context);
   }

   @Override
   public String getGVLName() {
      return "Organisationselemente (virtuell)";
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
    * Example: code 1 maps to ACCOUNT_STATUS_BLOCKED, which goes to getMessage with the context; a
    * code such as 3 has no entry and yields null.
    */
   protected String getLocalizedAccountStatusMessage(int accountStatusCode, CONTEXT context) {
      String messageCode = accountStatus.get(accountStatusCode);
      if (messageCode != null) {
         return getMessage(messageCode, context);
      }
      return null;
   }

   /**
    * Keys are numeric element type codes; values are the message keys handed to getMessage.
    */
   Map<Integer, String> orgaType = new HashMap<Integer, String>() {
      {
         put(0, "UNIT");
         put(1, "GROUP");
         put(2, "PERSON");
      }
   };

   /**
    * Code 2 resolves through the PERSON key; codes outside 0 to 2 return null rather than a
    * message.
    */
   protected String getLocalizedOrgaType(int orgaTypeCode, CONTEXT context) {
      String messageCode = orgaType.get(orgaTypeCode);
      if (messageCode != null) {
         return getMessage(messageCode, context);
      }
      return null;
   }

   @Override
   public String getGuid() {
      return GlobalValueListType.ORGANIZATIONAL_ELEMENTS.getId();
   }

}
