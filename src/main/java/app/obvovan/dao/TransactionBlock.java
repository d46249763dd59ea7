package app.obvovan.dao;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

/**
 * Holds the arguments of addUsage so UsageDao's own addUsage can run later inside a transaction.
 * The continuation arrives as the single argument of invoke.
 */
public final class TransactionBlock implements Function1 {
    public final ShortVideoCountDao_Impl dao;
    public final String appName;
    public final String date;
    public final long usageInMs;

    /**
     * The constructor takes date before usageInMs and appName, and invoke reorders them for
     * addUsage.
     */
    public TransactionBlock(ShortVideoCountDao_Impl dao, String date, long usageInMs, String appName) {
        this.dao = dao;
        this.date = date;
        this.usageInMs = usageInMs;
        this.appName = appName;
    }

    @Override
    public final Object invoke(Object object) {
        return UsageDao.DefaultImpls.addUsage(dao, date, usageInMs, appName, (Continuation) object);
    }
}
