// Part of the stand-in for the app's server: CEO and ECI turnout.
package stubs.server;

class CeoApi {

    static void register(StubServer server) {
        // Handlers go here, e.g. server.on("turnoutByState", (form, officer) -> ...);
    }
}
