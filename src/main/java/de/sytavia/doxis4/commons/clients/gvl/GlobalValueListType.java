/*
 * Names the kinds of global value list, each paired with the string id used to look it up; byId
 * maps an id back to its constant.
 */
package de.sytavia.doxis4.commons.clients.gvl;

public enum GlobalValueListType {

    CUSTOM("Custom"),
    PERSONS("Persons"),
    UNITS("Units"),
    ROLES("Roles"),
    GROUPS("Groups"),
    DOCUMENT_CLASSES("DocumentClasses"),
    FOLDER_CLASSES("FolderClasses"),
    RETENTION_RULES("RetentionRules"),
    PROCESS_CLASSES("ProcessClasses"),
    TASK_PRIORITIES("TaskPriority"),
    TASK_STATUSES("TaskStatus"),
    REMINDER_STATUSES("TaskReminderStatus"),
    WORKBASKETS("Workbaskets"),
    ORGANIZATIONAL_ELEMENTS("OrgaElements");

    private String id;

    public final static int MAXLENGTH = 24;

    GlobalValueListType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Matching is exact and case-sensitive, and a null or unknown id gives CUSTOM. For example
     * "persons" yields CUSTOM rather than PERSONS, and "Custom" also yields CUSTOM.
     */
    public static GlobalValueListType byId(String id) {
        if (id == null) {
            return CUSTOM;
        }
        for (GlobalValueListType element : GlobalValueListType.values()) {
            if (element.id.equals(id)) {
                return element;
            }
        }
        return CUSTOM;
    }
}
