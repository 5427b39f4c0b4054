/*
 * Serves as the app's single in-memory store for pharaoh, cartouche, dictionary, font, ligature
 * and flash-card data, loading each lazily on first request and keeping it in the shared instance
 * returned by getInstance. Pharaoh data is a gzip asset that is XOR-decoded, stripped of a leading
 * prefix and parsed as XML into Kingdoms, either on the caller's thread or through DataLoadTask,
 * which reports percent progress to an attached listener. Cartouche search walks that tree:
 * findCartouches matches literal glyphs, the category characters U+2000 to U+2005 and the wildcard
 * U+2006 against each cartouche using the static glyph sets, and findMatchingGlyphs tallies the
 * glyphs of given cartouches that a search does not use up.
 */
package app.charmap;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;

import app.res.RawIds;
import app.res.DrawableIds;
import app.brabetia.layout.GlyphCodes;
import app.brabetia.layout.GlyphTable;

import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.Dictionary;
import es.belralin.android.hieroglyphs.model.DictionaryBase;
import es.belralin.android.hieroglyphs.model.DictionaryWord;
import es.belralin.android.hieroglyphs.model.Dynasty;
import es.belralin.android.hieroglyphs.model.FlashStatistics;
import es.belralin.android.hieroglyphs.model.Kingdom;
import es.belralin.android.hieroglyphs.model.Kingdoms;
import es.belralin.android.hieroglyphs.model.Literal;
import es.belralin.android.hieroglyphs.model.Pharaoh;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.SerializerProgress;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Visitor;
import org.simpleframework.xml.strategy.VisitorStrategy;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Keeps loaded data as instance fields behind one shared instance, plus static glyph tables built
 * once when the class loads. The static blocks run in source order, so presetHieroglyphs is filled
 * before categoryByGlyph and the three shape sets. Every table entry comes from
 * GlyphCodes.codeToChar, so a code missing there puts a null key or character into the table.
 */
