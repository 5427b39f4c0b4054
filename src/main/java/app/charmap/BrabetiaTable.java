/*
 * Serves fixed sign tables as freshly built lists of Literal objects, grouped by how many
 * consonants each sign transliterates and selected by an integer mode. Every table row is a
 * three-string array holding the sign character, the Gardiner code and the transliteration. Each
 * public accessor picks one table by mode and passes it to convertTable, which copies every row
 * into a Literal and fills its description through lookupDescription. Descriptions come from one
 * of three maps keyed by Gardiner code, which the static initializer chooses once from the default
 * locale's language when the class loads. Tables and maps are only read after that, and each
 * accessor call returns a new list.
 */
package app.charmap;

import es.belralin.android.hieroglyphs.model.Literal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provides access to the brabetia sign database.
 *
 * <p>
 * Each table row holds the sign character, its Gardiner code and its
 * transliteration. The accessors turn a table into {@link Literal}s whose
 * description is looked up by Gardiner code in a map chosen by the current
 * locale.
 */
public class BrabetiaTable {

    /** Primary alphabet table mapping brabetia&nbsp;→&nbsp;Gardiner&nbsp;→&nbsp;transliteration. */
    private static final String[][] primaryTable
            = {
            { "\u1360", "G1",   "A"  },
            { "\u1646", "M17",  "i"  },
            { "\u1647", "M17A", "y"  },
            { "\u1d89", "Z4",   "y"  },
            { "\u11d6", "D36",  "a"  },
            { "\u1390", "G43",  "w"  },
            { "\u11ee", "D58",  "b"  },
            { "\u1872", "Q3",   "p"  },
            { "\u148a", "I9",   "f"  },
            { "\u1374", "G17",  "m"  },
            { "\u16e6", "N35",  "n"  },
            { "\u11c5", "D21",  "r"  },
            { "\u1753", "O4",   "h"  },
            { "\u1b5f", "V28",  "H"  },
            { "\u1e10", "Aa1",  "x"  },
            { "\u12f0", "F32",  "X"  },
            { "\u19af", "S29",  "s"  },
            { "\u16e9", "N37",  "S"  },
            { "\u16df", "N29",  "q"  },
            { "\u1b64", "V31",  "k"  },
            { "\u1bdc", "W11",  "g"  },
            { "\u1c60", "X1",   "t"  },
            { "\u1b50", "V13",  "T"  },
            { "\u11e0", "D46",  "d"  },
            { "\u148b", "I10",  "D"  }
    };

    /** Secondary alphabet table, a superset of {@link #primaryTable} with extra variant signs. */
    private static final String[][] secondaryTable
            = {
            { "\u1360", "G1",   "A"  },
            { "\u1646", "M17",  "i"  },
            { "\u1d89", "Z4",   "y"  },
            { "\u1647", "M17A", "y"  },
            { "\u11d6", "D36",  "a"  },
            { "\u1390", "G43",  "w"  },
            { "\u1d8e", "Z7",   "w"  },
            { "\u11ee", "D58",  "b"  },
            { "\u1872", "Q3",   "p"  },
            { "\u148a", "I9",   "f"  },
            { "\u1374", "G17",  "m"  },
            { "\u1e1e", "Aa15", "m"  },
            { "\u16e6", "N35",  "n"  },
            { "\u1992", "S3",   "n"  },
            { "\u11c5", "D21",  "r"  },
            { "\u1753", "O4",   "h"  },
            { "\u1b5f", "V28",  "H"  },
            { "\u1e10", "Aa1",  "x"  },
            { "\u12f0", "F32",  "X"  },
            { "\u177c", "O34",  "z"  },
            { "\u19af", "S29",  "s"  },
            { "\u16e9", "N37",  "S"  },
            { "\u16df", "N29",  "q"  },
            { "\u1b64", "V31",  "k"  },
            { "\u1bdc", "W11",  "g"  },
            { "\u1b67", "V33",  "g"  },
            { "\u1c60", "X1",   "t"  },
            { "\u1b50", "V13",  "T"  },
            { "\u11e0", "D46",  "d"  },
            { "\u148b", "I10",  "D"  },
            { "\u125d", "E23",  "l"  }
    };

    /** Two-consonant signs returned for any mode other than 1 and 2. */
    private static final String[][] biliteralTable
            = {
            { "\u12fb", "F40", "Aw" },
            { "\u1ac7", "U23", "Ab" },
            { "\u1870", "Q1",  "As" },
            { "\u1249", "E8",  "ib" },
            { "\u1bec", "W25", "in" },
            { "\u1510", "K1",  "in" },
            { "\u11b3", "D4",  "ir" },
            { "\u1776", "O29", "aA" },
            { "\u12e1", "F18", "bH" },
            { "\u1750", "O1",  "pr" },
            { "\u1a3a", "T21", "wa" },
            { "\u1ab0", "U1",  "mA" },
            { "\u1cf6", "Y5",  "mn" },
            { "\u1ab6", "U7",  "mr" },
            { "\u16e8", "N36", "mr" },
            { "\u1b59", "V22", "mH" },
            { "\u12ef", "F31", "ms" },
            { "\u1beb", "W24", "nw" },
            { "\u1b63", "V30", "nb" },
            { "\u164f", "M24", "rs" },
            { "\u1ad6", "U36", "Hm" },
            { "\u16ee", "N41", "Hm" },
            { "\u11b1", "D2",  "Hr" },
            { "\u1bdf", "W14", "Hs" },
            { "\u1a22", "T3",  "HD" },
            { "\u163f", "M12", "xA" },
            { "\u16de", "N28", "xa" },
            { "\u1633", "M3",  "xt" },
            { "\u1a42", "T28", "Xr" },
            { "\u138c", "G39", "sA" },
            { "\u164e", "M23", "sw" },
            { "\u1790", "O50", "sp" },
            { "\u1cf4", "Y3",  "zS" },
            { "\u12ed", "F29", "st" },
            { "\u1b46", "V7",  "Sn" },
            { "\u1b45", "V6",  "Ss" },
            { "\u11cd", "D28", "kA" },
            { "\u138b", "G38", "gb" },
            { "\u1ad0", "U30", "tA" },
            { "\u16d0", "N16", "tA" },
            { "\u1363", "G4",  "tw" },
            { "\u1ad3", "U33", "ti" },
            { "\u11b0", "D1",  "tp" },
            { "\u1a29", "T8",  "tp" },
            { "\u1abe", "U15", "tm" },
            { "\u1c68", "X8",  "di" },
            { "\u11d7", "D37", "di" },
            { "\u1acd", "U28", "DA" },
            { "\u16dc", "N26", "Dw" },
            { "\u165f", "M39", "Dr" },
            { "\u190c", "R11", "Dd" }
    };

