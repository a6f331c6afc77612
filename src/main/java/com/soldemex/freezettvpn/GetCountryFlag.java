/*
 * Maps a country name to a flag drawable ID, ignoring spaces and letter case; a null or unmatched
 * name gets the US flag.
 */
package com.soldemex.freezettvpn;

public class GetCountryFlag {

    public static int get(String name) {

        if (name == null)
            return R.drawable.flag_us;

        // Removing spaces and lowering case turns "United Kingdom" into "unitedkingdom", which
        // matches flag_gb; "Hong Kong" likewise matches flag_hk.
        switch (name.replace(" ", "").toLowerCase()) {
            case "indonesia":
                return R.drawable.flag_id;
            case "russia":
                return R.drawable.flag_ru;
            case "philippines":
                return R.drawable.flag_ph;
            case "malaysia":
                return R.drawable.flag_my;
            case "india":
                return R.drawable.flag_in;
            case "canada":
                return R.drawable.flag_ca;
            case "myanmar":
                return R.drawable.flag_mm;
            case "unitedkingdom":
                return R.drawable.flag_gb;
            case "japan":
                return R.drawable.flag_jp;
            case "hongkong":
                return R.drawable.flag_hk;
            case "china":
                return R.drawable.flag_cn;
            default:
                return R.drawable.flag_us;
        }
    }
}
