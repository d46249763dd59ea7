package app.obvovan.dao;

import app.obvovan.model.DailyUsage;

import x0.i_2;
import x0.t_2;

/**
 * Uses INSERT OR REPLACE, so a row that conflicts on a unique key is replaced instead of aborting.
 */
public final class UsageInsertionAdapter extends i_2<DailyUsage> {
    public UsageInsertionAdapter(t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `shorts_usage` (`date`,`tiktokUsageInMs`,`instagramUageInMs`,`facebookUageInMs`,`youtubeUsageInMs`,`snapchatUsageInMs`) VALUES (?,?,?,?,?,?)";
    }
}
