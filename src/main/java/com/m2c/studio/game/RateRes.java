/*
 * Copies the rating dialog's layout id and two view ids from the generated R class into nested
 * constants.
 */
package com.m2c.studio.game;

import com.m2c.studio.transparent.screen.dbzq.m.R;

/**
 * The rating dialog's layout and view ids.
 */
public final class RateRes {
    public static final class layout {
        public static final int dialog_rate = R.layout.dialog_rate;
    }

    public static final class id {
        public static final int tvNo = R.id.tvNo;
        public static final int tvYes = R.id.tvYes;
    }
}
