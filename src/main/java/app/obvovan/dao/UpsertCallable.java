package app.obvovan.dao;

import app.obvovan.model.DailyUsage;

import b1.g_2;

import java.util.concurrent.Callable;

import t5.f_2;

import x0.t_2;

/**
 * Updates the row for usage.date inside its own transaction. When no row has that date, nothing is
 * written.
 */
public final class UpsertCallable implements Callable {
    public final ShortVideoCountDao_Impl dao;
    public final DailyUsage usage;

    public UpsertCallable(ShortVideoCountDao_Impl dao, DailyUsage usage) {
        this.dao = dao;
        this.usage = usage;
    }

    @Override
    public final Object call() {
        ShortVideoCountDao_Impl dao = this.dao;
        t_2 database = dao.database;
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
            UsageUpdateAdapter adapter = dao.updateAdapter;
            DailyUsage usage = this.usage;
            adapter.a.a();
            // reuse the shared statement unless it is already taken
            g_2 statement;
            // compareAndSet lets only one caller at a time take the shared statement. A concurrent
            // caller takes the other branch, so bound values are never mixed.
            if (adapter.b.compareAndSet(false, true)) {
                statement = (g_2) adapter.c.a();
            } else {
                statement = adapter.a();
            }
            try {
                adapter.d(statement, usage);
                statement.q();
            } finally {
                adapter.c(statement);
            }
            database.f().W().M();
        } finally {
            database.j();
        }
        return f_2.a;
    }
}
