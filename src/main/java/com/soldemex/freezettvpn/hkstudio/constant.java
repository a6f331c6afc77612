/*
 * Collects the string constants the app shares with its backend. Endpoint URLs are formed by
 * appending a script name to the private MAIN_URL base, and the remaining entries are key names.
 * Nothing here runs code, and every value is a compile-time constant, so callers see only the
 * combined URLs, never the base on its own. Key names carry an android_ prefix, except ERROR and
 * MESSAGE.
 */
package com.soldemex.freezettvpn.hkstudio;

public class constant {

    /**
     * Private base from which every *_ADD, *_GET and submission endpoint below is built. Changing
     * it moves all of them at once, but not VPN_URL.
     */
    private final static String MAIN_URL = "https://sms-api.example/api/main/";

    /**
     * Kept as a String, and nothing in this class checks the digits-only rule, so callers receive
     * the text exactly as written.
     */
    public static final String APP_API = "55555"; // use number only without space or any character



    // user and token tag or name etc
    public static final String USERID_TAG = "android_id";
    public static final String NAME_TAG = "android_name";
    public static final String USD_TAG = "android_convert";
    public static final String AMOUNT_TAG = "android_amount";
    public static final String TOTAL_REFER_TAG = "android_total_refer";
    public static final String REFER_COMMISION_TAG = "android_refer_comission";

    // ---------------------------------------- ads section ---------------------------------- //
    public static final String CONNECT_VPN = "android_vpn_connect";
    /**
     * Impression endpoints, one for each of the pages spin, math, scratch, watch and captcha. Each
     * has a matching click endpoint below.
     */
    public static final String SPINPAGE_IMP_AMOUNT_ADD = MAIN_URL+"spin_imp_amount_add.php"; // -> spin
    public static final String MATHPAGE_IMP_AMOUNT_ADD = MAIN_URL+"math_imp_amount_add.php"; // -> math
    public static final String SCRATCHPAGE_IMP_AMOUNT_ADD = MAIN_URL+"scratch_imp_amount_add.php"; // -> scratch
    public static final String WATCHPAGE_IMP_AMOUNT_ADD = MAIN_URL+"watch_imp_amount_add.php"; // -> watch
    public static final String CAPTCHAPAGE_IMP_AMOUNT_ADD = MAIN_URL+"captcha_imp_amount_add.php"; // -> captcha
    /**
     * Click counterparts of the impression endpoints above, listed in the same page order.
     */
    public static final String SPINPAGE_CLICK_AMOUNT_ADD = MAIN_URL+"spin_click_amount_add.php"; // -> spin
    public static final String MATHPAGE_CLICK_AMOUNT_ADD = MAIN_URL+"math_click_amount_add.php"; // -> math
    public static final String SCRATCHPAGE_CLICK_AMOUNT_ADD = MAIN_URL+"scratch_click_amount_add.php"; // -> scratch
    public static final String WATCHAGE_CLICK_AMOUNT_ADD = MAIN_URL+"watch_click_amount_add.php"; // -> watch
    public static final String CAPTCHAPAGE_CLICK_AMOUNT_ADD = MAIN_URL+"captcha_click_amount_add.php"; // -> captcha