    /** Two-consonant signs returned for mode 1. */
    private static final String[][] biliteralTableMode1
            = {
            { "\u1776", "O29",  "aA" },
            { "\u1b43", "V4",   "wA" },
            { "\u1381", "G29",  "bA" },
            { "\u1bdb", "W10A", "bA" },
            { "\u1906", "R7",   "bA" },
            { "\u138d", "G40",  "pA" },
            { "\u1ab0", "U1",   "mA" },
            { "\u1644", "M16",  "HA" },
            { "\u163f", "M12",  "xA" },
            { "\u1513", "K4",   "XA" },
            { "\u138c", "G39",  "zA" },
            { "\u1b53", "V16",  "zA" },
            { "\u1b54", "V17",  "zA" },
            { "\u1e20", "Aa17", "sA" },
            { "\u1e21", "Aa18", "sA" },
            { "\u1639", "M8",   "SA" },
            { "\u11cd", "D28",  "kA" },
            { "\u1ad0", "U30",  "tA" },
            { "\u16d0", "N16",  "tA" },
            { "\u1395", "G47",  "TA" },
            { "\u1ace", "U29",  "DA" },
            { "\u1be6", "W19",  "mi" },
            { "\u11d8", "D38",  "mi" },
            { "\u16e8", "N36",  "mi" },
            { "\u11d5", "D35",  "ni" },
            { "\u11db", "D41",  "ni" },
            { "\u1ad3", "U33",  "ti" },
            { "\u1c68", "X8",   "di" },
            { "\u1a3a", "T21",  "wa" },
            { "\u16de", "N28",  "xa" },
            { "\u12fb", "F40",  "Aw" },
            { "\u11e9", "D54",  "iw" },
            { "\u124b", "E9",   "iw" },
            { "\u16e7", "N35A", "mw" },
            { "\u1beb", "W24",  "nw" },
            { "\u1ac3", "U19",  "nw" },
            { "\u125d", "E23",  "rw" },
            { "\u12e1", "F18",  "Hw" },
            { "\u11dd", "D43",  "xw" },
            { "\u164e", "M23",  "sw" },
            { "\u13f5", "H6",   "Sw" },
            { "\u16dc", "N26",  "Dw" },
            { "\u1ac7", "U23",  "Ab" },
            { "\u12f2", "F34",  "ib" },
            { "\u1249", "E8",   "ib" },
            { "\u12df", "F16",  "ab" },
            { "\u1b63", "V30",  "nb" },
            { "\u1abd", "U13",  "hb" },
            { "\u138b", "G38",  "gb" },
            { "\u1378", "G22",  "db" },
            { "\u1378", "G22",  "Db" },
            { "\u12dc", "F13",  "wp" },
            { "\u1e13", "Aa5",  "Hp" },
            { "\u1790", "O50",  "zp" },
            { "\u1905", "R5",   "kp" },
            { "\u11b0", "D1",   "tp" },
            { "\u1a29", "T8",   "tp" },
            { "\u1d92", "Z11",  "im" },
            { "\u1e1c", "Aa13", "im" },
            { "\u1a49", "T35",  "nm" },
            { "\u1a48", "T34",  "nm" },
            { "\u1754", "O5",   "nm" },
            { "\u16ee", "N41",  "Hm" },
            { "\u1ad6", "U36",  "Hm" },
            { "\u1917", "R22",  "xm" },
            { "\u16ed", "N40",  "Sm" },
            { "\u1486", "I6",   "km" },
            { "\u1380", "G28",  "gm" },
            { "\u1abe", "U15",  "tm" },
            { "\u1bec", "W25",  "in" },
            { "\u1020", "A27",  "in" },
            { "\u1510", "K1",   "in" },
            { "\u1beb", "W24",  "in" },
            { "\u1268", "E34",  "wn" },
            { "\u1663", "M42",  "wn" },
            { "\u1cf6", "Y5",   "mn" },
            { "\u1a20", "T1",   "mn" },
            { "\u164d", "M22A", "nn" },
            { "\u1632", "M2",   "Hn" },
            { "\u1b69", "V36",  "Hn" },
            { "\u1ab8", "U8",   "Hn" },
            { "\u12ea", "F26",  "Xn" },
            { "\u11d2", "D33",  "Xn" },
            { "\u1a3b", "T22",  "sn" },
            { "\u1b46", "V7",   "Sn" },
            { "\u1b40", "V1",   "Sn" },
            { "\u1e17", "Aa8",  "qn" },
            { "\u11b3", "D4",   "ir" },
            { "\u103f", "A48",  "ir" },
            { "\u1388", "G36",  "wr" },
            { "\u1750", "O1",   "pr" },
            { "\u1ac7", "U23",  "mr" },
            { "\u1ab5", "U6",   "mr" },
            { "\u16e8", "N36",  "mr" },
            { "\u1754", "O5",   "mr" },
            { "\u11b1", "D2",   "Hr" },
            { "\u16e1", "N31",  "Hr" },
            { "\u1a42", "T28",  "Xr" },
            { "\u165c", "M36",  "Dr" },
            { "\u1a3e", "T24",  "aH" },
            { "\u12e1", "F18",  "bH" },
            { "\u12e5", "F22",  "pH" },
            { "\u1b59", "V22",  "mH" },
            { "\u1377", "G21",  "nH" },
            { "\u137c", "G25",  "Ax" },
            { "\u1643", "M15",  "Ax" },
            { "\u1660", "M40",  "is" },
            { "\u1bdf", "W14",  "Hs" },
            { "\u1309", "F51",  "is" },
            { "\u1870", "Q1",   "ws" },
            { "\u1871", "Q2",   "ws" },
            { "\u12ef", "F31",  "ms" },
            { "\u12e3", "F20",  "ns" },
            { "\u1a30", "T13",  "rs" },
            { "\u1bdf", "W14",  "Hs" },
            { "\u1b45", "V6",   "Ss" },
            { "\u1a38", "T19",  "qs" },
            { "\u1e1f", "Aa16", "gs" },
            { "\u1e1c", "Aa13", "gs" },
            { "\u1387", "G35",  "aq" },
            { "\u1015", "A19",  "ik" },
            { "\u11e6", "D52",  "mt" },
            { "\u1371", "G14",  "mt" },
            { "\u1633", "M3",   "xt" },
            { "\u1870", "Q1",   "st" },
            { "\u12ed", "F29",  "st" },
            { "\u1b52", "V15",  "iT" },
            { "\u19a7", "S22",  "sT" },
            { "\u1b5d", "V26",  "ad" },
            { "\u1b5e", "V27",  "ad" },
            { "\u1b5b", "V24",  "wd" },
            { "\u1b5c", "V25",  "wd" },
            { "\u11ec", "D56",  "pd" },
            { "\u1a2b", "T9",   "pd" },
            { "\u19be", "S43",  "md" },
            { "\u12ee", "F30",  "Sd" },
            { "\u1e2d", "Aa28", "qd" },
            { "\u190c", "R11",  "Dd" },
            { "\u1b5d", "V26",  "aD" },
            { "\u1b5e", "V27",  "ad" },
            { "\u1512", "K3",   "D"  },
            { "\u1b5b", "V24",  "wD" },
            { "\u1b5c", "V25",  "wD" },
            { "\u1a2b", "T9",   "pD" },
            { "\u1e2b", "Aa27", "nD" },
            { "\u1a22", "T3",   "HD" },
            { "\u1a24", "T4",   "HD" },
            { "\u1d90", "Z9",   "sD" }
    };

