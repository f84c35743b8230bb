package br.com.welrelia.fluiglib.core.crypto.digests;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 with an update/doFinal interface, backed by the JDK's MessageDigest.
 */
public class SHA1Digest {

    private final MessageDigest digest;

    public SHA1Digest() {
        try {
            // SHA-1 is one of the algorithms every Java platform must provide, so this catch is
            // not expected to run.
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] in, int offset, int length) {
        digest.update(in, offset, length);
    }

    public int getDigestSize() {
        return digest.getDigestLength();
    }

    /**
     * Writes the digest into out at offset and resets for a new message.
     */
    public int doFinal(byte[] out, int offset) {
        byte[] result = digest.digest();
        // out needs getDigestSize() bytes (20 for SHA-1) free from offset, or arraycopy throws.
        System.arraycopy(result, 0, out, offset, result.length);
        return result.length;
    }
}
