/*
 * Reads and writes a StringMatrix as a DOM document. _read checks the root, takes id, name and
 * ColCount directly, and turns indexed attributes into columns: first through the static attribute
 * list, otherwise as dynamic properties. It passes the columns to addIndexedColumn in index order,
 * then handles column Translation elements, Entries rows and per-language Translations. _store
 * needs a document without a root element and writes the same layout. Subclasses create columns
 * (as ObjectFactory) and add them to the matrix.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.Languages;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Index;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.ObjectFactory;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;
import de.sytavia.sst.shared.collections.ArrayIterator;
import de.sytavia.sst.shared.collections.CompoundIterator;
import de.sytavia.sst.shared.collections.TypeChangingIteratorWrapper;
import de.sytavia.sst.shared.xml.DOMUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public abstract class StringMatrixDOMSerializer<C extends Column> implements ObjectFactory<C> {
     private static class StringMatrixLanguages extends Languages {
          /**
           * Reads the language of an element from its LangID and SubType attributes.
           */
          Language get(Element e) {
               return get(e.getAttribute(ATTR_LANGUAGE_CODE), e.getAttribute(ATTR_LANGUAGE_SUBTYPE));
          }
     }

     private static final Log log = LogFactory.getLog(StringMatrixDOMSerializer.class);

     public StringMatrix _read(StringMatrix<C> stringMatrix, Document domDocument) throws Exception {
          Element root = domDocument.getDocumentElement();
          // Any other root element name aborts the read before the matrix is changed.
          if (!ELEMENT_ROOT.equals(root.getNodeName())) {
               throw new Exception("unexpected root-element \""+root.getNodeName()+"\" (expected \""+ELEMENT_ROOT+"\")");
          }
          StringMatrixLanguages stringMatrixLanguages= new StringMatrixLanguages();
          // A TreeMap keeps the columns sorted, so addIndexedColumn receives them in ascending
          // index order whatever the attribute order.
          Map<Integer, C> columns= new TreeMap<Integer, C>();
          Integer columnCount= null;
          NamedNodeMap attributes= root.getAttributes();
          if (attributes != null) {
               for (int i=attributes.getLength() - 1; i >= 0; i--) {
                    Attr attribute= (Attr)attributes.item(i);
                    String attributeName= attribute.getName();
                    switch (attributeName) {
                         case ATTR_COLUMN_COUNT:
                              try {
                                   columnCount= Integer.parseInt(attribute.getValue());
                                   // The hook sees only the columns created by attributes visited
                                   // before ColCount.
                                   processColumnCountAttribute(columns, columnCount);
                              }
                              catch (NumberFormatException nfe) {
                                   // A ColCount that is missing a number or is too large for an
                                   // int fails the whole read.
                                   throw new Exception("empty or invalid value \""+attribute.getValue()+"\" of attribute \""+ATTR_COLUMN_COUNT+"\" at \""+ELEMENT_ROOT+"\"");
                              }
                              break;
                         case ATTR_ID:
                              stringMatrix.setId(attribute.getValue());
                              break;
                         case ATTR_NAME:
                              stringMatrix.setName(attribute.getValue());
                              break;
                         default:
                              // Static attributes are tried in array order, and the first one
                              // whose pattern matches consumes the attribute.
                              for(ColumnAttribute columnAttribute : STATIC_COLUMN_ATTRIBUTES) {
                                   if (columnAttribute.read(columns, attribute, this)) {
                                        // Null marks the attribute as consumed, so the dynamic
                                        // fallback below is skipped.
                                        attribute= null;
                                        break;
                                   }
                              }

                              if (attribute != null) {
                                   // A fresh instance is needed because read sets its name. Any
                                   // name made of non-digits followed by digits, e.g. "Width5",
                                   // becomes a dynamic property of column 5; names like "Foo" or
                                   // "1a" are only logged.
                                   if (!new DynamicColumnAttribute(null).read(columns, attribute, this) && log.isDebugEnabled())
                                        log.debug("ignoring the unknown attribute \""+attribute.getName()+"\" on the element \""+DOMUtils.pathToRoot(root)+"\"");
                              }
                    }
               }

               // A mismatch only logs a warning; the columns actually found are kept.
               if (columnCount != null && columnCount.intValue() != columns.size()) {
                    log.warn("the recorded column-count \""+columnCount+"\" doesn't match the count of the columns (" + columns.size()+")");
               }

               for(C column : columns.values())
                    addIndexedColumn(stringMatrix, column);
          }
          // Taken after the columns are added; it bounds the column translations and sets the row
          // width for Entries.
          int matrixColumnCount= stringMatrix.getColumnCount();

          // Child order matters: Translations reads the row count at the time it is reached, so it
          // must come after Entries, as _store writes them.
          for (Element e : DOMUtils.getChildElements(root)) {
               if (ELEMENT_COLUMN_TRANSLATION.equals(e.getNodeName())) {
                    String translationName;
                    // DOM getAttribute returns "" for an absent attribute, so isEmpty covers both
                    // missing and empty names.
                    if (StringUtils.isEmpty(translationName= e.getAttribute(ATTR_COLUMN_TRANSLATION_NAME))) {
                         log.warn("missing mandatory attribute \"" + ATTR_COLUMN_TRANSLATION_NAME + "\" at the element \"" + e.getNodeName() + "\"");
                         continue;
                    }

                    // The Name holds an XML attribute name such as "ColumnName2". Only the static
                    // attributes are checked, so a Name matching none of their patterns has no
                    // effect.
                    for(ColumnAttribute columnAttribute : STATIC_COLUMN_ATTRIBUTES) {
                         Integer columnIndex= columnAttribute.getColumnIndex(translationName);
                         if (columnIndex != null) {
                              if (columnAttribute instanceof TranslatableColumnAttribute) {
                                   // Unlike entry translations, which are skipped, a bad column
                                   // index here aborts the read.
                                   if (columnIndex < 0 || columnIndex >= matrixColumnCount)
                                        throw new Exception("invalid column-index \""+columnIndex+"\" in \""+translationName+"\" at \""+DOMUtils.pathToRoot(e)+"\"(highest allowed column-index: "+(matrixColumnCount-1)+")");

                                   Translatable translatable= ((TranslatableColumnAttribute)columnAttribute).getTranslatable(stringMatrix.getColumn(columnIndex));
                                   translatable.set(e.getAttribute(ATTR_COLUMN_TRANSLATION_VALUE), stringMatrixLanguages.get(e));
                                   break;
                              }

                              // A match on a non-translatable attribute only warns, and the search
                              // continues with the next attribute.
                              log.warn("the translation-element \"" + DOMUtils.pathToRoot(e) + "\" refers a non-translatable attribute \"" + columnAttribute.getName() + "\"");
                         }
                    }

               } else if (ELEMENT_ENTRIES.equals(e.getNodeName())) {
                    // E elements form a flat list cut into rows of matrixColumnCount. With 3
                    // columns, 7 entries give 2 rows and the seventh is not added. With 0 columns
                    // no row is ever added.
                    List<Translatable> row= new ArrayList<>();
                    for (Element eE : DOMUtils.getChildElements(e)) {
                         if (ELEMENT_ENTRY.equals(eE.getNodeName())) {
                              row.add(new Translatable(eE.getAttribute(ATTR_ENTRY_VALUE)));

                              if (row.size() == matrixColumnCount) {
                                   stringMatrix.addRow(row.toArray(new Translatable[row.size()]));
                                   row.clear();
                              }
                         } else if (log.isDebugEnabled()) {
                              log.debug("ignoring unknown subelement \"" + eE.getNodeName() + "\" of \"" + e.getNodeName() + "\"");
                         }
                    }

               }
               else if (ELEMENT_ENTRY_TRANSLATIONS.equals(e.getNodeName())) {
                    // One language applies to every T inside this Translations element.
                    Language translationLanguage= stringMatrixLanguages.get(e.getAttribute(ATTR_LANGUAGE_CODE), e.getAttribute(ATTR_LANGUAGE_SUBTYPE));

                    // Only rows already added by earlier Entries elements can receive
                    // translations.
                    int rowCount= stringMatrix.getRowCount();

                    for (Element eT : DOMUtils.getChildElements(e)) {
                         if (ELEMENT_ENTRY_TRANSLATION.equals(eT.getNodeName())) {
                              int rowIndex;
                              String rowIndexText= eT.getAttribute(ATTR_ENTRY_ROW);
                              // A missing R gives "", which fails parseInt, so that translation is
                              // skipped.
                              try { rowIndex= Integer.parseInt(rowIndexText); }
                              catch (NumberFormatException nfe) {
                                   if (log.isDebugEnabled())
                                        log.debug("ignoring entry-translation of invalid row-index \""+rowIndexText+"\"");
                                   continue;
                              }
                              if (rowIndex < 0 || rowIndex >= rowCount) {
                                   if (log.isDebugEnabled())
                                        log.debug("ignoring entry-translation of invalid row-index \"" + rowIndex + "\" (highest valid row-index: " + (rowCount - 1) + ")");
                                   continue;
                              }

                              Translatable[] row= stringMatrix.getRow(rowIndex);

                              int columnIndex;
                              String columnIndexText= eT.getAttribute(ATTR_ENTRY_COLUMN);
                              try { columnIndex= Integer.parseInt(columnIndexText); }
                              catch (NumberFormatException nfe) {
                                   if (log.isDebugEnabled())
                                        log.debug("ignoring entry-translation of invalid column-index \""+columnIndexText+"\" (row-index: "+rowIndex+")");
                                   continue;
                              }
                              // The bound is the length of this row, not the column count.
                              if (columnIndex < 0 || columnIndex >= row.length) {
                                   if (log.isDebugEnabled())
                                        log.debug("ignoring entry-translation of invalid column-index \"" + columnIndex + "\" (row-index: " + rowIndex + ", highest valid column-index: " + (row.length - 1) + ")");
                                   continue;
                              }

                              // Adds the translated text to the existing entry under this
                              // element's language.
                              row[columnIndex].set(eT.getAttribute(ATTR_ENTRY_TRANSLATED_VALUE), translationLanguage);
                         }
                         else if(log.isDebugEnabled()) log.debug("ignoring unknown subelement \""+eT.getNodeName()+"\" of \""+e.getNodeName()+"\"");
                    }
               } else if(log.isDebugEnabled()) log.debug("ignoring unknown subelement \""+e.getNodeName()+"\" of \""+root.getNodeName()+"\"");
          }
          return stringMatrix;
     }

     /**
      * called while reading the attributes of the root-element, when the column-count attribute is found
      * @param columns columns identified by their column-index during the reading
      * @param columnCount column-count as set with the attribute "ColCount"
      */
     protected void processColumnCountAttribute(Map<Integer, C> columns, int columnCount) {
     }

     /**
      * Called once per read column in ascending index order. Later steps rely on
      * stringMatrix.getColumnCount() and getColumn(index), so the columns added here define the
      * valid column range.
      */
     protected abstract void addIndexedColumn(StringMatrix<C> stringMatrix, C column);

     /**
      * Group numbers in DynamicColumnAttribute's pattern "(\D+)(\d+)": 1 is the property name, 2
      * is the index.
      */
     static final int COLUMN_ATTRIBUTE_PATTERN_GROUP_PROPERTY= 1;
     static final int COLUMN_ATTRIBUTE_PATTERN_GROUP_INDEX= 2;

     /**
      * Array order is the order of matching in _read and of output in _store. Key uses the suffix
      * form ("KeyColumn0"); the others use the prefix form (e.g. "ColumnName0").
      */
     private static ColumnAttribute[] STATIC_COLUMN_ATTRIBUTES = new ColumnAttribute[]{
               new PrefixedTranslatableColumnAttribute("Name") {
                    @Override
                    public Translatable getTranslatable(Column column) {
                         return column.getName();
                    }
               },
               new PrefixedTranslatableColumnAttribute("ToolTipText") {
                    @Override
                    public Translatable getTranslatable(Column column) {
                         return column.getDescription();
                    }
               },
               new SuffixedColumnAttribute("Key") {
                    @Override
                    String get(Column column) {
                         // The boolean attributes are written as "1"/"0". When read, only "1"
                         // after trimming gives true, so " 1 " is true while "true", "" or null
                         // are false.
                         return column.isKey() ? "1" : "0";
                    }
                    @Override
                    void set(Column column, String value) {
                         column.setKey(value != null && value.trim().equals("1"));
                    }
               },
               new PrefixedColumnAttribute("Locked") {
                    @Override
                    String get(Column column) {
                         return column.isLocked() ? "1" : "0";
                    }
                    @Override
                    void set(Column column, String value) {
                         column.setLocked(value != null && value.trim().equals("1"));
                    }
               },
               new PrefixedColumnAttribute("InheritCellValues") {
                    @Override
                    String get(Column column) {
                         return column.isInheritCellValues() ? "1" : "0";
                    }
                    @Override
                    void set(Column column, String value) {
                         column.setInheritCellValues(value != null && value.trim().equals("1"));
                    }
               }
     };

     /**
      * Yields the static attributes first, then one new DynamicColumnAttribute per key of the
      * column's attribute map, if that map is non-null.
      */
     static Iterator<ColumnAttribute> allAttributes(Column column) {
          Iterator<ColumnAttribute> iterator= new ArrayIterator<ColumnAttribute>(STATIC_COLUMN_ATTRIBUTES);

          /* check if there are dynamic attributes */
          Map<String, Translatable> dynamicAttributes= column.getAttributes();
          if (dynamicAttributes != null) {
               iterator = new CompoundIterator<ColumnAttribute>(
                         iterator,
                         new TypeChangingIteratorWrapper<ColumnAttribute, String>(dynamicAttributes.keySet().iterator()) {
                              @Override
                              public ColumnAttribute next() {
                                   return new DynamicColumnAttribute(nextWrapped());
                              }
                         });
          }

          return iterator;
     }

     public static final String ELEMENT_ROOT= "StringMatrix";
     public static final String ELEMENT_COLUMN_TRANSLATION= "Translation";
     public static final String ELEMENT_ENTRIES= "Entries";
     public static final String ELEMENT_ENTRY= "E";
     public static final String ELEMENT_ENTRY_TRANSLATION= "T";
     public static final String ELEMENT_ENTRY_TRANSLATIONS= "Translations";

     private static final String ATTR_NAME= "Name";
     private static final String ATTR_ID= "GUID";
     private static final String ATTR_ROW_COUNT= "RowCount";
     private static final String ATTR_COLUMN_COUNT= "ColCount";
     /**
      * Same text as the root's Name attribute, but read from Translation elements.
      */
     private static final String ATTR_COLUMN_TRANSLATION_NAME= ATTR_NAME;
     private static final String ATTR_COLUMN_TRANSLATION_VALUE= "Translation";
     private static final String ATTR_LANGUAGE_CODE= "LangID";
     private static final String ATTR_LANGUAGE_SUBTYPE= "SubType";
     private static final String ATTR_ENTRY_VALUE= "V";
     private static final String ATTR_ENTRY_ROW= "R";
     private static final String ATTR_ENTRY_COLUMN= "C";
     private static final String ATTR_ENTRY_TRANSLATED_VALUE= "T";

     /**
      * Works only on a document without a root element and throws otherwise; it builds the whole
      * tree itself.
      */
     public void _store(StringMatrix<C> stringMatrix, Index index, Document domDocument) throws Exception {
          Element root= domDocument.getDocumentElement();
          if (root != null) {
               throw new Exception("the current implementation doesn't support saving into an existing DOM document");
          }

          root = domDocument.createElement(ELEMENT_ROOT);
          domDocument.appendChild(root);
          root.setAttribute(ATTR_ID, stringMatrix.getId());
          root.setAttribute(ATTR_NAME, stringMatrix.getName());
          root.setAttribute(ATTR_ROW_COUNT, Integer.toString(stringMatrix.getRowCount()));
          root.setAttribute(ATTR_COLUMN_COUNT, Integer.toString(stringMatrix.getColumnCount()));

          // Every column writes all its static and dynamic attributes onto the root element.
          for(Column column : stringMatrix.getColumns()) {
               Iterator<ColumnAttribute> iterator= allAttributes(column);
               while (iterator.hasNext()) {
                    iterator.next().write(column, root);
               }
          }

          // Entries is written even for zero rows; Translations elements follow it, matching the
          // order _read needs.
          final Element entries = domDocument.createElement(ELEMENT_ENTRIES);
          root.appendChild(entries);
          if (stringMatrix.getRowCount() > 0) {
               final Set<Language> entryLanguages = new HashSet<>();
               // First pass: one E per entry visited for the given index, while collecting every
               // language used by any entry.
               stringMatrix.new ForEachEntry() {
                    @Override
                    protected void process(Translatable entry, int rowIndex, int columnIndex) {
                         Element eE = domDocument.createElement(ELEMENT_ENTRY);
                         entries.appendChild(eE);

                         // A null entry is written as an empty V, so _read turns it into a
                         // Translatable holding "" rather than null.
                         if (entry == null) eE.setAttribute(ATTR_ENTRY_VALUE, "");
                         else {
                              eE.setAttribute(ATTR_ENTRY_VALUE, entry.get());
                              for(Map.Entry<Language, String> e : entry.getTranslations()) {
                                   entryLanguages.add(e.getKey());
                              }
                         }
                    }
               }.process(index);

               // HashSet order, so the order of the Translations elements is not fixed. Each
               // language gets one element, filled by a second pass over the entries.
               for (Language language : entryLanguages) {
                    final Element translations = domDocument.createElement(ELEMENT_ENTRY_TRANSLATIONS);
                    root.appendChild(translations);
                    store(language, translations);
                    stringMatrix.new ForEachEntry() {
                         @Override
                         protected void process(Translatable entry, int rowIndex, int columnIndex) {
                              String trans;
                              // T is written only for entries that have a text in this language,
                              // each carrying its row and column index.
                              if (entry != null && (trans = entry.get(language)) != null) {
                                   Element eT= domDocument.createElement(ELEMENT_ENTRY_TRANSLATION);
                                   translations.appendChild(eT);
                                   eT.setAttribute(ATTR_ENTRY_ROW, Integer.toString(rowIndex));
                                   eT.setAttribute(ATTR_ENTRY_COLUMN, Integer.toString(columnIndex));
                                   eT.setAttribute(ATTR_ENTRY_TRANSLATED_VALUE, trans);
                              }
                         }
                    }.process(index);
               }
          }

          // Column translations come last; empty values are not written.
          for(Column column : stringMatrix.getColumns()) {
               Iterator<ColumnAttribute> iterator= allAttributes(column);
               while (iterator.hasNext()) {
                    ColumnAttribute columnAttribute= iterator.next();
                    if (columnAttribute instanceof TranslatableColumnAttribute) {
                         Translatable translatable= ((TranslatableColumnAttribute)columnAttribute).getTranslatable(column);
                         for(Map.Entry<Language, String> e : translatable.getTranslations()) {
                              String value;
                              if (!StringUtils.isEmpty(value= e.getValue())) {
                                   Element translation= root.getOwnerDocument().createElement(ELEMENT_COLUMN_TRANSLATION);
                                   // Uses the same XML name as the column attribute, e.g.
                                   // "ColumnName2", which _read maps back to index 2 through
                                   // getColumnIndex.
                                   translation.setAttribute(ATTR_COLUMN_TRANSLATION_NAME, columnAttribute.getXMLAttributeName(column.getIndex()));
                                   store(e.getKey(), translation);
                                   translation.setAttribute(ATTR_COLUMN_TRANSLATION_VALUE, value);
                                   root.appendChild(translation);
                              }
                         }
                    }
               }
          }
     }

     private static void store(Language language, Element element) {
          // Writes a language as the LangID/SubType pair that StringMatrixLanguages reads back.
          element.setAttribute(ATTR_LANGUAGE_CODE, language.getCode());
          element.setAttribute(ATTR_LANGUAGE_SUBTYPE, language.getType());
     }
}
