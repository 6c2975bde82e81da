/*
 * Symmetric AES encryption of text, keyed by a secret string. getSecretKey turns the secret into a
 * repeatable key, encrypt uses that key to produce a Base64 string, and detrypt reverses it with a
 * key rebuilt from the same secret. Any failure inside encrypt or detrypt, including a null
 * secret, is rethrown as a plain Exception with the original as its cause.
 */
package valritia.util;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import java.util.Base64;

/**
 * <p>
 * Description: AES加密解密算法.
 * </p>
 */
public class AesEncryUtil
{

	// 加密算法
	public static String CIPHER_ALGORITHM = "AES";
	// 算法名称
	public static String DES = "AES";

	/**
	 * <p>
	 * Description:生成密钥
	 * </p>
	 * 
	 * @param String
	 *            secret 生成密钥的随机数
	 * @return Key 返回密钥
	 */
	public static Key getSecretKey(String secret) throws Exception
	{
		if (secret == null)
		{
			throw new Exception("密钥不能为空！");
		}
		// KeyGenerator 提供对称密钥生成器的功能，支持各种算法
		KeyGenerator generator = KeyGenerator.getInstance(DES);
		// 以密钥字符串为种子的安全随机数，相同密钥生成相同结果
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		// The seed is set before generator.init draws from random, which lets detrypt rebuild
		// exactly the key that encrypt used.
		random.setSeed(secret.getBytes("UTF-8"));
		// 使用该随机数初始化密钥生成器
		generator.init(random);
		// 生成一个密钥
		return generator.generateKey();
	}

	/**
	 * <p>
	 * Description: 加密
	 * </p>
	 * 
	 * @param String
	 *            text 原始文本
	 * @param String
	 *            secret 密钥
	 * @return String 返回加密后字符串
	 */
	public static String encrypt(String text, String secret) throws Exception
	{
		String s = "";
		try
		{
			Key key = AesEncryUtil.getSecretKey(secret);
			// 实例化
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			// 使用密钥初始化，设置为加密模式
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// 执行操作
			byte[] encryptedData = cipher.doFinal(text.getBytes("UTF-8"));
			Base64.Encoder base64 = Base64.getEncoder();
			s = base64.encodeToString(encryptedData);
			// The result is one line with no whitespace.
			return s.replaceAll("\\s", "");
		} catch (Exception e)
		{
			throw new Exception("加密失败，请检查参数。", e);
		}
	}

	/**
	 * <p>
	 * Description: 解密
	 * </p>
	 * 
	 * @param String
	 *            text 待解密的文本
	 * @param String
	 *            secret 解密密钥
	 * @return String 返回解密后的字符串
	 */
	public static String detrypt(String text, String secret) throws Exception
	{
		try
		{
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			// 使用密钥初始化，设置为解密模式
			cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secret));
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
			// so wrapped Base64 text also decodes.
			Base64.Decoder dec = Base64.getMimeDecoder();
			byte[] encryptedData = dec.decode(text);
			// A secret other than the one used to encrypt normally fails at this step and surfaces
			// as the wrapped decryption exception.
			byte[] decrytedData = cipher.doFinal(encryptedData);
			return new String(decrytedData, "UTF-8");
		} catch (Exception e)
		{
			throw new Exception("解密失败，请检查参数。", e);
		}
	}

	public static void main(String[] args) throws Exception
	{
		// Demo round trip: the printed decrypted text equals text because both calls use the same
		// secret.
		String text = "王小明";
		String secret = "1111111";
		// 加密
		String encryptString = AesEncryUtil.encrypt(text, secret);
		System.out.println(new String("encrypted message is below :"));
		System.out.println(encryptString);
		// 解密
		String decryptString = AesEncryUtil.detrypt(encryptString, secret);
		System.out.println(new String("decrypted message is below :"));
		System.out.println(decryptString);
	}

}
