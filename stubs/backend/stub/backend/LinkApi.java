// Stand-in for the Branch link service (not the app's code): the requests the Branch SDK sends before and for a short link.
package stub.backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * branch/v1/install and branch/v1/open start a session (the SDK creates no link without the identity
 * they give), and so does branch/v1/logout, which drops the user's identity that branch/v1/profile set on
 * the session; branch/v1/event takes a tracked event and branch/v1/close the session's end (a request that
 * fails holds up the link requests queued behind it); branch/v1/url answers a short link made from the
 * link's data: {linkUrl}l/group/{group_id} for a group invitation, else {linkUrl}l/{$canonical_identifier}.
 * The SDK calls https addresses only, so these are served over TLS with {@link #tls()}.
 */
final class LinkApi {

    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static SSLContext tls;

    private final String linkUrl;
    private final AtomicInteger sessions = new AtomicInteger();

    LinkApi(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    void handle(BackendServer.Request request) {
        String route = request.method + " " + request.path;
        if (route.equals("POST branch/v1/install") || route.equals("POST branch/v1/open")
                || route.equals("POST branch/v1/logout")) {
            int session = sessions.incrementAndGet();
            JsonObject answer = new JsonObject();
            answer.addProperty("session_id", "session-" + session);
            answer.addProperty("identity_id", "identity-" + session);
            answer.addProperty("device_fingerprint_id", "device-" + session);
            answer.addProperty("link", linkUrl + "l/identity-" + session);
            answer.addProperty("data", "{}");
            request.answer(200, answer);
        } else if (route.equals("POST branch/v1/profile")) {
            // The user's identity set on the session: the session's identity and its link.
            String identityId = request.json().get("identity_id").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("identity_id", identityId);
            answer.addProperty("link", linkUrl + "l/" + identityId);
            request.answer(200, answer);
        } else if (route.equals("POST branch/v1/event") || route.equals("POST branch/v1/close")) {
            request.answer(200, new JsonObject());
        } else if (route.equals("POST branch/v1/url")) {
            JsonObject data = request.json().getAsJsonObject("data");
            JsonObject answer = new JsonObject();
            answer.addProperty("url", linkUrl + "l/" + (data.has("group_id")
                    ? "group/" + data.get("group_id").getAsString() : data.get("$canonical_identifier").getAsString()));
            request.answer(200, answer);
        } else {
            throw ApiError.notFound("No such endpoint: " + route);
        }
    }

    /** TLS with a self-signed certificate for 127.0.0.1, made once by the JDK's keytool: it serves and trusts the stand-in. */
    static synchronized SSLContext tls() {
        if (tls == null) {
            try {
                File store = File.createTempFile("link-stand-in", ".p12");
                store.delete();
                store.deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", store.getPath(), "-storepass", new String(PASSWORD), "-alias", "link",
                        "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "30")
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool ended with " + keytool.exitValue());
                }
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store)) {
                    keys.load(in, PASSWORD);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, PASSWORD);
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(keys);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
                // The first provider's TLS: under Robolectric Conscrypt's from a test's start on. The JDK's own TLS
                // cannot load once Conscrypt is first, so when it is chosen here its classes load now, before that.
                tls.createSSLEngine();
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException("The link stand-in could not make its TLS certificate", e);
            }
        }
        return tls;
    }
}
