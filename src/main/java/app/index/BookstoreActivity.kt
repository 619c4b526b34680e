/*
 * Builds its only view in code: a vertical RecyclerView with a BookstoreAdapter for the intent's
 * gender and a lambda that is given each path.
 */
package app.index

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.index.bookstore.BookstoreAdapter

/** The launcher: the bookstore list of the gender that the intent names (1 when none). */
class BookstoreActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            // Any gender but 2 shows the boys' columns, as in getColumns.
            adapter = BookstoreAdapter(context, intent.getIntExtra("gender", 1)) { path ->
                b.a.a.a.e.a_2.b().a(path).a(context)
            }
        })
    }
}
