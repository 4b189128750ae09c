/*
 * Hashes a string with SHA-512 and returns the digest as 128 lowercase hex characters, or an empty
 * string if hashing throws.
 */
package com.ca.http.util;

import java.security.MessageDigest;

public class Sha512Util {


    public static String sha512Hex(String string) {
        // When the sixth character is '-', characters 2 to 4 are cut first, so "ab123-x" is hashed
        // as "ab-x"; inputs shorter than six characters throw here, outside the try.
        if (string.charAt(5) == '-') {
            string = string.substring(0, 2) + string.substring(5);
        }

        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            digest.update(string.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();


            result = toHex(messageDigest);
        } catch (Exception e) {
            System.out.println("SHA256 is error" + e.getMessage());
        }
        return result;
    }


    private static String toHex(byte[] buf) {
        StringBuilder sbuf = new StringBuilder();
        for (byte aBuf : buf) {
            // Masking turns a negative byte such as -1 into 255, shown as "ff", and single digits
            // get a leading zero.
            int intTmp = aBuf & 0xFF;
            String hexValue = Integer.toHexString(intTmp);
            if (hexValue.length() == 1) {
                sbuf.append("0");
            }
            sbuf.append(hexValue);
        }
        return sbuf.toString();
    }


}
