/*
 * Offers static helpers that choose a cipher by a type code, turn bytes into uppercase hex, and
 * compute HMAC-SHA1 on top of a self-contained SHA-1. The HMAC path makes one instance and hashes
 * iPad plus the text, then hashes oPad plus that digest, so getDigestOfBytes runs twice, or three
 * times for keys over 64 bytes. Each digest call resets digestInt from initialState and pads the
 * input. It then loads each 64-byte block into tmpData and runs processBlock, which folds the
 * block into digestInt. Because those arrays are instance state, calls on one instance must not
 * overlap.
 */
package valritia.util;

import java.io.UnsupportedEncodingException;

public class EncryptionUtils {

    /**
     * Encrypts with AES when type is "1", with DES when type is "2", otherwise returns the input unchanged.
     */
    public static String encrypt(String information, String key,String type) throws Exception
    {
        if ("1".equals(type))
        {
            return AesEncryUtil.encrypt(information, key);
        }
        if ("2".equals(type))
        {
            return DesEncryUtil.encrypt(information, key);
        }
        return information;
    }

    /**
     * Mirrors encrypt: type "1" goes to AesEncryUtil, "2" to DesEncryUtil, and any other value,
     * including null, returns the input unchanged.
     */
    public static String detrypt(String information, String key,String type) throws Exception
    {
        if ("1".equals(type))
        {
            return AesEncryUtil.detrypt(information, key);
        }
        if ("2".equals(type))
        {
            return DesEncryUtil.detrypt(information, key);
        }
        return information;
    }

    /**
     * HMAC-SHA1 built on this class's own SHA-1 implementation.
     */
    public static byte[] getHmacSHA1(String encryptText, String encryptKey)
    {
        int eachBlockSize = 64;
        byte[] iPad = new byte[eachBlockSize];
        byte[] oPad = new byte[eachBlockSize];
        byte[] btSecretKeyNew = new byte[eachBlockSize];
        // Key length is counted in the platform default charset, the same bytes copied below; a
        // key of exactly 64 bytes is used directly and only longer keys are hashed.
        int keyLen = encryptKey.getBytes().length;
        EncryptionUtils SHA1 = new EncryptionUtils();
        int i;
        // A key longer than one 64-byte block is replaced by its 20-byte SHA-1, so keyLen becomes
        // 20 and bytes 20..63 stay zero.
        if (keyLen > eachBlockSize)
        {
            byte[] btSecretKey = SHA1.getDigestOfBytes(encryptKey.getBytes());
            keyLen = btSecretKey.length;
            for (i = 0; i < keyLen; i++)
            {
                btSecretKeyNew[i] = btSecretKey[i];
            }
        }
        else
        {
            byte[] btSecretKey = encryptKey.getBytes();
            for (i = 0; i < btSecretKey.length; i++)
            {
                btSecretKeyNew[i] = btSecretKey[i];
            }
        }

        // From here btSecretKeyNew holds the key left-aligned and zero-filled to 64 bytes, the
        // form both pads are built from.
        for (i = keyLen; i < eachBlockSize; i++)
        {
            btSecretKeyNew[i] = 0;
        }
        // Each key byte is XORed with 0x36 for the inner pad and 0x5C for the outer pad, the fixed
        // HMAC pad constants.
        for (i = 0; i < eachBlockSize; i++)
        {
            iPad[i] = (byte)(btSecretKeyNew[i] ^ 0x36);
            oPad[i] = (byte)(btSecretKeyNew[i] ^ 0x5C);
        }

        byte[] digest = null;
        try
        {
            // Inner hash over iPad followed by the text encoded as UTF-8.
            digest = SHA1.getDigestOfBytes(join(iPad, encryptText.getBytes("utf-8")));
        }
        catch (UnsupportedEncodingException e)
        {
            digest = SHA1.getDigestOfBytes(join(iPad, encryptText.getBytes()));
        }
        // Outer hash over oPad followed by the 20-byte inner digest; the result is the raw 20-byte
        // MAC, which bytesToHexString renders as 40 characters.
        digest = SHA1.getDigestOfBytes(join(oPad, digest));

        return digest;
    }

    public static String bytesToHexString(byte[] bts) {
        String hex = "";
        String tmp = null;
        if (bts != null&& bts.length> 0)
        {
            for (int i = 0; i < bts.length; i++) {
                // Masking with 0xFF makes negative bytes positive, e.g. (byte)-1 becomes 255 and
                // prints "FF"; a value below 16 such as 10 gives "A" and gets a 0 prepended, so
                // each byte yields exactly two digits.
                tmp = Integer.toHexString(bts[i] & 0xFF).toUpperCase();
                if(tmp.length()<2){
                    hex += 0;
                }

                hex += tmp;
            }
            return hex;
        }
        else
        {
            // Null or empty input gives null rather than an empty string.
            return null;
        }
    }

