/*
 * Supplies hex conversion helpers and a native method, methodC, which returns the key bytes that
 * DecryptionInterceptor uses for AES. The native library loads once, when the class is first
 * initialized.
 */
package in.gov.dravevik.suvidha.admin.utils;

public class AES {
    public static final int WRITE = 0;
    public static final int READ = 1;

    static {
        // If the library cannot be found, loading throws UnsatisfiedLinkError and the class cannot
        // be used.
        System.loadLibrary("encrypt");
    }

    public static byte[] hexStr2Bytes(String src) {
        if (src.length() < 1) {
            return null;
        }
        byte[] encrypted = new byte[(src.length() / 2)];
        for (int i = 0; i < src.length() / 2; i++) {
            // Each pair of hex digits becomes one byte: high digit times 16 plus low digit. "7f"
            // gives 127, and "ff" gives 255, which the cast stores as -1. With an odd length the
            // last digit is dropped, and a non-hex character throws NumberFormatException.
            encrypted[i] = (byte) ((Integer.parseInt(src.substring(i * 2, (i * 2) + 1), 16) * 16) + Integer.parseInt(src.substring((i * 2) + 1, (i * 2) + 2), 16));
        }
        return encrypted;
    }

    public static String bytes2HexStr(byte[] enc) {
        if (enc == null || enc.length == 0) {
            return null;
        }
        StringBuilder string = new StringBuilder();
        for (byte anEnc : enc) {
            // Masking with 255 turns negative bytes into 0 to 255. Values below 16 get a leading
            // "0", so 10 becomes "0a" and -1 becomes "ff". Output is lowercase.
            long b1 = anEnc & 255;
            if (b1 < 16) {
                string.append("0");
            }
            string.append(Long.toHexString(b1));
        }
        return string.toString();
    }

    public static native byte[] methodC();
}