    /** Two-consonant signs returned for mode 2. */
    private static final String[][] biliteralTableMode2
            = {
            { "\u1361", "G2",   "AA" },
            { "\u1a2f", "T12",  "Ai" },
            { "\u12fb", "F40",  "Aw" },
            { "\u1ac7", "U23",  "Ab" },
            { "\u1a2f", "T12",  "Ar" },
            { "\u137c", "G25",  "Ax" },
            { "\u1648", "M18",  "ii" },
            { "\u16d3", "N18",  "iw" },
            { "\u12f3", "F34A", "ib" },
            { "\u1e1c", "Aa13", "im" },
            { "\u1510", "K1",   "in" },
            { "\u11b3", "D4",   "ir" },
            { "\u1a3e", "T24",  "iH" },
            { "\u1660", "M40",  "iz" },
            { "\u1aba", "U10",  "it" },
            { "\u16ee", "N41",  "id" },
            { "\u1776", "O29",  "aA" },
            { "\u11ef", "D59",  "ab" },
            { "\u175d", "O11",  "aH" },
            { "\u1387", "G35",  "aq" },
            { "\u1512", "K3",   "ad" },
            { "\u1b5d", "V26",  "aD" },
            { "\u1b43", "V4",   "wA" },
            { "\u1a3a", "T21",  "wa" },
            { "\u1392", "G44",  "ww" },
            { "\u12dc", "F13",  "wp" },
            { "\u1268", "E34",  "wn" },
            { "\u1388", "G36",  "wr" },
            { "\u1911", "R16",  "wx" },
            { "\u1871", "Q2",   "wz" },
            { "\u1b5b", "V24",  "wD" },
            { "\u1381", "G29",  "bA" },
            { "\u12e1", "F18",  "bH" },
            { "\u1514", "K5",   "bz" },
            { "\u1909", "R9",   "bd" },
            { "\u138d", "G40",  "pA" },
            { "\u1750", "O1",   "pr" },
            { "\u12e5", "F22",  "pH" },
            { "\u13f1", "H2",   "pq" },
            { "\u16c0", "N1",   "pt" },
            { "\u1a2b", "T9",   "pd" },
            { "\u1a2d", "T10",  "pD" },
            { "\u1ab0", "U1",   "mA" },
            { "\u1be6", "W19",  "mi" },
            { "\u16e7", "N35A", "mw" },
            { "\u1375", "G18",  "mm" },
            { "\u1cf6", "Y5",   "mn" },
            { "\u1ab5", "U6",   "mr" },
            { "\u1b59", "V22",  "mH" },
            { "\u12ef", "F31",  "ms" },
            { "\u11e6", "D52",  "mt" },
            { "\u19be", "S43",  "md" },
            { "\u1b57", "V20",  "mD" },
            { "\u1beb", "W24",  "nw" },
            { "\u1b63", "V30",  "nb" },
            { "\u1a48", "T34",  "nm" },
            { "\u164d", "M22A", "nn" },
            { "\u13f3", "H4",   "nr" },
            { "\u1377", "G21",  "nH" },
            { "\u12e3", "F20",  "ns" },
            { "\u1e2b", "Aa27", "nD" },
            { "\u11c5", "D21",  "rA" },
            { "\u16c4", "N5",   "ra" },
            { "\u125d", "E23",  "rw" },
            { "\u1a30", "T13",  "rs" },
            { "\u11ec", "D56",  "rd" },
            { "\u1abd", "U13",  "hb" },
            { "\u1644", "M16",  "HA" },
            { "\u12e1", "F18",  "Hw" },
            { "\u1bd2", "W3A",  "Hb" },
            { "\u1e13", "Aa5",  "Hp" },
            { "\u1ad6", "U36",  "Hm" },
            { "\u1632", "M2",   "Hn" },
            { "\u11b1", "D2",   "Hr" },
            { "\u112e", "C11",  "HH" },
            { "\u1bdf", "W14",  "Hz" },
            { "\u1a22", "T3",   "HD" },
            { "\u163f", "M12",  "xA" },
            { "\u16de", "N28",  "xa" },
            { "\u19b8", "S37",  "xw" },
            { "\u1917", "R22",  "xm" },
            { "\u138e", "G41",  "xn" },
            { "\u1010", "A15",  "xr" },
            { "\u1633", "M3",   "xt" },
            { "\u1513", "K4",   "XA" },
            { "\u12ea", "F26",  "Xn" },
            { "\u1a42", "T28",  "Xr" },
            { "\u138c", "G39",  "zA" },
            { "\u16c4", "N5",   "zw" },
            { "\u177d", "O35",  "zb" },
            { "\u1790", "O50",  "zp" },
            { "\u1768", "O22",  "zH" },
            { "\u1cf4", "Y3",   "zS" },
            { "\u1e20", "Aa17", "sA" },
            { "\u164e", "M23",  "sw" },
            { "\u19b1", "S30",  "sf" },
            { "\u164b", "M21",  "sm" },
            { "\u1a3b", "T22",  "sn" },
            { "\u1017", "A21",  "sr" },
            { "\u1b45", "V6",   "sS" },
            { "\u1b61", "V29",  "sk" },
            { "\u1870", "Q1",   "st" },
            { "\u19a7", "S22",  "sT" },
            { "\u12f1", "F33",  "sd" },
            { "\u1639", "M8",   "SA" },
            { "\u13f5", "H6",   "Sw" },
            { "\u16ed", "N40",  "Sm" },
            { "\u1b46", "V7",   "Sn" },
            { "\u12ee", "F30",  "Sd" },
            { "\u1e17", "Aa8",  "qn" },
            { "\u1a38", "T19",  "qs" },
            { "\u1e2d", "Aa28", "qd" },
            { "\u11cd", "D28",  "kA" },
            { "\u1905", "R5",   "kp" },
            { "\u1486", "I6",   "km" },
            { "\u138b", "G38",  "gb" },
            { "\u1380", "G28",  "gm" },
            { "\u11ec", "D56",  "gH" },
            { "\u1e1c", "Aa13", "gs" },
            { "\u16d0", "N16",  "tA" },
            { "\u1ad3", "U33",  "ti" },
            { "\u11b0", "D1",   "tp" },
            { "\u1abe", "U15",  "tm" },
            { "\u1637", "M6",   "tr" },
            { "\u1395", "G47",  "TA" },
            { "\u19b4", "S33",  "Tb" },
            { "\u19a9", "S24",  "Tz" },
            { "\u1c68", "X8",   "di" },
            { "\u12df", "F16",  "db" },
            { "\u190c", "R11",  "dd" },
            { "\u1acd", "U28",  "DA" },
            { "\u16dc", "N26",  "Dw" },
            { "\u1378", "G22",  "Db" },
            { "\u165c", "M36",  "Dr" },
            { "\u190c", "R11",  "Dd" },
            { "\u148e", "I11",  "DD" }
    };

