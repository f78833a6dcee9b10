// Stand-in for the host application: it starts the plug-in as the wiki would, and does no more.
// It reads the plug-in's descriptor, sets up Active Objects on H2 (running the upgrade tasks),
// loads the plug-in's Spring context under the host's services, serves the plug-in's REST
// resources with Jersey 1, and offers a few page routes that fire the host's page events.
// Settings (system properties): host.port, host.database (JDBC URL), host.contextPath.
package host;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.external.ActiveObjectsUpgradeTask;
import com.atlassian.activeobjects.external.ModelVersion;
import com.atlassian.confluence.event.events.content.page.PageCreateEvent;
import com.atlassian.confluence.event.events.content.page.PageRemoveEvent;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.mail.notification.NotificationManager;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.setup.BootstrapManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.event.api.EventListener;
import com.atlassian.mywork.service.LocalNotificationService;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.PluginInformation;
import com.atlassian.sal.api.lifecycle.LifecycleAware;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ws.rs.Path;
import javax.ws.rs.ext.Provider;
import javax.xml.parsers.DocumentBuilderFactory;

import net.java.ao.DefaultSchemaConfiguration;
import net.java.ao.DisposableDataSource;
import net.java.ao.EntityManager;
import net.java.ao.EntityManagerConfiguration;
import net.java.ao.RawEntity;
import net.java.ao.SchemaConfiguration;
import net.java.ao.atlassian.AtlassianFieldNameConverter;
import net.java.ao.atlassian.AtlassianIndexNameConverter;
import net.java.ao.atlassian.AtlassianSequenceNameConverter;
import net.java.ao.atlassian.AtlassianTriggerNameConverter;
import net.java.ao.atlassian.AtlassianUniqueNameConverter;
import net.java.ao.db.H2DatabaseProvider;
import net.java.ao.schema.Case;
import net.java.ao.schema.FieldNameConverter;
import net.java.ao.schema.IndexNameConverter;
import net.java.ao.schema.NameConverters;
import net.java.ao.schema.SequenceNameConverter;
import net.java.ao.schema.TableAnnotationTableNameConverter;
import net.java.ao.schema.TableNameConverter;
import net.java.ao.schema.TriggerNameConverter;
import net.java.ao.schema.UnderscoreTableNameConverter;
import net.java.ao.schema.UniqueNameConverter;
import net.java.ao.schema.info.EntityInfoResolverFactory;
import net.java.ao.schema.info.SimpleEntityInfoResolverFactory;

