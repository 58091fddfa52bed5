/*
 * Shows saved SSL error records in a RecyclerView, one row per record, with a delete button on
 * each row. A tap on delete removes that record through SSLDBAccess in a coroutine on the
 * activity's lifecycle scope, and then reloads the whole list from the database. A null or empty
 * reload calls noDataCallback instead of replacing data; otherwise the new list replaces data
 * wholesale and every row is rebound.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import kotlinx.coroutines.launch

class SSLErrorsListAdapter(
   internal var data: List<MySSLError>,
    private val activity: AppCompatActivity,
   internal val noDataCallback:() -> Unit

): RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * The reload is started only after access.remove returns, so it reads the database without the
     * deleted record; both coroutines belong to the activity's lifecycleScope.
     */
    private fun removeRecord(mySSLError: MySSLError) {
        val access = SSLDBAccess(activity)
        activity.lifecycleScope.launch {
            access.remove(mySSLError)
            reloadSavedErrors()
        }
    }




    /**
     * The holder is its own click listener, so the delete listener is set once per row and finds
     * its item only at click time.
     */
    private inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val urlView: TextView = itemView.findViewById(R.id.url)
        private val certificateTitleView: TextView = itemView.findViewById(R.id.certificate_title)
        val certificateErrorView: TextView = itemView.findViewById(R.id.certificate_error_detail)
        private val statusTitleView: TextView = itemView.findViewById(R.id.status_title)
        val statusView: TextView = itemView.findViewById(R.id.status_detail)
        val dateView: TextView = itemView.findViewById(R.id.date)
        private val removeButton: ImageView


        init {
            removeButton = itemView.findViewById(R.id.remove_record_btn)
            removeButton.setImageDrawable(HelpMethods.getDrawableAccordingToTheme(activity, R.drawable.baseline_delete_white_18,
                    enAlpha = true, isColorEnable = false))
            removeButton.setOnClickListener(this)
        }

        override fun onClick(v: View) {
           // adapterPosition is NO_POSITION while a row is being removed or pending a layout
           // update, and the guard keeps -1 from indexing data.
           if (this.adapterPosition != RecyclerView.NO_POSITION) removeAt(this.adapterPosition)
        }
    }

    private fun removeAt(pos: Int) {
       // Only the database is changed here, and data is refreshed afterwards by the reload.
       removeRecord(data[pos])
    }

    // Reloads the list from the database; reports when nothing is left to show.
    private fun reloadSavedErrors() {
        val access = SSLDBAccess(activity)
        activity.lifecycleScope.launch {
            val newList = access.getSavedList()
            // A null result and an empty list both end here.
            if (newList.isNullOrEmpty()){
                noDataCallback()
            }else{
                this@SSLErrorsListAdapter.data = newList
                // The list is replaced as a whole, so all rows are rebound rather than animating a
                // single removal.
                notifyDataSetChanged()
            }

        }

    }
    override fun getItemCount(): Int {
        return  data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data.isNotEmpty()){
            val error = data[position]
            // The cast holds because onCreateViewHolder only ever creates ErrorViewHolder.
            val errorHolder = holder as ErrorViewHolder
            errorHolder.urlView.text = error.url
            errorHolder.certificateErrorView.text = error.errorText
            // For example, isAgree true shows ssl_error_accepted and false shows
            // ssl_error_refused.
            val status = if (error.isAgree)  activity.getString(R.string.ssl_error_accepted) else activity.getString(R.string.ssl_error_refused)
            errorHolder.statusView.text = status
            errorHolder.dateView.text = error.date
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false applies the row's layout params while leaving
        // attachment to the RecyclerView.
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.one_row_ssl_certificate_user, parent, false)
        return ErrorViewHolder(itemView)
    }



}
