/*
 * Orders Gardiner codes by splitting each one into a letter prefix, its first run of digits and
 * whatever follows. It then compares the prefixes as text, the numbers as integers and the
 * suffixes as text. A prefix starting with "J" counts as "ZZZ", so that section sorts after every
 * other letter.
 */
package app.tree.ui;

import java.util.Comparator;

class GardinerCodeComparator implements Comparator<String> {
	final SelectHieroFragment fragment;

	GardinerCodeComparator(SelectHieroFragment selectHieroFragment) {
		this.fragment = selectHieroFragment;
	}

	@Override
	public int compare(String code1, String code2) {
		int number1 = -1;
		int code1Prefix = -1;
		// Records where the first digit is and where the first non-digit after it is. For "A12b"
		// that gives 1 and 3, so the parts are "A", 12 and "b".
		for (int c=0; c < code1.length(); c++) {
			if (Character.isDigit(code1.charAt(c))) {
	        	if (code1Prefix == -1) {
	        		code1Prefix = c;
	        	}
	        } else if (code1Prefix != -1 && number1 == -1) {
	        	number1 = c;
	        }
		}
		
		// No non-digit follows the digits, so the number runs to the end: "A12" gives "A", 12 and
		// "". Each code must contain a digit, or the substring calls below fail.
		if (number1 == -1) {
			number1 = code1.length() - 1;
			while (!Character.isDigit(code1.charAt(number1))) {
				number1--;
			}
			if (number1 == code1.length() - 1) {
				number1 = code1.length();
			}
		}
		
		String prefix1 = code1.substring(0, code1Prefix);
		int digit1 = Integer.parseInt(code1.substring(code1Prefix, number1));
		String suffix1 = code1.substring(number1, code1.length());
		
		int number2 = -1;
		int code2Prefix = -1;
		for (int c=0; c < code2.length(); c++) {
			if (Character.isDigit(code2.charAt(c))) {
	        	if (code2Prefix == -1) {
	        		code2Prefix = c;
	        	}
	        } else if (code2Prefix != -1 && number2 == -1) {
	        	number2 = c;
	        }
		}
		if (number2 == -1) {
			number2 = code2.length() - 1;
			while (!Character.isDigit(code2.charAt(number2))) {
				number2--;
			}
			if (number2 == code2.length() - 1) {
				number2 = code2.length();
			}			
		}
		String prefix2 = code2.substring(0, code2Prefix);
		int digit2 = Integer.parseInt(code2.substring(code2Prefix, number2));
		String suffix2 = code2.substring(number2, code2.length());
		
		if (prefix1.startsWith("J")) {
			prefix1 = "ZZZ";
		}
		if (prefix2.startsWith("J")) {
			prefix2 = "ZZZ";
		}
		
		if (!prefix1.equals(prefix2)) {
			return prefix1.compareTo(prefix2);
		} else {
			if (digit1 == digit2) {
				if (suffix1.compareTo(suffix2) != 0) {
					return suffix1.compareTo(suffix2);
				} else {
					return 0;
				}
			} else {
				// Numbers compare as integers, so "A2" sorts before "A10".
				return Integer.valueOf(digit1).compareTo(digit2);
			}
		}
	}
}
