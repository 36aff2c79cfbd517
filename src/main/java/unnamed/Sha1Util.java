/*
 * Hashes a string's UTF-8 bytes with SHA-1 into lowercase hex, returning null for empty input or
 * any exception.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;

import java.security.MessageDigest;

public final class Sha1Util {
    public static String sha1Hex(String str) {
        try {
            if (StringUtils.isEmpty(str)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // %02x pads each byte to two digits and prints negative bytes unsigned, e.g. -1
            // becomes ff.
            for(byte digest : md.digest()) {
                sb.append(String.format("%02x", digest));
            }
            return sb.toString();
        } catch (Exception ignore) {
            return null;
        }
    }
}