import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.h2.jdbcx.JdbcDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Host {

    private static final Logger LOG = LoggerFactory.getLogger(Host.class);

    private final Connection keepOpen;
    private final GenericApplicationContext hostContext = new GenericApplicationContext();
    private final ClassPathXmlApplicationContext pluginContext;
    private final Macro macro;
    private final HttpServer server;
    private final String restPath;

    public static void main(String[] args) throws Exception {
        Host host = new Host(System.getProperty("host.database", "jdbc:h2:./data/staffingtimeline"),
                Integer.getInteger("host.port", 2990), System.getProperty("host.contextPath", ""));
        Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
    }

    public Host(String databaseUrl, int port, String contextPath) throws Exception {
        Element descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(Host.class.getResourceAsStream("/atlassian-plugin.xml")).getDocumentElement();
        String pluginKey = descriptor.getAttribute("key");

        JdbcDataSource h2 = new JdbcDataSource();
        h2.setURL(databaseUrl);
        keepOpen = h2.getConnection();
        DisposableDataSource dataSource = (DisposableDataSource) Proxy.newProxyInstance(Host.class.getClassLoader(),
                new Class<?>[] {DisposableDataSource.class}, (proxy, method, arguments) -> {
                    try {
                        return method.getName().equals("dispose") ? null : method.invoke(h2, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
        ActiveObjects activeObjects = startActiveObjects(dataSource, element(descriptor, "ao"));

        UserAccessor userAccessor = new UserAccessor();
        Properties texts = new Properties();
        try (InputStream i18n = Host.class.getResourceAsStream("/" + i18nLocation(descriptor).replace('.', '/') + ".properties")) {
            texts.load(i18n);
        }
        PluginInformation pluginInformation = new PluginInformation(element(descriptor, "version").getTextContent());
        for (Object service : new Object[] {activeObjects, new PageManager(dataSource), userAccessor,
                new PermissionManager(userAccessor), new NotificationManager(), new LocalNotificationService(),
                new BootstrapManager(contextPath), new PluginLicenseManager(), new I18nResolver(texts),
                new PluginAccessor(Map.of(pluginKey, () -> pluginInformation))}) {
            hostContext.getBeanFactory().registerSingleton(service.getClass().getSimpleName(), service);
        }
        hostContext.refresh();
        // Every host service reaches the plug-in through this parent context, whether or not the
        // plug-in marks it for import; the real host gives a plug-in only the services it imports.
        pluginContext = new ClassPathXmlApplicationContext(new String[] {"classpath*:META-INF/spring/*.xml"}, hostContext);
        macro = (Macro) create(element(descriptor, "xhtml-macro").getAttribute("class"));

        Element rest = element(descriptor, "rest");
        restPath = "/rest" + rest.getAttribute("path") + "/" + rest.getAttribute("version");
        DefaultResourceConfig resources = new DefaultResourceConfig();
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Path.class));
        scanner.addIncludeFilter(new AnnotationTypeFilter(Provider.class));
        for (BeanDefinition resource : scanner.findCandidateComponents(element(rest, "package").getTextContent())) {
            resources.getSingletons().add(create(resource.getBeanClassName()));
        }
        resources.getSingletons().add(new JacksonJsonProvider());
        resources.getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, true);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Filter user = userFilter(userAccessor);
        server.createContext(restPath, ContainerFactory.createContainer(HttpHandler.class, resources)).getFilters().add(user);
        server.createContext("/pages", this::handlePages).getFilters().add(user);
        server.start();

        pluginContext.getBeansOfType(LifecycleAware.class).values().forEach(LifecycleAware::onStart);
        LOG.info("Plug-in {} started; REST base {}", pluginKey, getRestUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String getRestUrl() {
        return getBaseUrl() + restPath;
    }

    /**
     * One of the host's services, as the plug-in gets it.
     */
    public <T> T getService(Class<T> type) {
        return hostContext.getBean(type);
    }

    public void stop() {
        server.stop(0);
        pluginContext.close();
        hostContext.close();
        try {
            keepOpen.close();
        } catch (SQLException e) {
            LOG.warn("Closing the database failed", e);
        }
    }

    /**
     * Runs each upgrade task whose model version is newer than the stored one (none stored counts
     * as 0), stores the new version, then brings the tables of all entities up to date.
     */
    @SuppressWarnings("unchecked")
    private ActiveObjects startActiveObjects(DisposableDataSource dataSource, Element ao) throws Exception {
        NameConverters nameConverters = new NameConverters() {
            private final TableNameConverter tables = new TableAnnotationTableNameConverter(new UnderscoreTableNameConverter(Case.UPPER));
            private final FieldNameConverter fields = new AtlassianFieldNameConverter();

            public TableNameConverter getTableNameConverter() {
                return tables;
            }

            public FieldNameConverter getFieldNameConverter() {
                return fields;
            }

            public SequenceNameConverter getSequenceNameConverter() {
                return new AtlassianSequenceNameConverter();
            }

            public TriggerNameConverter getTriggerNameConverter() {
                return new AtlassianTriggerNameConverter();
            }

            public IndexNameConverter getIndexNameConverter() {
                return new AtlassianIndexNameConverter();
            }

            public UniqueNameConverter getUniqueNameConverter() {
                return new AtlassianUniqueNameConverter();
            }
        };
        ActiveObjects activeObjects = new ActiveObjects(new EntityManager(new H2DatabaseProvider(dataSource), new EntityManagerConfiguration() {
            public boolean useWeakCache() {
                return false;
            }

            public NameConverters getNameConverters() {
                return nameConverters;
            }

            public SchemaConfiguration getSchemaConfiguration() {
                return new DefaultSchemaConfiguration();
            }

            public EntityInfoResolverFactory getEntityInfoResolverFactory() {
                return new SimpleEntityInfoResolverFactory();
            }
        }));

        ModelVersion current = ModelVersion.valueOf(storedModelVersion());
        NodeList upgradeTasks = ao.getElementsByTagName("upgradeTask");
        for (int i = 0; i < upgradeTasks.getLength(); i++) {
            ActiveObjectsUpgradeTask task = (ActiveObjectsUpgradeTask) Class.forName(upgradeTasks.item(i).getTextContent().trim())
                    .getDeclaredConstructor().newInstance();
            if (current.isOlderThan(task.getModelVersion())) {
                task.upgrade(current, activeObjects);
                current = task.getModelVersion();
                storeModelVersion(current);
            }
        }
        NodeList entities = ao.getElementsByTagName("entity");
        Class<? extends RawEntity<?>>[] entityTypes = new Class[entities.getLength()];
        for (int i = 0; i < entityTypes.length; i++) {
            entityTypes[i] = (Class<? extends RawEntity<?>>) Class.forName(entities.item(i).getTextContent().trim());
        }
        activeObjects.migrate(entityTypes);
        return activeObjects;
    }

    /**
     * The model version stored with the data; "0" when none is stored.
     */
    private String storedModelVersion() throws SQLException {
        try (Statement statement = keepOpen.createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS HOST_AO_MODEL_VERSION (VERSION VARCHAR(20) NOT NULL)");
            try (ResultSet row = statement.executeQuery("SELECT VERSION FROM HOST_AO_MODEL_VERSION")) {
                return row.next() ? row.getString(1) : "0";
            }
        }
    }

    private void storeModelVersion(ModelVersion version) throws SQLException {
        try (Statement clear = keepOpen.createStatement();
             PreparedStatement insert = keepOpen.prepareStatement("INSERT INTO HOST_AO_MODEL_VERSION (VERSION) VALUES (?)")) {
            clear.execute("DELETE FROM HOST_AO_MODEL_VERSION");
            insert.setString(1, version.toString());
            insert.executeUpdate();
        }
    }

    private Object create(String className) throws ClassNotFoundException {
        return pluginContext.getAutowireCapableBeanFactory().createBean(Class.forName(className));
    }

    private static Element element(Element parent, String tag) {
        return (Element) parent.getElementsByTagName(tag).item(0);
    }

    private static String i18nLocation(Element descriptor) {
        NodeList resources = descriptor.getElementsByTagName("resource");
        for (int i = 0; i < resources.getLength(); i++) {
            Element resource = (Element) resources.item(i);
            if (resource.getAttribute("type").equals("i18n")) {
                return resource.getAttribute("location");
            }
        }
        throw new IllegalStateException("The descriptor names no i18n resource");
    }

    /**
     * The user of a request is the HTTP Basic user name (the password is not checked); a user is
     * known to the host from their first request. No header means anonymous.
     */
    private static Filter userFilter(UserAccessor userAccessor) {
        return new Filter() {
            @Override
            public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization != null && authorization.startsWith("Basic ")) {
                    String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
                    AuthenticatedUserThreadLocal.set(userAccessor.addUser(credentials.split(":", 2)[0]));
                }
                try {
                    chain.doFilter(exchange);
                } finally {
                    AuthenticatedUserThreadLocal.reset();
                }
            }

            @Override
            public String description() {
                return "HTTP Basic user";
            }
        };
    }

    /**
     * POST /pages (body: title; ?copyOf=id makes a copy of that page) answers the new page's id;
     * DELETE /pages/{id} removes a page; GET /pages/{id}/macro?name=m1 renders the macro on it.
     */
    private void handlePages(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                query.put(nameAndValue[0], URLDecoder.decode(nameAndValue.length > 1 ? nameAndValue[1] : "", StandardCharsets.UTF_8));
            }
            PageManager pageManager = getService(PageManager.class);
            String method = exchange.getRequestMethod();
            if (path.length == 2 && method.equals("POST")) {
                AbstractPage page = pageManager.createPage(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, String> context = new HashMap<>();
                if (query.containsKey("copyOf")) {
                    context.put("idOfPageToCopy", query.get("copyOf"));
                }
                publish(new PageCreateEvent(page, context));
                respond(exchange, 200, page.getIdAsString());
                return;
            }
            AbstractPage page = path.length > 2 ? pageManager.getAbstractPage(Long.parseLong(path[2])) : null;
            if (page == null) {
                respond(exchange, 404, "No such page.");
            } else if (path.length == 3 && method.equals("DELETE")) {
                pageManager.removePage(page);
                publish(new PageRemoveEvent(page));
                respond(exchange, 204, "");
            } else if (path.length == 4 && path[3].equals("macro") && method.equals("GET")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                // The macro gets only the name taken from the query, and an empty body; the real
                // host passes every parameter and the body that the macro has on the page.
                respond(exchange, 200, macro.execute(Map.of("name", query.getOrDefault("name", "")), "", () -> page));
            } else {
                respond(exchange, 404, "No such route.");
            }
        } catch (Exception e) {
            LOG.error("Page route failed", e);
            respond(exchange, 500, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Hands the event to every method of the plug-in's beans marked as an event listener whose
     * parameter takes it.
     */
    private void publish(Object event) throws ReflectiveOperationException {
        // Every bean of the plug-in's context is searched, so a listener method here gets events
        // without its bean being registered with an event publisher; the real host delivers an
        // event only to listeners registered with its event publisher.
        for (String name : pluginContext.getBeanDefinitionNames()) {
            Object bean = pluginContext.getBean(name);
            for (Method method : bean.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventListener.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(bean, event);
                }
            }
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
