/*
 * Checks that a Base64 signature over a string matches a Base64-encoded RSA public key, using
 * SHA1withRSA. Missing input, an undecodable signature, or a rejected key or signature gives
 * false. A malformed key specification is raised as an IOException, and a missing algorithm as a
 * RuntimeException.
 */
package app.image.loader;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class SignatureVerifier {
    public static final boolean verifySignature(String encodedPublicKey, String signedData, String signature)
            throws IOException {
        Intrinsics.checkNotNullParameter(signedData, "signedData");
        boolean success = false;
        // TextUtils.isEmpty treats null and an empty string alike, so the key and signature may be
        // null without throwing.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(encodedPublicKey)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure holding an RSA
            // key.
            key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = Intrinsics.stringPlus("Invalid key specification: ", e);
            throw new IOException(msg);
        }

        byte[] sig;
        try {
            sig = Base64.decode(signature, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(sig, "{\n                Base64.decode(signature, Base64.DEFAULT)\n            }");
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature sigCheck = Signature.getInstance("SHA1withRSA");
            sigCheck.initVerify(key);
            // The signature is checked over the UTF-8 bytes of signedData, so the signer must have
            // encoded the same text the same way.
            byte[] inputBytes = signedData.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(inputBytes, "(this as java.lang.String).getBytes(charset)");
            sigCheck.update(inputBytes);
            success = sigCheck.verify(sig);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            // A failed verification leaves the result false
        }
        return success;
    }

}