    /** Three-consonant signs returned for any mode other than 1 and 2. */
    private static final String[][] triliteralTable
            = {
            { "\u1774", "O28",  "iwn" },
            { "\u12e4", "F21",  "idn" },
            { "\u19b5", "S34",  "anx" },
            { "\u19bb", "S40",  "wAs" },
            { "\u1641", "M13",  "wAD" },
            { "\u11f0", "D60",  "wab" },
            { "\u12e9", "F25",  "wHm" },
            { "\u12db", "F12",  "wsr" },
            { "\u1e1a", "Aa11", "mAa" },
            { "\u12fa", "F39",  "mAx" },
            { "\u1917", "R22",  "mnw" },
            { "\u199c", "S12",  "nbw" },
            { "\u12f4", "F35",  "nfr" },
            { "\u164c", "M22",  "nxb" },
            { "\u1907", "R8",   "nTr" },
            { "\u12d3", "F4",   "HAt" },
            { "\u19b9", "S38",  "HqA" },
            { "\u1904", "R4",   "Htp" },
            { "\u15a0", "L1",   "xpr" },
            { "\u12e6", "F23",  "xpS" },
            { "\u1be3", "W17",  "xnt" },
            { "\u1be5", "W18",  "xnt" },
            { "\u17e9", "P8",   "xrw" },
            { "\u19a4", "S19",  "xtm" },
            { "\u1bd8", "W9",   "Xnm" },
            { "\u103e", "A47",  "sAw" },
            { "\u1ac5", "U21",  "stp" },
            { "\u19a7", "S22",  "sAt" },
            { "\u1650", "M26",  "Sma" },
            { "\u1abd", "U13",  "Sna" },
            { "\u1be1", "W15",  "qbH" },
            { "\u1be2", "W16",  "qbH" },
            { "\u16ce", "N14",  "dwA" },
            { "\u11df", "D45",  "Dsr" }
    };

