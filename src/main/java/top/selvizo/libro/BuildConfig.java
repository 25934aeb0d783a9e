package top.selvizo.libro;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.soytaquero.constitucion";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 28;
    public static final String VERSION_NAME = "1.2.8";
}
