/*
 * The key store under the name LoadingActivity uses: the served Scytale Store, with its calls
 * createKey (a new AES key under the alias) and getKey (the key under the alias).
 */
package core.security.crypto;

import android.content.Context;

import com.yakivmospan.scytale.Store;

import javax.crypto.SecretKey;

public class KeyStoreHelper extends Store {
    public KeyStoreHelper(Context context) {
        super(context);
    }

    public SecretKey createKey(String alias, char[] password) {
        return generateSymmetricKey(alias, password);
    }

    public SecretKey getKey(String alias, char[] password) {
        return getSymmetricKey(alias, password);
    }
}
