/*
 * Client helpers for an API gateway. getAccessToken signs the caller's id with an HMAC and posts
 * it to get a token, and forwardAPI then sends GET or POST calls that carry that token as a query
 * parameter; both go through HttpClientUtil. The other methods are thin wrappers over
 * EncryptionUtils and StaxonUtils for encrypting data and converting between JSON and XML.
 * Instances hold no state, so the one instance from getInstance can serve every call.
 */
package valritia.open;

import valritia.util.EncryptionUtils;
import valritia.util.HttpClientUtil;
import valritia.util.StaxonUtils;
import valritia.util.StringUtil;

import net.sf.json.JSONObject;

/**
 * <p>
 * Description: 开放平台提供的API，引入该包可以直接在本地调用open同学提供的相关接口, 返回值脊梁骨可在open开放平台接口中查看.
 */

public class OpenApi {

	
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static OpenApi  openApi;
	public static OpenApi getInstance(){
		if(null == openApi){
			openApi = new OpenApi();
		}
		return openApi;
	}
	
	/**
	 * <p>
	 * Description: 得到开放平台通用AccessToken.
	 * </p>
	 * 
	 * @param openId
	 *            用户的OpenID,后台注册获取
	 * @param openKey
	 *            用户的OpenKey,后台注册获取,同时作为签名KEY
	 * @param url
	 *            服务地址前缀
	 * @param key
	 *            保留参数，当前未使用
	 * @return String 返回用户的Token信息
	 */
	public String getAccessToken(String openId, String openKey, String url,String key) throws Exception {
		
		url = url + "/apigateway/getAccessToken";
		
		long timeStamp = System.currentTimeMillis();
		// The same timestamp string is both signed and sent, so the receiver can rebuild the text;
		// e.g. openId "a", openKey "k" and time 1700000000000 give "ak1700000000000", which
		// getHmacSHA1 signs with openKey before hex encoding and upper-casing.
		String signText = openId + openKey + String.valueOf(timeStamp);
		String keyinfo = EncryptionUtils.bytesToHexString(
				EncryptionUtils.getHmacSHA1(signText, openKey)).toUpperCase();
		JSONObject jsonObj = new JSONObject(); 
		jsonObj.put("appid", openId);
		jsonObj.put("timestamp", String.valueOf(timeStamp));
		jsonObj.put("keyinfo",keyinfo);
		String result = HttpClientUtil.doPostMethod(url, jsonObj.toString(),
				"UTF-8");
		// This is a plain substring test over the whole response body. On a match the token is
		// read from the nested tokenInfo object; otherwise the caller gets an empty string rather
		// than an exception.
		if (result.contains("000000")) {
			JSONObject json = JSONObject.fromObject(result);
			json = json.getJSONObject("tokenInfo");
			return (String) json.get("accessToken");
		} else {
			return "";
		}
	}
	
	/**
	 * Values are appended as given, so callers must pass appId and redirectUri already encoded for
	 * a query string.
	 */
	public String getOauthURI(String url,String appId,String redirectUri) throws Exception {
		return url+"?client_id="+appId+"&redirect_uri="+redirectUri;
	}
	
	/**
	 * <p>
	 * Description: 转发到application服务执行相关操作.
	 * </p>
	 * 
	 * @param url
	 *            服务地址前缀
	 * @param reqPath
	 *            请求路径
	 * @param reqParams
	 *            请求参数（post 为请求体，get 为附加在地址后的查询串）
	 * @param reqType
	 *            请求类型
	 * @param accessToken
	 *            用户的Token信息
	 * @return String 返回处理后的结果
	 */
	public String forwardAPI(String url, String reqPath, String reqParams,
			String reqType, String accessToken) throws Exception {
		if (reqType.equalsIgnoreCase("get") || reqType.equalsIgnoreCase("post")) {
			// Example: base "B", path "/p", token "T" and GET params "a=1" give
			// "B/p?accessToken=T&a=1"; for POST the params become the request body instead.
			url = url + reqPath + "?accessToken=" + accessToken;
			if ("get".equalsIgnoreCase(reqType)) {
				return HttpClientUtil.doGet(StringUtil.isEmptyString(reqParams) ? url : url + "&" + reqParams);
			} else if ("post".equalsIgnoreCase(reqType)) {
				return HttpClientUtil.doPostMethod(url, reqParams,
						"UTF-8");
			}
		}
		// Any other type gets this message back as an ordinary return value, not as an exception.
		return "请求类型只能为get或者post，并且不能为空！";
	}
	
	/**
	 * <p>
	 * Description: 对数据进行加密.
	 * </p>
	 * 
	 * @param originData
	 *            待加密的数据
	 * @param key
	 *            加密密钥
	 * @param charsets
	 *            字符编码
	 * @return String 返回字节对数据进行加密后的字符串
	 */
	public String encryptionData(String originData,String key,String charsets)throws Exception{
		return EncryptionUtils.encrypt(originData, key,charsets);
	}
	
	/**
	 * <p>
	 * Description: 对数据进行解密.
	 * </p>
	 * 
	 * @param encryptData
	 *            待解密的数据
	 * @param key
	 *            加密密钥
	 * @param charsets
	 *            字符编码
	 * @return String 返回字节对数据进行解密后的字符串
	 */
	public String detryptData(String encryptData,String key,String charsets) throws Exception {
		return EncryptionUtils.detrypt(encryptData, key,charsets);
	}
	
	/**
	 * <p>
	 * Description: 根据反馈的json数据返回Xml数据
	 * </p>
	 * 
	 * @param json
	 *            待转换的json数据
	 * @return String 返回解析json后的XML字符串
	 */
	public String json2xml(String json) {
		// Wrapping the input under a single "root" key gives the converted document one named
		// top-level element.
		json = "{\"root\":" + json + "}";
		return StaxonUtils.json2xml(json);
	}
	
	/**
	 * <p>
	 * Description: 根据反馈的Xml数据返回json
	 * </p>
	 * 
	 * @param xml
	 *            待解析的数据
	 * @return String 返回解析xml后的json字符串
	 */
	public String xml2json(String xml) {
		if (!StringUtil.isEmptyString(xml)) {
			return StaxonUtils.xml2json(xml);
		}
		return "";
	}
	
	public static void main(String[] args) {
		try {
			JSONObject jsonObj = new JSONObject(); 
			jsonObj.put("personId", "eab92753997b41d49032fa104b78c6a6");
			String xml = OpenApi.getInstance().json2xml(jsonObj.toString());
			System.out.println(xml);
			String json = OpenApi.getInstance().xml2json(xml);
			System.out.println(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