    /** Three-consonant signs returned for mode 1. */
    private static final String[][] triliteralTableMode1
            = {
            { "\u1774", "O28",  "iwn" },
            { "\u1630", "M1",   "imA" },
            { "\u12ff", "F44",  "isw" },
            { "\u12e4", "F21",  "idn" },
            { "\u19ba", "S39",  "awt" },
            { "\u19bd", "S42",  "abA" },
            { "\u1e24", "Aa20", "apr" },
            { "\u19b5", "S34",  "anx" },
            { "\u17e7", "P6",   "aHa" },
            { "\u1480", "I1",   "aSA" },
            { "\u1b61", "V29",  "wAH" },
            { "\u19bb", "S40",  "wAs" },
            { "\u1641", "M13",  "wAD" },
            { "\u16c8", "N8",   "wbn" },
            { "\u1e11", "Aa2",  "wHA" },
            { "\u17e5", "P4",   "wHa" },
            { "\u12e9", "F25",  "wHm" },
            { "\u12db", "F12",  "wsr" },
            { "\u199b", "S11",  "wsx" },
            { "\u1acd", "U28",  "wDA" },
            { "\u16d5", "N20",  "wDb" },
            { "\u1bd1", "W2",   "bAs" },
            { "\u13f1", "H2",   "pAq" },
            { "\u13f2", "H3",   "pAq" },
            { "\u16c9", "N9",   "psD" },
            { "\u16ca", "N10",  "psD" },
            { "\u12ec", "F28",  "sAb" },
            { "\u1e1a", "Aa11", "mAa" },
            { "\u1371", "G14",  "mwt" },
            { "\u1b66", "V32",  "msn" },
            { "\u199a", "S10",  "mDH" },
            { "\u12f4", "F35",  "nfr" },
            { "\u1012", "A17",  "nni" },
            { "\u164c", "M22",  "nxb" },
            { "\u1907", "R8",   "nTr" },
            { "\u1653", "M29",  "D"   },
            { "\u1a2f", "T12",  "rwd" },
            { "\u1bda", "W10",  "Hnw" },
            { "\u19b9", "S38",  "HqA" },
            { "\u1904", "R4",   "Htp" },
            { "\u1870", "Q1",   "Htm" },
            { "\u15a0", "L1",   "xpr" },
            { "\u1be5", "W18",  "xnt" },
            { "\u11c3", "D19",  "xnt" },
            { "\u17e9", "P8",   "xrw" },
            { "\u1ad4", "U34",  "xsf" },
            { "\u1bd8", "W9",   "Xnm" },
            { "\u1d90", "Z9",   "zwA" },
            { "\u1a2e", "T11",  "zwn" },
            { "\u12f5", "F36",  "zmA" },
            { "\u12ec", "F28",  "sAb" },
            { "\u19a7", "S22",  "sAt" },
            { "\u19b3", "S32",  "siA" },
            { "\u1d90", "Z9",   "swA" },
            { "\u16ce", "N14",  "sbA" },
            { "\u12fd", "F42",  "spr" },
            { "\u139b", "G54",  "snd" },
            { "\u19bd", "S42",  "sxm" },
            { "\u1a45", "T31",  "sSm" },
            { "\u1a46", "T32",  "sSm" },
            { "\u1ac5", "U21",  "stp" },
            { "\u12e4", "F21",  "sDm" },
            { "\u1650", "M26",  "Sma" },
            { "\u1a37", "T18",  "Sms" },
            { "\u1abd", "U13",  "Sna" },
            { "\u1789", "O43",  "Szp" },
            { "\u1787", "O42",  "Szp" },
            { "\u1b45", "V6",   "Ssr" },
            { "\u1905", "R5",   "kAp" },
            { "\u1ac1", "U17",  "grg" },
            { "\u1363", "G4",   "tiw" },
            { "\u19a9", "S24",  "TAz" },
            { "\u16ce", "N14",  "dwA" },
            { "\u1a3f", "T25",  "dbA" },
            { "\u19a8", "S23",  "dmd" },
            { "\u137f", "G27",  "dAr" },
            { "\u19bc", "S41",  "Dam" }
    };

