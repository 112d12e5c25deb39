/*
 * Builds a key-exchange message and publishes it in result together with the plain key. A random
 * 16-character key is encrypted with an embedded RSA public key, then written with ProtoWriter
 * alongside a key id. If loading the public key or encrypting fails, the method still finishes and
 * simply leaves the encrypted field out.
 */
package com.obdarel.sdk.pri_mini;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaKeyExchanger {

    public ExchangeResult result = null;
    public final RsaHolder rsa = new RsaHolder();

    public final void exchangeKey() {
        String key = RandomStrings.generate(16);

        RsaHolder rsa = this.rsa;
        // Load the server's RSA public key once
        if (rsa.publicKey == null) {
            try {
                // If decoding fails, publicKey stays null, so cipher.init below throws and ep
                // stays null.
                rsa.publicKey = KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64Coder.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDAlziWKDUmUdkDq9r6lYrmX6/hlSZWpCVyPTFzaTBy/X4Jrv9/nOFq/43QR5NSvXTHjYwI5phviybZBHDaXVv5OYrxyjEAj6koZEVz65ZV7Oy6vSaTsyq9HVogzU2Vm14qUfiZbEMMttNMc6As8kZtzqWsuaTrC6+ObA3AJS9r0QIDAQAB",
                                0)));
            } catch (Exception e) {
            }
        }

        byte[] ep = null;

        byte[] key_data;
        try {
            key_data = RandomStrings.toBytes(key);
        } catch (UnsupportedEncodingException e) {
            // Without key bytes the method returns early and result keeps its earlier value.
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsa.publicKey);
            ep = cipher.doFinal(key_data);
        } catch (Exception e) {
        }

        ProtoWriter writer = new ProtoWriter(128);
        writer.encoding = "UTF-8";
        writer.writeInt(1, 0);
        if (ep != null) {
            writer.writeBytes(ep, 1);
        }
        writer.writeString("test_keyid", 2);

        byte[] hb = writer.toByteArray();

        ExchangeResult result = new ExchangeResult(
                1, hb, key, null, 0);
        // Assigned under this object's monitor, so threads that read result while synchronized on
        // the exchanger see the finished object.
        synchronized (this) {
            this.result = result;
        }

    }

}
