/*
 * The cipher settings under the name LoadingActivity uses.
 */
package core.security.crypto;

public final class CipherSettings {
    /** Bytes of an AES/CBC initialisation vector (one AES block). */
    public static final int IV_LENGTH = 16;

    private CipherSettings() {
    }
}
