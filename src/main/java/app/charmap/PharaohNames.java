/*
 * Holds lookup tables of pharaoh names and answers name lookups in the language of the JVM default
 * locale. Each king is keyed by a "DD-NN" string (dynasty, then position) and mapped to a list
 * whose slots 0, 1 and 2 hold English, French and Spanish forms; an empty slot means that language
 * has no form of its own. Java runs static initializers in textual order, so the kingNames block
 * fills its map before the later block derives normalizedNames from it. The three lookup methods
 * choose slot 0, 1 or 2 from the default language on every call and fall back to slot 0 when the
 * chosen slot is empty. Two further maps tie kingdom and dynasty codes to integer constants from
 * StringIds.
 */
package app.charmap;

import app.res.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * All members are static. The maps are filled once, when the class is initialized, and no method
 * here changes them afterwards.
 */
public class PharaohNames {
	/**
	 * Keys are the unpadded strings "0" to "10", each mapped to the StringIds constant with the
	 * same suffix. Unlike dynasty keys they have no leading zero, so "01" finds nothing here. The
	 * field is public and non-final, so other classes can edit or replace the map.
	 */
	public static Map<String, Integer> kingdoms = new HashMap<String, Integer>();
	static {
		kingdoms.put("0", StringIds.kingdom_0);
		kingdoms.put("1", StringIds.kingdom_1);
		kingdoms.put("2", StringIds.kingdom_2);
		kingdoms.put("3", StringIds.kingdom_3);
		kingdoms.put("4", StringIds.kingdom_4);
		kingdoms.put("5", StringIds.kingdom_5);
		kingdoms.put("6", StringIds.kingdom_6);
		kingdoms.put("7", StringIds.kingdom_7);
		kingdoms.put("8", StringIds.kingdom_8);
		kingdoms.put("9", StringIds.kingdom_9);
		kingdoms.put("10", StringIds.kingdom_10);
	}

	/**
	 * Keys are the two-digit, zero-padded strings "01" to "34". This is the same form as the
	 * prefix of a kingNames key, so the first two characters of "18-13" look up "18" here. A
	 * one-digit key such as "1" is absent.
	 */
	public static Map<String, Integer> dynasties = new HashMap<String, Integer>();
	static {
		dynasties.put("01", StringIds.dynasty_1);
		dynasties.put("02", StringIds.dynasty_2);
		dynasties.put("03", StringIds.dynasty_3);
		dynasties.put("04", StringIds.dynasty_4);
		dynasties.put("05", StringIds.dynasty_5);
		dynasties.put("06", StringIds.dynasty_6);
		dynasties.put("07", StringIds.dynasty_7);
		dynasties.put("08", StringIds.dynasty_8);
		dynasties.put("09", StringIds.dynasty_9);
		dynasties.put("10", StringIds.dynasty_10);
		dynasties.put("11", StringIds.dynasty_11);
		dynasties.put("12", StringIds.dynasty_12);
		dynasties.put("13", StringIds.dynasty_13);
		dynasties.put("14", StringIds.dynasty_14);
		dynasties.put("15", StringIds.dynasty_15);
		dynasties.put("16", StringIds.dynasty_16);
		dynasties.put("17", StringIds.dynasty_17);
		dynasties.put("18", StringIds.dynasty_18);
		dynasties.put("19", StringIds.dynasty_19);
		dynasties.put("20", StringIds.dynasty_20);
		dynasties.put("21", StringIds.dynasty_21);
		dynasties.put("22", StringIds.dynasty_22);
		dynasties.put("23", StringIds.dynasty_23);
		dynasties.put("24", StringIds.dynasty_24);
		dynasties.put("25", StringIds.dynasty_25);
		dynasties.put("26", StringIds.dynasty_26);
		dynasties.put("27", StringIds.dynasty_27);
		dynasties.put("28", StringIds.dynasty_28);
		dynasties.put("29", StringIds.dynasty_29);
		dynasties.put("30", StringIds.dynasty_30);
		dynasties.put("31", StringIds.dynasty_31);
		dynasties.put("32", StringIds.dynasty_32);
		dynasties.put("33", StringIds.dynasty_33);
		dynasties.put("34", StringIds.dynasty_34);
	}
	
