/*
 * Updates the search screen from each LiveDataWrapper result. Null data shows the search error,
 * and an empty list shows the empty-result message and hides the count header. A non-empty list
 * hides the loader, shows the count text and passes the list to the activity's adapter.
 */
package app.search

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.ui.ids.ViewIds
import app.ui.viewmodel.LiveDataWrapper
import com.altanix.mynote.R
import com.altanix.mynote.models.MyNoteEntity
import com.altanix.mynote.ui.SearchActivity
import com.altanix.mynote.ui.widget.UnEditLoaderView
import h.x.MessageUtil

class SearchResultObserver<T : List<*>>(private val searchActivity: SearchActivity) : Observer<LiveDataWrapper<T>> {
    override fun onChanged(result: LiveDataWrapper<T>) {
        // Null data is treated as a failed search.
        if(result.data != null) {
            if (result.data!!.isEmpty()) {
                searchActivity.findViewById<UnEditLoaderView>(ViewIds.unedit_loader).showViewType(
                    UnEditLoaderView.ViewType.ERROR,
                    searchActivity.getString(R.string.err_search_result_empty)
                )
                searchActivity.findViewById<AppCompatTextView>(ViewIds.header_count_tview).visibility = View.GONE
            } else {
                searchActivity.findViewById<UnEditLoaderView>(ViewIds.unedit_loader).hideAllViews()
                searchActivity.findViewById<AppCompatTextView>(ViewIds.header_count_tview).visibility = View.VISIBLE
                // Example: three results give "3 " followed by the results_found string.
                searchActivity.findViewById<AppCompatTextView>(ViewIds.header_count_tview).text =
                    "${result.data!!.size} ${searchActivity.getString(R.string.results_found)}"
                // The cast needs the data to be an ArrayList at runtime; any other List type
                // throws ClassCastException.
                searchActivity.adapter.setItems(result.data as ArrayList<MyNoteEntity>)
            }

        }else{
            MessageUtil.logError("Error initSearch")
            searchActivity.findViewById<UnEditLoaderView>(ViewIds.unedit_loader).showViewType(
                UnEditLoaderView.ViewType.ERROR,
                searchActivity.getString(R.string.err_search)
            )
        }
    }
}
