// Part of the stand-in for the app's server: CEO and ECI counting.
package stubs.server;

class CountingCeoApi {

    static void register(StubServer server) {
        // Handlers go here, e.g. server.on("votesByState", (form, officer) -> ...);
    }
}
