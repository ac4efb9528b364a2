// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource, which no registry here serves:
// pages a Room query by LIMIT/OFFSET and invalidates itself when one of the observed tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    /** Like Room's own, the queries run on the database's query executor, off the caller's thread. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(db.queryExecutor.asCoroutineDispatcher()) {
        if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(observer)
        val offset = params.key ?: 0
        // Every load counts the rows again, and the count and the page run as two separate
        // queries. Room's own class counts once, on the first load, inside one transaction with
        // that page.
        val count = run("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { if (it.moveToFirst()) it.getInt(0) else 0 }
        val limit = params.loadSize
        val data = run("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", limit, offset) { convertRows(it) }
        if (invalid) return@withContext LoadResult.Invalid()
        LoadResult.Page(
            data = data,
            prevKey = if (offset > 0) maxOf(0, offset - limit) else null,
            nextKey = if (offset + data.size < count) offset + data.size else null,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - offset - data.size),
        )
    }

    private fun <T> run(sql: String, vararg extra: Int, read: (Cursor) -> T): T {
        val query = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + extra.size)
        query.copyArgumentsFrom(sourceQuery)
        extra.forEachIndexed { i, v -> query.bindLong(sourceQuery.argCount + i + 1, v.toLong()) }
        val cursor = db.query(query)
        try {
            return read(cursor)
        } finally {
            cursor.close()
            query.release()
        }
    }
}