public class BrabetiaRepository {
  // XOR obfuscation key for pharaohs data (placeholder bytes)
  public static final byte[] xorKey = new byte[] {0};
  // Icon drawable for each category glyph
  public static final Map<Character, Integer> categoryByGlyph;
  // Glyphs of the circle category, flag 8
  public static Map<Character, Boolean> circleGlyphs;
  // Glyphs of the tall narrow category, flag 16
  public static Map<Character, Boolean> tallGlyphs;
  // Glyphs of the wide category, flag 32
  public static Map<Character, Boolean> wideGlyphs;
  // Category glyphs always listed first among the search hieroglyphs
  private static final List<SearchBrabetia> presetHieroglyphs = new ArrayList<>();
  /**
   * Each Low/High pair bounds a half-open character range [low, high) that findCartouches tests
   * when a person, animal or bird category is searched. The comparisons unbox these Characters, so
   * each of these codes must be present in codeToChar or the test throws NullPointerException. For
   * example, personLowA and personHighA accept every character from the one mapped by "A1" up to,
   * but not including, the one mapped by "B1".
   */
  final private static Character personLowA = GlyphCodes.codeToChar.get("A1");
  final private static Character personHighA = GlyphCodes.codeToChar.get("B1");
  final private static Character personLowB = GlyphCodes.codeToChar.get("B1");
  final private static Character personHighB = GlyphCodes.codeToChar.get("C1");
  final private static Character personLowC = GlyphCodes.codeToChar.get("C1");
  final private static Character personHighC = GlyphCodes.codeToChar.get("D1");
  final private static Character personLowD = GlyphCodes.codeToChar.get("D1");
  final private static Character personHighD = GlyphCodes.codeToChar.get("E1");
  /**
   * The animal category is the union of five ranges, starting at the characters for E1, F1, I1, K1
   * and L1. Each range ends at the next bound listed here. The bird category uses the single range
   * from G1 to H1.
   */
  final private static Character animalLowE = GlyphCodes.codeToChar.get("E1");
  final private static Character animalHighF = GlyphCodes.codeToChar.get("F1");
  final private static Character animalLowF = GlyphCodes.codeToChar.get("F1");
  final private static Character animalHighG = GlyphCodes.codeToChar.get("G1");
  final private static Character birdLowG = GlyphCodes.codeToChar.get("G1");
  final private static Character birdHighH = GlyphCodes.codeToChar.get("H1");
  final private static Character animalLowI = GlyphCodes.codeToChar.get("I1");
  final private static Character animalHighK = GlyphCodes.codeToChar.get("K1");
  final private static Character animalLowK = GlyphCodes.codeToChar.get("K1");
  final private static Character animalHighL = GlyphCodes.codeToChar.get("L1");
  final private static Character animalLowL = GlyphCodes.codeToChar.get("L1");
  final private static Character animalHighM = GlyphCodes.codeToChar.get("M1");
  static {
    // Seven category glyphs, each with a count of 1. They appear in this order at the head of
    // every list findMatchingGlyphs returns.
    presetHieroglyphs.add(new SearchBrabetia(GlyphCodes.codeToChar.get("_p"), "_p", 1));
    presetHieroglyphs.add(new SearchBrabetia(GlyphCodes.codeToChar.get("_a"), "_a", 1));
    presetHieroglyphs.add(new SearchBrabetia(GlyphCodes.codeToChar.get("_b"), "_b", 1));
    presetHieroglyphs.add(new SearchBrabetia(GlyphCodes.codeToChar.get("_tw"), "_tw", 1));
    presetHieroglyphs.add(new SearchBrabetia(GlyphCodes.codeToChar.get("_tn"), "_tn", 1));
    presetHieroglyphs.add(new SearchBrabetia(GlyphCodes.codeToChar.get("_c"), "_c", 1));
    presetHieroglyphs.add(new SearchBrabetia(GlyphCodes.codeToChar.get("_w"), "_w", 1));
  }
  /**
   * Scratch bit mask for each leftover glyph of the cartouche currently tested in findCartouches,
   * indexed by that glyph's position among the leftovers. The bits are person 1, bird 2, animal 4,
   * circle 8, tall 16 and wide 32. Each entry is reset before it is written, and only the first
   * count entries are read, so values from an earlier cartouche never leak in. A cartouche with
   * more than 256 leftover glyphs would index past the end and throw
   * ArrayIndexOutOfBoundsException.
   */
  private int glyphFlags[] = new int[256];
  static {
    // Maps each of the seven category glyphs to the drawable used to show it. These are the same
    // seven codes as presetHieroglyphs.
    categoryByGlyph = new HashMap<>();
    categoryByGlyph.put(GlyphCodes.codeToChar.get("_a"), DrawableIds.animal);
    categoryByGlyph.put(GlyphCodes.codeToChar.get("_b"), DrawableIds.bird);
    categoryByGlyph.put(GlyphCodes.codeToChar.get("_c"), DrawableIds.circle);
    categoryByGlyph.put(GlyphCodes.codeToChar.get("_p"), DrawableIds.person);
    categoryByGlyph.put(GlyphCodes.codeToChar.get("_tn"), DrawableIds.tall);
    categoryByGlyph.put(GlyphCodes.codeToChar.get("_tw"), DrawableIds.wide);
    categoryByGlyph.put(GlyphCodes.codeToChar.get("_w"), DrawableIds.wildcard);

    // The three shape sets are used only as membership tests: findCartouches checks get != null
    // and never reads the Boolean. A character may sit in more than one set. For example, the one
    // for M33A is in both circle and tall, and the one for Z2B is in both circle and wide. Such a
    // glyph receives several flags when both categories are searched and is then handled by the
    // second matching pass.
    circleGlyphs = new HashMap<>();
    circleGlyphs.put(GlyphCodes.codeToChar.get("D1"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("D2"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("D12"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("D19"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("F52"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("H8"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("I2"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("J1"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("J2"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("J3"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("J19"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("J30"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("J31"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("M31"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("M33"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("M33A"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("M33B"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("M35"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N5"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N6"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N6B"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N7"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N8"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N9"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N10"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N11"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N12"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N13"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N14"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N15"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N27"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N28"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N30"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N32"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N33"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N33A"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N45"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("N62"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("O26"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("O45"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("O46"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("O47"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("O48"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("O49"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("O50"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("S7"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("S10"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("S11"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("S20"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("S21"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("S56"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("T12"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("T24"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("T33"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V4"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V5"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V6"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V7"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V8"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V9"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V10"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V10A"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V10B"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V11"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V11A"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V12"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V33"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V37"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("V38"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("W6"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("W7"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("W23"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("W24"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("X3"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("X4"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("X5"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("X6"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("X6A"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("Z2B"), true);
    circleGlyphs.put(GlyphCodes.codeToChar.get("Z3B"), true);

    // The tall set also shares characters with the circle set, for example those for J30, J31 and
    // O26. A search naming both categories can therefore compete for the same glyph.
    tallGlyphs = new HashMap<>();
    tallGlyphs.put(GlyphCodes.codeToChar.get("S29A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Z1"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O28C"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Y1A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U34"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M33A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T3B"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M3A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M127"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M40A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O6E"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Z20"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M34"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("W14A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V28A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Z3A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Y2A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("A53"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U23B"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T22A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F24A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Z3"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Z3B"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T16A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O6F"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O200"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O29A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T13"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T14"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T15"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T18"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O30"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F45"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O44"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U39"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J26"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U40"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J21"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S27"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Z11"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J25"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M22"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M23"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M26"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M28"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M24"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V24"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V25"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T3"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T4"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U24"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J27"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S42"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Y8"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T8"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T8A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U23"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U26"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U27"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U24"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U25"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("P6"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S38"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S39"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U11"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F12"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S40"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S41"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R19"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F10"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F11"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M4"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M5"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M6"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M7"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J28"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J29"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M40"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("D16"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("P11"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T19"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T20"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T21"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T22"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T23"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("P8"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S43"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S44"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("D50"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U12"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T34"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T35"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F25"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F35"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F36"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V29"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V28"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M29"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M30"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M32"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J30"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U30"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U29"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J31"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M1"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M1A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M12"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("W14"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M13"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("W15"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("W16"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U36"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U33"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U32"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M17"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M18"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V38"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("M44"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O24"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("X8"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O25"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O26"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R11"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F28"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F27"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F29"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R20"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R21"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("F31"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S16"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S17"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S36"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S35"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R8"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T7A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R9"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S37"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R14"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("L7"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R15"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R16"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R17"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("R18"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S9"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("H6"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("H6A"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("H6B"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S29"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S33"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S34"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V39"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V17"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V18"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("W19"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("S45"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Q7"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("T25"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("J32"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U6"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("U1"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Y7"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("W25"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O28"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("V3"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("Q1"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O32"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O2"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O6"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O7"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O11"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O36"), true);
    tallGlyphs.put(GlyphCodes.codeToChar.get("O29A"), true);

    // The wide set overlaps the circle set too, for example at X4, X5, M33 and N11. Which category
    // takes such a glyph is settled in findCartouches' second pass.
    wideGlyphs = new HashMap<>();
    wideGlyphs.put(GlyphCodes.codeToChar.get("N37A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N58"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Z2B"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("L5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F24"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D46"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D35"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S26A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D42"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D8A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Z2"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F48"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Z16"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Z1A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O47"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("K5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D47"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("K3"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V31A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T14A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("E24"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("H5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D4"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D46A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F46A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("A54"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F49"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D8"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N16A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("I9"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D7"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F47"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D6"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("I3"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D53"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Z8"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F47A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D52"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("M33"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N35"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O34"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("R22"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("R23"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S24"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("W8"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O35"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V2"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V27"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J8"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J10"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T11"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T21"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("M3"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U31"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N24"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N17"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N16"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N18"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("X4"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("X5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N20"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V26"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("R24"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V10"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("M8"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J12"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J11"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N37"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N38"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N39"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Y2"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Y1"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("R4"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Y5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N36"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J9"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S32"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N40"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U17"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U18"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T26"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T27"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O43"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O42"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N31"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O31"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N1"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N4"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T9"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T9A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Q5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Q6"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Q2"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O16"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O17"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O37"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D21"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D22"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D23"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D25"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N11"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N12"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F42"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D24"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V30"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V31"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("W3A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("W5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S12"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S17A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S25"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N30"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("P4"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N25"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J23"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J24"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T10"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V32"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V23"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V22"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F30"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F32"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("O29"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T1"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("R5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F44"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("I5A"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T30"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T31"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T32"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T33"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T29"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T16"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U37"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F16"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F17"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F18"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J7"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D51"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F23"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F33"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T2"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("T7"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U20"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U19"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U21"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F37"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F39"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F40"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D63"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D61"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D62"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U2"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U5"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U7"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U8"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U13"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U15"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("U16"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J13"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J14"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J15"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V13"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V14"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V15"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D13"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Z6"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D3"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D15"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("D17"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("F46"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("M11"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V12"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("V16"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S19"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("J6"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S23"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("S22"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Q4"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("Z10"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("R12"), true);
    wideGlyphs.put(GlyphCodes.codeToChar.get("N33A"), true);
  }
  /**
   * Created on the first getInstance call and kept for the life of the process. Every cached field
   * below is therefore shared by all callers.
   */
  private static BrabetiaRepository instance;
  // Parsed pharaoh data
  private Kingdoms kingdoms;
  // All cartouches, each linked to its pharaoh
  private List<Cartouche> cartouches;
  // Gardiner coded font
  private Typeface gardinerTypeface;
  // Icon font
  private Typeface iconTypeface;
  // Flash card statistics
  private FlashStatistics flashStatistics;
  /**
   * Non-null only while a background load started by startKingdomLoad is pending or running.
   * onPostExecute clears it through clearLoadTask. attachListener checks it to tell whether there
   * is a load to listen to.
   */
  private DataLoadTask loadTask;

  // Dictionary data
  private Dictionary dictionary;

  /**
   * Private, so instances come only from getInstance.
   */
  private BrabetiaRepository() {

  }

  // Statistics without a version may lack transliterations; fill them in from the sign tables
  private void fillTransliterations(FlashStatistics st) {
    // The check depends on the version alone: once the version is set to 2, later calls skip the
    // body even if some transliterations stayed null. The version is changed only on the object in
    // memory; nothing in this method saves it.
    if (st.getVersion() == null) {
      st.setVersion(2);
      // For each statistic still missing a transliteration, the uniliteral table is scanned in
      // order and the value is copied from the first sign with the same glyph. A glyph that is not
      // in the table leaves the value null. The cost is one table scan for each missing entry.
      for (FlashStatistics.Statistic stat : st.getUniliterals()) {
        if (stat.getTransliteration() == null) {
          for (Literal l : BrabetiaTable.getAlphabetSigns(2)) {
            // Compares by identity; this holds as long as getBrabetia returns a primitive char,
            // otherwise boxed values may not match.
            if (l.getBrabetia() == stat.getBrabetia()) {
              stat.setTransliteration(l.getTransliteration());
              break;
            }
          }
        }
      }
      // The other groups use the same lookup, each against its own table only. A statistic stored
      // under biliterals is never matched against the uniliteral or triliteral tables.
      for (FlashStatistics.Statistic stat : st.getBiliterals()) {
        if (stat.getTransliteration() == null) {
          for (Literal l : BrabetiaTable.getBiliteralSigns(2)) {
            if (l.getBrabetia() == stat.getBrabetia()) {
              stat.setTransliteration(l.getTransliteration());
              break;
            }
          }
        }
      }
      for (FlashStatistics.Statistic stat : st.getTriliterals()) {
        if (stat.getTransliteration() == null) {
          for (Literal l : BrabetiaTable.getTriliteralSigns(2)) {
            if (l.getBrabetia() == stat.getBrabetia()) {
              stat.setTransliteration(l.getTransliteration());
              break;
            }
          }
        }
      }
      for (FlashStatistics.Statistic stat : st.getMultiliterals()) {
        if (stat.getTransliteration() == null) {
          for (Literal l : BrabetiaTable.getMultiliteralSigns(2)) {
            if (l.getBrabetia() == stat.getBrabetia()) {
              stat.setTransliteration(l.getTransliteration());
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Lazily creates the shared instance on first use. Every later call returns the same object, so
   * data loaded through one caller is visible to all.
   */
  public static BrabetiaRepository getInstance() {
    if (instance == null) {
      instance = new BrabetiaRepository();
    }

    return instance;
  }

  /**
   * Opens the asset, gunzips it, XORs each byte with the repeating xorKey and returns the text
   * after the first colon. The result is built from whatever bytes were read. A failure midway
   * therefore returns a partial string rather than throwing, and an asset that can't be opened
   * gives an empty string.
   */
  private String readEncryptedAsset(Context ctx, String fileName) {
    ByteArrayOutputStream text = new ByteArrayOutputStream();

    // XOR decrypt data
    try (InputStream asset = ctx.getAssets().open(fileName);
         GZIPInputStream gzip = new GZIPInputStream(asset, 16384);
         BufferedInputStream reader = new BufferedInputStream(gzip)) {
      byte[] buf = new byte[16384];
      int t = 0;
      // k is the byte's offset in the whole stream, not in the chunk, so the key position carries
      // across chunks. With a 3-byte key, the last byte of the first 16384-byte chunk (offset
      // 16383) would use key index 0, and the first byte of the next chunk would use index 1.
      int k = 0;
      // A full buffer read means more may follow; the first shorter read ends the loop and is
      // handled below. This assumes every read before the end fills the buffer.
      while ((t=reader.read(buf)) == buf.length) {
        for (int i = 0; i < t; i++) {
          buf[i] = (byte)(buf[i]^xorKey[k%xorKey.length]);
          k++;
        }
        // The bytes are decoded once at the end, with the platform default charset, so a
        // character split across chunks stays whole.
        text.write(buf, 0, t);
      }
      // Adds the last, shorter chunk. If the last read returned -1, t is negative: the write
      // throws, the catch below logs it, and the bytes read so far are kept.
      for (int i = 0; i < t; i++) {
        buf[i] = (byte)(buf[i]^xorKey[k%xorKey.length]);
        k++;
      }
      text.write(buf, 0, t);
    }
    catch (Exception ex) {
      // Only the message is logged; the method goes on to return whatever text was collected
      // before the failure.
      Log.e("Hieroglyphs", ex.getMessage());
    }
    // ByteArrayOutputStream.toString decodes with the platform default charset, so the decoded
    // asset must be text in that encoding.
    String str = text.toString();
    // Drops everything up to and including the first colon, so "abc:<kingdoms>" becomes
    // "<kingdoms>". With no colon, indexOf gives -1 and the +1 keeps the whole string.
    str = str.substring(str.indexOf(":")+1);

    return str;
  }

  // Load dictionary into memory
  private void loadDictionary(Context ctx, SerializerProgress progress) {
    // The asset is read as a gzip stream holding one Java-serialized Dictionary. The progress
    // object is registered on DictionaryBase before readObject, so it is already in place while
    // the object graph is rebuilt. On any failure the error is logged and dictionary stays null,
    // so the next getDictionary call tries again.
    try {
      DictionaryBase.setProgress(progress);
      InputStream raw = ctx.getAssets().open("raw/dictionary.jpg");
      GZIPInputStream zs = new GZIPInputStream(raw, 32768);
      ObjectInputStream os = new ObjectInputStream(zs);
      dictionary = (Dictionary) os.readObject();
      // Closing the ObjectInputStream also closes the gzip and asset streams it wraps.
      os.close();
    }
    catch (Exception ex) {
      Log.e("Hieroglyphs", ex.getMessage());
    }
  }

  // Parse encrypted XML from assets
  private void parseKingdoms(Context ctx, SerializerProgress progress) {
    try {
      // This plain Persister is used only when no progress is wanted; the progress path builds its
      // own Persister.
      Serializer serializer = new Persister();
      String xml = readEncryptedAsset(ctx, "raw/pharaohs.zip");

      // With progress, a VisitorStrategy sees every element as it is read. Each element whose type
      // equals progress.getProgressClass() advances the progress by one step. For DataLoadTask in
      // kingdoms mode that class is Pharaoh, so each pharaoh element counts as one step, and the
      // percentage is steps over the total given to the task.
      if (progress != null) {
        kingdoms = new Persister(new VisitorStrategy(new Visitor() {
          public void read(Type type, NodeMap<InputNode> node) {
            if (type.getType() == progress.getProgressClass()) {
              progress.progress();
            }
          }

          // Nothing is ever written through this Persister, so the write hook has nothing to do.
          public void write(Type type, NodeMap<OutputNode> node) {
          }
        })).read(Kingdoms.class, xml);
      } else {
        kingdoms = serializer.read(Kingdoms.class, xml);
      }
    } catch (Exception ex) {
      Log.e("Hieroglyphs", ex.getMessage());
    }
  }

  // Parse the XML
  private void loadKingdoms(Context ctx) {
    // Synchronous parse with no progress reporting. It runs on the caller's thread, so when called
    // from getKingdoms it blocks until the whole XML is read.
    parseKingdoms(ctx, null);
  }

  private void startKingdomLoad(Context ctx) {
    // At most one background load runs at a time. A call while loadTask is set does nothing, and a
    // caller joins the running load through attachListener instead.
    if (loadTask == null) {
      // 314 is the total number of progress steps used for the percentage
      loadTask = new DataLoadTask(ctx, 314, true);
      loadTask.execute();
    }
  }

  /**
   * Result of findPharaoh: the pharaoh together with the dynasty and kingdom that contain it.
   * findPharaoh never sets cartouche, so it stays null unless the caller fills it in.
   */
  public static class PharaohLocation implements Serializable {
    public Kingdom kingdom;
    public Dynasty dynasty;
    public Pharaoh pharaoh;
    public Cartouche cartouche;
  }

  // Locate pharaoh by ID
  public PharaohLocation findPharaoh(Context ctx, String pharaohId) {
    Kingdoms kingdoms = getKingdoms(ctx);
    for (Kingdom kingdom : kingdoms.getKingdoms()) {
      for (Dynasty dynasty : kingdom.getDynasties()) {
        for (Pharaoh pharaoh : dynasty.getPharaohs()) {
          if (pharaoh.getId().equals(pharaohId)) {
            PharaohLocation location = new PharaohLocation();

            location.pharaoh = pharaoh;
            location.dynasty = dynasty;
            location.kingdom = kingdom;

            return location;
          }
        }
      }
    }

    return null;
  }

  /**
   * Synchronized, so two callers can't deserialize the dictionary at once; a second caller waits
   * and then gets the cached object. The progress argument matters only on the call that actually
   * loads; later calls ignore it.
   */
  public synchronized Dictionary getDictionary(Context ctx, SerializerProgress progress) {
    if (dictionary == null) {
      loadDictionary(ctx, progress);
    }

    return dictionary;
  }

  /**
   * Flattens every pharaoh's cartouches into one list, in document order, and sets each
   * cartouche's pharaoh link on the way. The list is built once, and the same list object is
   * returned every time, so any change a caller makes to it is seen by all callers.
   */
  public List<Cartouche> getCartouches(Context ctx) {
    if (cartouches == null) {
      cartouches = new ArrayList<>();
      Kingdoms kingdoms = getKingdoms(ctx);
      for (Kingdom kingdom : kingdoms.getKingdoms()) {
        for (Dynasty dynasty : kingdom.getDynasties()) {
          for (Pharaoh pharaoh : dynasty.getPharaohs()) {
            for (Cartouche cartouche : pharaoh.getCartouches()) {
              cartouche.setPharaoh(pharaoh);
              cartouches.add(cartouche);
            }
          }
        }
      }
    }

    return cartouches;
  }

  // Count the glyphs of the given cartouches that the searched glyphs don't cover,
  // listed after the preset category glyphs
  public List<SearchBrabetia> findMatchingGlyphs(Context ctx, List<Cartouche> matchingCartouches, List<Character> searches, boolean gardinerOrder) {
    // For each glyph, found ends up as the number of its occurrences across the cartouches that
    // the search does not use up. A glyph that is not searched counts every time it appears. A
    // searched glyph counts only its copies beyond the searched number within each cartouche.
    // Example: searching [X] over cartouches [X, X, Y] and [X] gives X = 1 (one extra copy in the
    // first cartouche) and Y = 1.
    List<SearchBrabetia> hieroglyphs = new ArrayList<>();
    Map<Character, Integer> found = new HashMap<>();
    Map<Character, Integer> searchHits = new HashMap<>();
    Map<Character, Integer> cartoucheHits = new HashMap<>();

    // Null searches leave searchHits empty, so every glyph of every cartouche is counted.
    // getSearchHieroglyphs relies on this.
    if (searches != null) {
      for (Character c : searches) {
        Integer i = searchHits.get(c);
        searchHits.put(c, (i == null ? 1: i+1));
      }
    }

    for (Cartouche cartouche : matchingCartouches) {
      List<Character> glyphs = cartouche.getHieroglyphs();
      // Cleared for each cartouche, because the excess over the searched number is judged one
      // cartouche at a time.
      cartoucheHits.clear();
      for (Character c : glyphs) {
        Integer s = searchHits.get(c);
        if (s != null) {
          Integer t = cartoucheHits.get(c);
          cartoucheHits.put(c, (t == null ? 1 : t+1));
        } else {
          Integer i = found.get(c);
          found.put(c, (i == null ? 1 : i+1));
        }
      }
      for (Map.Entry<Character, Integer> t : cartoucheHits.entrySet()) {
        Integer s = searchHits.get(t.getKey());
        // s is never null here, because cartoucheHits only holds glyphs found in searchHits. Only
        // copies beyond the searched number are added: 3 copies against 2 searched add 1. The null
        // check covers a glyph not yet in found.
        if (s < t.getValue()) {
          Integer i = found.get(t.getKey());
          found.put(t.getKey(), (i == null ? 0 : i) + t.getValue() - s);
        }
      }
    }

    // Generate brabetia list
    for (Map.Entry<Character, Integer> kv : found.entrySet()) {
      // The code string comes from GlyphCodes.charToCode, and the count is the tally built above.
      SearchBrabetia hg = new SearchBrabetia(kv.getKey(), GlyphCodes.charToCode.get(kv.getKey()), kv.getValue());
      hieroglyphs.add(hg);
    }
    // Sorting happens before the presets are inserted at index 0, so the seven category glyphs
    // always come first whatever the comparator.
    Collections.sort(hieroglyphs, (gardinerOrder ? new GardinerComparator(this) : new FrequencyComparator(this)));
    hieroglyphs.addAll(0, presetHieroglyphs);

    return hieroglyphs;
  }

  /**
   * findCartouches calls onProgress(1) once for each cartouche it examines, matched or not. The
   * value is therefore a single step, not a running total or a percentage.
   */
  public interface ProgressCallback {
    void onProgress(int value);
  }

  /**
   * Returns every cartouche, in document order, that contains the searched items. Literal glyphs
   * must occur at least as often as searched. Each category character U+2000 to U+2005 must be
   * covered by a distinct leftover glyph of that category. Each U+2006 wildcard is covered by any
   * leftover glyph not spent on a category. Matching runs in stages for each cartouche: a length
   * check, removal of literal matches, flagging leftovers by category, a pass for single-category
   * glyphs, a pass for multi-category glyphs, then the final category and wildcard check.
   */
  public List<Cartouche> findCartouches(Context ctx, List<Character> searches, boolean useWildcards,
                                        ProgressCallback callback) {
    List<Cartouche> foundCartouches = new ArrayList<>();
    // A sorted map gives a fixed iteration order. Duplicates in searches become one key with a
    // count, so [X, X, Y] becomes X=2, Y=1.
    SortedMap<Character, Integer> charCount = new TreeMap<>();
    // Reused working copy of the current cartouche's glyphs. Matched glyphs are removed from it,
    // so what remains are the leftovers for category and wildcard matching.
    List<Character> tempList = new ArrayList<>(64);

    // Count duplicates on search
    for (Character c : searches) {
      Integer count = charCount.get(c);
      count = (count == null) ? 1 : count+1;
      charCount.put(c, count);
    }

    Kingdoms kingdoms = getKingdoms(ctx);
    for (Kingdom kingdom : kingdoms.getKingdoms()) {
      for (Dynasty dynasty : kingdom.getDynasties()) {
        for (Pharaoh pharaoh : dynasty.getPharaohs()) {
          for (Cartouche cartouche : pharaoh.getCartouches()) {
            boolean found = false;

            tempList.clear();
            tempList.addAll(cartouche.getHieroglyphs());
            // An empty cartouche never matches. With useWildcards, the cartouche must have exactly
            // as many glyphs as the search has items; without it, at least as many. For a 3-item
            // search, a 4-glyph cartouche passes only when useWildcards is false.
            found = tempList.size() > 0;
            found = found && (useWildcards ? tempList.size() == searches.size() : tempList.size() >= searches.size());
            if (found) {
              // Still-needed count for each category or wildcard character. It starts at the
              // searched count and is lowered as glyphs are assigned.
              Map<Character, Integer> cat = new HashMap<>();
              for (Map.Entry<Character, Integer> e : charCount.entrySet()) {
                Integer searchCount = e.getValue();
                Character grp = e.getKey();
                // Category and wildcard characters are not matched literally here; they are only
                // recorded in cat for the later passes.
                if (grp >= '\u2000' && grp <= '\u2006') {
                  cat.put(grp, searchCount);
                  continue;
                }

                // count tallies every copy of the glyph, but only the first searchCount copies are
                // removed, so extra copies stay available to categories and wildcards. Searching X
                // twice in a cartouche with X, X, X gives count 3, removes two copies and leaves
                // one X.
                Iterator<Character> iterator = tempList.iterator();
                int count = 0;
                while (iterator.hasNext()) {
                  Character cartoucheHg = iterator.next();
                  if (grp.equals(cartoucheHg)) {
                    count++;
                    if (count <= searchCount) {
                      iterator.remove();
                    }
                  }
                }
                // Too few copies of any literal glyph rejects the cartouche at once, and break
                // skips the remaining search keys.
                if (count >= searchCount) {
                  found = true;
                } else {
                  found = false;
                  break;
                }
              }
              // The length check guarantees at least as many leftovers as searched category and
              // wildcard characters. An empty leftover list can therefore only mean that the
              // search held literal glyphs alone, and the cartouche is accepted without the
              // category stages.
              if (found && tempList.size() > 0) {
                Iterator<Character> iterator = tempList.iterator();
                int count = 0;
                while (iterator.hasNext()) {
                  // count also serves as the leftover index, so after this loop it holds the
                  // number of leftover glyphs.
                  glyphFlags[count] = 0;
                  Character c = iterator.next();
                  // Flag the searched categories each remaining glyph belongs to
                  for (Map.Entry<Character, Integer> e : charCount.entrySet()) {
                    // A bit is set only for categories that were actually searched. A glyph in
                    // both the circle and tall sets therefore gets both bits only when both
                    // categories are in the search.
                    switch (e.getKey()) {
                      case '\u2000':
                        // The Character operands are unboxed, so these are plain char comparisons
                        // against the half-open ranges.
                        if ((c >= animalLowE && c < animalHighF) ||
                            (c >= animalLowK && c < animalHighL) ||
                            (c >= animalLowI && c < animalHighK) ||
                            (c >= animalLowL && c < animalHighM) ||
                            (c >= animalLowF && c < animalHighG)) {
                          glyphFlags[count] |= 4;
                        }
                        break;
                      case '\u2001':
                        if (c >= birdLowG && c < birdHighH) {
                          glyphFlags[count] |= 2;
                        }
                        break;
                      case '\u2002':
                        if (circleGlyphs.get(c) != null) {
                          glyphFlags[count] |= 8;
                        }
                        break;
                      case '\u2003':
                        if ((c >= personLowA && c < personHighA) ||
                            (c >= personLowB && c < personHighB) ||
                            (c >= personLowC && c < personHighC) ||
                            (c >= personLowD && c < personHighD)) {
                          glyphFlags[count] |= 1;
                        }
                        break;
                      case '\u2004':
                        if (tallGlyphs.get(c) != null) {
                          glyphFlags[count] |= 16;
                        }
                        break;
                      case '\u2005':
                        if (wideGlyphs.get(c) != null) {
                          glyphFlags[count] |= 32;
                        }
                        break;
                    }
                  }
                  count++;
                }

                // We have a list of search categories matched for glyphs in cartouche, we
                // can now try to remove category matches, then deal with possible '*' wildcards
                if (found) {
                  boolean multiCategory = false;
                  int removedGlyphs = 0;
                  for (int i = 0; i < count; i++) {
                    Integer t;
                    // First pass: a glyph with exactly one bit can only serve that category, so it
                    // is spent there if the category still needs one. cat.get is never null here,
                    // since a bit is only set for a category key of charCount, and every such key
                    // was put into cat. A single-category glyph whose category is already
                    // satisfied stays unspent and still counts toward wildcards.
                    switch (glyphFlags[i]) {
                      case 1:
                        t = cat.get('\u2003');
                        if (t > 0) {
                          removedGlyphs++;
                          cat.put('\u2003', t-1);
                        }
                        break;
                      case 2:
                        t = cat.get('\u2001');
                        if (t > 0) {
                          removedGlyphs++;
                          cat.put('\u2001', t-1);
                        }
                        break;
                      case 4:
                        t = cat.get('\u2000');
                        if (t > 0) {
                          removedGlyphs++;
                          cat.put('\u2000', t-1);
                        }
                        break;
                      case 8:
                        t = cat.get('\u2002');
                        if (t > 0) {
                          removedGlyphs++;
                          cat.put('\u2002', t-1);
                        }
                        break;
                      case 16:
                        t = cat.get('\u2004');
                        if (t > 0) {
                          removedGlyphs++;
                          cat.put('\u2004', t-1);
                        }
                        break;
                      case 32:
                        t = cat.get('\u2005');
                        if (t > 0) {
                          removedGlyphs++;
                          cat.put('\u2005', t-1);
                        }
                        break;
                      // A flag of 0 means the glyph fits no searched category and is left for
                      // wildcards.
                      default:
                        // Glyphs in more than one searched category are settled in a second pass
                        if (glyphFlags[i] != 0) {
                          multiCategory = true;
                        }
                        break;
                    }
                  }

                  // Glyphs in several categories satisfy whichever category is still wanted
                  if (found && multiCategory) {
                    // Categories are visited in the HashMap's iteration order, and the first
                    // category to reach a multi-category glyph takes it. i is a local copy of the
                    // still-needed count and is written back on every use, so the final check sees
                    // the updated value.
                    for (Map.Entry<Character, Integer> e : cat.entrySet()) {
                      int i = e.getValue();
                      if (i != 0) {
                        for (int j = 0; j < count; j++) {
                          switch (e.getKey()) {
                            case '\u2000':
                              // Second pass: glyphs in two or more categories cover what the first
                              // pass left. A glyph used here is cleared, so it counts for one
                              // category only.
                              if (glyphFlags[j] != 4 && (glyphFlags[j] & 4) == 4) {
                                if (i > 0) {
                                  removedGlyphs++;
                                  i--;
                                  cat.put('\u2000', i);
                                  glyphFlags[j] = 0;
                                }
                              }
                              break;
                            case '\u2001':
                              if (glyphFlags[j] != 2 && (glyphFlags[j] & 2) == 2) {
                                if (i > 0) {
                                  removedGlyphs++;
                                  i--;
                                  cat.put('\u2001', i);
                                  glyphFlags[j] = 0;
                                }
                              }
                              break;
                            case '\u2002':
                              if (glyphFlags[j] != 8 && (glyphFlags[j] & 8) == 8) {
                                if (i > 0) {
                                  removedGlyphs++;
                                  i--;
                                  cat.put('\u2002', i);
                                  glyphFlags[j] = 0;
                                }
                              }
                              break;
                            case '\u2003':
                              if (glyphFlags[j] != 1 && (glyphFlags[j] & 1) == 1) {
                                if (i > 0) {
                                  removedGlyphs++;
                                  i--;
                                  cat.put('\u2003', i);
                                  glyphFlags[j] = 0;
                                }
                              }
                              break;
                            case '\u2004':
                              if (glyphFlags[j] != 16 && (glyphFlags[j] & 16) == 16) {
                                if (i > 0) {
                                  removedGlyphs++;
                                  i--;
                                  cat.put('\u2004', i);
                                  glyphFlags[j] = 0;
                                }
                              }
                              break;
                            case '\u2005':
                              if (glyphFlags[j] != 32 && (glyphFlags[j] & 32) == 32) {
                                if (i > 0) {
                                  removedGlyphs++;
                                  i--;
                                  cat.put('\u2005', i);
                                  glyphFlags[j] = 0;
                                }
                              }
                              break;
                          }
                        }
                      }
                    }
                  }

                  // Do we still have the requirements? made them all match?
                  if (found) {
                    // Final check over every category and the wildcard: any category still needing
                    // glyphs rejects the cartouche. For the wildcard, count - removedGlyphs is the
                    // number of leftovers not spent on a category. For example, 3 leftovers with 1
                    // spent leave 2, which is enough for a search with two wildcards but not
                    // three.
                    for (Map.Entry<Character, Integer> e : cat.entrySet()) {
                      Integer x = e.getValue();
                      if (x != 0) {
                        // Only wildcards may still be unmatched
                        if (!e.getKey().equals('\u2006')) {
                          found = false;
                          break;
                        }

                        // Wildcards match any glyphs left over after the categories
                        if (count - removedGlyphs < x) {
                          found = false;
                          break;
                        }
                      }
                    }
                  }
                }
              }
            }
            // Added only when every stage passed. The progress callback below fires for every
            // cartouche examined, matched or not.
            if (found) {
              foundCartouches.add(cartouche);
            }
            if (callback != null) {
              callback.onProgress(1);
            }
          }
        }
      }
    }

    return foundCartouches;
  }

  /**
   * Collects every cartouche and counts all their glyphs by passing null searches. The result is
   * the preset category glyphs followed by every glyph with its total number of occurrences. It
   * builds its own list rather than using getCartouches, so it does not set the cartouches'
   * pharaoh links.
   */
  public List<SearchBrabetia> getSearchHieroglyphs(Context ctx, boolean gardinerOrder) {
    List<Cartouche> cartouches = new ArrayList<>();

    List<SearchBrabetia> hieroglyphs;
    Kingdoms kingdoms = getKingdoms(ctx);
    for (Kingdom kingdom : kingdoms.getKingdoms()) {
      for (Dynasty dynasty : kingdom.getDynasties()) {
        for (Pharaoh pharaoh : dynasty.getPharaohs()) {
          for (Cartouche cartouche : pharaoh.getCartouches()) {
            cartouches.add(cartouche);
          }
        }
      }
    }
    hieroglyphs = findMatchingGlyphs(ctx, cartouches, null, gardinerOrder);

    return hieroglyphs;
  }

  /**
   * Synchronized and called from onPostExecute. Once it runs, a later getKingdomsAsync can start a
   * fresh load if kingdoms is still null.
   */
  public synchronized void clearLoadTask() {
    loadTask = null;
  }

  /**
   * Returns false when no background load is pending; the listener then gets no progress or
   * completion calls, and the caller should read the data directly. When it returns true,
   * setListener immediately reports the current percentage to the listener.
   */
  public boolean attachListener(Callback listener) {
    boolean v = false;

    if (loadTask != null) {
      loadTask.setListener(listener);
      v = true;
    }

    return v;
  }

  /**
   * Loaded from assets once and cached; later calls ignore ctx.
   */
  public Typeface getGardinerTypeface(Context ctx) {
    if (gardinerTypeface == null) {
      gardinerTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/gardiner.ttf");
    }

    return gardinerTypeface;
  }

  /**
   * Shares the instance lock with getKingdoms, so only one parse can run at a time. If kingdoms is
   * already loaded, it returns at once and progress is never called.
   */
  public synchronized Kingdoms loadKingdomsWithProgress(Context ctx, SerializerProgress progress) {
    if (kingdoms == null) {
      parseKingdoms(ctx, progress);
    }

    return kingdoms;
  }

  /**
   * Synchronous counterpart of getKingdomsAsync. It always returns after a load attempt, and
   * returns null only if parsing failed.
   */
  public synchronized Kingdoms getKingdoms(Context ctx) {
    if (kingdoms == null) {
      loadKingdoms(ctx);
    }

    return kingdoms;
  }

  /**
   * Returns the loaded data, or null after starting a background load. Because it is synchronized,
   * a call made while the background task is parsing waits for the parse to finish and then
   * returns the result.
   */
  public synchronized Kingdoms getKingdomsAsync(Context ctx) {
    if (kingdoms == null) {
      startKingdomLoad(ctx);
    }

    return kingdoms;
  }

  /**
   * Runs one load on a background thread and acts as its own SerializerProgress. progress() is
   * called on that thread during parsing, and publishProgress hands the percentage to
   * onProgressUpdate on the main thread, which forwards it to the listener. kingdomsMode chooses
   * between the pharaoh data and the dictionary.
   */
  private static class DataLoadTask extends AsyncTask<Void, Integer, Void> implements SerializerProgress {
    protected Context context;
    protected boolean kingdomsMode;
    protected int progressCount = 0;
    /**
     * Number of progress steps that count as 100 percent.
     */
    protected int total;
    /**
     * Last percentage seen, used to skip repeated values.
     */
    protected int lastReported = 0;
    protected Callback listener;

    public DataLoadTask(Context ctx, int total, boolean kingdomsMode) {
      this.context = ctx;
      this.total = total;
      this.kingdomsMode = kingdomsMode;
    }

    @Override
    protected Void doInBackground(Void... params) {
      if (kingdomsMode) {
        // Runs off the main thread; goes through the synchronized loader, so a concurrent
        // getKingdoms waits instead of parsing twice.
        BrabetiaRepository.getInstance().loadKingdomsWithProgress(context, this);
      } else {
        // Dictionary mode goes through getDictionary, which passes this task to DictionaryBase as
        // the progress.
        BrabetiaRepository.getInstance().getDictionary(context, this);
      }

      return null;
    }

    public void setListener(Callback listener) {
      this.listener = listener;
      // A listener attached after progress has started first gets onCancel, then the current
      // percentage; 157 of 314 steps reports 50. The onProgress call goes through the parameter,
      // so listener must not be null.
      if (progressCount > 0) {
        this.listener.onCancel();
      }
      listener.onProgress((int)(100.0 * progressCount / total));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      // Runs on the main thread after the load. The listener gets onComplete with a null argument,
      // since the task produces no result value, and the task then removes itself from the
      // repository.
      super.onPostExecute(aVoid);

      if (listener != null) {
        listener.onComplete(aVoid);
      }

      BrabetiaRepository.getInstance().clearLoadTask();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      // With 314 steps, each step is about 0.32 percent, so several steps share a percentage and
      // only changes are forwarded. Values over 100, which arise once steps exceed the total (318
      // of 314 gives 101), are dropped. lastReported is updated either way.
      if (lastReported != values[0] && values[0] <= 100) {
        if (listener != null) {
          listener.onProgress(values[0]);
        }
      }
      lastReported = values[0];
    }

    @Override
    public Class<?> getProgressClass() {
      // Element type that counts as one step: Pharaoh for the kingdoms, DictionaryWord for the
      // dictionary.
      return kingdomsMode ? Pharaoh.class : DictionaryWord.class;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Only a listener set before execution starts receives this onCancel.
      if (listener != null) {
        listener.onCancel();
      }
    }

    @Override
    public void progress() {
      // Called on the background thread once for each counted element. The int cast truncates, so
      // 1 of 314 gives 0.
      progressCount++;
      publishProgress((int) (100.0 * progressCount / total));
    }
  }

  public List<GlyphTable.TableEntry> getLigatures(Context ctx) {
    // Parses the ligature table once and stores it in GlyphTable for all callers. Lines starting
    // with '#' are skipped, and every other line becomes a TableEntry. The reader decodes with the
    // platform default charset.
    List<GlyphTable.TableEntry> entries = GlyphTable.getEntries();

    if (entries == null) {
      entries = new ArrayList<>();

      try (InputStream res = ctx.getResources().openRawResource(RawIds.ligatures);
           InputStreamReader in = new InputStreamReader(res);
           BufferedReader reader = new BufferedReader(in, 1024)) {
        String line;

        while ((line = reader.readLine()) != null) {
          if (!line.startsWith("#")) {
            entries.add(new GlyphTable.TableEntry(line));
          }
        }
      } catch (Exception ignored) {
      }

      // Reached even after a read error, so the entries read so far are stored, and later calls
      // return them without reading again.
      GlyphTable.setEntries(entries);
    }

    return entries;
  }

  /**
   * Same lazy caching as getGardinerTypeface, for the icon font.
   */
  public Typeface getIconTypeface(Context ctx) {
    if (iconTypeface == null) {
      iconTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/material-icon-font.ttf");
    }

    return iconTypeface;
  }

  /**
   * Loads saved flash-card statistics once and upgrades old ones with fillTransliterations. A
   * missing file makes openFileInput throw FileNotFoundException; that and any parse error are
   * swallowed, and fresh, empty statistics are used instead. The finally block closes the stream
   * whether or not parsing succeeds.
   */
  public void loadFlashStatistics(Context ctx) {
    if (flashStatistics == null) {
      try {
        Serializer serializer = new Persister();
        FileInputStream fis = null;
        try {
          fis = ctx.openFileInput("flashstats.xml");
          if (fis != null) {
            flashStatistics = serializer.read(FlashStatistics.class, fis);
            fillTransliterations(flashStatistics);
          }
        } finally {
          if (fis != null) {
            fis.close();
          }
        }
      } catch (Exception ignored) {

      }

      // Ensures flashStatistics is non-null after the first call, whatever happened above.
      if (flashStatistics == null) {
        flashStatistics = new FlashStatistics();
      }
    }
  }
}
