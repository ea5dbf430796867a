/*
 * Signs text and checks signatures with RSA over SHA-1, passing keys and signatures as Base64
 * strings through the package's Base64 helper. sign builds a private key from PKCS#8 bytes, signs
 * the content's UTF-8 bytes and returns the Base64 signature; doCheck builds a public key from
 * X.509 bytes and verifies a Base64 signature against the same UTF-8 bytes. Both catch every
 * exception and only print it, so failure shows up as a null signature or false.
 */
package com.fennelin.pay.common;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class Rsa {
	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	/** 
     * RSA签名
     * @param content 待签名数据
     * @param privateKey 私钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey){
    	String charset = "utf-8";
    	String signContent = null;
        try { 
        	PKCS8EncodedKeySpec priPKCS8 	= new PKCS8EncodedKeySpec( Base64.decode(privateKey) ); 
        	KeyFactory keyf 				= KeyFactory.getInstance("RSA"); 
        	PrivateKey priKey 				= keyf.generatePrivate(priPKCS8); 

        	java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey); 
            // Both methods hash the UTF-8 bytes, so a signature checks only if the other side
            // encoded the same text the same way.
            signature.update( content.getBytes(charset) ); 

            byte[] signed = signature.sign(); 
            signContent = Base64.encode(signed);
        }
        catch (Exception e){
        	e.printStackTrace();
        }
        
        return signContent;
    }
    
    /** 
	 * RSA验签
	 * @param content 待签名数据
	 * @param sign 签名值
	 * @param ali_public_key 公钥
	 * @return 布尔值
	 */
	public static boolean doCheck(String content, String sign, String ali_public_key){

        String charset = "utf-8";
        boolean bverify = false;
        try {
			KeyFactory keyFactory 		= KeyFactory.getInstance("RSA");
			byte[] encodedKey			= Base64.decode(ali_public_key);
			PublicKey pubKey 			= keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
			
			java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
			signature.initVerify(pubKey);
			signature.update(content.getBytes(charset));

            bverify = signature.verify( Base64.decode(sign) );
		}
		catch (Exception e) {
			e.printStackTrace();
		}

        return bverify;
	}
}
