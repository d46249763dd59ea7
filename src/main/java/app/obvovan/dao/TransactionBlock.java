package app.obvovan.dao;

import d6.l;

import coroutine.context.d;

/**
 * Holds the arguments of addUsage so recordUsage can run later inside a transaction. The
 * continuation arrives as the single argument of h.
 */
public final class TransactionBlock implements l {
    public final ShortVideoCountDao_Impl db;
    public final String packageName;
    public final String date;
    public final long usageInMs;

    /**
     * The constructor takes date before usageInMs and packageName, and h reorders them for
     * recordUsage.
     */
    public TransactionBlock(ShortVideoCountDao_Impl dao, String date, long usageInMs, String packageName) {
        this.db = dao;
        this.date = date;
        this.usageInMs = usageInMs;
        this.packageName = packageName;
    }

    @Override
    public final Object h(Object object) {
        String date = this.date;
        long usageInMs = this.usageInMs;
        String packageName = this.packageName;
        d continuation = (d) object;
        ShortVideoCountDao_Impl dao = this.db;
        return UsageDao.UsageDaoKt.recordUsage(dao, date, usageInMs, packageName, continuation);
    }
}