    /**
     * Computes the SHA-1 digest of the given bytes.
     */
    public byte[] getDigestOfBytes(byte[] bytes) {
        // After this call digestInt holds the five result words, written out big-endian, so the
        // digest is 5 × 4 = 20 bytes.
        process_input_bytes(bytes);
        byte[] digest = new byte[20];
        for (int j = 0; j < digestInt.length; j++) {
            intToByteArray(digestInt[j], digest, j * 4);
        }
        return digest;
    }

    /**
     * Five 32-bit chaining words, carried from block to block and overwritten by every call to
     * process_input_bytes.
     */
    private int[] digestInt = new int[5];

    /**
     * Message schedule: words 0..15 come from the current block and words 16..79 are expanded by
     * processBlock.
     */
    private int[] tmpData = new int[80];

    /**
     * Copied into digestInt before each message, so a reused instance gives the same digest for
     * the same input.
     */
    private final int[] initialState = {0x67452301, 0xefcdab89, 0x98badcfe,
            0x10325476, 0xc3d2e1f0};

    /**
     * Builds a new array holding bt1 followed by bt2; neither input is changed.
     */
    private static byte[] join(byte[] bt1, byte[] bt2) {
        byte[] ret = new byte[bt1.length + bt2.length];
        for (int i = 0; i < bt1.length; i++) {
            ret[i] = bt1[i];
        }
        for (int i = 0; i < bt2.length; i++) {
            ret[i + bt1.length] = bt2[i];
        }
        return ret;
    }

    private int process_input_bytes(byte[] bytes) {
        // Must run first: without this reset, a second message would continue from the previous
        // message's digest.
        System.arraycopy(initialState, 0, digestInt, 0, initialState.length);

        byte[] newbyte = byteArrayFormatData(bytes);

        // The padded length is always a multiple of 64, e.g. 3 input bytes pad to 64 and give one
        // block.
        int MCount = newbyte.length / 64;

        for (int pos = 0; pos < MCount; pos++) {
            for (int j = 0; j < 16; j++) {
                // Reads the block's 16 words big-endian at offsets pos*64 + 0, 4, …, 60.
                tmpData[j] = byteArrayToInt(newbyte, (pos * 64) + (j * 4));
            }

            processBlock();
        }

        return 20;
    }

    /**
     * Writes intValue as four big-endian bytes at arrayPos..arrayPos+3, so the target array needs
     * room for all four.
     */
    private void intToByteArray(int intValue, byte[] byteData, int arrayPos) {
        byteData[arrayPos] = (byte) (intValue >>> 24);
        byteData[arrayPos + 1] = (byte) (intValue >>> 16);
        byteData[arrayPos + 2] = (byte) (intValue >>> 8);
        byteData[arrayPos + 3] = (byte) intValue;
    }

    // SHA-1 padding: 0x80, zeros, then the 64-bit big-endian bit length
    private byte[] byteArrayFormatData(byte[] bytedata) {
        int zeros = 0;
        int size = 0;

        int n = bytedata.length;
        int m = n % 64;
        // The 0x80 byte and the 8-byte length must fit after the data. If m < 56 they fit in the
        // current block; otherwise a whole block is added. Example: n = 3 gives zeros = 52 and
        // size = 64 (3+1+52+8); n = 60 gives zeros = 59 and size = 128 (60+1+59+8).
        if (m < 56) {
            zeros = 55 - m;
            size = n - m + 64;
        } else if (m == 56) {
            zeros = 63;
            size = n + 8 + 64;
        } else {
            zeros = 63 - m + 56;
            size = (n + 64) - m + 64;
        }

        byte[] newbyte = new byte[size];
        int pos = 0;

        for (int i = 0; i < bytedata.length; i++) {
            newbyte[pos] = bytedata[i];
            pos++;
        }

        newbyte[pos] = (byte) 0x80;
        pos++;

        for (int i = 0; i < zeros; i++) {
            newbyte[pos] = 0;
            pos++;
        }

        // The bit count is computed as a long so n * 8 cannot overflow int for large inputs; e.g.
        // n = 3 gives N = 24, stored as 0x18 in the last byte.
        long N = (long) n * 8;
        byte h8 = (byte) (N & 0xFF);
        byte h7 = (byte) ((N >> 8) & 0xFF);
        byte h6 = (byte) ((N >> 16) & 0xFF);
        byte h5 = (byte) ((N >> 24) & 0xFF);
        byte h4 = (byte) ((N >> 32) & 0xFF);
        byte h3 = (byte) ((N >> 40) & 0xFF);
        byte h2 = (byte) ((N >> 48) & 0xFF);
        // h1 is the most significant byte and is written first, giving big-endian order.
        byte h1 = (byte) (N >> 56);
        newbyte[pos] = h1;
        pos++;
        newbyte[pos] = h2;
        pos++;
        newbyte[pos] = h3;
        pos++;
        newbyte[pos] = h4;
        pos++;
        newbyte[pos] = h5;
        pos++;
        newbyte[pos] = h6;
        pos++;
        newbyte[pos] = h7;
        pos++;
        newbyte[pos] = h8;
        pos++;

        return newbyte;
    }

