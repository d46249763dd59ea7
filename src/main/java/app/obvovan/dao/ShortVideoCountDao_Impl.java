package app.obvovan.dao;

import a5.o_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.obvovan.model.DailyUsage;

import com.google.crypto.tink.shaded.protobuf.i1_2;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import l6.b1_2;
import l6.h0_2;
import l6.i0_2;
import l6.i_2;
import l6.j1_2;
import l6.q0_2;
import l6.v_2;

import t5.f_2;

import coroutine.context.g_2;

import x0.a0_2;
import x0.c0_2;
import x0.t_2;
import x0.u;
import x0.x_2;

/**
 * Data access for the shorts_usage table, looked up by date. Writes go through the two adapters,
 * and reads through pooled queries.
 */
public final class ShortVideoCountDao_Impl implements UsageDao {
    public final t_2 database;
    public final UsageInsertionAdapter insertionAdapter;
    public final UsageUpdateAdapter updateAdapter;

    public ShortVideoCountDao_Impl(t_2 database) {
        this.database = database;
        this.insertionAdapter = new UsageInsertionAdapter(database);
        this.updateAdapter = new UsageUpdateAdapter(database);
    }

    @Override
    public final void insert(DailyUsage usage) {
        t_2 database = this.database;
        // The steps before try must finish before the adapter runs. j() in finally runs whether or
        // not the insert throws.
        database.b();
        database.a();
        database.a();
        b1.b_2 writableDatabase = database.f().W();
        database.e.d(writableDatabase);
        if (writableDatabase.K()) {
            writableDatabase.N();
        } else {
            writableDatabase.d();
        }
        try {
            this.insertionAdapter.d(usage);
            database.f().W().M();
        } finally {
            database.j();
        }
    }