    /** Three-consonant signs returned for mode 2. */
    private static final String[][] triliteralTableMode2
            = {
            { "\u125b", "E22",  "Aby" },
            { "\u16cb", "N11",  "Abd" },
            { "\u19c0", "S44B", "Ams" },
            { "\u16dd", "N27",  "Axt" },
            { "\u1997", "S8",   "Atf" },
            { "\u1910", "R15",  "iAb" },
            { "\u1630", "M1",   "iAm" },
            { "\u16e0", "N30",  "iAt" },
            { "\u1bda", "W10",  "iab" },
            { "\u16cb", "N11",  "iaH" },
            { "\u12ff", "F44",  "iwa" },
            { "\u1775", "O28C", "iwn" },
            { "\u1cf7", "Y6",   "ibA" },
            { "\u178b", "O45",  "ipt" },
            { "\u1d92", "Z11",  "imi" },
            { "\u1bec", "W25",  "ini" },
            { "\u177e", "O36",  "inb" },
            { "\u103e", "A47",  "iry" },
            { "\u12ff", "F44",  "isw" },
            { "\u1b52", "V15",  "iTi" },
            { "\u12e4", "F21",  "idn" },
            { "\u1b6a", "V37",  "idr" },
            { "\u16c3", "N4",   "idt" },
            { "\u19ba", "S39",  "awt" },
            { "\u19bd", "S42",  "abA" },
            { "\u1e24", "Aa20", "apr" },
            { "\u19b5", "S34",  "anx" },
            { "\u1b4e", "V12",  "arq" },
            { "\u11d3", "D34",  "aHA" },
            { "\u17e7", "P6",   "aHa" },
            { "\u1480", "I1",   "aSA" },
            { "\u1b61", "V29",  "wAH" },
            { "\u19bb", "S40",  "wAs" },
            { "\u1641", "M13",  "wAD" },
            { "\u11f0", "D60",  "wab" },
            { "\u1acb", "U26",  "wbA" },
            { "\u1e11", "Aa2",  "wHA" },
            { "\u17e5", "P4",   "wHa" },
            { "\u12e9", "F25",  "wHm" },
            { "\u12db", "F12",  "wsr" },
            { "\u199b", "S11",  "wsx" },
            { "\u138f", "G42",  "wSA" },
            { "\u13f1", "H2",   "wSm" },
            { "\u163e", "M11",  "wdn" },
            { "\u1e25", "Aa21", "wDa" },
            { "\u16d5", "N20",  "wDb" },
            { "\u1bd1", "W2",   "bAs" },
            { "\u1abf", "U16",  "biA" },
            { "\u15a1", "L2",   "bit" },
            { "\u1654", "M30",  "bnr" },
            { "\u165a", "M34",  "bdt" },
            { "\u13f2", "H3",   "pAq" },
            { "\u1302", "F46",  "pXr" },
            { "\u16c9", "N9",   "pzD" },
            { "\u12f6", "F37",  "psD" },
            { "\u11c3", "D19",  "fnD" },
            { "\u125b", "E22",  "mAi" },
            { "\u1e1a", "Aa11", "mAa" },
            { "\u1394", "G46",  "mAw" },
            { "\u1371", "G14",  "mwt" },
            { "\u112a", "C8",   "mnw" },
            { "\u1ac6", "U22",  "mnx" },
            { "\u11cb", "D27",  "mnD" },
            { "\u12f7", "F37B", "mHy" },
            { "\u1482", "I3",   "mzH" },
            { "\u1092", "B3",   "msi" },
            { "\u1b66", "V32",  "msn" },
            { "\u100c", "A12",  "mSa" },
            { "\u199a", "S10",  "mDH" },
            { "\u1b56", "V19",  "mDt" },
            { "\u199c", "S12",  "nbw" },
            { "\u17e6", "P5",   "nfw" },
            { "\u12f4", "F35",  "nfr" },
            { "\u1a43", "T29",  "nmt" },
            { "\u178d", "O47",  "nxn" },
            { "\u1bdc", "W11",  "nzt" },
            { "\u1907", "R8",   "nTr" },
            { "\u1653", "M29",  "nDm" },
            { "\u138a", "G37",  "nDs" },
            { "\u1a2f", "T12",  "rwd" },
            { "\u1a2f", "T12",  "rwD" },
            { "\u11b9", "D9",   "rmi" },
            { "\u1635", "M4",   "rnp" },
            { "\u164f", "M24",  "rsw" },
            { "\u1ad1", "U31",  "rtH" },
            { "\u1c68", "X8",   "rdi" },
            { "\u16c4", "N5",   "hrw" },
            { "\u12d3", "F4",   "HAt" },
            { "\u101d", "A24",  "Hwi" },
            { "\u1755", "O6",   "Hwt" },
            { "\u1488", "I8",   "Hfn" },
            { "\u1ac9", "U24",  "Hmt" },
            { "\u19b9", "S38",  "HqA" },
            { "\u1904", "R4",   "Htp" },
            { "\u1990", "S1",   "HDt" },
            { "\u1a26", "T6",   "HDD" },
            { "\u1900", "R1",   "xAt" },
            { "\u15a0", "L1",   "xpr" },
            { "\u12e6", "F23",  "xpS" },
            { "\u1be3", "W17",  "xnt" },
            { "\u17e9", "P8",   "xrw" },
            { "\u19bd", "S42",  "xrp" },
            { "\u1ad4", "U34",  "xsf" },
            { "\u19a5", "S20",  "xtm" },
            { "\u1b56", "V19",  "XAr" },
            { "\u1bd8", "W9",   "Xnm" },
            { "\u1012", "A17",  "Xrd" },
            { "\u1e2f", "Aa30", "Xkr" },
            { "\u1255", "E17",  "zAb" },
            { "\u1a2e", "T11",  "zin" },
            { "\u1a2e", "T11",  "zwn" },
            { "\u19b2", "S31",  "zmA" },
            { "\u1ad2", "U32",  "zmn" },
            { "\u163b", "M9",   "zSn" },
            { "\u12ec", "F28",  "sAb" },
            { "\u1484", "I5",   "sAq" },
            { "\u11f1", "D61",  "sAH" },
            { "\u19b3", "S32",  "siA" },
            { "\u16ce", "N14",  "sbA" },
            { "\u11ec", "D56",  "sbq" },
            { "\u1483", "I4",   "sbk" },
            { "\u12fd", "F42",  "spr" },
            { "\u11c8", "D24",  "spt" },
            { "\u1b44", "V5",   "snT" },
            { "\u139b", "G54",  "snD" },
            { "\u19bd", "S42",  "sxm" },
            { "\u1a40", "T26",  "sxt" },
            { "\u1a2e", "T11",  "sXr" },
            { "\u1a45", "T31",  "sSm" },
            { "\u1b67", "V33",  "sSr" },
            { "\u12ed", "F29",  "sti" },
            { "\u1ac5", "U21",  "stp" },
            { "\u1128", "C7",   "stX" },
            { "\u1b41", "V2",   "sTA" },
            { "\u12e4", "F21",  "sDm" },
            { "\u19b6", "S35",  "Swt" },
            { "\u1041", "A50",  "Sps" },
            { "\u1650", "M26",  "Sma" },
            { "\u1a37", "T18",  "Sms" },
            { "\u11b2", "D3",   "Sny" },
            { "\u1abd", "U13",  "Sna" },
            { "\u1787", "O42",  "Szp" },
            { "\u12d4", "F5",   "SsA" },
            { "\u1302", "F46",  "qAb" },
            { "\u102c", "A38",  "qiz" },
            { "\u1a31", "T14",  "qmA" },
            { "\u1905", "R5",   "kAp" },
            { "\u1764", "O18",  "kAr" },
            { "\u12e5", "F22",  "kfA" },
            { "\u1ac1", "U17",  "grg" },
            { "\u1263", "E29",  "gHs" },
            { "\u1363", "G4",   "tyw" },
            { "\u199f", "S15",  "tHn" },
            { "\u1771", "O25",  "txn" },
            { "\u17e6", "P5",   "TAw" },
            { "\u1b56", "V19",  "TmA" },
            { "\u199f", "S15",  "THn" },
            { "\u16ce", "N14",  "dwA" },
            { "\u19a8", "S23",  "dmD" },
            { "\u19a8", "S23",  "dSr" },
            { "\u19bc", "S41",  "Dam" },
            { "\u1a3f", "T25",  "DbA" },
            { "\u11e4", "D50",  "Dba" },
            { "\u12e4", "F21",  "DrD" },
            { "\u11df", "D45",  "Dsr" }
    };

