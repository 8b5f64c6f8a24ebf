package tf56.tradeowner.test;

public final class BuildConfig {
	public final static boolean DEBUG = false;
	public final static String APPLICATION_ID = "com.example.freight.phone";
	public final static String BUILD_TYPE = "release";
	public final static String FLAVOR = "pp";
	public final static int VERSION_CODE = 201702006;
	public final static String VERSION_NAME = "3.4.1";
	public final static String SIGN_KEY = "MIGdMA0GCSoPQEq3XXVNITGID5QDIBHXdyMOdTC2PPcLeplYNyecd8pQ5nDHSbQTuCPzQhG9kayDoB2VsAj+RtK/CoOkrhgI6Qf3BXsAEQwNXd5WZUp/yCyAy4ueeCXlfnUAcIsdi3nZckQtsDYBkFKUbptTTzfVKeeFkdzwam3afoLS6db+JrP9Tad+2Telis1pXuj6uBsjFCrWFnHXGh==";
	public final static boolean IS_TEST = false;
	public final static String SDK_VERSION_NAME = "3.4.1";
	public final static String BUILD_MD5 = "d51e54a355094c79aa79eeaeca328169";
	public final static String BUILD_NUMBER = "2017020614";
}
