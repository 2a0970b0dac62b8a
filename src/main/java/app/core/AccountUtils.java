/*
 * Masks email addresses and phone numbers for display, hashes passwords through CryptoUtils, and
 * validates user names, phone numbers and common passwords. Both masking methods build their runs
 * of asterisks with the private stars helper. checkUserName applies its checks in a fixed order:
 * empty, then GBK byte length, then allowed characters. It stops at the first failure and can show
 * a toast for it. isValidUserName wraps it with hints turned on.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 工具类
 * 
 * 提供邮箱/手机/用户名/密码的有效性校验
 */
public class AccountUtils {

	/**
	 * Checked by exact, case-sensitive equality in isCommonPassword, so entries that repeat do not
	 * change the result.
	 */
	private static final String[] commonPasswords = { "000000", "111111", "11111111",
			"112233", "123123", "123456", "123321", "123456", "12345678",
			"654321", "666666", "888888", "abcdef", "abcabc", "abc123",
			"a1b2c3", "aaa111", "123qwe", "qwerty", "qweasd", "admin",
			"password", "p@ssword", "passwd", "iloveyou", "5201314",
			"password", "123456", "12345678", "qwerty", "abc123", "monkey",
			"1234567", "letmein", "trustno1", "dragon", "baseball", "master",
			"sunshine", "ashley", "bailey", "passw0rd", "shadow", "123123",
			"654321", "superman", "qazwsx", "michael", "football" };

	/**
	 * 将邮箱地址中间用星号代替更安全,输入的邮件格式为已校验的
	 */
	public static String maskEmail(final String email) {

		if (TextUtils.isEmpty(email)) {
			return "";
		}

		// An address without "@" is replaced entirely, one star per character, so its length stays
		// visible.
		if (email.indexOf("@") == -1) {
			return stars(email.length());
		}

		String s1 = email.substring(0, email.indexOf("@"));

		// A local part of four characters or fewer always becomes exactly four stars, which hides
		// its real length.
		if (s1.length() <= 4) {

			s1 = stars(4);
		} else {
			int length = s1.length();

			// 构成为前三位,中间为*,再后面是最后一位
			String a1 = s1.substring(0, 3);
			String b2 = s1.substring(length - 1, length);

			// 构成字符串s
			int c = length - a1.length() - b2.length();
			String s2 = stars(c);

			s1 = a1 + s2 + b2;
		}
		// The domain, including the "@", is kept unmasked.
		String s2 = email.substring(email.indexOf("@"));

		System.out.println(s1);
		System.out.println(s2);

		String s = s1 + s2;

		return s;
	}

	/**
	 * 将手机号码中间部分用*代替更安全
	 */
	public static String maskPhone(final String phoneNum) {

		if (TextUtils.isEmpty(phoneNum)) {
			return "";
		}

		String s;

		// Numbers of three characters or fewer come back unmasked.
		if (phoneNum.length() <= 3) {
			return phoneNum;
		}

		// For 4 to 7 characters it keeps the first one and the last two, and masks the rest.
		// "1234567" gives 7-3=4 stars, so the result is "1****67". The output length always equals
		// the input length.
		if (phoneNum.length() <= 7) {
			String startStr = phoneNum.substring(0, 1);

			int c = phoneNum.length() - 3;

			String stars = stars(c);

			String endfew = phoneNum.substring(phoneNum.length() - 2,
					phoneNum.length());

			s = startStr + stars + endfew;
		} else {
			// For 8 or more characters it keeps the first three and the last four, with length-7
			// stars between them. "13812345678" gives 4 stars: "138****5678". "12345678" gives
			// "123*5678".
			String startStr = phoneNum.substring(0, 3);

			int c = phoneNum.length() - 7;

			String stars = stars(c);

			String endfew = phoneNum.substring(phoneNum.length() - 4,
					phoneNum.length());

			s = startStr + stars + endfew;

		}

		return s;
	}

	/**
	 * 计算密码的摘要
	 */
	public static String sanitize(String password) {
		return CryptoUtils.Md5Utils.md5Hex16(password);
	}

	/**
	 * 判断密码是否为常用密码
	 */
	public static boolean isCommonPassword(String password) {
		boolean isCommon = false;
		// Stops at the first match. TextUtils.equals makes a null password compare unequal to
		// every entry instead of throwing.
		for (int i = 0; i < commonPasswords.length; i++) {
			if (TextUtils.equals(password, commonPasswords[i])) {
				isCommon = true;
				break;
			}
		}
		return isCommon;
	}

	/**
	 * 校验用户名是否为4-20字节(GBK),内容支持中文、英文、数字和下划线 && 不能为空 返回值 0为成功，1为为空，2为字符长度有误，3为无效字符
	 * 
	 * @param showHint
	 *            是否弹出提示信息
	 */
	public static int checkUserName(Context context, String text,
			boolean showHint) {

		// The return codes are 0 valid, 1 empty, 2 bad length and 3 invalid character. The value
		// starts at 1 so the empty path can return it as is.
		int userCheck = 1;
		if (TextUtils.isEmpty(text)) {

			if (showHint) {
				ToastHelper.show(context, ResourceIds.StringIds.user_name_empty);
			}

			return userCheck;
		} else {
			int length = 0;
			try {
				// Length is counted in GBK bytes, where a Chinese character takes two bytes and an
				// ASCII letter one, so "ab中" is 4 bytes and passes. If GBK is unsupported, length
				// stays 0 and the method returns 2.
				length = text.getBytes("GBK").length;
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			if (length < 4 || length > 20) {
				userCheck = 2;

				if (showHint) {
					ToastHelper.show(context,
							ResourceIds.StringIds.msg_username_length_error);
				}

				return userCheck;
			}

			// Allows underscore, ASCII letters, digits and the CJK unified ideograph range.
			// Pattern.matches requires the whole text to match, not just part of it.
			String pattern = "[_a-zA-Z0-9\\u4e00-\\u9fa5]+";

			if (!Pattern.matches(pattern, text)) {

				userCheck = 3;

				if (showHint) {
					ToastHelper.show(context,
							ResourceIds.StringIds.msg_invalid_char);
				}

				return userCheck;
			}

		}

		return 0;
	}

	/**
	 * 校验用户名是否为4-20字节(GBK),内容支持中文、英文、数字和下划线 && 不能为空
	 */
	public static boolean isValidUserName(Context context, String userName) {
		// Always shows the toast hint for the first failed check.
		int checkResult = checkUserName(context, userName, true);

		return checkResult == 0;
	}

	/**
	 * 验证是否为合法的手机号
	 */
	public static boolean isPhoneNumber(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			// Accepts exactly 11 digits that start with 1. Null or empty input returns false
			// before the regex runs.
			String regex = "^1\\d{10}$";
			return phone.matches(regex);
		} else {
			return false;
		}
	}

	private static String stars(int count) {
		// Zero or negative counts give an empty string.
		if (count <= 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < count; ++i) {
			sb.append("*");
		}

		return sb.toString();
	}

}
