/*
 * Verifies a store purchase by parsing the base64 public key as an X.509 RSA key and checking the
 * purchase's JSON against its base64 signature with SHA1withRSA.
 */
package com.alririo.currencyrate.billing;

import android.util.Base64;

import com.alririo.currencyrate.billing.model.Purchase;
import com.alririo.currencyrate.util.AppLog;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature against the app's public key.
 */
public class PurchaseVerifier {
    /**
     * The app's base64 RSA public key from the store's console; until it is set no purchase passes.
     */
    private static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";

    public static boolean verify(Purchase purchase) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            // The exact original JSON bytes are what was signed, which is why Purchase keeps the
            // unparsed string.
            signature.update(purchase.originalJson.getBytes("UTF-8"));
            return signature.verify(Base64.decode(purchase.signature, Base64.DEFAULT));
        }
        catch (Exception e) {
            // Any failure, from a bad key or signature encoding to a missing algorithm, is logged
            // and counts as not verified.
            AppLog.instance.logError("PurchaseVerifier", e);
            return false;
        }
    }
}
