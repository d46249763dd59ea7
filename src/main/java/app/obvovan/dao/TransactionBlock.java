package app.obvovan.dao;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

/**
 * Holds the arguments of addUsage so UsageDao's own addUsage can run later inside a transaction.
 * The continuation arrives as the single argument of invoke.
 */
public final class TransactionBlock implements Function1 {
    public final ShortVideoCountDao_Impl db;
    public final String packageName;
    public final String date;
    public final long usageInMs;

    /**
     * The constructor takes date before usageInMs and packageName, and invoke reorders them for
     * addUsage.
     */
    public TransactionBlock(ShortVideoCountDao_Impl dao, String date, long usageInMs, String packageName) {
        this.db = dao;
        this.date = date;
        this.usageInMs = usageInMs;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke(Object object) {
        String date = this.date;
        long usageInMs = this.usageInMs;
        String packageName = this.packageName;
        Continuation continuation = (Continuation) object;
        ShortVideoCountDao_Impl dao = this.db;
        return UsageDao.DefaultImpls.addUsage(dao, date, usageInMs, packageName, continuation);
    }
}
