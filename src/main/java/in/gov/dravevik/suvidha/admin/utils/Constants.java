/*
 * Gathers shared constant values: two date patterns, key strings for stored preferences and intent
 * extras, screen names, an error code with its message, endpoint addresses, and a table from state
 * code to a "latitude,longitude" string. The static block at the end fills that table when the
 * class is first loaded. The formatters and the map are single shared instances used by every
 * caller.
 */
package in.gov.dravevik.suvidha.admin.utils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class Constants {
	/**
	 * Parses and formats 24-hour times with seconds, then a dot and three millisecond digits.
	 */
	public static final SimpleDateFormat sdfDateParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Uses hh, the 12-hour field from 01 to 12. The pattern has no AM/PM marker and no
	 * milliseconds.
	 */
	public static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    /**
     * These names and keys are matched by their exact text, so changing a value makes previously
     * stored data under the old text unreachable.
     */
    public static final String SHARED_PREF_NAME = "ecim.user.sharedprefs";
    public static final String PREFS_LOGIN_RESPONSE = "prefsm.login.response";
    public static final String PREFS_ELECTION_TYPE = "prefs.election.type";
    public static final String PREFS_ELECTION_ID = "prefs.election.id";

	public static final String PREFS_PROVIDER_PATCH_STATUS = "prefsm.app.provider.patch";

	public static final String PREFS_COUNT = "prefs.ceo.count";

	public static final String PREFS_APP_INIT = "prefsm.app.init";

	public static final String PREFS_DISC_AGREE = "prefs.app.disclaimer";

	public static final String PREFS_SCREEN = "prefs.loggedin.screen";
	/**
	 * The two values used with the screen key; they are compared as exact uppercase strings.
	 */
	public static final String SCREEN_TURNOUT = "TURNOUT";
	public static final String SCREEN_COUNTING = "COUNTING";

	public static final String PREFS_FAVORITE = "prefs.favorite";

	/**
	 * Code and message are separate fields, so both must be kept in step when either changes.
	 */
	public static final int CODE_UNKNOWN_ERROR = 5;

	public final static String MSG_UNKNOWN_ERROR = "Unknown Error!";

    public static final String EXTRA_ID = "id";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_IMAGE = "image";
	public static final String EXTRA_DESC = "description";
	public static final String EXTRA_DATE = "date";
	/**
	 * Has the same value as EXTRA_IMAGE, so both names address the same extra in one bundle.
	 */
	public static final String EXTRA_TRANSITION_IMAGE = "image";
    public static final String EXTRA_IS_WEB = "is_web";

	public static final String EXTRA_SHOW_DOWNLOADS = "is_downloads";
	public static final String EXTRA_DOWNLOADS = "downloads_url";

	private static final boolean DEBUG = false;

	public static final int TIMER_SEC = 6000;

    public static final int kVersion = 124;

	/**
	 * Sized for the 36 entries the static block adds.
	 */
	public static final HashMap<String, String> codes = new HashMap<String, String>(36);

	/**
	 * Every endpoint is its own literal and none is built from URL_MAIN, so moving to another host
	 * means editing each one.
	 */
	public static final String URL_INVISION_LOGIN = "https://cvigil.dravevik.gov.in/api/monitor/otp";
	public static final String URL_INCIDENTS_LIST = "https://cvigil.dravevik.gov.in/api/monitor/incidents?observer_id";
	public static final String URL_UPDATE_REPORT = "https://cvigil.dravevik.gov.in/api/monitor/reports";
	
	/**
	 * URL_MAIN ends in "/", URL_NOTIF ends in "api/" and URL_INT has no trailing slash, so paths
	 * appended to each need different leading slashes.
	 */
	public static final String URL_MAIN = "https://cvigil.dravevik.gov.in/";
    public static final String URL_NOTIF = "https://cvigil.dravevik.gov.in/api/";
	public static final String URL_INT = "https://cvigil.dravevik.gov.in";

	public static final String URL_APP = "https://cvigil.dravevik.gov.in/obs.apk";
	public static final String URL_VERSION = "https://cvigil.dravevik.gov.in/api/versionobserver";

	public static final String URL_FST = "https://cvigil.dravevik.gov.in/api/fstobserver";
	public static final String URL_SURVEY = "http://survey.example/index.php/117136?lang=en";
	public static final String URL_VOTER_HELPLINE = "https://play.google.com/store/apps/details?id=com.eci.citizen";
	public static final String URL_GRIEV = "https://eci-citizenservices.eci.nic.in/default.aspx";

	public static final String URL_CVIGIL_CITIZEN = "https://play.google.com/store/apps/details?id=in.nic.eci.cvigil";

	public static final String URL_FEEDBACK = "https://www.wrike.com/form/eyJhY2NvdW50SWQiOjE5Mzc4NTEsInRhc2tGb3JtSWQiOjE0ODM1Nn0JNDY4NzIxNjQwNzM2Mwk1NTFjNDcxNzU2MDdhMzZjYTMyNWMxYTdjODAwMDNhNDZlODI1YWYxNjc0NDhjZTM1OGM4Y2FlZjA0NGQ2NmRj";

	public static final String URL_INVISION_NEWS = "http://ecisveep.nic.in/api/cms/records/12?key=YOUR_API_KEY&sortDir=desc&perPage=200";

    public static final String URL_DOWN = "https://dravevik.gov.in/api/index.php?/downloads/files&key=<KEY>&sortDir=desc&perPage=200&categories=8,10,11,12,1002&page=<PAGE>";
    /**
     * These tokens appear literally in URL_DOWN, and substituting text for them produces the
     * download list address.
     */
    public static final String KEY_REPLACE_KEY = "<KEY>";
    public static final String KEY_REPLACE_PAGE = "<PAGE>";

    public static final String URL_ECI = "https://dravevik.gov.in/";

	/**
	 * Matched as the exact lowercase text "central observer".
	 */
	public static final String INSTRUCTION_TAG = "central observer";
	
	// state code -> "latitude,longitude"
	static {
		// Keys are a letter plus two digits. Each value is one comma-separated string that must be
		// split and parsed to get numbers. get returns null for a code not listed.
		codes.put("S20", "27.0238,74.2179");
		codes.put("U05", "28.7041,77.1025");
		codes.put("S11", "10.8505,76.2711");
		codes.put("S10", "15.3173,75.7139");
		codes.put("S05", "15.2993,74.1240");
		codes.put("S07", "29.0588,76.0856");
		codes.put("S26", "21.2787,81.8661");
		codes.put("S06", "22.2587,71.1924");
		codes.put("S29", "18.1124,79.0193");
		codes.put("S13", "19.7515,75.7139");
		codes.put("S24", "26.8467,80.9462");
		codes.put("S04", "25.0961,85.3131");
		codes.put("S22", "11.1271,78.6569");
		codes.put("S12", "22.9734,78.6569");
		codes.put("S01", "15.9129,79.7400");
		codes.put("S18", "20.9517,85.0985");
		codes.put("S27", "23.6102,85.2799");
		codes.put("S19", "31.1471,75.3412");
		codes.put("S28", "30.0668,79.0193");
		codes.put("S03", "26.2006,92.9376");
		codes.put("S25", "22.9868,87.8550");
		codes.put("S08", "31.1048,77.1734");
		codes.put("S21", "27.5330,88.5122");
		codes.put("S17", "26.1584,94.5624");
		codes.put("S23", "23.9408,91.9882");
		codes.put("S14", "24.6637,93.9063");
		codes.put("S02", "28.2180,94.7278");
		codes.put("S15", "25.4670,91.3662");
		codes.put("S16", "23.1645,92.9376");
		codes.put("S09", "34.083656,74.797371");
		codes.put("U01", "11.7401,92.6586");
		codes.put("U02", "30.7333,76.7794");
		codes.put("U03", "20.1809,73.0169");
		codes.put("U04", "20.4283,72.8397");
		codes.put("U06", "10.076011,73.630345");
		codes.put("U07", "11.9416,79.8083");
	}

}