    @Override
    public final Object addUsage(String date, long usageInMs, String packageName, w5.d<? super f_2> continuation) {
        TransactionBlock block = new TransactionBlock(this, date, usageInMs, packageName);
        t_2 database = this.database;
        x0.v_2 transactionBlock = new x0.v_2(database, block, null);
        a0_2 transactionElement = continuation.b().c(a0_2.d);
        w5.e_2 transactionDispatcher;
        if (transactionElement != null) {
            transactionDispatcher = transactionElement.b;
        } else {
            transactionDispatcher = null;
        }
        Object result;
        if (transactionDispatcher != null) {
            result = i1_2.w(transactionDispatcher, transactionBlock, continuation);
        } else {
            w5.f_2 context = continuation.b();
            i_2 cancellable = new i_2<>(i1_2.m(continuation));
            cancellable.q();
            try {
                c0_2 executor = database.c;
                // If no transaction executor is set, the call fails with an exception that names
                // it.
                if (executor == null) {
                    e6.f_2.j("internalTransactionExecutor");
                    throw null;
                }
                executor.execute(new u(context, cancellable, database, transactionBlock));
            } catch (RejectedExecutionException e) {
                cancellable.k(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
            }
            result = cancellable.p();
        }
        return result;
    }

    @Override
    public final Object findRecord(String date, w5.d<? super DailyUsage> continuation) {
        // take a pooled query with room for one argument, or create a new one
        TreeMap<Integer, x_2> queryPool = x_2.j;
        x_2 acquired;
        acquire: {
            synchronized (queryPool) {
                // The entry is removed while the lock is held, so two threads never get the same
                // pooled query.
                Map.Entry<Integer, x_2> entry = queryPool.ceilingEntry(1);
                if (entry != null) {
                    queryPool.remove(entry.getKey());
                    acquired = entry.getValue();
                    acquired.c = "SELECT * FROM shorts_usage WHERE date = ?";
                    acquired.i = 1;
                    break acquire;
                }
            }
            acquired = new x_2();
            acquired.c = "SELECT * FROM shorts_usage WHERE date = ?";
            acquired.i = 1;
        }
        // A null date is bound as SQL NULL. Because = never matches NULL, no row is returned.
        if (date == null) {
            acquired.w(1);
        } else {
            acquired.T(date, 1);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final x_2 sqLiteQuery = acquired;
        final class FindRecordCallable implements Callable<DailyUsage> {
            @Override
            public DailyUsage call() {
                t_2 db = ShortVideoCountDao_Impl.this.database;
                x_2 query = sqLiteQuery;
                Cursor cursor = db.l(query, null);
                try {
                    int columnIndexOrThrow = o_2.k(cursor, "date");
                    int columnIndexOrThrow2 = o_2.k(cursor, "tiktokUsageInMs");
                    int columnIndexOrThrow3 = o_2.k(cursor, "instagramUageInMs");
                    int columnIndexOrThrow4 = o_2.k(cursor, "facebookUageInMs");
                    int columnIndexOrThrow5 = o_2.k(cursor, "youtubeUsageInMs");
                    int columnIndexOrThrow6 = o_2.k(cursor, "snapchatUsageInMs");
                    DailyUsage usage = null;
                    String rowDate = null;
                    if (cursor.moveToFirst()) {
                        // Only the date column is checked for NULL. The usage columns are read
                        // directly with getLong.
                        if (!cursor.isNull(columnIndexOrThrow)) {
                            rowDate = cursor.getString(columnIndexOrThrow);
                        }
                        usage = new DailyUsage(rowDate, cursor.getLong(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3), cursor.getLong(columnIndexOrThrow4), cursor.getLong(columnIndexOrThrow5), cursor.getLong(columnIndexOrThrow6));
                    }
                    return usage;
                } finally {
                    // The cursor is closed and query.h() is called even when reading the row
                    // throws.
                    cursor.close();
                    query.h();
                }
            }
        }
        FindRecordCallable callable = new FindRecordCallable();
        t_2 database = this.database;
        Object result;
        // When both checks pass, the query runs on the calling thread. Otherwise it runs on a
        // dispatcher and the caller suspends.
        if (database.k() && database.i()) {
            result = callable.call();
        } else {
            a0_2 transactionElement = continuation.b().c(a0_2.d);
            w5.f_2 queryContext;
            // Inside a transaction, the query uses that transaction's context. Otherwise a
            // dispatcher built from the query executor is made once and stored in database.k under
            // "QueryDispatcher", so later calls reuse it.
            if (transactionElement == null || (queryContext = transactionElement.b) == null) {
                Map<String, Object> databaseValues = database.k;
                Object dispatcher = databaseValues.get("QueryDispatcher");
                if (dispatcher == null) {
                    Executor executor = database.b;
                    if (executor == null) {
                        e6.f_2.j("internalQueryExecutor");
                        throw null;
                    }
                    if (executor instanceof h0_2) {
                        h0_2 executorDispatcher = (h0_2) executor;
                    }
                    dispatcher = new q0_2(executor);
                    databaseValues.put("QueryDispatcher", dispatcher);
                }
                queryContext = (v_2) dispatcher;
            }
            i_2<Object> cancellable = new i_2<>(i1_2.m(continuation));
            cancellable.q();
            x0.e_2 block = new x0.e_2((Callable) callable, cancellable, null);
            if ((2 & 1) != 0) {
                queryContext = g_2.b;
            }
            int lazy = 0;
            int start;
            if ((2 & 2) != 0) {
                start = 1;
            } else {
                start = 0;
            }
            // run the query in its own job; the job and the signal are tied to the caller's cancellation
            w5.f_2 launchContext = l6.t_2.a(g_2.b, queryContext, true);
            kotlinx.coroutines.scheduling.c_2 defaultDispatcher = i0_2.a;
            if (launchContext != defaultDispatcher && launchContext.c(w5.e_2.a_2.b) == null) {
                launchContext = launchContext.h(defaultDispatcher);
            }
            if (start == 0) {
                throw null;
            }
            l6.a_2<f_2> job;
            if ((start == 2 ? 1 : lazy) != 0) {
                job = new b1_2(launchContext, block);
            } else {
                job = new j1_2(launchContext, true);
            }
            job.d0(start, job, block);
            // Cancelling the caller passes both the signal and the job to this handler.
            cancellable.s(new x0.d(cancellationSignal, job));
            result = cancellable.p();
        }
        return result;
    }

    @Override
    public final Object update(DailyUsage usage, UpdateUsageContinuation continuation) {
        UpsertCallable callable = new UpsertCallable(this, usage);
        t_2 database = this.database;
        Object result;
        if (database.k() && database.i()) {
            callable.call();
            result = f_2.a;
        } else {
            w5.f_2 context = continuation.c;
            e6.f_2.b(context);
            a0_2 transactionElement = context.c(a0_2.d);
            w5.e_2 transactionDispatcher;
            // A caller already inside a transaction keeps that transaction's dispatcher, so the
            // update joins it.
            if (transactionElement == null || (transactionDispatcher = transactionElement.b) == null) {
                Map<String, Object> databaseValues = database.k;
                Object dispatcher = databaseValues.get("TransactionDispatcher");
                if (dispatcher == null) {
                    c0_2 executor = database.c;
                    if (executor == null) {
                        e6.f_2.j("internalTransactionExecutor");
                        throw null;
                    }
                    if ((Object) executor instanceof h0_2) {
                        h0_2 executorDispatcher = (h0_2) (Object) executor;
                    }
                    dispatcher = new q0_2(executor);
                    databaseValues.put("TransactionDispatcher", dispatcher);
                }
                transactionDispatcher = (v_2) dispatcher;
            }
            result = i1_2.w(transactionDispatcher, new x0.c_2(callable, null), continuation);
        }
        return result;
    }
}
