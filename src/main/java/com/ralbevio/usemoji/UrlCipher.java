package com.ralbevio.usemoji;

/**
 * Stand-in for the app's URL decryption: the cipher and its key are not part of this source, so
 * decrypt returns its argument as it is. Requests to such a URL fail and each caller takes its
 * error path.
 */
public final class UrlCipher {
    private UrlCipher() {
    }

    public static String decrypt(String text) {
        return text;
    }
}
