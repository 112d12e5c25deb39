/*
 * Encrypts and decrypts byte arrays with a block cipher that works on little-endian 32-bit words
 * and a key of four words. encrypt packs the input into words, appends the plaintext length as a
 * final word, runs the rounds and unpacks the words to bytes. decrypt reverses those steps and
 * uses that final word to cut the output to size. Keys longer than 16 bytes are first hashed with
 * MD5 so that they fit four words.
 */
package com.obdarel.sdk.pri_mini;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class XxteaCodec {
    /**
     * Packs bytes little-endian, so byte 0 becomes the low byte of word 0. A trailing group of 1
     * to 3 bytes fills the low bytes of one more word; e.g. 6 bytes give word 0 from bytes 0 to 3
     * and word 1 = b4 | b5 << 8. target must hold ceil(length / 4) words.
     */
    public static void packBytes(byte[] source, int[] target) {
        int length = source.length >> 2;
        int bytesIdx = 0;
        int intsIdx = 0;
        while (intsIdx < length) {
            target[intsIdx] = source[bytesIdx] & 255 | (source[bytesIdx + 1] & 255) << 8 | (source[bytesIdx + 2] & 255) << 16 | (source[bytesIdx + 3] & 255) << 24;
            intsIdx++;
            bytesIdx += 4;
        }

        if (bytesIdx < source.length) {
            // Assigned rather than or-ed, so the partial word starts from zero whatever target
            // held before.
            target[intsIdx] = source[bytesIdx] & 255;
            int c = 8;
            for (int idx = bytesIdx + 1; idx < source.length; c += 8) {
                target[intsIdx] |= (source[idx] & 255) << c;
                ++idx;
            }
        }

    }

    /**
     * Writes the first sourceLength words back as bytes, never past target.length; e.g. a 6-byte
     * target with sourceLength 3 takes all of word 0 and the two low bytes of word 1.
     */
    public static void unpackBytes(int[] source, int sourceLength, byte[] target) {
        int length = target.length >> 2;
        if (length > sourceLength) {
            length = sourceLength;
        }

        int intsIdx = 0;
        int bytesIdx = 0;
        while (intsIdx < length) {
            int value = source[intsIdx];
            target[bytesIdx] = (byte) (value & 255);
            target[bytesIdx + 1] = (byte) (value >>> 8 & 255);
            target[bytesIdx + 2] = (byte) (value >>> 16 & 255);
            target[bytesIdx + 3] = (byte) (value >>> 24 & 255);
            intsIdx++;
            bytesIdx += 4;
        }

        // Runs only when a word remains after the whole ones and target still has 1 to 3 free
        // bytes.
        if (sourceLength > length && bytesIdx < target.length) {
            target[bytesIdx] = (byte) (source[intsIdx] & 255);
            int shift = 8;
            for (int c = bytesIdx + 1; shift <= 24 && c < target.length; shift += 8) {
                target[c] = (byte) (source[intsIdx] >>> shift & 255);
                ++c;
            }
        }

    }

    /**
     * Shifts each character of the decoded seed by the matching entry of offsets and returns the
     * result as UTF-8 bytes.
     */
    public static byte[] decodeKey() {
        try {
            StringBuffer sb = new StringBuffer();
            String seed = StringConstants.decode(StringConstants.KEY_SEED);
            // Per-character offsets applied to the decoded seed
            int[] offsets = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

            for (int i = 0; i < seed.length(); ++i) {
                sb.append((char) (seed.charAt(i) + offsets[i]));
            }

            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Hashes keys longer than 16 bytes with MD5; shorter keys are returned unchanged.
     */
    public static byte[] md5(byte[] source) {
        // A null key stays null, which makes encrypt and decrypt return their input as it is.
        if (source != null && source.length > 16) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(source);
                source = digest.digest();
            } catch (Throwable e) {
                source = null;
            }
        }

        return source;
    }

    /**
     * Accepts only ciphertext whose length is a multiple of 4 and at least 8, because encrypt
     * always emits at least one data word plus the length word. Other lengths, or a length word
     * out of range, give null.
     */
    public static byte[] decrypt(byte[] source, byte[] key) {
        byte[] keyBytes = md5(key);
        // Null or empty input, or a null key, is returned unchanged.
        if (source != null && keyBytes != null && source.length != 0) {
            if (source.length % 4 == 0 && source.length >= 8) {
                int[] data = new int[source.length >>> 2];
                packBytes(source, data);
                int keyLength;
                if (keyBytes.length % 4 == 0) {
                    keyLength = keyBytes.length >>> 2;
                } else {
                    keyLength = (keyBytes.length >>> 2) + 1;
                }
                // The key always spans at least four words
                int[] keyInts = new int[Math.max(keyLength, 4)];

                for (int idx = 0; idx < keyInts.length; ++idx) {
                    keyInts[idx] = 0;
                }

                // md5 caps keys at 16 bytes, so at most four words are filled; a shorter key
                // leaves the higher words zero.
                packBytes(keyBytes, keyInts);

                int n = data.length - 1;
                int z = data[n];
                int y = data[0];
                // Fewer words get more rounds; e.g. 3 words give 52 / 3 + 6 = 23 rounds.
                int rounds = 52 / data.length + 6;
                // Starts from the sum that encrypt ends with and steps it back by the round
                // constant until it reaches zero, so the same number of rounds runs in reverse.
                int sum = -1640531527 * rounds;

                while (sum != 0) {
                    int e = sum >>> 2 & 3;

                    int p;
                    // Words are undone from last to first, the reverse of the encrypt order. Word
                    // 0 comes last, after the loop, with its left neighbour taken from data[n].
                    for (p = n; p > 0; --p) {
                        z = data[p - 1];
                        y = data[p] -= (y ^ sum) + (z ^ keyInts[p & 3 ^ e]) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4);
                    }

                    z = data[n];
                    // p is 0 after the loop, which selects the key word for position 0.
                    y = data[0] -= (y ^ sum) + (keyInts[e ^ p & 3] ^ z) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4);
                    sum -= -1640531527;
                }

                // The last word holds the plaintext length
                int plainLength = data[n];
                // The length must fit in the n data words; e.g. 12 ciphertext bytes give n = 2 and
                // allow 0 to 8 plaintext bytes.
                if (plainLength >= 0 && plainLength <= n << 2) {
                    byte[] plain = new byte[plainLength];
                    unpackBytes(data, n, plain);
                    return plain;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return source;
        }
    }

    /**
     * Output is 4 bytes per data word plus 4 for the length word; e.g. 5 input bytes make 2 data
     * words and 12 output bytes, and so do 8 input bytes.
     */
    public static byte[] encrypt(byte[] source, byte[] key) {
        byte[] keyBytes = md5(key);
        if (source != null && keyBytes != null && source.length != 0) {
            int[] data;
            // A partial last group needs one more word: length / 4 + 2 words instead of + 1 for an
            // exact multiple of 4.
            if (source.length % 4 == 0) {
                data = new int[(source.length >>> 2) + 1];
            } else {
                data = new int[(source.length >>> 2) + 2];
            }

            packBytes(source, data);
            // The last word holds the plaintext length
            data[data.length - 1] = source.length;
            int keyLength;
            if (keyBytes.length % 4 == 0) {
                keyLength = keyBytes.length >>> 2;
            } else {
                keyLength = (keyBytes.length >>> 2) + 1;
            }
            // The key always spans at least four words
            int[] keyInts = new int[Math.max(keyLength, 4)];

            for (int idx = 0; idx < keyInts.length; ++idx) {
                keyInts[idx] = 0;
            }

            packBytes(keyBytes, keyInts);

            int n = data.length - 1;
            int sum = 0;
            int z = data[n];
            int y;

            int p;
            for (int rounds = 52 / data.length + 6; rounds-- > 0; ) {
                // sum advances one step per round before mixing, so after r rounds it equals the
                // value decrypt starts from.
                sum -= 1640531527;
                int e = sum >>> 2 & 3;

                // Each word is mixed with its right neighbour y and its already-updated left
                // neighbour z; the last word's right neighbour wraps to data[0].
                for (p = 0; p < n; ++p) {
                    y = data[p + 1];
                    z = data[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (y ^ sum) + (z ^ keyInts[p & 3 ^ e]);
                }

                y = data[0];
                // p equals n here, which selects the key word for the last position.
                z = data[n] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (y ^ sum) + (z ^ keyInts[e ^ p & 3]);
            }

            // Unpacks every word, including the length word, so the ciphertext length is always a
            // multiple of 4.
            byte[] cipherText = new byte[data.length << 2];
            unpackBytes(data, data.length, cipherText);
            return cipherText;
        } else {
            return source;
        }
    }
}