    /** Signs of four or more consonants, returned only for mode 2. */
    private static final String[][] multiliteralTable
            = {
            { "\u16c3", "N4",  "iAdt"  },
            { "\u12fa", "F39", "imAx"  },
            { "\u190f", "R14", "imnt"  },
            { "\u1126", "C6",  "inpw"  },
            { "\u1a36", "T17", "wrrt"  },
            { "\u1761", "O15", "wsxt"  },
            { "\u11ba", "D10", "wDAt"  },
            { "\u1384", "G32", "baHi"  },
            { "\u112c", "C10", "mAat"  },
            { "\u1027", "A33", "mniw"  },
            { "\u19a3", "S18", "mnit"  },
            { "\u1cf4", "Y3",  "mnhd"  },
            { "\u19ad", "S27", "mnxt"  },
            { "\u1ad8", "U38", "mxAt"  },
            { "\u12e4", "F21", "msDr"  },
            { "\u1cf0", "Y1",  "mDAt"  },
            { "\u178f", "O49", "niwt"  },
            { "\u1373", "G16", "nbty"  },
            { "\u19c1", "S45", "nxxw"  },
            { "\u15a6", "L6A", "nSmt"  },
            { "\u1908", "R8A", "nTrw"  },
            { "\u1379", "G23", "rxyt"  },
            { "\u1be9", "W22", "Hnqt"  },
            { "\u1abb", "U11", "HqAt"  },
            { "\u1900", "R1",  "xAwt"  },
            { "\u16db", "N25", "xAst"  },
            { "\u1996", "S7",  "xprS"  },
            { "\u1125", "C4",  "Xnmw"  },
            { "\u1778", "O30", "zxnt"  },
            { "\u1247", "E6A", "zzmt"  },
            { "\u1cf9", "Y8",  "zSSt"  },
            { "\u16d9", "N24", "spAt"  },
            { "\u11c9", "D25", "spty"  },
            { "\u1906", "R7",  "snTr"  },
            { "\u15a7", "L7",  "srqt"  },
            { "\u1b42", "V3",  "sTAw"  },
            { "\u19a4", "S19", "sDAw"  },
            { "\u1999", "S9",  "Swty"  },
            { "\u1042", "A51", "Spsi"  },
            { "\u1791", "O51", "Snwt"  },
            { "\u1481", "I2",  "Styw"  },
            { "\u1782", "O38", "qnbt"  },
            { "\u1875", "Q6",  "qrsw"  },
            { "\u16cf", "N15", "dwAt"  },
            { "\u1992", "S3",  "dSrt"  },
            { "\u16c8", "N8",  "Hnmmt" },
            { "\u1993", "S4",  "sxmty" },
            { "\u19ab", "S26", "Sndyt" },
            { "\u1124", "C3",  "DHwty" }
    };

    /** Default descriptions by Gardiner sign code. */
    private static final Map<String, String> englishMap = new GardinerNames();

    /** Spanish descriptions. */
    private static final Map<String, String> spanishMap = new SpanishGardinerNames();

    /** French descriptions. */
    private static final Map<String, String> frenchMap = new FrenchGardinerNames();

    /** Active description map depending on locale. */
    private static Map<String, String> activeMap;

    static {
        // pick description source based on system language
        String lang = Locale.getDefault().getLanguage();
        // Starting from the English map gives a fallback for every language that matches neither
        // prefix below, so "de" or "en" both end with englishMap. The three map fields are
        // declared above this static block, so Java's textual initialization order has already
        // built them when it runs. If the block were moved above those declarations, activeMap
        // would be set to null and every lookupDescription call would throw a
        // NullPointerException.
        activeMap = englishMap;
        // The language is tested by prefix, and no value can start with both "fr" and "es", so the
        // order of the two tests does not change the result. Because this runs once when the class
        // is initialized, a later change to the default locale leaves activeMap as it was.
        // Descriptions therefore stay in the language that was in effect when the class was first
        // used.
        if (lang.startsWith("fr"))
            activeMap = frenchMap;
        else if (lang.startsWith("es"))
            activeMap = spanishMap;
    }

    /** Helper that translates a Gardiner code into a description string. */
    private static String lookupDescription(String gardiner)
    {
        // The key is the Gardiner code from the second column of a table row, for example "G1" for
        // the first alphabet row. The result depends only on which map the static initializer
        // picked.
        String desc = activeMap.get(gardiner);
        // A code missing from the active map, or mapped to null, yields "?" instead of null. Every
        // Literal built by convertTable therefore carries a non-null description that callers can
        // display without a null check. All unknown codes get the same "?", so the description
        // alone cannot tell them apart; the gardiner field must be used for that.
        return desc != null ? desc : "?";
    }

    // public accessors -----------------------------------------------------

    /** Returns the alphabet sign table depending on the requested input mode.
     *
     * @param mode alphabet variant identifier; 0 selects the primary table
     * @return list of {@link Literal}s representing the alphabet
     */
    public static List<Literal> getAlphabetSigns(int mode)
    {
        // Each call builds a new list, so a caller may add, remove or reorder entries without
        // affecting other callers or later calls. The static tables themselves are never handed
        // out.
        List<Literal> list = new ArrayList<Literal>();
        // Only mode 0 selects primaryTable. Every other value, including 1, 2 and negatives,
        // selects secondaryTable, unlike the biliteral and triliteral accessors, which treat 1 and
        // 2 separately. For example, mode 2 yields the secondary alphabet with its extra variant
        // rows such as "Z7" for "w" and "E23" for "l".
        String[][] table = mode != 0 ? secondaryTable : primaryTable;
        // Rows are appended in table order, so callers see the signs in the order they are written
        // above. Rows that share a transliteration stay as separate entries, such as the "M17A"
        // and "Z4" rows that both read "y".
        convertTable(list, table);
        // The list is never null and, since neither alphabet table is empty, never empty for any
        // mode.
        return list;
    }

