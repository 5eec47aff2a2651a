package ua.com.evos.taxi312;

/** Build constants that Gradle would generate; the code reads FLAVOR (config/SettingsData.kt). */
public final class BuildConfig {
    public static final String FLAVOR = "blank";
}