    private int byteArrayToInt(byte[] byteData, int startPos) {
        int intNumber = 0;

        // Masking each byte with 0xff stops sign extension; bytes are combined most significant
        // first, the inverse of intToByteArray.
        intNumber = ((byteData[startPos] & 0xff) << 24)
                | ((byteData[startPos + 1] & 0xff) << 16)
                | ((byteData[startPos + 2] & 0xff) << 8)
                | (byteData[startPos + 3] & 0xff);

        return intNumber;
    }

    // Processes one 512-bit block held in tmpData[0..15]
    private void processBlock() {
        // Expands 16 words to 80: each new word is the XOR of words i-3, i-8, i-14 and i-16,
        // rotated left by 1.
        for (int i = 16; i <= 79; i++) {
            int number = tmpData[i - 3] ^ tmpData[i - 8] ^ tmpData[i - 14]
                    ^ tmpData[i - 16];
            tmpData[i] = rotateLeft(number, 1);
        }

        // Works on a copy so digestInt keeps the block's starting values for the final addition.
        int[] digest2 = new int[5];
        for (int i = 0; i < 5; i++) {
            digest2[i] = digestInt[i];
        }

        int f;
        int k = 0;

        // Rounds 0..19 use choose, rounds 20..39 and 60..79 use parity, and rounds 40..59 use
        // majority, each stage with its own k. All sums wrap modulo 2^32 through int overflow.
        for (int i = 0; i <= 19; i++) {
            f = choose(digest2[1], digest2[2], digest2[3]);
            k = 0x5a827999;
            int rotateData = rotateLeft(digest2[0], 5);
            int number = rotateData + f + digest2[4] + tmpData[i] + k;
            // Shifts the five working words down one place; only the new first word and the 30-bit
            // rotation of the old second word take new values.
            digest2[4] = digest2[3];
            digest2[3] = digest2[2];
            digest2[2] = rotateLeft(digest2[1], 30);
            digest2[1] = digest2[0];
            digest2[0] = number;

        }

        for (int i = 20; i <= 39; i++) {
            f = parity(digest2[1], digest2[2], digest2[3]);
            k = 0x6ed9eba1;
            int rotateData = rotateLeft(digest2[0], 5);
            int number = rotateData + f + digest2[4] + tmpData[i] + k;
            digest2[4] = digest2[3];
            digest2[3] = digest2[2];
            digest2[2] = rotateLeft(digest2[1], 30);
            digest2[1] = digest2[0];
            digest2[0] = number;

        }

        for (int i = 40; i <= 59; i++) {
            f = majority(digest2[1], digest2[2], digest2[3]);
            k = 0x8f1bbcdc;
            int rotateData = rotateLeft(digest2[0], 5);
            int number = rotateData + f + digest2[4] + tmpData[i] + k;
            digest2[4] = digest2[3];
            digest2[3] = digest2[2];
            digest2[2] = rotateLeft(digest2[1], 30);
            digest2[1] = digest2[0];
            digest2[0] = number;

        }

        for (int i = 60; i <= 79; i++) {
            f = parity(digest2[1], digest2[2], digest2[3]);
            k = 0xca62c1d6;
            int rotateData = rotateLeft(digest2[0], 5);
            int number = rotateData + f + digest2[4] + tmpData[i] + k;
            digest2[4] = digest2[3];
            digest2[3] = digest2[2];
            digest2[2] = rotateLeft(digest2[1], 30);
            digest2[1] = digest2[0];
            digest2[0] = number;
        }

        // Adds the block result into the chaining words, again wrapping modulo 2^32.
        for (int i = 0; i < 5; i++) {
            digestInt[i] += digest2[i];
        }

        // Leaves tmpData zeroed; words 0..15 are reloaded before the next processBlock call.
        for (int i = 0; i < tmpData.length; i++) {
            tmpData[i] = 0;
        }

    }

    private int choose(int b, int c, int d) {
        // For each bit, takes c where b is 1 and d where b is 0.
        return (b & c) | ((~b) & d);
    }

    private int parity(int b, int c, int d) {
        return b ^ c ^ d;
    }

    private int majority(int b, int c, int d) {
        // Each result bit is 1 when at least two of the three input bits are 1.
        return (b & c) | (b & d) | (c & d);
    }

    /**
     * Rotates n left by s bits, with the bits pushed out on the left coming back on the right;
     * callers use s of 1, 5 and 30.
     */
    private int rotateLeft(int n, int s) {

        int t1 = n << s;
        int t2 = n >>> (32 - s);
        return t1 | t2;

    }
}