    /** Returns the two-consonant signs for the given mode. */
    public static List<Literal> getBiliteralSigns(int mode)
    {
        // No initial value is needed: every path through the switch below, including default,
        // assigns the variable before it is read, which satisfies Java's definite-assignment rule.
        String[][] table;
        // The switch compares the exact int value, so only 1 and 2 have dedicated tables; there is
        // no range check and no clamping of other values.
        switch (mode)
        {
            // The mode 1 and mode 2 tables differ in which codes they list and in how they pair
            // codes with transliterations. The same code can appear more than once with different
            // readings, and each row becomes its own Literal. For example, the mode 1 table lists
            // "F18" both as "bH" and as "Hw".
            case 1:
                table = biliteralTableMode1;
                // Each break stops control from falling into the next case. Without the break
                // after case 1, mode 1 would continue into case 2 and end up with the mode 2
                // table.
                break;
            case 2:
                // Mode 2 pairs with getMultiliteralSigns, which returns a non-empty list only for
                // this same mode.
                table = biliteralTableMode2;
                break;
            // Mode 0, the value that selects primaryTable in getAlphabetSigns, lands here as well.
            // A mode-0 caller therefore gets the primary alphabet together with this general
            // two-consonant table.
            default:
                table = biliteralTable;
                // This break is not needed for correctness, because default is the last branch,
                // but it keeps the branches uniform if another case is added after it.
                break;
        }
        // The list is created only after the table is chosen; it starts empty and is filled only
        // by convertTable.
        List<Literal> list = new ArrayList<Literal>();
        // As with the alphabet, descriptions are looked up row by row, so any row whose code is
        // absent from the active map shows "?" while its neighbours still get real text.
        convertTable(list, table);
        // The returned list holds exactly one Literal per row of the chosen table, in the same
        // order.
        return list;
    }

    /** Returns the signs of four or more consonants; empty unless mode is 2. */
    public static List<Literal> getMultiliteralSigns(int mode)
    {
        // The list is created before the mode check, so every mode other than 2 still gets a
        // non-null, empty list rather than null, and callers can iterate over the result without a
        // null check.
        List<Literal> list = new ArrayList<Literal>();
        // Only the exact value 2 fills the list. Mode 1 returns an empty list, while mode 2
        // returns the multiliteralTable rows in order, ending with the row whose code is "C3" and
        // whose transliteration is "DHwty".
        if (mode == 2)
            convertTable(list, multiliteralTable);
        // Callers that show all sign groups can therefore call this accessor for any mode and
        // simply get nothing outside mode 2.
        return list;
    }

    /** Returns the three-consonant signs for the given mode. */
    public static List<Literal> getTriliteralSigns(int mode)
    {
        // As in getBiliteralSigns, every switch path below assigns this variable before it is
        // used.
        String[][] table;
        switch (mode)
        {
            // For example, getTriliteralSigns(1) yields as its first entry a Literal with gardiner
            // "O28" and transliteration "iwn", and its description is looked up under "O28".
            case 1:
                table = triliteralTableMode1;
                break;
            // For mode 2, this table is returned together with the mode 2 biliteral table and the
            // multiliteral table, which gives a mode 2 caller the mode-specific set for every
            // consonant count.
            case 2:
                table = triliteralTableMode2;
                break;
            // As in getBiliteralSigns, any mode other than 1 or 2, including 0 and negatives,
            // yields the fallback three-consonant table. The method never throws for an
            // out-of-range mode.
            default:
                // For these same modes, getMultiliteralSigns returns an empty list, so a mode-0
                // caller gets three-consonant signs from this table but no signs of four or more
                // consonants.
                table = triliteralTable;
                break;
        }
        // A new list is created on every call, so repeated calls build fresh Literal objects
        // rather than sharing earlier results.
        List<Literal> list = new ArrayList<Literal>();
        // After the mode is chosen, conversion works the same way for every table, so the shape
        // and order of the result depend only on the table selected above.
        convertTable(list, table);
        return list;
    }

    /**
     * Converts a raw string table into a list of {@link Literal} objects. The
     * descriptions are provided at runtime so clients receive localized text.
     */
    private static void convertTable(List<Literal> list, String[][] table)
    {
        // The enhanced for loop visits rows in index order, and an empty table would leave the
        // list unchanged. Every row must have at least three entries. A shorter row would throw
        // ArrayIndexOutOfBoundsException partway through, after the earlier rows had already been
        // appended to the list.
        for (String[] arr : table)
        {
            // A new Literal is made for each row, so no two entries share an object, within one
            // list or across calls. Changing a returned Literal's fields cannot alter the tables
            // or later results.
            Literal lit = new Literal();
            lit.brabetia = arr[0].charAt(0);
            // The code is stored exactly as written, with case and letter suffix intact, such as
            // "M17A" or "Aa15". The same string is also the lookup key two lines below.
            lit.gardiner = arr[1];
            // The transliteration is copied unchanged, and letter case matters in these strings.
            // Lower-casing it would merge distinct rows such as "h" for "O4" and "H" for "V28" in
            // the alphabet tables.
            lit.transliteration = arr[2];
            // The lookup uses arr[1], the same value just stored as gardiner, so the description
            // always belongs to this Literal's own code. For example, when the default locale's
            // language is French, "G1" is looked up in frenchMap.
            lit.description = lookupDescription(arr[1]);
            // Each Literal is appended at the end of the caller's list, which keeps table order
            // and leaves any entries already in the list ahead of the new ones.
            list.add(lit);
        }
    }

}