	/**
	 * Keys follow "DD-NN": a two-digit dynasty, a hyphen, then a two-digit position. Positions
	 * have gaps ("03-05" is absent, and "13-37" jumps to "13-46"), and no key starts with "07";
	 * get on an absent key returns null. Slot 0 is non-empty in every entry shown, which is what
	 * makes it a usable fallback for the other two languages.
	 */
	private static Map<String, List<String>> kingNames = new HashMap<String, List<String>>();
	static {
		// Slot 1 repeats the English form, while slot 2 is "", so Spanish lookups fall back to
		// slot 0 and every language shows "Narmer".
		kingNames.put("01-01", Arrays.asList("Narmer","Narmer",""));
		kingNames.put("01-02", Arrays.asList("Aha","Hor-Aha",""));
		kingNames.put("01-03", Arrays.asList("Djer","Djer",""));
		kingNames.put("01-04", Arrays.asList("Djet","Djet",""));
		kingNames.put("01-05", Arrays.asList("Den","Den",""));
		kingNames.put("01-06", Arrays.asList("Adjib","Adjib","Anedjib"));
		kingNames.put("01-07", Arrays.asList("Semerkhet","Sémerkhet","Semerjet"));
		kingNames.put("01-08", Arrays.asList("Qaa","Qâ",""));
				
		kingNames.put("02-01", Arrays.asList("Hotepsekhemwy","Hotepsekhemoui","Hetepsejemuy"));
		kingNames.put("02-02", Arrays.asList("Nebra","Nebrê","Raneb"));
		kingNames.put("02-03", Arrays.asList("Ninetjer","Nineter","Nynetjer"));
		kingNames.put("02-04", Arrays.asList("Wadjenes","Ouadjenes","Weneg"));
		kingNames.put("02-05", Arrays.asList("Senedj","Sénedj","Senedi"));
		kingNames.put("02-06", Arrays.asList("Sekhemib","Sekhemib","Sejemib"));
		kingNames.put("02-07", Arrays.asList("Peribsen","Péribsen",""));
		kingNames.put("02-08", Arrays.asList("Sneferka","Sneferka",""));
		kingNames.put("02-09", Arrays.asList("Neferkasokar","Néferkasokar",""));
		// Some French forms embed "<sup><small>" and "</small></sup>" markup. getLocalizedName and
		// searchNames return this markup as it stands, while the normalizedNames block strips
		// those two tag runs.
		kingNames.put("02-10", Arrays.asList("Hudjefa I","Houdjefa I<sup><small>er</small></sup>",""));
		kingNames.put("02-11", Arrays.asList("Khasekhemwy","Khâsekhemoui","Jasejemuy"));
				
		kingNames.put("03-01", Arrays.asList("Nebka","Nebka",""));
		kingNames.put("03-02", Arrays.asList("Djoser","Djéser",""));
		kingNames.put("03-03", Arrays.asList("Sekhemkhet","Sekhemhet","Sejemjet"));
		kingNames.put("03-04", Arrays.asList("Hudjefa II","Houdjefa II",""));
		kingNames.put("03-06", Arrays.asList("Nebkara","Nebkarê",""));
		kingNames.put("03-07", Arrays.asList("Neferkara","Néferkarê",""));
		kingNames.put("03-08", Arrays.asList("Huni","Houni",""));
			
		kingNames.put("04-01", Arrays.asList("Sneferu","Snéfrou",""));
		// Worked slots: English gives "Khufu", French "Khéops" and Spanish "Jufu". No fallback is
		// needed because all three slots are filled.
		kingNames.put("04-02", Arrays.asList("Khufu","Khéops","Jufu"));
		kingNames.put("04-03", Arrays.asList("Radjedef","Djédefrê","Djedefra"));
		kingNames.put("04-04", Arrays.asList("Khafra","Khéphren","Jafra"));
		kingNames.put("04-05", Arrays.asList("Baufra","Baka",""));
		kingNames.put("04-06", Arrays.asList("Menkaura","Menkaourê",""));
		kingNames.put("04-07", Arrays.asList("Shepseskaf","Shepseskaf",""));
		kingNames.put("04-08", Arrays.asList("Hordjedef","Hordjedef",""));
		// Both translations are empty here, so every language resolves to "Thamphthis" through
		// slot 0.
		kingNames.put("04-09", Arrays.asList("Thamphthis","",""));
				
		kingNames.put("05-01", Arrays.asList("Userkaf","Ouserkaf",""));
		kingNames.put("05-02", Arrays.asList("Sahura","Sahourê",""));
		kingNames.put("05-03", Arrays.asList("Neferirkara I Kakai","Néferirkarê Kakaï",""));
		kingNames.put("05-04", Arrays.asList("Shepseskara Netjeruser","Chepseskarê","Shepseskara"));
		kingNames.put("05-05", Arrays.asList("Neferefra Isi","Néferefrê","Raneferef"));
		kingNames.put("05-06", Arrays.asList("Niuserra Ini","Niouserrê Ini","Nyuserra"));
		kingNames.put("05-07", Arrays.asList("Menkauhor Kaiu","Menkaouhor","Menkauhor"));
		kingNames.put("05-08", Arrays.asList("Djedkara Isesi","Djedkarê Isési","Djedkara"));
		kingNames.put("05-09", Arrays.asList("Unas","Ounas",""));
			
		kingNames.put("06-01", Arrays.asList("Teti","Téti",""));
		kingNames.put("06-02", Arrays.asList("Userkara","Ouserkarê",""));
		kingNames.put("06-03", Arrays.asList("Pepi I","Pépi I<sup><small>er</small></sup>",""));
		kingNames.put("06-04", Arrays.asList("Nemtiemsaf I","Antiemsaf I<sup><small>er</small></sup>",""));
		kingNames.put("06-05", Arrays.asList("Pepi II","Pépi II",""));
		kingNames.put("06-06", Arrays.asList("Nemtiemsaf II","Antiemsaf II",""));
			
		kingNames.put("08-01", Arrays.asList("Netjerikara","Netjerikarê",""));
		kingNames.put("08-02", Arrays.asList("Menkara","Menkarê",""));
		// Slot 1 is empty but slot 2 is filled, so French falls back to the English "Neferkara
		// II", while Spanish reads its own slot.
		kingNames.put("08-03", Arrays.asList("Neferkara II","","Neferkara II"));
		kingNames.put("08-04", Arrays.asList("Neferkara Neby","Néferkarê II","Neferkara Neby"));
		kingNames.put("08-05", Arrays.asList("Djedkara Shemai","Djedkarê Shemaï","Dyedkara Shemai"));
		kingNames.put("08-06", Arrays.asList("Neferkara Khendu","Néferkarê IV","Neferkara Jendu"));
		kingNames.put("08-07", Arrays.asList("Merenhor","Mérenhor",""));
		kingNames.put("08-08", Arrays.asList("Neferkamin I","Néferkamin I<sup><small>er</small></sup>",""));
		kingNames.put("08-09", Arrays.asList("Nikara","Nykarê",""));
		kingNames.put("08-10", Arrays.asList("Neferkara Tereru","Néferkarê Téréru","Neferkara Tereru"));
		kingNames.put("08-11", Arrays.asList("Neferkahor","Néferkahor",""));
		kingNames.put("08-12", Arrays.asList("Neferkara Pepiseneb","Néferkarê Pepiseneb","Neferkara Pepyseneb"));
		kingNames.put("08-13", Arrays.asList("Neferkamin Anu","Néferkamin Anou","Neferkamin Aanu"));
		kingNames.put("08-14", Arrays.asList("Qakara Ibi","Qakarê Ibi","Kakaura Ibi"));
		kingNames.put("08-15", Arrays.asList("Neferkaura","Néferkaourê",""));
		kingNames.put("08-16", Arrays.asList("Neferkauhor","Néferkaouhor",""));
		kingNames.put("08-17", Arrays.asList("Neferirkara II","Néferirkarê II",""));
			
		// French is empty and Spanish is "Jety I", so a French lookup gives "Meribra Khety I" and
		// a Spanish one gives "Jety I".
		kingNames.put("09-01", Arrays.asList("Meribra Khety I","","Jety I"));
		kingNames.put("09-02", Arrays.asList("Neferkara III","Néferkarê III",""));
		kingNames.put("09-03", Arrays.asList("Wahkara Khety II","","Jety II"));
		kingNames.put("09-04", Arrays.asList("Senen","Senen",""));
		kingNames.put("09-05", Arrays.asList("Neferkara Khety III","","Jety III"));
				
		kingNames.put("10-01", Arrays.asList("Nebkaura-Khety-IV","","Jety IV"));
		kingNames.put("10-02", Arrays.asList("Merikara","Mérikarê",""));
		kingNames.put("10-03", Arrays.asList("Sekhemkara I","Sékemkarê",""));
		kingNames.put("10-04", Arrays.asList("Wadjkara","Ouadjkarê",""));
		kingNames.put("10-05", Arrays.asList("Ity","Ity",""));
		kingNames.put("10-06", Arrays.asList("Imhotep","Imhotep",""));
		kingNames.put("10-07", Arrays.asList("Hotep","Hotep",""));
		kingNames.put("10-08", Arrays.asList("Khui","Khoui",""));
		kingNames.put("10-09", Arrays.asList("Isu","Isou",""));
		kingNames.put("10-10", Arrays.asList("Iytenu","Iytenou",""));
			
		kingNames.put("11-01", Arrays.asList("Mentuhotep I","Montouhotep I<sup><small>er</small></sup>",""));
		kingNames.put("11-02", Arrays.asList("Intef I","Antef I<sup><small>er</small></sup>",""));
		kingNames.put("11-03", Arrays.asList("Intef II","Antef II",""));
		kingNames.put("11-04", Arrays.asList("Intef III","Antef III",""));
		kingNames.put("11-05", Arrays.asList("Mentuhotep II","Montouhotep II",""));
		kingNames.put("11-06", Arrays.asList("Mentuhotep III","Montouhotep III",""));
		kingNames.put("11-07", Arrays.asList("Mentuhotep IV","Montouhotep IV",""));
				
		kingNames.put("12-01", Arrays.asList("Amenemhat I","Amenemhat I<sup><small>er</small></sup>",""));
		kingNames.put("12-02", Arrays.asList("Senusret I","Sésostris I<sup><small>er</small></sup>",""));
		kingNames.put("12-03", Arrays.asList("Amenemhat II","Amenemhat II",""));
		kingNames.put("12-04", Arrays.asList("Senusret II","Sésostris II",""));
		kingNames.put("12-05", Arrays.asList("Senusret III","Sésostris III",""));
		kingNames.put("12-06", Arrays.asList("Amenemhat III","Amenemhat III",""));
		kingNames.put("12-07", Arrays.asList("Amenemhat IV","Amenemhat IV",""));
		kingNames.put("12-08", Arrays.asList("Neferusobek","Néférousobek","Sobekneferu"));
		
		kingNames.put("13-01", Arrays.asList("Sobekhotep I","Sobekhotep I<sup><small>er</small></sup>","Sebekhotep I"));
		kingNames.put("13-02", Arrays.asList("Sonbef","Amenemhat Sénébef","Amenemhat Sonbef"));
		kingNames.put("13-03", Arrays.asList("Nerikara","Nerikarê",""));
		kingNames.put("13-04", Arrays.asList("Sekhemkara Amenemhat","Sekhemrê",""));
		kingNames.put("13-05", Arrays.asList("Ameny Qemau","","Ameny Qemau"));
		kingNames.put("13-06", Arrays.asList("Qemau Siharnedjheritef","",""));
		kingNames.put("13-07", Arrays.asList("Iufni","Ioufeni",""));
		kingNames.put("13-08", Arrays.asList("Sankhibra Amenemhat","Amenemhat VI",""));
		kingNames.put("13-09", Arrays.asList("Nebnun","Nebnoun",""));
		kingNames.put("13-10", Arrays.asList("Sewesekhtawy Sehotepibra","Sehetepibrê I<sup><small>er</small></sup>",""));
		kingNames.put("13-11", Arrays.asList("Sewadjkara","Séouadjkarê I<sup><small>er</small></sup>","Suadyekara"));
		kingNames.put("13-12", Arrays.asList("Nedjemibra","Nedjemibrê","Nedyemibra"));
		kingNames.put("13-13", Arrays.asList("Sobekhotep II","","Sebekhotep II"));
		kingNames.put("13-14", Arrays.asList("Ranisonb","Reniseneb","Renseneb"));
		kingNames.put("13-15", Arrays.asList("Hor I","Hor I<sup><small>er</small></sup>",""));
		// Spanish reads slot 2, "Djedkheperew". French finds "" in slot 1 and gets the English
		// "Djedkheperu".
		kingNames.put("13-17", Arrays.asList("Djedkheperu","","Djedkheperew",""));
		kingNames.put("13-18", Arrays.asList("Sebkay","",""));
		kingNames.put("13-19", Arrays.asList("Sedjefakara Kay Amenemhat","Kay",""));
		kingNames.put("13-20", Arrays.asList("Wegaf","Ougaf",""));
		kingNames.put("13-21", Arrays.asList("Khendjer","Khendjer","Jendyer"));
		kingNames.put("13-22", Arrays.asList("Imy Ra Mesha","","Imiramesha"));
		kingNames.put("13-23", Arrays.asList("Intef IV","Antef IV",""));
		kingNames.put("13-24", Arrays.asList("Meribra-Seth","Seth I<sup><small>er</small></sup>","Set I"));
		kingNames.put("13-25", Arrays.asList("Sobekhotep III","Sobekhotep III","Sebekhotep III"));
		kingNames.put("13-26", Arrays.asList("Neferhotep I","Néferhotep I<sup><small>er</small></sup>",""));
		kingNames.put("13-27", Arrays.asList("Sihathor","Sahathor","Sahathor"));
		kingNames.put("13-28", Arrays.asList("Sobekhotep IV","Sobekhotep IV","Sebekhotep IV"));
		kingNames.put("13-29", Arrays.asList("Sobekhotep V","Sobekhotep V","Sebekhotep V"));
		kingNames.put("13-30", Arrays.asList("Sobekhotep VI","Sobekhotep VI","Sebekhotep VI"));
		kingNames.put("13-31", Arrays.asList("Wahibra Jaib","","Ibiau",""));
		kingNames.put("13-32", Arrays.asList("Aya","Aÿ","Ay"));
		kingNames.put("13-33", Arrays.asList("Ini","Ini I<sup><small>er</small></sup>","Merhotepre Ini",""));
		kingNames.put("13-34", Arrays.asList("Sewadjtu","","Suadyetu"));
		kingNames.put("13-35", Arrays.asList("Ined","",""));
		kingNames.put("13-37", Arrays.asList("Sobekhotep VII","Sobekhotep VII","Sebekhotep VII"));
		kingNames.put("13-46", Arrays.asList("Merkheperra","Merikheperrê","Merjeperra"));
		kingNames.put("13-47", Arrays.asList("Merkara","Merkarê","Merkara"));
		kingNames.put("13-49", Arrays.asList("Mentuhotep V","Montouhotep V",""));
		kingNames.put("13-50", Arrays.asList("Ibi","Ibi I<sup><small>er</small></sup>",""));
		kingNames.put("13-51", Arrays.asList("Hor II","Hor II",""));
		kingNames.put("13-53", Arrays.asList("Sankhptahi","Sânkhptah","Sankhptahi"));
		kingNames.put("13-70", Arrays.asList("Sekhaenra","Sekhaenrê",""));
		kingNames.put("13-71", Arrays.asList("Maara Sobekhotep","Sobekhotep IX","Sebekhotep IX"));
		kingNames.put("13-72", Arrays.asList("Senebmiu","Senebmiou","Sonebmiyu"));
		
		kingNames.put("14-01", Arrays.asList("Yakbim","",""));
		kingNames.put("14-02", Arrays.asList("Yammu","","Ya'ammu"));
		kingNames.put("14-03", Arrays.asList("Qareh","",""));
		kingNames.put("14-04", Arrays.asList("Aahotepra","",""));
		kingNames.put("14-05", Arrays.asList("Sheshi","",""));
		kingNames.put("14-06", Arrays.asList("Nehesi","",""));
		kingNames.put("14-07", Arrays.asList("Khakherura","",""));
		kingNames.put("14-08", Arrays.asList("Nebfaura","",""));
		kingNames.put("14-09", Arrays.asList("Sehabra","",""));
		kingNames.put("14-10", Arrays.asList("Merdjefara","",""));
		kingNames.put("14-11", Arrays.asList("Sewadjkara III","",""));
		kingNames.put("14-12", Arrays.asList("Nebdjefara","",""));
		kingNames.put("14-13", Arrays.asList("Webenra","",""));
		// Names can contain runs of hyphens, and searchNames compares them literally, so a query
		// of "--" finds partial names such as this one and "Nefertum--ra".
		kingNames.put("14-15", Arrays.asList("--djefara","",""));
		kingNames.put("14-16", Arrays.asList("--webenra","",""));
		kingNames.put("14-17", Arrays.asList("Awibra","",""));
		kingNames.put("14-18", Arrays.asList("Heribra","",""));
		kingNames.put("14-19", Arrays.asList("Nebsenra","",""));
		kingNames.put("14-22", Arrays.asList("Sekheperenra","",""));
		kingNames.put("14-23", Arrays.asList("Djedkherura","",""));
		kingNames.put("14-24", Arrays.asList("Sankhibra II","",""));
		kingNames.put("14-25", Arrays.asList("Nefertum--ra","",""));
		kingNames.put("14-26", Arrays.asList("Sekhem--ra","",""));
		kingNames.put("14-27", Arrays.asList("Kakemura","",""));
		kingNames.put("14-28", Arrays.asList("Neferibra","",""));
		kingNames.put("14-29", Arrays.asList("I--ra","",""));
		kingNames.put("14-30", Arrays.asList("Khakara","",""));
		kingNames.put("14-31", Arrays.asList("Akara","",""));
		kingNames.put("14-32", Arrays.asList("Hapu","",""));
		kingNames.put("14-33", Arrays.asList("Anati","",""));
		kingNames.put("14-34", Arrays.asList("Babnum","",""));
		kingNames.put("14-43", Arrays.asList("Senefer--ra","",""));
		kingNames.put("14-44", Arrays.asList("Men--ra","",""));
		kingNames.put("14-45", Arrays.asList("Djed--ra","",""));
		kingNames.put("14-49", Arrays.asList("Inek--","",""));
		kingNames.put("14-50", Arrays.asList("A--","",""));
		kingNames.put("14-51", Arrays.asList("Ap--","",""));
		kingNames.put("14-75", Arrays.asList("Wazad","",""));
		kingNames.put("14-76", Arrays.asList("Sheneh","",""));
		
		kingNames.put("15-01", Arrays.asList("Semqen","",""));
		kingNames.put("15-02", Arrays.asList("Aperanat","",""));
		kingNames.put("15-04", Arrays.asList("Khyan","Khyan",""));
		kingNames.put("15-05", Arrays.asList("Apepi","",""));
		kingNames.put("15-06", Arrays.asList("Khamudy","Khamoudy","Jamudy"));
		
		kingNames.put("16-01", Arrays.asList("Anather","",""));
		kingNames.put("16-02", Arrays.asList("Djehuty","Djéhouty","Dyehuti"));
		kingNames.put("16-03", Arrays.asList("Sobekhotep VIII","Sobekhotep VIII","Sobejotep VIII"));
		kingNames.put("16-04", Arrays.asList("Sakir Har","",""));
		kingNames.put("16-05", Arrays.asList("Mentuhotepi","Montouhotep","Montuhotepi"));
		kingNames.put("16-06", Arrays.asList("Nebirau I","Nébiryaou I<sup><small>er</small></sup>",""));
		kingNames.put("16-07", Arrays.asList("Nebirau II","",""));
		kingNames.put("16-08", Arrays.asList("Semenenra","",""));
		kingNames.put("16-09", Arrays.asList("Bebiankh","",""));
		kingNames.put("16-10", Arrays.asList("Sekhemra Shedwaset","","Sejemra Seduaset"));
		kingNames.put("16-11", Arrays.asList("Dedumose-I","","Dedumesu I"));
		kingNames.put("16-12", Arrays.asList("Dedumose II","Didoumès","Dedumesu II"));
		kingNames.put("16-13", Arrays.asList("Mentuemsaf","Montouemsaf","Montuemsaf"));
		kingNames.put("16-14", Arrays.asList("Mentuhotep VI","Montouhotep VI",""));
		kingNames.put("16-15", Arrays.asList("Senusret IV","Sésostris IV",""));
		kingNames.put("16-70", Arrays.asList("Pepi III","",""));
		kingNames.put("16-71", Arrays.asList("Nebmaatra","",""));
		kingNames.put("16-72", Arrays.asList("Anetjerira","",""));
		kingNames.put("16-73", Arrays.asList("Meribra","",""));
		kingNames.put("16-74", Arrays.asList("Nubankhra","",""));
		kingNames.put("16-75", Arrays.asList("Nikara II","",""));
		
		kingNames.put("17-01", Arrays.asList("Rahotep","Rahotep",""));
		kingNames.put("17-02", Arrays.asList("Sobekemsaf I","Sobekemsaf I<sup><small>er</small></sup>",""));
		kingNames.put("17-03", Arrays.asList("Sobekemsaf II","",""));
		kingNames.put("17-04", Arrays.asList("Intef VI","Antef VI",""));
		kingNames.put("17-05", Arrays.asList("Intef VII","Antef VII",""));
		kingNames.put("17-06", Arrays.asList("Intef VIII","Antef VIII",""));
		kingNames.put("17-07", Arrays.asList("Senakhtenra","Sénakhtenré","Senajtenra Ahmose"));
		kingNames.put("17-08", Arrays.asList("Seqenenra","Séqénenré","Seqenenra Taa"));
		kingNames.put("17-09", Arrays.asList("Kamose","Kamosé",""));
		
		kingNames.put("18-01", Arrays.asList("Ahmose I","Ahmôsis I<sup><small>er</small></sup>",""));
		kingNames.put("18-02", Arrays.asList("Amenhotep I","Amenhotep I<sup><small>er</small></sup>",""));
		kingNames.put("18-03", Arrays.asList("Thutmose I","Thoutmôsis I<sup><small>er</small></sup>",""));
		kingNames.put("18-04", Arrays.asList("Thutmose II","Thoutmôsis II",""));
		kingNames.put("18-05", Arrays.asList("Hatshepsut","Hatchepsout",""));
		kingNames.put("18-06", Arrays.asList("Thutmose III","Thoutmôsis III",""));
		kingNames.put("18-07", Arrays.asList("Amenhotep II","Amenhotep II",""));
		kingNames.put("18-08", Arrays.asList("Thutmose IV","Thoutmôsis IV",""));
		kingNames.put("18-09", Arrays.asList("Amenhotep III","Amenhotep III",""));
		kingNames.put("18-10", Arrays.asList("Amenhotep IV","Amenhotep IV",""));
		kingNames.put("18-11", Arrays.asList("Smenkhkara","Smenkhkaré",""));
		kingNames.put("18-12", Arrays.asList("Neferneferuaten","Néfernéférouaton",""));
		kingNames.put("18-13", Arrays.asList("Tutankhamun","Toutânkhamon",""));
		kingNames.put("18-14", Arrays.asList("Ay","Aÿ",""));
		kingNames.put("18-15", Arrays.asList("Horemheb","Horemheb",""));
				
		kingNames.put("19-01", Arrays.asList("Ramesses I","Ramsès I<sup><small>er</small></sup>","Ramsés I"));
		kingNames.put("19-02", Arrays.asList("Seti I","Séthi I<sup><small>er</small></sup>",""));
		kingNames.put("19-03", Arrays.asList("Ramesses II","Ramsès II","Ramsés II"));
		kingNames.put("19-04", Arrays.asList("Merenptah","Mérenptah",""));
		kingNames.put("19-05", Arrays.asList("Seti II","Séthi II",""));
		kingNames.put("19-06", Arrays.asList("Amenmesse","Amenmes","Amenmeses"));
		kingNames.put("19-07", Arrays.asList("Siptah","Siptah","Saptah"));
		kingNames.put("19-08", Arrays.asList("Tausret","Taousert",""));
		
		kingNames.put("20-01", Arrays.asList("Setnakht","Sethnakht",""));
		kingNames.put("20-02", Arrays.asList("Ramesses III","Ramsès III","Ramsés III"));
		kingNames.put("20-03", Arrays.asList("Ramesses IV","Ramsès IV","Ramsés IV"));
		kingNames.put("20-04", Arrays.asList("Ramesses V","Ramsès V","Ramsés V"));
		kingNames.put("20-05", Arrays.asList("Ramesses VI","Ramsès VI","Ramsés VI"));
		kingNames.put("20-06", Arrays.asList("Ramesses VII","","Ramsés VII"));
		kingNames.put("20-07", Arrays.asList("Ramesses VIII","Ramsès VIII","Ramsés VIII"));
		kingNames.put("20-08", Arrays.asList("Ramesses IX","Ramsès IX","Ramsés IX"));
		kingNames.put("20-09", Arrays.asList("Ramesses X","Ramsès X","Ramsés X"));
		kingNames.put("20-10", Arrays.asList("Ramesses XI","Ramsès XI","Ramsés XI"));
		
		kingNames.put("21-01", Arrays.asList("Smendes I","Smendès I<sup><small>er</small></sup>","Smendes"));
		kingNames.put("21-02", Arrays.asList("Amenemnesut","Amenemnesout","Amenemnisu"));
		kingNames.put("21-03", Arrays.asList("Psusennes I","Psousennès I<sup><small>er</small></sup>","Psusenes I"));
		kingNames.put("21-04", Arrays.asList("Amenemope","Aménémopé",""));
		kingNames.put("21-05", Arrays.asList("Osochor","Osorkon l'Ancien","Osorkon el Viejo"));
		kingNames.put("21-06", Arrays.asList("Siamun","Siamon","Siamón"));
		kingNames.put("21-07", Arrays.asList("Psusennes II","Psousennès II","Psusenes II"));
				
		kingNames.put("22-01", Arrays.asList("Shoshenq I","Sheshonq I<sup><small>er</small></sup>","Sheshonq I"));
		kingNames.put("22-02", Arrays.asList("Osorkon I","Osorkon I<sup><small>er</small></sup>","Osorcón I"));
		kingNames.put("22-03", Arrays.asList("Shoshenq II","Sheshonq II","Sheshonq II"));
		// The French and Spanish slots repeat "Sheshonq II" from "22-03". In those languages two
		// ids therefore share one display name, and searchNames can return that name twice.
		kingNames.put("22-04", Arrays.asList("Shoshenq IIb","Sheshonq II","Sheshonq II"));
		kingNames.put("22-05", Arrays.asList("Takelot I","Takélot I<sup><small>er</small></sup>",""));
		kingNames.put("22-06", Arrays.asList("Osorkon II","Osorkon II","Osorcón II"));
		kingNames.put("22-07", Arrays.asList("Shoshenq III","Sheshonq III","Sheshonq III"));
		kingNames.put("22-08", Arrays.asList("Shoshenq IV","","Sheshonq IV"));
		kingNames.put("22-09", Arrays.asList("Pami","Pimay","Pimay"));
		kingNames.put("22-10", Arrays.asList("Shoshenq V","Sheshonq V","Sheshonq V"));
		kingNames.put("22-11", Arrays.asList("Pedubast II","Pétoubastis II","Pedubastis II"));
		kingNames.put("22-12", Arrays.asList("Osorkon IV","Osorkon IV","Osorcón IV"));
				
		kingNames.put("23-01", Arrays.asList("Takelot II","Takélot II",""));
		kingNames.put("23-02", Arrays.asList("Pedubast I","Pétoubastis I<sup><small>er</small></sup>","Pedubastis I"));
		kingNames.put("23-03", Arrays.asList("Iuput I","Ioupout I<sup><small>er</small></sup>",""));
		kingNames.put("23-04", Arrays.asList("Shoshenq VI","","Sheshonq VI"));
		kingNames.put("23-05", Arrays.asList("Osorkon III","Osorkon III","Osorcón III"));
		kingNames.put("23-06", Arrays.asList("Takelot III","Takélot III",""));
		kingNames.put("23-07", Arrays.asList("Rudamun","Roudamon","Rudamon"));
		
		kingNames.put("24-01", Arrays.asList("Tafnakht","Tefnakht",""));
		kingNames.put("24-02", Arrays.asList("Bakenrenef","Bakenranef",""));
		
		kingNames.put("25-01", Arrays.asList("Piye","Piânkhy",""));
		kingNames.put("25-02", Arrays.asList("Shabaka","Chabaka","Shabako"));
		kingNames.put("25-03", Arrays.asList("Shebitko","Chabataka","Shabitko"));
		kingNames.put("25-04", Arrays.asList("Taharqa","Taharqa","Taharqo"));
		kingNames.put("25-05", Arrays.asList("Tenutamen","Tanoutamon","Tanutamani"));
		
		kingNames.put("26-01", Arrays.asList("Necho I","Nékao I<sup><small>er</small></sup>","Necao I"));
		kingNames.put("26-02", Arrays.asList("Psamtik I","Psammétique I<sup><small>er</small></sup>","Psamético I"));
		kingNames.put("26-03", Arrays.asList("Necho II","Nékao II","Necao II"));
		kingNames.put("26-04", Arrays.asList("Psamtik II","Psammétique II","Psamético II"));
		kingNames.put("26-05", Arrays.asList("Apries","Apriès",""));
		kingNames.put("26-06", Arrays.asList("Amasis","Ammeris",""));
		kingNames.put("26-07", Arrays.asList("Psamtik III","Psammétique III","Psamético III"));

		kingNames.put("27-01", Arrays.asList("Cambyses II","Cambyse II","Cambises II"));
		kingNames.put("27-02", Arrays.asList("Pedubast III","",""));
		kingNames.put("27-03", Arrays.asList("Darius I","Darius I<sup><small>er</small></sup>","Darío I"));
		kingNames.put("27-04", Arrays.asList("Xerxes I","Xerxès I<sup><small>er</small></sup>","Jerjes I"));
		kingNames.put("27-05", Arrays.asList("Artaxerxes I","Artaxerxès I<sup><small>er</small></sup>","Artajerjes I"));
	
		kingNames.put("28-01", Arrays.asList("Amyrtaeus","Amyrtée","Amirteo"));

		kingNames.put("29-01", Arrays.asList("Neferites I","Néphéritès I<sup><small>er</small></sup>",""));
		kingNames.put("29-02", Arrays.asList("Akoris","Achôris","Acoris"));
		kingNames.put("29-03", Arrays.asList("Psammuthis","Psammouthis","Psamutis"));
		
		kingNames.put("30-01", Arrays.asList("Nectanebo I","Nectanébo I<sup><small>er</small></sup>",""));
		kingNames.put("30-02", Arrays.asList("Djedhor Teos I","","Teos"));
		kingNames.put("30-03", Arrays.asList("Nectanebo II","Nectanébo II",""));
		
		kingNames.put("31-03", Arrays.asList("Darius III","Darius III","Darío III"));
	
		kingNames.put("32-01", Arrays.asList("Alexander the Great","Alexandre le Grand","Alejandro Magno"));
		kingNames.put("32-03", Arrays.asList("Alexander IV Aegus","Alexandre IV de Macédoine","Alejandro IV de Macedonia"));

		kingNames.put("33-01", Arrays.asList("Ptolemy I","Ptolémée I<sup><small>er</small></sup>","Ptolomeo I"));
		kingNames.put("33-02", Arrays.asList("Ptolemy II","Ptolémée II","Ptolomeo II"));
		kingNames.put("33-03", Arrays.asList("Ptolemy III","Ptolémée III","Ptolomeo III"));
		kingNames.put("33-04", Arrays.asList("Ptolemy IV","Ptolémée IV","Ptolomeo IV"));
		kingNames.put("33-05", Arrays.asList("Ptolemy V","Ptolémée V","Ptolomeo V"));
		kingNames.put("33-06", Arrays.asList("Ptolemy VI","Ptolémée VI","Ptolomeo VI"));
		kingNames.put("33-08", Arrays.asList("Ptolemy VIII","Ptolémée VIII","Ptolomeo VIII"));
		kingNames.put("33-09", Arrays.asList("Ptolemy IX","Ptolémée IX","Ptolomeo IX"));
		kingNames.put("33-10", Arrays.asList("Ptolemy X","Ptolémée X","Ptolomeo X"));
		kingNames.put("33-12", Arrays.asList("Ptolemy XII","Ptolémée XII","Ptolomeo XII"));
		kingNames.put("33-15", Arrays.asList("Ptolemy XV","Ptolémée XV","Ptolomeo XV"));
		// This is the last entry; no key has a dynasty above "33", although the dynasties map goes
		// up to "34".
		kingNames.put("33-16", Arrays.asList("Cleopatra VII","Cléopâtre VII","Cleopatra VII"));
	}

