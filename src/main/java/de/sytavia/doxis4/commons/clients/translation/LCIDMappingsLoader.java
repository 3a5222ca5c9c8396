/*
 * Builds a map from language tag to Language by reading the LCIDs.csv classpath resource as
 * semicolon-separated Cp1252 text with a header row. Each record's hex LCID becomes a four-digit
 * decimal code.
 */
package de.sytavia.doxis4.commons.clients.translation;

import de.sytavia.doxis4.commons.clients.Language;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class LCIDMappingsLoader
    implements LanguageMappingsInitializer
{

  @Override
  public Map<String, Language> initialize() throws Exception
  {
    Map<String, Language> languageMappings = new HashMap<>();
    try (Reader reader = new BufferedReader(
        new InputStreamReader(
            getClass().getClassLoader().getResourceAsStream("LCIDs.csv"),
            "Cp1252")))
    {
      CSVParser csvParser = new CSVParser(
          reader,
          CSVFormat.DEFAULT.withDelimiter(';').withFirstRecordAsHeader());
      for (CSVRecord csvRecord : csvParser)
      {
        // Columns are read by position, the tag from the fourth and the LCID from the third; a
        // later record with the same tag replaces the earlier one.
        String languageTag = csvRecord.get(3);
        String lcid = csvRecord.get(2);
        if (lcid.startsWith("0x"))
        {
          lcid = lcid.substring(2);
        }
        // The LCID, with or without a 0x prefix, is parsed as hex and zero-padded to four decimal
        // digits, e.g. 0x0407 becomes 1031 and 0x0009 becomes 0009.
        lcid = String.format("%04d", Integer.parseInt(lcid, 16));
        languageMappings.put(languageTag, new Language(lcid, ""));
      }
    }
    return languageMappings;
  }

}
