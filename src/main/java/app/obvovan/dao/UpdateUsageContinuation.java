/*
 * Holds the paused state of UsageDao's default addUsage: the saved date, appName, dao and
 * usageInMs, the result passed in on resume, and a label. Resuming stores the result, sets the
 * high label bit and calls addUsage again with this object.
 */
package app.obvovan.dao;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.obvovan.data.dao.ShortVideoCountDao$DefaultImpls", f = "ShortVideoCountDao.kt", l = {31, 72}, m = "updateUsage")
public final class UpdateUsageContinuation extends ContinuationImpl {
    public String date;
    public String appName;
    public UsageDao dao;
    public long usageInMs;
    public Object result;
    public int label;

    public UpdateUsageContinuation(Continuation<? super UpdateUsageContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed before re-entering the suspend function
        this.label |= 0x80000000;
        // The arguments are null and zero because on resume only this continuation carries the
        // saved values into addUsage.
        return UsageDao.DefaultImpls.addUsage(null, null, 0L, null, this);
    }
}
