/*
 * Pulls the parenthesized part out of an address name and builds address text with that part and
 * its brackets removed.
 */
package com.telnelia.whitelabelblank.ui.order.address;

import com.telnelia.whitelabelblank.model.order.f.Address;

public final class AddressFormatter {

    private static String appendCloseParen(String str) {
        return str + ")";
    }

    public static String parenthesizedName(Address address) {
        if (address.getName() != null) {
            return extractInsideParens(address.getName());
        }
        return null;
    }

    /**
     * Takes the text from the first '(' to the last ')'; a missing ')' is appended first. So "Main
     * (Mall" gives "Mall", and "A (b) c)" gives "b) c".
     */
    public static String extractInsideParens(String str) {
        if (!str.contains("(")) {
            return null;
        }
        if (!str.contains(")")) {
            str = appendCloseParen(str);
        }
        return str.substring(str.indexOf('(') + 1, str.lastIndexOf(')'));
    }

    /**
     * If toString gives "Park Ave (Cafe)" and the name holds "(Cafe)", then "Cafe" is removed,
     * then "()", and trimming leaves "Park Ave".
     */
    public static String cleanAddressText(Address address) {
        String parenthesizedName = parenthesizedName(address);
        if (parenthesizedName != null) {
            return address.toString().replace(parenthesizedName, "").replace("()", "").replace("(", "").replace(")", "").replace(". ,", ".,").trim();
        }
        return address.toString().replace(")", "");
    }
}
