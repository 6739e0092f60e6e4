// Stand-in for the app's backend (not part of the app): a loopback HTTP server over an in-memory store.
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Answers the endpoints of the app's Retrofit interfaces on 127.0.0.1. Port 0 (the default of
 * {@link #start()}) takes a free port; {@code -Dbackend.port=N} or the first argument of main fixes one.
 */
public final class BackendServer {

    /** Every area of endpoints; a part that adds endpoints adds its area here. */
    static final List<Function<Store, Area>> AREAS = List.of(
            AuthArea::new,
            ProductArea::new,
            WishlistArea::new,
            EdrArea::new,
            SellerArea::new,
            CustomerArea::new,
            AccountArea::new,
            CheckoutArea::new,
            ConfigArea::new,
            BrowseArea::new
    );

    public final Store store;
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(Store store, int port) throws IOException {
        this.store = store;
        Router router = new Router();
        for (Function<Store, Area> area : AREAS) area.apply(store).register(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router::serve);
        executor = Executors.newFixedThreadPool(8);
        http.setExecutor(executor);
        http.start();
    }

    public static BackendServer start() throws IOException {
        return start(Integer.getInteger("backend.port", 0));
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(Store.load(), port);
    }

    /** Starts the stand-in and points the app's backend hosts at it through the backend URL setting. */
    public static BackendServer startForApp() throws IOException {
        BackendServer server = start();
        System.setProperty(app.ui.extensions.EnvironmentConfigKt.BACKEND_URL_PROPERTY, server.url());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("Backend stand-in listening on " + server.url());
    }
}
