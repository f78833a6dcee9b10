package pl.com.tt.staffing.timeline;

import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.LicenseError;
import com.atlassian.upm.api.license.entity.LicenseType;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.google.gson.Gson;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.junit.rules.ExternalResource;

import host.Host;

/**
 * The plug-in started in the host stand-in on an in-memory database and a free port, called over
 * HTTP as a user would. As a class rule it runs for the test class, with a valid licence when
 * asked for.
 */
public class TestHost extends ExternalResource {

    public static final Gson GSON = new Gson();

    private final String databaseUrl;
    private final boolean licensed;
    private final HttpClient http = HttpClient.newHttpClient();
    private Host host;

    public TestHost(boolean licensed) {
        // A random name gives each host its own H2 in-memory database, so test classes share no
        // data.
        this("jdbc:h2:mem:" + UUID.randomUUID(), licensed);
    }

    /**
     * An H2 in-memory database lasts only while a connection to it is open. A caller that restarts
     * on the same URL has to hold one open.
     */
    public TestHost(String databaseUrl, boolean licensed) {
        this.databaseUrl = databaseUrl;
        this.licensed = licensed;
    }

    public void start() throws Exception {
        // Port 0 picks a free port. The "/wiki" context path shows up in notification URLs that
        // tests compare.
        host = new Host(databaseUrl, 0, "/wiki");
        if (licensed) {
            // Without this call no licence is set at all, which differs from a licence that
            // carries an error.
            licence(null);
        }
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    public record Response(int status, String body) {
    }

    /**
     * Gives the plug-in a licence with the given error, a valid one for null.
     */
    public TestHost licence(LicenseError error) {
        // A fixed evaluation licence for 10 users; only the error varies between calls.
        service(PluginLicenseManager.class).setLicense(new PluginLicense() {
            public Option<LicenseError> getError() {
                return error == null ? Option.none() : Option.some(error);
            }

            public Option<Integer> getMaximumNumberOfUsers() {
                return Option.some(10);
            }

            public LicenseType getLicenseType() {
                return LicenseType.EVALUATION;
            }
        });
        return this;
    }

    public <T> T service(Class<T> type) {
        return host.getService(type);
    }

    /**
     * A call below the plug-in's REST base; a null user is anonymous, a body is sent as JSON.
     */
    public Response rest(String user, String method, String path, String json) throws Exception {
        return call(host.getRestUrl() + path, user, method, json, "application/json");
    }

    /**
     * A call of the host's page routes.
     */
    public Response page(String user, String method, String path, String body) throws Exception {
        return call(host.getBaseUrl() + path, user, method, body, "text/plain");
    }

    /**
     * Creates a page and views its macro m1 on it, as the user; gives the page id.
     */
    public String pageWithMacro(String user, String title) throws Exception {
        String pageId = page(user, "POST", "/pages", title).body();
        // The GET matters: viewing the macro creates the viewer's configuration, which the REST
        // configuration reads need.
        page(user, "GET", "/pages/" + pageId + "/macro?name=m1", null);
        return pageId;
    }

    public <T> T get(String user, String path, Class<T> type) throws Exception {
        Response response = rest(user, "GET", path, null);
        // Any status other than 200 fails the test with the whole response in the message.
        if (response.status() != 200) {
            throw new AssertionError(path + " answered " + response);
        }
        return GSON.fromJson(response.body(), type);
    }

    private Response call(String url, String user, String method, String body, String contentType) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", contentType);
        if (user != null) {
            // Basic authentication with the same fixed password for every user. A null user sends
            // no header, so the call is anonymous.
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":secret").getBytes(StandardCharsets.UTF_8)));
        }
        HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        return new Response(response.statusCode(), response.body());
    }

    /**
     * Call only after start.
     */
    public void stop() {
        host.stop();
    }
}
