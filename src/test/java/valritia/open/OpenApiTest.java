/*
 * Runs OpenApi's shared instance against a SchoolServer that is started before each test and
 * stopped after it. The tests cover JSON/XML conversion, encryption chosen by a type code, the
 * OAuth authorize address, and the token flow, in which getAccessToken gets a token from the
 * gateway and forwardAPI then posts and lists messages with it. Some failures are thrown and
 * others come back as returned strings.
 */
package valritia.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import schoolserver.SchoolServer;
import valritia.util.AesEncryUtil;
import valritia.util.DesEncryUtil;

public class OpenApiTest {
    private final OpenApi api = OpenApi.getInstance();
    private SchoolServer server;
    private String gateway;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(0);
        // The trailing slash is stripped so that joining gateway with a path such as
        // /open/api/message gives a single slash.
        gateway = server.url().replaceAll("/$", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void jsonAndXmlConvertBothWays() {
        String xml = api.json2xml("{\"personId\":\"eab92753\"}");
        assertTrue(xml, xml.contains("<personId>eab92753</personId>"));
        assertEquals("eab92753", JSONObject.fromObject(api.xml2json(xml)).getJSONObject("root").getString("personId"));
        // Empty input gives an empty string, not an exception.
        assertEquals("", api.xml2json(""));
    }

    @Test
    public void dataRoundTripsThroughAesAndDes() throws Exception {
        for (String type : new String[]{"1", "2"}) {
            // Decryption must use the same key and type, and for both types the ciphertext must
            // differ from the input.
            String secret = api.encryptionData("{\"name\":\"王丽\"}", "k3y-secret", type);
            assertNotEquals("{\"name\":\"王丽\"}", secret);
            assertEquals("{\"name\":\"王丽\"}", api.detryptData(secret, "k3y-secret", type));
        }
        // Type 0 returns the data unchanged.
        assertEquals("plain", api.encryptionData("plain", "k", "0"));
        assertEquals("hello world\n", AesEncryUtil.detrypt(AesEncryUtil.encrypt("hello world\n", "s1"), "s1"));
        assertEquals("hello world\n", DesEncryUtil.detrypt(DesEncryUtil.encrypt("hello world\n", "s1"), "s1"));
    }

    @Test
    public void failedEncryptionAndDecryptionAreReported() {
        for (String type : new String[]{"1", "2"}) {
            // abc is not valid ciphertext and null data cannot be encrypted, so both must throw
            // for either type.
            assertThrows(Exception.class, () -> api.detryptData("abc", "k3y-secret", type));
            assertThrows(Exception.class, () -> api.encryptionData(null, "k3y-secret", type));
        }
    }

    @Test
    public void oauthAddressCarriesClientAndRedirect() throws Exception {
        assertEquals("http://oauth.example/authorize?client_id=app1&redirect_uri=http://back",
                api.getOauthURI("http://oauth.example/authorize", "app1", "http://back"));
    }

    @Test
    public void tokenOpensTheForwardedCalls() throws Exception {
        String token = api.getAccessToken("school-portal", "b7Ci2vFa2JwQ4iWj", gateway, "");
        assertFalse(token.isEmpty());
        api.forwardAPI(gateway, "/open/api/message", "{\"text\":\"上课提醒\",\"kind\":\"class\"}", "post", token);
        api.forwardAPI(gateway, "/open/api/message", "{\"text\":\"放学\",\"kind\":\"home\"}", "post", token);
        // The type is matched in any case. With no query, get lists every message, the first
        // posted first; kind=home on the next call narrows it to one.
        String listed = api.forwardAPI(gateway, "/open/api/message", "", "GET", token);
        assertEquals("上课提醒", JSONObject.fromObject(listed).getJSONArray("data").getJSONObject(0).getString("text"));
        listed = api.forwardAPI(gateway, "/open/api/message", "kind=home", "get", token);
        assertEquals(1, JSONObject.fromObject(listed).getJSONArray("data").size());
        assertEquals("放学", JSONObject.fromObject(listed).getJSONArray("data").getJSONObject(0).getString("text"));
        // An unknown path throws, but a forged token returns a body carrying code 100003.
        assertThrows(Exception.class, () -> api.forwardAPI(gateway, "/open/api/nothing", "{}", "post", token));
        assertTrue(api.forwardAPI(gateway, "/open/api/message", "", "get", "forged").contains("100003"));
        // Any type other than get or post is refused by returning this fixed message as the
        // result.
        assertEquals("请求类型只能为get或者post，并且不能为空！", api.forwardAPI(gateway, "/open/api/message", "", "put", token));
    }

    @Test
    public void keyinfoSignedWithAnotherKeyGetsNoToken() throws Exception {
        // A wrong key gives an empty token, not an exception; the other clients show keys of other
        // lengths and non-ASCII keys are accepted.
        assertEquals("", api.getAccessToken("school-portal", "not-the-key", gateway, ""));
        assertFalse(api.getAccessToken("campus-notice", "校园通知开放平台密钥", gateway, "").isEmpty());
        assertFalse(api.getAccessToken("campus-library", "图书馆开放平台接口签名用的密钥共有二十二个字", gateway, "").isEmpty());
    }
}
