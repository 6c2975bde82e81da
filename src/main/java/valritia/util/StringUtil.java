/*
 * Offers one static blank check that is null-safe, because trim runs only after the null test has
 * passed.
 */
package valritia.util;

/**
 * <p>
 * Description: 字符串工具类.
 * </p>
 */
public class StringUtil {

	/**
	 * <p>
	 * Description: 判断字符串是否为null或去掉首尾空白后为空.
	 * </p>
	 */
	public static boolean isEmptyString(String str) {
		return str == null || str.trim().length() == 0;
	}
}
