/*
 * Two blocking HTTP helpers that return the response body as a string. doGet sends a GET through
 * an Apache HttpClient that is built and shut down within the call, with 3-second timeouts.
 * doPostMethod posts a JSON body over HttpURLConnection with 30-second timeouts. Neither checks
 * the status code beyond what the underlying library does, and errors propagate to the caller.
 */
package valritia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * <p>
 * Description: HTTP请求工具类.
 * </p>
 */
@SuppressWarnings("all")
public class HttpClientUtil {
	private static HttpClient httpclient = new DefaultHttpClient();

	/**
	 * <p>
	 * Description:get请求地址并获得返回结果.
	 * </p>
	 * 
	 * @param getUrl
	 *            GET请求地址
	 */
	public static String doGet(String getUrl) throws ClientProtocolException,
			IOException {
		// An empty address returns null without making any network call.
		if (StringUtil.isEmptyString(getUrl)) {
			return null;
		}
		String returnStr = null;
		HttpClient httpclient = new DefaultHttpClient();
		// Both limits are in milliseconds: 3000 for connecting and 3000 for waiting between
		// incoming data.
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 3000);
		HttpGet httpget = new HttpGet(getUrl);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		// A response without an entity yields null; otherwise the body is decoded as UTF-8
		// whatever the status code.
		if (entity != null) {
			returnStr = EntityUtils.toString(entity,"utf-8");
		}
		// Shutting down this call's connection manager releases its connections, since the client
		// is not reused.
		httpclient.getConnectionManager().shutdown();
		return returnStr;
	}

	/**
	 * <p>
	 * Description:通过传入的请求地址、请求内容、网络参数来执行这次HTTP访问,并得到返回结果.
	 * </p>
	 * 
	 * @param reqURL
	 *            HTTP请求地址
	 * @param reqContent
	 *            HTTP请求内容
	 * @param charset
	 *            HTTP字符编码格式
	 */
	public static String doPostMethod(String reqURL, String reqContent,
			String charset) throws Exception {
		
		HttpURLConnection conn = null;
		OutputStream out = null; // 写
		InputStream in = null; // 读
		BufferedReader bufReader = null;
		StringBuffer buffer = new StringBuffer("");
		try {
			URL postUrl = new URL(reqURL);
			conn = (HttpURLConnection) postUrl.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Cache-Control", "no-cache");
			
			
			conn.setRequestProperty("Content-Length",
					String.valueOf(reqContent.length()));
			conn.setRequestProperty("Cache-Control", "no-cache");//no-cache:强制缓存失效
			conn.setRequestProperty("accept","*/*");
			conn.setDoInput(true);// 设置可输入
			conn.setDoOutput(true); // 设置该连接是可以输出的
			conn.setConnectTimeout(30000);// 设置连接主机超时为30s（单位：毫秒）
			conn.setReadTimeout(30000);// 设置从主机读取数据超时为30s
			out = conn.getOutputStream();
			OutputStreamWriter outWriter = new OutputStreamWriter(out, charset);
			outWriter.write(reqContent);// 写入请求体
			outWriter.flush();
			outWriter.close();
			// 读取响应
			in = conn.getInputStream();
			bufReader = new BufferedReader(new InputStreamReader(in,charset));
			String inputLine = null;
			// readLine drops line endings and each line gets the platform separator back, so a
			// non-empty body ends with one; e.g. the body {"a":1} comes back as {"a":1} followed
			// by a newline on Linux.
			while ((inputLine = bufReader.readLine()) != null) {
				buffer.append(inputLine).append(
						System.getProperty("line.separator"));
			}
		} catch (Exception ex) {
			// Error statuses such as 404 or 500 arrive here as an IOException from getInputStream;
			// the trace is printed and the same exception is rethrown.
			ex.printStackTrace();
			throw ex;
		} finally {
			// These closes run on success and failure alike. Each has its own try, so one failing
			// close does not skip the others.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return buffer.toString();
	}
}