	// Lower-cased, tag-free and normalized copies of the names, by the same keys
	private static Map<String, List<String>> normalizedNames = new HashMap<String, List<String>>();
	static {
		// The default locale is read once, at class initialization. The lowercased forms keep that
		// locale's rules even if the default changes later, while getNormalizedName still picks
		// its slot from the locale current at call time.
		Locale locale = Locale.getDefault();
		for (Map.Entry<String, List<String>> entry : kingNames.entrySet()) {
			// The new list is sized to the source list and filled in the same order, so each slot
			// stays aligned with its kingNames counterpart, empty slots included.
			List<String> normalizedName = new ArrayList<String>(entry.getValue().size());
			for (String kingName : entry.getValue()) {
				// Only these two exact tag runs are removed: "Pépi I<sup><small>er</small></sup>"
				// becomes "Pépi Ier". Any other markup would survive into the stored name.
				kingName = kingName.replace("<sup><small>", "");
				kingName = kingName.replace("</small></sup>", "");
				// Continuing the example, "Pépi Ier" becomes "pépi ier". Lowercasing depends on
				// the locale; under a Turkish default, for instance, "I" lowers to a dotless "ı"
				// rather than "i".
				kingName = kingName.toLowerCase(locale);
				// The result of StringUtils.normalize is stored exactly as returned, so what this
				// step changes is set by that library.
				kingName = StringUtils.normalize(kingName);
				normalizedName.add(kingName);
			}
			// The key is reused unchanged, so one pharaoh id looks up both kingNames and
			// normalizedNames.
			normalizedNames.put(entry.getKey(), normalizedName);
		}
	}
	
