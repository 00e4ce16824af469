/*
 * Hashes a string with MD5 after appending '#', encoding it as UTF-8 and returning the digest as
 * lowercase hex, or null if MD5 is unavailable.
 */
package app.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Helper {
   public static final Md5Helper instance = new Md5Helper();

   // MD5 of the input with "#" appended, as a hex string
   public final String md5Hex(String text) {
      // String concatenation turns a null argument into null# rather than throwing.
      String input = text + "#";

      try {
         MessageDigest md = MessageDigest.getInstance("MD5");
         Charset charset = Charset.forName("UTF-8");
         byte[] inputBytes = input.getBytes(charset);
         md.update(inputBytes);
         byte[] bytes2 = md.digest();
         StringBuffer sb = new StringBuffer();
         byte[] hash = bytes2;

         for(int index = 0; index < hash.length; ++index) {
            int element = hash[index] & 0xff;
            // Pads to two digits, e.g. byte 0x0a gives 10 and appends 0a, not a, so the 16 bytes
            // give 32 characters.
            if (element < 16) {
               sb.append(0);
            }

            sb.append(Integer.toHexString(element));
         }

         String digest = sb.toString();
         return digest;
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }

      return null;
   }
}
