// Part of the stand-in for the app's server: AC, PC and DEO turnout, observers, officers and the election schedule.
package stubs.server;

class TurnoutApi {

    static void register(StubServer server) {
        // Handlers go here, e.g. server.on("turnoutByConst", (form, officer) -> ...);
    }
}