	/**
	 * Returns the display form of an id in the current default language. The language picks slot
	 * 0, 1 or 2, and an empty slot falls back to English. For example, Spanish "04-02" gives
	 * "Jufu", and French "09-01" finds "" and gives "Meribra Khety I"; any other language, such as
	 * German, reads slot 0. The id must be a kingNames key, otherwise names is null and names.get
	 * throws NullPointerException. French results may contain superscript markup.
	 */
	public static String getLocalizedName(String pharaohId) {
		// The slot is recomputed on every call, so a change to the default locale takes effect on
		// the next lookup.
		int index = 0; // defaults to English
		Locale locale = Locale.getDefault();
		if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) { // FIXME: this only checks for the Language part, not the Country
			index = 1;
		} else if (locale.getLanguage().equals("es")) {
			index = 2;
		}
		List<String> names = kingNames.get(pharaohId);
		String name = names.get(index);
		// A null element would also trigger the fallback. An empty string is how the table marks a
		// missing translation.
		if (name == null || "".equals(name)) {
			name = names.get(0);
		}
		return name;
	}

	/**
	 * Uses the same slot choice and fallback as getLocalizedName, but reads normalizedNames, so
	 * the result is lowercased and free of the two superscript tag runs. For example, French
	 * "06-03" gives the processed form of "pépi ier". An unknown id likewise leaves names null and
	 * throws NullPointerException.
	 */
	public static String getNormalizedName(String pharaohId) {
		int index = 0; // defaults to English
		Locale locale = Locale.getDefault();
		if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) { // FIXME: this only checks for the Language part, not the Country
			index = 1;
		} else if (locale.getLanguage().equals("es")) {
			index = 2;
		}
		List<String> names = normalizedNames.get(pharaohId);
		String name = names.get(index);
		// The emptiness test runs on the processed string, so whether the fallback to slot 0
		// happens depends on what normalization left in the chosen slot.
		if (name == null || "".equals(name)) {
			name = names.get(0);
		}
		return name;
	}
	
	/**
	 * Does a case-insensitive substring search over each king's name in the current language and
	 * returns the matching display names, not their ids. The order follows HashMap iteration, not
	 * key order. A null query throws NullPointerException when it is lowercased.
	 */
	public static List<String> searchNames(String query) {
		int index = 0; // defaults to English
		Locale locale = Locale.getDefault();
		if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) { // FIXME: this only checks for the Language part, not the Country
			index = 1;
		}
		// This is a separate if rather than an else-if. Since a language code cannot equal both
		// "fr" and "es", the slot chosen is the same as in the other two lookups.
		if (locale.getLanguage().equals("es")) {
			index = 2;
		}
		List<String> matches = new ArrayList<String>();
		// The query is lowercased with the current default locale, and each name is lowercased
		// with the same locale when it is compared, so both sides fold case the same way. For
		// example, "RAM" becomes "ram" and matches English names such as "Ramesses II".
		query = query.toLowerCase(locale);
		// Iterates kingNames, not normalizedNames, so accents and any superscript markup are
		// compared as they stand. Under French, "pépi" matches "Pépi
		// I<sup><small>er</small></sup>" but "pepi" does not.
		for (Map.Entry<String, List<String>> entry : kingNames.entrySet()) {
			// Picks the slot for the current language, falling back to slot 0 when it is empty, so
			// French and Spanish searches also cover names that exist only in English.
			String name = entry.getValue().get(index);
			if (name == null || name.length() == 0) {
				name = entry.getValue().get(0);
			}
			// An entry whose fallback name is also empty is skipped. An empty query is contained
			// in every non-empty name, so it returns one name for each such entry.
			if (name != null && name.length() > 0) {
				// Each matching entry adds its own name, so two ids with the same display name,
				// such as French "Sheshonq II", produce two equal elements.
				if (name.toLowerCase(locale).contains(query)) {
					matches.add(name);
				}
			}
		}
		// A new list is built on each call; an empty list means nothing matched.
		return matches;
	}
}
