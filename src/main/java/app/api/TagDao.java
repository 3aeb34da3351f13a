package app.api;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.room.flow.s;

import app.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes Tag rows in Table_Tags. Every write below calls database.c() first and
 * database.f() last, and reaches database.m() only if the statement did not throw.
 */
public final class TagDao implements TagRepository {
    public final d.v.o database;
    public final d.v.k<Tag> insertionAdapter;
    public final d.v.j_2<Tag> updateAdapter;
    public final s deleteAllStatement;

    public TagDao(d.v.o database) {
        this.database = database;
        // Binding positions follow the column list in the SQL: 1 is text, 2 is created-on, 3 is
        // id.
        insertionAdapter = new d.v.k(database) {
            @Override
            public void e(d.x.a.f_2 statement, Object entity) {
                Tag tag = (Tag) entity;
                // A null text takes the k0 branch, so N is only ever given a non-null string.
                if (tag.getText() == null) {
                    statement.k0(1);
                } else {
                    statement.N(1, tag.getText());
                }
                statement.P(2, tag.getCreatedOn());
                statement.P(3, tag.getId());
            }

            @Override
            public String c() {
                // nullif writes a Tag whose id is 0 with a NULL id, and any other id as given. OR
                // REPLACE makes a clash on a unique key replace the old row instead of failing.
                return "INSERT OR REPLACE INTO `Table_Tags` (`tag_text`,`tag_created_on`,`tag_id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        updateAdapter = new d.v.j_2(database) {
            @Override
            public void e(d.x.a.f_2 statement, Object entity) {
                Tag tag = (Tag) entity;
                if (tag.getText() == null) {
                    statement.k0(1);
                } else {
                    statement.N(1, tag.getText());
                }
                statement.P(2, tag.getCreatedOn());
                // The id is bound twice. Position 3 sets tag_id to its current value and position
                // 4 picks the row, so an update never moves a tag to another id.
                statement.P(3, tag.getId());
                statement.P(4, tag.getId());
            }

            @Override
            public String c() {
                // If no row has this tag_id, nothing changes.
                return "UPDATE OR ABORT `Table_Tags` SET `tag_text` = ?,`tag_created_on` = ?,`tag_id` = ? WHERE `tag_id` = ?";
            }
        };
        deleteAllStatement = new s(database) {
            @Override
            public String c() {
                return "DELETE FROM Table_Tags";
            }
        };
    }

    @Override
    public Object findByText(String text, g.h.d_2<? super Tag> continuation) {
        // LIKE treats % and _ in text as wildcards, and SQLite compares ASCII letters
        // case-insensitively. There is no ORDER BY, so the query does not fix which row LIMIT 1
        // returns when several match.
        d.v.q query = d.v.q.d("SELECT * FROM Table_Tags WHERE TAG_TEXT LIKE ? LIMIT 1", 1);
        if (text == null) {
            query.k0(1);
        } else {
            query.N(1, text);
        }
        CancellationSignal signal = new CancellationSignal();
        return d.v.g_2.b(this.database, false, signal, new Callable() {
            @Override
            public Object call() throws Exception {
                String tagText = null;
                Object result = null;
                Cursor cursor = d.v.w.b_2.a(TagDao.this.database, query, false, null);
                try {
                    int textIndex = d.t.u.c_2.j(cursor, "tag_text");
                    int createdOnIndex = d.t.u.c_2.j(cursor, "tag_created_on");
                    int idIndex = d.t.u.c_2.j(cursor, "tag_id");
                    // If no row matches, result stays null.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(textIndex)) {
                            tagText = cursor.getString(textIndex);
                            result = tagText;
                        }
                        long createdOn = cursor.getLong(createdOnIndex);
                        Tag tag = new Tag(tagText, createdOn);
                        tag.setId(cursor.getInt(idIndex));
                        result = tag;
                    }
                } finally {
                    // The cursor is closed and query.f() runs even when reading a column throws.
                    cursor.close();
                    query.f();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                d.x.a.f_2 statement = TagDao.this.deleteAllStatement.a();
                TagDao.this.database.c();
                g.f_2 result;
                try {
                    statement.W();
                    TagDao.this.database.m();
                    result = g.f_2.a;
                } catch (Throwable e) {
                    TagDao.this.database.f();
                    TagDao.this.deleteAllStatement.d(statement);
                    throw e;
                }
                // On success, database.f() also runs before deleteAllStatement is touched. a is
                // reset only when c still holds the statement taken at the start of this call.
                TagDao.this.database.f();
                s deleteStatement = TagDao.this.deleteAllStatement;
                if (statement == deleteStatement.c) {
                    deleteStatement.a.set(false);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public b.a.z1.b_2<List<Tag>> getAll() {
        // Rows come back with the largest tag_created_on first; the query has no parameters, so
        // zero bind slots.
        d.v.q query = d.v.q.d("SELECT * FROM Table_Tags ORDER BY TAG_CREATED_ON DESC", 0);
        return d.v.g_2.a(this.database, false, new String[]{"Table_Tags"}, new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = d.v.w.b_2.a(TagDao.this.database, query, false, null);
                ArrayList list;
                try {
                    int textIndex = d.t.u.c_2.j(cursor, "tag_text");
                    int createdOnIndex = d.t.u.c_2.j(cursor, "tag_created_on");
                    int idIndex = d.t.u.c_2.j(cursor, "tag_id");
                    // The list is sized from the row count so it is not regrown while filling.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String tagText = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        long createdOn = cursor.getLong(createdOnIndex);
                        Tag tag = new Tag(tagText, createdOn);
                        tag.setId(cursor.getInt(idIndex));
                        list.add(tag);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // query.f() sits here rather than in the finally block, so query stays usable every
            // time call() runs.
            @Override
            public void finalize() {
                query.f();
            }
        });
    }

    @Override
    public Object insert(Tag tag, g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                TagDao.this.database.c();
                try {
                    TagDao.this.insertionAdapter.f(tag);
                    TagDao.this.database.m();
                    return g.f_2.a;
                } finally {
                    TagDao.this.database.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(Tag tag, g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                TagDao.this.database.c();
                try {
                    TagDao.this.updateAdapter.f(tag);
                    TagDao.this.database.m();
                    return g.f_2.a;
                } finally {
                    TagDao.this.database.f();
                }
            }
        }, continuation);
    }
}
