/*
 * Tests translating a value through several sources, and the dictionary models behind them.
 * translate() builds a new TranslationContext from the languages table, two in-memory dictionaries
 * and a mapping snapshot of a small list. It then asks Translator with one or two locales and
 * records in the shared information field which source answered. Other tests fill Translatable
 * values from the dictionaries, check that a mutable copy is independent, and view and edit a
 * dictionary held in a DOM document.
 */
package de.sytavia.doxis4.commons.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sytavia.doxis4.commons.clients.dictionary.MutableDictionary;
import de.sytavia.doxis4.commons.clients.dictionary.impl.DictionariesImpl;
import de.sytavia.doxis4.commons.clients.dictionary.impl.DictionaryImpl;
import de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.Dictionary;
import de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.Entry;
import de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.dom.DictionaryDOMSerializer;
import de.sytavia.doxis4.commons.clients.translation.LCIDMappingsLoader;
import de.sytavia.doxis4.commons.clients.translation.Languages;
import de.sytavia.doxis4.commons.clients.translation.TranslationContext;
import de.sytavia.doxis4.commons.clients.translation.TranslationProcessingInformation;
import de.sytavia.doxis4.commons.clients.translation.TranslationSource;
import de.sytavia.doxis4.commons.clients.translation.Translator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class TranslationTest {

  private static final Languages LANGUAGES = new Languages(new LCIDMappingsLoader());
  private static final Language DE_DE = LANGUAGES.get("de-DE");
  private static final Language EN = LANGUAGES.get("en");

  private final DictionaryImpl german = new DictionaryImpl("d1", DE_DE);
  private final DictionaryImpl english = new DictionaryImpl("d2", EN);
  private final DictionariesImpl dictionaries = new DictionariesImpl();
  /**
   * Each translate() call replaces this, so an assertion on it sees only the source of the latest
   * translation.
   */
  private TranslationProcessingInformation information;

  TranslationTest() {
    german.addTranslation("Red", "Rot (dictionary)");
    german.addTranslation("Blue", "Blau");
    english.addTranslation("Blue", "Blue (en)");
    dictionaries.add(german);
    dictionaries.add(english);
  }

  private String translate(String value, String... tags) throws Exception {
    information = new TranslationProcessingInformation();
    // In the Words list, Red has the German name Rot and Green has none. The snapshot maps column
    // 0 ids to column 1 names.
    TranslationContext context = new TranslationContext(LANGUAGES, dictionaries, Caller.build("<StringMatrix GUID='g4' Name='Words'"
        + " ColumnName0='Id' ColumnName1='Name'><Entries><E V='Red'/><E V='Red label'/><E V='Green'/><E V='Green label'/></Entries>"
        + "<Translations LangID='1031' SubType=''><T R='0' C='1' T='Rot'/></Translations></StringMatrix>")
        .createAttributeValueMappingsSnapshot(0, 1), information);
    // With one tag a single locale is asked. A second tag adds an alternate locale, which is tried
    // when the first yields nothing.
    return tags.length == 1 ? new Translator().translate(context, value, Locale.forLanguageTag(tags[0]))
        : new Translator().translate(context, value, Locale.forLanguageTag(tags[0]), Locale.forLanguageTag(tags[1]));
  }

  @Test
  void translatesThroughListDictionaryAndMapping() throws Exception {
    // de-DE resolves to the same Language as code 1031 with an empty subtype, so the German
    // dictionary and the list's 1031 translations share one key.
    assertEquals(new Language("1031", ""), DE_DE);
    // de-AT still reaches the German dictionary, which was registered under de-DE.
    assertEquals("Blau", translate("Blue", "de-AT"));
    assertEquals(TranslationSource.DICTIONARY, information.getSource());
    assertEquals("Rot", translate("Red", "de-AT"), "the list's translation wins over the dictionary");
    assertEquals(TranslationSource.GLOBAL_VALUE_LIST_TRANSLATION, information.getSource());
    // No French source knows Green, so the list's mapped label is returned instead of the id.
    assertEquals("Green label", translate("Green", "fr"));
    assertEquals(TranslationSource.GLOBAL_VALUE_LIST_MAPPING, information.getSource());
    // A value no source knows comes back unchanged, with source NONE.
    assertEquals("Black", translate("Black", "de-AT"));
    assertEquals(TranslationSource.NONE, information.getSource());
  }

  @Test
  void triesTheAlternateLocaleWhenThePreferredGivesNothing() throws Exception {
    assertEquals("Blau", translate("Blue", "fr", "de-DE"));
    // en-US finds the English dictionary itself, so the alternate de-DE does not decide the
    // result.
    assertEquals("Blue (en)", translate("Blue", "en-US", "de-DE"));
    // Neither locale knows Black, so the input is returned.
    assertEquals("Black", translate("Black", "fr", "de-DE"));
  }

  @Test
  void fillsTranslationsFromInMemoryDictionaries() {
    Translatable blue = new Translatable("Blue");
    blue.set("Dunkelblau", DE_DE);
    // With false, existing translations stay: Dunkelblau is kept and only the English text is
    // added. With true, the dictionary's Blau overwrites it.
    dictionaries.fillTranslations(blue, false);
    assertEquals("Dunkelblau", blue.get(DE_DE));
    assertEquals("Blue (en)", blue.get(EN));
    dictionaries.fillTranslations(blue, true);
    assertEquals("Blau", blue.get(DE_DE));

    // asMutable gives an independent copy: later additions on either side do not appear on the
    // other, while entries present at copy time remain in both.
    MutableDictionary copy = german.asMutable();
    copy.addTranslation("Yellow", "Gelb");
    german.addTranslation("Green", "Gr\u00fcn");
    assertNull(german.getTranslation("Yellow"));
    assertNull(copy.getTranslation("Green"));
    assertEquals("Blau", copy.getTranslation("Blue"));
    // Dictionaries are looked up by Language, whose equality compares code and subtype.
    assertEquals(german, dictionaries.get(DE_DE));
  }

  @Test
  void viewsAndEditsDictionaryDocuments() throws Exception {
    Document document = Caller.parse("<d:Dictionary xmlns:d='urn:dict' LangID='1031' SubType='x'>"
        + "<d:DictionaryEntry Text='Blue' Translation='Blau'/><d:DictionaryEntry Text='Red' Translation='Rot'/></d:Dictionary>");
    // LangID and SubType are read from the namespaced root. The returned Dictionary edits the
    // document in place, as the serialized Hellblau shows.
    Dictionary dictionary = DictionaryDOMSerializer.asDictionary(document);
    assertEquals("1031", dictionary.getLanguageId());
    assertEquals("x", dictionary.getLanguageSubtype());

    dictionary.iterator().next().setTranslation("Hellblau");
    assertTrue(Caller.serialize(document).contains("Translation=\"Hellblau\""));

    Dictionary other = DictionaryDOMSerializer.asDictionary(Caller.parse(
        "<Dictionary xmlns='urn:dict'><DictionaryEntry Text='Green' Translation='Gr\u00fcn'/></Dictionary>"));
    // An entry from another document and a hand-written Entry are both appended after the existing
    // entries, in insertion order.
    dictionary.add(other.iterator().next());
    dictionary.add(new Entry() {
      public String getText() {
        return "Black";
      }

      public String getTranslation() {
        return "Schwarz";
      }

      public void setTranslation(String translation) {
      }
    });
    List<String> entries = new ArrayList<>();
    dictionary.forEach(entry -> entries.add(entry.getText() + "=" + entry.getTranslation()));
    assertEquals("[Blue=Hellblau, Red=Rot, Green=Gr\u00fcn, Black=Schwarz]", entries.toString());

    // A root named Other in no namespace is rejected.
    assertThrows(IllegalArgumentException.class, () -> DictionaryDOMSerializer.asDictionary(Caller.parse("<Other/>")));
  }
}
