/*
 * Builds a fixed lookup table from Gardiner sign codes (for example "A1", "Aa27D", "_tn") to
 * single char glyph values, all of it in the no-argument constructor. Each letter group fills its
 * own run of consecutive char values in the order its codes are listed, so a code's glyph cannot
 * be computed from its letter and number and must be read from the map. A caller makes a GlyphMap
 * once and uses the inherited get, which gives null for any code not entered here. Because it
 * extends HashMap, the table stays mutable after construction and has no synchronisation of its
 * own.
 */
package app.brabetia.layout;

import java.util.HashMap;

/** Gardiner code → glyph character. A starts at U+1000, B at U+1090, … */
final class GlyphMap extends HashMap<String, Character> {
    /**
     * Each call fills a new map with every entry below, so callers that need the table repeatedly
     * should keep one instance. Each put passes a char literal, which autoboxes to Character.
     * Character.valueOf caches only values up to 127, and these glyphs are all far above that, so
     * two lookups of the same code can return different Character objects; compare results with
     * equals or unbox them before using ==. Keys are matched exactly as written: "a1", " A1" or
     * "A01" return null, and so does "AA1" as opposed to "Aa1".
     */
    GlyphMap() {
        // Codes with a leading underscore (U+2000–U+2006)
        put("_a",  '\u2000');
        put("_b",  '\u2001');
        put("_c",  '\u2002');
        put("_p",  '\u2003');
        put("_tn", '\u2004');
        put("_tw", '\u2005');
        put("_w",  '\u2006');

        // A (U+1000–U+1058)
        put("A1",   '\u1000');
        put("A2",   '\u1001');
        put("A3",   '\u1002');
        put("A4",   '\u1003');
        put("A5",   '\u1004');
        put("A5A",  '\u1005');
        put("A6",   '\u1006');
        put("A6A",  '\u1007');
        put("A7",   '\u1008');
        put("A8",   '\u1009');
        put("A9",   '\u100a');
        put("A10",  '\u100b');

        put("A12",  '\u100c');
        put("A13",  '\u100d');
        put("A14",  '\u100e');
        put("A14A", '\u100f');
        put("A15",  '\u1010');
        put("A16",  '\u1011');
        put("A17",  '\u1012');
        put("A17A", '\u1013');
        put("A18",  '\u1014');
        put("A19",  '\u1015');
        put("A20",  '\u1016');
        put("A21",  '\u1017');
        put("A21A", '\u1018');
        put("A22",  '\u1019');
        put("A23",  '\u101a');
        put("A23A", '\u101b');
        put("A23D", '\u101c');
        put("A24",  '\u101d');
        put("A25",  '\u101e');
        put("A26",  '\u101f');
        put("A27",  '\u1020');
        put("A28",  '\u1021');
        put("A29",  '\u1022');
        put("A30",  '\u1023');
        put("A31",  '\u1024');
        put("A32",  '\u1025');
        put("A32A", '\u1026');
        put("A33",  '\u1027');
        put("A34",  '\u1028');
        put("A35",  '\u1029');
        put("A36",  '\u102a');
        put("A37",  '\u102b');
        put("A38",  '\u102c');
        put("A39",  '\u102d');
        put("A40",  '\u102e');
        put("A40A", '\u102f');
        put("A40B", '\u1030');
        put("A40C", '\u1031');
        put("A40D", '\u1032');
        put("A40E", '\u1033');

        put("A41",  '\u1034');
        put("A42",  '\u1035');
        put("A42A", '\u1036');
        put("A42B", '\u1037');
        put("A43",  '\u1038');
        put("A43B", '\u1039');
        put("A43E", '\u103a');
        put("A43L", '\u103b');
        put("A44",  '\u103c');
        put("A45",  '\u103d');
        put("A47",  '\u103e');

        put("A48",  '\u103f');
        put("A49",  '\u1040');
        put("A50",  '\u1041');
        put("A51",  '\u1042');
        put("A51D", '\u1043');
        put("A52",  '\u1044');
        put("A53",  '\u1045');
        put("A54",  '\u1046');
        put("A55",  '\u1047');
        put("A56",  '\u1048');
        put("A57",  '\u1049');

        put("A58",  '\u104a');

        put("A59",  '\u104b');
        put("A60",  '\u104c');
        put("A61",  '\u104d');
        put("A65",  '\u104e');
        put("A80",  '\u104f');
        put("A272", '\u1050');
        put("A304", '\u1051');
        put("A304A",'\u1052');
        put("A304C",'\u1053');
        put("A304G",'\u1054');
        put("A311", '\u1055');
        put("A311A",'\u1056');
        put("A311B",'\u1057');
        put("A511", '\u1058');

        // B (U+1090–U+1099)
        put("B1",  '\u1090');
        put("B2",  '\u1091');
        put("B3",  '\u1092');

        put("B3A", '\u1093');

        put("B4",  '\u1094');
        put("B5",  '\u1095');
        put("B6",  '\u1096');
        put("B7A", '\u1097');

        put("B7F", '\u1098');
        put("B9",  '\u1099');

        // C (U+1120–U+114C)
        put("C1",   '\u1120');
        put("C2",   '\u1121');
        put("C2A",  '\u1122');
        put("C2B",  '\u1123');
        put("C3",   '\u1124');
        put("C4",   '\u1125');
        put("C6",   '\u1126');
        put("C6A",  '\u1127');
        put("C7",   '\u1128');
        put("C7A",  '\u1129');
        put("C8",   '\u112a');
        put("C9",   '\u112b');
        put("C10",  '\u112c');
        put("C10A", '\u112d');
        put("C11",  '\u112e');
        put("C12",  '\u112f');
        put("C12A", '\u1130');
        put("C12B", '\u1131');
        put("C12C", '\u1132');
        put("C12I", '\u1133');
        put("C12M", '\u1134');
        put("C13",  '\u1135');
        put("C14",  '\u1136');
        put("C15",  '\u1137');
        put("C16",  '\u1138');
        put("C16A", '\u1139');
        put("C17",  '\u113a');
        put("C17A", '\u113b');
        put("C18",  '\u113c');
        put("C18C", '\u113d');
        put("C18F", '\u113e');
        put("C19",  '\u113f');
        put("C20",  '\u1140');
        put("C46A", '\u1141');
        put("C53A", '\u1142');
        put("C59",  '\u1143');
        put("C59A", '\u1144');
        put("C92A", '\u1145');
        put("C95",  '\u1146');
        put("C98B", '\u1147');
        put("C164", '\u1148');
        put("C177", '\u1149');
        put("C178", '\u114a');
        put("C178A",'\u114b');
        put("C183A",'\u114c');

        // D (U+11B0–U+11F6)
        put("D1",   '\u11b0');
        put("D2",   '\u11b1');
        put("D3",   '\u11b2');
        put("D4",   '\u11b3');
        put("D5",   '\u11b4');
        put("D6",   '\u11b5');
        put("D7",   '\u11b6');
        put("D8",   '\u11b7');
        put("D8A",  '\u11b8');
        put("D9",   '\u11b9');
        put("D10",  '\u11ba');
        put("D11",  '\u11bb');
        put("D12",  '\u11bc');
        put("D13",  '\u11bd');
        put("D14",  '\u11be');
        put("D15",  '\u11bf');
        put("D16",  '\u11c0');
        put("D17",  '\u11c1');
        put("D18",  '\u11c2');
        put("D19",  '\u11c3');
        put("D20",  '\u11c4');
        put("D21",  '\u11c5');
        put("D22",  '\u11c6');
        put("D23",  '\u11c7');
        put("D24",  '\u11c8');
        put("D25",  '\u11c9');
        put("D26",  '\u11ca');
        put("D27",  '\u11cb');
        put("D27A", '\u11cc');
        put("D28",  '\u11cd');
        put("D29",  '\u11ce');
        put("D30",  '\u11cf');
        put("D31",  '\u11d0');
        put("D32",  '\u11d1');
        put("D33",  '\u11d2');
        put("D34",  '\u11d3');
        put("D34A", '\u11d4');
        put("D35",  '\u11d5');
        put("D36",  '\u11d6');
        put("D37",  '\u11d7');
        put("D38",  '\u11d8');
        put("D39",  '\u11d9');
        put("D40",  '\u11da');
        put("D41",  '\u11db');
        put("D42",  '\u11dc');
        put("D43",  '\u11dd');
        put("D44",  '\u11de');
        put("D45",  '\u11df');
        put("D46",  '\u11e0');
        put("D46A", '\u11e1');
        put("D47",  '\u11e2');

        put("D49",  '\u11e3');
        put("D50",  '\u11e4');
        put("D51",  '\u11e5');
        put("D52",  '\u11e6');
        put("D52A", '\u11e7');
        put("D53",  '\u11e8');
        put("D54",  '\u11e9');
        put("D54A", '\u11ea');
        put("D55",  '\u11eb');
        put("D56",  '\u11ec');
        put("D57",  '\u11ed');
        put("D58",  '\u11ee');
        put("D59",  '\u11ef');
        put("D60",  '\u11f0');
        put("D61",  '\u11f1');
        put("D62",  '\u11f2');
        put("D63",  '\u11f3');
        put("D153", '\u11f4');
        put("D199", '\u11f5');
        put("D251", '\u11f6');

        // E (U+1240–U+126C)
        put("E1",   '\u1240');
        put("E1A",  '\u1241');
        put("E2",   '\u1242');
        put("E3",   '\u1243');
        put("E4",   '\u1244');
        put("E5",   '\u1245');
        put("E6",   '\u1246');
        put("E6A",  '\u1247');
        put("E7",   '\u1248');
        put("E8",   '\u1249');
        put("E8A",  '\u124a');
        put("E9",   '\u124b');
        put("E10",  '\u124c');
        put("E11",  '\u124d');
        put("E11A", '\u124e');
        put("E12",  '\u124f');
        put("E13",  '\u1250');
        put("E14",  '\u1251');
        put("E15",  '\u1252');
        put("E16",  '\u1253');
        put("E16A", '\u1254');
        put("E17",  '\u1255');
        put("E17A", '\u1256');
        put("E18",  '\u1257');
        put("E19",  '\u1258');
        put("E20",  '\u1259');
        put("E21",  '\u125a');
        put("E22",  '\u125b');
        put("E22A", '\u125c');
        put("E23",  '\u125d');
        put("E24",  '\u125e');
        put("E25",  '\u125f');
        put("E26",  '\u1260');
        put("E27",  '\u1261');
        put("E28",  '\u1262');
        put("E29",  '\u1263');
        put("E30",  '\u1264');
        put("E31",  '\u1265');
        put("E32",  '\u1266');
        put("E33",  '\u1267');
        put("E34",  '\u1268');
        put("E35",  '\u1269');
        put("E36",  '\u126a');
        put("E146", '\u126b');
        put("E154", '\u126c');

        // F (U+12D0–U+130F)
        put("F1",   '\u12d0');
        put("F2",   '\u12d1');
        put("F3",   '\u12d2');
        put("F4",   '\u12d3');
        put("F5",   '\u12d4');
        put("F6",   '\u12d5');
        put("F7",   '\u12d6');
        put("F8",   '\u12d7');
        put("F9",   '\u12d8');
        put("F10",  '\u12d9');
        put("F11",  '\u12da');
        put("F12",  '\u12db');
        put("F13",  '\u12dc');
        put("F14",  '\u12dd');
        put("F15",  '\u12de');
        put("F16",  '\u12df');
        put("F17",  '\u12e0');
        put("F18",  '\u12e1');
        put("F19",  '\u12e2');
        put("F20",  '\u12e3');
        put("F21",  '\u12e4');
        put("F22",  '\u12e5');
        put("F23",  '\u12e6');
        put("F24",  '\u12e7');
        put("F24A", '\u12e8');
        put("F25",  '\u12e9');
        put("F26",  '\u12ea');
        put("F27",  '\u12eb');
        put("F28",  '\u12ec');
        put("F29",  '\u12ed');
        put("F30",  '\u12ee');
        put("F31",  '\u12ef');
        put("F32",  '\u12f0');
        put("F33",  '\u12f1');
        put("F34",  '\u12f2');
        put("F34A", '\u12f3');
        put("F35",  '\u12f4');
        put("F36",  '\u12f5');
        put("F37",  '\u12f6');
        put("F37B", '\u12f7');
        put("F38",  '\u12f8');
        put("F38A", '\u12f9');
        put("F39",  '\u12fa');
        put("F40",  '\u12fb');
        put("F41",  '\u12fc');
        put("F42",  '\u12fd');
        put("F43",  '\u12fe');
        put("F44",  '\u12ff');
        put("F45",  '\u1300');
        put("F45A", '\u1301');
        put("F46",  '\u1302');
        put("F46A", '\u1303');
        put("F47",  '\u1304');
        put("F47A", '\u1305');
        put("F48",  '\u1306');
        put("F49",  '\u1307');
        put("F50",  '\u1308');
        put("F51",  '\u1309');
        put("F51A", '\u130a');
        put("F51B", '\u130b');
        put("F52",  '\u130c');
        put("F53",  '\u130d');
        put("F59",  '\u130e');
        put("F78",  '\u130f');

        // G (U+1360–U+139F)
        put("G1",   '\u1360');
        put("G2",   '\u1361');
        put("G3",   '\u1362');
        put("G4",   '\u1363');
        put("G5",   '\u1364');
        put("G5A",  '\u1365');
        put("G6",   '\u1366');
        put("G7",   '\u1367');
        put("G7A",  '\u1368');
        put("G7C",  '\u1369');
        put("G7D",  '\u136a');
        put("G8",   '\u136b');
        put("G8B",  '\u136c');
        put("G9",   '\u136d');

        put("G11",  '\u136e');
        put("G12",  '\u136f');
        put("G13",  '\u1370');
        put("G14",  '\u1371');
        put("G15",  '\u1372');
        put("G16",  '\u1373');
        put("G17",  '\u1374');
        put("G18",  '\u1375');

        put("G20",  '\u1376');
        put("G21",  '\u1377');
        put("G22",  '\u1378');
        put("G23",  '\u1379');
        put("G24",  '\u137a');
        put("G24A", '\u137b');
        put("G25",  '\u137c');
        put("G26",  '\u137d');
        put("G26A", '\u137e');
        put("G27",  '\u137f');
        put("G28",  '\u1380');
        put("G29",  '\u1381');
        put("G30",  '\u1382');
        put("G31",  '\u1383');
        put("G32",  '\u1384');
        put("G33",  '\u1385');
        put("G34",  '\u1386');
        put("G35",  '\u1387');
        put("G36",  '\u1388');
        put("G36A", '\u1389');
        put("G37",  '\u138a');
        put("G38",  '\u138b');
        put("G39",  '\u138c');
        put("G40",  '\u138d');
        put("G41",  '\u138e');
        put("G42",  '\u138f');
        put("G43",  '\u1390');
        put("G43A", '\u1391');
        put("G44",  '\u1392');
        put("G45",  '\u1393');
        put("G46",  '\u1394');
        put("G47",  '\u1395');
        put("G48",  '\u1396');
        put("G49",  '\u1397');
        put("G51",  '\u1398');
        put("G52",  '\u1399');
        put("G53",  '\u139a');
        put("G54",  '\u139b');
        put("G106", '\u139c');
        put("G135", '\u139d');
        put("G141", '\u139e');
        put("G191", '\u139f');

        // H (U+13F0–U+13F9)
        put("H1",   '\u13f0');
        put("H2",   '\u13f1');
        put("H3",   '\u13f2');
        put("H4",   '\u13f3');
        put("H5",   '\u13f4');
        put("H6",   '\u13f5');
        put("H6A",  '\u13f6');
        put("H6B",  '\u13f7');
        put("H7",   '\u13f8');
        put("H8",   '\u13f9');

        // I (U+1480–U+1493)
        put("I1",   '\u1480');
        put("I2",   '\u1481');
        put("I3",   '\u1482');
        put("I4",   '\u1483');
        put("I5",   '\u1484');
        put("I5A",  '\u1485');
        put("I6",   '\u1486');
        put("I7",   '\u1487');
        put("I8",   '\u1488');
        put("I8A",  '\u1489');
        put("I9",   '\u148a');
        put("I10",  '\u148b');
        put("I10A", '\u148c');
        put("I10B", '\u148d');
        put("I11",  '\u148e');
        put("I12",  '\u148f');
        put("I13",  '\u1490');
        put("I14",  '\u1491');
        put("I15",  '\u1492');
        put("I64",  '\u1493');

        // K (U+1510–U+1517)
        put("K1",   '\u1510');
        put("K2",   '\u1511');
        put("K3",   '\u1512');
        put("K4",   '\u1513');
        put("K5",   '\u1514');
        put("K6",   '\u1515');
        put("K7",   '\u1516');
        put("K24",  '\u1517');

        // L (U+15A0–U+15A8)
        put("L1",   '\u15a0');
        put("L2",   '\u15a1');
        put("L3",   '\u15a2');
        put("L4",   '\u15a3');
        put("L5",   '\u15a4');
        put("L6",   '\u15a5');
        put("L6A",  '\u15a6');
        put("L7",   '\u15a7');
        put("L19",  '\u15a8');

        // M (U+1630–U+1667)
        put("M1",   '\u1630');
        put("M1A",  '\u1631');
        put("M2",   '\u1632');
        put("M3",   '\u1633');
        put("M3A",  '\u1634');
        put("M4",   '\u1635');
        put("M5",   '\u1636');
        put("M6",   '\u1637');
        put("M7",   '\u1638');
        put("M8",   '\u1639');
        put("M8A",  '\u163a');
        put("M9",   '\u163b');
        put("M10",  '\u163c');
        put("M10A", '\u163d');
        put("M11",  '\u163e');
        put("M12",  '\u163f');
        put("M12B", '\u1640');
        put("M13",  '\u1641');
        put("M14",  '\u1642');
        put("M15",  '\u1643');
        put("M16",  '\u1644');
        put("M16A", '\u1645');
        put("M17",  '\u1646');
        put("M17A", '\u1647');
        put("M18",  '\u1648');
        put("M19",  '\u1649');
        put("M20",  '\u164a');
        put("M21",  '\u164b');
        put("M22",  '\u164c');
        put("M22A", '\u164d');
        put("M23",  '\u164e');
        put("M24",  '\u164f');

        put("M26",  '\u1650');
        put("M27",  '\u1651');
        put("M28",  '\u1652');
        put("M29",  '\u1653');
        put("M30",  '\u1654');
        put("M31",  '\u1655');
        put("M32",  '\u1656');
        put("M33",  '\u1657');
        put("M33A", '\u1658');
        put("M33B", '\u1659');
        put("M34",  '\u165a');
        put("M35",  '\u165b');
        put("M36",  '\u165c');
        put("M37",  '\u165d');
        put("M38",  '\u165e');
        put("M39",  '\u165f');
        put("M40",  '\u1660');
        put("M40A", '\u1661');
        put("M41",  '\u1662');
        put("M42",  '\u1663');
        put("M43",  '\u1664');
        put("M44",  '\u1665');
        put("M127", '\u1666');
        put("M162", '\u1667');

        // N (U+16C0–U+16F2)
        put("N1",   '\u16c0');
        put("N2",   '\u16c1');
        put("N3",   '\u16c2');
        put("N4",   '\u16c3');
        put("N5",   '\u16c4');
        put("N6",   '\u16c5');
        put("N6B",  '\u16c6');
        put("N7",   '\u16c7');
        put("N8",   '\u16c8');
        put("N9",   '\u16c9');
        put("N10",  '\u16ca');
        put("N11",  '\u16cb');
        put("N12",  '\u16cc');
        put("N13",  '\u16cd');
        put("N14",  '\u16ce');
        put("N15",  '\u16cf');
        put("N16",  '\u16d0');
        put("N16A", '\u16d1');
        put("N17",  '\u16d2');
        put("N18",  '\u16d3');
        put("N19",  '\u16d4');
        put("N20",  '\u16d5');
        put("N21",  '\u16d6');
        put("N22",  '\u16d7');
        put("N23",  '\u16d8');
        put("N24",  '\u16d9');
        put("N24E", '\u16da');
        put("N25",  '\u16db');
        put("N26",  '\u16dc');
        put("N27",  '\u16dd');
        put("N28",  '\u16de');
        put("N29",  '\u16df');
        put("N30",  '\u16e0');
        put("N31",  '\u16e1');
        put("N32",  '\u16e2');
        put("N33",  '\u16e3');
        put("N33A", '\u16e4');
        put("N34",  '\u16e5');
        put("N35",  '\u16e6');
        put("N35A", '\u16e7');
        put("N36",  '\u16e8');
        put("N37",  '\u16e9');
        put("N37A", '\u16ea');
        put("N38",  '\u16eb');
        put("N39",  '\u16ec');
        put("N40",  '\u16ed');
        put("N41",  '\u16ee');
        put("N42",  '\u16ef');
        // There are no keys for N43 or N44; N45, N58 and N62 follow N42 at consecutive values.
        put("N45",  '\u16f0');
        put("N58",  '\u16f1');
        put("N62",  '\u16f2');

        // O (U+1750–U+1794)
        put("O1",   '\u1750');
        put("O2",   '\u1751');
        put("O3",   '\u1752');
        put("O4",   '\u1753');
        put("O5",   '\u1754');
        put("O6",   '\u1755');
        put("O6E",  '\u1756');
        put("O6F",  '\u1757');
        put("O7",   '\u1758');
        put("O8",   '\u1759');
        put("O8A",  '\u175a');
        put("O9",   '\u175b');
        put("O10",  '\u175c');
        put("O11",  '\u175d');
        put("O12",  '\u175e');
        put("O13",  '\u175f');
        put("O14",  '\u1760');
        put("O15",  '\u1761');
        put("O16",  '\u1762');
        put("O17",  '\u1763');
        put("O18",  '\u1764');
        put("O19",  '\u1765');
        put("O20",  '\u1766');
        put("O21",  '\u1767');
        put("O22",  '\u1768');
        put("O23",  '\u1769');
        put("O23D", '\u176a');
        put("O23F", '\u176b');
        put("O23K", '\u176c');

        put("O23P", '\u176d');
        put("O23R", '\u176e');
        put("O24",  '\u176f');
        put("O24A", '\u1770');
        put("O25",  '\u1771');
        put("O26",  '\u1772');
        put("O27",  '\u1773');
        put("O28",  '\u1774');
        put("O28C", '\u1775');
        put("O29",  '\u1776');
        put("O29A", '\u1777');
        put("O30",  '\u1778');
        put("O31",  '\u1779');
        put("O32",  '\u177a');
        put("O33",  '\u177b');
        put("O34",  '\u177c');
        put("O35",  '\u177d');
        put("O36",  '\u177e');
        put("O36A", '\u177f');
        put("O36B", '\u1780');
        put("O37",  '\u1781');
        put("O38",  '\u1782');
        put("O38A", '\u1783');
        put("O39",  '\u1784');
        put("O40",  '\u1785');
        put("O41",  '\u1786');
        put("O42",  '\u1787');
        put("O42B", '\u1788');
        put("O43",  '\u1789');
        put("O44",  '\u178a');
        put("O45",  '\u178b');
        put("O46",  '\u178c');
        put("O47",  '\u178d');
        put("O48",  '\u178e');
        put("O49",  '\u178f');
        put("O50",  '\u1790');
        put("O51",  '\u1791');
        put("O71", '\u1792');
        put("O145", '\u1793');
        put("O200", '\u1794');

        // P (U+17E0–U+17EC)
        put("P1",   '\u17e0');
        put("P1A",  '\u17e1');
        put("P2",   '\u17e2');
        put("P3",   '\u17e3');
        put("P3B",  '\u17e4');
        put("P4",   '\u17e5');
        put("P5",   '\u17e6');
        put("P6",   '\u17e7');
        put("P7",   '\u17e8');
        put("P8",   '\u17e9');

        put("P9",   '\u17ea');
        put("P10",  '\u17eb');
        put("P11",  '\u17ec');

        // Q (U+1870–U+1876)
        put("Q1",   '\u1870');
        put("Q2",   '\u1871');
        put("Q3",   '\u1872');
        put("Q4",   '\u1873');
        put("Q5",   '\u1874');
        put("Q6",   '\u1875');
        put("Q7",   '\u1876');

        // R (U+1900–U+191B)
        put("R1",   '\u1900');
        put("R2",   '\u1901');
        put("R3",   '\u1902');
        put("R3A",  '\u1903');
        put("R4",   '\u1904');
        put("R5",   '\u1905');

        put("R7",   '\u1906');
        put("R8",   '\u1907');
        put("R8A",  '\u1908');
        put("R9",   '\u1909');
        put("R10",  '\u190a');
        put("R10A", '\u190b');
        put("R11",  '\u190c');
        put("R12",  '\u190d');
        put("R13",  '\u190e');
        put("R14",  '\u190f');
        put("R15",  '\u1910');
        put("R16",  '\u1911');
        put("R17",  '\u1912');
        put("R18",  '\u1913');
        put("R19",  '\u1914');
        put("R20",  '\u1915');
        put("R21",  '\u1916');
        put("R22",  '\u1917');
        put("R23",  '\u1918');
        put("R24",  '\u1919');
        put("R25",  '\u191a');
        put("R26",  '\u191b');

        // S (U+1990–U+19C2)
        put("S1",   '\u1990');
        put("S2",   '\u1991');
        put("S3",   '\u1992');
        put("S4",   '\u1993');
        put("S5",   '\u1994');
        put("S6",   '\u1995');
        put("S7",   '\u1996');
        put("S8",   '\u1997');
        put("S8A",  '\u1998');
        put("S9",   '\u1999');
        put("S10",  '\u199a');
        put("S11",  '\u199b');
        put("S12",  '\u199c');
        put("S13",  '\u199d');
        put("S14",  '\u199e');
        put("S15",  '\u199f');
        put("S16",  '\u19a0');
        put("S17",  '\u19a1');
        put("S17A", '\u19a2');
        put("S18",  '\u19a3');
        put("S19",  '\u19a4');
        put("S20",  '\u19a5');
        put("S21",  '\u19a6');
        put("S22",  '\u19a7');
        put("S23",  '\u19a8');
        put("S24",  '\u19a9');
        put("S25",  '\u19aa');
        put("S26",  '\u19ab');
        put("S26A", '\u19ac');
        put("S27",  '\u19ad');
        put("S28",  '\u19ae');
        put("S29",  '\u19af');
        put("S29A", '\u19b0');
        put("S30",  '\u19b1');
        put("S31",  '\u19b2');
        put("S32",  '\u19b3');
        put("S33",  '\u19b4');
        put("S34",  '\u19b5');
        put("S35",  '\u19b6');
        put("S36",  '\u19b7');
        put("S37",  '\u19b8');
        put("S38",  '\u19b9');
        put("S39",  '\u19ba');
        put("S40",  '\u19bb');

        put("S41",  '\u19bc');

        put("S42",  '\u19bd');
        put("S43",  '\u19be');
        put("S44",  '\u19bf');
        put("S44B", '\u19c0');
        put("S45",  '\u19c1');
        put("S56",  '\u19c2');

        // T (U+1A20–U+1A4B)
        put("T1",   '\u1a20');
        put("T2",   '\u1a21');
        put("T3",   '\u1a22');
        put("T3B",  '\u1a23');
        put("T4",   '\u1a24');
        put("T5",   '\u1a25');
        put("T6",   '\u1a26');
        put("T7",   '\u1a27');
        put("T7A",  '\u1a28');
        put("T8",   '\u1a29');
        put("T8A",  '\u1a2a');
        put("T9",   '\u1a2b');
        put("T9A",  '\u1a2c');
        put("T10",  '\u1a2d');
        put("T11",  '\u1a2e');

        put("T12",  '\u1a2f');
        put("T13",  '\u1a30');
        put("T14",  '\u1a31');
        put("T14A", '\u1a32');
        put("T15",  '\u1a33');
        put("T16",  '\u1a34');
        put("T16A", '\u1a35');
        put("T17",  '\u1a36');
        put("T18",  '\u1a37');
        put("T19",  '\u1a38');
        put("T20",  '\u1a39');
        put("T21",  '\u1a3a');
        put("T22",  '\u1a3b');
        put("T22A", '\u1a3c');
        put("T23",  '\u1a3d');
        put("T24",  '\u1a3e');
        put("T25",  '\u1a3f');
        put("T26",  '\u1a40');
        put("T27",  '\u1a41');
        put("T28",  '\u1a42');
        put("T29",  '\u1a43');
        put("T30",  '\u1a44');
        put("T31",  '\u1a45');
        put("T32",  '\u1a46');
        put("T33",  '\u1a47');
        put("T34",  '\u1a48');
        put("T35",  '\u1a49');
        put("T36",  '\u1a4a');
        put("T63B", '\u1a4b');

        // U (U+1AB0–U+1ADB)
        put("U1",   '\u1ab0');
        put("U2",   '\u1ab1');
        put("U3",   '\u1ab2');
        put("U4",   '\u1ab3');
        put("U5",   '\u1ab4');
        put("U6",   '\u1ab5');
        put("U7",   '\u1ab6');
        put("U7C",  '\u1ab7');
        put("U8",   '\u1ab8');
        put("U9",   '\u1ab9');
        put("U10",  '\u1aba');
        put("U11",  '\u1abb');
        put("U12",  '\u1abc');
        put("U13",  '\u1abd');
        put("U15",  '\u1abe');
        put("U16",  '\u1abf');
        put("U16A", '\u1ac0');
        put("U17",  '\u1ac1');
        put("U18",  '\u1ac2');
        put("U19",  '\u1ac3');
        put("U20",  '\u1ac4');
        put("U21",  '\u1ac5');
        put("U22",  '\u1ac6');
        put("U23",  '\u1ac7');
        put("U23B", '\u1ac8');
        put("U24",  '\u1ac9');
        put("U25",  '\u1aca');
        put("U26",  '\u1acb');
        put("U27",  '\u1acc');
        put("U28",  '\u1acd');
        put("U29",  '\u1ace');
        put("U29A", '\u1acf');
        put("U30",  '\u1ad0');
        put("U31",  '\u1ad1');
        put("U32",  '\u1ad2');
        put("U33",  '\u1ad3');
        put("U34",  '\u1ad4');
        put("U35",  '\u1ad5');
        put("U36",  '\u1ad6');
        put("U37",  '\u1ad7');
        put("U38",  '\u1ad8');
        put("U39",  '\u1ad9');
        put("U40",  '\u1ada');
        put("U72",  '\u1adb');

        // V (U+1B40–U+1B6D)
        put("V1",   '\u1b40');
        put("V2",   '\u1b41');
        put("V3",   '\u1b42');
        put("V4",   '\u1b43');
        put("V5",   '\u1b44');
        put("V6",   '\u1b45');
        put("V7",   '\u1b46');
        put("V8",   '\u1b47');
        put("V9",   '\u1b48');
        put("V10",  '\u1b49');
        put("V10A", '\u1b4a');
        put("V10B", '\u1b4b');
        put("V11",  '\u1b4c');
        put("V11A", '\u1b4d');
        put("V12",  '\u1b4e');
        put("V12A", '\u1b4f');
        put("V13",  '\u1b50');
        put("V14",  '\u1b51');

        put("V15",  '\u1b52');
        put("V16",  '\u1b53');
        put("V17",  '\u1b54');
        put("V18",  '\u1b55');
        put("V19",  '\u1b56');
        put("V20",  '\u1b57');
        put("V21",  '\u1b58');
        put("V22",  '\u1b59');
        put("V23",  '\u1b5a');
        put("V24",  '\u1b5b');
        put("V25",  '\u1b5c');
        put("V26",  '\u1b5d');
        put("V27",  '\u1b5e');
        put("V28",  '\u1b5f');
        put("V28A", '\u1b60');
        put("V29",  '\u1b61');
        put("V29A", '\u1b62');
        put("V30",  '\u1b63');
        put("V31",  '\u1b64');
        put("V31A", '\u1b65');
        put("V32",  '\u1b66');
        put("V33",  '\u1b67');
        put("V35",  '\u1b68');
        put("V36",  '\u1b69');
        put("V37",  '\u1b6a');
        put("V38",  '\u1b6b');
        put("V39",  '\u1b6c');
        put("V40",  '\u1b6d');

        // W (U+1BD0–U+1BEC); W3 and W3A share one glyph
        put("W1",   '\u1bd0');
        put("W2",   '\u1bd1');
        put("W3",   '\u1bd2');
        put("W3A",  '\u1bd2');
        put("W4",   '\u1bd3');
        put("W5",   '\u1bd4');
        put("W6",   '\u1bd5');
        put("W7",   '\u1bd6');
        put("W8",   '\u1bd7');
        put("W9",   '\u1bd8');
        put("W9A",  '\u1bd9');
        put("W10",  '\u1bda');
        put("W10A", '\u1bdb');
        put("W11",  '\u1bdc');
        put("W12",  '\u1bdd');
        put("W13",  '\u1bde');
        put("W14",  '\u1bdf');
        put("W14A", '\u1be0');
        put("W15",  '\u1be1');
        put("W16",  '\u1be2');
        put("W17",  '\u1be3');
        put("W17A", '\u1be4');
        put("W18",  '\u1be5');
        put("W19",  '\u1be6');
        put("W20",  '\u1be7');
        put("W21",  '\u1be8');
        put("W22",  '\u1be9');
        put("W23",  '\u1bea');
        put("W24",  '\u1beb');
        put("W25",  '\u1bec');

        // X (U+1C60–U+1C69)
        put("X1",   '\u1c60');
        put("X2",   '\u1c61');
        put("X3",   '\u1c62');
        put("X4",   '\u1c63');
        put("X5",   '\u1c64');
        put("X6",   '\u1c65');
        put("X6A",  '\u1c66');
        put("X7",   '\u1c67');
        put("X8",   '\u1c68');
        put("X8A",  '\u1c69');

        // Y (U+1CF0–U+1CF9)
        put("Y1",   '\u1cf0');
        put("Y1A",  '\u1cf1');
        put("Y2",   '\u1cf2');
        put("Y2A",  '\u1cf3');
        put("Y3",   '\u1cf4');
        put("Y4",   '\u1cf5');
        put("Y5",   '\u1cf6');
        put("Y6",   '\u1cf7');
        put("Y7",   '\u1cf8');
        put("Y8",   '\u1cf9');

        // Z (U+1D80–U+1D97)
        put("Z1",   '\u1d80');
        put("Z1A",  '\u1d81');
        put("Z2",   '\u1d82');
        put("Z2A",  '\u1d83');
        put("Z2B",  '\u1d84');
        put("Z2C",  '\u1d85');
        put("Z3",   '\u1d86');
        put("Z3A",  '\u1d87');
        put("Z3B",  '\u1d88');
        put("Z4",   '\u1d89');
        put("Z4A",  '\u1d8a');
        put("Z5",   '\u1d8b');
        put("Z5A",  '\u1d8c');
        put("Z6",   '\u1d8d');
        put("Z7",   '\u1d8e');
        put("Z8",   '\u1d8f');
        put("Z9",   '\u1d90');
        put("Z10",  '\u1d91');
        put("Z11",  '\u1d92');
        put("Z11A", '\u1d93');
        put("Z12",  '\u1d94');
        put("Z16",  '\u1d95');
        put("Z20",  '\u1d96');
        put("Z300", '\u1d97');

        // Aa (U+1E10–U+1E31)
        put("Aa1",  '\u1e10');
        put("Aa2",  '\u1e11');
        put("Aa3",  '\u1e12');
        put("Aa5",  '\u1e13');
        put("Aa5A", '\u1e14');
        put("Aa6",  '\u1e15');
        put("Aa7",  '\u1e16');
        put("Aa8",  '\u1e17');
        put("Aa9",  '\u1e18');
        put("Aa10", '\u1e19');
        put("Aa11", '\u1e1a');
        put("Aa12", '\u1e1b');
        put("Aa13", '\u1e1c');
        put("Aa14", '\u1e1d');
        put("Aa15", '\u1e1e');
        put("Aa16", '\u1e1f');
        put("Aa17", '\u1e20');
        put("Aa18", '\u1e21');
        put("Aa18A",'\u1e22');
        put("Aa19", '\u1e23');
        put("Aa20", '\u1e24');
        put("Aa21", '\u1e25');
        put("Aa22", '\u1e26');
        put("Aa23", '\u1e27');
        put("Aa24", '\u1e28');
        put("Aa25", '\u1e29');
        put("Aa26", '\u1e2a');
        put("Aa27", '\u1e2b');
        put("Aa27D",'\u1e2c');
        put("Aa28", '\u1e2d');
        put("Aa29", '\u1e2e');
        put("Aa30", '\u1e2f');
        put("Aa31", '\u1e30');
        put("Aa32", '\u1e31');

        // J: same glyphs as the Aa codes of the same number (U+1E10–U+1E31)
        put("J1", '\u1e10');
        put("J2", '\u1e11');
        put("J3", '\u1e12');
        put("J5", '\u1e13');
        put("J5A", '\u1e14');
        put("J6", '\u1e15');
        put("J7", '\u1e16');
        put("J8", '\u1e17');
        put("J9", '\u1e18');
        put("J10", '\u1e19');
        put("J11", '\u1e1a');
        put("J12", '\u1e1b');
        put("J13", '\u1e1c');
        put("J14", '\u1e1d');
        put("J15", '\u1e1e');
        put("J16", '\u1e1f');
        put("J17", '\u1e20');
        put("J18", '\u1e21');
        put("J18A", '\u1e22');
        put("J19", '\u1e23');
        put("J20", '\u1e24');
        put("J21", '\u1e25');
        put("J22", '\u1e26');
        put("J23", '\u1e27');
        put("J24", '\u1e28');
        put("J25", '\u1e29');
        put("J26", '\u1e2a');
        put("J27", '\u1e2b');
        put("J27D", '\u1e2c');
        put("J28", '\u1e2d');
        put("J29", '\u1e2e');
        put("J30", '\u1e2f');
        put("J31", '\u1e30');
        put("J32", '\u1e31');
    }
}
