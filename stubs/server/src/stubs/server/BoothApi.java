// Part of the stand-in for the app's server: the booth screens' pre-poll, poll day and result data.
package stubs.server;

class BoothApi {

    static void register(StubServer server) {
        // Handlers go here, e.g. server.on("getPollDayData", (form, officer) -> ...);
    }
}
