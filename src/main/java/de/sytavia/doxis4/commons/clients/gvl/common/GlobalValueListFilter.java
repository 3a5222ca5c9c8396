/*
 * Selects rows of an ImmutableGlobalValueListImpl by rules of the form "n=pattern", where n is a
 * 1-based column number, and builds the result through newInstance with the indexes of the
 * matching rows. filterByRegexp uses the patterns as Java regular expressions, while filter first
 * escapes special characters and then turns ? and * into regex wildcards. Both go through
 * createFilterMap, which groups patterns by column, and getResult, which tests each translated row
 * with matches. getCellValuesByRegexp instead scans one column and collects the values of another
 * column from the rows that match.
 */
package de.sytavia.doxis4.commons.clients.gvl.common;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.ImmutableGlobalValueList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class GlobalValueListFilter {

  /*
   * @see de.sytavia.doxis4.commons.clients.gvl.GlobalValueList#filterByRegexp(de.sytavia.doxis4.commons.clients.
   * Language, java.util.List)
   */
  public ImmutableGlobalValueList filterByRegexp(final ImmutableGlobalValueListImpl originalMatrix, final Language language,
      final List<String> filterStrings) throws GlobalValueListException {
    // With a null or empty rule list no rows are selected here and null is passed to newInstance
    // in place of a row set.
    if (filterStrings != null && !filterStrings.isEmpty()) {
      // Patterns are used exactly as given, so they must be valid regular expressions.
      final Map<Integer, List<String>> filterMap = createFilterMap(originalMatrix, filterStrings);

      final Set<Integer> resultRows = getResult(originalMatrix, language, filterMap);

      return originalMatrix.newInstance(resultRows);
    } else {
      return originalMatrix.newInstance(null);
    }
  }

  public ImmutableGlobalValueList filter(final ImmutableGlobalValueListImpl originalMatrix, final Language language,
      final List<String> filterStrings) throws GlobalValueListException {
    if (filterStrings != null && !filterStrings.isEmpty()) {
      // Escaping has to run before the wildcard step, or the dots and braces that prepareWildcards
      // inserts would be escaped too; "2=a.b*" becomes "2=a\.b*" and then "2=a\.b.*".
      final List<String> escapedRules = prepareEscapeChars(filterStrings);
      final List<String> preparedRules = prepareWildcards(escapedRules);
      final Map<Integer, List<String>> filterMap = createFilterMap(originalMatrix, preparedRules);

      final Set<Integer> resultRows = getResult(originalMatrix, language, filterMap);

      return originalMatrix.newInstance(resultRows);
    } else {
      return originalMatrix.newInstance(null);
    }
  }

  /*
   * @see de.sytavia.doxis4.commons.clients.gvl.GlobalValueList#getCellValuesByRegexp(de.sytavia.doxis4.commons.clients.
   * Language,int,int,java.lang.String)
   */
  public List<String> getCellValuesByRegexp(final ImmutableGlobalValueListImpl originalMatrix, final Language language,
      int searchInColIndex, int returnFromColIndex, final String pattern) throws GlobalValueListException {
    final List<String> cellValues = new ArrayList<>();

    if (pattern == null) {
      throw new GlobalValueListException(String.format("Failed to search value in global value list <%1$s>. Pattern was null.",
          originalMatrix.getName()));
    }

    // Both column indexes must lie in 0..columnCount-1; they are checked once before the row loop.
    if (searchInColIndex >= (originalMatrix.getColumnCount())) {
      throw new GlobalValueListException("The parameter searchInColIndex is greater than the number of columns in the global value list <" +
          originalMatrix.getName() + ">.");
    } else if (searchInColIndex < 0) {
      throw new GlobalValueListException("The parameter searchInColIndex is lower than the number of columns in the global value list <" +
          originalMatrix.getName() + ">.");
    } else if (returnFromColIndex >= (originalMatrix.getColumnCount())) {
      throw new GlobalValueListException("The parameter returnFromColIndex is greater than the number of columns in the global value list <" +
          originalMatrix.getName() + ">.");
    } else if (returnFromColIndex < 0) {
      throw new GlobalValueListException("The parameter returnFromColIndex is lower than the number of columns in the global value list <" +
          originalMatrix.getName() + ">.");
    }

    for (int i = 0; i < originalMatrix.getRowCount(); i++) {
      final String translatedValue = originalMatrix.getValue(language, i, searchInColIndex, false);
      // Exact equality is tested first, so a cell identical to the pattern is kept without
      // evaluating the pattern; otherwise String.matches must match the whole cell, and null cells
      // are skipped.
      if (translatedValue != null && (translatedValue.equals(pattern) || translatedValue.matches(pattern))) {
        // The returned cell comes from returnFromColIndex of the same row and may itself be null.
        cellValues.add(originalMatrix.getValue(language, i, returnFromColIndex, false));
      }
    }
    return cellValues;
  }

  private Set<Integer> getResult(final ImmutableGlobalValueList originalMatrix, final Language language,
      final Map<Integer, List<String>> filterMap) {
    // Sorted, so the filtered copy keeps the rows in the list's own order.
    final Set<Integer> resultRows = new TreeSet<>();
    final int rowCount = originalMatrix.getRowCount();

    for (int i = 0; i < rowCount; i++) {
      final List<String> rowData = originalMatrix.getRow(language, i, false);
      if (matches(rowData, filterMap)) {
        resultRows.add(i);
      }
    }

    return resultRows;
  }

  /**
   * Only letters, digits, space and * ? % ; = & | stay as they are; "1=a.b(c)" becomes
   * "1=a\.b\(c\)".
   */
  private List<String> prepareEscapeChars(final List<String> filterRules) {
    List<String> escapedRules = new ArrayList<>();
    for (String rule : filterRules) {
      // escape every character that is not alphanumeric, a wildcard or a rule separator
      rule = rule.replaceAll("([^a-zA-Z0-9*?%;=&|\\ ])", "\\\\$1");
      escapedRules.add(rule);
    }
    return escapedRules;
  }

  private List<String> prepareWildcards(final List<String> escapedRules) {
    final List<String> preparedRules = new ArrayList<>();
    for (String rule : escapedRules) {
      // ? stands for exactly one character and * for any run including none, so "1=A?C*" becomes
      // "1=A.{1}C.*".
      rule = rule.replace("?", ".{1}");
      rule = rule.replace("*", ".*");
      preparedRules.add(rule);
    }
    return preparedRules;
  }

  /**
   * Rules on different columns must all hold, while several rules on one column need just one to
   * hold; each match covers the whole cell. With rules "1=A.*", "1=B.*" and "2=x", a row is kept
   * if column 0 starts with A or B and column 1 is exactly x.
   */
  private boolean matches(final List<String> rowData, final Map<Integer, List<String>> filterMap) {
    for (final Map.Entry<Integer, List<String>> entry : filterMap.entrySet()) {
      final int col = entry.getKey();
      // A null cell fails every rule on its column and rejects the row.
      if (rowData.get(col) == null) {
        return false;
      }

      // if there are multiple filter values, check that at least one fits!
      if (entry.getValue().size() > 1) {
        if (!entry.getValue().stream().anyMatch((f) -> rowData.get(col).matches(f))) {
          return false;
        }
      } else {
        if (!rowData.get(col).matches(entry.getValue().get(0))) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Splits each rule at its first "=" into a 0-based column and a pattern, so "3=abc" gives column
   * 2 with pattern abc.
   */
  private Map<Integer, List<String>> createFilterMap(final ImmutableGlobalValueList originalMatrix, final List<String> filter) {
    final Map<Integer, List<String>> filterMap = new HashMap<>();
    final int columnCount = originalMatrix.getColumnCount();
    for (final String f : filter) {
      // get position of =
      final int index = StringUtils.indexOf(f, "=");

      // get col index from substring
      final String col = StringUtils.substring(f, 0, index);
      // An empty or non-numeric column part falls back to 1, so "=abc" tests column 0. Without any
      // "=", index is -1: the column part becomes the rule minus its last character and the
      // pattern the whole rule, so "abc" also tests column 0 with pattern abc.
      final int column = parseInt(col, 1) - 1;
      if (column < 0 || column >= columnCount) {
        throw new GlobalValueListException("The column index defined in the filter rule is out of range!");
      }

      // get value is empty string if nothing is defined after the =
      final String value = StringUtils.substring(f, index + 1);

      // Only a null rule reaches this, because StringUtils returns null for null input.
      if (value == null) {
        throw new GlobalValueListException("Null values are not allowed in  filter rules!");
      }

      // handle multiple filters that may apply to one column. Add all of them! 
      if (filterMap.containsKey(column)) {
        // Repeated rules for a column are all kept, and matches treats them as alternatives.
        filterMap.get(column).add(value);
      } else {
        List<String> filterValue = new ArrayList<>();
        filterValue.add(value);
        filterMap.put(column, filterValue);
      }

    }
    return filterMap;
  }

  /**
   * Any RuntimeException from Integer.parseInt, such as a NumberFormatException, leaves the
   * default in place.
   */
  private int parseInt(final String str, final int defaultValue) {
    int rc = defaultValue;
    if (str != null) {
      try {
        rc = Integer.parseInt(str);
      } catch (RuntimeException ex) {
        // ignore
      }
    }
    return rc;
  }
}
