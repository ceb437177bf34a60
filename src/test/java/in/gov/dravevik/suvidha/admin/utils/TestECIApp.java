package in.gov.dravevik.suvidha.admin.utils;

/**
 * The application Robolectric makes in tests and the launcher in place of ECIApp (its naming
 * convention). The host plays the device's VM: on Android, Retrofit and OkHttp see "Dalvik" and
 * hand each response's callback to the main thread, as the screens expect.
 */
public class TestECIApp extends ECIApp {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
