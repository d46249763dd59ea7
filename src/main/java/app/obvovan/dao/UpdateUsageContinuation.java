package app.obvovan.dao;

import coroutine.context.d;

import y5.c_2;
import y5.e_2;

/**
 * Continuation state for the suspending usage update. The fields carry its arguments and progress
 * from one suspension to the next.
 */
@e_2(c = "com.example.obvovan.data.dao.ShortVideoCountDao$DefaultImpls", f = "ShortVideoCountDao.kt", l = {31, 72}, m = "updateUsage")
public final class UpdateUsageContinuation extends c_2 {
    public String date;
    public String packageName;
    public UsageDao dao;
    public long usageInMs;
    public Object result;
    public int label;

    public UpdateUsageContinuation(d<? super UpdateUsageContinuation> continuation) {
        super((d) continuation);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // flag the continuation as resumed before re-entering the suspend function
        this.label |= 0x80000000;
        return UsageDao.UsageDaoKt.recordUsage(null, null, 0L, null, this);
    }
}
