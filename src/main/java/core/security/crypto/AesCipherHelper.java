/*
 * The AES helper under the name LoadingActivity uses: the served Scytale Crypto.
 */
package core.security.crypto;

import com.yakivmospan.scytale.Crypto;

public class AesCipherHelper extends Crypto {
    public AesCipherHelper(String transformation) {
        super(transformation);
    }
}
