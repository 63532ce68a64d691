/*
 * Groups string constants by area: main plugin, host and fore/background switching. Fields of an
 * interface are implicitly public static final, so callers read a value such as
 * Constants.Host.prefDefaultUid without an instance.
 */
package com.yy.mobile.logs;

public interface Constants {

    /**
     * Only the field names are used in code; the string values are the data they resolve to.
     */
    interface MainPlugin {
        String livingTabFirstUse = "living_tab_first_use";
        String mainStartLiveTip = "MAIN_START_LIVE_TIP";
        String splashGotoChannel = "SPlASH_GOTOCHANNEL";
    }

    interface Host {

        String splashFirstUse = "splash_first_use";
        String splashFirstUseVersion = "splash_first_use_version";

        String tieyyKey = "tieyy";

        String extraAdLabel = "EXTRA_AD_LABEL";
        String extraAdId = "EXTRA_AD_ID";

        String launchJumpClient = "launch_jump_client";

        String imClient = "imclient";

        String prefDefaultUid = "PREF_DEFAULT_UID";

        // 统计相关
        String inputHiidoStatisticServer = "input_hiido_statistic_server";
    }

    interface ForeBackGround {
        String foreToBack = "FORE_2_BACK";
        String backToFore = "BACK_2_FORE";
    }
}
