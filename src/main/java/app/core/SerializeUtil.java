/*
 * Converts Serializable objects to and from text by Java serialization, writing each byte as two
 * letters from 'a' to 'p'. serializeToString writes the object and passes the bytes to bytesToHex,
 * and deserialize reverses this through hexToBytes and an ObjectInputStream. Reading null or empty
 * text, or any failure while reading, yields null. Writing gives an empty string for null and null
 * on failure.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializeUtil {
	/** 
	 * 对象序列化为字符串 
	 */
	public static String serializeToString(Serializable serializable) {
		if (serializable == null) {
			return "";
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(serializable);
			objectOutputStream.close();
			return bytesToHex(byteArrayOutputStream.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 
	 * 字符串反序列化为对象 
	 */
	public static Object deserialize(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}
		try {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(hexToBytes(str));
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
			Object obj = objectInputStream.readObject();
			return obj;
		} catch (Exception e) {
			return null;
		}
	}

	/** 
	 * 字节数组转字符串,从字节流数据构建16进制表示（以'a'~'p'表示每4位）. 
	 */
	public static String bytesToHex(byte[] data) {
		StringBuffer hexStr = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// Masking with 0xF after the shift drops sign extension, so negative bytes still map
			// into the letters a to p; for example, byte 0xA5 gives 'k' then 'f'.
			hexStr.append((char) (((data[i] >> 4) & 0xF) + 'a'));
			hexStr.append((char) (((data[i]) & 0xF) + 'a'));
		}
		return hexStr.toString();
	}

	/** 
	 * 字符串数据转字节数组,从16进制表示构建字节流数据. 
	 */
	public static byte[] hexToBytes(String hexStr) {
		// Two characters make one byte, so the length is halved.
		byte[] data = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length(); i += 2) {
			data[i / 2] = (byte) ((hexStr.charAt(i) - 'a') << 4);
			// Example: 'k','f' gives (byte)160, which is -96, plus 5, giving -91, the byte 0xA5
			// back.
			data[i / 2] += (byte) ((hexStr.charAt(i + 1) - 'a'));
		}
		return data;
	}
}
