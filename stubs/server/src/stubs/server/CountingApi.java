// Part of the stand-in for the app's server: AC and RO counting.
package stubs.server;

class CountingApi {

    static void register(StubServer server) {
        // Handlers go here, e.g. server.on("countForAc", (form, officer) -> ...);
    }
}