    /**
     * Endpoint address for update data. The entries after it are key names, not URLs.
     */
    public static final String UPDATE_APP_DATA_GET = MAIN_URL+"update_app_data_get.php";
    /**
     * ERROR and MESSAGE are the only key names here without the android_ prefix.
     */
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String PACKAGE_NAME = "android_package_name";
    public static final String VERSION_CODE = "android_version";
    public static final String HOME_NOTICE = "android_home_notice";
    public static final String FIRST_USER_NAME = "android_first_user_name";
    public static final String SECOND_USER_NAME = "android_second_user_name";
    public static final String THIRD_USER_NAME = "android_third_user_name";
    public static final String FIRST_USER_AMOUNT = "android_first_user_amount";
    public static final String SECOND_USER_AMOUNT = "android_second_user_amount";
    public static final String THIRD_USER_AMOUNT = "android_third_user_amount";
    /**
     * Paired keys for each page: an OWN_IMP and an IMP variant for each of the same five pages the
     * endpoints use.
     */
    public static final String SPIN_OWN_IMP = "android_spin_own_imp";
    public static final String SPIN_IMP = "android_spin_imp";
    public static final String MATH_OWN_IMP = "android_math_own_imp";
    public static final String MATH_IMP = "android_math_imp";
    public static final String SCRATCH_OWN_IMP = "android_scratch_own_imp";
    public static final String SCRATCH_IMP = "android_scratch_imp";
    public static final String WATCH_OWN_IMP = "android_watch_own_imp";
    public static final String WATCH_IMP = "android_watch_imp";
    public static final String CAPTCHA_OWN_IMP = "android_captcha_own_imp";
    public static final String CAPTCHA_IMP = "android_captcha_imp";
    /**
     * Amount keys exist here only for watch, math and captcha; spin and scratch have none.
     */
    public static final String WATCH_IMP_AMOUNT = "android_watch_imp_amount";
    public static final String MATH_IMP_AMOUNT = "android_math_imp_amount";
    public static final String CAPTCHA_IMP_AMOUNT = "android_captcha_imp_amount";

    public static final String CURRENT_USD_TAG = "android_current_usd";
    public static final String METHOD_NO = "android_method_no";
    public static final String METHOD = "android_method";
    public static final String UPDATE_APP = "android_update_app";
    public static final String UPDATE_TITLE = "android_update_title";
    public static final String UPDATE_NOTICE = "android_update_notice";
    public static final String CURRENT_APP_VERSION = "android_current_app_version";
    public static final String DAILY_CHECK_TAG = "android_daily_check_amount";
    public static final String USER_STATUS = "android_block_user";
    /**
     * A full address in its own right, not derived from MAIN_URL, and it uses plain http.
     */
    public static final String VPN_URL = "http://ip-api.com/json/";
    /**
     * Holds the four-letter text "null", not a null reference, so it has to be compared with
     * equals.
     */
    public final static String OPTIONAL_URL = "null";


    /**
     * More key names, kept apart from the endpoint lists that follow.
     */
    public static final String USER_HASH = "android_user_hash";
    public static final String APP_IMIE = "android_imie";
    public static final String APP_REFER = "android_refer";
    public static final String APP_API_TAG = "android_api";
    public static final String APP_EMAIL = "android_email";
    public static final String CANCEL_UPDATE = "android_cancel_update";


    /**
     * Account and page-data endpoints, built from MAIN_URL like the ones above; RTU follows the
     * same pattern.
     */
    public static final String USER_SIGNUP = MAIN_URL+"user_signup.php";
    public static final String CHECK_LOGIN = MAIN_URL+"check_user.php";
    public static final String HOMEPAGE_DATA_GET = MAIN_URL+"homepage_data_get.php";
    public static final String REFERPAGE_DATA_GET = MAIN_URL+"referpage_data_get.php";
    public static final String LEADERPAGE_DATA_GET = MAIN_URL+"leaderpage_data_get.php";
    public static final String WITHDRAWAGE_DATA_GET = MAIN_URL+"withdrawpage_data_get.php";
    public static final String SPINPAGE_DATA_GET = MAIN_URL+"spinpage_data_get.php";
    public static final String MATHPAGE_DATA_GET = MAIN_URL+"mathpage_data_get.php";
    public static final String SCRATCHPAGE_DATA_GET = MAIN_URL+"scratchpage_data_get.php";
    public static final String WATCHPAGE_DATA_GET = MAIN_URL+"watchpage_data_get.php";
    public static final String CAPTCHAPAGE_DATA_GET = MAIN_URL+"captchapage_data_get.php";        // -> captcha
    public static final String RTU = MAIN_URL+"rtu.php";

    /**
     * The last three endpoints, again built from MAIN_URL.
     */
    public static final String REFER_SUBMIT = MAIN_URL+"refer_submit.php";
    public static final String WITHDRAW_AMOUNT_STORE = MAIN_URL+"withdraw_data_store.php";
    public static final String DAILY_CHECK_DATA_STORE = MAIN_URL+"daily_check_data_add.php";


}
